/*
 * Binds BaseModelCallback to u84b2u516cu82f1CallBack responses and adds no behavior of its own.
 */
package com.calnotec.esports.callback;

import com.belnorex.base.BaseModelCallback;

public class u84b2u516cu82f1ModelCallBack<T> extends BaseModelCallback<T, u84b2u516cu82f1CallBack> {


}
