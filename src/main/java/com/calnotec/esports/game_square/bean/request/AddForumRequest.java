/*
 * Carries a new forum post: an app id, user id, title and content, plus a list of files. The four
 * scalar fields carry @AutoField with their own names, while the file list carries none.
 */
package com.calnotec.esports.game_square.bean.request;

import com.belnorex.base.request.AutoField;
import com.belnorex.base.request.Request;
import java.io.File;
import java.util.List;

public class AddForumRequest extends Request {
    /**
     * Apart from appId, the file list is the only field with both a getter and a setter; it stays
     * null until setFile is called.
     */
    private List<File> file;
    @AutoField("appId")
    private Integer appId;
    @AutoField("userId")
    private Integer userId;
    @AutoField("content")
    private String content;
    @AutoField("title")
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
