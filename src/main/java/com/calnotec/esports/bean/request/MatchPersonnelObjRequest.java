/*
 * Mutable team-member record that fills the persionnels list of AddMatchTeamRequest. Every field
 * has a getter and a setter except faceImage, which can only be set. Because uri is transient,
 * Java serialization drops it, and after a round trip getUri returns null while the String fields
 * are kept.
 */
package com.calnotec.esports.bean.request;

import android.net.Uri;
import java.io.Serializable;

/**
 * 参赛队员信息. uri 是本地选取的头像, 只在本机使用, 不随请求发送(上传后的地址在 faceImage)
 */
public class MatchPersonnelObjRequest implements Serializable {
    private transient Uri uri;
    private String nickName;
    private String characterId;
    private String name;
    private String mobile;
    private String qq;
    private String faceImage;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCharacterId() {
        return characterId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    /**
     * faceImage has no getter, so a value stored here cannot be read back through this class.
     */
    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

}
