/*
 * Holds one list entry with travel_* and farm_* fields side by side, plus a list of ImgBean
 * records that repeat the same fields and add a single img. Every field is read through getters.
 * Only ImgBean's theme_id has a setter.
 */
package com.braledor.braledor.mode;

import java.util.List;

public class ListBean {
    private String is_more;
    private String pic_id;
    private String theme_id;
    private List<ImgBean> img;
    private String theme;
    private String sign;
    /**
     * Defaults to "0km", and distance defaults to "". Both getters therefore return non-null text
     * when these fields are never filled, while the other Strings read null.
     */
    private String discount = "0km";
    private String distance = "";

    /**
     * Declared above its field. Java allows this because fields are members, not locals.
     */
    public String getTravel_id() {
        return travel_id;
    }

    /**
     * travel_type_id and picture_type_id are kept as raw text ids, and nothing here maps them to
     * anything.
     */
    private String travel_id;
    private String travel_type_id;
    private String picture_type_id;
    private String travel_title;
    private String picture;
    private String travel_position_detail;
    private String travel_start;
    private String travel_end;

    /**
     * The farm fields share one record with the travel fields. Any of them left unfilled reads as
     * null.
     */
    private String farm_id;
    private String farm_name;
    private String farm_detail_position;

    public String getTravel_type_id() {
        return travel_type_id;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public String getPic_id() {
        return pic_id;
    }

    public String getTheme() {
        return theme;
    }

    public String getIs_more() {
        return is_more;
    }

    public String getTravel_title() {
        return travel_title;
    }

    public String getPicture() {
        return picture;
    }

    public String getPicture_type_id() {
        return picture_type_id;
    }

    public String getTravel_position_detail() {
        return travel_position_detail;
    }

    public String getSign() {
        return sign;
    }
    public String getDiscount() {
        return discount;
    }

    public String getTravel_start() {
        return travel_start;
    }

    public String getTravel_end() {
        return travel_end;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public String getDistance() {
        return distance;
    }

    public String getFarm_id() {
        return farm_id;
    }

    public String getFarm_name() {
        return farm_name;
    }

    public String getFarm_detail_position() {
        return farm_detail_position;
    }

    /**
     * Nested record with the outer fields plus img. Unlike the outer class, its discount has no
     * default, so it reads null when unset.
     */
    public static class ImgBean {
        /**
         * pic_id : 1
         * img
         * travel_id : 1
         * travel_title : 云南一姻缘之旅
         */
        private String pic_id;
        private String theme_id;
        private String theme;
        private String sign;
        private String is_more;
        private String travel_id;
        private String travel_type_id;
        private String picture_type_id;
        private String travel_title;
        /**
         * A single String here, while the outer class's img is a list of these records.
         */
        private String img;
        private String picture;
        /**
         * Defaults to "" like the outer distance, so getDistance returns non-null text unless the
         * field is filled with null from outside.
         */
        private String distance = "";
        private String travel_position_detail;

        private String travel_start;
        private String travel_end;
        private String discount;
        private String farm_id;
        private String farm_name;
        private String farm_detail_position;

        public String getDistance() {
            return distance;
        }


        public String getTravel_id() {
            return travel_id;
        }
        public String getTravel_type_id() {
            return travel_type_id;
        }

        public String getTheme_id() {
            return theme_id;
        }

        /**
         * The only setter in ListBean or ImgBean. Every other field is read-only through these
         * classes.
         */
        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getPic_id() {
            return pic_id;
        }

        public String getSign() {
            return sign;
        }

        public String getTheme() {
            return theme;
        }

        public String getIs_more() {
            return is_more;
        }

        public String getTravel_title() {
            return travel_title;
        }

        public String getImg() {
            return img;
        }
        public String getPicture() {
            return picture;
        }
        public String getPicture_type_id() {
            return picture_type_id;
        }

        public String getTravel_position_detail() {
            return travel_position_detail;
        }
        public String getDiscount() {
            return discount;
        }

        public String getTravel_start() {
            return travel_start;
        }

        public String getTravel_end() {
            return travel_end;
        }
        public String getFarm_id() {
            return farm_id;
        }

        public String getFarm_name() {
            return farm_name;
        }

        public String getFarm_detail_position() {
            return farm_detail_position;
        }
    }
}
