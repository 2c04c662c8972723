/*
 * Stand-in replacement for the app's API server; it is not part of the app. This is its state
 * (in memory, seeded from seed.json) and one method per endpoint of the app's http/UrlMethods.
 * Replies are {code, msg, data} with data shaped like the bean the app parses; errors carry a code
 * other than 200 and no data. Flags follow the app: is_collect/is_thumb/is_address "0" = yes.
 * The SMS gateway is a stand-in: the code is printed to stdout; register and forgotPassword check it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import javax.imageio.ImageIO;

class Store {

    /** An error reply: a code other than 200 and a message that the app toasts. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final File uploadDir;
    private final JsonObject seed;
    private final List<JsonObject> users, travels, farms, cats, goods, titles, regions, notices, addresses, comments,
            says, sayComments, signs = new ArrayList<>(), orders = new ArrayList<>(), collects = new ArrayList<>(),
            thumbs = new ArrayList<>();
    private final Map<String, JsonObject> sms = new HashMap<>(), pendingThird = new HashMap<>();
    private int nextId = 1000;
    private String root;    // http://host:port/app of the current request
    private Map<String, List<ApiServer.Part>> files;    // its file parts by part name

    Store(JsonObject seed, File uploadDir) {
        this.seed = seed;
        this.uploadDir = uploadDir;
        users = list("users");
        travels = list("travels");
        farms = list("farms");
        cats = list("categories");
        goods = list("goods");
        titles = list("titles");
        regions = list("regions");
        notices = list("notices");
        addresses = list("addresses");
        comments = list("comments");
        says = list("says");
        sayComments = list("say_comments");
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    String call(String route, JsonObject q, Map<String, List<ApiServer.Part>> files, String root) {
        this.root = root;
        this.files = files;
        JsonObject reply = new JsonObject();
        try {
            Object[] r = dispatch(route, q);
            reply.addProperty("code", 200);
            reply.addProperty("msg", r.length > 1 ? (String) r[1] : "成功");
            reply.add("data", GSON.toJsonTree(r[0]));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        }
        return GSON.toJson(reply);
    }

    private Object[] dispatch(String route, JsonObject q) {
        switch (route) {
            case "User/code": return sendCode(q);
            case "User/register": return register(q);
            case "User/login": return login(q);
            case "User/thirdPart": return thirdPart(q);
            case "User/forgotPassword": return forgotPassword(q);
            case "User/interest": return ok(seed.get("interests"));
            case "My/taste": return ok(seed.get("tastes"));
            case "My/saveMeans": return saveMeans(q);
            case "Set/equipment": user(one(q, "uid")).addProperty("equipment", now()); return ok("设备已登记");
            case "Main/index": return index(q);
            case "Main/detail": return travelDetail(q);
            case "Main/farm": return farmDetail(q);
            case "More/travel": return ok(rows(where(travels, "theme_id", s(q, "theme_id")), ""));
            case "More/farm": return moreFarm(q);
            case "More/travelComment": return commentsOrPost("travel", q);
            case "More/farmComment": return commentsOrPost("farm", q);
            case "More/goodComment": return commentsOrPost("good", q);
            case "Comment/announceTravel": return ok(addComment("travel", q));
            case "Comment/announceFarm": return ok(addComment("farm", q));
            case "Comment/announceGood": return ok(addComment("good", q));
            case "Sign/form": return signForm(q);
            case "Sign/submitSign": return submitSign(q);
            case "Sign/message": return mySigns(q);
            case "Sign/cost": return paySign(q);
            case "Good/index": return goodsIndex();
            case "More/good": return ok(goodsOf(s(need(cats, "tid", s(q, "tid"), "分类不存在"), "tid")));
            case "Good/detail": return ok(goodsDetail(need(goods, "gid", one(q, "gid"), "商品不存在"), s(q, "uid"), true));
            case "Good/buy": return ok(goodsDetail(need(goods, "gid", s(q, "gid"), "商品不存在"), s(q, "uid"), false));
            case "Good/order": return createOrder(q);
            case "Good/makeOrder": return makeOrder(q);
            case "Good/cancelOrder": return cancelOrder(q);
            case "Good/cost": return payOrder(q);
            case "My/allOrder": return myOrders(s(user(one(q, "uid")), "uid"), null);
            case "My/orderStatus": return myOrders(uid(q), s(q, "order_status"));
            case "Good/address": return myAddresses(q);
            case "Good/addAddress": return saveAddress(q, false);
            case "Good/amendAddress": return saveAddress(q, true);
            case "Good/province": return regions("0");
            case "Good/city": return regions(s(q, "pid"));
            case "Good/district": return regions(s(q, "cid"));
            case "Collect/index": return toggleCollect(q);
            case "My/collect": return myCollect(q);
            case "Search/index": return search(s(q, "keyword").trim().toLowerCase());
            case "Search/recommend": return recommend();
            case "My/news": return news(q);
            case "Care/index": return feed(q);
            case "Care/releaseSay": return releaseSay(q);
            case "Care/userThumb": return thumb(q);
            case "Care/userComment": return sayComment(q);
            case "Care/sayDetail": return sayDetail(q);
            case "My/mySay": return ok(obj("list", GSON.toJsonTree(page(uid(q), uid(q), i(s(q, "page"))))));
            case "My/deleteSay": return deleteSay(q);
            default: throw new ApiError(404, "没有这个接口：" + route);
        }
    }

    // --- users

    private Object[] sendCode(JsonObject q) {
        String phone = phone(s(q, "phone")), code = String.format("%04d", random.nextInt(10000));
        String smstime = s(q, "smstime").isEmpty() ? String.valueOf(System.currentTimeMillis() / 1000) : s(q, "smstime");
        JsonObject d = obj("code", code, "RequestId", Long.toHexString(random.nextLong() & Long.MAX_VALUE), "smstime", smstime);
        sms.put(phone, d);
        System.out.println("[SMS stand-in] to " + phone + ": 验证码 " + code);
        return ok(pick(d, "RequestId", "smstime"), "验证码已发送");
    }

    /** There must be an SMS request for phone, with the code sent to it; a RequestId sent along must be that request's. */
    private void checkSms(String phone, JsonObject q) {
        JsonObject d = sms.get(phone);
        if (d == null || (!s(q, "RequestId").isEmpty() && !s(q, "RequestId").equals(s(d, "RequestId"))))
            throw new ApiError(1000, "请先获取验证码");
        if (!s(q, "code").equals(s(d, "code"))) throw new ApiError(1000, "验证码错误");
        sms.remove(phone);
    }

    private Object[] register(JsonObject q) {
        String phone = phone(s(q, "phone"));
        if (find(users, "phone", phone) != null) throw new ApiError(1001, "该手机号已注册");
        if (s(q, "password").length() < 6) throw new ApiError(1001, "密码长度少于6位");
        checkSms(phone, q);
        JsonObject u = obj("uid", id(), "phone", phone, "password", s(q, "password"), "nickname", s(q, "nickname"),
                "sex", String.valueOf(Math.max(0, i(s(q, "sex")))), "token_http", s(q, "token_http"),
                "user_credit", "0.00", "reg_time", now());
        if (q.has("travel_type_id")) u.add("travel_type_id", q.get("travel_type_id"));
        if (files.containsKey("head")) u.addProperty("head", save(files.get("head").get(0), "head")[0]);
        for (JsonObject p : pendingThird.values())    // a WeChat user binding a phone: same avatar URL
            if (!s(p, "token_http").isEmpty() && s(p, "token_http").equals(s(u, "token_http"))) {
                u.addProperty("third_token", s(p, "third_token"));
                pendingThird.remove(s(p, "third_token"));
                break;
            }
        users.add(u);
        return ok(userOut(u), "注册成功");
    }

    private Object[] login(JsonObject q) {
        JsonObject u = find(users, "phone", s(q, "phone"));
        if (u == null || !s(u, "password").equals(s(q, "password"))) throw new ApiError(1003, "手机号或密码错误");
        return ok(userOut(u), "登录成功");
    }

    private Object[] thirdPart(JsonObject q) {
        String token = s(q, "third_token");
        if (token.isEmpty()) throw new ApiError(1000, "缺少第三方账号");
        JsonObject u = find(users, "third_token", token);
        if (u != null) return ok(userOut(u), "登录成功");
        JsonObject p = pick(q, "third_token", "nickname", "token_http", "sex");
        pendingThird.put(token, p);
        return ok(userOut(p), "请绑定手机号");    // phone "" sends the app to register (bind a phone)
    }

    private Object[] forgotPassword(JsonObject q) {
        String phone = phone(s(q, "phone"));
        JsonObject u = find(users, "phone", phone);
        if (u == null) throw new ApiError(1003, "该手机号未注册");
        if (s(q, "password").length() < 6) throw new ApiError(1001, "密码长度少于6位");
        checkSms(phone, q);
        u.addProperty("password", s(q, "password"));
        return ok("找回密码成功");
    }

    private Object[] saveMeans(JsonObject q) {
        JsonObject u = user(s(q, "uid"));
        for (String k : new String[]{"nickname", "age", "profess", "community", "personal"})
            if (q.has(k) && !q.get(k).isJsonNull()) u.addProperty(k, s(q, k));
        if (q.has("sex") && i(s(q, "sex")) >= 0) u.addProperty("sex", String.valueOf(i(s(q, "sex"))));
        if (!s(q, "taste_id").isEmpty()) copy(need(list("tastes"), "taste_id", s(q, "taste_id"), "没有这个口味"), u, "taste_id", "taste");
        if (files.containsKey("head")) u.addProperty("head", save(files.get("head").get(0), "head")[0]);
        return ok(userOut(u), "修改成功");
    }

    private JsonObject userOut(JsonObject u) {
        return pick(u, "uid", "phone", "nickname", "sex", "age", "community", "profess", "taste", "personal",
                "head", "token_http", "user_credit");
    }

    // --- trips and farms

    private static final String[] ROW = {"theme_id", "travel_id", "travel_type_id", "travel_title", "picture",
            "travel_position_detail", "discount", "travel_start", "travel_end", "sign", "farm_id", "farm_name",
            "farm_detail_position", "latitude", "longitude"};

    /** The list-row fields (TravelBean, ListBean, ImgBean) of each trip or farm. */
    private List<JsonObject> rows(List<JsonObject> items, String lngLat) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            JsonObject o = pick(item, ROW);
            boolean farm = item.has("farm_id");
            if (farm) o.addProperty("theme_id", "3");
            o.addProperty("distance", farm ? distance(item, lngLat) : "");
            o.addProperty("theme", s(seed.getAsJsonObject("themes"), s(o, "theme_id")));
            o.addProperty("img", s(o, "picture"));
            o.addProperty("pic_id", s(item, farm ? "farm_id" : "travel_id"));
            o.addProperty("picture_type_id", s(o, "theme_id"));
            o.addProperty("is_more", "1");
            out.add(o);
        }
        return out;
    }

    private Object[] index(JsonObject q) {
        JsonObject d = obj("title", title(s(q, "site").isEmpty() ? "0" : s(q, "site")));
        JsonArray banner = new JsonArray(), list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (s(b, "banner_address").startsWith("/")) b.addProperty("banner_address", root + s(b, "banner_address"));
            banner.add(b);
        }
        for (String theme : new String[]{"1", "2"}) {    // one swiping section per trip theme
            List<JsonObject> img = rows(where(travels, "theme_id", theme), "");
            if (img.isEmpty()) continue;
            JsonObject section = img.get(0).deepCopy();
            section.addProperty("is_more", "0");
            section.add("img", GSON.toJsonTree(img));
            list.add(section);
        }
        for (JsonObject f : rows(farms, "")) {    // then the farms one by one, the first with "more"
            f.addProperty("is_more", s(f, "farm_id").equals(s(farms.get(0), "farm_id")) ? "0" : "1");
            f.add("img", new JsonArray());
            list.add(f);
        }
        d.add("banner", banner);
        d.add("list", list);
        return ok(d);
    }

    private JsonObject title(String site) {
        JsonObject t = find(titles, "site", site);
        return t != null ? t : titles.get(0);
    }

    private Object[] travelDetail(JsonObject q) {
        JsonObject t = need(travels, "travel_id", one(q, "travel_id"), "活动不存在");
        String uid = s(q, "uid"), id = s(t, "travel_id");
        JsonObject o = rows(Collections.singletonList(t), "").get(0);
        JsonObject sign = orEmpty(find(signs, "uid", uid, "travel_id", id));
        copy(t, o, "travel_price");
        copy(sign, o, "sign_id", "travel_total_price");
        o.addProperty("total_person", i(s(t, "total_person")));
        o.addProperty("travel_person", String.valueOf(signedPersons(id, true)));
        o.addProperty("is_sign", s(sign, "paid").isEmpty() ? 0 : s(sign, "paid").equals("1") ? 2 : -1);
        o.addProperty("is_overdue", ended(t) ? 0 : 1);
        detailCommon(o, "travel", id, uid);
        o.addProperty("travel_desc", s(o, "share_url"));
        return ok(o);
    }

    /** Collect flag, page URL and the first comments, shared by the trip, farm and goods details. */
    private void detailCommon(JsonObject o, String kind, String id, String uid) {
        o.addProperty("is_collect", find(collects, "uid", uid, "kind", kind, "id", id) != null ? "0" : "1");
        o.addProperty("share_url", root + "/Html/" + kind + "/" + id + ".html");
        List<JsonObject> all = commentList(kind, id);
        o.addProperty("total_comment", String.valueOf(all.size()));
        o.add("comment", GSON.toJsonTree(all.subList(0, Math.min(3, all.size()))));
    }

    private Object[] farmDetail(JsonObject q) {
        JsonObject f = need(farms, "farm_id", one(q, "farm_id"), "农场不存在");
        f.addProperty("browse", String.valueOf(i(s(f, "browse")) + 1));
        JsonObject o = pick(f, "farm_id", "farm_name", "picture", "farm_detail_position", "farm_start_time",
                "farm_end_time", "farm_phone", "sign", "browse", "theme_active", "farm_product", "latitude", "longitude");
        o.addProperty("distance", distance(f, s(q, "latitude_longitude")));
        detailCommon(o, "farm", s(f, "farm_id"), s(q, "uid"));
        o.addProperty("farm_desc", s(o, "share_url"));
        return ok(o);
    }

    /** The farms, nearest first when the app sends its position. */
    private Object[] moreFarm(JsonObject q) {
        final String at = s(q, "latitude_longitude");
        List<JsonObject> sorted = new ArrayList<>(farms);
        Collections.sort(sorted, (a, b) -> Double.compare(meters(a, at), meters(b, at)));
        return ok(rows(sorted, at));
    }

    /** Metres from the app's "longitude,latitude" to the farm; MAX_VALUE when the position is unknown. */
    private static double meters(JsonObject farm, String lngLat) {
        String[] p = lngLat.split(",");
        if (p.length != 2 || (dbl(p[0]) == 0 && dbl(p[1]) == 0)) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(dbl(p[1])), lat2 = Math.toRadians(dbl(s(farm, "latitude")));
        double dLng = Math.toRadians(dbl(s(farm, "longitude")) - dbl(p[0]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String distance(JsonObject farm, String lngLat) {
        double m = meters(farm, lngLat);
        return m == Double.MAX_VALUE ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
    }

    private boolean ended(JsonObject travel) {
        return time(s(travel, "travel_end")) < System.currentTimeMillis();
    }

    // --- comments on trips, farms and goods

    private Object[] commentsOrPost(String kind, JsonObject q) {
        return q.has("comment_content") ? ok(addComment(kind, q)) : ok(commentList(kind, target(kind, q)));
    }

    private String target(String kind, JsonObject q) {
        return s(need(items(kind), key(kind), one(q, key(kind)), "评论的对象不存在"), key(kind));
    }

    private JsonObject addComment(String kind, JsonObject q) {
        String uid = uid(q);
        if (s(q, "comment_content").trim().isEmpty()) throw new ApiError(1000, "评论内容不能为空");
        JsonObject c = obj("comment_id", id(), "kind", kind, "target", target(kind, q), "uid", uid,
                "comment_content", s(q, "comment_content"), "time", now());
        comments.add(c);
        return commentOut(c);
    }

    /** The comments on one item, newest first, as CommentBean. */
    private List<JsonObject> commentList(String kind, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(where(comments, "kind", kind, "target", id))) out.add(commentOut(c));
        return out;
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject u = orEmpty(find(users, "uid", s(c, "uid"))), o = pick(c, "comment_id", "uid", "comment_content", "time");
        copy(u, o, "head", "token_http");
        o.addProperty("cname", s(u, "nickname"));
        o.addProperty("chead", s(u, "head"));
        return o;
    }

    // --- sign-ups

    private Object[] signForm(JsonObject q) {
        if (!one(q, "travel_id").isEmpty()) need(travels, "travel_id", one(q, "travel_id"), "活动不存在");
        return ok(obj("form", seed.get("sign_form"), "person", seed.get("sign_person")));
    }

    /** An unpaid sign-up (one per user and trip, amended while unpaid); the total sent must be persons x price. */
    private Object[] submitSign(JsonObject q) {
        String uid = uid(q);
        JsonObject t = need(travels, "travel_id", s(q, "travel_id"), "活动不存在");
        JsonObject person = need(list("sign_person"), "sid", s(q, "sid"), "请选择报名人数");
        need(list("sign_form"), "fid", s(q, "fid"), "请选择报名表");
        if (s(q, "sign_name").trim().isEmpty()) throw new ApiError(1000, "姓名不能为空");
        phone(s(q, "sign_phone"));
        if (ended(t)) throw new ApiError(1004, "活动已结束");
        JsonObject sign = find(signs, "uid", uid, "travel_id", s(t, "travel_id"));
        if (sign != null && s(sign, "paid").equals("1")) throw new ApiError(1004, "你已报名该活动");
        int number = i(s(person, "number"));
        if (Math.abs(dbl(s(q, "travel_total_price")) - number * dbl(s(t, "travel_price"))) > 0.005)
            throw new ApiError(1004, "报名金额有误");
        int taken = signedPersons(s(t, "travel_id"), false) - (sign == null ? 0 : i(s(sign, "number")));
        if (taken + number > i(s(t, "total_person"))) throw new ApiError(1004, "名额不足");
        if (sign == null) {
            sign = obj("sign_id", id(), "uid", uid, "travel_id", s(t, "travel_id"), "paid", "0",
                    "travel_code", String.format("%06d", random.nextInt(1000000)));
            signs.add(sign);
        }
        copy(q, sign, "sid", "fid", "sign_name", "sign_phone");
        sign.addProperty("number", String.valueOf(number));
        sign.addProperty("sign_time", now());
        sign.addProperty("travel_total_price", money(number * dbl(s(t, "travel_price"))));
        return ok(pick(sign, "sign_id", "travel_total_price"), "报名成功，请完成支付");
    }

    private int signedPersons(String travelId, boolean paidOnly) {
        int n = 0;
        for (JsonObject sg : where(signs, "travel_id", travelId)) if (!paidOnly || s(sg, "paid").equals("1")) n += i(s(sg, "number"));
        return n;
    }

    private Object[] mySigns(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sg : newest(where(signs, "uid", s(user(one(q, "uid")), "uid")))) {
            JsonObject t = find(travels, "travel_id", s(sg, "travel_id"));
            JsonObject o = pick(t, "travel_id", "picture", "travel_title", "travel_position_detail", "discount",
                    "travel_start", "travel_end");
            copy(sg, o, "sign_id", "travel_code", "number", "travel_total_price", "sign_time", "paid");
            long days = (time(s(t, "travel_start")) - System.currentTimeMillis()) / 86400000L;
            o.addProperty("count_down", ended(t) ? -1 : Math.max(0, days));
            out.add(o);
        }
        return ok(out);
    }

    private Object[] paySign(JsonObject q) {
        JsonObject u = user(s(q, "uid"));
        JsonObject sg = need(signs, "sign_id", s(q, "sign_id"), "报名不存在");
        if (!s(sg, "uid").equals(s(u, "uid"))) throw new ApiError(1000, "报名不存在");
        if (s(sg, "paid").equals("1")) throw new ApiError(1004, "该报名已支付");
        pay(u, s(sg, "travel_total_price"));
        sg.addProperty("paid", "1");
        notify(u, "你已成功报名“" + s(find(travels, "travel_id", s(sg, "travel_id")), "travel_title")
                + "”，活动验证码 " + s(sg, "travel_code"));
        return ok(s(u, "user_credit"), "支付成功");
    }

    /** Pays from the user's balance (user_credit). */
    private void pay(JsonObject u, String amount) {
        double credit = dbl(s(u, "user_credit"));
        if (credit + 1e-9 < dbl(amount)) throw new ApiError(1006, "余额不足");
        u.addProperty("user_credit", money(credit - dbl(amount)));
    }

    private void notify(JsonObject u, String message) {
        notices.add(obj("uid", s(u, "uid"), "push_time", now(), "message", message));
    }

    // --- goods and orders

    private Object[] goodsIndex() {
        JsonArray list = new JsonArray();
        for (JsonObject c : cats) {
            JsonObject o = pick(c, "tid", "type", "color", "icon");
            List<JsonObject> items = goodsOf(s(c, "tid"));
            o.add("list", GSON.toJsonTree(items.subList(0, Math.min(4, items.size()))));
            list.add(o);
        }
        return ok(obj("list", list));
    }

    private List<JsonObject> goodsOf(String tid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : where(goods, "tid", tid)) out.add(goodsRow(g));
        return out;
    }

    private JsonObject goodsRow(JsonObject g) {
        JsonObject o = pick(g, "gid", "tid", "goods_name", "goods_price", "weight", "thumb");
        o.addProperty("color", s(find(cats, "tid", s(g, "tid")), "color"));
        return o;
    }

    private JsonObject goodsDetail(JsonObject g, String uid, boolean browse) {
        if (browse) g.addProperty("browse", String.valueOf(i(s(g, "browse")) + 1));
        JsonObject o = goodsRow(g);
        copy(g, o, "picture", "spec", "pec1", "pec2", "pec3", "maxbuy", "browse", "farm_id");
        o.addProperty("remain", i(s(g, "remain")));
        o.addProperty("like", String.valueOf(where(collects, "kind", "good", "id", s(g, "gid")).size()));
        o.addProperty("farm_name", s(find(farms, "farm_id", s(g, "farm_id")), "farm_name"));
        detailCommon(o, "good", s(g, "gid"), uid);
        o.addProperty("good_desc", s(o, "share_url"));
        return o;
    }

    /** An unpaid order: stock is held until it is cancelled; the user's default address goes along. */
    private Object[] createOrder(JsonObject q) {
        String uid = uid(q);
        JsonObject g = need(goods, "gid", s(q, "gid"), "商品不存在");
        int n = i(s(q, "goods_number"));
        if (n < 1) throw new ApiError(1000, "购买数量至少为1");
        if (n > i(s(g, "maxbuy"))) throw new ApiError(1004, "每单最多购买" + s(g, "maxbuy") + "件");
        if (n > i(s(g, "remain"))) throw new ApiError(1004, "库存不足");
        g.addProperty("remain", String.valueOf(i(s(g, "remain")) - n));
        String id = id();
        JsonObject o = obj("order_id", id, "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "uid", uid, "gid", s(g, "gid"), "goods_number", String.valueOf(n), "order_status", "0",
                "total_price", money(n * dbl(s(g, "goods_price"))), "add_time", now());
        orders.add(o);
        JsonObject d = pick(o, "order_id", "order_sn", "total_price");
        d.addProperty("shipping_desc", s(seed, "shipping_desc"));
        JsonObject a = find(addresses, "uid", uid, "is_address", "0");
        if (a != null) {
            setAddress(o, a);
            d.addProperty("address_id", s(a, "address_id"));
            d.addProperty("address", s(o, "consignee") + " " + s(o, "mobile") + " " + s(o, "address"));
        }
        return ok(d, "下单成功");
    }

    private void setAddress(JsonObject order, JsonObject a) {
        JsonObject full = addressOut(a);
        copy(a, order, "address_id", "consignee", "mobile");
        order.addProperty("address", s(full, "province") + s(full, "city") + s(full, "district") + s(a, "address"));
    }

    private Object[] makeOrder(JsonObject q) {
        JsonObject o = need(orders, "order_id", s(q, "order_id"), "订单不存在");
        if (!s(o, "order_status").equals("0")) throw new ApiError(1004, "订单已支付");
        setAddress(o, need(where(addresses, "uid", s(o, "uid")), "address_id", s(q, "address_id"), "请添加收货地址"));
        o.addProperty("order_note", s(q, "order_note"));
        return ok(orderOut(o));
    }

    private Object[] cancelOrder(JsonObject q) {
        JsonObject o = myOrder(q), g = find(goods, "gid", s(o, "gid"));
        if (!s(o, "order_status").equals("0")) throw new ApiError(1004, "只能取消未付款的订单");
        if (g != null) g.addProperty("remain", String.valueOf(i(s(g, "remain")) + i(s(o, "goods_number"))));
        orders.remove(o);
        return ok("订单已取消");
    }

    private Object[] payOrder(JsonObject q) {
        JsonObject o = myOrder(q), u = user(s(o, "uid"));
        if (!s(o, "order_status").equals("0")) throw new ApiError(1004, "订单已支付");
        if (s(o, "address_id").isEmpty()) throw new ApiError(1000, "请添加收货地址");
        pay(u, s(o, "total_price"));
        o.addProperty("order_status", "1");
        notify(u, "订单 " + s(o, "order_sn") + " 已支付，我们会尽快发货");
        return ok(s(u, "user_credit"), "支付成功");
    }

    private JsonObject myOrder(JsonObject q) {
        return need(where(orders, "uid", uid(q)), "order_id", s(q, "order_id"), "订单不存在");
    }

    private Object[] myOrders(String uid, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(where(orders, "uid", uid)))
            if (status == null || s(o, "order_status").equals(status)) out.add(orderOut(o));
        return ok(out);
    }

    private JsonObject orderOut(JsonObject o) {
        JsonObject g = orEmpty(find(goods, "gid", s(o, "gid")));
        JsonObject out = pick(o, "order_id", "order_sn", "order_status", "total_price", "goods_number", "gid",
                "consignee", "mobile", "address", "address_id", "order_note", "add_time");
        copy(g, out, "goods_name", "goods_price", "weight");
        out.addProperty("picture", s(g, "thumb"));
        return out;
    }

    // --- addresses and regions

    private Object[] myAddresses(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : where(addresses, "uid", uid(q)))
            out.add(s(a, "is_address").equals("0") ? 0 : out.size(), addressOut(a));
        return ok(out);
    }

    private JsonObject addressOut(JsonObject a) {
        JsonObject o = pick(a, "address_id", "consignee", "mobile", "address", "pid", "cid", "did", "is_address");
        o.addProperty("province", s(find(regions, "id", s(a, "pid")), "name"));
        o.addProperty("city", s(find(regions, "id", s(a, "cid")), "name"));
        o.addProperty("district", s(find(regions, "id", s(a, "did")), "name"));
        return o;
    }

    private Object[] saveAddress(JsonObject q, boolean amend) {
        String uid = uid(q);
        if (s(q, "consignee").trim().isEmpty()) throw new ApiError(1000, "收货人不能为空");
        phone(s(q, "mobile"));
        JsonObject p = find(regions, "id", s(q, "province"), "parent", "0");
        JsonObject c = p == null ? null : find(regions, "id", s(q, "city"), "parent", s(p, "id"));
        if (c == null || find(regions, "id", s(q, "district"), "parent", s(c, "id")) == null)
            throw new ApiError(1000, "请选择省市区");
        if (s(q, "address").trim().isEmpty()) throw new ApiError(1000, "详细地址不能为空");
        JsonObject a = amend ? need(where(addresses, "uid", uid), "address_id", s(q, "address_id"), "地址不存在")
                : obj("address_id", id(), "uid", uid);
        if (!amend) addresses.add(a);
        if (s(q, "is_address").equals("0"))
            for (JsonObject other : where(addresses, "uid", uid)) other.addProperty("is_address", "1");
        a.addProperty("is_address", s(q, "is_address").equals("0") ? "0" : "1");
        copy(q, a, "consignee", "mobile", "address");
        a.addProperty("pid", s(q, "province"));
        a.addProperty("cid", s(q, "city"));
        a.addProperty("did", s(q, "district"));
        return ok(addressOut(a), amend ? "地址已修改" : "地址已添加");
    }

    private Object[] regions(String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : where(regions, "parent", parent)) out.add(pick(r, "id", "name"));
        return ok(out);
    }

    // --- collect, search, messages

    /** The kind that an app theme_id stands for: 1/2 trip, 3 farm, 4 post, anything else ("", "0") goods. */
    private static String kind(String themeId) {
        return themeId.equals("1") || themeId.equals("2") ? "travel" : themeId.equals("3") ? "farm"
                : themeId.equals("4") ? "say" : "good";
    }

    private List<JsonObject> items(String kind) {
        return kind.equals("travel") ? travels : kind.equals("farm") ? farms : kind.equals("say") ? says : goods;
    }

    private static String key(String kind) {
        return kind.equals("good") ? "gid" : kind + "_id";
    }

    /** Toggles by the stored state (the app's is_collect may be blank). */
    private Object[] toggleCollect(JsonObject q) {
        String uid = uid(q), kind = kind(s(q, "theme_id")), id = s(q, "collect_id");
        need(items(kind), key(kind), id, "收藏的对象不存在");
        JsonObject c = find(collects, "uid", uid, "kind", kind, "id", id);
        if (c != null) {
            collects.remove(c);
            return ok("取消收藏");
        }
        collects.add(obj("uid", uid, "kind", kind, "id", id));
        return ok("收藏成功");
    }

    /** The user's collects of type 1 goods, 2 trips and farms, 3 posts; newest first. */
    private Object[] myCollect(JsonObject q) {
        String uid = uid(q), type = s(q, "collect_type_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(where(collects, "uid", uid))) {
            String kind = s(c, "kind");
            JsonObject item = find(items(kind), key(kind), s(c, "id"));
            if (type.equals("1") && kind.equals("good")) out.add(goodsRow(item));
            if (type.equals("2") && (kind.equals("travel") || kind.equals("farm"))) out.addAll(rows(Collections.singletonList(item), ""));
            if (type.equals("3") && kind.equals("say")) out.add(sayOut(item, uid));
        }
        return ok(out);
    }

    private Object[] search(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hit : searchables())
            if (!keyword.isEmpty() && s(hit, "title").toLowerCase().contains(keyword)) out.add(hit);
        return ok(out);
    }

    /** Six recommendations: the items with the most collects, comments and signed-up persons. */
    private Object[] recommend() {
        List<JsonObject> out = searchables();
        final Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject hit : out) {
            String kind = kind(s(hit, "theme_id")), id = s(hit, key(kind));
            score.put(hit, where(collects, "kind", kind, "id", id).size() + where(comments, "kind", kind, "target", id).size()
                    + (kind.equals("travel") ? signedPersons(id, false) : 0));
        }
        Collections.sort(out, (a, b) -> score.get(b) - score.get(a));    // stable: seed order among equals
        return ok(out.subList(0, Math.min(6, out.size())));
    }

    /** Every trip, farm and goods as a SerachBean (theme_id 1/2 trip, 3 farm, 0 goods). */
    private List<JsonObject> searchables() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : travels)
            out.add(obj("theme_id", s(t, "theme_id"), "travel_id", s(t, "travel_id"), "farm_id", "", "gid", "", "title", s(t, "travel_title")));
        for (JsonObject f : farms)
            out.add(obj("theme_id", "3", "travel_id", "", "farm_id", s(f, "farm_id"), "gid", "", "title", s(f, "farm_name")));
        for (JsonObject g : goods)
            out.add(obj("theme_id", "0", "travel_id", "", "farm_id", "", "gid", s(g, "gid"), "title", s(g, "goods_name")));
        return out;
    }

    /** Notices for everyone (uid "") and for this user, newest first. */
    private Object[] news(JsonObject q) {
        String uid = s(user(one(q, "uid")), "uid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notices)
            if (s(n, "uid").isEmpty() || s(n, "uid").equals(uid)) out.add(pick(n, "push_time", "message"));
        Collections.sort(out, (a, b) -> s(b, "push_time").compareTo(s(a, "push_time")));
        return ok(out);
    }

    // --- the social feed

    private Object[] feed(JsonObject q) {
        JsonArray t = new JsonArray();
        t.add(title("1"));
        return ok(obj("title", t, "list", GSON.toJsonTree(page(null, s(q, "uid"), i(s(q, "page"))))));
    }

    /** Page n (0-based, 10 a page) of the posts, newest first, of author (all when null) as seen by viewer. */
    private List<JsonObject> page(String author, String viewer, int n) {
        List<JsonObject> all = newest(author == null ? new ArrayList<>(says) : where(says, "uid", author)), out = new ArrayList<>();
        for (int k = n * 10; k >= 0 && k < Math.min(all.size(), n * 10 + 10); k++) out.add(sayOut(all.get(k), viewer));
        return out;
    }

    private Object[] releaseSay(JsonObject q) {
        String uid = uid(q);
        List<ApiServer.Part> pics = files.containsKey("picture[]") ? files.get("picture[]") : new ArrayList<ApiServer.Part>();
        if (pics.size() > 9) throw new ApiError(1000, "最多上传9张图片");
        if (pics.isEmpty() && s(q, "say_content").trim().isEmpty()) throw new ApiError(1000, "说说内容不能为空");
        JsonArray picture = new JsonArray();
        for (ApiServer.Part p : pics) {
            String[] saved = save(p, "say");
            picture.add(obj("pic_id", id(), "url", saved[0], "width", i(saved[1]), "height", i(saved[2])));
        }
        JsonObject say = obj("say_id", id(), "uid", uid, "say_content", s(q, "say_content"), "say_time", now(), "picture", picture);
        says.add(say);
        return ok(sayOut(say, uid), "发布成功");
    }

    /** A post as CareBean (CareDetailBean without the likers). */
    private JsonObject sayOut(JsonObject say, String viewer) {
        String id = s(say, "say_id");
        JsonObject o = pick(say, "say_id", "uid", "say_content", "say_time");
        copy(orEmpty(find(users, "uid", s(say, "uid"))), o, "nickname", "head", "token_http");
        StringBuilder names = new StringBuilder();
        for (JsonObject l : likers(id)) names.append(names.length() > 0 ? "、" : "").append(s(l, "nickname"));
        List<JsonObject> cs = new ArrayList<>();
        for (JsonObject c : where(sayComments, "say_id", id)) cs.add(sayCommentOut(c));
        o.addProperty("comment_num", where(sayComments, "say_id", id, "parent_uid", "0").size());    // replies are not counted, as in the app
        o.addProperty("thumb_up_ok", String.valueOf(likers(id).size()));
        o.addProperty("thumbs", names.toString());
        o.addProperty("is_thumb", find(thumbs, "uid", viewer, "say_id", id) != null ? "0" : "1");
        o.addProperty("is_collect", find(collects, "uid", viewer, "kind", "say", "id", id) != null ? "0" : "1");
        o.addProperty("theme_id", "4");
        o.addProperty("share_url", root + "/Html/say/" + id + ".html");
        o.add("picture", say.has("picture") ? say.get("picture") : new JsonArray());
        o.add("comment", GSON.toJsonTree(cs));
        return o;
    }

    /** The users who liked a post, as CareComBean rows. */
    private List<JsonObject> likers(String sayId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : where(thumbs, "say_id", sayId)) out.add(person(s(t, "uid"), sayId));
        return out;
    }

    private JsonObject person(String uid, String sayId) {
        JsonObject u = orEmpty(find(users, "uid", uid));
        return obj("uid", uid, "say_id", sayId, "nickname", s(u, "nickname"), "head", s(u, "head"),
                "token_http", s(u, "token_http"), "comment_content", "", "parent_uid", "0", "parent_nickname", "",
                "parent_head", "", "parent_token_http", "");
    }

    /** A comment on a post as CareComBean; parent_* is the user replied to ("0" = top level). */
    private JsonObject sayCommentOut(JsonObject c) {
        JsonObject o = person(s(c, "uid"), s(c, "say_id"));
        copy(c, o, "comment_id", "comment_content", "comment_time", "parent_uid");
        if (!s(c, "parent_uid").equals("0")) {
            JsonObject p = orEmpty(find(users, "uid", s(c, "parent_uid")));
            o.addProperty("parent_nickname", s(p, "nickname"));
            o.addProperty("parent_head", s(p, "head"));
            o.addProperty("parent_token_http", s(p, "token_http"));
        }
        return o;
    }

    /** is_thumb is the new state: "0" like, "1" unlike; data = the likers' names. */
    private Object[] thumb(JsonObject q) {
        String uid = uid(q), id = s(need(says, "say_id", s(q, "say_id"), "说说不存在"), "say_id");
        JsonObject t = find(thumbs, "uid", uid, "say_id", id);
        boolean like = s(q, "is_thumb").equals("0");
        if (like && t == null) thumbs.add(obj("uid", uid, "say_id", id));
        if (!like && t != null) thumbs.remove(t);
        return ok(s(sayOut(find(says, "say_id", id), uid), "thumbs"), like ? "点赞成功" : "已取消点赞");
    }

    private Object[] sayComment(JsonObject q) {
        String uid = uid(q), id = s(need(says, "say_id", s(q, "say_id"), "说说不存在"), "say_id");
        if (s(q, "comment_content").trim().isEmpty()) throw new ApiError(1000, "评论内容不能为空");
        String parent = s(q, "parent_uid").isEmpty() ? "0" : s(q, "parent_uid");
        if (!parent.equals("0")) need(users, "uid", parent, "回复的用户不存在");
        JsonObject c = obj("comment_id", id(), "say_id", id, "uid", uid, "parent_uid", parent,
                "comment_content", s(q, "comment_content"), "comment_time", now());
        sayComments.add(c);
        JsonArray mine = new JsonArray(), parents = new JsonArray();
        mine.add(sayCommentOut(c));
        if (!parent.equals("0")) parents.add(person(parent, id));
        return ok(obj("say_id", id, "comment_total", where(sayComments, "say_id", id).size(), "comment_user", mine,
                "comment_parent_user", parents), "评论成功");
    }

    private Object[] sayDetail(JsonObject q) {
        JsonObject o = sayOut(need(says, "say_id", s(q, "say_id"), "说说不存在"), s(q, "uid"));
        o.add("thumb", GSON.toJsonTree(likers(s(o, "say_id"))));
        return ok(o);
    }

    private Object[] deleteSay(JsonObject q) {
        JsonObject say = need(says, "say_id", s(q, "say_id"), "说说不存在");
        final String id = s(say, "say_id");
        says.remove(say);
        sayComments.removeIf(c -> s(c, "say_id").equals(id));
        thumbs.removeIf(t -> s(t, "say_id").equals(id));
        collects.removeIf(c -> s(c, "kind").equals("say") && s(c, "id").equals(id));
        return ok("删除成功", "删除成功");
    }

    // --- pages

    /** The description/share page "<kind>/<id>.html" of a trip, farm, goods or post. */
    String page(String rel, String root) {
        String[] p = rel.replace(".html", "").split("/");
        if (p.length != 2 || !p[0].matches("travel|farm|good|say")) return null;
        JsonObject item = find(items(p[0]), key(p[0]), p[1]);
        if (item == null) return null;
        String title = s(item, p[0].equals("travel") ? "travel_title" : p[0].equals("farm") ? "farm_name"
                : p[0].equals("good") ? "goods_name" : "say_time");
        String pic = item.has("desc") ? "<img style=\"width:100%\" src=\"" + root + "/Uploads" + s(item, "picture") + "\">" : "";
        return html(title, pic + "<p>" + esc(s(item, item.has("desc") ? "desc" : "say_content")) + "</p>");
    }

    String about() {
        JsonObject a = seed.getAsJsonObject("about");
        return html(s(a, "title"), "<p>" + esc(s(a, "body")) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "<br>");
    }

    // --- helpers

    /** Saves an upload under folder; returns {relative path "/folder/id.ext", width, height}. */
    private String[] save(ApiServer.Part p, String folder) {
        String name = p.filename == null ? "" : p.filename.toLowerCase();
        String rel = "/" + folder + "/" + id() + (name.matches(".*\\.(png|gif|jpe?g|webp)") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        int w = 300, h = 300;
        try {
            File f = new File(uploadDir, rel);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), p.body);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.body));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
            }
        } catch (IOException e) {
            throw new ApiError(1005, "上传失败");
        }
        return new String[]{rel, String.valueOf(w), String.valueOf(h)};
    }

    private JsonObject user(String uid) {
        JsonObject u = uid.isEmpty() ? null : find(users, "uid", uid);
        if (u == null) throw new ApiError(1000, "请先登录");
        return u;
    }

    /** The uid of the request, which must be a user's. */
    private String uid(JsonObject q) {
        return s(user(s(q, "uid")), "uid");
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) throw new ApiError(1002, "手机号码格式不正确");
        return phone;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static Object[] ok(Object data) {
        return new Object[]{data};
    }

    private static Object[] ok(Object data, String msg) {
        return new Object[]{data, msg};
    }

    /** The items of list whose keys hold the given values (key, value, key, value ...), in list order. */
    private static List<JsonObject> where(List<JsonObject> list, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject o : list) {
            for (int k = 0; k < kv.length; k += 2) if (!s(o, kv[k]).equals(kv[k + 1])) continue next;
            out.add(o);
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String... kv) {
        List<JsonObject> l = where(list, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject need(List<JsonObject> list, String key, String value, String msg) {
        JsonObject o = value.isEmpty() ? null : find(list, key, value);
        if (o == null) throw new ApiError(1000, msg);
        return o;
    }

    private static List<JsonObject> newest(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    /** A value as a string, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value of key, else of the blank key "" that some of the app's calls send, else of the only key. */
    private static String one(JsonObject q, String key) {
        if (!s(q, key).isEmpty()) return s(q, key);
        if (q.has("")) return s(q, "");
        return q.size() == 1 ? s(q, q.keySet().iterator().next()) : "";
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            o.add((String) kv[k], v instanceof JsonElement ? (JsonElement) v : v instanceof Number
                    ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    /** The given keys of src as strings ("" when absent). */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        copy(src, o, keys);
        return o;
    }

    private static void copy(JsonObject src, JsonObject dst, String... keys) {
        for (String k : keys) dst.addProperty(k, s(src, k));
    }

    private static int i(String v) {
        return (int) dbl(v);
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
