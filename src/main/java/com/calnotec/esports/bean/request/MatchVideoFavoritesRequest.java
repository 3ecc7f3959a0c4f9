/*
 * Request built on the library's Request base that adds one nullable Integer video id with a
 * getter and setter.
 */
package com.calnotec.esports.bean.request;

import com.belnorex.base.request.Request;

public class MatchVideoFavoritesRequest extends Request {
    private Integer videoId;

    public Integer getVideoId() {
        return videoId;
    }

    public void setVideoId(Integer videoId) {
        this.videoId = videoId;
    }

}
