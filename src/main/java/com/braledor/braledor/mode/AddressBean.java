/*
 * Delivery address record with getters only; no code in the class sets its fields. It implements
 * Serializable so whole instances can be passed, for example in intent extras.
 */
package com.braledor.braledor.mode;

import java.io.Serializable;

/**
 * A delivery address. province, city and district are names, pid, cid and did their ids;
 * is_address is "0" for the default address.
 */
public class AddressBean implements Serializable {
    /**
     * Every field is a String, ids and flags included, so comparisons must use string values such
     * as "0".
     */
    private String address_id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String address;
    private String pid;
    private String cid;
    private String did;
    private String is_address;

    public String getAddress_id() {
        return address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getPid() {
        return pid;
    }

    public String getCid() {
        return cid;
    }

    public String getDid() {
        return did;
    }

    public String getIs_address() {
        return is_address;
    }
}
