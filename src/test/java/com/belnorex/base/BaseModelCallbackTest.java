/*
 * Checks that BaseModelCallback parses a JSON reply through a BaseCallBack subclass. It then
 * routes the reply by that subclass's isSuccess, either to onNext with the parsed data or to
 * onError with the code and message.
 */
package com.belnorex.base;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BaseModelCallbackTest {

    /**
     * Success is code 0 and anything else is a failure, so the two test replies fall on opposite
     * sides.
     */
    static class Reply<T> extends BaseCallBack<T> {
        @Override
        public boolean isSuccess() {
            return getCode() == 0;
        }

        @Override
        public boolean isFail() {
            return getCode() != 0;
        }
    }

    static class ReplyCallback<T> extends BaseModelCallback<T, Reply> {
    }

    static class Item {
        String name;
    }

    @Test
    public void replyBecomesOnNextOrOnError() {
        final List<String> calls = new ArrayList<>();
        ReplyCallback<Item> callback = new ReplyCallback<Item>() {
            @Override
            protected void onNext(int code, Item entity) {
                calls.add("next " + code + " " + entity.name);
            }

            @Override
            protected void onError(int code, String msg) {
                calls.add("error " + code + " " + msg);
            }
        };

        callback.onSuccess("{\"code\":0,\"msg\":\"ok\",\"data\":{\"name\":\"holy\"}}");
        // This reply has no data member; its non-zero code alone sends it to onError with the msg
        // text.
        callback.onSuccess("{\"code\":5050,\"msg\":\"please login\"}");

        // Calls are recorded in order, so index 0 has to come from the first reply.
        assertEquals("next 0 holy", calls.get(0));
        assertEquals("error 5050 please login", calls.get(1));
    }
}
