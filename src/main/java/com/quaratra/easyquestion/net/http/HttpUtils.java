/*
 * Builds and sends the app's HTTP calls through OkGo, with one static method per server endpoint.
 * Most endpoint methods clear a single static parameter map and fill it with their fields, often
 * adding the logged-in user's id from UserUtils under the key that endpoint expects. They then
 * pass the map, a URLBuilder address, a tag and the caller's JsonCallback to one of the generic
 * request helpers. The GET, PUT and DELETE helpers send the map as request parameters, while the
 * POST helper serializes it into a JSON body. Because all methods share and clear that one map,
 * its contents belong to the latest call.
 */
package com.quaratra.easyquestion.net.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.entity.GuaRecordBean;
import com.quaratra.easyquestion.entity.GuaResult;
import com.quaratra.easyquestion.entity.HomeShopBean;
import com.quaratra.easyquestion.entity.InviteResultBean;
import com.quaratra.easyquestion.entity.ListBean;
import com.quaratra.easyquestion.entity.PayInfoBean;
import com.quaratra.easyquestion.entity.PayResult;
import com.quaratra.easyquestion.entity.PriceBean;
import com.quaratra.easyquestion.entity.ProfitBean;
import com.quaratra.easyquestion.entity.RecordBean;
import com.quaratra.easyquestion.entity.ShareBean;
import com.quaratra.easyquestion.entity.ShopResultBean;
import com.quaratra.easyquestion.entity.SixtyFourBean;
import com.quaratra.easyquestion.entity.UpdateDataBean;
import com.quaratra.easyquestion.entity.UploadImgBean;
import com.quaratra.easyquestion.entity.UserBean;
import com.quaratra.easyquestion.entity.VipCenterBean;
import com.quaratra.easyquestion.net.URLBuilder;
import com.quaratra.easyquestion.net.callback.JsonCallback;
import com.quaratra.easyquestion.net.entity.BaseEntity;
import com.quaratra.easyquestion.net.entity.LzyResponse;
import com.quaratra.easyquestion.utils.UserUtils;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求工具类
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";
    public static final String KEY = "KEY_PLACEHOLDER_";


    /**
     * Shared by every endpoint method. Each one clears it on entry so that keys left from the
     * previous request are not sent again.
     */
    private static Map<String, String> map = new HashMap<>();
    private static String URL = null;
    private static HttpUtils instance;
    private static Context mContext;
    /**
     * The page size that every list method sends.
     */
    private static String pageSize = "10";
    private static String USERID = "userId";
    private static String SHOPID = "shopId";
    private static String SHOPLONGITUDE = "shopLongitude";
    private static String SHOPLATITUDE = "shopLatitude";
    private static String TYPE = "type";
    private static String url;


    /**
     * The context goes into a static field, so it is shared by all instances rather than held per
     * object.
     */
    public HttpUtils(Context context) {
        mContext = context;
    }

    public static HttpUtils getInstance(Context context) {
        // Only the call that finds instance null creates the object. Contexts passed in later
        // calls are ignored, and mContext keeps the one from the first call.
        synchronized (HttpUtils.class) {
            if (instance == null) {
                synchronized (HttpUtils.class) {
                    instance = new HttpUtils(context);
                }
            }
        }
        return instance;
    }


    public static void getVersionInfo(JsonCallback<LzyResponse<UpdateDataBean>> callback) {
        // Sends the same path and appType value as adOpen; the two differ only in the reply type
        // the callback parses. Both tag the request with the application context rather than with
        // the path.
        map.clear();
        map.put("appType", "0");
        HttpUtils.getRequest(URLBuilder.getUrl("/app/index/getbyType"), MyApplication.getContext(), map, callback);

    }

    /**
     * 辅助接口，校验是否打开ad
     *
     * @param callback
     */
    public static void adOpen(JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        map.put("appType", "0");
        HttpUtils.getRequest(URLBuilder.getUrl("/app/index/getbyType"), MyApplication.getContext(), map, callback);
    }

    /**
     * 上传图片
     *
     * @param file
     * @param callback
     */
    public static void uploadImage(File file, JsonCallback<BaseEntity<UploadImgBean>> callback) {
        map.clear();
        // The file goes out as the part named image on a POST tagged with the upload path. This
        // bypasses postRequest, so it is not turned into a JSON body.
        String uploadImage = "/upload/image";
        OkGo.<BaseEntity<UploadImgBean>>post(URLBuilder.getUrl(uploadImage))
                .tag(uploadImage)
                .params("image", file)
                .execute(callback);
    }

    /**
     * 修改用户信息
     *
     * @param userHeadImg
     * @param userNickname
     * @param callback
     */
    public static void updateUserInfo(String userHeadImg, String userNickname, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/users/updateUserInfo";
        // The user id goes under id only when logged in. Head image and nickname are each added
        // only when non-empty, so a caller can send just one of them.
        if (UserUtils.getInstance().isLogin()) {
            map.put("id", UserUtils.getInstance().getUid());
        }
        if (!TextUtils.isEmpty(userHeadImg)) {
            map.put("userHeadImg", userHeadImg);
        }
        if (!TextUtils.isEmpty(userNickname)) {
            map.put("userNickname", userNickname);
        }
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 修改手机号
     *
     * @param code
     * @param userPhone
     * @param callback
     */
    public static void updateUserPhone(String code, String userPhone, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/users/updateUserPhone";
        // The id is included only when logged in, while the phone and code are always put in the
        // map.
        if (UserUtils.getInstance().isLogin()) {
            map.put("id", UserUtils.getInstance().getUid());
        }
        map.put("userPhone", userPhone);
        map.put("code", code);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 微信登录
     *
     * @param userPhone
     * @param code
     * @param unionid
     * @param callback
     */
    public static void wxLogin(String userPhone, String code, String unionid, JsonCallback<BaseEntity<UserBean>> callback) {
        map.clear();
        String tagUrl = "/app/login/appWxLogin";
        // The code is added only together with a non-empty phone, and unionid is added on its own
        // when present. A call can therefore carry phone and code, unionid, both, or neither.
        if (!TextUtils.isEmpty(userPhone)) {
            map.put("userPhone", userPhone);
            map.put("code", code);
        }
        if (!TextUtils.isEmpty(unionid)) {
            map.put("unionid", unionid);
        }
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 账号登录
     *
     * @param userPhone
     * @param code
     * @param unionid
     * @param callback
     */
    public static void accountLogin(String userPhone, String code, String unionid, JsonCallback<BaseEntity<UserBean>> callback) {
        // Fills the map exactly as wxLogin does and differs only in the endpoint path.
        map.clear();
        String tagUrl = "/app/login/toLogin";
        if (!TextUtils.isEmpty(userPhone)) {
            map.put("userPhone", userPhone);
            map.put("code", code);
        }
        if (!TextUtils.isEmpty(unionid)) {
            map.put("unionid", unionid);
        }
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 问题反馈
     *
     * @param feedbackContent
     * @param userPhone
     * @param feedbackImg
     * @param callback
     */
    public static void feedbacks(String feedbackContent, String userPhone, String feedbackImg, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/feedbacks/add";
        // The user id goes under userId here and only when logged in. The three feedback fields
        // are always put, whatever their value.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("feedbackImg", feedbackImg);
        map.put("feedbackContent", feedbackContent);
        map.put("userPhone", userPhone);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 微信信息绑定
     *
     * @param wechatUnionid
     * @param callback
     */
    public static void associationWechat(String wechatUnionid, JsonCallback<BaseEntity<UserBean>> callback) {
        map.clear();
        String tagUrl = "/app/users/associationWechat";
        // The logged-in user's id goes under id, next to the unionid to bind.
        if (UserUtils.getInstance().isLogin()) {
            map.put("id", UserUtils.getInstance().getUid());
        }
        map.put("wechatUnionid", wechatUnionid);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }


    /**
     * 获取验证码
     *
     * @param userPhone
     * @param callback
     */
    public static void sendMsg(String userPhone, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/login/getSmsCode";
        // No user id is added, so this request is the same whether or not the user is logged in.
        map.put("userPhone", userPhone);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 注销登录
     *
     * @param code
     * @param callback
     */
    public static void logOff(String code, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/login/logOff";
        // Sends the user id under userId together with the confirmation code. When not logged in,
        // only the code is sent.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("code", code);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }


    /**
     * 六十四卦列表
     *
     * @param callback
     */
    public static void divinatorySymbols(JsonCallback<LzyResponse<List<SixtyFourBean>>> callback) {
        map.clear();
        // Nothing is added to the cleared map, so the POST body is an empty JSON object. No paging
        // parameters are sent, unlike the other list calls.
        String tagUrl = "/app/divinatorySymbols/list";
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 查询是否触发文案
     *
     * @param id
     * @param productImg
     * @param productListImg
     * @param productDesc
     * @param productName
     * @param integral
     * @param productStock
     * @param serviceRegulations
     * @param callback
     */
    public static void getIsTrigger(String id, String productImg, String productListImg, String productDesc, String productName, String integral, String productStock, String serviceRegulations, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/product/getIsTrigger";
        // The logged-in user's id is sent under shopId, not under userId. id is added only when
        // non-empty, while every product field is always put, even when null or empty.
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        map.put("productImg", productImg);
        map.put("productListImg", productListImg);
        map.put("productDesc", productDesc);
        map.put("productName", productName);
        map.put("integral", integral);
        map.put("productStock", productStock);
        map.put("serviceRegulations", serviceRegulations);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 会员中心
     *
     * @param callback
     */
    public static void vipCenter(JsonCallback<BaseEntity<VipCenterBean>> callback) {
        map.clear();
        String tagUrl = "/app/index/vipCenter";
        // Sent as a GET, so userId travels as a request parameter rather than in a JSON body.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 算卦
     *
     * @param callback
     */
    public static void userDivinatory(JsonCallback<BaseEntity<GuaResult>> callback) {
        map.clear();
        String tagUrl = "/app/userDivinatory/add";
        // The body holds only userId. When not logged in, it is an empty JSON object.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 充值
     *
     * @param payProductType
     * @param payType
     * @param payPriceId
     * @param selfPrice
     * @param callback
     */
    public static void payOrder(String payProductType, String payType, String payPriceId, String selfPrice, JsonCallback<BaseEntity<PayInfoBean>> callback) {
        map.clear();
        String tagUrl = "/app/pay/payOrder";
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // payChannel is always "0" for this method. payPriceId and selfPrice are each added only
        // when non-empty, so a caller may send either one, both, or neither.
        map.put("payChannel", "0");
        map.put("payProductType", payProductType);
        map.put("payType", payType);
        if (!TextUtils.isEmpty(payPriceId)) {
            map.put("payPriceId", payPriceId);
        }

        if (!TextUtils.isEmpty(selfPrice)) {
            map.put("selfPrice", selfPrice);
        }
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 查询用户支付
     *
     * @param selectType
     * @param userOrderId
     * @param paymentId
     * @param callback
     */
    public static void payResultQuery(String selectType, String userOrderId, String paymentId, JsonCallback<BaseEntity<PayResult>> callback) {
        map.clear();
        String tagUrl = "/app/pay/payResultQuery";
        // userId is added only when logged in; paymentId, userOrderId and selectType are always
        // put.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("paymentId", paymentId);
        map.put("userOrderId", userOrderId);
        map.put("selectType", selectType);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 六十四卦解锁
     *
     * @param unlockType
     * @param userDivinatoryId
     * @param callback
     */
    public static void unlockSymbols(String unlockType, String userDivinatoryId, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "/app/userDivinatory/unlockSymbols";
        // userId is added only when logged in; unlockType and the record id are always sent in the
        // POST body.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("unlockType", unlockType);
        map.put("userDivinatoryId", userDivinatoryId);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 根据用户ID查询对象
     */
    public static void queryUserById(JsonCallback<BaseEntity<UserBean>> callback) {
        map.clear();
        String tagUrl = "/app/users/queryById";
        // Uses key id for the user's own id. When not logged in, the GET carries no parameters.
        if (UserUtils.getInstance().isLogin()) {
            map.put("id", UserUtils.getInstance().getUid());
        }
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 邀请好友 邀请结果
     */
    public static void inviteUsers(JsonCallback<BaseEntity<InviteResultBean>> callback) {
        map.clear();
        String tagUrl = "/app/index/inviteUsers";
        // Same parameter shape as inviteUsersShare; only the path and the reply type differ.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 邀请好友--分享
     */
    public static void inviteUsersShare(JsonCallback<BaseEntity<ShareBean>> callback) {
        map.clear();
        String tagUrl = "/app/index/inviteUsersShare";
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 算卦详情
     *
     * @param id
     * @param callback
     */
    public static void userDivinatoryDetail(String id, JsonCallback<BaseEntity<GuaRecordBean>> callback) {
        map.clear();
        String tagUrl = "/app/userDivinatory/queryById";
        // Two ids travel here: the record id under id and the logged-in user's id under userId.
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("id", id);
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }


    /**
     * 价格表
     *
     * @param moneyType
     * @param callback
     */
    public static void sysPriceList(String moneyType, JsonCallback<BaseEntity<List<PriceBean>>> callback) {
        map.clear();
        String tagUrl = "/app/sysPrice/list";
        if (UserUtils.getInstance().isLogin()) {
            // Unlike most lookups here this is a POST, so userId and moneyType arrive in the JSON
            // body.
            map.put("userId", UserUtils.getInstance().getUid());
        }
        map.put("moneyType", moneyType);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 觉卜商品列表
     *
     * @param pageNum
     * @param type
     * @param productName
     * @param callback
     */
    public static void getProductList(String pageNum, String type, String productName, JsonCallback<BaseEntity<ShopResultBean>> callback) {
        map.clear();
        String tagUrl = "/app/product/getProductList";
        // The logged-in user's id is sent as shopId, and the page size comes from the shared
        // pageSize field.
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("pageNum", pageNum);
        // pageNum is passed through exactly as the caller gives it.
        map.put("pageSize", pageSize);
        map.put("type", type);
        // productName is an optional filter and is left out when null or empty.
        if (!TextUtils.isEmpty(productName)) {
            map.put("productName", productName);
        }

        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 算卦列表
     *
     * @param pageNum
     * @param callback
     */
    public static void userDivinatoryList(String pageNum, JsonCallback<BaseEntity<ListBean<GuaRecordBean>>> callback) {
        map.clear();
        String tagUrl = "/app/userDivinatory/list";
        if (UserUtils.getInstance().isLogin()) {
            map.put("userId", UserUtils.getInstance().getUid());
        }
        // This list is a POST, so pageNum and pageSize go in the JSON body, while getProductList
        // and getShopIncomeDetail send them as GET parameters.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtils.postRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 提现列表及收益
     *
     * @param pageNum
     * @param callback
     */
    public static void getShopIncomeDetail(String pageNum, JsonCallback<BaseEntity<List<ProfitBean>>> callback) {
        map.clear();
        String tagUrl = "/app/shop/getShopIncomeDetail";
        // The logged-in user's id is sent as shopId, with paging from pageNum and the shared
        // pageSize, as a GET.
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }


    /**
     * 商品下架(1)、上架(2)、删除(3)
     *
     * @param productId
     * @param type
     * @param callback
     */
    public static void getProductSoldOut(String productId, int type, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        String tagUrl = "";
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("productId", productId);
        // Type 1, 2 and 3 choose the sold-out, put-away and delete paths. Any other value keeps
        // the empty path, and the request is still sent with that empty path passed to URLBuilder
        // and used as the tag.
        if (type == 1) {
            tagUrl = "/app/product/getProductSoldOut";

        } else if (type == 2) {
            tagUrl = "/app/product/getProductPutaway";

        } else if (type == 3) {
            tagUrl = "/app/product/getDelProduct";
        }
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 申请提现
     */
    public static void saveUserCashNew(String money, String withdrawalAccount, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        // The amount and account are sent as GET parameters beside shopId rather than in a body.
        String tagUrl = "/app/shop/saveUserCashNew";
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("money", money);
        map.put("withdrawalAccount", withdrawalAccount);
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 修改提现账户
     *
     * @param withdrawalAccount
     * @param callback
     */
    public static void getWithdrawalAccount(String withdrawalAccount, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        // The new account value is sent as a GET parameter together with shopId when logged in.
        String tagUrl = "/app/shop/getWithdrawalAccount";
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("withdrawalAccount", withdrawalAccount);
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 退订
     */
    public static void getShopOrderProductCancelTwo(String cancelNumber, JsonCallback<BaseEntity<List<RecordBean>>> callback) {
        map.clear();
        // Takes the same cancelNumber input as getShopOrderProductCancel but calls a different
        // path and expects a list of RecordBean back.
        String tagUrl = "/app/product/getShopOrderProductCancelTwo";
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("cancelNumber", cancelNumber);
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }


    /**
     * 核销
     */
    public static void getShopOrderProductCancel(String cancelNumber, JsonCallback<BaseEntity<String>> callback) {
        map.clear();
        // Takes the same inputs as getShopOrderProductCancelTwo but calls a different path, and
        // the reply carries a plain string.
        String tagUrl = "/app/product/getShopOrderProductCancel";
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        map.put("cancelNumber", cancelNumber);
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }

    /**
     * 获取商户基本信息
     */
    public static void getShopMessage(String shopLatitude, String shopLongitude, JsonCallback<BaseEntity<HomeShopBean>> callback) {
        map.clear();
        String tagUrl = "/app/shop/getShopMessage";
        if (UserUtils.getInstance().isLogin()) {
            map.put("shopId", UserUtils.getInstance().getUid());
        }
        // Latitude and longitude are checked separately, so either one can be sent without the
        // other.
        if (!TextUtils.isEmpty(shopLatitude)) {
            map.put("shopLatitude", shopLatitude);
        }
        if (!TextUtils.isEmpty(shopLongitude)) {
            map.put("shopLongitude", shopLongitude);
        }
        HttpUtils.getRequest(URLBuilder.getUrl(tagUrl), tagUrl, map, callback);
    }


    /**
     * get请求
     *
     * @param tag      用于取消对应请求
     * @param url      请求地址
     * @param map      参数
     * @param callback 返回
     * @param <T>      泛型
     */
    public static <T> void getRequest(String url, Object tag, Map<String, String> map, JsonCallback<T> callback) {
        // Each map entry becomes a request parameter, which OkGo adds to the query string for a
        // GET. The tag groups requests so they can be cancelled together through OkGo. The
        // callback's onStart and convertResponse run as part of execute.
        Log.d("OkGoUtil", "method get");
        OkGo.<T>get(url)
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    /**
     * put请求
     *
     * @param tag      用于取消对应请求
     * @param url      请求地址
     * @param map      参数
     * @param callback 返回
     * @param <T>      泛型
     */
    public static <T> void putRequest(String url, Object tag, Map<String, String> map, JsonCallback<T> callback) {
        Log.d("OkGoUtil", "method put");
        // Like getRequest, the map goes through params rather than into a JSON body.
        OkGo.<T>put(url)
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    /**
     * delete请求
     *
     * @param tag      用于取消对应请求
     * @param url      请求地址
     * @param map      参数
     * @param callback 返回
     * @param <T>      泛型
     */
    public static <T> void deleteRequest(String url, Object tag, Map<String, String> map, JsonCallback<T> callback) {
        Log.d("OkGoUtil", "method put");
        // Parameters are attached through params, the same way as for get and put.
        OkGo.<T>delete(url)
                .tag(tag)
                .params(map)
                .execute(callback);
    }

    /**
     * post请求
     *
     * @param tag      用于取消对应请求
     * @param url      请求地址
     * @param map      参数
     * @param callback 返回
     * @param <T>      泛型
     */
    public static <T> void postRequest(String url, Object tag, Map<String, String> map, JsonCallback<T> callback) {
        Log.d("OkGoUtil", "method post");
        // The map is serialized to a JSON object when this method is called and sent as the
        // request body. POST endpoints therefore receive a JSON object of string values instead of
        // form fields.
        OkGo.<T>post(url)
                .tag(tag)
                .upJson(GsonUtils.toJson(map))
                .execute(callback);
    }

}
