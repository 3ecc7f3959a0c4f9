package com.calnotec.esports.bean;

import com.belnorex.base.BaseModelCallback;
import com.calnotec.esports.callback.CallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import holy.com.alipay.PayResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Server replies in the stand-in server's shape parsed into the beans the jobs read.
 * ModelCallBack needs UserManager (screens), which doesn't compile yet, so the replies go through
 * TestCallBack: the same BaseModelCallback<T, CallBack> chain as ModelCallBack, without its relogin
 * handling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataParseTest {

    static class TestCallBack<T> extends BaseModelCallback<T, CallBack> {
        T data;
        String error;

        @Override
        protected void onNext(T entity) {
            data = entity;
        }

        @Override
        protected void onError(String msg) {
            error = msg;
        }
    }

    /**
     * The stand-in server's reply: resultJson holds the payload as JSON text.
     */
    private static String reply(String resultJson) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "成功");
        o.addProperty("sessionId", "s1");
        o.addProperty("sign", "x");
        o.addProperty("resultJson", resultJson);
        return o.toString();
    }

    @Test
    public void matchCenterListPage() {
        TestCallBack<PageCallBack<List<MatchCenterBean>>> cb = new TestCallBack<PageCallBack<List<MatchCenterBean>>>() {
        };
        cb.onSuccess(reply("{\"pageId\":2,\"pageSize\":10,\"recordCount\":11,\"pageCount\":2,"
                + "\"data\":[{\"matchId\":7,\"name\":\"春季赛\",\"groupNumber\":4,\"address\":\"一号馆\"}]}"));
        assertNull(cb.error);
        assertEquals(2, cb.data.getPage());
        assertEquals(2, cb.data.getTotal_page());
        MatchCenterBean bean = cb.data.getLists().get(0);
        assertEquals(Integer.valueOf(7), bean.getMatchId());
        assertEquals("春季赛", bean.getName());
        assertEquals(Integer.valueOf(4), bean.getGroupNumber());
        assertEquals("一号馆", bean.getAddress());
    }

    @Test
    public void userBean() {
        TestCallBack<UserBean> cb = new TestCallBack<UserBean>() {
        };
        cb.onSuccess(reply("{\"id\":12,\"nickName\":\"player\",\"mobile\":\"10000000001\",\"gold\":5.5,"
                + "\"giveGold\":1,\"point\":30,\"rxb\":8,\"isOpenHDM\":1,\"msgNum\":0,\"faceImage\":\"f.png\"}"));
        assertNull(cb.error);
        UserBean user = cb.data;
        assertEquals(Integer.valueOf(12), user.getId());
        assertEquals("player", user.getNickName());
        assertEquals("10000000001", user.getMobile());
        assertEquals(6.5, user.getGold() + user.getGiveGold(), 0.001);
        assertEquals(30, user.getPoint());
        assertEquals(true, user.isOpenHDM());
        assertEquals(true, user.isMsgNumNull());
    }

    @Test
    public void payResultPaidAndCancelled() {
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}");
        paid.put("memo", "");
        PayResult paidResult = new PayResult(paid);
        assertEquals("9000", paidResult.getResultStatus());
        assertEquals(paid.get("result"), paidResult.getResult());

        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "用户取消");
        PayResult cancelledResult = new PayResult(cancelled);
        assertEquals("6001", cancelledResult.getResultStatus());
        assertEquals("用户取消", cancelledResult.getMemo());
    }
}
