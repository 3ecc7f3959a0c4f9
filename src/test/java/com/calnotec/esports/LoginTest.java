package com.calnotec.esports;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.viewpager.widget.ViewPager;

import com.calnotec.esports.activity.LoginActivity;
import com.calnotec.esports.activity.MainActivity;
import com.calnotec.esports.weiget.AgreementView;
import com.calnotec.esports.weiget.PasswordView;
import com.calnotec.esports.weiget.PhoneView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    static LoginActivity typeIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.dialogCommon_btn_right).performClick();
        ((PhoneView) login.findViewById(R.id.login_view_phone)).getEtPhone().setText(mobile);
        ((PasswordView) login.findViewById(R.id.login_view_password)).getEtPassword().setText(password);
        AgreementView agreementView = login.findViewById(R.id.login_view_agreement);
        agreementView.getCkAgreement().setChecked(true);
        agreementView.getBtnLogin().performClick();
        return login;
    }

    @Test
    public void logInLandsOnMainWithItsFourTabs() {
        MainActivity main = loggedIn();
        BottomNavigationView navigation = main.findViewById(R.id.main_view_navigation);
        assertEquals(4, navigation.getMenu().size());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.main_vp)).getAdapter().getCount());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        typeIn(MOBILE, "654321");
        waitFor("the server's answer", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
