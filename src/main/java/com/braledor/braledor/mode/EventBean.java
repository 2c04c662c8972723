/*
 * Read-only record of one event: title, description, times, price, discount, sign-up state, share
 * link and a list of CommentBean. It has getters only and no setters or constructor. Each field
 * therefore keeps its Java default unless it is filled from outside this class.
 */
package com.braledor.braledor.mode;

import java.util.List;

/**
 * 活动详情
 */

public class EventBean {


    /**
     * travel_total_price :
     * is_overdue : 0
     * is_collect : 0
     * total_person : 10
     * total_comment : 0
     * travel_id : 1
     * theme_id : 1
     * travel_title : 饿死地方统统
     * picture
     * travel_desc : 2435345
     * travel_position_detail :
     * discount : 1折
     * travel_start : 1493181635
     * travel_end : 1493612620
     * travel_person : 10
     * travel_price : 12
     * sign : 0
     * comment : []
     */

    private String travel_total_price;
    /**
     * is_overdue, total_person and is_sign are ints that read 0 when unset. Every other field is a
     * String or a list and reads null.
     */
    private int is_overdue;
    private String is_collect;
    private int total_person;
    private String total_comment;
    private String travel_id;
    private String theme_id;
    private String travel_title;
    private String picture;
    private String travel_desc;
    private String travel_position_detail;
    private String discount;
    /**
     * travel_start and travel_end are digit text in the sample, so parse them before comparing.
     */
    private String travel_start;
    private String travel_end;
    /**
     * A String count, while total_person is an int. Nothing in this class relates the two.
     */
    private String travel_person;
    private String travel_price;
    private String sign;
    /**
     * share_url and sign_id are not among the sample keys listed above.
     */
    private String share_url;
    private List<CommentBean> comment;
    //* sign_id : 26
    private String sign_id;


    public String getSign_id() {return sign_id;}

    public String getTravel_total_price() {
        return travel_total_price;
    }


    /**
     * An int flag that defaults to 0. It is separate from the String field sign.
     */
    private int is_sign;
    public int getIs_sign() {
        return is_sign;
    }
    public String getShare_url() {
        return share_url;
    }
    public int getIs_overdue() {
        return is_overdue;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public String getTravel_title() {
        return travel_title;
    }

    public String getPicture() {
        return picture;
    }

    public String getTravel_desc() {
        return travel_desc;
    }

    public String getTravel_position_detail() {
        return travel_position_detail;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTravel_start() {
        return travel_start;
    }

    public String getTravel_end() {
        return travel_end;
    }

    public String getTravel_person() {
        return travel_person;
    }

    public String getTravel_price() {
        return travel_price;
    }

    public String getSign() {
        return sign;
    }

    public int getTotal_person() {
        return total_person;
    }

    public String getTotal_comment() {
        return total_comment;
    }

    public List<CommentBean> getComment() {
        return comment;
    }


}
