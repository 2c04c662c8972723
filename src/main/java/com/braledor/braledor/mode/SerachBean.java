/*
 * Holds one result with a title and four id fields, all Strings behind getters only. Any id that
 * was never filled reads as null.
 */
package com.braledor.braledor.mode;

public class SerachBean {
    private String theme_id;
    private String farm_id;
    private String gid;
    private String title;
    private String travel_id;

    public String getTheme_id() {
        return theme_id;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public String getGid() {
        return gid;
    }

    public String getTitle() {
        return title;
    }

    public String getTravel_id() {
        return travel_id;
    }
}
