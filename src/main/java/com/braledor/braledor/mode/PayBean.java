/*
 * Holds sign_id and travel_total_price as text. The fields are package-private, so same-package
 * code can read and write them directly.
 */
package com.braledor.braledor.mode;

public class PayBean {

    /**
     * sign_id : 97
     * travel_total_price : 17.8
     */

    String sign_id;
    String travel_total_price;


    public String getSign_id() {
        return sign_id;
    }


    public String getTravel_total_price() {
        return travel_total_price;
    }


}
