/*
 * Wraps one feed reply. The title entries reuse IndexDataBean.TitleBean and the posts are CareBean
 * items; both are filled from outside, since there are no setters.
 */
package com.braledor.braledor.mode;

import java.util.List;

/**
 * A page of the moments feed: the feed's title entries and its posts.
 */
public class CareBeanList {
    private List<IndexDataBean.TitleBean> title;
    private List<CareBean> list;

    public List<IndexDataBean.TitleBean> getTitle() {
        return title;
    }

    public List<CareBean> getList() {
        return list;
    }
}
