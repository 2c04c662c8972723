/*
 * Holds one region entry as an id and a name, the same shape at each level.
 */
package com.braledor.braledor.mode;

/**
 * A province, city or district: its id and name.
 */
public class RecordsBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
