/*
 * Holds shared string name constants and one helper that turns a string map into JSON text. A map
 * keyed by these constants can be passed to format, which wraps it in an org.json JSONObject and
 * returns its string form. URLBuilder.format has the identical body, so either one gives the same
 * text.
 */
package com.quaratra.easyquestion.net;

import java.util.Map;

import org.json.JSONObject;

public class Key {


    /**
     * The lower-case key, data and code are separate constants from the upper-case KEY, because
     * Java names are case sensitive.
     */
    public final static String key = "key";
    public final static String data = "data";
    public final static String code = "code";
    public final static String KEY = "YOUR_KEY_HERE";

    /**
     * Each constant from here down holds its own name as its value, with the single exception of
     * oldPass.
     */
    public static final String userPhone = "userPhone";
    public static final String pass = "pass";
    public static final String cid = "cid";
    public static final String type = "type";
    public static final String name = "name";
    public static final String tel = "tel";
    public static final String headimg = "headimg";
    public static final String userId = "userId";
    /**
     * The value is userUsedPass, not oldPass, so code that matches on the text must look for
     * userUsedPass.
     */
    public static final String oldPass = "userUsedPass";
    public static final String newpass = "newpass";
    public static final String register = "register";
    public static final String forgot = "forgot";
    public static final String get = "get";
    public static final String typeId = "typeId";
    public static final String postId = "postId";
    public static final String page = "page";
    public static final String keyword = "keyword";
    public static final String starDomainId = "starDomainId";
    public static final String userSex = "userSex";
    public static final String userNickname = "userNickname";
    public static final String userQq = "userQq";
    public static final String userWechat = "userWechat";
    public static final String userLoadnum = "userLoadnum";
    public static final String questionnaireAnswerIds = "questionnaireAnswerIds";
    public static final String systemAudioType = "systemAudioType";
    public static final String userBirthday = "userBirthday";
    public static final String userChannel = "userChannel";
    /**
     * UserBean names its field userHeadImg, with a capital I, so this value does not match that
     * field name; headimg above is a separate string.
     */
    public static final String userHeadimg = "userHeadimg";
    public static final String toUserId = "toUserId";
    public static final String toType = "toType";
    public static final String toId = "toId";
    public static final String toCommentId = "toCommentId";
    public static final String managerId = "managerId";
    public static final String commentId = "commentId";
    public static final String friendUserId = "friendUserId";
    public static final String invitationUserId = "invitationUserId";
    public static final String commentText = "commentText";
    public static final String identification = "identification";
    public static final String shopStaffId = "shopStaffId";
    public static final String addressNames = "addressNames";
    public static final String isAll = "isAll";
    public static final String viewStatus = "viewStatus";
    public static final String blogUserId = "blogUserId";
    public static final String newsType = "newsType";
    public static final String newsCollection = "newsCollection";
    public static final String appType = "appType";
    public static final String newsId = "newsId";
    public static final String isViewUserGift = "isViewUserGift";
    public static final String commentsContent = "commentsContent";
    public static final String blogId = "blogId";
    /**
     * The same text as the pageNum field in GuaRecordBean.
     */
    public static final String pageNum = "pageNum";



    /**
     * Example: a map holding userId mapped to 7 yields {"userId":"7"}, and an empty map yields {}.
     */
    public static String format(Map<String, String> params) {
        return new JSONObject(params).toString().trim();
    }

}
