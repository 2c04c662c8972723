/*
 * Holds travel, farm and theme fields for one entry, plus a list of EventBean records. Every
 * scalar field is a String. Most have getters and setters, while distance, latitude and longitude
 * have getters only.
 */
package com.braledor.braledor.mode;

import java.util.List;

/**
 * 线下活动实体类
 */

public class TravelBean {


    private String theme_id;
    private String travel_id;
    private String travel_type_id;
    private String travel_title;
    private String picture;
    private String travel_position_detail;
    private String discount;
    /**
     * travel_start and travel_end are text, so parse them before comparing or ordering.
     */
    private String travel_start;
    private String sign;
    private String travel_end;
    /**
     * Defaults to "0km" and has no setter. getDistance returns that text unless the field is
     * filled from outside.
     */
    private String distance = "0km";
    private String theme;
    private String farm_id;
    private String farm_name;
    private String farm_detail_position;
    /**
     * latitude and longitude have no default and no setter, so they read null unless filled from
     * outside. Check for null before parsing them to numbers.
     */
    private String latitude;
    private String longitude;

    /**
     * Package-private, so same-package code can reach it directly as well as through getList and
     * setList.
     */
    List<EventBean> list;

    public List<EventBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getList.
     */
    public void setList(List<EventBean> list) {
        this.list = list;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getTravel_position_detail() {
        return travel_position_detail;
    }

    public void setTravel_position_detail(String travel_position_detail) {
        this.travel_position_detail = travel_position_detail;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public void setTravel_id(String travel_id) {
        this.travel_id = travel_id;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTravel_type_id() {
        return travel_type_id;
    }

    public void setTravel_type_id(String travel_type_id) {
        this.travel_type_id = travel_type_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTravel_title() {
        return travel_title;
    }

    public void setTravel_title(String travel_title) {
        this.travel_title = travel_title;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTravel_start() {
        return travel_start;
    }

    public void setTravel_start(String travel_start) {
        this.travel_start = travel_start;
    }

    public String getTravel_end() {
        return travel_end;
    }

    public void setTravel_end(String travel_end) {
        this.travel_end = travel_end;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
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

    public String getFarm_detail_position() {
        return farm_detail_position;
    }

    public void setFarm_detail_position(String farm_detail_position) {
        this.farm_detail_position = farm_detail_position;
    }
}
