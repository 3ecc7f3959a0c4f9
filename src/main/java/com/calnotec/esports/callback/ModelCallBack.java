/*
 * Model callback for CallBack responses with special handling for code 5050. Every other code goes
 * to the base onError.
 */
package com.calnotec.esports.callback;

import com.belnorex.base.BaseModelCallback;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.manager.UserManager;

public class ModelCallBack<T> extends BaseModelCallback<T, CallBack> {

    @Override
    protected void onError(int code, String msg) {
        if (code == CallBack.RELOGIN_CODE) {
            // If a user id is stored, the message is shown and the user is cleared; with no user
            // id the error is dropped without a toast.
            if (UserManager.getInstance().getUserId() != null) {
                ToastUtils.showToast(msg);
                UserManager.getInstance().clear();
            }
        } else {
            super.onError(code, msg);
        }
    }
}
