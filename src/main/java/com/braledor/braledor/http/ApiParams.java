/*
 * Builds the JSON request bodies for the app's HTTP calls. Each static method fills a fresh
 * HashMap with the fields one endpoint expects, hands it to JsonUtils.toJson and returns the
 * resulting string. Many builders also read shared state from PreferenceUtils: chiefly the stored
 * uid, and for sign-up and password reset the RequestId, code and smstime values. Those values
 * must be saved before the matching builder runs. Timestamps come either from
 * DateUtils.getDataDefaule() or from the current epoch milliseconds cut to ten digits.
 */
package com.braledor.braledor.http;

import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static and keeps nothing between calls, so each builder is independent and the
 * builders may be called in any order.
 */
public class ApiParams {

    /**
     * Wraps one caller-chosen key/value pair, e.g. ("phone", "123") becomes a one-entry map. A
     * null value is stored as is and left to JsonUtils.
     */
    public static String buildSingleParam(String key, String value) {
        Map params = new HashMap();
        params.put(key, value);
        return JsonUtils.toJson(params);
    }

    public static String buildLoginParams(String phone, String password) {
        Map params = new HashMap();
        params.put("phone", phone);
        params.put("password", password);
        return JsonUtils.toJson(params);
    }
    public static String buildThirdPartLoginParams(String third_token, String nickname,
                                                   String token_http, int sex
                                                   ) {
        Map params = new HashMap();
        params.put("third_token", third_token);
        params.put("nickname", nickname);
        // The builder fills reg_time itself from DateUtils.getDataDefaule() rather than taking it
        // from the caller, and it always sends head as an empty string.
        params.put("reg_time", DateUtils.getDataDefaule());
        params.put("head",  "");
        params.put("token_http", token_http);
        params.put("sex", sex);
        return JsonUtils.toJson(params);
    }

    public static String buildForgotPasswordParams(String phone, String password) {
        Map params = new HashMap();
        params.put("phone", phone);
        params.put("password", password);
        // RequestId and code are read from preferences rather than taken as parameters, so an
        // earlier step must already have saved them; otherwise the "" fallback is sent.
        params.put("RequestId", PreferenceUtils.getValue("RequestId", ""));
        params.put("code", PreferenceUtils.getValue("code", ""));
        return JsonUtils.toJson(params);
    }

    public static String buildSmsCodeParams(String phone) {
        Map params = new HashMap();
        params.put("phone", phone);
        // Produces epoch seconds as text. The millisecond count has 13 digits, so keeping the
        // first 10 drops the last three, e.g. 1234567890123 becomes "1234567890". This equals
        // dividing by 1000 only while the millisecond value stays 13 digits long.
        params.put("smstime", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        return JsonUtils.toJson(params);
    }

    /**
     * Unlike buildForgotPasswordParams, RequestId and reg_time come from the caller here, while
     * smstime and code are read from preferences.
     */
    public static String buildRegisterParams(String phone, String password, String nickname,
                                             String head, String token_http, int sex,
                                             List<String> typeList, String RequestId, String reg_time) {
        Map params = new HashMap();
        params.put("phone", phone);
        params.put("password", password);
        params.put("RequestId", RequestId);
        params.put("nickname", nickname);
        params.put("head", head);
        params.put("token_http", token_http);
        params.put("sex", sex);
        // Putting "password" again replaces the earlier entry with the same value, so the map
        // still holds a single password key.
        params.put("password", password);
        // The list object itself becomes the value, so JsonUtils receives the elements in the
        // list's own order.
        params.put("travel_type_id", typeList);
        params.put("reg_time", reg_time);
        params.put("smstime", PreferenceUtils.getValue("smstime", ""));
        params.put("code", PreferenceUtils.getValue("code", ""));
        return JsonUtils.toJson(params);
    }

    public static String buildTravelTypeParams(String travel_type_id) {
        Map params = new HashMap();
        params.put("travel_type_id", travel_type_id);
        return JsonUtils.toJson(params);
    }

    public static String buildDefaultSiteParams(String type) {
        Map params = new HashMap();
        // The map always holds site "0". buildSiteParams sends a caller-chosen site, and
        // buildCarePageParams sends "1".
        params.put("site", "0");
        return JsonUtils.toJson(params);
    }

    public static String buildSiteParams(String site) {
        Map params = new HashMap();
        params.put("site", site);
        return JsonUtils.toJson(params);
    }

    public static String buildTravelDetailParams(String travel_id) {
        Map params = new HashMap();
        params.put("travel_id", travel_id);
        // Adds the stored uid next to travel_id so the request carries the current user. The same
        // uid lookup recurs in most builders below.
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }

    public static String buildFarmDetailParams(String farm_id,String latitude_longitude) {
        Map params = new HashMap();
        params.put("farm_id",  farm_id);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("latitude_longitude", latitude_longitude);
        return JsonUtils.toJson(params);
    }

    public static String buildGoodDetailParams(String gid) {
        Map params = new HashMap();
        params.put("gid", gid);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }

    public static String buildThemeListParams(String theme_id, String latitude_longitude) {
        Map params = new HashMap();
        params.put("theme_id", theme_id);
        // A null latitude_longitude leaves the key out entirely, while an empty string is still
        // sent. Both branches serialise the same map.
        if (latitude_longitude == null) return JsonUtils.toJson(params); else {
            params.put("latitude_longitude", latitude_longitude );
            return JsonUtils.toJson(params);
        }
    }
    public static String buildSignInfoParams(String sid, String fid, String travel_id) {
        Map params = new HashMap();
        params.put("sid", sid);
        params.put("fid", fid);
        params.put("travel_id", travel_id);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }

    public static String buildSubmitSignParams(String sid, String fid,String sign_name, String sign_phone,
                                               String travel_total_price, String travel_id) {
        Map params = new HashMap();
        params.put("fid", fid);
        // sid is parsed to an Integer, so a null or non-numeric value throws NumberFormatException
        // before any JSON is built. The other ids stay strings.
        params.put("sid", Integer.valueOf(sid));
        params.put("sign_name", sign_name);
        params.put("sign_phone", sign_phone);
        params.put("travel_id", travel_id);
        params.put("travel_total_price", travel_total_price);
        params.put("sign_time", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        params.put("uid", PreferenceUtils.getValue("uid", ""));

        return JsonUtils.toJson(params);
    }

    public static String buildCreateOrderParams(String gid, int number,Double total_price) {
        Map params = new HashMap();
        params.put("gid", gid);
        // total_price keeps its boxed Double, so a null argument is stored as a null value.
        // add_time uses the same ten-digit epoch-second string as buildSmsCodeParams.
        params.put("total_price", total_price);
        params.put("add_time", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("goods_number", number);
        return JsonUtils.toJson(params);
    }

    public static String buildOrderAddressParams(String order_id, String address_id) {
        Map params = new HashMap();
        params.put("order_id", order_id);
        // address_id is sent under the key "address", whereas buildOrderNoteParams sends it as
        // "address_id". This builder adds no uid.
        params.put("address", address_id);
        return JsonUtils.toJson(params);
    }

    public static String buildCommentParams(String key, String id, String comment_content) {
        Map params = new HashMap();
        // key names the id field chosen by the caller. The fixed entries are put afterwards, so a
        // key of "uid", "comment_content" or "comment_time" would be overwritten.
        params.put(key, id);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("comment_content", comment_content);
        params.put("comment_time", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        return JsonUtils.toJson(params);
    }

    public static String buildUpdateProfileParams(String head, String nickname, int sex,
                                                  String age,String profess, String taste_id,
                                                  String community, String personal) {
        Map params = new HashMap();
        params.put("head", head);
        // The uid comes from preferences, not from a parameter. sex stays an int, while age and
        // taste_id pass through as the caller's strings.
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("nickname", nickname);
        params.put("sex", sex);
        params.put("age", age);
        params.put("profess", profess);
        params.put("taste_id", taste_id);
        params.put("community", community);
        params.put("personal", personal);
        return JsonUtils.toJson(params);
    }

    public static String buildOrderStatusParams(int order_status) {
        Map params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("order_status",  order_status);
        return JsonUtils.toJson(params);
    }

    public static String buildCollectTypeParams(int collect_type_id) {
        Map params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("collect_type_id",  collect_type_id);
        return JsonUtils.toJson(params);
    }

    /**
     * Has the same fields as buildAddAddressParams plus address_id, and is_address is put as the
     * int itself.
     */
    public static String buildSaveAddressParams(String address_id, String consignee, String mobile,
                                                String province,String city,String district,
                                                String address, int is_address) {
        Map params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("address_id",  address_id);
        params.put("consignee",  consignee);
        params.put("mobile",  mobile);
        params.put("province",  province);
        params.put("city",  city);
        params.put("district",  district);
        params.put("address",  address);
        params.put("is_address",  is_address);
        return JsonUtils.toJson(params);
    }


    public static String buildAddAddressParams(String consignee, String mobile,
                                                String province,String city,String district,
                                                String address, int is_address) {
        Map params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("consignee",  consignee);
        params.put("mobile",  mobile);
        params.put("province",  province);
        params.put("city",  city);
        params.put("district",  district);
        params.put("address",  address);
        // is_address is turned into a String by concatenation, e.g. 1 becomes "1", so the
        // serialiser receives text here rather than an Integer.
        params.put("is_address",  "" + is_address);
        return JsonUtils.toJson(params);
    }

    public static String buildOrderNoteParams(String order_id, String address_id,
                                               String order_note) {
        // Carries no uid, so the order is identified only by order_id.
        Map params = new HashMap();
        params.put("order_id", order_id);
        params.put("address_id",  address_id);
        params.put("order_note",  order_note);
        return JsonUtils.toJson(params);
    }

    public static String buildOrderIdParams(String order_id) {
        Map params = new HashMap();
        params.put("order_id", order_id);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }

    public static String buildCollectParams(String theme_id, String collect_id, String is_collect) {
        Map params = new HashMap();
        params.put("theme_id",  theme_id);
        params.put("collect_id",  collect_id);
        params.put("is_collect",  is_collect);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }


    /**
     * Every payment field is a caller string passed through unchanged; only uid is added.
     */
    public static String buildPayOrderParams(String order_id, String order_sn, String total_price, String pay_id, String credit) {
        Map params = new HashMap();
        params.put("order_id",  order_id);
        params.put("order_sn",  order_sn);
        params.put("total_price",  total_price);
        params.put("pay_id",  pay_id);
        params.put("credit",  credit);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }

    /**
     * Has the same shape as buildPayOrderParams, with sign_id in place of order_id and order_sn.
     */
    public static String buildPaySignParams(String sign_id, String total_price, String pay_id, String credit) {
        Map params = new HashMap();
        params.put("sign_id",  sign_id);
        params.put("total_price",  total_price);
        params.put("pay_id",  pay_id);
        params.put("credit",  credit);
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        return JsonUtils.toJson(params);
    }


    public static String buildCarePageParams(String page) {
        Map params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        // Fixes site to "1" and adds the page string. buildMySayListParams sends the same uid and
        // page without site.
        params.put("site", "1");
        params.put("page", page);
        return JsonUtils.toJson(params);
    }

    public static String buildReleaseSayParams(String say_content) {
        Map params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("say_content", say_content);
        // say_time comes from DateUtils.getDataDefaule(), not from the epoch-second string used
        // for sign and comment times above.
        params.put("say_time", DateUtils.getDataDefaule());
        return JsonUtils.toJson(params);
    }

    public static String buildSayCommentParams(String say_id, String parent_uid, String comment_content) {
        HashMap params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("say_id", say_id);
        params.put("parent_uid", parent_uid);
        params.put("comment_content", comment_content);
        // Unlike buildCommentParams, comment_time here comes from DateUtils.getDataDefaule()
        // rather than from truncated epoch milliseconds.
        params.put("comment_time", DateUtils.getDataDefaule());
        return JsonUtils.toJson(params);
    }

    public static String buildSayThumbParams(String say_id, String is_thumb) {
        HashMap params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("say_id", say_id);
        params.put("is_thumb", is_thumb);
        return JsonUtils.toJson(params);
    }

    public static String buildSayDeleteParams(String say_id, String is_delete) {
        // Sends only the post id and the flag, without any uid.
        HashMap params = new HashMap();
        params.put("say_id", say_id);
        params.put("is_delete", is_delete);
        return JsonUtils.toJson(params);
    }

    public static String buildSayDetailParams(String say_id) {
        HashMap params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("say_id", say_id);
        return JsonUtils.toJson(params);
    }

    public static String buildMySayListParams(String page) {
        HashMap params = new HashMap();
        params.put("uid", PreferenceUtils.getValue("uid", ""));
        params.put("page", page);
        return JsonUtils.toJson(params);
    }

}
