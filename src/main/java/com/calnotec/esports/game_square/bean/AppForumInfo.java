/*
 * Holds one forum post for display: author, text, images, topic, a preview list of replies, and
 * the current user's like and favorite state. The like state and the like count are the only
 * fields with setters.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;
import java.util.List;

public class AppForumInfo implements Serializable {
    private Integer forumId;
    private Integer isLiked;
    private Integer likedCount;
    private String userFaceImage;
    private String userName;
    private String createTime;
    private Integer userId;
    private String title;
    private String content;
    private String topicName;
    /**
     * Primitive int, so an unassigned app id reads as 0 rather than null, unlike the Integer ids
     * beside it.
     */
    private int appId;
    /**
     * Kept as a String, unlike the Integer reply count in AppForumReplyInfo, so any arithmetic on
     * it needs parsing first.
     */
    private String replyCount;
    private List<ImageInfo> images;
    private List<AppForumReplyInfo> replyList;
    private Integer isFavorites;

    public Integer getForumId() {
        return forumId;
    }

    /**
     * Neither setter updates the other field, so a caller changing the like state must adjust the
     * count itself, e.g. setIsLiked(1) together with setLikedCount(count + 1).
     */
    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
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

    public Integer getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getAppId() {
        return appId;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public List<AppForumReplyInfo> getReplyList() {
        return replyList;
    }

    public boolean isFavorites() {
        return isFavorites != null && isFavorites == 1;
    }

    /**
     * 当前用户是否已点赞
     */
    public boolean isLikek() {
        return isLiked != null && isLiked == 1;
    }
}
