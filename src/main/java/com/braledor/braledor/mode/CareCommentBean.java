/*
 * Holds the comments on one post: an id, a comment count and two lists of CareComBean records,
 * comment_user and comment_parent_user. Each field has a getter and a setter and nothing else.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class CareCommentBean {

    /**
     * say_id : 1
     * comment_total : 8
     * comment_user : [{"uid","nickname","type","username","content","time","img"}]
     * comment_parent_user : [{"uid","nickname","type","username","content","time","img"}]
     */

    private String say_id;
    /**
     * Stored on its own and never derived from either list, so it can differ from their sizes. It
     * reads 0 when unset.
     */
    private int comment_total;
    /**
     * Null until set. The setter keeps the caller's list itself, so later edits to that list show
     * through the getter.
     */
    private List<CareComBean> comment_user;
    private List<CareComBean> comment_parent_user;

    public String getSay_id() {
        return say_id;
    }

    public void setSay_id(String say_id) {
        this.say_id = say_id;
    }

    public int getComment_total() {
        return comment_total;
    }

    public void setComment_total(int comment_total) {
        this.comment_total = comment_total;
    }

    public List<CareComBean> getComment_user() {
        return comment_user;
    }

    public void setComment_user(List<CareComBean> comment_user) {
        this.comment_user = comment_user;
    }

    public List<CareComBean> getComment_parent_user() {
        return comment_parent_user;
    }

    public void setComment_parent_user(List<CareComBean> comment_parent_user) {
        this.comment_parent_user = comment_parent_user;
    }
}
