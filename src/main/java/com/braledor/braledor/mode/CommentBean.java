/*
 * Holds one comment and is Serializable. Setters for name, content, time and head allow building
 * one in code. token_http has no setter, so in a comment built that way it stays null, and the
 * head fallback then has nothing to fall back to.
 */
package com.braledor.braledor.mode;

import java.io.Serializable;

/**
 * A comment on a travel, farm or product. time is "yyyy-MM-dd HH:mm:ss"; the avatar is head, or
 * token_http when head is empty.
 */
public class CommentBean implements Serializable {
    private String cname;
    private String comment_content;
    private String time;
    private String head;
    private String token_http;

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getToken_http() {
        return token_http;
    }
}
