/*
 * Holds one feed post as read from a reply, with its pictures and comments nested inside. Most
 * fields are read-only. The like fields, the comment count and the comment list have setters, so a
 * screen can update a post in place after a like or a comment without reloading the feed.
 */
package com.braledor.braledor.mode;

import java.util.List;

/**
 * A post of the moments feed. thumb_up_ok is the like count as text, thumbs the likers'
 * nicknames, is_thumb "0" when the user likes it; say_time is "yyyy-MM-dd HH:mm:ss".
 */
public class CareBean {
    private String say_id;
    private String uid;
    private String nickname;
    private String head;
    private String token_http;
    private String say_content;
    private String say_time;
    private String share_url;
    /**
     * The count is text, so changing it means parsing, adjusting and storing new text; for example
     * "4" becomes "5" after one more like.
     */
    private String thumb_up_ok;
    private String thumbs;
    private String is_thumb;
    /**
     * The count is an int and is held apart from the comment list, so whoever changes one has to
     * keep the other in step.
     */
    private int comment_num;
    /**
     * Stays null when the reply omits it, so iterating over it needs a null check.
     */
    private List<PictureBean> picture;
    private List<CareComBean> comment;

    public String getSay_id() {
        return say_id;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public String getToken_http() {
        return token_http;
    }

    public String getSay_content() {
        return say_content;
    }

    public String getSay_time() {
        return say_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getThumb_up_ok() {
        return thumb_up_ok;
    }

    public void setThumb_up_ok(String thumb_up_ok) {
        this.thumb_up_ok = thumb_up_ok;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getIs_thumb() {
        return is_thumb;
    }

    public void setIs_thumb(String is_thumb) {
        this.is_thumb = is_thumb;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<PictureBean> getPicture() {
        return picture;
    }

    public List<CareComBean> getComment() {
        return comment;
    }

    public void setComment(List<CareComBean> comment) {
        this.comment = comment;
    }

    /**
     * A picture of a post: its path and its size in pixels.
     */
    public static class PictureBean {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
