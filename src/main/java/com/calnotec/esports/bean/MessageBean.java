/*
 * Read-only message record with its content text and a creation time kept as an unparsed String.
 */
package com.calnotec.esports.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

}
