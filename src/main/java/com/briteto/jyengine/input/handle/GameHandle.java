package com.briteto.jyengine.input.handle;

import com.briteto.jyengine.input.tController;

/**
 * 一个玩家位的手柄；设备号 0 表示空位
 */
public class GameHandle {
    private int devicedId = 0;
    public final tController controller;

    public GameHandle(byte index) {
        controller = new tController(index);
    }

    public int getDevicedId() {
        return devicedId;
    }

    void bind(int deviceId) {
        this.devicedId = deviceId;
    }
}
