package com.briteto.jyengine.input.handle;

import android.view.InputDevice;

import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.JyConfig;

/**
 * 最多四个手柄，按接入顺序占玩家位 0~3
 */
public class GameHandleManage {
    public GameHandle[] handles = new GameHandle[4];

    public GameHandleManage() {
        for (int i = 0; i < handles.length; i++) {
            handles[i] = new GameHandle((byte) i);
        }
    }

    /**
     * 返回设备所在的玩家位，新设备占第一个空位；黑名单设备或四个位都满时返回 null
     */
    public synchronized GameHandle getHandle(InputDevice device) {
        if (device == null) {
            return null;
        }
        int id = device.getId();
        for (GameHandle h : handles) {
            if (h.getDevicedId() == id) {
                return h;
            }
        }
        for (HandleBlack black : JyConfig.getInstance().handle_black_list) {
            if (black.match(device.getName(), device.getVendorId(), device.getProductId())) {
                LogUtil.d("handle in black list: " + device.getName());
                return null;
            }
        }
        for (GameHandle h : handles) {
            if (h.getDevicedId() <= 0) {
                h.bind(id);
                LogUtil.d("handle " + id + " " + device.getName() + " -> player " + h.controller.bIndex);
                return h;
            }
        }
        return null;
    }
}
