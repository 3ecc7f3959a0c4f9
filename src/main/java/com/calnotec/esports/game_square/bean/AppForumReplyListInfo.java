/*
 * Combines a reply with the post it belongs to. The reply-prefixed fields describe the replying
 * user and their text, while title, content, images and userFaceImage describe the post. No field
 * has a setter.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;
import java.util.List;

public class AppForumReplyListInfo implements Serializable {
    private String replyUserName;
    /**
     * Three separate ids are carried: this parent id, forumId and replyForumId. Each is an Integer
     * and may be null independently of the others.
     */
    private Integer replyForumParentId;
    private Integer forumId;
    private Integer replyForumId;
    private Integer replyUserId;
    private String replyUserFaceImage;
    private String replyCreateTime;
    private String replyUserContent;
    private String title;
    private String content;
    /**
     * Uses the same ImageInfo element type as the images list in AppForumInfo.
     */
    private List<ImageInfo> images;
    private String userFaceImage;

    public String getReplyUserName() {
        return replyUserName;
    }

    public Integer getReplyForumParentId() {
        return replyForumParentId;
    }

    public Integer getForumId() {
        return forumId;
    }

    public Integer getReplyForumId() {
        return replyForumId;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserFaceImage() {
        return replyUserFaceImage;
    }

    public String getReplyCreateTime() {
        return replyCreateTime;
    }

    public String getReplyUserContent() {
        return replyUserContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getUserFaceImage() {
        return userFaceImage;
    }

}
