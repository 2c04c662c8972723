/*
 * Builds the JSON request bodies for the API calls. Each static method fills a fresh HashMap with
 * the wire field names and returns JsonUtils.toJson of it, so no state is shared between calls.
 * Many methods add the user id by reading "uid" from SPUtils at call time, with an empty string as
 * the fallback. Those methods therefore send whatever id is stored when they are invoked.
 * Timestamps are sent as seconds by cutting the millisecond clock string to ten digits. Maps typed
 * Object pass ints, Doubles and lists through unchanged, while String maps carry text only.
 */
package com.braledor.braledor.http;

import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigParameter {
    //登录
    public static String getLogin(String mPhone, String mPassword) {
        // Only the two given values are sent; no stored id or time is added.
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("password", mPassword);
        return JsonUtils.toJson(params);
    }

    //第三方登录
    public static String user_thirdPart(String third_token, String nickname, String token_http, int sex) {
        Map<String, Object> params = new HashMap<>();
        params.put("third_token", third_token);
        params.put("nickname", nickname);
        // Registration time comes from DateUtils when the call is made, and head is always sent as
        // an empty string.
        params.put("reg_time", DateUtils.getDataDefaule());
        params.put("head", "");
        params.put("token_http", token_http);
        params.put("sex", sex);
        return JsonUtils.toJson(params);
    }

    //忘记密码
    public static String user_forgotPassword(String mPhone, String mPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("password", mPassword);
        // RequestId is not a parameter here but the value stored under that key, or empty if
        // nothing was saved.
        params.put("RequestId", SPUtils.get("RequestId", ""));
        return JsonUtils.toJson(params);
    }

    //获取验证码
    public static String getCode(String mPhone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhone);
        // Ten leading digits of the millisecond clock give whole seconds while that value has
        // thirteen digits, e.g. 1700000000123 becomes "1700000000". This method only sends the
        // value and does not store it.
        params.put("smstime", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        return JsonUtils.toJson(params);
    }

    //注册
    public static String getRegister(String mPhone, String mPassword, String nickname, String head, String token_http, int sex, List<String> travel_type_id, String requestId, String reg_time) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("password", mPassword);
        // Unlike user_forgotPassword, RequestId comes from the caller rather than from stored
        // preferences.
        params.put("RequestId", requestId);
        params.put("nickname", nickname);
        params.put("head", head);
        params.put("token_http", token_http);
        params.put("sex", sex);
        params.put("password", mPassword);
        // The list is handed to JsonUtils as a List object, not joined into a single string first.
        params.put("travel_type_id", travel_type_id);
        params.put("reg_time", reg_time);
        // smstime is read from stored preferences, defaulting to empty, so it matches the value
        // getCode sent only if the caller saved that value.
        params.put("smstime", SPUtils.get("smstime", ""));
        return JsonUtils.toJson(params);
    }

    //兴趣爱好
    public static String getInterest(String value) {
        Map<String, String> params = new HashMap<>();
        // The interest ids arrive as one string, unlike the list form used by getRegister.
        params.put("travel_type_id", value);
        return JsonUtils.toJson(params);
    }

    //首页精选(农家乐)
    public static String getIndex(String site) {
        Map<String, String> params = new HashMap<>();
        params.put("site",site);

        return JsonUtils.toJson(params);
    }

    //农家产品
    public static String Good_index(String site) {
        Map<String, String> params = new HashMap<>();
        params.put("site",site);
        return JsonUtils.toJson(params);
    }

    //农家详情页
    public static String main_detail(String travel_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("travel_id",travel_id);
        // uid is read on every call, so an empty uid is sent when nothing is stored under that
        // key.
        params.put("uid", SPUtils.get("uid", ""));
        return JsonUtils.toJson(params);
    }
    //农家产品详情页
    public static String main_farm(String farm_id,String latitude_longitude) {
        Map<String, Object> params = new HashMap<>();
        params.put("farm_id",farm_id);
        params.put("uid", SPUtils.get("uid", ""));
        // The coordinates are forwarded as the single string given, with no parsing or null check.
        params.put("latitude_longitude",latitude_longitude);
        return JsonUtils.toJson(params);
    }
    //土特产商品详情页
    public static String Good_Detail(String gid) {
        Map<String, Object> params = new HashMap<>();
        params.put("gid",gid);
        params.put("uid", SPUtils.get("uid", ""));

        return JsonUtils.toJson(params);
    }

    //首页精选(rmjx),(jqts),(lxyt)　收藏,专题
    public static String comm_params(String key, String value) {
        Map<String, String> params = new HashMap<>();
        // The caller picks the key, so one builder serves several endpoints. The result always
        // holds exactly one entry.
        params.put(key,value);
        return JsonUtils.toJson(params);
    }

    //专题
    public static String more_travel(String theme_id, String latitude_long) {
        Map<String, String> params = new HashMap<>();

        params.put("theme_id",theme_id);
        // A null position leaves the key out entirely instead of putting a null into the map.
        if(latitude_long!= null){
            params.put("latitude_longitude",latitude_long);
        }
        return JsonUtils.toJson(params);
    }
    //农家活动
    public static String Sign_farm(String sid, String fid, String travel_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("sid",sid);
        params.put("fid",fid);
        params.put("travel_id",travel_id);
        params.put("uid", SPUtils.get("uid", ""));

        return JsonUtils.toJson(params);
    }
    //报名提交用户
    public static String Sign_submitSign(String sid, String fid, String name, String phone,String travel_total_price, String travel_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("fid",fid);
        // sid is parsed to an Integer, so it goes out as a number while fid stays text. A null or
        // non-numeric sid throws NumberFormatException before any JSON is built.
        params.put("sid",Integer.valueOf(sid));
        params.put("sign_name",name);
        params.put("sign_phone",phone);
        params.put("travel_id",travel_id);
        params.put("travel_total_price",travel_total_price);
        // Seconds timestamp, using the same ten-digit cut as getCode.
        params.put("sign_time",String.valueOf(System.currentTimeMillis()).substring(0, 10));
        params.put("uid", SPUtils.get("uid", ""));

        return JsonUtils.toJson(params);
    }
    //土特产商品提交订单
    public static String Good_order(String gid, int number, Double total_price) {
        Map<String, Object> params = new HashMap<>();

        params.put("gid",gid);
        // The boxed Double is stored as given, so a null total is put into the map as null.
        params.put("total_price",total_price);
        params.put("add_time",String.valueOf(System.currentTimeMillis()).substring(0, 10));
        params.put("uid", SPUtils.get("uid", ""));
        // goods_number stays an int, while the id beside it is text.
        params.put("goods_number",number);

        return JsonUtils.toJson(params);
    }

    //使用包邮订单地址
    public static String Good_order(String order_id, String address) {
        // This overload is chosen by its two String parameters. It sends no uid and no time.
        Map<String, String> params = new HashMap<>();
        params.put("order_id",order_id);
        params.put("address",address);

        return JsonUtils.toJson(params);
    }

    //发表评论 评分
    public static String Comment_(String key, String id, String comment_content) {
        Map<String, Object> params = new HashMap<>();
        // The caller-supplied key names the id field of the item being commented on, so one method
        // serves several item types.
        params.put(key,id);
        params.put("uid", SPUtils.get("uid", ""));
        params.put("comment_content",comment_content);
        params.put("comment_time",String.valueOf(System.currentTimeMillis()).substring(0, 10));

        return JsonUtils.toJson(params);
    }

    //我的 保存个人信息
    public static String my_saveMeans(String head, String nickname, int sex, String age, String profess, String taste, String community, String personal) {
        Map<String, Object> params = new HashMap<>();
        params.put("head",head);
        params.put("uid", SPUtils.get("uid", ""));
        params.put("nickname",nickname);
        params.put("sex",sex);
        params.put("age",age);
        params.put("profess",profess);
        // The taste parameter is sent under taste_id. age goes as text while sex goes as a number.
        params.put("taste_id",taste);
        params.put("community",community);
        params.put("personal",personal);

        return JsonUtils.toJson(params);
    }

    //土特产订单状态
    public static String orderStatus(int order_status) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid", ""));
        // order_status is sent as a number, and its range is not checked here.
        params.put("order_status",order_status);

        return JsonUtils.toJson(params);
    }

    //我的收藏
    public static String My_collect(int collect_type_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid", ""));
        // The collection type is sent as a number alongside the stored uid.
        params.put("collect_type_id",collect_type_id);

        return JsonUtils.toJson(params);
    }
//添加地址
    public static String Good_addAddress(String address_id, String consignee, String mobile, String province, String city, String district, String address, int is_address) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid", ""));
        // This overload carries address_id and sends is_address as an int.
        params.put("address_id",address_id);
        params.put("consignee",consignee);
        params.put("mobile",mobile);
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        params.put("address",address);
        params.put("is_address",is_address);
        return JsonUtils.toJson(params);
    }
    //添加地址
    public static String Good_addAddress(String consignee, String mobile, String province, String city, String district, String address, int is_address) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.get("uid", ""));
        params.put("consignee",consignee);
        params.put("mobile",mobile);
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        params.put("address", address);

        // Here is_address is turned into text, e.g. 1 becomes "1", and no address_id key is sent.
        // The two overloads therefore differ in both field set and value type.
        params.put("is_address",""+is_address);
        return JsonUtils.toJson(params);
    }

    //提交订单
    public static String Good_makeOrder(String order_id, String address_id, String order_note) {
        // No uid is added; the order is identified by order_id alone.
        Map<String, String> params = new HashMap<>();
        params.put("order_id",order_id);
        params.put("address_id",address_id);
        params.put("order_note",order_note);
        return JsonUtils.toJson(params);
    }

    //取消订单
    public static String Good_cancelOrder(String order_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id",order_id);
        // Cancelling sends the stored uid together with the order id.
        params.put("uid", SPUtils.get("uid", ""));

        return JsonUtils.toJson(params);
    }

    //收藏商品
    public static String Collect_index(String theme_id, String collect_id, String is_collect) {
        Map<String, Object> params = new HashMap<>();
        params.put("theme_id", theme_id);
        params.put("collect_id",collect_id);
        // is_collect is passed as text and sent without any check.
        params.put("is_collect",is_collect);
        params.put("uid", SPUtils.get("uid", ""));

        return JsonUtils.toJson(params);
    }
    //使用余额支付商品
    public static String Good_cost(String order_id, String order_sn, String total_price,String pay_id,String credit) {
        Map<String, Object> params = new HashMap<>();

        params.put("order_id",order_id);
        params.put("order_sn",order_sn);
        params.put("total_price",total_price);
        params.put("pay_id",pay_id);
        // All amounts and ids arrive as strings and are sent unchanged. Nothing here computes or
        // checks the price.
        params.put("credit",credit);
        params.put("uid", SPUtils.get("uid", ""));

        return JsonUtils.toJson(params);
    }
    //使用余额支付报名费用cost
    public static String Sign_cost(String sign_id,String total_price,String pay_id,String credit) {
        Map<String, Object> params = new HashMap<>();
        // Same shape as Good_cost, but keyed by sign_id and without order_sn.
        params.put("sign_id",sign_id);
        params.put("total_price",total_price);
        params.put("pay_id",pay_id);
        params.put("credit",credit);
        params.put("uid", SPUtils.get("uid", ""));
        return JsonUtils.toJson(params);
    }
}
