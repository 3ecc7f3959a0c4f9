/*
 * Static description screen that loads eight remote images with Glide into the injected ImageViews
 * when the view is set up. It takes no extras and has no other behavior.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@ContentView(R.layout.act_launch_challenges_description)
@Title(R.string.launch_challenges_description)
public class LaunchChallengesDescriptionActivity extends ESportsBaseActivity {


    /**
     * Injected by layout ID; there is no iv3, and each of the eight fields receives exactly one
     * image in initView.
     */
    @ViewInject(value = R.id.iv)
    private ImageView iv;

    @ViewInject(value = R.id.iv1)
    private ImageView iv1;
    @ViewInject(value = R.id.iv2)
    private ImageView iv2;
    @ViewInject(value = R.id.iv4)
    private ImageView iv4;
    @ViewInject(value = R.id.iv5)
    private ImageView iv5;
    @ViewInject(value = R.id.iv6)
    private ImageView iv6;
    @ViewInject(value = R.id.iv7)
    private ImageView iv7;
    @ViewInject(value = R.id.iv8)
    private ImageView iv8;


    /**
     * Launcher with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LaunchChallengesDescriptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // Glide.with(this) ties every load to this activity's lifecycle, so pending loads stop
        // when it is destroyed; images pair with fields in declaration order.
        Glide.with(this).load("http://images.example/image/esport/one.png").into(iv);
        Glide.with(this).load("http://images.example/image/esport/two.png").into(iv1);
        Glide.with(this).load("http://images.example/image/esport/three.png").into(iv2);
        Glide.with(this).load("http://images.example/image/esport/four.png").into(iv4);
        Glide.with(this).load("http://images.example/image/esport/five.png").into(iv5);
        Glide.with(this).load("http://images.example/image/esport/six.png").into(iv6);
        Glide.with(this).load("http://images.example/image/esport/seven.png").into(iv7);
        Glide.with(this).load("http://images.example/image/esport/eight.png").into(iv8);
    }
}
