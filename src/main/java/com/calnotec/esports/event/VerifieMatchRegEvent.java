/*
 * ScannerEvent subtype, told apart only by its type, that forwards its scan result to the parent
 * constructor.
 */
package com.calnotec.esports.event;

public class VerifieMatchRegEvent extends ScannerEvent {
    public VerifieMatchRegEvent(String scanResult) {
        super(scanResult);
    }
}
