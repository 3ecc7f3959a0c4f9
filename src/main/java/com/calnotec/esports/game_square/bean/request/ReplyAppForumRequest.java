/*
 * Request for a forum reply: the forum id, the user id, a separate replyUserId and the reply
 * content. All four are set through setters and none has a getter.
 */
package com.calnotec.esports.game_square.bean.request;

import java.io.Serializable;

public class ReplyAppForumRequest implements Serializable {
    private Integer forumId;
    private Integer userId;
    private Integer replyUserId;
    private String content;

    public void setForumId(Integer forumId) {
        this.forumId = forumId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
