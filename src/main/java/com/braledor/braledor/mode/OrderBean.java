/*
 * Holds one order with its single product, consignee and address. All values are read-only text,
 * filled from a reply.
 */
package com.braledor.braledor.mode;

/**
 * An order of green products. order_status is "0" unpaid, "1" paid, "2" complete.
 */
public class OrderBean {
    private String order_id;
    private String order_sn;
    /**
     * The status is text, so compare it with equals, for example "1".equals(getOrder_status()),
     * never with ==.
     */
    private String order_status;
    /**
     * The total comes from the reply as text and is never recomputed here from goods_price and
     * goods_number.
     */
    private String total_price;
    private String goods_name;
    private String goods_price;
    private String weight;
    private String goods_number;
    private String consignee;
    private String mobile;
    private String address;
    private String picture;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getWeight() {
        return weight;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getPicture() {
        return picture;
    }
}
