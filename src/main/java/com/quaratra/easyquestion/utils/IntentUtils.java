/*
 * Opens the app's screens: each static method builds an explicit Intent for one activity class,
 * copies its arguments into string-keyed extras, and calls startActivity on the given Context.
 * Nothing is stored between calls, so the methods can be called in any order. The two web-view
 * overloads differ only in whether a share flag is sent.
 */
package com.quaratra.easyquestion.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaratra.easyquestion.base.webview.CommonWebViewActivity;
import com.quaratra.easyquestion.entity.ProductBean;
import com.quaratra.easyquestion.ui.cash.BindAlipayActivity;
import com.quaratra.easyquestion.ui.itemmanager.ItemManagerActivity;
import com.quaratra.easyquestion.ui.my.AboutUsActivity;
import com.quaratra.easyquestion.ui.my.AppreciateUsActivity;
import com.quaratra.easyquestion.ui.my.CancellationActivity;
import com.quaratra.easyquestion.ui.my.FeedbackActivity;
import com.quaratra.easyquestion.ui.my.ModifyInfoActivity;
import com.quaratra.easyquestion.ui.my.ModifyPhoneActivity;
import com.quaratra.easyquestion.ui.my.PurchaseMemberActivity;
import com.quaratra.easyquestion.ui.publish.PublishActivity;
import com.quaratra.easyquestion.ui.set.SettingsActivity;
import com.quaratra.easyquestion.ui.sixtyfour.DiagramsDetailActivity;

/**
 * Intent 跳转utils
 */

public class IntentUtils {

    /**
     * 修改手机号
     *
     * @param context
     */
    public static void modifyPhoneActivity(Context context, String userPhone) {
        // No FLAG_ACTIVITY_NEW_TASK is added here or in any method below, so callers should pass
        // an Activity; Android throws when an activity is started from an application Context
        // without that flag.
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        // The extra is added even when userPhone is null, so the key is present with a null value;
        // BindAlipayActivity instead leaves out an empty account.
        intent.putExtra("userPhone", userPhone);
        context.startActivity(intent);
    }

    public static void ItemManagerActivity(Context context, String content, String type) {
        Intent intent = new Intent(context, ItemManagerActivity.class);
        // Extras go under fixed literal keys, so the receiving screen must read exactly "content"
        // and "type".
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void PublishActivity(Context context, ProductBean ser) {
        Intent intent = new Intent(context, PublishActivity.class);
        // A null bean means no "ser" extra at all, so the receiver finds the key missing rather
        // than stored as null.
        if (ser != null)
            intent.putExtra("ser", ser);
        context.startActivity(intent);
    }

    public static void ModifyInfoActivity(Context context, String content) {
        Intent intent = new Intent(context, ModifyInfoActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static void SettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    public static void BindAlipayActivity(Context context, String withdrawalAccount) {
        Intent intent = new Intent(context, BindAlipayActivity.class);
        // TextUtils.isEmpty is true for both null and "", so in either case the intent carries no
        // withdrawalAccount extra; any non-empty account, even a single space, is attached.
        if (!TextUtils.isEmpty(withdrawalAccount)) {
            intent.putExtra("withdrawalAccount", withdrawalAccount);
        }
        context.startActivity(intent);
    }

    public static void PurchaseMemberActivity(Context context) {
        Intent intent = new Intent(context, PurchaseMemberActivity.class);
        context.startActivity(intent);
    }

    public static void CancellationActivity(Context context) {
        Intent intent = new Intent(context, CancellationActivity.class);
        context.startActivity(intent);
    }

    public static void AppreciateUsActivity(Context context) {
        Intent intent = new Intent(context, AppreciateUsActivity.class);
        context.startActivity(intent);
    }

    public static void FeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public static void AboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void DiagramsDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, DiagramsDetailActivity.class);
        // The id travels as a String, so a receiver must use getStringExtra; getIntExtra on this
        // key would return its default.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 跳转至H5页面
     */
    public static void IntentToCommonWebView(
            Context context,
            boolean ISSHOWFINISH,
            boolean ISSHOWCONCEL,
            int BGTYPE,
            boolean ISJSINTERACTION,
            String Url
    ) {
        // The keys are upper-case literals ("URL", "BGTYPE", and "ISSHOWCONCEL" as spelled) that
        // the reader must match exactly. This overload never puts "ISSHARE", so the receiver's
        // default for that flag applies.
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("ISSHOWFINISH", ISSHOWFINISH);
        intent.putExtra("ISSHOWCONCEL", ISSHOWCONCEL);
        intent.putExtra("BGTYPE", BGTYPE);
        intent.putExtra("ISJSINTERACTION", ISJSINTERACTION);
        intent.putExtra("URL", Url);
        context.startActivity(intent);
    }

    /**
     * 跳转至H5页面
     */
    public static void IntentToCommonWebView(
            Context context,
            boolean ISSHOWFINISH,
            boolean ISSHOWCONCEL,
            int BGTYPE,
            boolean ISJSINTERACTION,
            boolean hasShareEnable,
            String Url
    ) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("ISSHOWFINISH", ISSHOWFINISH);
        intent.putExtra("ISSHOWCONCEL", ISSHOWCONCEL);
        intent.putExtra("BGTYPE", BGTYPE);
        intent.putExtra("ISJSINTERACTION", ISJSINTERACTION);
        intent.putExtra("URL", Url);
        // This line is the only difference from the six-argument overload: the share flag is sent
        // under "ISSHARE", and the other five extras use the same keys.
        intent.putExtra("ISSHARE", hasShareEnable);
        context.startActivity(intent);
    }
}
