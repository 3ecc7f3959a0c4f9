/*
 * Request that adds one participant to a match, with the match and user ids plus character id,
 * nickname, name, QQ and mobile. It has no getters, so the private fields can only be reached
 * through reflection, for example by a serializer.
 */
package com.calnotec.esports.bean.request;

import java.io.Serializable;

public class AddMatchPersonnelRequest implements Serializable {
    /**
     * matchId and userId are Integers and stay null until they are set.
     */
    private Integer matchId;
    private String characterId;
    private String nickName;
    private String name;
    private String qq;
    private String mobile;
    private Integer userId;

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

}
