/*
 * Carries a forum id that can only be read; no code here assigns it.
 */
package com.calnotec.esports.game_square.bean;

public class AddForumIdBean {

    private Integer forumId;

    public Integer getForumId() {
        return forumId;
    }
}
