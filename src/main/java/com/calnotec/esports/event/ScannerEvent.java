/*
 * Carries one scanned text value, set once in the constructor and read back through its getter.
 */
package com.calnotec.esports.event;

/**
 * 扫码结果: 子类只用类型区分扫码的用途
 */
public class ScannerEvent {
    private String text;

    public ScannerEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
