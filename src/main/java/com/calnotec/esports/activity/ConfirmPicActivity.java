/*
 * Shows a picture from a file path. When the header's right-hand text is tapped, it decodes a QR
 * code from that file off the main thread. The decoded text goes back to the caller under
 * "qrContent" with result code 102, and the screen closes. The path comes from the "pic_path"
 * extra read in initIntent, and both the preview and the decode skip their work when it is null.
 */
package com.calnotec.esports.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.belnorex.base.ioc.annotation.ContentView;
import com.belnorex.base.ioc.annotation.Title;
import com.belnorex.base.ioc.annotation.ViewInject;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.calnotec.esports.R;
import com.calnotec.esports.base.ESportsBaseActivity;

@Title(R.string.pic_confirm)
@ContentView(R.layout.act_confirm_pic)
public class ConfirmPicActivity extends ESportsBaseActivity {
    @ViewInject(R.id.iv_pic)
    private ImageView ivPic;
    private String mPath;
    private LoadingDialog loadingDialog = null;

    public static void startActivity(Context context, String path) {
        Intent intent = new Intent(context, ConfirmPicActivity.class);
        intent.putExtra("pic_path", path);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate() {
        super.initCreate();
    }

    @Override
    protected void initView() {
        super.initView();
        // Turns the header's right-hand text into the finish button that initEvent wires up.
        viewBaseHead.getTvRight().setVisibility(View.VISIBLE);
        viewBaseHead.getTvRight().setText("完成");
        viewBaseHead.getTvRight().setTextColor(ContextCompat.getColor(this, R.color.color_0CFE97));
    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the null-path check, so the click handler can always show it.
        loadingDialog = new LoadingDialog(this);

        try {
            if (mPath == null) {
                return;
            }
            // decodeFile returns null for an unreadable or non-image file, which leaves the view
            // empty instead of throwing.
            Bitmap bitmap = BitmapFactory.decodeFile(mPath);
            ivPic.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        viewBaseHead.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPath == null) {
                    ToastUtils.showToast("获取到的图片路径为空");
                    return;
                }
                loadingDialog.show();
                // Decoding runs in doInBackground, and onPostExecute runs on the main thread, so
                // it can close the dialog and finish the activity.
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... params) {
                        return QRCodeDecoder.syncDecodeQRCode(mPath);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        loadingDialog.dismiss();
                        Intent intent = new Intent();
                        // The decode result is passed back without any check, and callers match on
                        // result code 102.
                        intent.putExtra("qrContent", result);
                        setResult(102, intent);
                        finish();
                    }
                }.execute();
            }
        });
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mPath = getIntent().getStringExtra("pic_path");
    }
}
