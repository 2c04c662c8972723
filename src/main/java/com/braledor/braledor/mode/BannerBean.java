/*
 * Holds one home banner as read from a reply. There are only getters, so the fields are filled
 * from outside, such as by Gson.
 */
package com.braledor.braledor.mode;

/**
 * A home banner: its picture path, the page it opens and that page's title.
 */
public class BannerBean {
    private String banner_name;
    private String banner_address;
    private String banner_picture;

    public String getBanner_name() {
        return banner_name;
    }

    public String getBanner_address() {
        return banner_address;
    }

    public String getBanner_picture() {
        return banner_picture;
    }
}
