/*
 * Holds one comment or liker of a feed post. It is Serializable, so it can be passed wherever
 * Serializable values are accepted. Setters for uid, nickname and head allow building one in code.
 */
package com.braledor.braledor.mode;

import java.io.Serializable;

/**
 * A comment on a post, or a liker. parent_uid is "0" for a top-level comment; a reply carries
 * the replied author's parent_* fields.
 */
public class CareComBean implements Serializable {
    private String uid;
    private String say_id;
    private String nickname;
    private String head;
    /**
     * Starts as "" rather than null, because there is no setter. A comment built in code therefore
     * reads empty text here instead of null.
     */
    private String token_http = "";
    private String comment_content;
    private String parent_uid;
    private String parent_nickname;
    private String parent_head;
    private String parent_token_http;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSay_id() {
        return say_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getComment_content() {
        return comment_content;
    }

    public String getParent_uid() {
        return parent_uid;
    }

    public String getParent_nickname() {
        return parent_nickname;
    }

    public String getParent_head() {
        return parent_head;
    }

    public String getParent_token_http() {
        return parent_token_http;
    }
}
