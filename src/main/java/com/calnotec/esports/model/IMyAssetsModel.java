/*
 * Model contract with one call that fetches a paged list of HDMUserLogBean entries from Params and
 * hands the listener either that PageCallBack or a failure message.
 */
package com.calnotec.esports.model;

import com.belnorex.base.BaseModel;
import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HDMUserLogBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMyAssetsModel extends BaseModel {

    void doGetHDMUserLogList(Params params, IMyAssetsModelListener iMyAssetsModelListener);

    public interface IMyAssetsModelListener extends BaseView{

        void doGetHDMUserLogListSuccess(PageCallBack<List<HDMUserLogBean>> bean);
        void doGetHDMUserLogListFail(String msg);
    }
}
