/*
 * Builds fixed lists of ResultItem values for screens to display. Every getter clears and refills
 * the same static list and then returns it, so a list obtained earlier changes whenever any getter
 * is called again. A caller that needs to keep a list should copy it. getNestedItems depends on
 * this, copying each image list before the next call overwrites it.
 */
package com.braledor.braledor.utils;

import com.braledor.braledor.R;
import com.braledor.braledor.mode.ResultItem;

import java.util.ArrayList;
import java.util.List;

public class TestDataProvider {
    /**
     * The single backing list returned by every getter. Its contents belong to whichever getter
     * ran last.
     */
    private static List<ResultItem> items = new ArrayList<>();

    /**
     * Five entries, read at indexes 0 to 4 by getImageItems, whose loop bound must not exceed this
     * length.
     */
    public static String[] imageUrls = {
        "http://www.j0531.com/UploadFile/house/2011/10-24/201110241141175377569.JPG",
        "http://p1.so.qhmsg.com/bdr/_240_/t01d2e70fbb388195cb.jpg",
        "http://p2.so.qhmsg.com/bdr/_240_/t017350659569cb8aa2.jpg",
        "http://p2.so.qhmsg.com/bdr/_240_/t01509c3230c163f1a2.jpg",
        "http://p2.so.qhmsg.com/bdr/_240_/t0107e1cba37755d2e7.jpg",
    };


    /**
     * Five items with index-suffixed names and types alternating 0, 1, 0, 1, 0; each carries the
     * URL at the same index.
     */
    public static List<ResultItem> getImageItems() {
        items.clear();
        for (int i = 0; i < 5; i++) {
            ResultItem item = new ResultItem();
            item.addValue("name", "测试" + i);
            item.addValue("type", i%2);
            item.addValue("img_url", imageUrls[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * Eight items, all of type 1 and without images.
     */
    public static List<ResultItem> getTestItems() {
        items.clear();
        for (int i = 0; i < 8; i++) {
            ResultItem item = new ResultItem();
            item.addValue("name", "测试" + i);
            item.addValue("type", 1);
            items.add(item);
        }
        return items;
    }

    /**
     * Eight items, all of type 0.
     */
    public static List<ResultItem> getPlainItems() {
        items.clear();
        for (int i = 0; i < 8; i++) {
            ResultItem item = new ResultItem();
            item.addValue("name", "测试" + i);
            item.addValue("type", 0);
            items.add(item);
        }
        return items;
    }

    /**
     * Three items whose types alternate 0, 1, 0.
     */
    public static List<ResultItem> getConvertItems() {
        items.clear();
        for (int i = 0; i < 3; i++) {
            ResultItem item = new ResultItem();
            item.addValue("name", "变换" + i);
            item.addValue("type", i%2);
            items.add(item);
        }
        return items;
    }

    /**
     * Builds three items, each holding a "list" of five image items, and returns the shared list
     * refilled with them.
     */
    public static List<ResultItem> getNestedItems() {
        // getImageItems() clears and refills items itself, so each nested value is a copy and the
        // entries are gathered apart until the loop ends.
        List<ResultItem> nested = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ResultItem item = new ResultItem();
            item.addValue("name", "测试" + i);
            item.addValue("list", new ArrayList<>(getImageItems()));
            nested.add(item);
        }
        items.clear();
        items.addAll(nested);
        return items;
    }

    /**
     * Six menu entries in display order, each with a name and a drawable resource id stored under
     * "icon".
     */
    public static List<ResultItem> getMineMenuItems() {
        items.clear();
        ResultItem item = new ResultItem();
        item.addValue("name", "我的消息");
        item.addValue("icon", R.drawable.icon_mymessage);
        items.add(item);

        ResultItem item2 = new ResultItem();
        item2.addValue("name", "我的说说");
        item2.addValue("icon", R.drawable.icon_myshuoshuo);
        items.add(item2);

        ResultItem item3 = new ResultItem();
        item3.addValue("name", "我的报名");
        item3.addValue("icon", R.drawable.icon_mysign);
        items.add(item3);

        ResultItem item4 = new ResultItem();
        item4.addValue("name", "我的订单");
        item4.addValue("icon", R.drawable.icon_myorder);
        items.add(item4);

        ResultItem item5 = new ResultItem();
        item5.addValue("name", "我的收藏");
        item5.addValue("icon", R.drawable.icon_mycollection);
        items.add(item5);

        ResultItem item6 = new ResultItem();
        item6.addValue("name", "设置");
        item6.addValue("icon", R.drawable.icon_mysetup);
        items.add(item6);
        return items;
    }
}
