// Stand-in for FastBle's BleManager (com.clj.fastble, not served): the phone's Bluetooth LE radio, with no device in reach.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A scan reports the devices that addScanResult has put in reach (none until then) and finishes
 * after the rule's time-out. Connecting to a device in reach opens its GATT, discovers its services
 * and succeeds; writing
 * to a characteristic of a connected device succeeds in one packet. Every callback arrives on the
 * main thread. The rule's service UUIDs are not checked, since no advertisement data is held.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BleDevice> inReach = new ArrayList<>();
    private final Map<String, BluetoothGatt> connected = new HashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanEnd;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * The argument is ignored here, while FastBle switches its logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Both arguments are ignored here. FastBle retries a failed connection that many times, spaced
     * by the interval.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    /**
     * Ignored here, since connect succeeds or fails at once instead of waiting for a time-out as
     * FastBle does.
     */
    public BleManager setConnectOverTime(long millis) {
        return this;
    }

    /**
     * Ignored here, since writes finish at once without a time-out.
     */
    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    /** Puts a device in reach, so that the next scans report it. */
    public synchronized void addScanResult(BleDevice device) {
        inReach.add(device);
    }

    public void scan(final BleScanCallback callback) {
        main.post(() -> {
            if (scanEnd != null) {
                callback.onScanStarted(false);
                return;
            }
            callback.onScanStarted(true);
            final List<BleDevice> found = new ArrayList<>();
            for (BleDevice device : snapshot()) {
                callback.onLeScan(device);
                if (matches(device)) {
                    found.add(device);
                    callback.onScanning(device);
                }
            }
            scanEnd = () -> {
                scanEnd = null;
                callback.onScanFinished(found);
            };
            main.postDelayed(scanEnd, scanRule.getScanTimeOut());
        });
    }

    public boolean isConnected(BleDevice device) {
        return device != null && connected.containsKey(device.getMac());
    }

    public void connect(final BleDevice device, final BleGattCallback callback) {
        main.post(() -> {
            callback.onStartConnect();
            if (context == null || !snapshot().contains(device)) {
                callback.onConnectFail(device, new BleException("device not in reach"));
                return;
            }
            // The GATT callback here is empty, so a link the system drops never reaches the
            // BleGattCallback. FastBle would report that through onDisConnected.
            BluetoothGatt gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), new BluetoothGattCallback() {
            });
            gatt.discoverServices();
            connected.put(device.getMac(), gatt);
            gattCallbacks.put(device.getMac(), callback);
            callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
        });
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        return device == null ? null : connected.get(device.getMac());
    }

    public void write(final BleDevice device, final String serviceUuid, final String characteristicUuid,
                      final byte[] data, final BleWriteCallback callback) {
        main.post(() -> {
            BluetoothGatt gatt = getBluetoothGatt(device);
            BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(serviceUuid));
            BluetoothGattCharacteristic characteristic =
                    service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
            if (characteristic == null || data == null) {
                callback.onWriteFailure(new BleException("characteristic not found or no data"));
                return;
            }
            // Here the value is only stored on the characteristic and nothing is sent to the
            // device. All of it counts as one packet, 1 of 1, while FastBle by default splits data
            // longer than 20 bytes and reports each packet after the device confirms it.
            characteristic.setValue(data);
            callback.onWriteSuccess(1, 1, data);
        });
    }

    /** Stops a running scan and disconnects every device; the scan callback hears nothing more. */
    public void destroy() {
        main.post(() -> {
            if (scanEnd != null) {
                main.removeCallbacks(scanEnd);
                scanEnd = null;
            }
            for (Map.Entry<String, BluetoothGatt> entry : connected.entrySet()) {
                BluetoothGatt gatt = entry.getValue();
                gatt.disconnect();
                gatt.close();
                BleGattCallback callback = gattCallbacks.get(entry.getKey());
                BleDevice device = find(entry.getKey());
                if (callback != null) {
                    callback.onDisConnected(true, device, gatt, BluetoothGatt.GATT_SUCCESS);
                }
            }
            connected.clear();
            gattCallbacks.clear();
        });
    }

    private boolean matches(BleDevice device) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) {
            return true;
        }
        String name = device.getName();
        if (name == null) {
            return false;
        }
        for (String wanted : names) {
            if (scanRule.isFuzzy() ? name.contains(wanted) : name.equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    private BleDevice find(String mac) {
        for (BleDevice device : snapshot()) {
            if (device.getMac().equals(mac)) {
                return device;
            }
        }
        return null;
    }

    private synchronized List<BleDevice> snapshot() {
        return new ArrayList<>(inReach);
    }
}
