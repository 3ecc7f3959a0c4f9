/*
 * Checks that a wrong password on the login screen shows the server's error text as a toast. The
 * typeIn helper accepts the agreement dialog that appears on start, fills in the phone and
 * password fields, ticks the agreement box and taps the login button, in that order.
 */
package com.calnotec.esports;

import android.app.Dialog;

import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.weiget.AgreementView;
import com.calnotec.esports.weiget.PasswordView;
import com.calnotec.esports.weiget.PhoneView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    static LoginActivity typeIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement dialog is shown as the screen starts and is accepted before anything is
        // typed.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.dialogCommon_btn_right).performClick();
        ((PhoneView) login.findViewById(R.id.login_view_phone)).getEtPhone().setText(mobile);
        ((PasswordView) login.findViewById(R.id.login_view_password)).getEtPassword().setText(password);
        AgreementView agreementView = login.findViewById(R.id.login_view_agreement);
        // The agreement box is ticked before the login button is tapped.
        agreementView.getCkAgreement().setChecked(true);
        agreementView.getBtnLogin().performClick();
        return login;
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        typeIn(MOBILE, "654321");
        // The expected text is the server's own message, so the test passes only if the response's
        // message reaches the toast.
        waitFor("the server's answer", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
