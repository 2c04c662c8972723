/*
 * Wraps a list of CareBean entries behind one getter and one setter. The list is null until it is
 * set.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class MyCare {

    private List<CareBean> list;


    public List<CareBean> getList() {
        return list;
    }

    public void setList(List<CareBean> list) {
        this.list = list;
    }
}
