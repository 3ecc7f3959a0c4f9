/*
 * Holds one row of a liked-post listing: who liked the post and when, plus the post's own title,
 * content, images and author face image. No code here assigns any field, so every getter returns
 * whatever was written into the object from outside, or null.
 */
package com.calnotec.esports.game_square.bean;

import java.io.Serializable;
import java.util.List;

public class AppForumByReLikedListInfo implements Serializable {
    private Integer forumId;
    private String likedFaceImage;
    private String likedNickName;
    private String likedCreateTime;
    private Integer likedUserId;
    private String title;
    private String content;
    private List<ImageInfo> images;
    private String userFaceImage;

    public Integer getForumId() {
        return forumId;
    }

    public String getLikedFaceImage() {
        return likedFaceImage;
    }

    public String getLikedNickName() {
        return likedNickName;
    }

    public String getLikedCreateTime() {
        return likedCreateTime;
    }

    public Integer getLikedUserId() {
        return likedUserId;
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
