/*
 * Holds the detail view of one post: author fields, content, thumb and collect flags, and three
 * lists for pictures, comments and thumbs. comment_num is the only int. Every other scalar is a
 * String, so flags and times must be compared or parsed as text. Getters and setters only pass
 * values through.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class CareDetailBean {


    /**
     * share_url
     * comment_num : 9
     * say_id : 125
     * uid : 641
     * nickname
     * head :
     * token_http
     * say_content
     * say_time : 1492928816
     * thumb_up_ok : 1
     * theme_id : 3
     * is_collect : 0
     * is_thumb :
     * picture : [{"pic_id","picture"}]
     * comment : [{"uid","nickname","type","username","content","time","img"}]
     * thumb : [{"uid","nickname","type","username","content","time","img"}]
     */

    private int comment_num;
    /**
     * String fields here read null when never filled, so null-check them before use, for example
     * before comparing a flag to "1".
     */
    private String token_http;
    private String say_content;
    /**
     * Text, not a number. The sample holds digits only, so parse it before doing any arithmetic or
     * ordering.
     */
    private String say_time;
    private String theme_id;
    private String is_collect;
    private String share_url;
    private String say_id;
    private String uid;
    private String nickname;
    private String head;
    /**
     * thumb_up_ok, is_collect and is_thumb are text flags. The sample shows "1", "0" and an empty
     * is_thumb, so a check must handle "" and null as well as the digit strings.
     */
    private String thumb_up_ok;
    private String is_thumb;

    /**
     * There is only this getter and no setter, so share_url stays null unless it is filled from
     * outside this class.
     */
    public String getShare_url() {
        return share_url;
    }



    /**
     * Reuses the picture type nested in CareBean instead of declaring its own.
     */
    private List<CareBean.PictureBean> picture;
    /**
     * comment and thumb share the CareComBean type, and the sample lists the same seven keys for
     * both.
     */
    private List<CareComBean> comment;
    private List<CareComBean> thumb;


    /**
     * Returns the stored count as is. Nothing checks it against the size of the comment list.
     */
    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getSay_id() {
        return say_id;
    }

    public void setSay_id(String say_id) {
        this.say_id = say_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public void setToken_http(String token_http) {
        this.token_http = token_http;
    }

    public String getSay_content() {
        return say_content;
    }

    public void setSay_content(String say_content) {
        this.say_content = say_content;
    }

    public String getSay_time() {
        return say_time;
    }

    public void setSay_time(String say_time) {
        this.say_time = say_time;
    }

    public String getThumb_up_ok() {
        return thumb_up_ok;
    }

    public void setThumb_up_ok(String thumb_up_ok) {
        this.thumb_up_ok = thumb_up_ok;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_thumb() {
        return is_thumb;
    }

    public void setIs_thumb(String is_thumb) {
        this.is_thumb = is_thumb;
    }

    public List<CareBean.PictureBean> getPicture() {
        return picture;
    }

    public void setPicture(List<CareBean.PictureBean> picture) {
        this.picture = picture;
    }

    public List<CareComBean> getComment() {
        return comment;
    }

    public void setComment(List<CareComBean> comment) {
        this.comment = comment;
    }

    public List<CareComBean> getThumb() {
        return thumb;
    }

    public void setThumb(List<CareComBean> thumb) {
        this.thumb = thumb;
    }
}
