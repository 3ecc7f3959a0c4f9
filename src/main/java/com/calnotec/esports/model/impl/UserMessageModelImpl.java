/*
 * Fetches a page of messages by posting the caller's Params through the inherited post(Request,
 * ICallBack), which targets the stored host_address, and forwards the reply or the error string to
 * the listener.
 */
package com.calnotec.esports.model.impl;

import com.calnotec.esports.bean.MessageBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.model.IUserMessageModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.List;

public class UserMessageModelImpl extends ModelImplMedium implements IUserMessageModel {


    @Override
    public void doGetUserMessage(Params body, IUserMessageModelListener listener) {
        // The reply is read as a PageCallBack wrapping a List of MessageBean and is passed to the
        // listener still wrapped, so the listener unwraps it.
        post(body, new ModelCallBack<PageCallBack<List<MessageBean>>>() {
            @Override
            protected void onNext(PageCallBack<List<MessageBean>> data) {
                listener.doGetUserMessageSuccess(data);
            }

            @Override
            protected void onError(String e) {
                listener.doGetUserMessageFail(e);
            }
        });

    }
}
