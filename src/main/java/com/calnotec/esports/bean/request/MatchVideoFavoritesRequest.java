package com.calnotec.esports.bean.request;

import com.belnorex.base.request.Request;
import java.io.Serializable;

public class MatchVideoFavoritesRequest extends Request {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
