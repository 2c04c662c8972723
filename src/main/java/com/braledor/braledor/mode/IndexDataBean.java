/*
 * Groups index data: a list of ListBean entries, a list of BannerBean entries and one TitleBean,
 * all behind getters only. Each reads null if never filled.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class IndexDataBean {

    private List<ListBean> list;
    private List<BannerBean> banner;
    private TitleBean title;


    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public TitleBean getTitle() {
        return title;
    }

    /**
     * Nested record for one title entry. All four fields are Strings, so site and is_show are
     * compared as text, for example is_show "1" in the sample.
     */
    public static class TitleBean {
        /**
         * title_id : 1
         * title : 订餐
         * site : 0
         * is_show : 1
         */

        private String title_id;
        private String title;
        private String site;
        private String is_show;

        public String getTitle_id() {
            return title_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSite() {
            return site;
        }

        public String getIs_show() {
            return is_show;
        }
    }


}
