/*
 * Builds lists of ResultItem sample rows, each filled with "name" plus a "type", "img_url", "icon"
 * or nested "list" value. Every getter clears and refills the one static mItems list and returns
 * that same list. A list obtained earlier therefore switches to the newest rows on any later call,
 * and callers holding it see the change.
 */
package com.braledor.braledor.utils;

import com.braledor.braledor.R;
import com.braledor.braledor.mode.ResultItem;

import java.util.ArrayList;
import java.util.List;

public class TestData {
    /**
     * Holds five entries, matching the five passes in getmItems that index it by i.
     */
    public static String urls[] = {
            "http://www.j0531.com/UploadFile/house/2011/10-24/201110241141175377569.JPG",
            "http://p1.so.qhmsg.com/bdr/_240_/t01d2e70fbb388195cb.jpg",
            "http://p2.so.qhmsg.com/bdr/_240_/t017350659569cb8aa2.jpg",
            "http://p2.so.qhmsg.com/bdr/_240_/t01509c3230c163f1a2.jpg",
            "http://p2.so.qhmsg.com/bdr/_240_/t0107e1cba37755d2e7.jpg",


    };

    private static List<ResultItem> mItems = new ArrayList<>();


    public static List<ResultItem> getmItems() {

        mItems.clear();
        // i runs 0 to 4, keeping urls[i] in range, and i % 2 alternates type 0, 1, 0, 1, 0.
        for (int i = 0; i < 5; i++) {
            ResultItem re = new ResultItem();
            re.addValue("name", "测试" + i);
            re.addValue("type", i % 2);
            re.addValue("img_url", urls[i]);
            mItems.add(re);
        }

        return mItems;
    }

    public static List<ResultItem> getmItemsTherm() {

        mItems.clear();
        // All eight rows get type 1, against type 0 for every row of getmItemsFirm.
        for (int i = 0; i < 8; i++) {
            ResultItem re = new ResultItem();
            re.addValue("name", "测试" + i);
            re.addValue("type", 1);
            mItems.add(re);
        }

        return mItems;
    }

    public static List<ResultItem> getmItemsFirm() {

        mItems.clear();
        for (int i = 0; i < 8; i++) {
            ResultItem re = new ResultItem();
            re.addValue("name", "测试" + i);
            re.addValue("type", 0);
            mItems.add(re);
        }

        return mItems;
    }

    public static List<ResultItem> getmItems2() {

        mItems.clear();
        // Three rows with types 0, 1, 0 and no image.
        for (int i = 0; i < 3; i++) {
            ResultItem re = new ResultItem();
            re.addValue("name", "变换" + i);
            re.addValue("type", i % 2);


            mItems.add(re);
        }

        return mItems;
    }

    public static List<ResultItem> getmItemsMore() {

        List<ResultItem> more = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ResultItem re = new ResultItem();
            re.addValue("name", "测试" + i);
            // getmItems() clears and refills mItems itself, so each nested value is a copy and the
            // entries are gathered apart until the loop ends.
            re.addValue("list", new ArrayList<>(getmItems()));
            more.add(re);
        }
        // Cleared only after the loop, because each getmItems call above refilled mItems with five
        // rows. The three outer rows then replace them.
        mItems.clear();
        mItems.addAll(more);

        return mItems;
    }

    public static List<ResultItem> getFragmentUserList() {
        mItems.clear();

        ResultItem re0 = new ResultItem();
        re0.addValue("name", "我的消息");
        // icon holds an int drawable resource id, not an image object.
        re0.addValue("icon", R.drawable.icon_mymessage);
        mItems.add(re0);

        ResultItem re2 = new ResultItem();
        re2.addValue("name", "我的报名");
        re2.addValue("icon", R.drawable.icon_mysign);
        mItems.add(re2);

        ResultItem re3 = new ResultItem();
        re3.addValue("name", "我的订单");
        re3.addValue("icon", R.drawable.icon_myorder);
        mItems.add(re3);

        ResultItem re5 = new ResultItem();
        re5.addValue("name", "我的收藏");
        re5.addValue("icon", R.drawable.icon_mycollection);
        mItems.add(re5);

        ResultItem re7 = new ResultItem();
        re7.addValue("name", "设置");
        re7.addValue("icon", R.drawable.icon_mysetup);
        mItems.add(re7);

        return mItems;
    }
}
