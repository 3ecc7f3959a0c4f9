package com.briteto.jyengine.input;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 手柄数据包：0xa3，类型2，玩家位，wButtons，左扳机，右扳机，LX，LY，RX，RY（多字节小端）
 */
public class InputController {
    public static final byte MARK = (byte) 0xa3;
    public static final byte D_MSG_GAMEPAD = 2;
    public static final int PACKET_LEN = 15;

    private tController action;

    public void setAction(tController controller) {
        action = controller;
    }

    public ByteBuffer gen_packet() {
        ByteBuffer buffer = ByteBuffer.allocate(PACKET_LEN).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(MARK).put(D_MSG_GAMEPAD).put(action.bIndex)
                .putShort(action.wButtons)
                .put(action.bLeftTrigger).put(action.bRightTrigger)
                .putShort(action.sThumbLX).putShort(action.sThumbLY)
                .putShort(action.sThumbRX).putShort(action.sThumbRY);
        return buffer;
    }
}
