/*
 * Shows the about screen, with its layout and title taken from class annotations. initView appends
 * two item rows to a container, and each row opens the agreement screen with the code "reg" or
 * "ys". A long-press handler is bound to the QR code view.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.OnLongClick;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;
import com.calnotec.esports.weiget.MineItemView;

@ContentView(R.layout.act_about)
@Title(R.string.about)
public class AboutActivity extends ESportsBaseActivity {

    /**
     * This is a static entry point, and it passes no extras.
     */
    public static void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, AboutActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * This must be injected before initView runs, because rows are added to it there.
     */
    @ViewInject(R.id.about_ll_content)
    private LinearLayout llContent;

    @Override
    protected void initView() {
        // Calls super first, so the base setup runs before any rows are added.
        super.initView();


        // Rows appear in the order they are added, so the service agreement sits above the privacy
        // policy.
        MineItemView mineItemView2 = MineItemView.createView(this, "服务协议", "");
        mineItemView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code "reg" makes AgreementActivity show the registration agreement page.
                AgreementActivity.startActivity(AboutActivity.this, "reg");
            }
        });
        llContent.addView(mineItemView2);

        MineItemView mineItemView3 = MineItemView.createView(this, "隐私政策", "");
        mineItemView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code "ys" makes AgreementActivity show the privacy policy page.
                AgreementActivity.startActivity(AboutActivity.this, "ys");
            }
        });
        llContent.addView(mineItemView3);

    }

    @OnLongClick(R.id.about_qrcode)
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.about_qrcode:


                break;

        }
        // Returning false leaves the long press unconsumed, so other handling can still run.
        return false;
    }
}
