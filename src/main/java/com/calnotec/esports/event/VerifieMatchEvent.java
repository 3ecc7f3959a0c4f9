/*
 * ScannerEvent subtype that passes the scan result straight to its parent constructor.
 */
package com.calnotec.esports.event;

public class VerifieMatchEvent extends ScannerEvent {
    public VerifieMatchEvent(String scanResult) {
        super(scanResult);
    }
}
