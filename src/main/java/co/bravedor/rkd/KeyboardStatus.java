/*
 * The two states that KeyboardDetector emits for the soft keyboard.
 */
package co.bravedor.rkd;

/**
 * 软键盘状态
 */
public enum KeyboardStatus {
    OPENED,
    CLOSED
}
