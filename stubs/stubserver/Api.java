// Stand-in for the app's server: the service/method table answered by stubserver.StubServer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.StubServer.*;

/**
 * 每个 "service.method" 对应一个处理函数，返回值即 resultJson 的内容。
 * 字段名取自 App 读答案的 bean 的 getter（getFooBar ↔ fooBar；isFoo ↔ 整数 0/1 的 isFoo）。
 */
final class Api {

    private Api() {
    }

    /** 一次请求：header、body 与会话里的用户。 */
    static final class Req {
        final JsonObject header;
        final JsonObject b;
        final JsonObject user;

        Req(JsonObject header, JsonObject body) {
            this.header = header;
            this.b = body;
            Integer id = db.sessions.get(str(header, "sessionId"));
            this.user = id == null ? null : db.first("users", "id", id);
        }

        String s(String k) {
            return str(b, k);
        }

        Integer i(String k) {
            String v = s(k);
            return v == null || !isNum(v) ? null : (int) Double.parseDouble(v);
        }

        int i(String k, int def) {
            Integer v = i(k);
            return v == null ? def : v;
        }

        double d(String k) {
            String v = s(k);
            return v == null || !isNum(v) ? 0 : Double.parseDouble(v);
        }

        /** 需要登录：会话未知时回 5050。 */
        JsonObject me() {
            if (user == null) {
                throw new Fail(RELOGIN, "登录已失效，请重新登录");
            }
            return user;
        }

        int uid() {
            return me().get("id").getAsInt();
        }

        /** 登录用户，没有会话时取 body 的 userId（可为空）。 */
        Integer who() {
            return user != null ? user.get("id").getAsInt() : i("userId");
        }
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static final Map<String, Function<Req, Object>> H = new HashMap<>();

    static void on(String key, Function<Req, Object> f) {
        H.put(key, f);
    }

    /** 表单 POST：header + body。 */
    static JsonObject call(Map<String, String> form) {
        JsonObject header = parse(form.get("header"));
        JsonElement bodyEl = form.get("body") == null ? new JsonObject() : JsonParser.parseString(form.get("body"));
        JsonObject body = bodyEl.isJsonObject() ? bodyEl.getAsJsonObject() : wrap(bodyEl);
        String key = str(header, "service") + "." + str(header, "method");
        Function<Req, Object> f = H.get(key);
        if (f == null) {
            return answer(NOT_FOUND, "未知接口 " + key, null, null, null);
        }
        try {
            Req r = new Req(header, body);
            Object res;
            synchronized (db) {
                res = f.apply(r);
            }
            if (res instanceof Login) {
                Login l = (Login) res;
                return answer(OK, "成功", l.user, l.sessionId, l.sign);
            }
            return answer(OK, "成功", res, null, null);
        } catch (Fail e) {
            return answer(e.code, e.getMessage(), null, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return answer(FAIL, "请求参数错误：" + e, null, null, null);
        }
    }

    static JsonObject parse(String s) {
        if (s == null || s.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("list", e);
        return o;
    }

    /** multipart 上传：头像、图片、论坛帖子。 */
    static JsonObject upload(String what, Map<String, String> form, List<String> saved) {
        JsonObject header = parse(form.get("header"));
        JsonObject body = form.containsKey("body") ? parse(form.get("body")) : new JsonObject();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (!e.getKey().equals("header") && !e.getKey().equals("body") && !body.has(e.getKey())) {
                body.addProperty(e.getKey(), e.getValue());
            }
        }
        try {
            Req r = new Req(header, body);
            synchronized (db) {
                if ("uploadUserFace".equals(what)) {
                    JsonObject u = r.user != null ? r.user : db.first("users", "id", r.i("userId"));
                    if (u == null) {
                        throw new Fail(RELOGIN, "登录已失效，请重新登录");
                    }
                    if (saved.isEmpty()) {
                        throw new Fail(FAIL, "没有收到文件");
                    }
                    u.addProperty("faceImage", saved.get(0));
                    return answer(OK, saved.get(0), true, null, null);
                }
                if ("uploadImage".equals(what)) {
                    return answer(OK, "成功", saved.isEmpty() ? "" : saved.get(0), null, null);
                }
                return answer(OK, "成功", addForum(r, saved), null, null);
            }
        } catch (Fail e) {
            return answer(e.code, e.getMessage(), null, null, null);
        }
    }

    static final class Login {
        JsonObject user;
        String sessionId;
        String sign;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v != null) {
                o.add((String) kv[i], prim(v));
            }
        }
        return o;
    }

    static int flag(boolean b) {
        return b ? 1 : 0;
    }

    /** 按 PageRequest 的 pageId / pageSize 分页，答 PageCallBack。 */
    static JsonObject page(Req r, List<JsonObject> rows) {
        int size = Math.max(1, r.i("pageSize", 10));
        int pageId = Math.max(1, r.i("pageId", 1));
        int from = Math.min(rows.size(), (pageId - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return obj("pageId", pageId, "pageSize", size, "data", arr(rows.subList(from, to)),
                "recordCount", rows.size(), "pageCount", (rows.size() + size - 1) / size);
    }

    static List<JsonObject> all(String table) {
        return db.where(table, o -> true);
    }

    static List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        return db.where(table, p);
    }

    static JsonObject need(String table, String key, Object v) {
        JsonObject o = db.first(table, key, v);
        if (o == null) {
            throw new Fail(FAIL, "记录不存在");
        }
        return o;
    }

    static boolean has(JsonObject o, String k, Object v) {
        return same(o.get(k), v);
    }

    /** name 条件：包含即可。 */
    static boolean like(JsonObject o, String k, String q) {
        return q == null || q.isEmpty() || (str(o, k) != null && str(o, k).contains(q));
    }

    /** 请求里给了的键才当作过滤条件。 */
    static Predicate<JsonObject> match(Req r, String... keys) {
        return o -> {
            for (String k : keys) {
                String v = r.s(k);
                if (v != null && !v.isEmpty() && !"-1".equals(v) && o.has(k) && !same(o.get(k), v)) {
                    return false;
                }
            }
            return true;
        };
    }

    static List<JsonObject> newestFirst(List<JsonObject> l, String key) {
        List<JsonObject> c = new ArrayList<>(l);
        Collections.reverse(c);
        return c;
    }

    static JsonObject userView(JsonObject u, Integer viewer) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        int id = u.get("id").getAsInt();
        v.addProperty("name", str(u, "nickName"));
        v.addProperty("fansUserNum", rows("userFocus", f -> has(f, "toUserId", id)).size());
        v.addProperty("focusUserNum", rows("userFocus", f -> has(f, "userId", id)).size());
        v.addProperty("focusForumNum", rows("topicFocus", f -> has(f, "userId", id)).size());
        v.addProperty("favoriteForumNum", rows("forumFav", f -> has(f, "userId", id)).size());
        v.addProperty("msgNum", rows("messages", m -> has(m, "userId", id) && !has(m, "read", 1)).size());
        v.addProperty("isFocusUser", flag(viewer != null && !rows("userFocus", f -> has(f, "userId", viewer) && has(f, "toUserId", id)).isEmpty()));
        return v;
    }

    static void log(String table, int userId, Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("userId", userId);
        o.addProperty("createTime", now());
        o.addProperty("printTime", now());
        db.insert(table, "logId", o);
    }

    /** 扣用户余额；不够时回对应错误码。 */
    static void spend(JsonObject u, String field, double amount, int code, String msg) {
        double have = u.has(field) ? u.get(field).getAsDouble() : 0;
        if (have < amount) {
            throw new Fail(code, msg);
        }
        u.addProperty(field, whole(have - amount));
    }

    static void gain(JsonObject u, String field, double amount) {
        double have = u.has(field) && !u.get(field).isJsonNull() ? u.get(field).getAsDouble() : 0;
        u.addProperty(field, whole(have + amount));
    }

    static Number whole(double d) {
        return d == Math.rint(d) ? (Number) (long) d : (Number) d;
    }

    static String orderNo() {
        return String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 900 + 100);
    }

    /** 新建一张未支付的订单。 */
    static JsonObject newOrder(Req r, String kind, double amount, JsonObject extra) {
        JsonObject o = extra == null ? new JsonObject() : extra;
        o.addProperty("orderId", orderNo());
        o.addProperty("kind", kind);
        o.addProperty("userId", r.uid());
        o.addProperty("amount", whole(amount));
        o.addProperty("payPrice", whole(amount));
        o.addProperty("payAmount", whole(amount));
        o.addProperty("payStatus", 0);
        o.addProperty("status", 0);
        o.addProperty("statusName", "待支付");
        o.addProperty("createTime", now());
        db.insert("orders", null, o);
        return o;
    }

    /** 微信预支付信息（未支付）。 */
    static JsonObject wx(JsonObject order) {
        // Every field except orderId, payPrice, the nonce and the time is a fixed placeholder such
        // as "stub-sign", so the WeChat SDK cannot pay with it. A real prepay answer is signed for
        // a registered app. In this stub an order only becomes paid through
        // userService.goldOrderPay, which calls paid.
        return obj("orderId", str(order, "orderId"), "payPrice", order.get("payPrice"), "appId", "stub-wx-app",
                "partnerId", "stub-partner", "prepayId", "stub-prepay-" + str(order, "orderId"), "packageValue", "Sign=WXPay",
                "nonceStr", UUID.randomUUID().toString().replace("-", ""), "timeMillis", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "stub-sign", "isPay", 0);
    }

    /** 支付宝订单串（未支付）。 */
    static String ali(JsonObject order) {
        // The string carries the fixed signature "stub" and puts only the order number in
        // biz_content, so the Alipay SDK cannot pay with it, unlike a real server's signed order
        // string.
        return "app_id=stub&biz_content=" + str(order, "orderId") + "&total_amount=" + order.get("payPrice") + "&sign=stub";
    }

    static JsonObject orderVo(JsonObject order, boolean weixin) {
        JsonObject v = order.deepCopy();
        if (weixin) {
            v.add("weixinInfo", wx(order));
        } else {
            v.addProperty("alipayInfo", ali(order));
        }
        return v;
    }

    static JsonObject order(Req r) {
        JsonObject o = need("orders", "orderId", r.s("orderId"));
        if (!has(o, "userId", r.uid())) {
            throw new Fail(FAIL, "订单不存在");
        }
        return o;
    }

    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String d : drop) {
            c.remove(d);
        }
        return c;
    }

    // ---------------------------------------------------------------- table

    static {
        account();
        app();
        games();
        matchOld();
        saishi();
        shop();
        sport();
        user();
        vbox();
        trade();
    }

    private static void account() {
        on("userService.getMobileCode", r -> {
            String code = code6();
            db.codes.put(r.s("mobile"), code);
            // The code is only stored and printed to standard output; no text message reaches the
            // phone, as it would from a real code service.
            System.out.println("stub server: code for " + r.s("mobile") + " is " + code);
            return true;
        });
        on("userService.register", r -> {
            String mobile = r.s("mobile");
            if (mobile == null || r.s("password") == null) {
                throw new Fail(FAIL, "请填写手机号和密码");
            }
            checkCode(r);
            if (db.first("users", "mobile", mobile) != null) {
                throw new Fail(FAIL, "该手机号已注册");
            }
            JsonObject u = obj("mobile", mobile, "password", r.s("password"), "nickName", r.s("nickName") != null ? r.s("nickName") : mobile,
                    "faceImage", "", "gold", 0, "giveGold", 0, "point", 0, "rxb", 0, "hdm", 0, "exp", 0, "nextExp", 100, "rank", 1,
                    "couponNum", 0, "verifyRealname", 0, "isOpenHDM", 0, "computingNode", 0, "type", 1, "createTime", now());
            db.insert("users", "id", u);
            return userView(u, null);
        });
        on("userService.login", r -> {
            JsonObject u = db.first("users", "mobile", r.s("mobile"));
            if (u == null) {
                throw new Fail(FAIL, "账号不存在");
            }
            if (!String.valueOf(r.s("password")).equalsIgnoreCase(str(u, "password"))) {
                throw new Fail(FAIL, "密码错误");
            }
            Login l = new Login();
            l.sessionId = UUID.randomUUID().toString().replace("-", "");
            l.sign = md5(l.sessionId + str(u, "mobile"));
            db.sessions.put(l.sessionId, u.get("id").getAsInt());
            db.signs.put(l.sessionId, l.sign);
            u.addProperty("lastLoginTime", now());
            l.user = userView(u, null);
            return l;
        });
        on("userService.recoverPassword", r -> {
            JsonObject u = db.first("users", "mobile", r.s("mobile"));
            if (u == null) {
                throw new Fail(FAIL, "账号不存在");
            }
            checkCode(r);
            u.addProperty("password", r.s("password"));
            return true;
        });
        on("userService.updateUser", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"nickName", "faceImage", "name"}) {
                if (r.s(k) != null) {
                    u.addProperty("name".equals(k) ? "nickName" : k, r.s(k));
                }
            }
            return userView(u, null);
        });
        on("vboxService.getUserInfo", r -> {
            Integer id = r.i("userId") != null ? r.i("userId") : r.i("myUserId");
            JsonObject u = id == null ? r.me() : need("users", "id", id);
            return userView(u, r.user != null ? r.uid() : r.i("myUserId"));
        });
    }

    /** 验证码须是发给这个手机号的那个。 */
    static void checkCode(Req r) {
        checkCode(r, FAIL);
    }

    /** 同上，答错时用 failCode（绑定 VBOX 答 103）。 */
    static void checkCode(Req r, int failCode) {
        String sent = r.s("mobile") == null ? null : db.codes.get(r.s("mobile"));
        if (sent == null || !sent.equals(r.s("mobileCode"))) {
            throw new Fail(failCode, "验证码错误");
        }
    }

    private static void app() {
        on("appService.GetSysConfig", r -> str(db.config, "sysConfig"));
        on("appService.addActionLog", r -> {
            db.insert("actionLogs", "logId", r.b.deepCopy());
            return true;
        });
        on("appService.addWuActionLog", r -> {
            db.insert("actionLogs", "logId", r.b.deepCopy());
            return true;
        });
        on("appService.getAdsList", r -> arr(rows("ads", a -> r.s("placeCode") == null || has(a, "placeCode", r.s("placeCode")))));
        on("appService.getAdsByNowEventList", r -> arr(rows("ads", a -> has(a, "placeCode", "now_event"))));
        on("appService.getCustomButtonList", r -> arr(all("buttons")));
        on("appService.getEventList", r -> page(r, rows("events", e -> like(e, "title", r.s("name")))));
        on("appService.getHotEvent", r -> {
            List<JsonObject> hot = rows("events", e -> has(e, "isHot", 1));
            return hot.isEmpty() ? new JsonObject() : hot.get(0);
        });
        on("appService.getEventInfo", r -> {
            JsonObject e = need("events", "id", r.s("eventId") != null ? r.s("eventId") : r.s("id"));
            gain(e, "clickTotal", 1);
            return e;
        });
        on("appService.getProgramVersion", r -> obj("versionCode", db.config.get("versionCode"), "isForce", db.config.get("isForce"),
                "versionName", db.config.get("versionName"), "description", db.config.get("description"), "url", db.config.get("url")));
        on("appService.search", r -> {
            String q = r.s("name");
            return obj("shopList", arr(rows("shops", s -> like(s, "name", q))), "appList", arr(rows("apps", a -> like(a, "name", q))),
                    "eventList", arr(rows("events", e -> like(e, "title", q))));
        });
    }

    // ---- gamesService: 约战（GMatchInfo）、积分 / 牛仔币兑换
    private static void games() {
        on("gamesService.getShopList", r -> arr(all("shops")));
        on("gamesService.getShopAppList", r -> arr(shopApps(r)));
        on("gamesService.createMatch", r -> {
            JsonObject u = r.me();
            JsonObject shop = db.first("shops", "shopId", r.s("shopId"));
            JsonObject game = db.first("apps", "appId", r.s("gameId"));
            JsonObject m = copy(r.b, "image", "imageExt");
            m.addProperty("userId", r.uid());
            m.addProperty("status", 0);
            m.addProperty("statusStr", "创建赛事");
            m.addProperty("createTime", now());
            m.addProperty("name", (game != null ? str(game, "name") : "约战") + " 挑战赛");
            m.addProperty("gameName", game != null ? str(game, "name") : "");
            m.addProperty("gameImage", game != null ? str(game, "icon") : "");
            m.addProperty("image", game != null ? str(game, "image") : "");
            m.addProperty("shopName", shop != null ? str(shop, "name") : "");
            m.addProperty("shopAddress", shop != null ? str(shop, "address") : "");
            m.addProperty("dateStartTime", str(r.b, "startTime"));
            m.addProperty("dateEndTime", str(r.b, "endTime"));
            m.addProperty("matchAmount", whole(r.d("rewardRxb")));
            db.insert("gmatches", "matchId", m);
            // 扫码时 App 从第 7 位取队号、从 "D" 后取比赛 id
            m.addProperty("teamOneCode", "MATCHM1" + code6() + "D" + str(m, "matchId"));
            m.addProperty("teamTwoCode", "MATCHM2" + code6() + "D" + str(m, "matchId"));
            try {
                joinTeam(m, 1, u);
                // 发起人创建即确认了比赛内容
                rows("gmatchMembers", p -> has(p, "matchId", m.get("matchId"))).forEach(p -> {
                    p.addProperty("status", 1);
                    p.addProperty("str", "已准备");
                });
            } catch (Fail e) {
                db.remove("gmatches", x -> x == m);
                throw e;
            }
            return str(m, "matchId");
        });
        on("gamesService.getMatchInfo", r -> gmatchView(need("gmatches", "matchId", r.s("matchId")), r.who()));
        on("gamesService.joinMatchTeam", r -> {
            String code = r.s("code");
            JsonObject m = null;
            int team = 0;
            for (JsonObject g : all("gmatches")) {
                if (has(g, "teamOneCode", code)) {
                    m = g;
                    team = 1;
                } else if (has(g, "teamTwoCode", code)) {
                    m = g;
                    team = 2;
                }
            }
            if (m == null) {
                throw new Fail(FAIL, "邀请码无效");
            }
            joinTeam(m, team, r.me());
            return str(m, "matchId");
        });
        on("gamesService.joinMatchTeamBy", r -> {
            JsonObject m = need("gmatches", "matchId", r.s("matchId"));
            int n1 = rows("gmatchMembers", p -> has(p, "matchId", m.get("matchId")) && has(p, "team", 1)).size();
            int n2 = rows("gmatchMembers", p -> has(p, "matchId", m.get("matchId")) && has(p, "team", 2)).size();
            joinTeam(m, n1 <= n2 ? 1 : 2, r.me());
            return str(m, "matchId");
        });
        on("gamesService.readyMatchTeam", r -> {
            int uid = r.uid();
            for (JsonObject p : rows("gmatchMembers", p -> has(p, "matchId", r.s("matchId")) && (r.s("personnelId") != null ? has(p, "personnelId", r.s("personnelId")) : has(p, "userId", uid)))) {
                p.addProperty("status", 1);
                p.addProperty("str", "已准备");
            }
            return true;
        });
        on("gamesService.removeMatchTeam", r -> {
            r.me();
            JsonObject m = need("gmatches", "matchId", r.s("matchId"));
            for (JsonObject p : rows("gmatchMembers", p -> has(p, "matchId", r.s("matchId")) && (r.s("personnelId") != null ? has(p, "personnelId", r.s("personnelId")) : has(p, "userId", r.uid())))) {
                refund(m, p);
            }
            return true;
        });
        on("gamesService.releaseMatch", r -> {
            JsonObject m = need("gmatches", "matchId", r.s("matchId"));
            if (!has(m, "userId", r.uid())) {
                throw new Fail(FAIL, "只有发起人可以发布");
            }
            // 发布：MatchInfoStatus 已发布
            m.addProperty("status", 1);
            m.addProperty("statusStr", "已发布");
            return true;
        });
        on("gamesService.createWeixinMatchPersonnelOrder", r -> orderVo(matchOrder(r), true));
        on("gamesService.createAlipayMatchPersonnelOrder", r -> orderVo(matchOrder(r), false));

        on("gamesService.getPointGoodsPagedList", r -> page(r, sorted(r, all("pointGoods"))));
        on("gamesService.getRodeoGoodsPagedList", r -> page(r, sorted(r, all("rodeoGoods"))));
        on("gamesService.getPointGoodsInfo", r -> need("pointGoods", "pointId", r.s("pointId") != null ? r.s("pointId") : r.s("goodsId")));
        on("gamesService.getRodeoGoodsInfo", r -> need("rodeoGoods", "rodeoId", r.s("rodeoId") != null ? r.s("rodeoId") : r.s("goodsId")));
        on("gamesService.exchangePointGoods", r -> exchange(r, "point"));
        on("gamesService.exchangeRodeoGoods", r -> exchange(r, "rodeo"));
        on("gamesService.getPointOrderPagedList", r -> page(r, newestFirst(rows("exchangeOrders", o -> has(o, "kind", "point") && has(o, "userId", r.uid())), null)));
        on("gamesService.getRodeoOrderPagedList", r -> page(r, newestFirst(rows("exchangeOrders", o -> has(o, "kind", "rodeo") && has(o, "userId", r.uid())), null)));
        on("gamesService.getPointOrderInfo", r -> exOrder(r));
        on("gamesService.getRodeoOrderInfo", r -> exOrder(r));
        on("gamesService.delPointOrder", r -> db.remove("exchangeOrders", o -> has(o, "userId", r.uid()) && idOf(r, o)));
        on("gamesService.delRodeoOrder", r -> db.remove("exchangeOrders", o -> has(o, "userId", r.uid()) && idOf(r, o)));
    }

    static List<JsonObject> shopApps(Req r) {
        String shopId = r.s("shopId");
        return rows("apps", a -> shopId == null || carries(a, shopId));
    }

    /** 门店有这个游戏：游戏的 shopIds 里有这家门店。 */
    static boolean carries(JsonObject app, String shopId) {
        return app.has("shopIds") && app.get("shopIds").toString().matches(".*[\\[,]" + shopId + "[,\\]].*");
    }

    static List<JsonObject> sorted(Req r, List<JsonObject> l) {
        String by = "2".equals(r.s("orderBy")) ? "unitPrice" : r.s("orderBy");
        if (by != null && !by.isEmpty()) {
            l.sort(Comparator.comparingDouble(o -> o.has(by) && o.get(by).isJsonPrimitive() && o.get(by).getAsJsonPrimitive().isNumber() ? o.get(by).getAsDouble() : 0));
            if ("1".equals(r.s("desc")) || "true".equals(r.s("desc"))) {
                Collections.reverse(l);
            }
        }
        return l;
    }

    static boolean idOf(Req r, JsonObject o) {
        return (r.s("orderId") != null && has(o, "orderId", r.s("orderId"))) || (r.s("recordId") != null && has(o, "recordId", r.s("recordId")));
    }

    static JsonObject exOrder(Req r) {
        for (JsonObject o : rows("exchangeOrders", o -> has(o, "userId", r.uid()))) {
            if (idOf(r, o)) {
                return o;
            }
        }
        throw new Fail(FAIL, "订单不存在");
    }

    /** 积分 / 牛仔币兑换：扣余额，建兑换单。 */
    static Object exchange(Req r, String kind) {
        JsonObject u = r.me();
        boolean point = "point".equals(kind);
        JsonObject g = need(point ? "pointGoods" : "rodeoGoods", point ? "pointId" : "rodeoId", r.s(point ? "pointId" : "rodeoId"));
        int qty = Math.max(1, r.i("quantity", r.i("num", 1)));
        double cost = g.get("unitPrice").getAsDouble() * qty;
        if (g.has("buyCount") && g.get("buyCount").getAsInt() < qty) {
            throw new Fail(FAIL, "库存不足");
        }
        if (point) {
            spend(u, "point", cost, POINT_NOT_ENOUGH, "积分不足");
            log("pointLogs", r.uid(), "point", whole(cost), "typeId", 2, "purposeTypeName", "兑换 " + str(g, "name"));
        } else {
            spend(u, "rxb", cost, RODEO_NOT_ENOUGH, "牛仔币不足");
            log("rxbLogs", r.uid(), "rxb", whole(cost), "typeId", 2, "purposeTypeName", "兑换 " + str(g, "name"));
        }
        if (g.has("buyCount")) {
            g.addProperty("buyCount", g.get("buyCount").getAsInt() - qty);
        }
        JsonObject o = obj("orderId", orderNo(), "kind", kind, "userId", r.uid(), "goodsName", str(g, "name"), "goodsImage", str(g, "image"),
                "quantity", qty, point ? "point" : "rodeo", whole(cost), "amount", whole(cost), "receiver", r.s("receiver"),
                "mobile", r.s("mobile"), "address", r.s("address"), "status", 1, "statusName", "待发货", "createTime", now(), "payTime", now(),
                "goodsType", 2);
        o.addProperty("recordId", db.nextId("exchangeOrders", "recordId"));
        db.insert("exchangeOrders", null, o);
        return str(o, "orderId");
    }

    static void joinTeam(JsonObject m, int team, JsonObject u) {
        Object mid = m.get("matchId");
        int uid = u.get("id").getAsInt();
        if (!rows("gmatchMembers", p -> has(p, "matchId", mid) && has(p, "userId", uid)).isEmpty()) {
            throw new Fail(FAIL, "已加入该比赛");
        }
        double stake = m.has("rewardRxb") ? m.get("rewardRxb").getAsDouble() : 0;
        if (stake > 0) {
            spend(u, "rxb", stake, RODEO_NOT_ENOUGH, "竞技点不足");
            log("rxbLogs", uid, "rxb", whole(stake), "typeId", 2, "purposeTypeName", "约战 " + str(m, "name"));
        }
        JsonObject p = obj("matchId", mid, "team", team, "userId", uid, "userNickName", str(u, "nickName"), "userFaceImage", str(u, "faceImage"),
                "status", 0, "str", "未准备", "isPay", 0);
        db.insert("gmatchMembers", "personnelId", p);
    }

    /** 退出或取消约战：退回押的竞技点。 */
    static void refund(JsonObject m, JsonObject p) {
        double stake = m.has("rewardRxb") ? m.get("rewardRxb").getAsDouble() : 0;
        JsonObject u = db.first("users", "id", p.get("userId"));
        if (stake > 0 && u != null) {
            gain(u, "rxb", stake);
            log("rxbLogs", u.get("id").getAsInt(), "rxb", whole(stake), "typeId", 1, "purposeTypeName", "约战退回 " + str(m, "name"));
        }
        db.remove("gmatchMembers", x -> x == p);
    }

    static JsonObject gmatchView(JsonObject m, Integer viewer) {
        JsonObject v = m.deepCopy();
        Object mid = m.get("matchId");
        List<JsonObject> all = rows("gmatchMembers", p -> has(p, "matchId", mid));
        v.add("team1", arr(rows("gmatchMembers", p -> has(p, "matchId", mid) && has(p, "team", 1))));
        v.add("team2", arr(rows("gmatchMembers", p -> has(p, "matchId", mid) && has(p, "team", 2))));
        v.addProperty("enterNum", all.size());
        JsonObject mine = null;
        for (JsonObject p : all) {
            if (viewer != null && has(p, "userId", viewer)) {
                mine = p;
            }
        }
        // 0 未参与，1 已加入待准备，2 已准备
        v.addProperty("myStatus", mine == null ? 0 : has(mine, "status", 1) ? 2 : 1);
        v.addProperty("isMyPay", flag(mine != null && has(mine, "isPay", 1)));
        v.addProperty("isAllPay", flag(!all.isEmpty() && all.stream().allMatch(p -> has(p, "isPay", 1))));
        return v;
    }

    static JsonObject matchOrder(Req r) {
        JsonObject m = need("gmatches", "matchId", r.s("matchId"));
        return newOrder(r, "match", m.has("matchAmount") ? m.get("matchAmount").getAsDouble() : 0, obj("matchId", m.get("matchId"), "name", str(m, "name")));
    }

    // ---- matchService：旧赛事中心
    private static void matchOld() {
        on("matchService.getMatchCenterList", r -> page(r, all("matchCenter")));
        on("matchService.getMatchCenterAdminList", r -> page(r, rows("matchCenter", m -> has(m, "createUserId", r.who()))));
        on("matchService.getMatchCenterInfo", r -> {
            JsonObject m = need("matchCenter", "matchId", r.s("matchId")).deepCopy();
            Integer uid = r.who();
            for (JsonObject g : rows("matchRegs", g -> has(g, "matchId", r.s("matchId")) && has(g, "userId", uid))) {
                String kind = str(g, "kind");
                m.addProperty("person".equals(kind) || "team".equals(kind) ? "userRegId" : "userRegWatchId", g.get("id").getAsInt());
                m.addProperty("person".equals(kind) || "team".equals(kind) ? "userRegStatus" : "userRegWatchStatus", g.get("status").getAsInt());
            }
            return m;
        });
        on("matchService.getMyMatchCenterList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : rows("matchRegs", g -> has(g, "userId", r.uid()))) {
                JsonObject m = db.first("matchCenter", "matchId", g.get("matchId"));
                // type 是 StateConst.EnterType：1 团队报名，2 个人报名，3 观赛
                out.add(obj("id", g.get("id"), "type", "team".equals(str(g, "kind")) ? 1 : "person".equals(str(g, "kind")) ? 2 : 3, "isPay", g.get("isPay"), "status", g.get("status"), "feeAmount", g.get("feeAmount"),
                        "matchName", m == null ? "" : str(m, "name"), "gameName", m == null ? "" : str(m, "gameName"),
                        "gameIcon", m == null ? "" : str(m, "gameIcon"), "matchStartTime", m == null ? "" : str(m, "matchStartTime")));
            }
            return page(r, out);
        });
        on("matchService.getMatchPersonnelList", r -> page(r, rows("matchRegs", g -> has(g, "matchId", r.s("matchId")) && !has(g, "kind", "watch"))));
        on("matchService.addMatchPersonnel", r -> reg(r, "person"));
        on("matchService.addMatchTeam", r -> reg(r, "team"));
        on("matchService.addMatchWatchPersonnel", r -> reg(r, "watch"));
        on("matchService.getMatchPersonnelInfo", r -> need("matchRegs", "id", r.s("personnelId")));
        on("matchService.getMatchTeamInfo", r -> need("matchRegs", "id", r.s("teamId")));
        on("matchService.getMatchWatchPersonnelInfo", r -> need("matchRegs", "id", r.s("watchPersonnelId")));
        on("matchService.cancelMatchReg", r -> {
            String id = r.s("personnelId") != null ? r.s("personnelId") : r.s("teamId") != null ? r.s("teamId") : r.s("watchPersonnelId");
            return db.remove("matchRegs", g -> has(g, "id", id) && has(g, "userId", r.uid()));
        });
        on("matchService.addWeixinMatchOrder", r -> wx(regOrder(r)));
        on("matchService.addAlipayMatchOrder", r -> ali(regOrder(r)));
        on("matchService.getMatchAgainst", r -> arr(rows("matchAgainst", a -> has(a, "matchId", r.s("matchId")))));
        on("matchService.setMatchAgainstScore", r -> {
            JsonObject d = obj("detailId", r.s("detailId"), "matchId", r.s("matchId"), "playerOneScore", r.i("playerOneScore"), "playerTwoScore", r.i("playerTwoScore"));
            db.remove("matchScores", o -> has(o, "detailId", r.s("detailId")));
            db.insert("matchScores", null, d);
            return true;
        });
        on("matchService.verifieMatch", r -> {
            JsonObject g = db.first("matchRegs", "qrContent", r.s("qrContent"));
            if (g == null) {
                throw new Fail(FAIL, "二维码无效");
            }
            return g.toString();
        });
        on("matchService.verifieMatchReg", r -> {
            JsonObject g = db.first("matchRegs", "qrContent", r.s("qrContent"));
            if (g == null) {
                throw new Fail(FAIL, "二维码无效");
            }
            return g;
        });
        on("matchService.writeMatchReg", r -> {
            JsonObject g = db.first("matchRegs", "qrContent", r.s("qrContent"));
            if (g == null) {
                throw new Fail(FAIL, "二维码无效");
            }
            g.addProperty("isUse", 1);
            g.addProperty("useTime", now());
            return true;
        });
        on("matchService.checkUserByMatch", r -> arr(rows("matchPlayers", p -> has(p, "mobile", r.s("mobile")))));
        on("matchService.getLoginUserByMatch", r -> {
            List<JsonObject> l = rows("matchPlayers", p -> has(p, "mobile", r.s("mobile")) && has(p, "login", 1));
            return l.isEmpty() ? new JsonObject() : l.get(0);
        });
        on("matchService.loginUserByMatch", r -> {
            JsonObject u = db.first("users", "mobile", r.s("mobile"));
            JsonObject p = db.first("matchPlayers", "mobile", r.s("mobile"));
            if (p == null) {
                p = db.insert("matchPlayers", "characterId", obj("mobile", r.s("mobile"), "teamId", r.s("teamId"), "faceImage", u == null ? "" : str(u, "faceImage")));
            }
            p.addProperty("login", 1);
            p.addProperty("deviceNo", r.s("deviceNo"));
            return p;
        });
        on("matchService.logOffUserByMatch", r -> {
            JsonObject p = db.first("matchPlayers", "mobile", r.s("mobile"));
            if (p != null) {
                p.addProperty("login", 0);
            }
            return true;
        });
    }

    static JsonObject reg(Req r, String kind) {
        JsonObject u = r.me();
        JsonObject m = need("matchCenter", "matchId", r.s("matchId"));
        JsonObject g = r.b.deepCopy();
        g.addProperty("kind", kind);
        g.addProperty("userId", r.uid());
        g.addProperty("createTime", now());
        g.addProperty("matchName", str(m, "name"));
        g.addProperty("gameName", str(m, "gameName"));
        g.addProperty("gameIcon", str(m, "gameIcon"));
        g.addProperty("feeAmount", m.get("feeAmount").getAsDouble());
        g.addProperty("isPay", 0);
        g.addProperty("status", 0);
        g.addProperty("isUse", 0);
        g.addProperty("qrContent", "MREG" + code6());
        if (!g.has("name")) {
            g.addProperty("name", str(u, "nickName"));
        }
        db.insert("matchRegs", "id", g);
        String id = g.get("id").getAsString();
        String amount = m.get("feeAmount").getAsString();
        return "team".equals(kind) ? obj("teamId", id, "amount", amount)
                : "watch".equals(kind) ? obj("matchId", str(m, "matchId"), "watchPersonnelId", id, "amount", amount)
                : obj("matchId", str(m, "matchId"), "personnelId", id, "amount", amount);
    }

    static JsonObject regOrder(Req r) {
        String id = r.s("personnelId") != null ? r.s("personnelId") : r.s("teamId") != null ? r.s("teamId") : r.s("watchPersonnelId");
        JsonObject g = need("matchRegs", "id", id);
        return newOrder(r, "matchReg", g.get("feeAmount").getAsDouble(), obj("regId", g.get("id")));
    }

    // ---- saishiService：赛事列表（RNGMatchInfo）
    private static void saishi() {
        on("saishiService.getMatchPagedList", r -> page(r, rows("matches", m -> like(m, "name", r.s("name")) && match(r, "status", "matchType").test(m)
                && (r.i("matchForm", 0) == 0 || has(m, "matchForm", r.i("matchForm"))))));
        on("saishiService.getRecommendMatchPagedList", r -> page(r, rows("matches", m -> has(m, "recommend", 1))));
        on("saishiService.getMyMatchPagedList", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : all("gmatches")) {
                if (!rows("gmatchMembers", p -> has(p, "matchId", g.get("matchId")) && has(p, "userId", uid)).isEmpty()) {
                    out.add(obj("matchId", g.get("matchId"), "name", str(g, "name"), "title", str(g, "name"), "image", str(g, "gameImage"),
                            "gameStartTime", str(g, "dateStartTime"), "shopAddress", str(g, "shopAddress"), "maxRewards", g.get("matchAmount"),
                            "matchType", 3, "status", g.get("status")));
                }
            }
            return page(r, newestFirst(out, null));
        });
    }

    // ---- shopService：门店、预约、套餐卡
    private static void shop() {
        on("shopService.getShopPageList", r -> {
            // 为一个游戏选门店时带 appId：只列有这个游戏的门店
            JsonObject app = r.s("appId") == null ? null : need("apps", "appId", r.s("appId"));
            return page(r, rows("shops", s -> like(s, "name", r.s("name")) && (app == null || carries(app, str(s, "shopId")))));
        });
        on("shopService.getAppHotPagedList", r -> page(r, rows("apps", a -> has(a, "hot", 1) && like(a, "name", r.s("name")))));
        on("shopService.getShopInfo", r -> need("shops", "shopId", r.s("shopId")));
        on("shopService.getShopAppList", r -> page(r, shopApps(r)));
        on("shopService.getShopBookingList", r -> {
            // 门店的预约按所订那天是星期几（1 周一 … 7 周日）分组，没有预约的星期不列
            JsonArray a = new JsonArray();
            for (int w = 1; w <= 7; w++) {
                int week = w;
                JsonArray l = new JsonArray();
                for (JsonObject o : rows("orders", o -> has(o, "kind", "booking") && has(o, "shopId", r.s("shopId")) && o.has("date")
                        && java.time.LocalDate.parse(str(o, "date")).getDayOfWeek().getValue() == week)) {
                    l.add(obj("date", str(o, "date"), "timeStart", str(o, "timeStart"), "timeEnd", str(o, "timeEnd"), "num", o.get("num")));
                }
                if (l.size() > 0) {
                    a.add(obj("shopId", r.i("shopId"), "week", w, "bookings", l));
                }
            }
            return a;
        });
        on("shopService.getShopBookingTimes", r -> {
            // 门店营业的每个钟点：余位 = 座位数 − 这天已订的人数，单价取门店这个钟点的价
            JsonObject s = need("shops", "shopId", r.s("shopId"));
            int[] open = span(str(s, "hours"));
            JsonArray a = new JsonArray();
            for (int h = open[0]; h < open[1]; h++) {
                a.add(obj("hour", h, "num", free(s, r.s("date"), h), "unitPrice", whole(priceAt(s, h))));
            }
            return a;
        });
        on("shopService.getShopCardList", r -> arr(rows("shopCards", c -> has(c, "shopId", r.s("shopId")))));
        on("shopService.createWeixinBookingOrder", r -> orderVo(bookingOrder(r), true));
        on("shopService.createAlipayBookingOrder", r -> orderVo(bookingOrder(r), false));
        on("shopService.createWeixinCardOrder", r -> orderVo(cardOrder(r), true));
        on("shopService.createAlipayCardOrder", r -> orderVo(cardOrder(r), false));
        on("shopService.getBookingOrderInfo", r -> order(r));
        on("shopService.getCardOrderInfo", r -> order(r));
        on("shopService.getShopPayOrderList", r -> page(r, newestFirst(rows("orders", o -> has(o, "userId", r.uid())
                && (has(o, "kind", "booking") || has(o, "kind", "card"))), null)));
    }

    static JsonObject bookingOrder(Req r) {
        JsonObject s = need("shops", "shopId", r.s("shopId"));
        // timeStart / timeEnd 是 "10:00" 这样的文字；金额 = 门店每个所订钟点的单价之和 × 人数（不看 App 发来的价）
        int[] open = span(str(s, "hours"));
        int start = hourOf(r.s("timeStart"), -1), end = hourOf(r.s("timeEnd"), -1), num = Math.max(1, r.i("num", 1));
        if (start < open[0] || end > open[1] || start >= end) {
            throw new Fail(FAIL, "不在门店的营业时间内");
        }
        double unit = 0;
        for (int h = start; h < end; h++) {
            if (free(s, r.s("date"), h) < num) {
                throw new Fail(FAIL, "该时段余位不足");
            }
            unit += priceAt(s, h);
        }
        return newOrder(r, "booking", unit * num, obj("shopId", s.get("shopId"), "shopName", str(s, "name"),
                "name", r.s("gameName") != null ? r.s("gameName") : str(s, "name"), "image", str(s, "image"), "date", r.s("date"),
                "timeStart", r.s("timeStart"), "timeEnd", r.s("timeEnd"), "startHour", start, "endHour", end, "num", num,
                "unitPrice", whole(unit), "orderType", 41, "code", code6()));
    }

    /** "10:00-22:00" 这样的时段：起止钟点。 */
    static int[] span(String hours) {
        String[] h = hours.split("-");
        return new int[]{hourOf(h[0], 0), hourOf(h[1], 24)};
    }

    /** 门店这个钟点的单价：prices 里哪一段含这个钟点取哪段的价，否则是 lowPrice。 */
    static double priceAt(JsonObject s, int hour) {
        for (JsonElement e : s.has("prices") ? s.getAsJsonArray("prices") : new JsonArray()) {
            int[] h = span(str(e.getAsJsonObject(), "hours"));
            if (h[0] <= hour && hour < h[1]) {
                return e.getAsJsonObject().get("unitPrice").getAsDouble();
            }
        }
        return s.get("lowPrice").getAsDouble();
    }

    /** 门店这天这个钟点的余位：座位数减去已订的人数。 */
    static int free(JsonObject s, String date, int hour) {
        int booked = rows("orders", o -> has(o, "kind", "booking") && has(o, "shopId", s.get("shopId")) && has(o, "date", date)
                && o.get("startHour").getAsInt() <= hour && hour < o.get("endHour").getAsInt()).stream().mapToInt(o -> o.get("num").getAsInt()).sum();
        return Math.max(0, s.get("seats").getAsInt() - booked);
    }

    static int hourOf(String t, int def) {
        if (t == null || !t.matches("\\d{1,2}(:.*)?")) {
            return def;
        }
        return Integer.parseInt(t.split(":")[0]);
    }

    static JsonObject cardOrder(Req r) {
        JsonObject c = need("shopCards", "cardId", r.s("cardId"));
        JsonObject s = db.first("shops", "shopId", c.get("shopId"));
        int num = Math.max(1, r.i("num", 1));
        return newOrder(r, "card", c.get("unitPrice").getAsDouble() * num, obj("shopId", c.get("shopId"), "shopName", s == null ? "" : str(s, "name"),
                "name", str(c, "name"), "image", s == null ? "" : str(s, "image"), "num", num, "unitPrice", c.get("unitPrice"), "orderType", 42,
                "code", code6(), "expireTime", ""));
    }

    // ---- sportService：视频、竞猜、抽奖
    private static void sport() {
        on("sportService.getMatchVideoPagedList", r -> page(r, videos(r, v -> like(v, "title", r.s("name")))));
        on("sportService.getMatchVideoByTopPagedList", r -> page(r, videos(r, v -> has(v, "top", 1))));
        on("sportService.getMatchVideoFavoritesPagedList", r -> {
            int uid = r.uid();
            return page(r, videos(r, v -> !rows("videoFav", f -> has(f, "userId", uid) && has(f, "videoId", v.get("videoId"))).isEmpty()));
        });
        on("sportService.addMatchVideoClicks", r -> {
            gain(need("videos", "videoId", r.s("videoId")), "clickCount", 1);
            return true;
        });
        on("sportService.addMatchVideoFavorites", r -> toggle("videoFav", r, "videoId", true));
        on("sportService.delMatchVideoFavorites", r -> toggle("videoFav", r, "videoId", false));

        on("sportService.getGuessPagedList", r -> {
            Integer uid = r.who();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : rows("guesses", match(r, "status"))) {
                JsonObject v = g.deepCopy();
                List<JsonObject> mine = rows("bets", b -> uid != null && has(b, "userId", uid) && has(b, "guessId", g.get("guessId")));
                v.addProperty("isMyJoin", flag(!mine.isEmpty()));
                if (!mine.isEmpty()) {
                    v.add("myJoinTeam", mine.get(0).get("betTeam"));
                    v.addProperty("myJoinRxb", mine.stream().mapToInt(b -> b.get("betRxbNum").getAsInt()).sum());
                }
                out.add(v);
            }
            return page(r, out);
        });
        on("sportService.joinGuess", r -> {
            JsonObject u = r.me();
            JsonObject g = need("guesses", "guessId", r.s("guessId"));
            int rxb = r.i("rxb", 0);
            if (rxb < g.get("lowestBet").getAsInt() || rxb > g.get("highestBet").getAsInt()) {
                throw new Fail(FAIL, "投注数超出范围");
            }
            spend(u, "rxb", rxb, GUESS_NOT_ENOUGH, "牛仔币不足");
            log("rxbLogs", r.uid(), "rxb", -rxb, "typeId", 2, "purposeTypeName", "竞猜 " + str(g, "matchName"));
            JsonObject b = copy(g, "status", "statusName", "lowestBet", "highestBet");
            b.addProperty("userId", r.uid());
            b.addProperty("betTeam", r.i("teamId"));
            b.addProperty("betRxbNum", rxb);
            b.addProperty("gainRxb", 0);
            b.addProperty("status", 0);
            b.addProperty("createTime", now());
            b.addProperty("title", str(g, "matchName"));
            db.insert("bets", "joinId", b);
            return true;
        });
        on("sportService.getGuessJoinPagedList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : newestFirst(rows("bets", b -> has(b, "userId", r.uid())), null)) {
                JsonObject g = db.first("guesses", "guessId", b.get("guessId"));
                JsonObject v = b.deepCopy();
                v.add("guessStatus", g.get("status"));
                v.add("guessStatusName", g.get("statusName"));
                if (g.has("winTeam")) {
                    v.add("winTeam", g.get("winTeam"));
                    v.addProperty("winOrLost", flag(has(g, "winTeam", b.get("betTeam"))));
                }
                out.add(v);
            }
            return page(r, out);
        });

        on("sportService.getLuckyDrawPagedList", r -> page(r, lucky(r, rows("lucky", l -> r.s("type") == null || has(l, "status", r.s("type"))))));
        on("sportService.getCanUseNum", r -> String.valueOf(canUse(r.uid())));
        on("sportService.getLuckyDrawInfo", r -> {
            JsonObject l = need("lucky", "luckyId", r.s("luckyId"));
            if (has(l, "status", 1) && !l.has("drawn")) {
                // 已结束的抽奖：按参与顺序取前 quota 名为中奖者，只开一次
                List<JsonObject> entries = rows("draws", d -> has(d, "luckyId", l.get("luckyId")));
                for (int i = 0; i < entries.size() && i < l.get("quota").getAsInt(); i++) {
                    entries.get(i).addProperty("isWin", 1);
                }
                l.addProperty("drawn", 1);
            }
            JsonObject v = lucky(r, List.of(l)).get(0);
            Object lid = v.get("luckyId");
            List<JsonObject> wins = rows("draws", d -> has(d, "luckyId", lid) && has(d, "isWin", 1));
            v.add("winUsers", arr(wins));
            Integer uid = r.who();
            for (JsonObject d : rows("draws", d -> has(d, "luckyId", lid) && uid != null && has(d, "userId", uid))) {
                if (has(d, "isWin", 1) || !v.has("myWin")) {
                    v.add("myWin", d);
                }
            }
            return v;
        });
        on("sportService.addLuckyDrawUser", r -> {
            JsonObject u = r.me();
            JsonObject l = need("lucky", "luckyId", r.s("luckyId"));
            if (!has(l, "status", 2)) {
                throw new Fail(FAIL, "抽奖已结束");
            }
            if (canUse(r.uid()) <= 0) {
                throw new Fail(FAIL, "抽奖次数不足");
            }
            db.insert("draws", "winId", obj("luckyId", l.get("luckyId"), "userId", r.uid(), "nickName", str(u, "nickName"),
                    "faceImage", str(u, "faceImage"), "winNumber", code6(), "isWin", 0, "status", 0, "isEnterReceiver", 0, "createTime", now()));
            return true;
        });
        on("sportService.updateLuckyDrawReceiver", r -> {
            JsonObject d = need("draws", "winId", r.s("winId"));
            if (!has(d, "userId", r.uid())) {
                throw new Fail(FAIL, "记录不存在");
            }
            for (String k : new String[]{"receiver", "mobile", "province", "city", "district", "address", "remark", "expressNo"}) {
                if (r.s(k) != null) {
                    d.addProperty(k, r.s(k));
                }
            }
            d.addProperty("isEnterReceiver", 1);
            return true;
        });
    }

    static List<JsonObject> videos(Req r, Predicate<JsonObject> p) {
        Integer uid = r.who();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows("videos", p)) {
            JsonObject c = v.deepCopy();
            c.addProperty("printTime", str(v, "createTime"));
            c.addProperty("isFavorites", flag(uid != null && !rows("videoFav", f -> has(f, "userId", uid) && has(f, "videoId", v.get("videoId"))).isEmpty()));
            out.add(c);
        }
        return out;
    }

    /** 收藏 / 关注之类的关系表：on=true 加，false 删。 */
    static boolean toggle(String table, Req r, String key, boolean on) {
        int uid = r.uid();
        String v = r.s(key);
        if (v == null) {
            throw new Fail(FAIL, "缺少参数 " + key);
        }
        db.remove(table, f -> has(f, "userId", uid) && has(f, key, v));
        if (on) {
            db.insert(table, null, obj("userId", uid, key, isNum(v) ? (Object) Integer.valueOf(v) : v, "createTime", now()));
        }
        return true;
    }

    /** 可用抽奖次数：每天一次，加上分享得到的次数，减去已抽次数。 */
    static int canUse(int uid) {
        String day = now().substring(0, 10);
        int shares = rows("shares", s -> has(s, "userId", uid) && str(s, "createTime").startsWith(day)).size();
        int used = rows("draws", d -> has(d, "userId", uid) && str(d, "createTime").startsWith(day)).size();
        return Math.max(0, 1 + shares - used);
    }

    static List<JsonObject> lucky(Req r, List<JsonObject> src) {
        Integer uid = r.who();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : src) {
            JsonObject v = l.deepCopy();
            List<JsonObject> mine = rows("draws", d -> uid != null && has(d, "userId", uid) && has(d, "luckyId", l.get("luckyId")));
            v.addProperty("canUseNum", uid == null ? 0 : canUse(uid));
            JsonArray nums = new JsonArray();
            mine.forEach(d -> nums.add(str(d, "winNumber")));
            v.add("myNumber", nums);
            out.add(v);
        }
        return out;
    }

    // ---- userService：余额、任务、HDM、订单、消息
    private static void user() {
        on("userService.addShare", r -> {
            db.insert("shares", null, obj("userId", r.uid(), "createTime", now()));
            return true;
        });
        on("userService.eggShare", r -> {
            db.insert("shares", null, obj("userId", r.uid(), "kind", "egg", "createTime", now()));
            return true;
        });
        on("userService.getUserTaskList", r -> {
            int uid = r.uid();
            JsonArray a = new JsonArray();
            for (JsonObject t : all("tasks")) {
                JsonObject v = t.deepCopy();
                v.addProperty("isIn", flag(!rows("taskDone", d -> has(d, "userId", uid) && has(d, "code", t.get("code")) && has(d, "day", now().substring(0, 10))).isEmpty()));
                a.add(v);
            }
            return a;
        });
        on("userService.userTask", r -> {
            JsonObject u = r.me();
            JsonObject t = need("tasks", "code", r.s("code"));
            String day = now().substring(0, 10);
            if (!rows("taskDone", d -> has(d, "userId", r.uid()) && has(d, "code", r.s("code")) && has(d, "day", day)).isEmpty()) {
                throw new Fail(FAIL, "今天已完成");
            }
            db.insert("taskDone", null, obj("userId", r.uid(), "code", r.s("code"), "day", day));
            // 只记任务给了的：没有竞技点（或积分）的任务不留 0 的记录
            if (t.get("point").getAsDouble() != 0) {
                gain(u, "point", t.get("point").getAsDouble());
                log("pointLogs", r.uid(), "point", t.get("point"), "typeId", 1, "purposeTypeName", str(t, "name"));
            }
            if (t.get("rodeo").getAsDouble() != 0) {
                gain(u, "rxb", t.get("rodeo").getAsDouble());
                log("rxbLogs", r.uid(), "rxb", t.get("rodeo"), "typeId", 1, "purposeTypeName", str(t, "name"));
            }
            return true;
        });
        on("userService.getUserPointLog", r -> page(r, userLogs(r, "pointLogs")));
        on("userService.getUserRXBLog", r -> page(r, userLogs(r, "rxbLogs")));
        on("userService.getUserMessage", r -> {
            List<JsonObject> l = newestFirst(rows("messages", m -> has(m, "userId", r.uid())), null);
            l.forEach(m -> m.addProperty("read", 1));
            return page(r, l);
        });

        on("userService.getGoldRechargeRuleList", r -> arr(all("rechargeRules")));
        on("userService.createGoldRechargeOrder", r -> {
            r.me();
            double gold = r.d("gold");
            if (gold <= 0) {
                throw new Fail(FAIL, "金额错误");
            }
            return newOrder(r, "recharge", gold, obj("name", "金币充值", "gold", whole(gold)));
        });
        on("userService.createGiftOrder", r -> newOrder(r, "gift", r.d("price"), obj("name", "礼包", "code", r.s("code"))));
        on("userService.createRealnameOrder", r -> {
            r.me();
            return wx(newOrder(r, "realname", db.config.get("vipRealnamePrice").getAsDouble(), obj("name", "实名认证", "realName", r.s("name"))));
        });
        on("userService.createWeixinOrder", r -> wx(coupon(r, order(r))));
        on("userService.createAlipayOrder", r -> ali(coupon(r, order(r))));
        on("userService.goldOrderPay", r -> {
            JsonObject u = r.me();
            JsonObject o = order(r);
            if (has(o, "payStatus", 1)) {
                throw new Fail(FAIL, "订单已支付");
            }
            coupon(r, o);
            if (r.s("password") != null && !r.s("password").equalsIgnoreCase(str(u, "password"))) {
                throw new Fail(FAIL, "支付密码错误");
            }
            if ("recharge".equals(str(o, "kind"))) {
                throw new Fail(FAIL, "充值订单不能用金币支付");
            }
            double amount = o.get("payPrice").getAsDouble();
            spend(u, "gold", amount, FAIL, "金币不足");
            paid(o);
            log("goldLogs", r.uid(), "gold", whole(amount), "newGold", u.get("gold"), "typeId", 2, "project", str(o, "name") == null ? str(o, "kind") : str(o, "name"),
                    "orderId", str(o, "orderId"), "payMethodName", "金币");
            return true;
        });
        on("userService.getGoldUserLogPagedList", r -> page(r, newestFirst(rows("goldLogs", l -> has(l, "userId", r.uid())
                && (r.s("typeId") == null || "0".equals(r.s("typeId")) || has(l, "typeId", r.s("typeId")))), null)));
        on("userService.getGoldUserLogInfo", r -> {
            JsonObject l = need("goldLogs", "logId", r.s("logId"));
            if (!has(l, "userId", r.uid())) {
                throw new Fail(FAIL, "记录不存在");
            }
            return l;
        });

        on("userService.openHDM", r -> {
            r.me().addProperty("isOpenHDM", 1);
            return true;
        });
        on("userService.getUserHDMInfo", r -> {
            JsonObject u = r.me();
            List<JsonObject> dev = rows("devices", d -> has(d, "userId", r.uid()));
            return obj("hdm", u.get("hdm"), "deviceTotal", dev.size(), "lineDeviceTotal", dev.stream().filter(d -> has(d, "isOnline", 1)).count(),
                    "deviceLineTotalMinute", dev.stream().mapToLong(d -> d.has("lineMinute") ? d.get("lineMinute").getAsLong() : 0).sum());
        });
        on("userService.getHDMNotInRecordList", r -> {
            int uid = r.uid();
            if (rows("hdmRecords", h -> has(h, "userId", uid)).isEmpty()) {
                for (JsonObject d : rows("devices", d -> has(d, "userId", uid) && has(d, "openCalculation", 1))) {
                    db.insert("hdmRecords", "recordId", obj("userId", uid, "hdm", 1, "deviceNo", str(d, "deviceNo"), "received", 0));
                }
            }
            return arr(rows("hdmRecords", h -> has(h, "userId", uid) && has(h, "received", 0)));
        });
        on("userService.receiveHDM", r -> {
            JsonObject h = need("hdmRecords", "recordId", r.s("recordId"));
            if (!has(h, "userId", r.uid()) || has(h, "received", 1)) {
                throw new Fail(FAIL, "已领取");
            }
            h.addProperty("received", 1);
            gain(r.me(), "hdm", h.get("hdm").getAsDouble());
            log("hdmLogs", r.uid(), "hdm", h.get("hdm"), "projectTypeName", "算力产出");
            return true;
        });
        on("userService.getHDMUserLogList", r -> page(r, newestFirst(rows("hdmLogs", l -> has(l, "userId", r.uid())), null)));
        on("userService.getExchangeHdm", r -> exchangedHdm(r.uid()));
        on("userService.getExchangeHdmAndTotal", r -> {
            JsonObject u = r.me();
            double ex = exchangedHdm(r.uid());
            return obj("totalHdm", whole(u.get("hdm").getAsDouble() + ex), "convertibleHdm", u.get("hdm"), "exchangeHdm", whole(ex));
        });
    }

    /** 支付时选了优惠券（couponUserId）：按券面减价，付款后券才算用掉。 */
    static JsonObject coupon(Req r, JsonObject o) {
        if (r.s("couponUserId") == null || has(o, "couponUserId", r.s("couponUserId"))) {
            return o;
        }
        JsonObject c = db.first("coupons", "couponUserId", r.s("couponUserId"));
        if (c == null || !has(c, "userId", r.uid()) || !has(c, "status", 0)) {
            throw new Fail(FAIL, "优惠券不可用");
        }
        o.addProperty("couponUserId", c.get("couponUserId").getAsInt());
        o.addProperty("payPrice", whole(Math.max(0, o.get("amount").getAsDouble() - c.get("discountAmount").getAsDouble())));
        return o;
    }

    static double exchangedHdm(int uid) {
        return rows("hdmGoodsRecords", o -> has(o, "userId", uid)).stream().mapToDouble(o -> o.get("payHdm").getAsDouble()).sum();
    }

    static List<JsonObject> userLogs(Req r, String table) {
        String date = r.s("date") == null ? null : r.s("date").substring(0, Math.min(7, r.s("date").length()));
        List<JsonObject> l = newestFirst(rows(table, x -> has(x, "userId", r.uid()) && (date == null || str(x, "createTime").startsWith(date))), null);
        int month = 0;
        for (JsonObject x : l) {
            JsonElement v = x.has("point") ? x.get("point") : x.get("rxb");
            if (has(x, "typeId", 1)) {
                month += v.getAsInt();
            }
        }
        for (JsonObject x : l) {
            x.addProperty("pointLogs".equals(table) ? "monthTotalPoint" : "monthTotalRXB", month);
        }
        return l;
    }

    /** 标成已支付，并兑现订单的效果（充值加金币，实名等）。 */
    static void paid(JsonObject o) {
        o.addProperty("payStatus", 1);
        o.addProperty("status", 1);
        o.addProperty("statusName", "已支付");
        o.addProperty("payTime", now());
        JsonObject u = db.first("users", "id", o.get("userId"));
        String kind = str(o, "kind");
        JsonObject c = o.has("couponUserId") ? db.first("coupons", "couponUserId", o.get("couponUserId")) : null;
        if (c != null) {
            c.addProperty("status", 1);
            gain(u, "couponNum", -1);
        }
        if ("recharge".equals(kind)) {
            gain(u, "gold", o.get("gold").getAsDouble());
        } else if ("realname".equals(kind)) {
            u.addProperty("verifyRealname", 1);
        } else if ("match".equals(kind)) {
            for (JsonObject p : rows("gmatchMembers", p -> has(p, "matchId", o.get("matchId")) && has(p, "userId", o.get("userId")))) {
                p.addProperty("isPay", 1);
            }
        } else if ("app".equals(kind)) {
            db.insert("userApps", null, obj("userId", o.get("userId"), "appId", o.get("appId")));
        } else if ("hdmGoods".equals(kind)) {
            JsonObject rec = db.first("hdmGoodsRecords", "recordId", o.get("recordId"));
            if (rec != null) {
                rec.addProperty("status", 1);
                rec.addProperty("statusName", "已兑换");
            }
        } else if ("matchReg".equals(kind)) {
            need("matchRegs", "id", o.get("regId")).addProperty("isPay", 1);
        }
    }

    // ---- vboxService：游戏圈、VBox、商城、HDM
    private static void vbox() {
        forum();
        on("vboxService.getAppCategoryList", r -> arr(all("appCategories")));
        on("vboxService.getAppInfo", r -> appView(need("apps", "appId", r.s("appId")), r.who()));
        for (String m : new String[]{"getAppPagedList", "getAppByHotPagedList", "getUserAppPagedList"}) {
            on("vboxService." + m, r -> {
                Integer uid = r.who();
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : rows("apps", a -> like(a, "name", r.s("name")) && match(r, "categoryId").test(a)
                        && (r.i("payType", 0) == 0 || (r.i("payType", 0) == 1) == (a.get("unitPrice").getAsDouble() == 0))
                        && (!"getAppByHotPagedList".equals(m) || has(a, "hot", 1)))) {
                    JsonObject v = appView(a, uid);
                    if ("getUserAppPagedList".equals(m) || "1".equals(r.s("isBuy"))) {
                        if (!has(v, "isBuy", 1)) {
                            continue;
                        }
                    }
                    out.add(v);
                }
                return page(r, out);
            });
        }
        on("vboxService.checkUserBindVbox", r -> !rows("devices", d -> has(d, "userId", r.uid())).isEmpty());
        on("vboxService.checkUserPWD", r -> {
            JsonObject u = r.me();
            return r.s("password") == null || r.s("password").equalsIgnoreCase(str(u, "password"));
        });
        on("vboxService.buyFreeApp", r -> {
            JsonObject a = need("apps", "appId", r.s("appId"));
            if (a.get("unitPrice").getAsDouble() > 0) {
                throw new Fail(FAIL, "该游戏需要付费");
            }
            db.insert("userApps", null, obj("userId", r.uid(), "appId", a.get("appId")));
            return true;
        });
        on("vboxService.createWeixinAppOrder", r -> wx(appOrder(r)));
        on("vboxService.createAlipayAppOrder", r -> ali(appOrder(r)));
        on("vboxService.getAppOrderPagedList", r -> page(r, newestFirst(rows("orders", o -> has(o, "userId", r.uid()) && has(o, "kind", "app")), null)));
        on("vboxService.getAppOrderInfo", r -> order(r));

        on("vboxService.getGoodsInfo", r -> need("goods", "goodsId", r.s("goodsId") != null ? r.s("goodsId") : r.s("code")));
        on("vboxService.createWeixinGoodsOrder", r -> wx(goodsOrder(r)));
        on("vboxService.createAlipayGoodsOrder", r -> ali(goodsOrder(r)));
        on("vboxService.getGoodsOrderPagedList", r -> page(r, newestFirst(rows("orders", o -> has(o, "userId", r.uid()) && has(o, "kind", "goods")), null)));
        on("vboxService.getGoodsOrderInfo", r -> order(r));
        on("vboxService.delGoodsOrder", r -> db.remove("orders", o -> has(o, "userId", r.uid()) && has(o, "kind", "goods") && has(o, "orderId", r.s("orderId"))));

        on("vboxService.getGoodsLeasePagedList", r -> page(r, all("leaseGoods")));
        on("vboxService.getGoodsLeaseInfo", r -> need("leaseGoods", "goodsLeaseId", r.s("goodsLeaseId")));
        on("vboxService.createGoodsLeaseOrder", r -> {
            JsonObject g = need("leaseGoods", "goodsLeaseId", r.s("goodsLeaseId"));
            int day = Math.max(g.get("miniLeaseDay").getAsInt(), r.i("day", 0));
            double amount = g.get("unitPrice").getAsDouble() * day + g.get("depositPrice").getAsDouble() + g.get("insurePrice").getAsDouble();
            java.time.LocalDate today = java.time.LocalDate.now();
            return newOrder(r, "lease", amount, obj("name", str(g, "goodsName"), "goodsLeaseInfo", g.deepCopy(), "unitPrice", g.get("unitPrice"),
                    "leaseStartDate", today.toString(), "leaseEndDate", today.plusDays(day).toString(),
                    "day", day, "receiver", r.s("receiver"), "mobile", r.s("mobile"), "address", r.s("address")));
        });
        on("vboxService.getGoodsLeaseOrderPagedList", r -> page(r, newestFirst(rows("orders", o -> has(o, "userId", r.uid()) && has(o, "kind", "lease")
                && (r.s("status") == null || "-1".equals(r.s("status")) || "0".equals(r.s("status")) || has(o, "status", r.s("status")))), null)));
        on("vboxService.getGoodsLeaseOrderInfo", r -> order(r));
        on("vboxService.goodsLeaseOrderReturn", r -> {
            JsonObject o = order(r);
            o.addProperty("returnExpressCompany", r.s("expressCompany"));
            o.addProperty("returnExpressNo", r.s("expressNo"));
            o.addProperty("status", 30);
            o.addProperty("statusName", "待验收");
            return true;
        });

        on("vboxService.getVboxDeviceList", r -> {
            Integer uid = r.who();
            return arr(rows("devices", d -> uid != null && has(d, "userId", uid) && (r.s("inOnline") == null || has(d, "isOnline", r.s("inOnline")))
                    && (r.s("inLogin") == null || has(d, "isLogin", r.s("inLogin")))));
        });
        on("vboxService.checkVbox", r -> {
            // 200000 未绑定，200001 设备异常，绑在别人名下回错误信息，绑在自己名下回用户
            JsonObject d = db.first("devices", "deviceNo", r.s("deviceNo"));
            if (d == null) {
                throw new Fail(200001, "设备状态异常");
            }
            if (!d.has("userId")) {
                throw new Fail(200000, "设备未绑定");
            }
            if (!has(d, "userId", r.uid())) {
                throw new Fail(FAIL, "该VBOX(" + r.s("deviceNo") + ")已绑定其他账户");
            }
            return userView(r.me(), null);
        });
        on("vboxService.bindVbox", r -> {
            JsonObject d = db.first("devices", "deviceNo", r.s("deviceNo"));
            if (d == null) {
                throw new Fail(200001, "设备状态异常");
            }
            checkCode(r, 103);
            if (d.has("userId") && !has(d, "userId", r.uid())) {
                throw new Fail(FAIL, "该VBOX(" + r.s("deviceNo") + ")已绑定其他账户");
            }
            d.addProperty("userId", r.uid());
            return true;
        });
        on("vboxService.unBindVbox", r -> {
            JsonObject d = myDevice(r);
            checkCode(r);
            d.remove("userId");
            d.addProperty("isLogin", 0);
            return true;
        });
        on("vboxService.loginVbox", r -> {
            JsonObject d = need("devices", "deviceNo", r.s("deviceNo"));
            d.addProperty("isLogin", 1);
            d.addProperty("loginUserId", r.uid());
            return userView(r.me(), null);
        });
        on("vboxService.logoffVbox", r -> {
            need("devices", "deviceNo", r.s("deviceNo")).addProperty("isLogin", 0);
            return true;
        });
        // GET sportapi/vbox/start 与 /stop（没有会话，userId 在参数里）：记下哪台盒子在运行哪个游戏
        on("vbox.start", r -> {
            gameBox(r).addProperty("runAppId", r.i("appId"));
            return true;
        });
        on("vbox.stop", r -> {
            JsonObject d = gameBox(r);
            if (!has(d, "runAppId", r.s("appId"))) {
                throw new Fail(FAIL, "该游戏没有在这台VBOX上运行");
            }
            d.remove("runAppId");
            return true;
        });
        on("vboxService.updateVboxName", r -> {
            myDevice(r).addProperty("name", r.s("name"));
            return true;
        });
        on("vboxService.calculationStatus", r -> rows("devices", d -> has(d, "userId", r.uid()) && has(d, "openCalculation", 1)).isEmpty() ? 0 : 1);
        on("vboxService.getDeviceStatusNum", r -> obj("openCalNum", rows("devices", d -> has(d, "userId", r.uid()) && has(d, "openCalculation", 1)).size()));
        on("vboxService.openCalculation", r -> calc(r, 1));
        on("vboxService.closeCalculation", r -> calc(r, 0));

        on("vboxService.getHdmGoodsPagedList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : rows("hdmGoods", g -> r.s("categoryId") == null || has(g, "categoryId", r.s("categoryId")))) {
                out.add(hdmGoodsView(g, r.who()));
            }
            return page(r, out);
        });
        on("vboxService.hdmGoodsMain", r -> {
            Integer uid = r.who();
            JsonObject u = uid == null ? null : db.first("users", "id", uid);
            JsonArray cats = new JsonArray();
            for (JsonObject c : all("hdmCategories")) {
                cats.add(obj("categoryId", c.get("categoryId"), "name", str(c, "name")));
            }
            return obj("convertibleHdm", u == null ? 0 : u.get("hdm"), "hdmPrice", db.config.get("hdmPrice"), "hdmGoodsCategorys", cats);
        });
        on("vboxService.getHdmGoodsInfo", r -> hdmGoodsView(need("hdmGoods", "goodsId", r.s("goodsId")), r.who()));
        on("vboxService.exchangeHdmGoods", r -> {
            JsonObject u = r.me();
            JsonObject g = need("hdmGoods", "goodsId", r.s("goodsId"));
            if (has(g, "requireRealname", 1) && !has(u, "verifyRealname", 1)) {
                throw new Fail(FAIL, "请先完成实名认证");
            }
            double rate = db.config.get("hdmPrice").getAsDouble();
            double need = g.get("unitPrice").getAsDouble() / rate;
            // 乐钻不够的部分用钱补：先扣用得上的乐钻，余下的金额建一张未支付订单
            double use = Math.min(u.get("hdm").getAsDouble(), r.s("hdm") != null ? Math.min(r.d("hdm"), need) : need);
            double rest = Math.round((need - use) * rate * 100) / 100.0;
            spend(u, "hdm", use, FAIL, "乐钻不足");
            if (use > 0) {
                log("hdmLogs", r.uid(), "hdm", whole(-use), "projectTypeName", "兑换 " + str(g, "name"));
            }
            JsonObject rec = obj("orderId", orderNo(), "userId", r.uid(), "goodsName", str(g, "name"), "goodsImage", str(g, "image"), "payHdm", whole(use),
                    "payPrice", whole(rest), "payTime", now(), "createTime", now(), "receiver", r.s("receiver"), "mobile", r.s("mobile"),
                    "province", r.s("province"), "city", r.s("city"), "district", r.s("district"), "address", r.s("address"),
                    "status", rest > 0 ? 0 : 1, "statusName", rest > 0 ? "待支付" : "已兑换", "quantity", 1, "goodsType", g.get("type"));
            db.insert("hdmGoodsRecords", "recordId", rec);
            if (rest > 0) {
                JsonObject o = newOrder(r, "hdmGoods", rest, obj("name", str(g, "name"), "recordId", rec.get("recordId")));
                rec.addProperty("orderId", str(o, "orderId"));
                return obj("orderId", str(o, "orderId"), "payPrice", whole(rest), "isPay", 1);
            }
            return obj("orderId", str(rec, "orderId"), "payPrice", 0, "isPay", 0);
        });
        on("vboxService.createWeixinHdmGoodsOrder", r -> wx(order(r)));
        on("vboxService.createAlipayHdmGoodsOrder", r -> ali(order(r)));
        on("vboxService.getHdmGoodsRecordPagedList", r -> page(r, newestFirst(rows("hdmGoodsRecords", o -> has(o, "userId", r.uid()) && !has(o, "hidden", 1)), null)));
        on("vboxService.getHdmGoodsRecordInfo", r -> {
            for (JsonObject o : rows("hdmGoodsRecords", o -> has(o, "userId", r.uid()))) {
                if (idOf(r, o)) {
                    return o;
                }
            }
            throw new Fail(FAIL, "记录不存在");
        });
        on("vboxService.hideHdmGoodsRecord", r -> {
            for (JsonObject o : rows("hdmGoodsRecords", o -> has(o, "userId", r.uid()) && idOf(r, o))) {
                o.addProperty("hidden", 1);
            }
            return true;
        });
        on("vboxService.getHdmPriceLog", r -> {
            List<JsonObject> l = all("hdmPrices");
            int day = r.i("day", l.size());
            return arr(l.subList(Math.max(0, l.size() - day), l.size()));
        });
        on("vboxService.getHdmTaskList", r -> {
            Integer uid = r.who();
            JsonArray a = new JsonArray();
            for (JsonObject t : all("hdmTasks")) {
                a.add(hdmTaskView(t, uid));
            }
            return a;
        });
        on("vboxService.getHdmUserRanking", r -> {
            List<JsonObject> us = all("users");
            us.sort(Comparator.comparingDouble(u -> -u.get("hdm").getAsDouble()));
            JsonArray a = new JsonArray();
            JsonObject mine = null;
            for (int i = 0; i < us.size(); i++) {
                JsonObject row = obj("rank", i + 1, "nickName", str(us.get(i), "nickName"), "faceImage", str(us.get(i), "faceImage"), "hdm", str(us.get(i), "hdm"));
                a.add(row);
                if (has(us.get(i), "id", r.who())) {
                    mine = row;
                }
            }
            // App 把最后一条当作当前用户自己的名次
            if (mine != null) {
                a.add(mine.deepCopy());
            }
            return a;
        });
    }

    /** HDM 任务（code 为 StateConst.HDMTaskType）：按用户做过的事算是否完成，子任务同样处理。 */
    static JsonObject hdmTaskView(JsonObject t, Integer uid) {
        JsonObject v = t.deepCopy();
        if (t.has("subList")) {
            JsonArray subs = new JsonArray();
            for (JsonElement s : t.getAsJsonArray("subList")) {
                subs.add(hdmTaskView(s.getAsJsonObject(), uid));
            }
            v.add("subList", subs);
        }
        if (!t.has("code") || uid == null) {
            return v;
        }
        Predicate<JsonObject> mine = o -> has(o, "userId", uid);
        boolean done;
        switch (t.get("code").getAsInt()) {
            case 102: done = !rows("gmatchMembers", mine).isEmpty(); break;          // 赛事报名
            case 103: done = !rows("gmatches", mine).isEmpty(); break;               // 赛事发起
            case 105: done = !rows("draws", mine).isEmpty(); break;                  // 参与活动（抽奖）
            case 106: done = !rows("taskDone", d -> mine.test(d) && has(d, "day", now().substring(0, 10))).isEmpty(); break; // 签到
            case 108: done = !rows("shares", mine).isEmpty(); break;                 // 分享
            case 110: done = !rows("forums", f -> mine.test(f) && !f.has("parentId")).isEmpty(); break; // 发帖
            case 112: done = !rows("devices", d -> mine.test(d) && has(d, "openCalculation", 1)).isEmpty(); break; // 开启算力
            case 113: done = !rows("userApps", mine).isEmpty(); break;               // 购买游戏
            default: done = false;
        }
        v.addProperty("isFinish", flag(done));
        return v;
    }

    /** 乐钻商品：按当前乐钻价折算，带上用户可用乐钻。 */
    static JsonObject hdmGoodsView(JsonObject g, Integer uid) {
        JsonObject v = g.deepCopy();
        JsonObject u = uid == null ? null : db.first("users", "id", uid);
        v.add("convertibleHdm", u == null ? prim(0) : u.get("hdm"));
        v.addProperty("onTotalHdm", whole(Math.ceil(g.get("unitPrice").getAsDouble() / db.config.get("hdmPrice").getAsDouble())));
        v.add("onTotalPrice", g.get("unitPrice"));
        return v;
    }

    static JsonObject myDevice(Req r) {
        JsonObject d = need("devices", "deviceNo", r.s("deviceNo"));
        if (!has(d, "userId", r.uid())) {
            throw new Fail(FAIL, "不是你绑定的设备");
        }
        return d;
    }

    /** 启停游戏的盒子：须是该用户绑定的、已登录的，且用户已把这个游戏加到 VBOX。 */
    static JsonObject gameBox(Req r) {
        JsonObject d = db.first("devices", "deviceNo", r.s("deviceNo"));
        Integer uid = r.who();
        if (d == null || uid == null || !has(d, "userId", uid)) {
            throw new Fail(FAIL, "不是你绑定的设备");
        }
        if (!has(d, "isLogin", 1)) {
            throw new Fail(FAIL, "VBOX未登录");
        }
        if (rows("userApps", a -> has(a, "userId", uid) && has(a, "appId", r.s("appId"))).isEmpty()) {
            throw new Fail(FAIL, "VBOX上没有这个游戏");
        }
        return d;
    }

    static boolean calc(Req r, int on) {
        int uid = r.uid();
        for (JsonObject d : rows("devices", d -> has(d, "userId", uid) && ("1".equals(r.s("isAll")) || has(d, "deviceNo", r.s("deviceNo"))))) {
            d.addProperty("openCalculation", on);
        }
        return true;
    }

    static JsonObject appView(JsonObject a, Integer uid) {
        JsonObject v = a.deepCopy();
        v.remove("shopIds");
        v.addProperty("isBuy", flag(uid != null && !rows("userApps", x -> has(x, "userId", uid) && has(x, "appId", a.get("appId"))).isEmpty()));
        return v;
    }

    static JsonObject appOrder(Req r) {
        JsonObject a = need("apps", "appId", r.s("appId"));
        return newOrder(r, "app", a.get("unitPrice").getAsDouble(), obj("appId", a.get("appId"), "appName", str(a, "name"), "appImage", str(a, "icon"),
                "name", str(a, "name"), "quantity", 1, "versionName", str(a, "versionName")));
    }

    static JsonObject goodsOrder(Req r) {
        JsonObject g = need("goods", "goodsId", r.s("goodsId") != null ? r.s("goodsId") : "19030001");
        int qty = Math.max(1, r.i("quantity", r.i("buyCount", r.i("num", 1))));
        return newOrder(r, "goods", g.get("unitPrice").getAsDouble() * qty, obj("goodsId", str(g, "goodsId"), "goodsName", str(g, "name"), "name", str(g, "name"),
                "goodsImage", str(g, "image"), "image", str(g, "image"), "quantity", qty, "buyCount", qty, "unitPrice", g.get("unitPrice"),
                "receiver", r.s("receiver"), "mobile", r.s("mobile"), "address", r.s("address")));
    }

    // ---- 游戏圈
    private static void forum() {
        for (String m : new String[]{"getAppForumPagedList", "getAppForumByHotPagedList", "getAppForumByFavoritesPagedList", "getAppForumByFocusPagedList"}) {
            on("vboxService." + m, r -> {
                Integer viewer = r.user != null ? (Integer) r.uid() : null;
                String appId = r.s("appId");
                String userId = "1".equals(r.s("myForum")) ? r.s("userId") : null;
                boolean bin = "9".equals(r.s("status"));
                List<JsonObject> l = rows("forums", f -> !f.has("parentId") && has(f, "deleted", 1) == bin
                        && (appId == null || "-2".equals(appId) || has(f, "appId", appId))
                        && (userId == null || has(f, "userId", userId))
                        && (viewer == null || rows("forumIgnore", x -> has(x, "userId", viewer) && has(x, "forumId", f.get("forumId"))).isEmpty())
                        && (viewer == null || rows("complaints", x -> has(x, "userId", viewer) && has(x, "forumId", f.get("forumId"))).isEmpty()));
                if ("-2".equals(appId) && viewer != null) {
                    l.removeIf(f -> rows("topicFocus", x -> has(x, "userId", viewer) && has(x, "appId", f.get("appId"))).isEmpty());
                }
                if (m.contains("Favorites")) {
                    int uid = r.uid();
                    l.removeIf(f -> rows("forumFav", x -> has(x, "userId", uid) && has(x, "forumId", f.get("forumId"))).isEmpty());
                }
                if (m.contains("Focus")) {
                    int uid = r.uid();
                    l.removeIf(f -> rows("topicFocus", x -> has(x, "userId", uid) && has(x, "appId", f.get("appId"))).isEmpty());
                }
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject f : l) {
                    out.add(forumView(f, viewer, false));
                }
                if (m.contains("Hot")) {
                    out.sort(Comparator.comparingInt(f -> -(f.get("likedCount").getAsInt() + f.get("replyCount").getAsInt())));
                } else {
                    Collections.reverse(out);
                }
                return page(r, out);
            });
        }
        on("vboxService.getAppForumInfo", r -> forumView(need("forums", "forumId", r.s("forumId")), r.who(), true));
        on("vboxService.addAppForum", r -> addForum(r, new ArrayList<>()));
        on("vboxService.replyAppForum", r -> {
            r.me();
            JsonObject f = need("forums", "forumId", r.s("forumId"));
            db.insert("forums", "forumId", obj("parentId", f.get("forumId"), "appId", f.get("appId"), "userId", r.uid(),
                    "content", r.s("content"), "replyUserId", r.i("replyUserId", 0), "createTime", now(), "status", 1));
            return true;
        });
        on("vboxService.addLikedCount", r -> toggle("forumLike", r, "forumId", true));
        on("vboxService.addAppForumFavorites", r -> toggle("forumFav", r, "forumId", true));
        on("vboxService.delAppForumFavorites", r -> toggle("forumFav", r, "forumId", false));
        on("vboxService.addAppForumIgnore", r -> toggle("forumIgnore", r, "forumId", true));
        on("vboxService.addAppForumComplain", r -> {
            db.insert("complaints", null, obj("userId", r.uid(), "forumId", r.i("forumId"), "createTime", now()));
            return true;
        });
        on("vboxService.delAppForum", r -> setDeleted(r, 1));
        on("vboxService.unDelAppForum", r -> setDeleted(r, 0));
        on("vboxService.getAppForumByReplyPagedList", r -> {
            int uid = r.uid();
            boolean toMe = "2".equals(r.s("typeId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newestFirst(rows("forums", x -> x.has("parentId")
                    && (toMe ? !has(x, "userId", uid) && same(replyTo(x), uid) : has(x, "userId", uid))), null)) {
                JsonObject parent = db.first("forums", "forumId", x.get("parentId"));
                JsonObject f = parent.has("parentId") ? db.first("forums", "forumId", parent.get("parentId")) : parent;
                JsonObject author = db.first("users", "id", f.get("userId"));
                JsonObject replier = db.first("users", "id", x.get("userId"));
                out.add(obj("forumId", f.get("forumId"), "title", str(f, "title"), "content", str(f, "content"), "images", images(f),
                        "userFaceImage", author == null ? "" : str(author, "faceImage"), "replyForumId", x.get("forumId"),
                        "replyForumParentId", x.get("parentId"), "replyUserId", x.get("userId"), "replyUserName", str(replier, "nickName"),
                        "replyUserFaceImage", str(replier, "faceImage"), "replyUserContent", str(x, "content"), "replyCreateTime", str(x, "createTime")));
            }
            return page(r, out);
        });
        on("vboxService.getAppForumByReLikedList", r -> {
            int uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : newestFirst(all("forumLike"), null)) {
                JsonObject f = db.first("forums", "forumId", l.get("forumId"));
                if (f == null || !has(f, "userId", uid)) {
                    continue;
                }
                JsonObject liker = db.first("users", "id", l.get("userId"));
                out.add(obj("forumId", f.get("forumId"), "title", str(f, "title"), "content", str(f, "content"), "images", images(f),
                        "userFaceImage", str(r.me(), "faceImage"), "likedUserId", l.get("userId"), "likedNickName", liker == null ? "" : str(liker, "nickName"),
                        "likedFaceImage", liker == null ? "" : str(liker, "faceImage"), "likedCreateTime", str(l, "createTime")));
            }
            return page(r, out);
        });
        on("vboxService.getAppTopicList", r -> arr(topics(r.who(), null)));
        on("vboxService.getFocusAppForumList", r -> {
            // 看别人订阅的专区时 userId 是他，isMyFocus 仍按登录的人算
            List<JsonObject> l = topics(r.i("userId") != null ? r.i("userId") : r.who(), true);
            Integer viewer = r.user != null ? (Integer) r.uid() : r.i("myUserId");
            l.forEach(t -> t.addProperty("isMyFocus", flag(viewer != null && !rows("topicFocus", x -> has(x, "userId", viewer) && has(x, "appId", t.get("appId"))).isEmpty())));
            return arr(l);
        });
        on("vboxService.getNotFocusAppForumList", r -> arr(topics(r.who(), false)));
        on("vboxService.checkAppForumByFocus", r -> r.user != null && !rows("topicFocus", x -> has(x, "userId", r.uid()) && has(x, "appId", r.s("appId"))).isEmpty());
        on("vboxService.focusAppForum", r -> {
            int uid = r.uid();
            if (rows("topicFocus", x -> has(x, "userId", uid) && has(x, "appId", r.s("appId"))).isEmpty()) {
                db.insert("topicFocus", null, obj("userId", uid, "appId", r.i("appId"), "sort", rows("topicFocus", x -> has(x, "userId", uid)).size()));
            }
            return true;
        });
        on("vboxService.delAppForumFocus", r -> {
            int uid = r.uid();
            db.remove("topicFocus", x -> has(x, "userId", uid) && has(x, "appId", r.s("appId")));
            return true;
        });
        on("vboxService.updateFocusAppForumSort", r -> {
            int uid = r.uid();
            JsonElement list = r.b.has("list") ? r.b.get("list") : new JsonArray();
            int i = 0;
            for (JsonElement e : list.getAsJsonArray()) {
                String appId = str(e.getAsJsonObject(), "appId");
                for (JsonObject x : rows("topicFocus", x -> has(x, "userId", uid) && has(x, "appId", appId))) {
                    x.addProperty("sort", e.getAsJsonObject().has("sort") ? e.getAsJsonObject().get("sort").getAsInt() : i);
                }
                i++;
            }
            return true;
        });
        on("vboxService.focusUser", r -> {
            if (has(r.me(), "id", r.s("toUserId"))) {
                throw new Fail(FAIL, "不能关注自己");
            }
            return toggle("userFocus", r, "toUserId", true);
        });
        on("vboxService.delUserFocus", r -> toggle("userFocus", r, "toUserId", false));
        for (String m : new String[]{"getMyUserFocus", "getUserFocusMy"}) {
            on("vboxService." + m, r -> {
                Integer uid = r.i("userId") != null ? r.i("userId") : r.i("myUserId") != null ? r.i("myUserId") : (Integer) r.uid();
                Integer viewer = r.who();
                boolean mine = "getMyUserFocus".equals(m);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject f : rows("userFocus", f -> has(f, mine ? "userId" : "toUserId", uid))) {
                    JsonObject u = db.first("users", "id", f.get(mine ? "toUserId" : "userId"));
                    if (u == null) {
                        continue;
                    }
                    out.add(obj("userId", u.get("id"), "userName", str(u, "nickName"), "userFaceImage", str(u, "faceImage"),
                            "isMyFocus", flag(viewer != null && !rows("userFocus", x -> has(x, "userId", viewer) && has(x, "toUserId", u.get("id"))).isEmpty())));
                }
                return page(r, out);
            });
        }
    }

    static boolean setDeleted(Req r, int v) {
        JsonObject f = need("forums", "forumId", r.s("forumId"));
        if (!has(f, "userId", r.uid())) {
            throw new Fail(FAIL, "只能删除自己的帖子");
        }
        f.addProperty("deleted", v);
        return true;
    }

    /** 回复的对象：指定了 replyUserId 就是他，否则是上一层帖子或回复的作者。 */
    static JsonElement replyTo(JsonObject x) {
        if (x.has("replyUserId") && x.get("replyUserId").getAsInt() > 0) {
            return x.get("replyUserId");
        }
        JsonObject parent = db.first("forums", "forumId", x.get("parentId"));
        return parent == null ? nul() : parent.get("userId");
    }

    static JsonArray images(JsonObject f) {
        JsonArray a = new JsonArray();
        if (f.has("images")) {
            for (JsonElement e : f.getAsJsonArray("images")) {
                String url = e.isJsonPrimitive() ? e.getAsString() : str(e.getAsJsonObject(), "uri");
                a.add(obj("uri", url, "url", url, "fileName", url));
            }
        }
        return a;
    }

    static JsonObject forumView(JsonObject f, Integer viewer, boolean withReplies) {
        JsonObject v = copy(f, "images", "deleted");
        JsonElement fid = f.get("forumId");
        JsonObject author = db.first("users", "id", f.get("userId"));
        JsonObject topic = db.first("topics", "appId", f.get("appId"));
        v.addProperty("userName", author == null ? "" : str(author, "nickName"));
        v.addProperty("userFaceImage", author == null ? "" : str(author, "faceImage"));
        v.addProperty("topicName", topic == null ? "" : str(topic, "topicName"));
        v.add("images", images(f));
        List<JsonObject> replies = rows("forums", x -> has(x, "parentId", fid));
        v.addProperty("replyCount", replies.size());
        v.addProperty("likedCount", rows("forumLike", x -> has(x, "forumId", fid)).size());
        v.addProperty("isLiked", flag(viewer != null && !rows("forumLike", x -> has(x, "userId", viewer) && has(x, "forumId", fid)).isEmpty()));
        v.addProperty("isFavorites", flag(viewer != null && !rows("forumFav", x -> has(x, "userId", viewer) && has(x, "forumId", fid)).isEmpty()));
        v.addProperty("status", has(f, "deleted", 1) ? 0 : 1);
        if (withReplies) {
            JsonArray list = new JsonArray();
            for (JsonObject x : replies) {
                JsonObject rv = forumView(x, viewer, false);
                JsonObject to = db.first("users", "id", x.get("replyUserId"));
                rv.addProperty("replyUserName", to == null ? "" : str(to, "nickName"));
                list.add(rv);
            }
            v.add("replyList", list);
        }
        return v;
    }

    static List<JsonObject> topics(Integer uid, Boolean focused) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : all("topics")) {
            List<JsonObject> f = rows("topicFocus", x -> uid != null && has(x, "userId", uid) && has(x, "appId", t.get("appId")));
            if (focused != null && focused == f.isEmpty()) {
                continue;
            }
            JsonObject v = t.deepCopy();
            v.addProperty("isMyFocus", flag(!f.isEmpty()));
            v.addProperty("sort", f.isEmpty() ? 0 : f.get(0).get("sort").getAsInt());
            out.add(v);
        }
        if (Boolean.TRUE.equals(focused)) {
            out.sort(Comparator.comparingInt(o -> o.get("sort").getAsInt()));
        }
        return out;
    }

    /** 发帖：文字来自表单字段，图片来自上传的文件。 */
    static JsonObject addForum(Req r, List<String> saved) {
        JsonObject u = r.user != null ? r.user : db.first("users", "id", r.i("userId"));
        if (u == null) {
            throw new Fail(RELOGIN, "登录已失效，请重新登录");
        }
        if (r.s("title") == null && r.s("content") == null) {
            throw new Fail(FAIL, "请填写内容");
        }
        JsonArray imgs = new JsonArray();
        saved.forEach(imgs::add);
        JsonObject f = obj("appId", r.i("appId"), "userId", u.get("id"), "title", r.s("title"), "content", r.s("content"), "images", imgs,
                "createTime", now(), "status", 1);
        db.insert("forums", "forumId", f);
        return obj("forumId", f.get("forumId"));
    }

    // ---- vboxTradeService：商户模式
    private static void trade() {
        on("vboxTradeService.getVboxRunModeList", r -> arr(all("runModes")));
        on("vboxTradeService.changeVboxRunMode", r -> {
            int uid = r.uid();
            JsonElement list = r.b.has("list") ? r.b.get("list") : new JsonArray();
            Integer mode = null;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                for (JsonObject d : rows("devices", d -> has(d, "userId", uid) && has(d, "deviceNo", str(o, "deviceNo")))) {
                    d.add("runMode", o.get("runMode"));
                    JsonObject m = db.first("runModes", "runMode", o.get("runMode"));
                    d.addProperty("runModeName", m == null ? "" : str(m, "name"));
                    mode = o.get("runMode").getAsInt();
                }
            }
            return mode == null ? 0 : 1;
        });
        on("vboxTradeService.updateDeviceCoinRate", r -> {
            int uid = r.uid();
            for (JsonObject d : rows("devices", d -> has(d, "userId", uid))) {
                d.addProperty("coinRate", whole(r.d("coinRate")));
            }
            return true;
        });
        on("vboxTradeService.getVboxPricePackageList", r -> arr(rows("pricePackages", p -> !p.has("userId") || has(p, "userId", r.uid()))));
        on("vboxTradeService.updateVboxPricePackage", r -> {
            r.me();
            JsonObject p = r.s("packageId") == null ? null : db.first("pricePackages", "packageId", r.s("packageId"));
            if (p == null) {
                p = db.insert("pricePackages", "packageId", new JsonObject());
            }
            for (String k : new String[]{"name", "minute", "price", "isFreeTrial", "newUserDay"}) {
                if (r.b.has(k)) {
                    p.add(k, r.b.get(k));
                }
            }
            p.addProperty("userId", r.uid());
            return 1;
        });
    }
}
