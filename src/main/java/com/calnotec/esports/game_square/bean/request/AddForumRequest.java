package com.calnotec.esports.game_square.bean.request;

import com.belnorex.base.request.Request;
import java.io.File;
import java.io.Serializable;
import java.util.List;

public class AddForumRequest extends Request {
    private List<File> file;
    private Integer appId;
    private Integer userId;
    private String content;
    private String title;

    public List<File> getFile() {
        return file;
    }

    public void setFile(List<File> file) {
        this.file = file;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
