/*
 * Event with an optional forum id; the no-argument constructor leaves the id null.
 */
package com.calnotec.esports.event;

public class GetFocusAppForumListEvent {
    private Integer forumId;

    public GetFocusAppForumListEvent() {
    }

    public GetFocusAppForumListEvent(Integer forumId) {
        this.forumId = forumId;
    }


    public Integer getForumId() {
        return forumId;
    }

}
