/*
 * Holds one travel record: id, title, picture, position, a countdown, a code, discount, number,
 * total price, sign time and start and end times. Each field has a plain getter and setter.
 * count_down is the only int, and every other field is a String that reads null when unset.
 */
package com.braledor.braledor.mode;

public class MessageBean {


    /**
     * travel_id : 43
     * picture
     * travel_title : 饿死地方统统
     * travel_position_detail :
     * count_down : 1146456
     * travel_code : 7357
     * discount : 9
     * number : 1
     * travel_total_price : 10.8
     * sign_time : 1492855606
     * travel_start : 1493181635
     * travel_end : 1493612620
     */

    private String travel_id;
    private String picture;
    private String travel_title;
    private String travel_position_detail;
    /**
     * Reads 0 when unset, so a real 0 cannot be told apart from an absent value.
     */
    private int count_down;
    private String travel_code;
    /**
     * discount and number are digit text in the sample, "9" and "1", so parse them before
     * arithmetic.
     */
    private String discount;
    private String number;
    /**
     * A decimal in text form, for example "10.8". Parsing it with BigDecimal keeps it exact, while
     * double may round it.
     */
    private String travel_total_price;
    /**
     * sign_time, travel_start and travel_end hold digit strings in the sample. Convert them before
     * comparing.
     */
    private String sign_time;
    private String travel_start;
    private String travel_end;

    public String getTravel_id() {
        return travel_id;
    }

    public void setTravel_id(String travel_id) {
        this.travel_id = travel_id;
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

    public String getTravel_position_detail() {
        return travel_position_detail;
    }

    public void setTravel_position_detail(String travel_position_detail) {
        this.travel_position_detail = travel_position_detail;
    }

    public int getCount_down() {
        return count_down;
    }

    /**
     * Stores the value as given. There is no range check, so negative values are kept.
     */
    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public String getTravel_code() {
        return travel_code;
    }

    public void setTravel_code(String travel_code) {
        this.travel_code = travel_code;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTravel_total_price() {
        return travel_total_price;
    }

    public void setTravel_total_price(String travel_total_price) {
        this.travel_total_price = travel_total_price;
    }

    public String getSign_time() {
        return sign_time;
    }

    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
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
}
