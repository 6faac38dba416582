/*
 * Abstract base screen that locks portrait orientation, sets the subclass layout and binds its
 * views. It then runs the subclass hooks initView, initData and initListener in that order, and
 * initListener does nothing unless overridden. Each instance pushes itself onto MyApplication when
 * created and pops itself when destroyed. It keeps a loading dialog, a user helper and a
 * preferences helper ready for subclasses. getResources resets any non-default font scale, so text
 * size ignores the system font setting.
 */
package com.quaratra.easyquestion.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.dialog.DialogUtil;
import com.quaratra.easyquestion.utils.SharedPreferencesUtil;
import com.quaratra.easyquestion.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Each activity object has its own list; onCreate adds this activity to it and onDestroy
     * removes it again.
     */
    public List<Activity> activityList = new ArrayList<>();
    protected Context mCtx;
    public UserUtils mUtils;
    
    protected Dialog mLoading;
    public SharedPreferencesUtil preferencesUtil;

    /**
     * 代表初始化界面的资源,即设置layout文件
     */
    protected abstract int getContentView();

    /**
     * 初始化View和变量
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化控件监听事件
     */
  public void initListener() {
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
       this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content; getContentView must return a valid layout resource id.
        setContentView(getContentView());
        //绑定View和activity
        ButterKnife.bind(this);
        // All shared fields, preferencesUtil included, are assigned before initView, so every
        // subclass hook can already use them.
        mCtx = this;
        mLoading = DialogUtil.loadingDialog(this, "加载中");
        mUtils = UserUtils.getInstance();
        activityList.add(this);
        preferencesUtil = new SharedPreferencesUtil(this);
        initView();
        initData();
        initListener();
        pushAtyToStack();
    }
 @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources resets the scale through the override below; its return value is
        // not used here.
        if (newConfig.fontScale != 1) {// 非默认值
            getResources();
        }

    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Any scale other than 1 is replaced: for example 1.3 becomes the default configuration,
        // whose fontScale is 1, so later calls skip this branch.
        if (res.getConfiguration().fontScale != 1) {// 非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();// 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        LogUtils.i("outState的值..." + outState + "......"+"outPersistenState的值"+outPersistentState);
    }

    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void onBackPressed() {
        // onBackClick runs first, and its default body calls finish before the superclass back
        // handling runs; subclasses can override it to change that step.
        onBackClick(null);
        super.onBackPressed();
        LogUtils.i("我onbackPressed了");
    }


    /**
     * Finishes each activity in this instance's list that is not already finishing.
     */
    public void finishAll() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }


    /**
     * 返回键的点击事件，子类可重写
     *
     * @param mTvButton
     */
    protected void onBackClick(Object mTvButton) {
        finish();
    }

 private void pushAtyToStack() {
        MyApplication.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal here and MyApplication.pop undo the add and push done in onCreate.
        activityList.remove(this);
        MyApplication.pop(this);
    }
}
