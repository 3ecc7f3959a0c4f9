/*
 * Adds user, app, my-forum and status filters to the inherited paging fields. Each is a boxed
 * Integer that stays null until its setter runs, and passing null clears it again.
 */
package com.calnotec.esports.game_square.bean.request;

import com.calnotec.esports.bean.request.base.PageRequest;

public class AppForumRequest extends PageRequest {
    private Integer userId;
    private Integer appId;
    private Integer myForum;
    private Integer status;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public void setMyForum(Integer myForum) {
        this.myForum = myForum;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
