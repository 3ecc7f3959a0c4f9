/*
 * Bottom-anchored dialog that lists the user's devices, lets them tick one or more, and sends a
 * start or stop request for each ticked device. getData fills the list from the getVboxDeviceList
 * service, pre-ticks the first device and reports to the listener whether any devices came back.
 * setStart switches between start mode, which shows the mode choice, and stop mode; it must be
 * called after construction, once the views exist. One VboxStartRequest is shared: the mode
 * listener writes its args, and each confirm refills its app id, nonce, timestamp, device and
 * signature.
 */
package com.calnotec.esports.weiget.dialog.vbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.base.utils.AppUtils;
import com.belnorex.base.utils.Stash;
import com.belnorex.base.utils.ToastUtils;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.retrofit.app.ProjectInit;
import com.calnotec.esports.R;
import com.calnotec.esports.bean.request.base.Params;
import com.calnotec.esports.callback.ModelCallBack;
import com.calnotec.esports.game_square.adapter.VBoxDeviceAdapter2;
import com.calnotec.esports.game_square.bean.DeviceBean;
import com.calnotec.esports.manager.UserManager;
import com.calnotec.esports.model.impl.base.ModelImplMedium;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class VBoxStartDialog extends Dialog {

    /**
     * Receives 1 when the device list is non-empty and 0 when it is empty. It is not called on an
     * error or once isDestroy is set.
     */
    private OnGetDataListen onGetDataListen;

    public void setOnDataListen(OnGetDataListen onGetDataListen) {
        this.onGetDataListen = onGetDataListen;
    }

    public interface OnGetDataListen {
        void onGetDataState(int isStart);
    }

    private VBoxDeviceAdapter2 vBoxDeviceAdapter;
    private RecyclerView rlvContent;
    private ModelImplMedium modelImplMedium = new ModelImplMedium();
    private Params params = new Params();
    private Button btnLeft;
    private Button btnRight;
    private LoadingDialog loadingDialog = null;
    /**
     * Chooses the vbox/start or vbox/stop path and the toast wording. It is read once per request,
     * in doVBoxStart.
     */
    private boolean isStart = true;
    private Integer appId;
    private VBoxDeviceRequest vBoxDeviceRequest = new VBoxDeviceRequest();
    private VboxStartRequest vboxStartRequest = new VboxStartRequest();
    private RadioGroup rgMode;
    private LinearLayout llMore;
    private TextView tvStopGame;
    /**
     * Set by the owner so that a device-list response arriving later changes neither the adapter
     * nor the listener.
     */
    private boolean isDestroy = false;

    public void setStart(boolean start) {
        isStart = start;
        if (isStart) {
            llMore.setVisibility(View.VISIBLE);
            // Checking rb_mode1 fires the mode listener, which sets args to MODE1.
            rgMode.check(R.id.rb_mode1);
            tvStopGame.setVisibility(View.GONE);
        } else {
            rgMode.clearCheck();
            // Must come after clearCheck. Clearing fires the mode listener with no checked id,
            // which falls to its else branch and sets MODE2, and this line then replaces that with
            // null.
            vboxStartRequest.setArgs(null);
            llMore.setVisibility(View.GONE);
            tvStopGame.setVisibility(View.VISIBLE);
        }
    }

    public RadioGroup getRgMode() {
        return rgMode;
    }

    public LinearLayout getLlMore() {
        return llMore;
    }

    public VBoxStartDialog(Context context) {
        super(context, R.style.common_dialog);
        getActivityFromContext(context);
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

    /**
     * 初始化id
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getContext());
        // Built from getContext(), the dialog's own themed context.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vbox_start, null);
        btnLeft = rootView.findViewById(R.id.btn_left);
        btnRight = rootView.findViewById(R.id.btn_right);
        rgMode = rootView.findViewById(R.id.rg_mode);
        llMore = rootView.findViewById(R.id.ll_mode);
        tvStopGame = rootView.findViewById(R.id.tv_stopGame);
        btnLeft.setOnClickListener(clickListener);
        btnRight.setOnClickListener(clickListener);
        // Maps rb_mode1 to MODE1 and any other id, including -1 after clearCheck, to MODE2.
        rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_mode1) {
                    vboxStartRequest.setArgs(VboxStartRequest.MODE1);
                } else {
                    vboxStartRequest.setArgs(VboxStartRequest.MODE2);
                }
            }
        });

        btnLeft.setText("取消");
        btnRight.setText("确定");
        rlvContent = rootView.findViewById(R.id.rlv_content);
        rlvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; getData replaces its data later.
        List<DeviceBean> list = new ArrayList<>();
        vBoxDeviceAdapter = new VBoxDeviceAdapter2(getContext(), list);
        // Toggles the tapped row only, so several rows can be ticked at once. The confirm button
        // then sends one request per ticked row.
        vBoxDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceBean deviceBean = vBoxDeviceAdapter.getData().get(position);
                boolean isCheck = deviceBean.isCheck();
                deviceBean.setCheck(!isCheck);
                vBoxDeviceAdapter.notifyDataSetChanged();
            }
        });
        rlvContent.setAdapter(vBoxDeviceAdapter);

        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Full width, anchored to the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // The user id is read once, here, and copied into both requests.
        Integer userId = UserManager.getInstance().getUserId();
        vBoxDeviceRequest.setUserId(userId);
        vboxStartRequest.setUserId(userId);
    }

    public VboxStartRequest getVboxStartRequest() {
        return vboxStartRequest;
    }

    /**
     * Posts the device-list request with inLogin set. On success, the first device is ticked
     * before setNewData so it shows as selected, and the listener hears 1, or 0 for an empty list.
     * On error it only shows the message.
     */
    public void getData() {
        vBoxDeviceRequest.setInLogin(VBoxDeviceRequest.IN_LOGIN);
        params.setHeader("getVboxDeviceList", "vboxService");//配置请求头（Api字段：接口名，接口标识）
        params.setBody(vBoxDeviceRequest); //配置请求体（请求参数）
        modelImplMedium.post(params, new ModelCallBack<List<DeviceBean>>() {
            @Override
            protected void onError(String message) {
                super.onError(message);
                ToastUtils.showToast(message);
            }

            @Override
            protected void onNext(List<DeviceBean> deviceBeans) {
                super.onNext(deviceBeans);
                // Returns before touching the adapter or the listener.
                if (isDestroy) {
                    return;
                }
                if (deviceBeans.size() > 0) {
                    DeviceBean deviceBean = deviceBeans.get(0);
                    deviceBean.setCheck(true);
                    if (onGetDataListen != null) {
                        onGetDataListen.onGetDataState(1);
                    }
                } else {
                    if (onGetDataListen != null) {
                        onGetDataListen.onGetDataState(0);
                    }
                }
                vBoxDeviceAdapter.setNewData(deviceBeans);
            }
        });
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    /**
     * 调用VBox启动/停止接口
     */
    private void doVBoxStart(final String deviceNo) {
        loadingDialog.show();
        vboxStartRequest.setAppId(appId);
        String uuid = UUID.randomUUID().toString();
        vboxStartRequest.setNoncestr(uuid);
        Date date = new Date();
        vboxStartRequest.setTimestamp(date.getTime());
        vboxStartRequest.setDeviceNo(deviceNo);
        vboxStartRequest.setSign();
        String host_address = Stash.getString("host_address");
        // Drops the last four characters of the stored host address, so "abcdefgh" becomes "abcd".
        // A value shorter than four characters makes substring throw.
        String baseUrl = host_address.substring(0, host_address.length() -4);
        // Captured so the toasts match the path that was called, even if setStart changes isStart
        // before the reply.
        final boolean mIsStart=isStart;
        modelImplMedium.get(baseUrl, mIsStart ? "vbox/start" : "vbox/stop", vboxStartRequest, new ModelCallBack<Boolean>() {

            @Override
            protected void onNext(Boolean aBoolean) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (aBoolean) {
                    Toast toast = Toast.makeText(ProjectInit.getApplicationContext(), "VBOX（" + AppUtils.getString(deviceNo) + "）" + (mIsStart ? "启动成功！" : "停止成功！"), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }

            @Override
            protected void onError(String message) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast toast = Toast.makeText(ProjectInit.getApplicationContext(), "VBOX（" + AppUtils.getString(deviceNo) + "）" + (mIsStart ? "启动失败：" : "停止失败：") + message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }


    /**
     * The left button closes the dialog. The right button starts or stops every ticked device, or
     * asks the user to pick one when none is ticked.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_left:
                    VBoxStartDialog.this.dismiss();
                    break;
                case R.id.btn_right:
                    List<DeviceBean> data = vBoxDeviceAdapter.getData();
                    boolean isSelected = false;
                    for (DeviceBean bean : data) {
                        if (bean.isCheck()) {
                            isSelected = true;
                            doVBoxStart(bean.getDeviceNo());
                        }
                    }
                    if (!isSelected) {
                        ToastUtils.showToast("请选择设备");
                    }
                    break;
            }
        }
    };

    /**
     * Call when the owning screen goes away, so a late device-list reply is ignored.
     */
    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }
}
