package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.GoldUserLogBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

/**
 * 乐赚框记录
 */
public interface IGoldUserLogView extends BaseView {

    /**
     * 获取分页记录 成功
     * @param result
     */
    void doGetGoldUserLogPagedListSuccess(PageCallBack<List<GoldUserLogBean>> result);

    /**
     * 获取分页记录 失败
     * @param error
     */
    void doGetGoldUserLogPagedListFail(String error);
}
