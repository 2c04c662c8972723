/*
 * Holds the green-product tab as read from a reply: a list of categories, each with its colour,
 * icon and a short list of products. A separate Serializable detail type describes one product
 * with its specifications, stock, farm and comments. All classes expose getters only, so the data
 * is filled from outside, such as by Gson, and screens only read it.
 */
package com.braledor.braledor.mode;

import java.io.Serializable;
import java.util.List;

/**
 * The green-product tab: product categories, each with some of its products. GreenDetailsBean is
 * one product's detail.
 */
public class GreenBean {
    /**
     * Stays null when the reply has no list field; categories keep the order of the reply, since
     * nothing here sorts them.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A category: its title (type), colour "#RRGGBB", icon path, id (tid) and products.
     */
    public static class ListBean {
        private String type;
        /**
         * Text in "#RRGGBB" form suits Color.parseColor, which throws IllegalArgumentException on
         * an empty or malformed value.
         */
        private String color;
        private String icon;
        private String tid;
        /**
         * Holds only some of the category's products, as listed in the reply; it is null when the
         * reply omits it.
         */
        private List<ListGreenBean> list;

        public String getType() {
            return type;
        }

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getTid() {
            return tid;
        }

        public List<ListGreenBean> getList() {
            return list;
        }

        /**
         * A product in a list: id, name, price, weight in grams, picture path and colour.
         */
        public static class ListGreenBean {
            private String gid;
            private String goods_name;
            /**
             * The price and weight are text, so any arithmetic needs parsing first; for example
             * "12.5" parsed and multiplied by 2 gives 25.0.
             */
            private String goods_price;
            private String weight;
            private String thumb;
            /**
             * A product carries its own colour text, separate from its category's colour.
             */
            private String color;

            public String getGid() {
                return gid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getWeight() {
                return weight;
            }

            public String getThumb() {
                return thumb;
            }

            public String getColor() {
                return color;
            }
        }
    }

    /**
     * A product's detail. goods_price and maxbuy are numbers as text, remain the stock; good_desc
     * is the URL of the description page; pec1..pec3 the specification texts.
     */
    public static class GreenDetailsBean implements Serializable {
        private String is_collect;
        private String goods_name;
        private String share_url;
        private String weight;
        /**
         * The price is text here as well; parse it before computing a total.
         */
        private String goods_price;
        private String browse;
        private String like;
        private String pec1;
        private String pec2;
        private String pec3;
        private String total_comment;
        private String good_desc;
        private String farm_name;
        private String farm_id;
        private String picture;
        private String spec;
        /**
         * maxbuy is text while remain is an int, so comparing them requires parsing maxbuy first;
         * for example "5" parses to 5.
         */
        private String maxbuy;
        /**
         * An int, so when the reply omits it Gson leaves the default 0 instead of null.
         */
        private int remain;
        /**
         * CommentBean is itself Serializable, so the whole detail serializes as long as the list
         * implementation does too.
         */
        private List<CommentBean> comment;

        public String getIs_collect() {
            return is_collect;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getWeight() {
            return weight;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getBrowse() {
            return browse;
        }

        public String getLike() {
            return like;
        }

        public String getPec1() {
            return pec1;
        }

        public String getPec2() {
            return pec2;
        }

        public String getPec3() {
            return pec3;
        }

        public String getTotal_comment() {
            return total_comment;
        }

        public String getGood_desc() {
            return good_desc;
        }

        public String getFarm_name() {
            return farm_name;
        }

        public String getFarm_id() {
            return farm_id;
        }

        public String getPicture() {
            return picture;
        }

        public String getSpec() {
            return spec;
        }

        public String getMaxbuy() {
            return maxbuy;
        }

        public int getRemain() {
            return remain;
        }

        public List<CommentBean> getComment() {
            return comment;
        }
    }
}
