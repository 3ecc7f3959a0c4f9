// Stand-in for FastBle's BleScanCallback (com.clj.fastble, not served).
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Each device that matches the scan rule, as it is found. */
    public abstract void onScanning(BleDevice bleDevice);

    /** Every matching device found before the scan time-out. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);

    /** Each device found, before the scan rule is applied. */
    public void onLeScan(BleDevice bleDevice) {
    }
}
