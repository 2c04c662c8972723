/*
 * Holds one farm's details: name, description, position, opening times, phone, counters,
 * coordinates and a list of CommentBean. Every scalar field is a String, including numeric ones
 * such as browse, sign and the coordinates, so callers parse them as needed. Most fields have a
 * getter and a setter. is_collect, share_url, latitude and longitude have getters only.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class FarmBean {

    /**
     * is_collect : 0
     * total_comment : 0
     * farm_id : 125
     * farm_name : 第二版app测试农场
     * picture
     * farm_desc : 哈哈哈哈哈
     * farm_detail_position :
     * farm_start_time : 1492149600
     * farm_end_time : 1492185000
     * farm_phone
     * sign : 4
     * browse : 17
     * distance : 0km
     * theme_active : 官方活动
     * farm_product : 果蔬，鸡肉
     * comment : []
     */

    private String is_collect;
    /**
     * Text, not an int. A value such as "0" must be parsed before arithmetic.
     */
    private String total_comment;
    private String farm_id;
    private String farm_name;
    private String picture;
    private String farm_desc;
    private String farm_detail_position;
    /**
     * The start and end times are digit strings in the sample. Convert them before comparing them
     * or doing arithmetic.
     */
    private String farm_start_time;
    private String farm_end_time;
    private String farm_phone;
    /**
     * sign and browse hold digit text, for example "4" and "17" in the sample, so Integer.parseInt
     * is needed before adding to them.
     */
    private String sign;
    private String browse;
    /**
     * Carries its unit, as in the sample "0km". Display it as is, but strip the suffix before any
     * numeric use.
     */
    private String distance;
    private String theme_active;
    private String farm_product;
    /**
     * Both coordinates have no setter and read null unless filled from outside. Check for null,
     * then parse with Double.parseDouble before any map use.
     */
    private String latitude;
    private String longitude;
    private String share_url;

    /**
     * Getter only. share_url stays null unless it is filled from outside this class.
     */
    public String getShare_url() {
        return share_url;
    }

    /**
     * Null until setComment runs or it is filled from outside. The sample shows it can also arrive
     * as an empty list.
     */
    private List<CommentBean> comment;

    public String getIs_collect() {
        return is_collect;
    }

    public String getTotal_comment() {
        return total_comment;
    }

    public void setTotal_comment(String total_comment) {
        this.total_comment = total_comment;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public void setFarm_id(String farm_id) {
        this.farm_id = farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public void setFarm_name(String farm_name) {
        this.farm_name = farm_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getFarm_desc() {
        return farm_desc;
    }

    public void setFarm_desc(String farm_desc) {
        this.farm_desc = farm_desc;
    }

    public String getFarm_detail_position() {
        return farm_detail_position;
    }

    public void setFarm_detail_position(String farm_detail_position) {
        this.farm_detail_position = farm_detail_position;
    }

    public String getFarm_start_time() {
        return farm_start_time;
    }

    public void setFarm_start_time(String farm_start_time) {
        this.farm_start_time = farm_start_time;
    }

    public String getFarm_end_time() {
        return farm_end_time;
    }

    public void setFarm_end_time(String farm_end_time) {
        this.farm_end_time = farm_end_time;
    }

    public String getFarm_phone() {
        return farm_phone;
    }

    public void setFarm_phone(String farm_phone) {
        this.farm_phone = farm_phone;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTheme_active() {
        return theme_active;
    }

    public void setTheme_active(String theme_active) {
        this.theme_active = theme_active;
    }

    public String getFarm_product() {
        return farm_product;
    }

    public void setFarm_product(String farm_product) {
        this.farm_product = farm_product;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
