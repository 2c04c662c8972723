/*
 * Holds app-wide constants: key strings, Chinese tab and form labels, an icon id table, and the
 * SMS content Uri behind a getter.
 */
package com.braledor.braledor.mode;

import android.net.Uri;

import com.braledor.braledor.R;

public class ConfigBase {

    /**
     * Parsed once when the class loads. getSmsInbox returns this same immutable instance on every
     * call.
     */
    private static final Uri SMS_INBOX = Uri.parse("content://sms/");
    public static final String ID = "ID";
    public static final String OBJ = "OBJ";
    public static final String THEME = "THEME";


    /**
     * Four entries, all the same drawable. The array is public and non-final, so a write from
     * anywhere changes it for every reader.
     */
    public static int[] mIconUnselectIds = {
            R.drawable.hx_em_unread_count_bg,R.drawable.hx_em_unread_count_bg,
            R.drawable.hx_em_unread_count_bg,R.drawable.hx_em_unread_count_bg,};



    /**
     * "Comments" and "likes". The arrays below hold order states, collection kinds and profile
     * field names, and they are mutable in the same way.
     */
    public static String[] mTitlesComment = {"评论","点赞"};

    public static String[] mTitlesOrder = {"全部", "未付款","已付款","完成"};

    public static String[] mTitlesCollection = {"产品","主题","说说"};

    public static String[] mUser = {"昵称","性别","年龄","职业","口味","小区","介绍"};

    public static Uri getSmsInbox(){

        return ConfigBase.SMS_INBOX;
    }


}
