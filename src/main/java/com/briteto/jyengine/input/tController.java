package com.briteto.jyengine.input;

/**
 * 一个玩家的手柄状态，字段与按键位同 XInput 的 XINPUT_GAMEPAD：
 * 方向键 上1 下2 左4 右8，START 16，BACK 32，LB 256，RB 512，A 4096，B 8192，X 16384，Y 32768。
 * 扳机 0~255（byte 按无符号看，-1 即 255），摇杆 -32768~32767，向上为正。
 */
public class tController {
    public byte bIndex;
    public short wButtons = 0;
    public byte bLeftTrigger = 0;
    public byte bRightTrigger = 0;
    public short sThumbLX = 0;
    public short sThumbLY = 0;
    public short sThumbRX = 0;
    public short sThumbRY = 0;

    public tController(byte index) {
        bIndex = index;
    }

    public void setButton(short code, boolean down) {
        if (down) {
            wButtons |= code;
        } else {
            wButtons &= ~code;
        }
    }

    /**
     * x、y 取 -1~1，x 向右为正，y 向下为正（屏幕坐标），超出部分截断
     */
    public void setXY(float x, float y, boolean left) {
        short sx = toThumb(x);
        short sy = toThumb(-y);
        if (left) {
            sThumbLX = sx;
            sThumbLY = sy;
        } else {
            sThumbRX = sx;
            sThumbRY = sy;
        }
    }

    static short toThumb(float v) {
        if (v > 1) v = 1;
        if (v < -1) v = -1;
        return (short) (v * 32767);
    }
}
