/*
 * Pairs taste_id with its label text, both Strings behind plain getters and setters. Either reads
 * null until it is set.
 */
package com.braledor.braledor.mode;

public class TasteBean {
    /**
     * taste_id : 1
     * taste : 微辣
     */

    private String taste;
    private String taste_id;

    public String getTaste() {
        return taste;
    }

    public String getTaste_id() {
        return taste_id;
    }

    public void setTaste(String taste) {
        this.taste = taste;
    }

    public void setTaste_id(String taste_id) {
        this.taste_id = taste_id;
    }

}
