/*
 * A dialog that scans for nearby Bluetooth LE devices, lists those whose advertised name starts
 * with "ND", and sends a fixed unlock command to the one the user taps. Construction builds the
 * view, applies the scan rule and starts a scan; the results feed the refresh/load view, and
 * pull-to-refresh repeats the same rule-then-scan pair. Tapping a row either writes at once, if
 * already connected, or connects first and writes on success. A loading dialog is shown during
 * connect and write and is dismissed on every outcome. The dialog and BleManager share its
 * singleton state, which the right button and onDestoryScann tear down.
 */
package com.calnotec.esports.game_square.weiget;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.belnorex.base.load.HolyRefreshLoadView;
import com.belnorex.base.utils.DensityUtil;
import com.belnorex.base.widget.LoadingDialog;
import com.belnorex.base.widget.StateButton;
import com.calnotec.esports.R;
import com.calnotec.esports.adapter.VBoxBlueAdapter;
import com.calnotec.esports.bean.request.base.PageRequest;
import com.calnotec.esports.callback.PageCallBack;
import com.calnotec.esports.proxy.refresh.RefreshLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VBoxBluetoothOpenLockDialog extends Dialog {

    /**
     * Holds the Activity found by getActivityFromContext; iniView casts it to Activity, so the
     * dialog must be built from a context that is, or wraps, an Activity.
     */
    private  Context context;

    private TextView tvTitle;

    private StateButton btnRight;

    private RecyclerView rlvContent;

    private VBoxBlueAdapter blueAdapter;

    private SwipeRefreshLayout layoutRefresh;

    private HolyRefreshLoadView iLoad;

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Eight dp converted to pixels once in iniView and reused for the right button's corner radii.
     */
    private int dp_8;


    private LoadingDialog loadingDialog=null;

    /**
     * Each button only does something when a listener is set: the left button notifies and
     * dismisses, and the right button notifies, destroys the shared BleManager and then dismisses.
     * Without a listener, a click on either is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.dialogCommon_btn_left) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onLeftButtonClick();
                    dismiss();
                }
            } else if (view.getId() == R.id.dialogCommon_btn_right) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onRightButtonClick();
                    BleManager.getInstance().destroy();
                    dismiss();
                }
            }
        }
    };

    public VBoxBluetoothOpenLockDialog(Context context) {
        super(context, R.style.common_dialog);
        this.context=getActivityFromContext(context);
        iniView();
    }

    /**
     * Walks down the ContextWrapper chain until it meets an Activity. If none is found, it returns
     * the innermost context that is not a wrapper, which is not an Activity.
     */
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
     * Wires the layout, sizing, list and scan callbacks, then runs the first scan. setScanRule
     * must run before startScan, because the scan uses whatever rule BleManager currently holds.
     */
    private void iniView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_vbox_bluetooth_open_lock, null);

        tvTitle = (TextView) view.findViewById(R.id.dialogCommon_tv_title);
        btnRight = (StateButton) view.findViewById(R.id.dialogCommon_btn_right);

        rlvContent = view.findViewById(R.id.rlv_content);

        layoutRefresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_refresh);

        dp_8 = DensityUtil.dip2px(context, 8);

        // Only the fifth and sixth of the eight radius values are non-zero, so only one corner
        // pair of the button is rounded.
        btnRight.setRadius(new float[]{0, 0, 0, 0, dp_8, dp_8, 0, 0});
        btnRight.setOnClickListener(clickListener);

        setContentView(view);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Uses the shorter screen side so the width is the same in portrait and landscape. For
        // example, a 1080 x 2340 display gives 1080, minus 48 dp in pixels.
        int screenWidth = (display.getWidth() > display.getHeight() ? display.getHeight() : display.getWidth());
        getWindow().setLayout(screenWidth - DensityUtil.dip2px(context, 48), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        // Built from getContext(), the dialog's own themed context, rather than the unwrapped
        // Activity.
        loadingDialog = new LoadingDialog(getContext());

        blueAdapter = new VBoxBlueAdapter(new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(context, 1);
        rlvContent.setLayoutManager(manager);
        iLoad = new HolyRefreshLoadView(rlvContent, layoutRefresh, blueAdapter);

        // Pull-to-refresh re-applies the scan rule and starts a fresh scan; the results reach
        // iLoad through onScanFinished.
        iLoad.setRefreshLoad(new RefreshLoader(new PageRequest()) {
            @Override
            public void onLoad() {
                setScanRule();
                startScan();
            }
        });

        blueAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which each finished scan
                // replaces.
                BleDevice bleDevice = blueAdapter.getData().get(position);
                connect(bleDevice);
            }
        });

        setScanRule();

        startScan();
    }

    /**
     * An empty or null title hides the title view entirely instead of showing blank text.
     */
    public VBoxBluetoothOpenLockDialog setTitleText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        }
        return this;
    }

    public VBoxBluetoothOpenLockDialog setTitleTextSize(int size) {
        tvTitle.setTextSize(size);
        return this;
    }

    /**
     * Takes a color resource id, not an ARGB value; it is resolved through the dialog's resources.
     */
    public VBoxBluetoothOpenLockDialog setTitleTextColor(int color) {
        tvTitle.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * An empty or null label hides the right button, so no right-button action can be triggered.
     */
    public VBoxBluetoothOpenLockDialog setRightButtonText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            btnRight.setVisibility(View.GONE);
        } else {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setText(text);
        }

        return this;
    }

    public VBoxBluetoothOpenLockDialog setOnButtonClickListener(OnButtonClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    /**
     * When true, the back key sends the user to the home screen instead of closing the dialog.
     */
    private boolean forceUpdate = false;

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Acts only on the release of the back key. With forceUpdate set, it launches the home screen
     * and returns true, so the default handling that would dismiss the dialog never runs. In every
     * other case it falls through to the default.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (KeyEvent.ACTION_UP == event.getAction()) {
            if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (forceUpdate) {
                    if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                        if (forceUpdate) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            getContext().startActivity(intent);
                            return true;
                        }
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Both hooks are empty by default, so a subclass overrides only the button it cares about.
     */
    public abstract static class OnButtonClickListener {
        protected void onLeftButtonClick() {

        }

        protected void onRightButtonClick() {

        }

    }




    /**
     * Builds the optional service UUID and name filters from comma-separated strings. A UUID entry
     * is parsed only when it splits into exactly five dash-separated parts; otherwise its slot is
     * left null. A null array or names list means that filter is not applied.
     */
    private void setScanRule() {

        String[] uuids = null;
        String str_uuid = "";
        UUID[] serviceUuids = null;
        if (!TextUtils.isEmpty(str_uuid)) {
            uuids = str_uuid.split(",");
        }
        if (uuids != null && uuids.length > 0) {
            serviceUuids = new UUID[uuids.length];
            for (int i = 0; i < uuids.length; i++) {
                String name = uuids[i];
                String[] components = name.split("-");
                if (components.length != 5) {
                    serviceUuids[i] = null;
                } else {
                    serviceUuids[i] = UUID.fromString(uuids[i]);
                }
            }
        }

        String[] names = null;
        String str_name = "";
        if (!TextUtils.isEmpty(str_name)) {
            names = str_name.split(",");
        }

        // The 3000 ms timeout bounds each scan, and onScanFinished reports after it ends.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)      // 只扫描指定的服务的设备，可选
                .setDeviceName(true, names)         // 只扫描指定广播名的设备，可选
                .setAutoConnect(false)      // 连接时的autoConnect参数，可选
                .setScanTimeOut(3000)              // 扫描超时时间，可选
                .build();
        // The rule is stored in the BleManager singleton, so it affects every later scan until
        // replaced.
        BleManager.getInstance().initScanRule(scanRuleConfig);

    }

    /**
     * 开始扫描
     */
    private void startScan() {

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            // Keeps only non-null devices whose name has at least two characters beginning with
            // "ND". For example, "ND01" is kept, while "N", "" and "XD01" are dropped. The kept
            // list replaces the page through resetPage and onLoadSuccess.
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                List<BleDevice> list=new ArrayList<>();
                for (BleDevice bleDevice:scanResultList) {
                    if(bleDevice!=null){
                        if(bleDevice.getName()!=null&&!bleDevice.getName().equals("")&&bleDevice.getName().length()>=2){
                            String startsName=bleDevice.getName().substring(0,2);
                            if(startsName.equals("ND")){
                                list.add(bleDevice);
                            }
                        }
                    }
                }
                PageCallBack pageCallBack=new PageCallBack();
                pageCallBack.resetPage(list);
                iLoad.onLoadSuccess(pageCallBack);
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }
        });
    }


    /**
     * 释放蓝牙
     */
    public void onDestoryScann(){
        BleManager.getInstance().destroy();
    }

    /**
     * 连接蓝牙设备
     */
    private void connect(BleDevice bleDevice) {
        if (BleManager.getInstance().isConnected(bleDevice)) {
            openLock(bleDevice);
        } else {
            BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    loadingDialog.setContent("蓝牙连接中...");
                    loadingDialog.show();
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    loadingDialog.dismiss();
                    Toast.makeText(getContext(),"连接失败",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    // The loading dialog stays visible here; only its text changes, and the write
                    // callbacks dismiss it.
                    loadingDialog.setContent("开锁中...");
                    openLock(bleDevice);
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 开锁
     */
    private void openLock(BleDevice bleDevice){
        BluetoothGatt bluetoothGatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
        BluetoothGattCharacteristic characteristic1 = null;
        for (BluetoothGattService service : bluetoothGatt.getServices()) {
            String serviceName = service.getUuid().toString();
            if (serviceName.substring(0, 3).equals("6e4")) {
                if(service.getCharacteristics().size()>1){
                    characteristic1 = service.getCharacteristics().get(1);
                }
            }
        }

        if (characteristic1 != null) {
            BluetoothGattCharacteristic characteristic = characteristic1;
            // Writes the fixed payload, converted from hex to bytes, to the chosen characteristic,
            // addressed by its service and characteristic UUID strings. Success and failure both
            // show a toast and dismiss the loading dialog.
            BleManager.getInstance().write(
                    bleDevice,
                    characteristic.getService().getUuid().toString(),
                    characteristic.getUuid().toString(),
                    HexUtil.hexStringToBytes("EF01FFFFFFFF010003320036"),
                    new BleWriteCallback() {
                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                            Toast.makeText(getContext(),"开锁成功",Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                        @Override
                        public void onWriteFailure(BleException exception) {
                            Toast.makeText(getContext(),"开锁失败",Toast.LENGTH_SHORT).show();
                            loadingDialog.dismiss();
                        }
                    });
        }else {
            Toast.makeText(getContext(),"开锁失败",Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }


    }



}
