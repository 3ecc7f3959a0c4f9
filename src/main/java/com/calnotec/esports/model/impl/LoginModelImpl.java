/*
 * Logs a user in by posting the params through the inherited post. On success it saves the session
 * id, the sign and the account's mobile number into Stash, then tells the listener; on failure it
 * passes on only the message. Both callbacks skip the listener when it is null.
 */
package com.calnotec.esports.model.impl;

import com.belnorex.base.utils.Stash;
import com.calnotec.esports.bean.UserBean;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.CallBack;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.model.ILoginModel;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

public class LoginModelImpl extends ModelImplMedium implements ILoginModel{
    @Override
    public void doLogin(Params params, ILoginModelListener listener) {
        post(params, new ModelCallBack<UserBean>() {
            @Override
            protected void onNext(UserBean bean) {
                // baseCallBack is cast to CallBack to read the session id and sign. All three
                // values are stored before the listener is called, so the listener already finds
                // them in Stash.
                Stash.put("session_id", ((CallBack)baseCallBack).getSessionId());
                Stash.put("sign", ((CallBack)baseCallBack).getSign());
                Stash.put("last_account", bean.getMobile());
                if (listener != null) {
                    listener.doLoginSuccess(bean);
                }
            }

            @Override
            protected void onError(String msg) {
                if (listener != null) {
                    listener.doLoginFail(msg);
                }
            }
        });
    }
}
