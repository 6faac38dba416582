/*
 * Turns relative path strings into full URLs and holds the path constants. getUrl leaves any input
 * containing http untouched and otherwise prefixes URLBaseHeader, so the slash-prefixed constants
 * below become absolute addresses. getURLs can first add a missing leading slash. format
 * serialises a string map to JSON text exactly as Key.format does. The constants after the divider
 * comment are the shop ones, as their own comments say.
 */
package com.quaratra.easyquestion.net;

import java.util.Map;

import org.json.JSONObject;

public class URLBuilder {

    /**
     * Prepended to relative paths by getUrl; it has no trailing slash, so paths must start with
     * one. The system property easyquestion.api, when set, points the app at another server.
     */
    public static final String URLBaseHeader = System.getProperty("easyquestion.api", "https://api.easyquestion.example");

    /**
     * Example: getUrl("/app/login/toLogin") returns URLBaseHeader followed by /app/login/toLogin,
     * while any input containing http anywhere, such as an absolute https link, comes back
     * unchanged; a null input throws NullPointerException from contains.
     */
    public static String getUrl(String inUrl) {
        if (inUrl.contains("http")) {
            return inUrl;
        }
        return URLBaseHeader + inUrl;
    }

    /**
     * Runs the same test getUrl uses, so true means getUrl would return the input unchanged.
     */
    public static boolean getContainsHttp(String inUrl) {
        if (inUrl.contains("http")) {
            return true;
        }
        return false;

    }

    /**
     * Example: "upload/image" becomes "/upload/image", "/upload/image" is returned as is, and an
     * empty string becomes "/"; a null input throws NullPointerException.
     */
    public static String getURLs(String url1) {
        if (url1.startsWith("/")) {
            return url1;
        } else {
            return new StringBuffer(url1).insert(0, "/").toString();
        }

    }

    /**
     * Same body as Key.format: it wraps the map in an org.json JSONObject and returns its text.
     */
    public static String format(Map<String, String> params) {
        return new JSONObject(params).toString().trim();
    }

    /**
     * android_配置选项,获取app版本更新信息
     */
    public static final String APPVERSION = "/app/index/getbyType";
    /**
     * 登录发送短信
     */
    public static final String SendMsg = "/app/login/getSmsCode";

    /**
     * 字典表配置信息,如联系客服等
     */
    public static final String SUSTEMINFO = "/app/genericClass/getSustemInfo";

    /**
     * 注册登录
     */
    public static final String userLogin = "/app/userCenter/userLogin";


    /**
     * APP用户隐私协议
     */

    public static final String agreement = "/aboutDt?id=1";

    /**
     * 隐私政策
     */

    public static final String yszc = "/aboutDt?id=2";

    /**
     * Unlike the /app paths, this points to a static .html page; getUrl prefixes it in the same
     * way.
     */
    public static final String storeProtocol = "/weChatWeb/agreement.html";
    /**
     * 关于我们
     */
    public static final String ABOUT_US = "/about.jsp";

    /**
     * This is not a path: it has no leading slash, so getURLs would turn it into /3 and getUrl
     * would glue 3 straight onto the base.
     */
    public static final String ACTIVITY_LABEL = "3";
    /**
     * 六爻起卦
     */
    public static final String divinatorySymbols = "/app/divinatorySymbols/list";
    /**
     * APP端热点新闻
     */
    public static final String NEWSVIEW = "/app/user/newsView";

    /**
     * 六爻分析记录新增
     */
    public static final String userDivinatory = "/app/userDivinatory/add";

    /**
     * 上传图片
     */
    public static final String uploadImage = "/upload/image";

    /**
     * 反馈
     */
    public static final String feedbacks = "/app/feedbacks/add";

    public static final String queryUserById = "/app/users/queryById";

    public static final String logOff = "/app/login/logOff";

    public static final String updateUserInfo = "/app/users/updateUserInfo";

    /**
     * 卦象解锁
     */
    public static final String unlockSymbols = "/app/userDivinatory/unlockSymbols";

    public static final String inviteUsers = "/app/index/inviteUsers";

    public static final String inviteUsersShare = "/app/index/inviteUsersShare";
    /**
     * 新增微信关联手机号
     */
    public static final String associationWechat = "/app/users/associationWechat";
    /**
     * 六爻记录详情推荐信息
     */
    public static final String userDivinatoryDetail = "/app/userDivinatory/queryById";
    /**
     * 六爻历史记录
     */
    public static final String userDivinatoryList = "/app/userDivinatory/list";
    /**
     * vip价格表
     */
    public static final String sysPriceList = "/app/sysPrice/list";
    /**
     * 会员中心
     */
    public static final String vipCenter = "/app/index/vipCenter";
    /**
     * 点击广告位上报
     */
    public static final String adOpen = "/app/index/adOpen";
    /**
     * 下单
     */
    public static final String payOrder = "/app/pay/payOrder";
    /**
     * 微信登录
     */
    public static final String wxLogin = "/app/login/appWxLogin";
    /**
     * 查询支付结果
     */
    public static final String payResultQuery = "/app/pay/payResultQuery";
    /**
     * 账号登录
     */
    public static final String accountLogin = "/app/login/toLogin";
    /**
     * vip协议
     */
    public static final String VIP_SERVICE_URL = "/aboutDt?id=1d568f6bb0fc05ec45670c3cbae4f180";


//===========================================商家================================

    /**
     * 获取商家信息
     */
    public static final String getShopMessage = "/app/shop/getShopMessage";
    /**
     * 获取商家产品
     */
    public static final String getProductList = "/app/product/getProductList";
    /**
     * 获得线下已兑换列表
     */
    public static final String getShopOrderProductCancel = "/app/product/getShopOrderProductCancel";
    /**
     * A separate path with a Two suffix; getShopOrderProductCancel above is not an alias for it.
     */
    public static final String getShopOrderProductCancelTwo = "/app/product/getShopOrderProductCancelTwo";
    /**
     * 商家上架产品
     */
    public static final String getProductPutaway ="/app/product/getProductPutaway";
    /**
     * 商家删除产品
     */
    public static final String getDelProduct = "/app/product/getDelProduct";
    /**
     * 商家下架产品
     */
    public static final String getProductSoldOut = "/app/product/getProductSoldOut";
    /**
     * 商家产品是否被触发（是否可以删除判断）
     */
    public static final String getIsTrigger = "/app/product/getIsTrigger";

    /**
     * 获取商家收益明细
     */
    public static final String getShopIncomeDetail = "/app/shop/getShopIncomeDetail";
    /**
     * 获取商家已结算银币，未结算银币，可提现银币
     */
    public static final String getWithdrawalAccount = "/app/shop/getWithdrawalAccount";
    /**
     * 提现
     */
    public static final String saveUserCashNew = "/app/shop/saveUserCashNew";
}
