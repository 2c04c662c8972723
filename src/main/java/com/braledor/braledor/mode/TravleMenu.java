/*
 * Pairs travel_type_id with its travel_sign label, both text, behind getters only. The
 * package-private fields can also be set from the same package.
 */
package com.braledor.braledor.mode;

public class TravleMenu {
    /**
     * travel_sign : 自助旅行
     * travel_type_id : 1
     */

    String travel_sign;
    String travel_type_id;

    public String getTravel_sign() {
        return travel_sign;
    }

    public String getTravel_type_id() {
        return travel_type_id;
    }


}
