package com.briteto.jyengine.bs.httpEntity;

/**
 * 会话下发的 TURN 服务器
 */
public class TurnEntity {
    private String turn_url;
    private String turn_user;
    private String turn_password;

    public String getTurn_url() {
        return turn_url;
    }

    public String getTurn_user() {
        return turn_user;
    }

    public String getTurn_password() {
        return turn_password;
    }
}
