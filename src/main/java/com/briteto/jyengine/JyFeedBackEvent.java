/*
 * Mutable event holder: eventID starts at -1, and the cursor icon and offsets start empty.
 */
package com.briteto.jyengine;

public class JyFeedBackEvent {
    public static final int EVENT_CURSOR_UPDATE = 1;

    public int eventID=-1;
    public byte MimeType;
    public byte[] cursorIcon=null;
    public byte x_offset = 0;
    public byte y_offset = 0;
}
