/*
 * Holds one reply under a forum post: the replying user's id, name, face image, text and time, the
 * post id, and a second user id and name under the reply prefix. Every field here is read-only.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;

public class AppForumReplyInfo implements Serializable {
    /**
     * Integer, so a missing count reads as null, and unboxing it into an int would throw.
     */
    private Integer replyCount;
    private Integer userId;
    private Integer forumId;
    private String userFaceImage;
    private String userName;
    private String createTime;
    private String content;
    private Integer replyUserId;
    private String replyUserName;

    public Integer getReplyCount() {
        return replyCount;
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getForumId() {
        return forumId;
    }

    public String getUserFaceImage() {
        return userFaceImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

}
