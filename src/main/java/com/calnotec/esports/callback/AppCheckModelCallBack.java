package com.calnotec.esports.callback;

import com.belnorex.base.BaseModelCallback;

/**
 * 版本检查(蒲公英 app/check)的回调, 外层结构为 code / message / data.
 */
public class AppCheckModelCallBack<T> extends BaseModelCallback<T, u84b2u516cu82f1CallBack> {
}
