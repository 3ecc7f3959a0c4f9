/*
 * Presents a bottom sheet with a cancel text and a four-column grid of share targets built from
 * StateConst.ShareType. A tapped item is matched by its title. The two WeChat items first check
 * that the WeChat package is installed and then send a webpage message, while the copy item puts
 * the link on the clipboard. The link, title and description come from setText, setTitle and
 * setContent, so these must be called before the user taps. An optional ShareInterface is notified
 * after a WeChat request is sent.
 */
package com.calnotec.esports.weiget.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belnorex.base.utils.ToastUtils;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.ShareAdapter;
import com.calnotec.esports.app.App;
import com.calnotec.esports.app.StateConst;
import com.calnotec.esports.bean.ShareBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomSheetDialog {

    private ShareInterface shareInterface;
    private Context context;

    public ShareDialog(@NonNull Context context) {
        super(context);
        // Kept unwrapped because the clipboard and package lookups below use it.
        this.context = getActivityFromContext(context);
        initView();
    }

    public static Context getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        RecyclerView recyclerView = view.findViewById(R.id.rlv_content);
        TextView shareTvCancel = view.findViewById(R.id.share_tv_cancel);
        shareTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        List<StateConst.ShareType> data = StateConst.ShareType.getData();
        List<ShareBean> datas = new ArrayList<>();
        for (StateConst.ShareType type : data) {
            ShareBean shareBean = new ShareBean(type.getTitle(), type.getDrawable());
            datas.add(shareBean);
        }


        ShareAdapter shareAdapter = new ShareAdapter(datas);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are matched by title rather than by position; a title that matches none of
                // the three branches does nothing.
                String title = shareAdapter.getData().get(position).getTitle();
                if (title.equals(StateConst.ShareType.WECHAT_FRIENDS.getTitle())) {
                    // Without the WeChat package installed, only a toast is shown and no request
                    // is built.
                    if (!checkAppInstalled("com.tencent.mm")) {
                        ToastUtils.showToast("请先安装微信客户端");
                        return;
                    }
                    // The friends item passes 0 and the circle item passes 1; shareTextToWx copies
                    // this value into the request's scene.
                    shareTextToWx(0);
                } else if (title.equals(StateConst.ShareType.CIRCLE_OF_FRIENDS.getTitle())) {
                    if (!checkAppInstalled("com.tencent.mm")) {
                        ToastUtils.showToast("请先安装微信客户端");
                        return;
                    }
                    shareTextToWx(1);
                } else if (title.equals(StateConst.ShareType.COPY_LINK.getTitle())) {
                    copy();
                }
            }
        });
        recyclerView.setAdapter(shareAdapter);
        setContentView(view);
    }

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void shareTextToWx(int type) {
        // With a null or empty link, nothing is sent and the ShareInterface is not notified.
        if (text == null || text.length() == 0) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // The stored text is sent as the webpage URL, with content as the description and title as
        // the title.
        webpage.webpageUrl = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = content;
        msg.title = title;
        // The app launcher icon is decoded and PNG-encoded to serve as the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Bitmap2Bytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text";
        req.message = msg;
        req.scene = type;
        // doShare runs right after the request is handed to App.api.sendReq, whatever the outcome
        // of the share inside WeChat.
        App.api.sendReq(req);
        if (shareInterface != null) {
            shareInterface.doShare();
        }
    }

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the compressor ignores the quality value of 100.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public void setShareInterface(ShareInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    public void copy() {
        // Puts the current link text on the clipboard and confirms with a toast.
        ClipboardManager clipEntity = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipEntity.setText(text);
        ToastUtils.showToast("复制成功");
    }

    private boolean checkAppInstalled(String pkgName) {

        // A null or empty package name is reported as not installed without querying the
        // PackageManager.
        if (null == pkgName || pkgName.isEmpty()) {
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // case returns false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }

    }

    public interface ShareInterface {
        void doShare();
    }

    private void onClickShare(boolean flg) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", content);
        params.putString("targetUrl", text);
        if (shareInterface != null) {
            shareInterface.doShare();
        }

        if (flg) {
            Tencent.createInstance("YOUR_QQ_APP_ID", App.getINSTANCE()).shareToQQ((Activity) context, params, null);
        } else {
            Tencent.createInstance("YOUR_QQ_APP_ID", App.getINSTANCE()).shareToQzone((Activity) context, params, null);
        }
    }
}
