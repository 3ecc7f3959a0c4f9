/*
 * One callback pair for a paged log of HDMUserLogBean entries. Success delivers a PageCallBack,
 * and failure delivers a message.
 */
package com.calnotec.esports.view;

import com.belnorex.base.BaseView;
import com.calnotec.esports.bean.HDMUserLogBean;
import com.calnotec.esports.callback.PageCallBack;

import java.util.List;

public interface IMyAssetsView extends BaseView {

    void doGetHDMUserLogListSuccess(PageCallBack<List<HDMUserLogBean>> page);

    void doGetHDMUserLogListFail(String msg);

}
