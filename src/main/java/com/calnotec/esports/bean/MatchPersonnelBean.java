/*
 * Participant entry holding a creation time, a name, the creating user's id and a face image, all
 * as strings. Nothing in the class assigns them, so they stay null until set from outside.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MatchPersonnelBean implements Serializable {
    private String createTime;
    private String name;
    private String createUserId;
    private String faceImage;

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getFaceImage() {
        return faceImage;
    }

}
