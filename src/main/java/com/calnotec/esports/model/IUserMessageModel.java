/*
 * Model contract with one call that loads a paged list of MessageBean from Params and hands the
 * listener either that PageCallBack or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.MessageBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IUserMessageModel extends BaseModel {


    void doGetUserMessage(Params params, IUserMessageModelListener iUserMessageModelListener); 

    public interface IUserMessageModelListener extends BaseView{



        void doGetUserMessageSuccess(PageCallBack<List<MessageBean>> bean);
        void doGetUserMessageFail(String msg);
    }
}
