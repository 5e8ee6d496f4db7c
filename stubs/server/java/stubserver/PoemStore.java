// Stand-in for the app's backend, which can't be had: the data (class path /stubserver/) and in-memory state behind PoemServer.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Answers the endpoints of PoemServer. Every method takes the request's parameters (query and
 * form fields) and returns the response object that PoemServer writes as JSON.
 */
final class PoemStore {

    static class Poetry {
        Long id;
        String title, author, era, type, theme, content, note, appreciation, sentence, headimgurl, authordetail;
    }

    static class CollectVo extends Poetry {
        long cid;
    }

    static class Theme {
        long id;
        String name, img;
        int grade;
    }

    static class Fonts {
        long id;
        String fontname, fonturl;
        int size;
        String imgurl;
    }

    static class Color {
        long id;
        int color;
        String name;
    }

    static class Ad {
        long id;
        String imgurl, url, packagename;
    }

    static class Pay {
        long id;
        String money, subject, createtime;
    }

    static class User {
        long id;
        String uid, username, nickname, headimgurl, geqian;
        int money;
        String sex, city, province;
        transient String password, openid;
    }

    private static class Collect {
        long id, pid;
        String uid;
    }

    private static class Order {
        long id;
        String orderNo, uid, money, subject, createtime;
        int points;
        boolean paid;
    }

    /** Points credited per price tier, as the recharge screen's subjects name them. */
    private static final Map<String, Integer> TIERS = new HashMap<>();

    static {
        TIERS.put("9.9", 1000);
        TIERS.put("19.9", 2000);
        TIERS.put("29.9", 4000);
        TIERS.put("49.9", 6000);
        TIERS.put("99.9", 12000);
    }

    private static final Gson GSON = new Gson();
    private static final String DEFAULT_AVATAR = "/resources/default.png";
    private static final String ANY = "不限";

    private final List<Poetry> poems;
    private final Map<Long, Poetry> poemsById = new HashMap<>();
    private final List<Theme> themes;
    private final List<Color> colors;
    private final List<Fonts> fonts;
    private final List<Ad> ads;
    private boolean adsServed = true;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Long, Collect> collects = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1, nextCollectId = 1, nextOrderId = 1;

    PoemStore() {
        poems = read("poems.json", new TypeToken<List<Poetry>>() { }.getType());
        for (Poetry p : poems) {
            poemsById.put(p.id, p);
        }
        themes = read("themes.json", new TypeToken<List<Theme>>() { }.getType());
        colors = read("colors.json", new TypeToken<List<Color>>() { }.getType());
        fonts = read("fonts.json", new TypeToken<List<Fonts>>() { }.getType());
        ads = read("ads.json", new TypeToken<List<Ad>>() { }.getType());
    }

    /** The bytes of class path resource /stubserver/name, or null when there is none. */
    static byte[] resource(String name) {
        try (InputStream in = PoemStore.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> T read(String name, Type type) {
        byte[] bytes = resource(name);
        if (bytes == null) {
            throw new IllegalStateException("missing class path resource /stubserver/" + name);
        }
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
    }

    // ---- response wrappers ----

    static Map<String, Object> bean(int errno, String errmsg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errno", errno);
        m.put("errmsg", errmsg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> list(List<?> data) {
        return bean(0, "成功", data);
    }

    /** JsonPage: pi is 1-based, ps <= 0 (the app sends -1) puts everything on one page. */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        long pi = pageIndex(p);
        long total = all.size();
        long size = pageSize(p, total);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", slice(all, pi, size));
        data.put("current", pi);
        data.put("pages", size == 0 ? 0 : (total + size - 1) / size);
        data.put("size", size);
        data.put("total", total);
        return bean(0, "成功", data);
    }

    private static long pageIndex(Map<String, String> p) {
        return Math.max(1, number(p.get("pi"), 1));
    }

    private static long pageSize(Map<String, String> p, long total) {
        long ps = number(p.get("ps"), 10);
        return ps > 0 ? ps : total;
    }

    private static <T> List<T> slice(List<T> all, long pi, long size) {
        long from = Math.min(all.size(), (pi - 1) * size);
        long to = Math.min(all.size(), from + size);
        return new ArrayList<>(all.subList((int) from, (int) to));
    }

    private static long number(String text, long fallback) {
        return text == null || text.isEmpty() ? fallback : Long.parseLong(text);
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** A filter value that means "no filter": absent, empty or 不限. */
    private static boolean any(String s) {
        return blank(s) || ANY.equals(s);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- poems, themes, fonts, colours, ads ----

    /** poetry/finaAuth: one record per author (author, authordetail, headimgurl, era), optionally by era. */
    Object finaAuth(Map<String, String> p) {
        String era = p.get("era");
        Map<String, Poetry> authors = new LinkedHashMap<>();
        for (Poetry poem : poems) {
            if ((any(era) || era.equals(poem.era)) && !authors.containsKey(poem.author)) {
                Poetry a = new Poetry();
                a.author = poem.author;
                a.authordetail = poem.authordetail;
                a.headimgurl = poem.headimgurl;
                a.era = poem.era;
                authors.put(poem.author, a);
            }
        }
        return page(new ArrayList<>(authors.values()), p);
    }

    /** poetry/findAll: author, type and era match exactly, theme names one of the poem's themes. */
    Object findAll(Map<String, String> p) {
        String author = p.get("author"), theme = p.get("theme"), type = p.get("type"), era = p.get("era");
        List<Poetry> found = new ArrayList<>();
        for (Poetry poem : poems) {
            if ((any(author) || author.equals(poem.author))
                    && (any(theme) || Arrays.asList(poem.theme.split(",")).contains(theme))
                    && (any(type) || type.equals(poem.type))
                    && (any(era) || era.equals(poem.era))) {
                found.add(poem);
            }
        }
        return page(found, p);
    }

    /** poetry/findAllLike: a poem matches when any given field contains its value. */
    Object findAllLike(Map<String, String> p) {
        String[] keys = {"author", "theme", "type", "era", "title"};
        List<Poetry> found = new ArrayList<>();
        for (Poetry poem : poems) {
            String[] fields = {poem.author, poem.theme, poem.type, poem.era, poem.title};
            boolean given = false, match = false;
            for (int i = 0; i < keys.length; i++) {
                String value = p.get(keys[i]);
                if (!blank(value)) {
                    given = true;
                    match |= fields[i] != null && fields[i].contains(value);
                }
            }
            if (match || !given) {
                found.add(poem);
            }
        }
        return page(found, p);
    }

    /** poetry/randPoetryByType: size random poems of the type (any type when absent). */
    Object randPoetryByType(Map<String, String> p) {
        String type = p.get("type");
        List<Poetry> pool = new ArrayList<>();
        for (Poetry poem : poems) {
            if (blank(type) || type.equals(poem.type)) {
                pool.add(poem);
            }
        }
        Collections.shuffle(pool, ThreadLocalRandom.current());
        int size = (int) Math.max(0, Math.min(pool.size(), number(p.get("size"), 1)));
        return list(pool.subList(0, size));
    }

    /** theme/findAll: the themes of the given grade (all when absent). */
    Object themes(Map<String, String> p) {
        String grade = p.get("grade");
        List<Theme> found = new ArrayList<>();
        for (Theme t : themes) {
            if (blank(grade) || t.grade == Integer.parseInt(grade)) {
                found.add(t);
            }
        }
        return list(found);
    }

    Object fonts(Map<String, String> p) {
        return page(fonts, p);
    }

    Object colors(Map<String, String> p) {
        return page(colors, p);
    }

    /** ad/findList: every ad served; type, position and rom select nothing here. */
    synchronized Object ads(Map<String, String> p) {
        return list(adsServed ? ads : Collections.emptyList());
    }

    synchronized void serveAds(boolean served) {
        adsServed = served;
    }

    // ---- collections ----

    private Collect findCollect(String uid, long pid) {
        for (Collect c : collects.values()) {
            if (c.uid.equals(uid) && c.pid == pid) {
                return c;
            }
        }
        return null;
    }

    /** collect/save: errmsg = the collect id (the existing one when already collected). */
    synchronized Object collectSave(Map<String, String> p) {
        String uid = p.get("uid");
        long pid = Long.parseLong(p.get("pid"));
        if (!users.containsKey(uid)) {
            return bean(-1, "用户不存在", null);
        }
        if (!poemsById.containsKey(pid)) {
            return bean(-1, "诗词不存在", null);
        }
        Collect c = findCollect(uid, pid);
        if (c == null) {
            c = new Collect();
            c.id = nextCollectId++;
            c.uid = uid;
            c.pid = pid;
            collects.put(c.id, c);
        }
        return bean(0, String.valueOf(c.id), null);
    }

    synchronized Object collectDelete(Map<String, String> p) {
        return collects.remove(Long.parseLong(p.get("id"))) != null
                ? bean(0, "删除成功", null) : bean(-1, "收藏不存在", null);
    }

    /** collect/findOne: errno 0 with errmsg = the collect id when collected, -1 otherwise. */
    synchronized Object collectFindOne(Map<String, String> p) {
        Collect c = findCollect(p.get("uid"), Long.parseLong(p.get("pid")));
        return c != null ? bean(0, String.valueOf(c.id), null) : bean(-1, "未收藏", null);
    }

    /** collect/findAllPage: a plain list of the user's collected poems, newest first, paged. */
    synchronized Object collectPage(Map<String, String> p) {
        String uid = p.get("uid");
        List<CollectVo> found = new ArrayList<>();
        for (Collect c : collects.values()) {
            if (c.uid.equals(uid)) {
                CollectVo vo = GSON.fromJson(GSON.toJsonTree(poemsById.get(c.pid)), CollectVo.class);
                vo.cid = c.id;
                found.add(vo);
            }
        }
        Collections.reverse(found);
        return list(slice(found, pageIndex(p), pageSize(p, found.size())));
    }

    // ---- recharge ----

    /** user/alipay: a pending order; errmsg = the order number, orderString = the pay SDK's order. */
    synchronized Object alipay(Map<String, String> p) {
        String money = p.get("payMoney"), subject = p.get("subject"), uid = p.get("uid");
        if (!users.containsKey(uid)) {
            return bean(-1, "用户不存在", null);
        }
        if (!TIERS.containsKey(money)) {
            return bean(-1, "金额错误", null);
        }
        Order o = new Order();
        o.id = nextOrderId++;
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", o.id);
        o.uid = uid;
        o.money = money;
        o.subject = subject;
        o.points = TIERS.get(money);
        o.createtime = now();
        orders.put(o.orderNo, o);
        Map<String, Object> m = bean(0, o.orderNo, null);
        // The order string holds only out_trade_no, total_amount and subject, with no signature,
        // whereas an order string that the Alipay app SDK accepts is signed and also carries
        // app_id, method and biz_content, which this one leaves out.
        m.put("orderString", "out_trade_no=" + o.orderNo + "&total_amount=" + money
                + "&subject=" + URLEncoder.encode(subject == null ? "" : subject, StandardCharsets.UTF_8));
        return m;
    }

    /** user/AliPaySuccess: credits a pending order of that user once; user = the updated User. */
    synchronized Object aliPaySuccess(Map<String, String> p) {
        Order o = orders.get(p.get("id"));
        if (o == null || !o.uid.equals(p.get("uid"))) {
            return bean(-1, "订单不存在", null);
        }
        if (o.paid) {
            return bean(-1, "订单已支付", null);
        }
        o.paid = true;
        User user = users.get(o.uid);
        user.money += o.points;
        Map<String, Object> m = bean(0, "充值成功", null);
        m.put("user", user);
        return m;
    }

    /** pay/findList: the user's paid orders, newest first, paged. */
    synchronized Object payList(Map<String, String> p) {
        List<Pay> found = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.paid && o.uid.equals(p.get("uid"))) {
                Pay pay = new Pay();
                pay.id = o.id;
                pay.money = o.money;
                pay.subject = o.subject;
                pay.createtime = o.createtime;
                found.add(pay);
            }
        }
        Collections.reverse(found);
        return page(found, p);
    }

    // ---- users and SMS codes ----

    private User byUsername(String username) {
        for (User u : users.values()) {
            if (u.username != null && u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        u.uid = UUID.randomUUID().toString().replace("-", "");
        u.headimgurl = DEFAULT_AVATAR;
        users.put(u.uid, u);
        return u;
    }

    synchronized Object login(Map<String, String> p) {
        User u = byUsername(p.get("username"));
        if (u == null) {
            return bean(-1, "用户不存在", null);
        }
        if (!u.password.equalsIgnoreCase(String.valueOf(p.get("password")))) {
            return bean(-1, "密码错误", null);
        }
        return bean(0, "登录成功", u);
    }

    /** user/thirdLogin: finds the user by openid or creates one, then takes the given profile fields. */
    synchronized Object thirdLogin(Map<String, String> p) {
        String openid = p.get("openid");
        if (blank(openid)) {
            return bean(-1, "登录失败", null);
        }
        User user = null;
        for (User u : users.values()) {
            if (openid.equals(u.openid)) {
                user = u;
            }
        }
        if (user == null) {
            user = newUser();
            user.openid = openid;
        }
        if (!blank(p.get("nickname"))) {
            user.nickname = p.get("nickname");
        }
        if (!blank(p.get("headimgurl"))) {
            user.headimgurl = p.get("headimgurl");
        }
        if (p.get("sex") != null) {
            user.sex = p.get("sex");
        }
        if (p.get("city") != null) {
            user.city = p.get("city");
        }
        if (p.get("province") != null) {
            user.province = p.get("province");
        }
        return bean(0, "登录成功", user);
    }

    /** user/checkPhone: errno 0 when the phone is free, -1 with data = the User when registered. */
    synchronized Object checkPhone(Map<String, String> p) {
        User u = byUsername(p.get("phoneNum"));
        return u == null ? bean(0, "手机号可用", null) : bean(-1, "账号已存在", u);
    }

    synchronized Object sendCode(Map<String, String> p) {
        String phone = p.get("phoneNumber");
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(phone, code);
        lastCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return bean(0, "发送成功", null);
    }

    /** sms/verify: checks the phone's code and uses it up on success. */
    synchronized Object verifyCode(Map<String, String> p) {
        String phone = p.get("phoneNumber"), code = p.get("code");
        if (code == null || !code.equals(pendingCodes.get(phone))) {
            return bean(-1, "验证码错误", null);
        }
        pendingCodes.remove(phone);
        return bean(0, "验证成功", null);
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized Object register(Map<String, String> p) {
        String username = p.get("username"), password = p.get("password");
        if (blank(username) || blank(password)) {
            return bean(-1, "手机号或密码为空", null);
        }
        if (byUsername(username) != null) {
            return bean(-1, "账号已存在", null);
        }
        User u = newUser();
        u.username = username;
        u.password = password;
        u.nickname = username;
        return bean(0, "注册成功", u);
    }

    synchronized Object updatePassword(Map<String, String> p) {
        User u = users.get(p.get("uid"));
        if (u == null) {
            return bean(-1, "用户不存在", null);
        }
        if (blank(p.get("password"))) {
            return bean(-1, "密码为空", null);
        }
        u.password = p.get("password");
        return bean(0, "修改成功", u);
    }
}
