// In-memory state of the stub API server: users, codes, records, orders, shop data, plus settings loaded from data files.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Store {
  public static final class User {
    public String id = "", userPhone = "", userNickname = "", userHeadImg = "", isVip = "0", vipStartTime = "",
        vipEndTime = "", wechatUnionid = "", inviterId = "", qrCode = "", servicePhone = "", insertTime = "",
        lastLoginTime = "";
    public int allShareNum, alreadyShareNum;
  }

  public static final class Record {
    public String id, userId, divinatorySymbolsId, heavenEarth, insertTime, unlocked = "0";
  }

  public static final class Order {
    public String id, orderNum, userId, payProductType, payType, payChannel, priceId, amount, insertTime;
    public String status = "0";
    public boolean credited;
  }

  public static final class Product {
    public transient String shopId;
    public String id, product_name, product_desc, integral, product_img, product_list_img, product_stock,
        product_state = "0", product_sales_volume = "0", service_regulations;
  }

  public static final class Exchange {
    public String cancelNumber, exchangeNo, insertTime, productName, userNickname, userExchangeRecordId, integral,
        isCancel = "0", isCancelTxt = "未核销", cancelTime = "", productImg = "", userPhone;
  }

  public static final class Shop {
    public String id, withdrawalAccount = "";
  }

  public static final class Feedback {
    public String id, userId, feedbackImg, feedbackContent, userPhone, insertTime;
  }

  public static final class Upload {
    public String name, contentType;
    public byte[] bytes;
  }

  public static final class Hexagram {
    public int order;
    public String name, lines, figure, upper, lower, text;
  }

  public final Map<String, User> users = new LinkedHashMap<>();
  public final Map<String, String> codes = new HashMap<>();
  public final List<Record> records = new ArrayList<>();
  public final List<Order> orders = new ArrayList<>();
  public final List<Product> products = new ArrayList<>();
  public final List<Exchange> exchanges = new ArrayList<>();
  public final List<Feedback> feedbacks = new ArrayList<>();
  public final Map<String, Upload> uploads = new HashMap<>();
  public final Map<String, Shop> shops = new HashMap<>();
  public final List<Hexagram> hexagrams = new ArrayList<>();
  public final List<Map<String, String>> prices = new ArrayList<>();
  public final List<Map<String, String>> equities = new ArrayList<>();
  public final Map<String, String> texts = new HashMap<>();
  public final Map<String, List<String>> pages = new HashMap<>();
  public String appVersion, appForce, appDesc, appLink, adOpen, servicePhone;
  public int castLimit, vipCastLimit;
  public Random random = new Random();
  private final Map<String, Integer> seq = new HashMap<>();

  public Store() {
    reset();
  }

  public synchronized String nextId(String kind) {
    return String.valueOf(seq.merge(kind, 1, Integer::sum));
  }

  public synchronized void reset() {
    users.clear(); codes.clear(); records.clear(); orders.clear(); products.clear(); exchanges.clear();
    feedbacks.clear(); uploads.clear(); shops.clear(); hexagrams.clear(); prices.clear();
    equities.clear(); texts.clear(); pages.clear(); seq.clear();
    Gson gson = new Gson();
    JsonObject s = read(gson, "settings.json", JsonObject.class);
    appVersion = s.get("appVersion").getAsString();
    appForce = s.get("appForce").getAsString();
    appDesc = s.get("appDesc").getAsString();
    appLink = s.get("appLink").getAsString();
    adOpen = s.get("adOpen").getAsString();
    servicePhone = s.get("servicePhone").getAsString();
    castLimit = s.get("castLimit").getAsInt();
    vipCastLimit = s.get("vipCastLimit").getAsInt();
    Type rows = new TypeToken<List<Map<String, String>>>() {}.getType();
    prices.addAll(gson.fromJson(s.get("prices"), rows));
    equities.addAll(gson.fromJson(s.get("equities"), rows));
    texts.putAll(gson.fromJson(s.get("texts"), new TypeToken<Map<String, String>>() {}.getType()));
    pages.putAll(gson.fromJson(s.get("pages"), new TypeToken<Map<String, List<String>>>() {}.getType()));
    hexagrams.addAll(read(gson, "hexagrams.json", new TypeToken<List<Hexagram>>() {}.getType()));
    exchanges.addAll(read(gson, "exchanges.json", new TypeToken<List<Exchange>>() {}.getType()));
  }

  private static <T> T read(Gson gson, String file, Type type) {
    try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/" + file)) {
      if (in == null) throw new IllegalStateException("missing data file /apiserver/" + file);
      try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
        return gson.fromJson(r, type);
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
