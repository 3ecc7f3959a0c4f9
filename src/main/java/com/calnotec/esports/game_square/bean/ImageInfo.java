/*
 * Stores an image location as a String, returns it as a parsed android Uri, and keeps a file name.
 */
package com.calnotec.esports.game_square.bean;

import android.net.Uri;
import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String uri;
    private String fileName;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public Uri getUri() {
        // A null value stays null; any other value is parsed again on each call.
        return uri == null ? null : Uri.parse(uri);
    }
}
