/*
 * Provides a phone-number field plus an SMS-code field with a send button. Tapping send disables
 * the button and asks CodePresenter for a code. The presenter answers through the
 * ICodeModelListener callbacks, which either start a countdown or re-enable the button. The timer
 * is cancelled when the view leaves the window.
 */
package com.calnotec.esports.weiget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.model.ICodeModel;
import com.calnotec.esports.presenter.CodePresenter;

/**
 * 手机号 + 短信验证码：点“获取验证码”经 userService.getMobileCode 发送，发送成功后倒计时 COUNT_DOWN 秒才能再次获取
 */
public class CodeView extends LinearLayout implements ICodeModel.ICodeModelListener {
    private static final int COUNT_DOWN = 60;
    private PhoneView viewPhone;
    private EditText etCode;
    private TextView tvSend;
    /**
     * attachView in the constructor registers this view to receive the presenter's success and
     * failure callbacks.
     */
    private final CodePresenter presenter = new CodePresenter();
    private CountDownTimer timer;
    /**
     * Tracks whether the view is in a window, so a reply that arrives after detaching does not
     * start a timer on a view that is gone.
     */
    private boolean attached;

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_code, this);
        viewPhone = findViewById(R.id.viewCode_view_phone);
        etCode = findViewById(R.id.viewCode_et_code);
        tvSend = findViewById(R.id.viewCode_tv_send);
        presenter.attachView(this);
        tvSend.setOnClickListener(v -> {
            String phone = viewPhone.getPhone();
            // A null phone from PhoneView stops the request before the button is disabled.
            if (phone == null) {
                return;
            }
            // The button is disabled before the request to block repeated taps. It is re-enabled
            // on failure, on a reply after detaching, or when the countdown ends.
            tvSend.setEnabled(false);
            presenter.getRequest().setMobile(phone);
            presenter.doGetMobileCode();
        });
    }

    @Override
    public void doGetMobileCodeSuccess(Boolean flag) {
        // A null or false result is treated like a failed request, so the button comes back and a
        // message is shown.
        if (flag == null || !flag) {
            doGetMobileCodeFail("验证码发送失败");
            return;
        }
        ToastUtils.showToast("验证码已发送");
        if (!attached) {
            tvSend.setEnabled(true);
            return;
        }
        startCountDown();
    }

    @Override
    public void doGetMobileCodeFail(String message) {
        tvSend.setEnabled(true);
        ToastUtils.showToast(message);
    }

    private void startCountDown() {
        timer = new CountDownTimer(COUNT_DOWN * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up. For example, 59,400 ms left shows as 60, so the label
                // never reads 0 while the timer is still running.
                tvSend.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tvSend.setText("重新获取");
                tvSend.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (timer != null) {
            // Cancelling here stops ticks from updating a detached view.
            timer.cancel();
        }
    }

    /**
     * 未输入时提示并返回 null
     */
    public String getCode() {
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return null;
        }
        return code;
    }

    public PhoneView getViewPhone() {
        return viewPhone;
    }
}
