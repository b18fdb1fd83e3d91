// Stand-in for the app's HTTP backend: the in-memory state and the answer of each endpoint the app calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Envelope: {"status":"100","message":…,"data":…}. Failures: "101" refused (bad or unknown input,
 * wrong state, empty list), "102" not logged in or unknown user, "103" not enough seats, stock,
 * balance or free-ride tickets. Orders are kept by id: B bus tickets, L tours, C cars, R recharges,
 * Z direct buses (made by the direct-bus pages, paid through the bus-ticket endpoints).
 */
class Backend {
    interface Handler {
        JsonObject run(Map<String, String> p);
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final JsonObject cat, rules, pay;
    private final String base;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, TreeSet<Integer>> seats = new HashMap<>();
    private final Map<String, Integer> taken = new HashMap<>();
    private int seq = 1000;

    Backend(JsonObject catalog, String base) {
        this.cat = catalog;
        this.base = base;
        rules = catalog.getAsJsonObject("rules");
        pay = catalog.getAsJsonObject("pay");
        for (JsonElement e : catalog.getAsJsonArray("accounts")) seed(e.getAsJsonObject());

        on("Travel/Index/updateApp", p -> {
            JsonObject r = ok("ok", null);
            r.addProperty("code", s(cat.getAsJsonObject("app_version"), "code"));
            r.addProperty("url", url(s(cat.getAsJsonObject("app_version"), "url")));
            return r;
        });
        on("Travel/Index/gatherApp", p -> ok("ok", null));
        // account
        on("Mobile/send_sms", this::sendSms);
        on("User/regUser", this::regUser);
        on("User/checkUser", this::checkUser);
        on("User/wx_login", this::wxLogin);
        on("User/binding_wx", this::bindWx);
        on("User/save_pwd", this::savePwd);
        on("User/forget_pwd", this::forgetPwd);
        on("Travel/Mine", this::mine);
        on("User/show_rider", this::showRider);
        on("User/add_rider", p -> saveRider(p, false));
        on("User/edit_rider", p -> saveRider(p, true));
        on("User/del_rider", this::delRider);
        // bus tickets
        on("Moto/StationList", this::stationList);
        on("Moto/findLine", this::findLine);
        on("Moto/getRecord", p -> ok("ok", user(p) == null ? new JsonArray() : user(p).getAsJsonArray("history")));
        on("Moto/isReceiveAble", p -> stops(p, "pickups"));
        on("Moto/isSendAble", p -> stops(p, "dropoffs"));
        on("Order/add_order", this::addOrder);
        on("Order/show_order", this::showOrder);
        on("Order/del_order", this::delOrder);
        on("Order/Intercity_pay_flag", p -> {
            JsonObject o = unpaid(p, "B", false);
            return o == null ? fail("101", "订单不存在或已支付") : ok("ok", flags(users.get(s(o, "owner")), o));
        });
        on("Index/confirm_refund", this::confirmRefund);
        on("Index/refund", this::refund);
        // home and tours
        on("Travel/Index/getCityName", p -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : cat.getAsJsonArray("cities")) a.add(o("city_name", c.getAsString()));
            return ok("ok", a);
        });
        on("Travel/App", this::index);
        on("Travel/App/getTravelRecommend", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : tours(p.get("city"), "hot")) {
                if (a.size() == 4) break;
                a.add(pick(tourRow(t), "pro_id", "img_url", "moto_price", "pro_name", "pro_sell"));
            }
            return ok("ok", a);
        });
        on("Travel/App/getNewsList", p -> {
            JsonArray a = new JsonArray();
            for (JsonElement n : cat.getAsJsonArray("news")) a.add(news(n.getAsJsonObject(), true));
            return list(a, "暂无公告");
        });
        on("Travel", this::travel);
        on("Travel/Index/travel_details", this::travelDetails);
        on("Travel/Order", this::tourOrder);
        on("Travel/Order/get_order", p -> myOrders(p, "L"));
        on("Travel/Order/get_order_details", p -> {
            JsonObject o = orders.get(p.getOrDefault("order_id", ""));
            return o == null || !o.get("order_id").getAsString().startsWith("L") ? fail("101", "订单不存在") : ok("ok", o);
        });
        on("Travel/Order/delete_order", p -> cancel(p, "L"));
        on("Travel/index/refund", this::tourRefund);
        on("Travel/Mine/coupon_pro", this::couponPro);
        // cars
        on("Car/Index/city_list", p -> {
            JsonArray a = new JsonArray();
            for (JsonElement c : cat.getAsJsonArray("car_cities")) a.add(pick(c.getAsJsonObject(), "city_id", "city_name"));
            return ok("ok", a);
        });
        on("Car/Index/type_list", this::typeList);
        on("Car/Index/get_car", p -> carQuote(p, false));
        on("Car/Index/get_airport", p -> carQuote(p, true));
        on("Car/Index/find_airport", this::findAirport);
        on("Car/Index/add_order", this::carAddOrder);
        on("Car/Order/get_order", p -> myOrders(p, "C"));
        on("Car/Order/get_order_details", p -> {
            JsonObject o = orders.get(p.getOrDefault("order_id", ""));
            return o == null || !s(o, "order_id").startsWith("C") || "draft".equals(s(o, "order_flag")) ? fail("101", "订单不存在") : ok("ok", carRule(o));
        });
        on("Car/Order/delete_order", p -> cancel(p, "C"));
        on("Car/Index/check_refund", p -> {
            JsonObject o = refundableCar(p);
            if (o == null) return fail("101", "已过期不可退款");
            double fee = fee(o, "car_refund_rate");
            return ok("ok", o("handling_charge", fee, "refund_price", num(s(o, "order_price")) - fee));
        });
        on("Car/Index/refund", p -> {
            JsonObject o = refundableCar(p);
            if (o == null) return fail("101", "已过期不可退款");
            refunded(o, num(s(o, "order_price")) - fee(o, "car_refund_rate"));
            return ok("退款成功", null);
        });
        // coupons
        on("Travel/Mine/get_coupon", this::getCoupon);
        on("Travel/Mine/coupon_exchange", this::couponExchange);
        on("Travel/App/getCouList", this::couList);
        on("Travel/Mine/getActivityCou", this::claim);
        on("Travel/Mine/get_Cou", p -> {
            JsonObject u = user(p);
            if (u == null) return fail("102", "请先登录");
            JsonArray a = new JsonArray();
            for (JsonObject f : freeRides(u)) a.add(f);
            return list(a, "暂无免乘券");
        });
        // stored value
        on("Recharge", p -> {
            JsonObject u = user(p);
            if (u == null) return fail("102", "请先登录");
            return ok("ok", o("user_balance", s(u, "balance"), "user_coupon", freeRides(u).size(), "activity_price", s(rules, "activity_price")));
        });
        on("Recharge/recharge", this::addRecharge);
        on("Recharge/pay_history", p -> history(p, "pay_history"));
        on("Recharge/recharge_history", p -> history(p, "recharge_history"));
        // payment
        on("Recharge/check_password", p -> {
            JsonObject u = user(p);
            if (u == null) return fail("102", "请先登录");
            if (s(u, "password").isEmpty() || !s(u, "password").equalsIgnoreCase(p.getOrDefault("user_password", ""))) return fail("101", "密码错误");
            return ok("验证成功", o("user_balance", s(u, "balance")));
        });
        on("Recharge/balance_pay", this::balancePay);
        on("Recharge/coupon_pay", this::couponPay);
        on("Wxpay", p -> wxPay(p, "BZ"));
        on("Travel/Wxpay", p -> wxPay(p, "L"));
        on("Recharge/recharge_wxpay", p -> wxPay(p, "R"));
        on("Car/Wxpay", p -> wxPay(p, "C"));
        on("AlipayNew/index", p -> aliPay(p, "BZ"));
        on("Travel/Alipay", p -> aliPay(p, "L"));
        on("Recharge/recharge_alipay", p -> aliPay(p, "R"));
        on("Car/Alipay", p -> aliPay(p, "C"));
        on("Ccbpay/index", p -> ccbPay(p, "BZ"));
        on("Travel/Ccbpay/index", p -> ccbPay(p, "L"));
    }

    private void on(String path, Handler h) {
        routes.put(("xt_api/" + path).toLowerCase(), h);
    }

    /** The answer of a JSON endpoint; key is the lower-cased path without outer slashes. Null if none. */
    JsonObject call(String key, Map<String, String> p) {
        Handler h = routes.get(key);
        if (h == null) return null;
        for (Map.Entry<String, String> e : p.entrySet()) e.setValue(e.getValue().trim());
        return h.run(p);
    }

    // ---------------------------------------------------------------- account

    private void seed(JsonObject a) {
        JsonObject u = newUser(s(a, "user_phone"), s(a, "password"));
        u.addProperty("balance", s(a, "balance"));
        u.addProperty("points", s(a, "points"));
        u.addProperty("openid", s(a, "openid"));
        for (JsonElement r : a.getAsJsonArray("riders")) {
            JsonObject rider = r.getAsJsonObject().deepCopy();
            rider.addProperty("rider_id", String.valueOf(++seq));
            u.getAsJsonArray("riders").add(rider);
        }
        for (JsonElement c : a.getAsJsonArray("coupons"))
            give(u, template(s(c.getAsJsonObject(), "coupon_id")), LocalDate.now().minusDays(c.getAsJsonObject().get("days_ago").getAsInt()));
        for (JsonElement f : a.getAsJsonArray("free_rides")) {
            LocalDate from = LocalDate.now().minusDays(f.getAsJsonObject().get("days_ago").getAsInt());
            u.getAsJsonArray("free_rides").add(o("coupon_start", from.format(DAY), "coupon_end", from.plusDays(f.getAsJsonObject().get("days").getAsInt()).format(DAY),
                    "coupon_explain", s(f.getAsJsonObject(), "coupon_explain")));
        }
        for (JsonElement r : a.getAsJsonArray("recharges"))
            u.getAsJsonArray("recharge_history").add(o("recharge_time", LocalDateTime.now().minusDays(r.getAsJsonObject().get("days_ago").getAsInt()).format(STAMP),
                    "recharge_price", s(r.getAsJsonObject(), "recharge_price")));
        if (a.has("car_orders")) for (JsonElement c : a.getAsJsonArray("car_orders")) seedCarOrders(u, c.getAsJsonObject());
    }

    /** The data file's earlier car orders: quoted and confirmed as the app asks, then paid as recorded. */
    private void seedCarOrders(JsonObject u, JsonObject c) {
        Map<String, String> p = new HashMap<>();
        for (String k : new String[]{"car_id", "car_type", "start", "end", "mileage", "flight_id", "rider_name", "rider_phone"}) p.put(k, s(c, k));
        p.put("user_phone", s(u, "user_phone"));
        p.put("go_date", LocalDate.now().plusDays(c.get("days_ahead").getAsInt()) + " " + s(c, "time"));
        for (int i = 0; i < c.get("count").getAsInt(); i++) {
            p.put("order_id", s(carQuote(p, "5".equals(s(c, "car_type"))).getAsJsonObject("data"), "order_id"));
            JsonObject o = orders.get(s(carAddOrder(p).getAsJsonObject("data"), "order_id"));
            if ("1".equals(s(c, "order_flag"))) paid(o, "", s(c, "order_paytype"));
        }
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject u = o("user_phone", phone, "password", password, "balance", "0.00", "points", "0", "openid", "", "wx_bonus", "0", "invite_code", "");
        for (String k : new String[]{"riders", "coupons", "claimed", "free_rides", "history", "pay_history", "recharge_history"}) u.add(k, new JsonArray());
        users.put(phone, u);
        return u;
    }

    private JsonObject user(Map<String, String> p) {
        return users.get(p.getOrDefault("user_phone", ""));
    }

    private JsonObject sendSms(Map<String, String> p) {
        String phone = p.getOrDefault("user_phone", ""), type = p.getOrDefault("type", "");
        if (!phone.matches("1[1-9]\\d{9}")) return fail("101", "请输入正确手机号");
        if (!type.matches("reg|reg2|pwd")) return fail("101", "验证码类型有误");
        if ("reg".equals(type) && users.containsKey(phone)) return fail("101", "该手机号已注册");
        if ("pwd".equals(type) && !users.containsKey(phone)) return fail("101", "该手机号未注册");
        String code = String.format("%06d", new Random().nextInt(1000000));
        sms.put(phone + "|" + type, code);
        return ok("发送成功", null);
    }

    /** The last code sent to the phone for the type (the text message the user reads), or null. */
    String sms(String phone, String type) {
        return sms.get(phone + "|" + type);
    }

    private boolean code(Map<String, String> p, String type) {
        return p.getOrDefault("code", "").equals(sms.get(p.getOrDefault("user_phone", "") + "|" + type));
    }

    private JsonObject regUser(Map<String, String> p) {
        String phone = p.getOrDefault("user_phone", "");
        if (users.containsKey(phone)) return fail("101", "该手机号已注册");
        if (!code(p, "reg")) return fail("101", "验证码错误");
        if (p.getOrDefault("user_password", "").isEmpty()) return fail("101", "请输入密码");
        JsonObject u = newUser(phone, p.get("user_password"));
        u.addProperty("invite_code", p.getOrDefault("invite_code", ""));
        if (!p.getOrDefault("openid", "").isEmpty()) bindOpenid(u, p.get("openid"));
        sms.remove(phone + "|reg");
        return ok("注册成功", null);
    }

    private JsonObject checkUser(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null || s(u, "password").isEmpty() || !s(u, "password").equalsIgnoreCase(p.getOrDefault("user_password", "")))
            return fail("101", "用户名或密码错误");
        return ok("登录成功", null);
    }

    private JsonObject wxLogin(Map<String, String> p) {
        String openid = p.getOrDefault("openid", "");
        if (openid.isEmpty()) return fail("101", "授权失败");
        for (JsonObject u : users.values()) if (openid.equals(s(u, "openid"))) return ok("ok", o("user_phone", s(u, "user_phone")));
        return ok("ok", o("user_phone", ""));
    }

    private void bindOpenid(JsonObject u, String openid) {
        for (JsonObject other : users.values()) if (openid.equals(s(other, "openid"))) other.addProperty("openid", "");
        u.addProperty("openid", openid);
    }

    /** Type "2" binds the WeChat to an existing account, "1" moves it to another phone, none binds it from Mine (+points once). */
    private JsonObject bindWx(Map<String, String> p) {
        String phone = p.getOrDefault("user_phone", ""), openid = p.getOrDefault("openid", ""), type = p.getOrDefault("type", "");
        if (openid.isEmpty()) return fail("101", "授权失败");
        JsonObject u = user(p);
        if (type.isEmpty()) {
            if (u == null) return fail("102", "请先登录");
        } else {
            if (!code(p, "reg2")) return fail("101", "验证码错误");
            if (u == null && "2".equals(type)) return fail("101", "该手机号未注册");
            if (u == null) u = newUser(phone, "");
            sms.remove(phone + "|reg2");
        }
        bindOpenid(u, openid);
        if (type.isEmpty() && "0".equals(s(u, "wx_bonus"))) {
            u.addProperty("wx_bonus", "1");
            u.addProperty("points", String.valueOf((int) num(s(u, "points")) + rules.get("bind_points").getAsInt()));
        }
        return ok("绑定成功", null);
    }

    private JsonObject savePwd(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("101", "该手机号未注册");
        if (s(u, "password").isEmpty() || !s(u, "password").equalsIgnoreCase(p.getOrDefault("old_password", ""))) return fail("101", "原密码错误");
        if (p.getOrDefault("new_password", "").isEmpty()) return fail("101", "请输入新密码");
        u.addProperty("password", p.get("new_password"));
        return ok("修改成功", null);
    }

    private JsonObject forgetPwd(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("101", "该手机号未注册");
        if (!code(p, "pwd")) return fail("101", "验证码错误");
        if (p.getOrDefault("new_password", "").isEmpty()) return fail("101", "请输入新密码");
        u.addProperty("password", p.get("new_password"));
        sms.remove(s(u, "user_phone") + "|pwd");
        return ok("修改成功", null);
    }

    private JsonObject mine(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "未登录");
        int coupons = 0;
        for (JsonElement c : u.getAsJsonArray("coupons")) if (usable(c.getAsJsonObject())) coupons++;
        return ok("ok", o("coupon_num", coupons, "user_balance", s(u, "balance"), "user_coupon", freeRides(u).size(),
                "user_point", s(u, "points"), "openid", s(u, "openid")));
    }

    private JsonObject showRider(Map<String, String> p) {
        JsonObject u = user(p);
        return u == null ? fail("102", "请先登录") : list(u.getAsJsonArray("riders"), "暂无常用乘车人");
    }

    private JsonObject saveRider(Map<String, String> p, boolean edit) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        String name = p.getOrDefault("rider_name", ""), phone = p.getOrDefault("rider_phone", ""), card = p.getOrDefault("rider_card", "");
        if (name.isEmpty() || !phone.matches("\\d{11}") || card.length() != 18) return fail("101", "乘车人信息不完整");
        JsonObject rider = null;
        for (JsonElement r : u.getAsJsonArray("riders")) {
            JsonObject x = r.getAsJsonObject();
            if (edit && s(x, "rider_id").equals(p.getOrDefault("rider_id", ""))) rider = x;
            else if (card.equalsIgnoreCase(s(x, "rider_card"))) return fail("101", "该乘车人已存在");
        }
        if (edit && rider == null) return fail("101", "乘车人不存在");
        if (!edit) u.getAsJsonArray("riders").add(rider = o("rider_id", ++seq));
        rider.addProperty("rider_name", name);
        rider.addProperty("rider_phone", phone);
        rider.addProperty("rider_card", card);
        return ok(edit ? "修改成功" : "添加成功", null);
    }

    private JsonObject delRider(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        JsonArray riders = u.getAsJsonArray("riders");
        for (int i = 0; i < riders.size(); i++)
            if (s(riders.get(i).getAsJsonObject(), "rider_card").equalsIgnoreCase(p.getOrDefault("rider_card", ""))) {
                riders.remove(i);
                return ok("删除成功", null);
            }
        return fail("101", "乘车人不存在");
    }

    // ---------------------------------------------------------------- bus tickets

    private JsonObject stationList(Map<String, String> p) {
        JsonArray hot = new JsonArray(), all = new JsonArray();
        TreeMap<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : cat.getAsJsonArray("stations")) {
            JsonObject st = e.getAsJsonObject();
            if (!st.getAsJsonArray("iscity").contains(new JsonPrimitive(p.getOrDefault("iscity", "0")))) continue;
            JsonObject row = pick(st, "name", "first_letter", "full_piyin");
            all.add(row);
            if (st.get("hot").getAsBoolean()) hot.add(row);
            groups.computeIfAbsent(s(st, "first_letter").substring(0, 1).toUpperCase(), k -> new JsonArray()).add(row);
        }
        if (all.size() == 0) return fail("101", "暂无站点");
        JsonArray group = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) group.add(o("alifName", g.getKey(), "addressList", g.getValue()));
        return ok("ok", o("hot_station", hot, "group", group, "station_list", all));
    }

    private JsonObject line(String id) {
        for (JsonElement e : cat.getAsJsonArray("lines")) if (s(e.getAsJsonObject(), "line_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** A departure id is line id + yyyyMMdd + two-digit index into the line's departures. */
    private Object[] departure(String motoId) {
        try {
            int n = motoId.length();
            JsonObject line = line(motoId.substring(0, n - 10));
            LocalDate day = LocalDate.parse(motoId.substring(n - 10, n - 2), COMPACT);
            int i = Integer.parseInt(motoId.substring(n - 2));
            if (line == null || day.isBefore(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(rules.get("sale_days").getAsInt()))) return null;
            return new Object[]{line, day, line.getAsJsonArray("departures").get(i).getAsString()};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private int seatsLeft(JsonObject line, String motoId) {
        return line.get("seats").getAsInt() - seats.getOrDefault(motoId, new TreeSet<>()).size();
    }

    private JsonObject findLine(Map<String, String> p) {
        LocalDate day = date(p.getOrDefault("begindate", ""));
        if (day == null) return fail("101", "日期有误");
        String start = p.getOrDefault("start", ""), end = p.getOrDefault("end", "");
        JsonObject u = user(p);
        if (u != null && !start.isEmpty() && !end.isEmpty()) remember(u, start, end);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (!s(l, "start").equals(start) || !s(l, "end").equals(end) || !s(l, "iscity").equals(p.getOrDefault("iscity", "0"))) continue;
            JsonArray deps = l.getAsJsonArray("departures");
            for (int i = 0; i < deps.size(); i++) {
                String id = s(l, "line_id") + day.format(COMPACT) + String.format("%02d", i);
                if (departure(id) == null) continue;
                JsonObject row = pick(l, "start", "end", "runtime", "fullprice", "coupons_price", "receive_price", "send_price");
                row.addProperty("moto_id", id);
                row.addProperty("departure_time", deps.get(i).getAsString());
                row.addProperty("seat_overplus", String.valueOf(seatsLeft(l, id)));
                found.add(row);
            }
        }
        String order = p.getOrDefault("order", "1");
        Comparator<JsonObject> by = "2".equals(order) ? Comparator.comparingDouble(r -> num(s(r, "fullprice")))
                : "3".equals(order) ? Comparator.comparingDouble(r -> num(s(r, "seat_overplus"))) : Comparator.comparing(r -> s(r, "departure_time"));
        found.sort("DESC".equalsIgnoreCase(p.get("order_rule")) ? by.reversed() : by);
        JsonArray a = new JsonArray();
        for (JsonObject r : found) a.add(r);
        return list(a, "暂无班次");
    }

    private void remember(JsonObject u, String start, String end) {
        JsonArray h = u.getAsJsonArray("history");
        JsonObject pair = o("start", start, "end", end);
        h.remove(pair);
        JsonArray next = new JsonArray();
        next.add(pair);
        for (int i = 0; i < h.size() && i < 9; i++) next.add(h.get(i));
        u.add("history", next);
    }

    /** Pickup points (start_time computed from the departure) or drop-off points; [] = any address, no key = not offered. */
    private JsonObject stops(Map<String, String> p, String key) {
        Object[] d = departure(p.getOrDefault("moto_id", ""));
        if (d == null) return fail("101", "班次不存在");
        JsonObject line = (JsonObject) d[0];
        if (!line.has(key)) return fail("101", "pickups".equals(key) ? "该班次不提供接站" : "该班次不提供送站");
        JsonArray a = new JsonArray();
        for (JsonElement e : line.getAsJsonArray(key)) {
            if ("dropoffs".equals(key)) a.add(o("end_place", e.getAsString()));
            else a.add(o("start_time", LocalTime.parse((String) d[2]).minusMinutes(e.getAsJsonObject().get("before").getAsInt()).toString(),
                    "start_place", s(e.getAsJsonObject(), "place")));
        }
        return ok("ok", a);
    }

    private JsonObject addOrder(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        String motoId = p.getOrDefault("moto_id", "");
        Object[] d = departure(motoId);
        if (d == null) return fail("101", "该班次已停售");
        JsonObject line = (JsonObject) d[0];
        String[] names = p.getOrDefault("rider_name", "").split(","), phones = p.getOrDefault("rider_phone", "").split(","),
                cards = p.getOrDefault("rider_card", "").split(","), rec = p.getOrDefault("rec_address", "").split(",", -1),
                send = p.getOrDefault("send_address", "").split(",", -1);
        int n = names.length;
        if (names[0].isEmpty() || phones.length != n || cards.length != n) return fail("101", "乘车人信息有误");
        if (seatsLeft(line, motoId) < n) return fail("103", "余票不足");
        String iscity = s(line, "iscity");
        JsonObject coupon = null;
        if (!p.getOrDefault("coupon_id", "").isEmpty()) {
            coupon = coupon(u, p.get("coupon_id"), "1".equals(iscity) ? "intercity_bus" : "general_bus", "");
            if (coupon == null) return fail("101", "优惠券不可用");
        }
        String id = id("B");
        TreeSet<Integer> taken = seats.computeIfAbsent(motoId, k -> new TreeSet<>());
        JsonArray tickets = new JsonArray();
        double total = 0;
        for (int i = 0; i < n; i++) {
            boolean pick = "1".equals(iscity) && line.has("pickups") && i < rec.length && !rec[i].trim().isEmpty();
            boolean drop = "1".equals(iscity) && line.has("dropoffs") && i < send.length && !send[i].trim().isEmpty();
            double price = num(s(line, "fullprice")) + (pick ? num(s(line, "receive_price")) : 0) + (drop ? num(s(line, "send_price")) : 0);
            total += price;
            int seat = 1;
            while (taken.contains(seat)) seat++;
            taken.add(seat);
            tickets.add(o("order_id", id, "icode", "IC" + (++seq), "rider_name", names[i], "rider_phone", phones[i].trim(), "rider_card", cards[i].trim(),
                    "seat_number", seat, "ticket_price", price, "coupon_price", s(line, "coupons_price"), "print_tag", "0", "ticket_tag", "0",
                    "check_tag", "0", "refund_price", "0", "order_flag", "0", "rec_address", pick ? rec[i].trim() : "", "send_address", drop ? send[i].trim() : ""));
        }
        if (coupon != null) {
            total -= num(s(coupon, "coupon_price"));
            coupon.addProperty("used", "1");
        }
        JsonObject order = o("order_id", id, "owner", s(u, "user_phone"), "moto_id", motoId, "iscity", iscity, "line_start", s(line, "start"),
                "line_end", s(line, "end"), "moto_begindate", ((LocalDate) d[1]).format(DAY), "moto_begintime", d[2],
                "order_inserttime", LocalDateTime.now().format(STAMP),
                "order_price", Math.max(total, 0.1), "ticket_number", n, "order_flag", "0", "tag", "0", "order_paytype", "",
                "coupon_id", coupon == null ? "" : s(coupon, "coupon_id"), "ccb_flag", s(pay, "ccb_flag"), "ccb_msg", s(pay, "ccb_msg"), "list", tickets);
        orders.put(id, order);
        remember(u, s(line, "start"), s(line, "end"));
        JsonObject data = flags(u, order);
        for (String k : new String[]{"order_id", "order_price", "ccb_flag", "ccb_msg"}) data.add(k, order.get(k));
        return ok("下单成功", data);
    }

    private JsonObject flags(JsonObject u, JsonObject order) {
        boolean balance = u != null && num(s(u, "balance")) >= num(s(order, "order_price"));
        boolean free = u != null && "1".equals(s(order, "iscity")) && freeRides(u).size() >= order.getAsJsonArray("list").size();
        return o("balance_flag", balance ? "1" : "0", "coupon_flag", free ? "1" : "0");
    }

    /** Tab 0 unpaid, 1 paid with a ticket not refunded, 2 orders holding refunded tickets (only those are listed). */
    private JsonObject showOrder(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        String flag = p.getOrDefault("order_flag", "0"), month = p.getOrDefault("user_date", "");
        JsonArray a = new JsonArray();
        for (JsonObject o : newest("B", u)) {
            if (!s(o, "order_inserttime").startsWith(month)) continue;
            if ("2".equals(flag)) {
                JsonObject copy = o.deepCopy();
                JsonArray back = new JsonArray();
                for (JsonElement t : o.getAsJsonArray("list")) if ("2".equals(s(t.getAsJsonObject(), "order_flag"))) back.add(t);
                copy.add("list", back);
                if (back.size() > 0) a.add(copy);
            } else if (flag.equals(s(o, "order_flag"))) a.add(o);
        }
        return list(a, "暂无订单");
    }

    private List<JsonObject> newest(String kind, JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders.values())
            if (s(o, "order_id").startsWith(kind) && s(o, "owner").equals(s(u, "user_phone"))) l.add(o);
        Collections.reverse(l);
        return l;
    }

    private JsonObject delOrder(Map<String, String> p) {
        JsonObject o = unpaid(p, "B", false);
        if (o == null) return fail("101", "订单不存在或已支付");
        for (JsonElement t : o.getAsJsonArray("list")) seats.get(s(o, "moto_id")).remove((int) num(s(t.getAsJsonObject(), "seat_number")));
        release(o);
        orders.remove(s(o, "order_id"));
        return ok("订单已取消", null);
    }

    /** The order and ticket of an icode, or null when it cannot be refunded. */
    private JsonObject[] refundableTicket(String icode) {
        for (JsonObject o : orders.values()) {
            if (!s(o, "order_id").startsWith("B") || "0".equals(s(o, "order_flag"))) continue;
            for (JsonElement t : o.getAsJsonArray("list")) {
                JsonObject ticket = t.getAsJsonObject();
                if (!s(ticket, "icode").equals(icode)) continue;
                boolean ok = "1".equals(s(ticket, "order_flag")) && "0".equals(s(ticket, "print_tag")) && s(ticket, "ticket_tag").matches("[04]")
                        && !LocalDate.parse(s(o, "moto_begindate"), DAY).isBefore(LocalDate.now());
                return ok ? new JsonObject[]{o, ticket} : null;
            }
        }
        return null;
    }

    /** {paid share of the ticket, fee}: the order's price shared by ticket prices, less bus_refund_rate. */
    private double[] ticketRefund(JsonObject o, JsonObject ticket) {
        double sum = 0;
        for (JsonElement t : o.getAsJsonArray("list")) sum += num(s(t.getAsJsonObject(), "ticket_price"));
        double share = sum == 0 ? 0 : num(s(ticket, "ticket_price")) / sum * num(s(o, "order_price"));
        double fee = Math.round(share * rules.get("bus_refund_rate").getAsDouble() * 100) / 100.0;
        return new double[]{share - fee, fee};
    }

    private JsonObject confirmRefund(Map<String, String> p) {
        JsonObject[] ot = refundableTicket(p.getOrDefault("icode", ""));
        if (ot == null) return fail("101", "该车票不可退票");
        double[] r = ticketRefund(ot[0], ot[1]);
        return ok(String.format("退票将收取手续费%s元，实际退款%s元，是否确认退票？", money(r[1]), money(r[0])), null);
    }

    private JsonObject refund(Map<String, String> p) {
        JsonObject[] ot = refundableTicket(p.getOrDefault("icode", ""));
        if (ot == null || !s(ot[0], "order_id").equals(p.getOrDefault("order_id", ""))) return fail("101", "该车票不可退票");
        double back = ticketRefund(ot[0], ot[1])[0];
        ot[1].addProperty("ticket_tag", "1");
        ot[1].addProperty("order_flag", "2");
        ot[1].addProperty("refund_price", money(back));
        seats.get(s(ot[0], "moto_id")).remove((int) num(s(ot[1], "seat_number")));
        boolean all = true;
        for (JsonElement t : ot[0].getAsJsonArray("list")) all &= "2".equals(s(t.getAsJsonObject(), "order_flag"));
        if (all) ot[0].addProperty("order_flag", "2");
        creditBack(ot[0], back);
        return ok("退款成功", null);
    }

    // ---------------------------------------------------------------- home and tours

    private JsonObject index(Map<String, String> p) {
        JsonObject home = cat.getAsJsonObject("home");
        JsonArray banners = new JsonArray(), hot = new JsonArray(), icons = new JsonArray(), newsList = new JsonArray(), products = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("viewpager")) banners.add(urls(e.getAsJsonObject()));
        for (JsonElement e : home.getAsJsonArray("activity_viewpager")) hot.add(urls(e.getAsJsonObject()));
        for (JsonElement e : home.getAsJsonArray("index_icon")) icons.add(urls(e.getAsJsonObject()));
        for (JsonElement e : cat.getAsJsonArray("news"))
            if (newsList.size() < home.get("news").getAsInt()) newsList.add(pick(e.getAsJsonObject(), "news_id", "news_title"));
        for (JsonObject t : tours(p.get("city"), "hot")) if (products.size() < home.get("products").getAsInt()) products.add(tourRow(t));
        JsonObject timed = tour(s(home.getAsJsonObject("product_time"), "pro_id"));
        JsonObject productTime = o("pro_id", s(timed, "pro_id"), "pro_name", s(timed, "pro_name"), "bs_title", s(home.getAsJsonObject("product_time"), "bs_title"),
                "img_url", url(timed.getAsJsonArray("images").get(0).getAsString()), "moto_time_limit", LocalDateTime.now().format(STAMP));
        return ok("ok", o("viewpager", banners, "activity_viewpager", hot, "news_list", newsList, "index_icon", icons, "product_time", productTime, "product", products));
    }

    private JsonObject urls(JsonObject src) {
        JsonObject r = src.deepCopy();
        for (String k : new String[]{"view_imageurl", "view_moduleurl", "icon_url"}) if (r.has(k)) r.addProperty(k, url(s(r, k)));
        return r;
    }

    private JsonObject tour(String proId) {
        for (JsonElement e : cat.getAsJsonArray("tours")) if (s(e.getAsJsonObject(), "pro_id").equals(proId)) return e.getAsJsonObject();
        return null;
    }

    /** Tours leaving from city (all if city is empty or null), ordered by "hot", "price" or catalogue order. */
    private List<JsonObject> tours(String city, String order) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("tours"))
            if (city == null || city.isEmpty() || s(e.getAsJsonObject(), "city").equals(city)) l.add(e.getAsJsonObject());
        if ("hot".equals(order)) l.sort(Comparator.comparingInt((JsonObject t) -> t.get("hot").getAsInt()).reversed());
        if ("price".equals(order)) l.sort(Comparator.comparingInt((JsonObject t) -> t.get("price").getAsInt()));
        return l;
    }

    private int sold(JsonObject t) {
        int n = t.get("sold").getAsInt();
        for (LocalDate d : tourDays(t)) n += taken.getOrDefault(s(t, "pro_id") + d.format(COMPACT), 0);
        return n;
    }

    private JsonObject tourRow(JsonObject t) {
        JsonArray types = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("type_ids"))
            for (JsonElement ty : cat.getAsJsonArray("tour_types")) if (s(ty.getAsJsonObject(), "type_id").equals(id.getAsString())) types.add(ty);
        return o("pro_id", s(t, "pro_id"), "pro_name", s(t, "pro_name"), "pro_sell", sold(t), "type_id", t.getAsJsonArray("type_ids").get(0).getAsString(),
                "img_url", url(t.getAsJsonArray("images").get(0).getAsString()), "moto_price", s(t, "price"), "market_price", s(t, "market_price"), "type_list", types);
    }

    private List<LocalDate> tourDays(JsonObject t) {
        List<LocalDate> l = new ArrayList<>();
        for (int i = 0; i < t.get("count").getAsInt(); i++)
            l.add(LocalDate.now().plusDays(t.get("first_day").getAsInt() + (long) i * t.get("every").getAsInt()));
        return l;
    }

    private JsonObject travel(Map<String, String> p) {
        String city = p.getOrDefault("city", ""), days = p.getOrDefault("days", "0"), dest = p.getOrDefault("destination", ""),
                key = p.getOrDefault("search_key", ""), type = p.getOrDefault("type_id", "");
        double min = num(p.getOrDefault("min_price", "")), max = p.getOrDefault("max_price", "").isEmpty() ? Double.MAX_VALUE : num(p.get("max_price"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : tours(city, p.getOrDefault("order", ""))) {
            int d = t.get("days").getAsInt(), price = t.get("price").getAsInt();
            if (!days.isEmpty() && !"0".equals(days) && ("7".equals(days) ? d < 6 : d != (int) num(days))) continue;
            if (!dest.isEmpty() && !dest.equals(s(t, "pro_end"))) continue;
            if (!key.isEmpty() && !s(t, "pro_name").contains(key) && !s(t, "pro_end").contains(key)) continue;
            if (!type.isEmpty() && !t.getAsJsonArray("type_ids").contains(new JsonPrimitive(type))) continue;
            if (price < min || price > max) continue;
            l.add(t);
        }
        if ("DESC".equalsIgnoreCase(p.get("order_rule")) && "price".equals(p.get("order"))) Collections.reverse(l);
        return tourPage(l, (int) num(p.getOrDefault("page_num", "0")), (int) num(p.getOrDefault("page_size", "10")), city);
    }

    /** The TravelBean data: page of list (page 0-based here) and the filter choices. */
    private JsonObject tourPage(List<JsonObject> l, int page, int size, String city) {
        JsonArray list = new JsonArray(), guess = new JsonArray(), starts = new JsonArray(), ends = new JsonArray();
        for (int i = page * size; i >= 0 && i < l.size() && i < (page + 1) * size; i++) list.add(tourRow(l.get(i)));
        List<String> seen = new ArrayList<>();
        for (JsonObject t : tours(city, "hot")) {
            if (guess.size() < 6) guess.add(o("pro_id", s(t, "pro_id"), "pro_end_name", s(t, "pro_end")));
            if (!seen.contains(s(t, "pro_end"))) ends.add(o("pro_end", s(t, "pro_end")));
            seen.add(s(t, "pro_end"));
        }
        for (JsonObject t : tours(null, "")) {
            if (!seen.contains("@" + s(t, "city"))) starts.add(o("city_name", s(t, "city") + "出发"));
            seen.add("@" + s(t, "city"));
        }
        return ok("ok", o("guess", guess, "start_city", starts, "end_city", ends, "type", cat.getAsJsonArray("tour_types"), "list", list));
    }

    private JsonObject travelDetails(Map<String, String> p) {
        JsonObject t = tour(p.getOrDefault("pro_id", ""));
        if (t == null) return fail("101", "产品不存在");
        JsonArray images = new JsonArray(), dates = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("images")) images.add(o("img_url", url(e.getAsString())));
        for (LocalDate d : tourDays(t)) {
            String id = s(t, "pro_id") + d.format(COMPACT);
            dates.add(o("moto_id", id, "moto_y", d.getYear(), "moto_m", String.format("%02d", d.getMonthValue()), "moto_d", String.format("%02d", d.getDayOfMonth()),
                    "moto_week", WEEK[d.getDayOfWeek().getValue() - 1], "moto_price", s(t, "price"), "moto_cprice", s(t, "cprice"),
                    "moto_stock", t.get("stock").getAsInt() - taken.getOrDefault(id, 0), "moto_children_flag", s(t, "children_flag")));
        }
        JsonObject info = o("pro_name", s(t, "pro_name"), "moto_price", s(t, "price"), "market_price", s(t, "market_price"), "pro_sell", sold(t),
                "message", s(t, "message"), "pro_coupon_flag", s(t, "coupon_flag"));
        return ok("ok", o("image_list", images, "info", info, "moto_list", dates));
    }

    private JsonObject tourOrder(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        String motoId = p.getOrDefault("moto_id", "");
        JsonObject t = motoId.length() > 8 ? tour(motoId.substring(0, motoId.length() - 8)) : null;
        LocalDate day = null;
        if (t != null) for (LocalDate d : tourDays(t)) if ((s(t, "pro_id") + d.format(COMPACT)).equals(motoId)) day = d;
        if (day == null) return fail("101", "出发日期不存在");
        int adults = (int) num(p.getOrDefault("order_num", "0")), kids = (int) num(p.getOrDefault("children_num", "0"));
        if (adults < 0 || kids < 0 || adults + kids < 1) return fail("101", "请选择出行人数");
        if (kids > 0 && "0".equals(s(t, "children_flag"))) return fail("101", "该产品不支持儿童出行");
        if (t.get("stock").getAsInt() - taken.getOrDefault(motoId, 0) < adults + kids) return fail("103", "库存不足");
        if (p.getOrDefault("rider_name", "").isEmpty() || p.getOrDefault("rider_phone", "").isEmpty()) return fail("101", "请选择联系人");
        JsonObject coupon = null;
        if (!p.getOrDefault("coupon_id", "").isEmpty()) {
            coupon = "1".equals(s(t, "coupon_flag")) ? coupon(u, p.get("coupon_id"), "travel", s(t, "pro_id")) : null;
            if (coupon == null) return fail("101", "优惠券不可用");
            coupon.addProperty("used", "1");
        }
        double price = adults * num(s(t, "price")) + kids * num(s(t, "cprice")) - (coupon == null ? 0 : num(s(coupon, "coupon_price")));
        taken.merge(motoId, adults + kids, Integer::sum);
        String id = id("L");
        JsonObject order = o("order_id", id, "owner", s(u, "user_phone"), "pro_id", s(t, "pro_id"), "pro_name", s(t, "pro_name"),
                "img_url", url(t.getAsJsonArray("images").get(0).getAsString()), "moto_id", motoId, "moto_date", day.format(DAY),
                "moto_week", WEEK[day.getDayOfWeek().getValue() - 1], "order_num", adults, "children_num", kids, "order_price", Math.max(price, 0.01),
                "coupon_id", coupon == null ? "" : s(coupon, "coupon_id"), "coupon_price", coupon == null ? "0" : s(coupon, "coupon_price"),
                "user_name", p.get("rider_name"), "user_phone", p.get("rider_phone"), "createtime", LocalDateTime.now().format(STAMP),
                "order_flag", "0", "order_paytype", "", "refund_price", "0", "ccb_flag", s(pay, "ccb_flag"), "ccb_msg", s(pay, "ccb_msg"));
        orders.put(id, order);
        return ok("下单成功", pick(order, "order_id", "order_price", "ccb_flag", "ccb_msg"));
    }

    private JsonObject tourRefund(Map<String, String> p) {
        JsonObject o = orders.get(p.getOrDefault("order_id", ""));
        if (o == null || !s(o, "order_id").startsWith("L") || !"1".equals(s(o, "order_flag"))
                || !LocalDate.now().isBefore(LocalDate.parse(s(o, "moto_date"), DAY))) return fail("101", "该订单不可退款");
        taken.merge(s(o, "moto_id"), -(int) (num(s(o, "order_num")) + num(s(o, "children_num"))), Integer::sum);
        refunded(o, num(s(o, "order_price")) - fee(o, "tour_refund_rate"));
        return ok("退款成功", null);
    }

    private JsonObject couponPro(Map<String, String> p) {
        String id = p.getOrDefault("coupon_id", "");
        JsonObject c = template(id);
        for (JsonObject u : users.values())
            for (JsonElement e : u.getAsJsonArray("coupons")) if (s(e.getAsJsonObject(), "coupon_id").equals(id)) c = e.getAsJsonObject();
        if (c == null) return fail("101", "优惠券不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject t : tours(null, "hot"))
            if (!c.has("pro_ids") || c.getAsJsonArray("pro_ids").contains(new JsonPrimitive(s(t, "pro_id")))) l.add(t);
        return tourPage(l, (int) num(p.getOrDefault("page_num", "1")) - 1, (int) num(p.getOrDefault("page_size", "10")), null);
    }

    // ---------------------------------------------------------------- cars

    private JsonObject typeList(Map<String, String> p) {
        for (JsonElement e : cat.getAsJsonArray("car_cities")) {
            if (!s(e.getAsJsonObject(), "city_id").equals(p.getOrDefault("city_id", ""))) continue;
            JsonArray a = new JsonArray();
            for (JsonElement te : e.getAsJsonObject().getAsJsonArray("types")) {
                JsonObject ty = te.getAsJsonObject();
                JsonArray cars = new JsonArray();
                for (JsonElement id : ty.getAsJsonArray("cars")) cars.add(pick(car(id.getAsString()), "car_id", "car_name"));
                JsonObject carList = pick(ty, "mindate", "maxdate", "mintime", "maxtime");
                carList.add("info_list", cars);
                a.add(o("type_name", s(ty, "type_name"), "type_code", s(ty, "type_code"), "car_list", carList));
            }
            return ok("ok", a);
        }
        return fail("101", "该城市暂未开通");
    }

    private JsonObject car(String id) {
        for (JsonElement e : cat.getAsJsonArray("cars")) if (s(e.getAsJsonObject(), "car_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Charter (get_car) or airport transfer (get_airport) quote: a draft order that add_order completes. */
    private JsonObject carQuote(Map<String, String> p, boolean airport) {
        JsonObject u = user(p), car = car(p.getOrDefault("car_id", ""));
        if (u == null) return fail("102", "请先登录");
        if (car == null) return fail("101", "请选择车辆类型");
        if (p.getOrDefault("start", "").isEmpty() || p.getOrDefault("end", "").isEmpty()) return fail("101", "请选择出发地和目的地");
        LocalDateTime go, back = null;
        try {
            go = LocalDateTime.parse(p.getOrDefault("go_date", ""), MINUTE);
            if (!airport && "1".equals(p.get("car_type"))) back = LocalDateTime.parse(p.getOrDefault("back_date", ""), MINUTE);
        } catch (RuntimeException e) {
            return fail("101", "请选择出发时间");
        }
        if (back != null && !back.isAfter(go)) return fail("101", "出发时间应当早于返程时间");
        double price = Math.max(car.get("base").getAsDouble(), num(p.getOrDefault("mileage", "")) * car.get("per_km").getAsDouble());
        if (back != null) price = price * 2 + ("1".equals(p.get("driver_price"))
                ? car.get("meal").getAsDouble() * (ChronoUnit.DAYS.between(go.toLocalDate(), back.toLocalDate()) + 1) : 0);
        String id = id("C");
        JsonObject order = o("order_id", id, "owner", s(u, "user_phone"), "type_name", airport ? "接送机" : "包车",
                "car_type", airport ? "5" : p.getOrDefault("car_type", "0"), "car_id", s(car, "car_id"), "car_name", s(car, "car_name"),
                "start", p.get("start"), "end", p.get("end"), "start_time", go.format(MINUTE), "end_time", back == null ? "" : back.format(MINUTE),
                "mileage", p.getOrDefault("mileage", ""), "flight_id", p.getOrDefault("flight_id", ""), "quote", price, "order_price", price,
                "market_price", price * rules.get("car_market_rate").getAsDouble(), "coupon_id", "", "coupon_price", "0", "user_name", "", "user_phone", "",
                "invoice_flag", null, "invoice_title", "", "invoice_code", "", "order_paytype", null, "createtime", LocalDateTime.now().format(STAMP),
                "order_flag", "draft", "refund_rule", "1", "refund_price", "0");
        orders.put(id, order);
        int n = 0;
        for (JsonElement c : u.getAsJsonArray("coupons"))
            if (usable(c.getAsJsonObject()) && s(c.getAsJsonObject(), "coupon_type").equals(airport ? "airport" : "car")) n++;
        JsonObject data = pick(order, "order_id", "order_price", "market_price");
        data.addProperty("coupon_num", String.valueOf(n));
        return ok("ok", data);
    }

    private JsonObject findAirport(Map<String, String> p) {
        LocalDate day = date(p.getOrDefault("date", ""));
        if (day == null) return fail("101", "日期有误");
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("flights")) {
            JsonObject f = e.getAsJsonObject();
            if (!s(f, "flightNo").equalsIgnoreCase(p.getOrDefault("flightNo", ""))) continue;
            JsonObject row = pick(f, "depCity", "arrCity", "depPort", "arrPort");
            row.addProperty("depScheduled", day + " " + s(f, "dep") + ":00");
            row.addProperty("arrScheduled", day + " " + s(f, "arr") + ":00");
            row.addProperty("airport_gps", "send".equals(p.get("type")) ? s(f, "dep_gps") : s(f, "arr_gps"));
            a.add(row);
        }
        return list(a, "未查询到该航班");
    }

    private JsonObject carAddOrder(Map<String, String> p) {
        JsonObject o = orders.get(p.getOrDefault("order_id", ""));
        if (o == null || !s(o, "order_id").startsWith("C") || !s(o, "order_flag").matches("draft|0")) return fail("101", "订单不存在或已支付");
        if (p.getOrDefault("rider_name", "").isEmpty() || p.getOrDefault("rider_phone", "").isEmpty()) return fail("101", "请选择联系人");
        String invoice = p.getOrDefault("invoice_flag", "");
        if ("单位".equals(invoice) && (p.getOrDefault("invoice_title", "").isEmpty() || p.getOrDefault("invoice_code", "").isEmpty()))
            return fail("101", "请填写完整的发票信息");
        JsonObject u = users.get(s(o, "owner")), coupon = null;
        release(o);
        o.addProperty("coupon_price", "0");
        o.addProperty("order_price", s(o, "quote"));
        if (!p.getOrDefault("coupon_id", "").isEmpty()) {
            coupon = coupon(u, p.get("coupon_id"), "5".equals(s(o, "car_type")) ? "airport" : "car", "");
            if (coupon == null) return fail("101", "优惠券不可用");
            coupon.addProperty("used", "1");
            o.addProperty("coupon_id", s(coupon, "coupon_id"));
            o.addProperty("coupon_price", s(coupon, "coupon_price"));
            o.addProperty("order_price", money(Math.max(num(s(o, "quote")) - num(s(coupon, "coupon_price")), 0.01)));
        }
        o.addProperty("user_name", p.get("rider_name"));
        o.addProperty("user_phone", p.get("rider_phone"));
        o.add("invoice_flag", invoice.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(invoice));
        o.addProperty("invoice_title", p.getOrDefault("invoice_title", ""));
        o.addProperty("invoice_code", p.getOrDefault("invoice_code", ""));
        o.addProperty("createtime", LocalDateTime.now().format(STAMP));
        o.addProperty("order_flag", "0");
        return ok("下单成功", pick(o, "order_id", "order_price"));
    }

    /** refund_rule: "1" while the start time is ahead. */
    private JsonObject carRule(JsonObject o) {
        o.addProperty("refund_rule", LocalDateTime.parse(s(o, "start_time"), MINUTE).isAfter(LocalDateTime.now()) ? "1" : "0");
        return o;
    }

    private JsonObject refundableCar(Map<String, String> p) {
        JsonObject o = orders.get(p.getOrDefault("order_id", ""));
        if (o == null || !s(o, "order_id").startsWith("C") || !"1".equals(s(o, "order_flag"))) return null;
        if (p.containsKey("user_phone") && !p.get("user_phone").equals(s(o, "owner"))) return null;
        return "1".equals(s(carRule(o), "refund_rule")) ? o : null;
    }

    // ---------------------------------------------------------------- orders shared

    private JsonObject myOrders(Map<String, String> p, String kind) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : newest(kind, u)) if (s(o, "order_flag").equals(p.getOrDefault("order_flag", "0"))) l.add("C".equals(kind) ? carRule(o) : o);
        JsonArray a = new JsonArray();
        int size = (int) num(p.getOrDefault("page_size", "10")), page = (int) num(p.getOrDefault("page_num", "1"));
        for (int i = 0; i < l.size(); i++) if (!"C".equals(kind) || (i >= (page - 1) * size && i < page * size)) a.add(l.get(i));
        return list(a, "C".equals(kind) && page > 1 ? "没有更多订单" : "暂无订单");
    }

    /** An unpaid order of one of these kinds (B, L, C, R, Z; "" any), checked against user_phone when asked. */
    private JsonObject unpaid(Map<String, String> p, String kind, boolean owner) {
        JsonObject o = orders.get(p.getOrDefault("order_id", ""));
        if (o == null || !(kind.isEmpty() || kind.indexOf(s(o, "order_id").charAt(0)) >= 0) || !"0".equals(s(o, "order_flag"))) return null;
        return owner && !s(o, "owner").equals(p.getOrDefault("user_phone", "")) ? null : o;
    }

    private JsonObject cancel(Map<String, String> p, String kind) {
        JsonObject o = unpaid(p, kind, true);
        if (o == null) return fail("101", "订单不存在或已支付");
        if ("L".equals(kind)) taken.merge(s(o, "moto_id"), -(int) (num(s(o, "order_num")) + num(s(o, "children_num"))), Integer::sum);
        release(o);
        orders.remove(s(o, "order_id"));
        return ok("订单已取消", null);
    }

    /** Gives an order's coupon back to its holder. */
    private void release(JsonObject o) {
        JsonObject u = users.get(s(o, "owner"));
        for (JsonElement c : u.getAsJsonArray("coupons"))
            if (!s(o, "coupon_id").isEmpty() && s(c.getAsJsonObject(), "coupon_id").equals(s(o, "coupon_id"))) c.getAsJsonObject().addProperty("used", "0");
        o.addProperty("coupon_id", "");
    }

    private double fee(JsonObject o, String rate) {
        return Math.round(num(s(o, "order_price")) * rules.get(rate).getAsDouble() * 100) / 100.0;
    }

    private void refunded(JsonObject o, double back) {
        o.addProperty("order_flag", "2");
        o.addProperty("refund_price", money(back));
        creditBack(o, back);
    }

    /** A refund of an order paid from the stored balance goes back to the balance. */
    private void creditBack(JsonObject o, double amount) {
        JsonObject u = users.get(s(o, "owner"));
        if ("余额支付".equals(s(o, "order_paytype"))) u.addProperty("balance", money(num(s(u, "balance")) + amount));
    }

    private void paid(JsonObject o, String tag, String how) {
        o.addProperty("order_flag", "1");
        o.addProperty("order_paytype", how);
        if (!s(o, "order_id").startsWith("B")) return;
        o.addProperty("tag", tag);
        for (JsonElement t : o.getAsJsonArray("list")) {
            t.getAsJsonObject().addProperty("ticket_tag", tag);
            t.getAsJsonObject().addProperty("order_flag", "1");
        }
    }

    // ---------------------------------------------------------------- coupons

    private JsonObject template(String id) {
        for (JsonElement e : cat.getAsJsonArray("coupons")) if (s(e.getAsJsonObject(), "coupon_id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private void give(JsonObject u, JsonObject t, LocalDate from) {
        JsonObject c = pick(t, "coupon_price", "coupon_type", "coupon_type_name", "coupon_explain");
        c.addProperty("coupon_id", String.valueOf(++seq));
        c.addProperty("template", s(t, "coupon_id"));
        c.addProperty("coupon_start", from.format(DAY));
        c.addProperty("coupon_end", from.plusDays(t.get("days").getAsInt()).format(DAY));
        c.addProperty("used", "0");
        if (t.has("pro_ids")) c.add("pro_ids", t.get("pro_ids"));
        u.getAsJsonArray("coupons").add(c);
        u.getAsJsonArray("claimed").add(s(t, "coupon_id"));
    }

    private static boolean usable(JsonObject c) {
        String today = LocalDate.now().format(DAY);
        return "0".equals(s(c, "used")) && s(c, "coupon_start").compareTo(today) <= 0 && s(c, "coupon_end").compareTo(today) >= 0;
    }

    /** Whether a coupon serves an order of this type; travel_part only for its products. */
    private static boolean fits(JsonObject c, String type, String proId) {
        if ("travel".equals(type) && "travel_part".equals(s(c, "coupon_type")))
            return c.has("pro_ids") && c.getAsJsonArray("pro_ids").contains(new JsonPrimitive(proId));
        return s(c, "coupon_type").equals(type);
    }

    /** The user's usable coupon of this id fitting the order, or null. */
    private JsonObject coupon(JsonObject u, String id, String type, String proId) {
        for (JsonElement e : u.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "coupon_id").equals(id)) return usable(c) && fits(c, type, proId) ? c : null;
        }
        return null;
    }

    /** state 0 usable, 1 used or expired, 2 usable for type (and product model_id). */
    private JsonObject getCoupon(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        String state = p.getOrDefault("state", "0"), type = p.getOrDefault("type", "");
        JsonArray a = new JsonArray();
        for (JsonElement e : u.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            boolean keep = "1".equals(state) ? !usable(c) : usable(c) && (type.isEmpty() || fits(c, type, p.getOrDefault("model_id", "")));
            if (keep) a.add(pick(c, "coupon_id", "coupon_price", "coupon_start", "coupon_end", "coupon_explain", "coupon_type", "coupon_type_name"));
        }
        return list(a, "暂无优惠券");
    }

    private JsonObject couponExchange(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        for (JsonElement e : cat.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("code") || !s(t, "code").equalsIgnoreCase(p.getOrDefault("code", ""))) continue;
            if (u.getAsJsonArray("claimed").contains(t.get("coupon_id"))) return fail("101", "该优惠码已兑换");
            give(u, t, LocalDate.now());
            return ok("兑换成功", null);
        }
        return fail("101", "优惠码无效");
    }

    private JsonObject couList(Map<String, String> p) {
        JsonObject u = user(p);
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("coupons")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("claim").getAsBoolean()) continue;
            JsonObject row = pick(t, "coupon_id", "coupon_price", "coupon_explain", "coupon_type", "coupon_type_name");
            row.addProperty("coupon_start", LocalDate.now().format(DAY));
            row.addProperty("coupon_end", LocalDate.now().plusDays(t.get("days").getAsInt()).format(DAY));
            row.addProperty("isflag", u != null && u.getAsJsonArray("claimed").contains(t.get("coupon_id")) ? "1" : "0");
            a.add(row);
        }
        return list(a, "暂无可领取的优惠券");
    }

    private JsonObject claim(Map<String, String> p) {
        JsonObject u = user(p), t = template(p.getOrDefault("coupon_id", ""));
        if (u == null) return fail("102", "请先登录");
        if (t == null || !t.get("claim").getAsBoolean()) return fail("101", "优惠券不存在");
        if (u.getAsJsonArray("claimed").contains(t.get("coupon_id"))) return fail("101", "您已领取过");
        give(u, t, LocalDate.now());
        return ok("领取成功", null);
    }

    private List<JsonObject> freeRides(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        String today = LocalDate.now().format(DAY);
        for (JsonElement e : u.getAsJsonArray("free_rides"))
            if (s(e.getAsJsonObject(), "coupon_start").compareTo(today) <= 0 && s(e.getAsJsonObject(), "coupon_end").compareTo(today) >= 0) l.add(e.getAsJsonObject());
        return l;
    }

    // ---------------------------------------------------------------- stored value and payment

    private JsonObject addRecharge(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        double amount = num(p.getOrDefault("recharge_price", ""));
        if (amount <= 0) return fail("101", "请选择充值金额");
        String id = id("R");
        orders.put(id, o("order_id", id, "owner", s(u, "user_phone"), "order_price", amount, "order_flag", "0", "order_paytype", "",
                "coupon_id", "", "createtime", LocalDateTime.now().format(STAMP)));
        return ok("ok", pick(orders.get(id), "order_id", "order_price"));
    }

    private JsonObject history(Map<String, String> p, String key) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        JsonArray a = new JsonArray();
        JsonArray h = u.getAsJsonArray(key);
        for (int i = h.size() - 1; i >= 0; i--) a.add(h.get(i));
        return list(a, "暂无记录");
    }

    /** Pays a bus, tour or car order of user_phone from the stored balance. */
    private JsonObject balancePay(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        JsonObject o = unpaid(p, "", true);
        if (o == null || s(o, "order_id").startsWith("R")) return fail("101", "订单不存在或已支付");
        double price = num(s(o, "order_price")), balance = num(s(u, "balance"));
        if (balance < price) return fail("103", "余额不足");
        u.addProperty("balance", money(balance - price));
        u.getAsJsonArray("pay_history").add(o("insert_time", LocalDateTime.now().format(STAMP), "order_price", s(o, "order_price"), "order_id", s(o, "order_id")));
        paid(o, "4", "余额支付");
        return ok("支付成功", o("order_id", s(o, "order_id"), "order_price", s(o, "order_price"), "user_balance", s(u, "balance")));
    }

    /** Pays an intercity bus order of user_phone with one free-ride ticket per passenger. */
    private JsonObject couponPay(Map<String, String> p) {
        JsonObject u = user(p);
        if (u == null) return fail("102", "请先登录");
        JsonObject o = unpaid(p, "B", true);
        if (o == null || !"1".equals(s(o, "iscity"))) return fail("101", "该订单不能使用免乘券");
        List<JsonObject> rides = freeRides(u);
        int n = o.getAsJsonArray("list").size();
        if (rides.size() < n) return fail("103", "免乘券不足");
        rides.sort(Comparator.comparing(f -> s(f, "coupon_end")));
        for (int i = 0; i < n; i++) u.getAsJsonArray("free_rides").remove(rides.get(i));
        paid(o, "5", "免乘券支付");
        return ok("支付成功", o("order_id", s(o, "order_id"), "user_coupon", freeRides(u).size()));
    }

    /** WeChat Pay request (the fields PayReq takes) for an unpaid order; the order stays unpaid. */
    private JsonObject wxPay(Map<String, String> p, String kind) {
        JsonObject o = unpaid(p, kind, false);
        if (o == null) return fail("101", "订单不存在或已支付");
        String prepay = "wx" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++seq), nonce = md5(prepay).substring(0, 16),
                stamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject data = o("appid", s(pay, "wx_appid"), "partnerid", s(pay, "wx_partnerid"), "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", stamp);
        // The sign is the uppercase MD5 of the fields without any merchant key appended. WeChat
        // Pay's own APP signature adds the API key before hashing, so a real WeChat client would
        // not accept this one.
        data.addProperty("sign", md5("appid=" + s(pay, "wx_appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(pay, "wx_partnerid")
                + "&prepayid=" + prepay + "&timestamp=" + stamp).toUpperCase());
        o.addProperty("prepay_id", prepay);
        return ok("ok", data);
    }

    /** Alipay order string (what PayTask.payV2 takes) for an unpaid order; the order stays unpaid. */
    private JsonObject aliPay(Map<String, String> p, String kind) {
        JsonObject o = unpaid(p, kind, false);
        if (o == null) return fail("101", "订单不存在或已支付");
        String biz = o("out_trade_no", s(o, "order_id"), "total_amount", s(o, "order_price"), "subject", subject(o), "product_code", "QUICK_MSECURITY_PAY").toString();
        String info = "app_id=" + s(pay, "ali_appid") + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + enc(LocalDateTime.now().format(STAMP)) + "&version=1.0";
        // The string declares sign_type=RSA2 but signs with MD5 of the parameters. Alipay checks
        // an RSA2 (SHA256withRSA) signature, so only the string's layout matches what Alipay
        // issues.
        return ok("ok", o("order_info", info + "&sign=" + enc(md5(info))));
    }

    /** The bank's page for an unpaid bus or tour order when the CCB channel is on; the order stays unpaid. */
    private JsonObject ccbPay(Map<String, String> p, String kind) {
        JsonObject o = unpaid(p, kind, false);
        if (o == null) return fail("101", "订单不存在或已支付");
        if (!"1".equals(s(pay, "ccb_flag"))) return fail("101", "暂不支持建行支付");
        return ok("ok", o("url", base + "/ccb/pay?order_id=" + s(o, "order_id")));
    }

    private static String subject(JsonObject o) {
        String id = s(o, "order_id");
        return id.startsWith("B") ? s(o, "line_start") + "-" + s(o, "line_end") + "车票" : id.startsWith("L") ? s(o, "pro_name")
                : id.startsWith("C") ? s(o, "type_name") : id.startsWith("Z") ? s(o, "line_name") : "账户充值";
    }

    // ---------------------------------------------------------------- pages

    /** The H5 page of a path (slashes collapsed, original case), or null. Tags and ids come from ?tag= or path pairs. */
    String page(String path, Map<String, String> p) {
        String[] seg = path.split("/");
        String low = path.toLowerCase();
        int from = low.startsWith("adm/get/getc") ? 3 : low.startsWith("xt_api/travel/html/") ? 4 : low.startsWith("direct_bus/web/") ? 3 : -1;
        if (low.equals("ccb/pay")) {
            JsonObject o = orders.get(p.getOrDefault("order_id", ""));
            return o == null ? null : html(cat.getAsJsonObject("pages").getAsJsonObject("ccb"), "订单" + s(o, "order_id") + "，金额" + s(o, "order_price") + "元");
        }
        if (from < 0 || seg.length < from) return null;
        for (int i = from; i + 1 < seg.length; i += 2) p.put(seg[i], seg[i + 1]);
        JsonObject pages = cat.getAsJsonObject("pages");
        if (p.containsKey("news_id")) {
            for (JsonElement e : cat.getAsJsonArray("news"))
                if (s(e.getAsJsonObject(), "news_id").equals(p.get("news_id"))) return html(news(e.getAsJsonObject(), false), s(e.getAsJsonObject(), "content"));
            return null;
        }
        if (p.containsKey("pro_id")) {
            JsonObject t = tour(p.get("pro_id"));
            String field = low.contains("/getfeehtml/") ? "fee" : low.contains("/getreshtml/") ? "notice" : "message";
            return t == null ? null : html(o("title", s(t, "pro_name")), s(t, field));
        }
        if (p.containsKey("user_phone") && low.contains("sharehtml"))
            return html(pages.getAsJsonObject("share"), "邀请码：" + p.get("user_phone").replaceAll("\\D", ""));
        String tag = p.containsKey("tag") ? p.get("tag") : low.endsWith(".html") ? seg[seg.length - 1].replace(".html", "") : "";
        JsonObject page = pages.getAsJsonObject(tag.toLowerCase());
        if (page != null && page.has("lines")) return directBus(page, p);
        if ("order_list".equalsIgnoreCase(tag)) return directOrders(page, p);
        return page == null ? null : html(page, s(page, "body"));
    }

    /**
     * A direct-bus page: a form of its lines, date and count, posted back to the page's own address.
     * The post makes an unpaid Z order for the phone of that address and answers with its pay button.
     */
    private String directBus(JsonObject page, Map<String, String> p) {
        if (!p.containsKey("line_id")) {
            StringBuilder f = new StringBuilder("<form method=\"post\"><select name=\"line_id\">");
            for (JsonElement e : page.getAsJsonArray("lines"))
                f.append("<option value=\"").append(s(e.getAsJsonObject(), "line_id")).append("\">").append(s(e.getAsJsonObject(), "line_name"))
                        .append(' ').append(money(e.getAsJsonObject().get("price").getAsDouble())).append("元</option>");
            f.append("</select><input type=\"date\" name=\"ride_date\" value=\"").append(LocalDate.now().format(DAY))
                    .append("\"><input type=\"number\" name=\"ticket_number\" value=\"1\" min=\"1\"><button type=\"submit\">预订</button></form>");
            return html(page, s(page, "body"), f.toString());
        }
        JsonObject line = null;
        for (JsonElement e : page.getAsJsonArray("lines")) if (s(e.getAsJsonObject(), "line_id").equals(p.get("line_id"))) line = e.getAsJsonObject();
        String phone = phone(p);
        LocalDate day = date(p.getOrDefault("ride_date", ""));
        int n = (int) num(p.getOrDefault("ticket_number", ""));
        if (!users.containsKey(phone)) return html(page, "请先登录");
        if (line == null || n < 1 || day == null || day.isBefore(LocalDate.now())) return html(page, "请选择线路、日期和人数");
        String id = id("Z");
        JsonObject o = o("order_id", id, "owner", phone, "type", s(page, "type"), "line_name", s(line, "line_name"), "ride_date", day.format(DAY),
                "ticket_number", n, "order_price", n * line.get("price").getAsDouble(), "order_flag", "0", "order_paytype", "",
                "createtime", LocalDateTime.now().format(STAMP));
        orders.put(id, o);
        return html(page, directRow(o), toPay(o));
    }

    /** The orders page: the direct-bus orders of the address's phone and type, newest first; unpaid ones keep their pay button. */
    private String directOrders(JsonObject page, Map<String, String> p) {
        JsonObject u = users.get(phone(p));
        StringBuilder b = new StringBuilder();
        if (u != null)
            for (JsonObject o : newest("Z", u))
                if (s(o, "type").equals(p.getOrDefault("type", s(o, "type"))))
                    b.append("<p>").append(directRow(o)).append("0".equals(s(o, "order_flag")) ? "，待支付" + toPay(o) : "，已支付").append("</p>");
        return b.length() == 0 ? html(page, s(page, "body")) : html(page, "", b.toString());
    }

    private static String directRow(JsonObject o) {
        return "订单" + s(o, "order_id") + "，" + s(o, "line_name") + "，" + s(o, "ride_date") + "，" + s(o, "ticket_number") + "人，金额" + s(o, "order_price") + "元";
    }

    private static String toPay(JsonObject o) {
        return "<button onclick=\"javaInterface.toPay('" + s(o, "order_id") + "','" + s(o, "order_price") + "')\">去支付</button>";
    }

    /** The phone a direct-bus address carries: Base64 with '+' and '/' written as '-' and '_', as the app sends it. */
    private static String phone(Map<String, String> p) {
        String v = p.getOrDefault("user_phone", "").replace('-', '+').replace('_', '/');
        return new String(java.util.Base64.getMimeDecoder().decode(v), StandardCharsets.UTF_8);
    }

    private static String html(JsonObject page, String body) {
        return html(page, body, "");
    }

    /** The page with its title, the text (escaped) and the markup after it. */
    private static String html(JsonObject page, String body, String markup) {
        String title = page.has("title") ? s(page, "title") : s(page, "news_title");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + body.replace("&", "&amp;").replace("<", "&lt;") + "</p>" + markup + "</body></html>";
    }

    private static JsonObject news(JsonObject n, boolean row) {
        JsonObject r = pick(n, "news_id", "news_title");
        if (row) r.addProperty("createtime", LocalDate.now().minusDays(n.get("days_ago").getAsInt()) + " 08:00:00");
        return r;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ok(String message, JsonElement data) {
        JsonObject r = o("status", "100", "message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    static JsonObject fail(String status, String message) {
        return o("status", status, "message", message);
    }

    /** An empty list is a "101" with the message (the app shows its no-data picture). */
    private static JsonObject list(JsonArray a, String empty) {
        return a.size() == 0 ? fail("101", empty) : ok("ok", a);
    }

    /** Pairs of key and value; Double is money "0.00", null is JSON null, other scalars are strings. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            r.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : new JsonPrimitive(v instanceof Double ? money((Double) v) : String.valueOf(v)));
        }
        return r;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement v = src.get(k);
            r.add(k, v == null || v.isJsonNull() ? new JsonPrimitive("") : v.isJsonPrimitive() ? new JsonPrimitive(v.getAsString()) : v);
        }
        return r;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first number in a text ("100元" gives 100), 0 if none. */
    private static double num(String text) {
        Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?").matcher(text == null ? "" : text);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private String url(String v) {
        return v.startsWith("/") ? base + v : v;
    }

    /** The yyyy-MM-dd day of a text, or null. */
    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String id(String kind) {
        return kind + LocalDate.now().format(COMPACT) + (++seq);
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
