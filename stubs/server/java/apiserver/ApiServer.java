// Stand-in for the app's backend API: an HTTP server on 127.0.0.1 that works on an in-memory Store.
package apiserver;

import apiserver.Store.Exchange;
import apiserver.Store.Hexagram;
import apiserver.Store.Order;
import apiserver.Store.Product;
import apiserver.Store.Record;
import apiserver.Store.Shop;
import apiserver.Store.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public final class ApiServer {
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
  private static final String JSON = "application/json;charset=utf-8", HTML = "text/html; charset=utf-8";
  private static final String TRIGRAMS = "乾天兑泽离火震雷巽风坎水艮山坤地";

  public final Store store = new Store();
  private final HttpServer http;
  private final ExecutorService pool = Executors.newFixedThreadPool(4);
  private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final Map<String, Api> routes = new HashMap<>();

  interface Api {
    Object call(Map<String, String> p) throws Exception;
  }

  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final String code;

    Fail(String code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  record Raw(String type, byte[] body) {}

  public static ApiServer start(int port) throws IOException {
    System.setProperty("java.awt.headless", "true");
    return new ApiServer(port);
  }

  private ApiServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::handle);
    routes();
    http.start();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  public String smsCode(String phone) {
    synchronized (store) {
      return store.codes.get(phone);
    }
  }

  public void reset() {
    synchronized (store) {
      store.reset();
    }
  }

  // ---- plumbing

  private void handle(HttpExchange ex) {
    try {
      String path = ex.getRequestURI().getPath();
      Map<String, String> p = params(ex);
      Api api = routes.get(path);
      if (api != null) {
        Object out;
        try {
          synchronized (store) {
            out = api.call(p);
          }
        } catch (Fail f) {
          out = env(f.code, f.getMessage(), null);
        } catch (Exception e) {
          out = env("500", "服务器错误: " + e, null);
        }
        send(ex, 200, JSON, gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        return;
      }
      Raw raw;
      synchronized (store) {
        raw = page(path, p);
      }
      if (raw == null) send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
      else send(ex, 200, raw.type(), raw.body());
    } catch (Exception e) {
      try {
        send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      } catch (IOException ignored) {
      }
    } finally {
      ex.close();
    }
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  private static Map<String, String> params(HttpExchange ex) throws IOException {
    Map<String, String> p = new HashMap<>();
    form(ex.getRequestURI().getRawQuery(), p);
    byte[] body = ex.getRequestBody().readAllBytes();
    String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    if (ct.toLowerCase().contains("multipart/form-data")) {
      multipart(body, ct, p);
      return p;
    }
    String s = new String(body, StandardCharsets.UTF_8).trim();
    if (s.startsWith("{")) {
      try {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
          JsonElement v = e.getValue();
          if (!v.isJsonNull()) p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return p;
      } catch (RuntimeException ignored) {
      }
    }
    form(s, p);
    return p;
  }

  private static void form(String s, Map<String, String> p) {
    if (s == null || s.isEmpty()) return;
    for (String kv : s.split("&")) {
      int i = kv.indexOf('=');
      if (kv.isEmpty()) continue;
      String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
      p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
  }

  // File parts are kept as ISO-8859-1 strings (byte-exact) under their name, with "<name>.filename" beside them.
  private static void multipart(byte[] body, String ct, Map<String, String> p) {
    Matcher bm = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
    if (!bm.find()) return;
    String delim = "--" + bm.group(1), s = new String(body, StandardCharsets.ISO_8859_1);
    int i = s.indexOf(delim);
    while (i >= 0 && !s.startsWith("--", i + delim.length())) {
      int start = s.indexOf("\r\n", i) + 2, next = s.indexOf("\r\n" + delim, start);
      if (start < 2 || next < 0) break;
      String part = s.substring(start, next);
      int h = part.indexOf("\r\n\r\n");
      if (h >= 0) {
        String head = new String(part.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        String content = part.substring(h + 4), name = attr(head, "name"), file = attr(head, "filename");
        if (name != null && file != null) {
          p.put(name, content);
          p.put(name + ".filename", file);
        } else if (name != null) {
          p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
      }
      i = next + 2;
    }
  }

  private static String attr(String head, String key) {
    Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
    return m.find() ? m.group(1) : null;
  }

  private static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
    return m;
  }

  private static Map<String, Object> env(String code, String msg, Object data) {
    return obj("code", code, "msg", msg, "message", msg, "data", data);
  }

  private static Map<String, Object> ok(String msg, Object data) {
    return env("200", msg, data);
  }

  private static Fail fail(String msg) {
    return new Fail("500", msg);
  }

  private static String str(Map<String, String> p, String key) {
    String v = p.get(key);
    return v == null ? "" : v.trim();
  }

  private static String given(Map<String, String> p, String key, String old) {
    return p.containsKey(key) || old == null ? str(p, key) : old;
  }

  private static int num(String s, int def) {
    try {
      return Integer.parseInt(s.trim());
    } catch (RuntimeException e) {
      return def;
    }
  }

  private static BigDecimal money(String s) {
    try {
      return new BigDecimal(s.trim());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static String now() {
    return LocalDateTime.now().format(TIME);
  }

  private static String today() {
    return LocalDate.now().toString();
  }

  private String url(String s) {
    return s != null && s.startsWith("/") ? baseUrl() + s : s == null ? "" : s;
  }

  private static <T> List<T> slice(List<T> all, Map<String, String> p) {
    int size = Math.max(1, num(str(p, "pageSize"), 10)), from = (Math.max(1, num(str(p, "pageNum"), 1)) - 1) * size;
    return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
  }

  private static Map<String, Object> pageOf(List<?> all, Map<String, String> p) {
    int size = Math.max(1, num(str(p, "pageSize"), 10));
    return obj("records", slice(all, p), "total", String.valueOf(all.size()), "size", String.valueOf(size),
        "current", String.valueOf(Math.max(1, num(str(p, "pageNum"), 1))),
        "pages", String.valueOf((all.size() + size - 1) / size));
  }

  private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
    return list.stream().filter(keep).collect(Collectors.toList());
  }

  // ---- users

  private User user(Map<String, String> p, String key) {
    User u = store.users.get(str(p, key));
    if (u == null) throw fail("用户不存在");
    return fresh(u);
  }

  private User fresh(User u) {
    u.servicePhone = store.servicePhone;
    u.allShareNum = (int) store.users.values().stream().filter(x -> u.id.equals(x.inviterId)).count();
    if ("1".equals(u.isVip) && !u.vipEndTime.isEmpty() && u.vipEndTime.compareTo(today()) < 0) u.isVip = "0";
    return u;
  }

  private static boolean vip(User u) {
    return "1".equals(u.isVip);
  }

  private String shareUrl(String userId) {
    return baseUrl() + "/invite.html?invitationUserIdQRCode=" + URLEncoder.encode(userId, StandardCharsets.UTF_8);
  }

  private void checkCode(String phone, String code) {
    String kept = store.codes.get(phone);
    if (kept == null || !kept.equals(code)) throw fail("验证码错误");
    store.codes.remove(phone);
  }

  private User byUnionid(String unionid) {
    return store.users.values().stream().filter(u -> unionid.equals(u.wechatUnionid)).findFirst().orElse(null);
  }

  private Object login(Map<String, String> p) {
    String phone = str(p, "userPhone"), unionid = str(p, "unionid");
    checkCode(phone, str(p, "code"));
    User u = store.users.values().stream().filter(x -> phone.equals(x.userPhone)).findFirst().orElse(null);
    if (u == null) {
      u = new User();
      u.id = store.nextId("user");
      u.userPhone = phone;
      u.userNickname = "易问用户" + phone.substring(Math.max(0, phone.length() - 4));
      u.insertTime = now();
      u.qrCode = baseUrl() + "/qr/" + u.id + ".png";
      store.users.put(u.id, u);
    }
    if (!unionid.isEmpty()) u.wechatUnionid = unionid;
    u.lastLoginTime = now();
    return ok("登录成功", fresh(u));
  }

  private void routes() {
    routes.put("/app/login/getSmsCode", p -> {
      String phone = str(p, "userPhone");
      if (!phone.matches("\\d{11}")) throw fail("手机号格式不正确");
      String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
      store.codes.put(phone, code);
      System.out.println("[sms] " + phone + " " + code);
      return ok("发送成功", null);
    });
    routes.put("/app/login/toLogin", this::login);
    routes.put("/app/login/appWxLogin", p -> {
      String unionid = str(p, "unionid");
      User u = unionid.isEmpty() ? null : byUnionid(unionid);
      if (u != null) {
        u.lastLoginTime = now();
        return ok("登录成功", fresh(u));
      }
      if (unionid.isEmpty() || str(p, "userPhone").isEmpty() || str(p, "code").isEmpty()) throw fail("该微信未绑定账号");
      return login(p);
    });
    routes.put("/app/users/queryById", p -> ok("查询成功", user(p, "id")));
    routes.put("/app/users/updateUserInfo", p -> {
      User u = user(p, "id");
      if (!str(p, "userHeadImg").isEmpty()) u.userHeadImg = str(p, "userHeadImg");
      if (!str(p, "userNickname").isEmpty()) u.userNickname = str(p, "userNickname");
      return ok("修改成功", null);
    });
    routes.put("/app/users/updateUserPhone", p -> {
      User u = user(p, "id");
      String phone = str(p, "userPhone");
      checkCode(phone, str(p, "code"));
      if (store.users.values().stream().anyMatch(x -> x != u && phone.equals(x.userPhone))) throw fail("该手机号已被使用");
      u.userPhone = phone;
      return ok("修改成功", null);
    });
    routes.put("/app/users/associationWechat", p -> {
      User u = user(p, "id");
      String unionid = str(p, "wechatUnionid");
      if (unionid.isEmpty()) throw fail("微信授权失败");
      User other = byUnionid(unionid);
      if (other != null && other != u) throw fail("该微信已绑定其他账号");
      u.wechatUnionid = unionid;
      return ok("绑定成功", u);
    });
    routes.put("/app/login/logOff", p -> {
      User u = user(p, "userId");
      checkCode(u.userPhone, str(p, "code"));
      store.users.remove(u.id);
      store.records.removeIf(r -> r.userId.equals(u.id));
      return ok("注销成功", null);
    });
    routes.put("/app/feedbacks/add", p -> {
      if (str(p, "feedbackContent").isEmpty()) throw fail("请输入反馈内容");
      Store.Feedback f = new Store.Feedback();
      f.id = store.nextId("feedback");
      f.userId = str(p, "userId");
      f.feedbackImg = str(p, "feedbackImg");
      f.feedbackContent = str(p, "feedbackContent");
      f.userPhone = str(p, "userPhone");
      f.insertTime = now();
      store.feedbacks.add(f);
      return ok("提交成功", null);
    });
    routes.put("/upload/image", p -> {
      if (!p.containsKey("image.filename")) throw fail("请选择图片");
      String file = p.get("image.filename"), ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg";
      if (!ext.matches("\\.[A-Za-z0-9]{1,5}")) ext = ".jpg";
      Store.Upload up = new Store.Upload();
      up.name = "img" + store.nextId("upload") + ext.toLowerCase();
      up.contentType = contentType(up.name);
      up.bytes = p.get("image").getBytes(StandardCharsets.ISO_8859_1);
      store.uploads.put(up.name, up);
      String link = baseUrl() + "/uploads/" + up.name;
      return env("200", link, obj("imgs", link));
    });
    cast();
    index();
    pay();
    shop();
  }

  // ---- hexagrams and casts

  private Hexagram hexagram(String id) {
    return store.hexagrams.stream().filter(h -> String.valueOf(h.order).equals(id)).findFirst().orElse(null);
  }

  private static String commas(String lines) {
    return String.join(",", lines.split(""));
  }

  private Map<String, Object> symbol(Hexagram h) {
    return obj("id", String.valueOf(h.order), "divinationOrder", h.order, "divinationName", h.name,
        "heavenEarth", commas(h.lines), "wordFigure", h.figure, "divinationContent", h.text,
        "divinationImg", baseUrl() + "/figure/" + h.order + ".png", "insertTime", "2024-01-01 00:00:00", "isHide", "0");
  }

  private Map<String, Object> recordView(Record r, User u) {
    Hexagram h = hexagram(r.divinatorySymbolsId);
    return obj("id", r.id, "userId", r.userId, "divinationName", h.name, "divinationWords", h.text,
        "divinationType", "上" + h.upper + "下" + h.lower, "wordFigure", h.figure,
        "divinationImg", baseUrl() + "/figure/" + h.order + ".png", "divinationOrder", String.valueOf(h.order),
        "insertTime", r.insertTime, "details", "/symbols/" + h.order + ".html",
        "unlocked", vip(u) || "1".equals(r.unlocked) ? "1" : "0", "divinatorySymbolsId", r.divinatorySymbolsId,
        "divinatorySymbolsContent", h.name + "：" + h.text, "heavenEarth", r.heavenEarth);
  }

  private Record record(User u, String id) {
    return store.records.stream().filter(r -> r.userId.equals(u.id) && r.id.equals(id)).findFirst()
        .orElseThrow(() -> fail("记录不存在"));
  }

  private void cast() {
    routes.put("/app/divinatorySymbols/list", p ->
        obj("code", 200, "msg", "ok", "result", store.hexagrams.stream().map(this::symbol).collect(Collectors.toList())));
    routes.put("/app/userDivinatory/add", p -> {
      User u = user(p, "userId");
      String day = today();
      long done = store.records.stream().filter(r -> r.userId.equals(u.id) && r.insertTime.startsWith(day)).count();
      if (done >= (vip(u) ? store.vipCastLimit : store.castLimit)) throw new Fail("400", "今日摇卦次数已用完");
      StringBuilder lines = new StringBuilder();
      for (int i = 0; i < 6; i++) lines.append(store.random.nextInt(2));
      Hexagram h = store.hexagrams.stream().filter(x -> x.lines.contentEquals(lines)).findFirst().orElseThrow();
      Record r = new Record();
      r.id = store.nextId("record");
      r.userId = u.id;
      r.divinatorySymbolsId = String.valueOf(h.order);
      r.heavenEarth = commas(h.lines);
      r.insertTime = now();
      store.records.add(r);
      return ok("摇卦成功", obj("id", r.id, "insertTime", r.insertTime, "userId", r.userId,
          "divinatorySymbolsId", r.divinatorySymbolsId, "heavenEarth", r.heavenEarth, "isHide", 0));
    });
    routes.put("/app/userDivinatory/list", p -> {
      User u = user(p, "userId");
      List<Map<String, Object>> all = store.records.stream().filter(r -> r.userId.equals(u.id))
          .sorted(Comparator.comparingInt((Record r) -> num(r.id, 0)).reversed())
          .map(r -> recordView(r, u)).collect(Collectors.toList());
      return ok("查询成功", pageOf(all, p));
    });
    routes.put("/app/userDivinatory/queryById", p -> {
      User u = user(p, "userId");
      return ok("查询成功", recordView(record(u, str(p, "id")), u));
    });
    routes.put("/app/userDivinatory/unlockSymbols", p -> {
      User u = user(p, "userId");
      Record r = record(u, str(p, "userDivinatoryId"));
      if (!"1".equals(r.unlocked) && "0".equals(str(p, "unlockType"))) u.alreadyShareNum++;
      r.unlocked = "1";
      return ok("解锁成功", null);
    });
  }

  // ---- index, invites, VIP center, settings

  private Map<String, Object> sys(String id, String key, String desc, String text) {
    return obj("id", id, "sysKey", key, "sysDesc", desc, "sysVal", store.texts.getOrDefault(text, ""));
  }

  private List<Map<String, String>> prices(String moneyType) {
    return store.prices.stream().filter(x -> moneyType.equals(x.get("moneyType")))
        .sorted(Comparator.comparingInt(x -> num(x.get("sort"), 0))).collect(Collectors.toList());
  }

  private void index() {
    Api version = p -> obj("code", 200, "msg", "ok", "message", store.adOpen, "result", obj("appVersion", store.appVersion,
        "appForce", store.appForce, "appDesc", store.appDesc, "appLink", store.appLink));
    routes.put("/app/index/getbyType", version);
    routes.put("/app/index/inviteUsers", p -> {
      User u = user(p, "userId");
      List<User> invited = filter(new ArrayList<>(store.users.values()), x -> u.id.equals(x.inviterId));
      invited.forEach(this::fresh);
      return ok("查询成功", obj("userInfo", u,
          "inviteIntroduction", sys("1", "INVITE_INTRODUCTION", "邀请介绍", "inviteIntroduction"),
          "inviteRule", sys("2", "INVITE_RULE", "邀请规则", "inviteRule"), "inviteUsers", invited));
    });
    routes.put("/app/index/inviteUsersShare", p -> {
      User u = user(p, "userId");
      return ok("查询成功", obj("title", store.texts.get("shareTitle"), "content", store.texts.get("shareContent"),
          "img", url(store.texts.get("shareImg")), "shareUrl", shareUrl(u.id)));
    });
    routes.put("/app/index/vipCenter", p -> {
      User u = user(p, "userId");
      List<Map<String, String>> equities = new ArrayList<>();
      for (Map<String, String> e : store.equities) {
        Map<String, String> c = new LinkedHashMap<>(e);
        c.put("equityImg", url(e.get("equityImg")));
        equities.add(c);
      }
      return ok("查询成功", obj("userInfo", u, "equities", equities, "sysPriceList", prices("1")));
    });
    routes.put("/app/sysPrice/list", p -> ok("查询成功", prices(str(p, "moneyType").isEmpty() ? "1" : str(p, "moneyType"))));
  }

  // ---- billing stand-in (orders are never marked paid here)

  private static String md5(String s) throws Exception {
    return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
  }

  private Order order(Map<String, String> p) {
    String num = str(p, "paymentId"), id = str(p, "userOrderId"), userId = str(p, "userId");
    return store.orders.stream()
        .filter(o -> (!num.isEmpty() && num.equals(o.orderNum)) || (num.isEmpty() && !id.isEmpty() && id.equals(o.id)))
        .filter(o -> userId.isEmpty() || userId.equals(o.userId)).findFirst().orElseThrow(() -> fail("订单不存在"));
  }

  private void pay() {
    routes.put("/app/pay/payOrder", p -> {
      User u = user(p, "userId");
      Map<String, String> price = store.prices.stream().filter(x -> x.get("id").equals(str(p, "payPriceId")))
          .findFirst().orElse(null);
      BigDecimal self = money(str(p, "selfPrice"));
      if (price == null && (self == null || self.signum() <= 0)) throw fail("请选择金额");
      Order o = new Order();
      o.id = store.nextId("order");
      o.orderNum = "YW" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
      o.userId = u.id;
      o.payProductType = str(p, "payProductType").isEmpty() ? "1" : str(p, "payProductType");
      o.payType = str(p, "payType");
      o.payChannel = str(p, "payChannel");
      o.priceId = price == null ? "" : price.get("id");
      o.amount = price == null ? self.toPlainString() : price.get("payPrice");
      o.insertTime = now();
      store.orders.add(o);
      String nonce = md5(o.orderNum + System.nanoTime()).substring(0, 16);
      String ts = String.valueOf(System.currentTimeMillis() / 1000), prepay = "wx" + o.orderNum;
      String sign = md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + prepay
          + "&timestamp=" + ts + "&key=stub").toUpperCase();
      Map<String, Object> app = obj("partnerid", "1900000109", "prepayid", prepay, "noncestr", nonce, "timestamp", ts,
          "package", "Sign=WXPay", "sign", sign, "expend", obj("qrcode_url", baseUrl() + "/pay/qr?orderNum=" + o.orderNum));
      return ok("下单成功", obj("userOrderId", o.id, "orderNum", o.orderNum, "appPayJson", app));
    });
    routes.put("/app/pay/payResultQuery", p -> {
      Order o = order(p);
      User u = store.users.get(o.userId);
      if ("1".equals(o.status) && "1".equals(o.payProductType) && !o.credited && u != null) {
        Map<String, String> price = store.prices.stream().filter(x -> x.get("id").equals(o.priceId)).findFirst().orElse(null);
        int days = price == null ? 30 : num(price.get("expirationDate"), 30);
        boolean active = vip(fresh(u)) && !u.vipEndTime.isEmpty();
        if (!active) u.vipStartTime = today();
        u.vipEndTime = (active ? LocalDate.parse(u.vipEndTime) : LocalDate.now()).plusDays(days).toString();
        u.isVip = "1";
        o.credited = true;
      }
      return ok("查询成功", obj("statusInt", o.status));
    });
  }

  // ---- merchant set: the user named by shopId is the shop

  private Shop shop(Map<String, String> p) {
    User u = user(p, "shopId");
    return store.shops.computeIfAbsent(u.id, id -> {
      Shop s = new Shop();
      s.id = id;
      return s;
    });
  }

  private Product product(Shop s, String id) {
    return store.products.stream().filter(x -> x.shopId.equals(s.id) && x.id.equals(id)).findFirst()
        .orElseThrow(() -> fail("商品不存在"));
  }

  private Exchange exchange(String cancelNumber) {
    Exchange e = store.exchanges.stream().filter(x -> x.cancelNumber.equalsIgnoreCase(cancelNumber)).findFirst()
        .orElseThrow(() -> fail("未找到该兑换记录"));
    if ("1".equals(e.isCancel)) throw fail("该兑换码已核销");
    return e;
  }

  private void shop() {
    routes.put("/app/product/getProductList", p -> {
      Shop s = shop(p);
      List<Product> mine = filter(store.products, x -> x.shopId.equals(s.id));
      String state = str(p, "type").isEmpty() ? "0" : str(p, "type"), name = str(p, "productName");
      List<Product> shown = filter(mine, x -> x.product_state.equals(state) && x.product_name.contains(name));
      Map<String, Object> page = pageOf(shown, p);
      page.put("searchCount", true);
      return ok("查询成功", obj("saleCpCount", mine.stream().filter(x -> "0".equals(x.product_state)).count(),
          "outCount", mine.stream().filter(x -> "1".equals(x.product_state)).count(), "productList", page));
    });
    routes.put("/app/product/getIsTrigger", p -> {
      Shop s = shop(p);
      if (str(p, "productName").isEmpty()) throw fail("请输入商品名称");
      boolean create = str(p, "id").isEmpty();
      Product x = create ? new Product() : product(s, str(p, "id"));
      if (create) {
        x.id = store.nextId("product");
        x.shopId = s.id;
        store.products.add(0, x);
      }
      x.product_name = str(p, "productName");
      x.product_desc = given(p, "productDesc", x.product_desc);
      x.integral = given(p, "integral", x.integral);
      x.product_img = given(p, "productImg", x.product_img);
      x.product_list_img = given(p, "productListImg", x.product_list_img);
      x.product_stock = given(p, "productStock", x.product_stock);
      x.service_regulations = given(p, "serviceRegulations", x.service_regulations);
      return ok(create ? "发布成功" : "修改成功", null);
    });
    routes.put("/app/product/getProductSoldOut", p -> {
      product(shop(p), str(p, "productId")).product_state = "1";
      return ok("下架成功", null);
    });
    routes.put("/app/product/getProductPutaway", p -> {
      product(shop(p), str(p, "productId")).product_state = "0";
      return ok("上架成功", null);
    });
    routes.put("/app/product/getDelProduct", p -> {
      store.products.remove(product(shop(p), str(p, "productId")));
      return ok("删除成功", null);
    });
    routes.put("/app/product/getShopOrderProductCancelTwo", p -> {
      shop(p);
      return ok("查询成功", List.of(exchange(str(p, "cancelNumber"))));
    });
    routes.put("/app/product/getShopOrderProductCancel", p -> {
      shop(p);
      Exchange e = exchange(str(p, "cancelNumber"));
      e.isCancel = "1";
      e.isCancelTxt = "已核销";
      e.cancelTime = now();
      return ok("核销成功", null);
    });
    routes.put("/app/shop/getWithdrawalAccount", p -> {
      Shop s = shop(p);
      if (str(p, "withdrawalAccount").isEmpty()) throw fail("请输入支付宝账号");
      s.withdrawalAccount = str(p, "withdrawalAccount");
      return ok("设置成功", null);
    });
  }

  // ---- pages and pictures

  private static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static Raw html(String title, String body) {
    String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
        + "initial-scale=1\"><title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px;line-height:1.6}"
        + ".fig{font-size:64px}</style></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    return new Raw(HTML, doc.getBytes(StandardCharsets.UTF_8));
  }

  private Raw textPage(String key) {
    List<String> lines = store.pages.get(key);
    if (lines == null || lines.isEmpty()) return null;
    return html(lines.get(0), lines.stream().skip(1).map(l -> "<p>" + esc(l) + "</p>").collect(Collectors.joining()));
  }

  private static String contentType(String name) {
    String n = name.toLowerCase();
    if (n.endsWith(".png")) return "image/png";
    if (n.endsWith(".gif")) return "image/gif";
    if (n.endsWith(".webp")) return "image/webp";
    if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
    return "application/octet-stream";
  }

  private static byte[] png(BufferedImage img) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  private static Raw qr(String text) throws Exception {
    BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240,
        Map.of(EncodeHintType.MARGIN, 1, EncodeHintType.CHARACTER_SET, "UTF-8"));
    BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < m.getWidth(); x++) {
      for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
    }
    return new Raw("image/png", png(img));
  }

  private static Raw figure(String lines) throws IOException {
    BufferedImage img = new BufferedImage(120, 130, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 120, 130);
    g.setColor(new Color(0x8B1A1A));
    for (int i = 0; i < 6; i++) {
      int y = 10 + (5 - i) * 20;
      if (lines.charAt(i) == '1') g.fillRect(10, y, 100, 12);
      else {
        g.fillRect(10, y, 42, 12);
        g.fillRect(68, y, 42, 12);
      }
    }
    g.dispose();
    return new Raw("image/png", png(img));
  }

  private Hexagram hexagramAt(String path, String prefix, String suffix) {
    if (!path.startsWith(prefix) || !path.endsWith(suffix)) return null;
    return hexagram(path.substring(prefix.length(), path.length() - suffix.length()));
  }

  private static String nature(String trigram) {
    int i = TRIGRAMS.indexOf(trigram);
    return i < 0 ? "" : TRIGRAMS.substring(i + 1, i + 2);
  }

  private Raw page(String path, Map<String, String> p) throws Exception {
    Hexagram h;
    if (path.equals("/aboutDt")) return textPage(str(p, "id"));
    if (path.equals("/about.jsp")) return textPage("about");
    if ((h = hexagramAt(path, "/figure/", ".png")) != null) return figure(h.lines);
    if ((h = hexagramAt(path, "/symbols/", ".html")) != null) {
      StringBuilder b = new StringBuilder("<div class=\"fig\">" + h.figure + "</div><p>第" + h.order + "卦 · 上" + h.upper
          + "（" + nature(h.upper) + "）下" + h.lower + "（" + nature(h.lower) + "）</p><pre>");
      for (int i = 5; i >= 0; i--) b.append(h.lines.charAt(i) == '1' ? "━━━━━━━━━" : "━━━   ━━━").append('\n');
      b.append("</pre><p>卦辞：").append(esc(h.text)).append("</p><img src=\"/figure/").append(h.order).append(".png\">");
      return html(h.name, b.toString());
    }
    if (path.startsWith("/uploads/")) {
      Store.Upload up = store.uploads.get(path.substring("/uploads/".length()));
      return up == null ? null : new Raw(up.contentType, up.bytes);
    }
    if (path.startsWith("/qr/") && path.endsWith(".png")) {
      String id = path.substring(4, path.length() - 4);
      return store.users.containsKey(id) ? qr(shareUrl(id)) : null;
    }
    if (path.equals("/download/app.apk") || path.equals(store.appLink)) {
      byte[] apk = ("PK\u0003\u0004 stub apk " + store.appVersion + " ").repeat(16).getBytes(StandardCharsets.ISO_8859_1);
      return new Raw("application/vnd.android.package-archive", apk);
    }
    return null;
  }
}
