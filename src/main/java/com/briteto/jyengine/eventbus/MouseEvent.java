package com.briteto.jyengine.eventbus;

/**
 * 鼠标状态：坐标为游戏画面视图内的像素，按键位 左1 右2 中4，滚轮 1 向上 / -1 向下 / 0
 */
public class MouseEvent {
    public static final byte BTN_LEFT = 1;
    public static final byte BTN_RIGHT = 2;
    public static final byte BTN_MIDDLE = 4;

    public float x = 0;
    public float y = 0;
    public byte buttons = 0;
    public byte scroll = 0;

    public void set_leftButton(boolean down) {
        setBit(BTN_LEFT, down);
    }

    public void set_RightButton(boolean down) {
        setBit(BTN_RIGHT, down);
    }

    public void set_ScrollButton(boolean down) {
        setBit(BTN_MIDDLE, down);
    }

    public void set_scroll(byte value) {
        scroll = value;
    }

    private void setBit(byte bit, boolean down) {
        buttons = (byte) (down ? (buttons | bit) : (buttons & ~bit));
    }
}
