/*
 * Hosts five tab pages in one container and switches among them by showing the chosen fragment and
 * hiding the others. initView builds the tab entries and adds all five fragments up front. It then
 * sends tab taps and "pageN" bus messages through selected, which also posts the chosen index on
 * the "refresh" bus so a page can reload. The back key uses a two-press exit: the first press arms
 * a flag for two seconds, and a second press within that window exits the application.
 */
package com.quaratra.easyquestion.ui.record;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseActivity;
import com.quaratra.easyquestion.base.MyApplication;
import com.quaratra.easyquestion.entity.TabEntity;
import com.quaratra.easyquestion.ui.invite.InviteFragment;
import com.quaratra.easyquestion.ui.main.MainFragment;
import com.quaratra.easyquestion.ui.my.MineFragment;
import com.quaratra.easyquestion.ui.sixtyfour.SixtyFourFragment;
import com.quaratra.easyquestion.utils.LiveDataBus;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * des:首页
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tablayout_main)
    CommonTabLayout tablayoutMain;
    private Fragment[] mFragments;
    private Fragment mHomeFrag, mSixtyFourFrag, mRecordFrag, mInviteFrag, mMineFrag;
    private FragmentManager mManager;
    /**
     * initView reads the titles and the two icon arrays by the same index, so all three must keep
     * the same length and order; index 2 is the record page.
     */
    private String[] mTitles = {"易问", "六十四卦", "问卦记录", "邀请好友", "会员中心"};
    private int[] mIconUnselectIds = {
            R.mipmap.home_normal, R.mipmap.sixty_four_normal,
            R.mipmap.record_noamal, R.mipmap.invite_normal, R.mipmap.vip_normal};
    private int[] mIconSelectIds = {
            R.mipmap.home_select, R.mipmap.sixty_four_select,
            R.mipmap.record_select, R.mipmap.invite_select, R.mipmap.vip_select};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initView() {
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(false).init();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        //初始化数据
        tablayoutMain.setTabData(mTabEntities);
        tablayoutMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selected(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mHomeFrag = MainFragment.getInstance("https://www.baidu.com");
        mSixtyFourFrag = new SixtyFourFragment();
        mRecordFrag = new RecordFragment();
        mInviteFrag = new InviteFragment();
        mMineFrag = new MineFragment();

        // The array order matches the tab order, so a tab position is also the index that selected
        // uses to pick the fragment.
        mFragments = new Fragment[]{mHomeFrag, mSixtyFourFrag, mRecordFrag, mInviteFrag, mMineFrag};
        mManager = getSupportFragmentManager();
        // All five fragments are added at once, so a tab switch only toggles visibility and each
        // page keeps its state. The second transaction hides every page except home.
        mManager.beginTransaction()
                .add(R.id.main_fm_container, mHomeFrag).addToBackStack(null)
                .add(R.id.main_fm_container, mSixtyFourFrag).addToBackStack(null)
                .add(R.id.main_fm_container, mRecordFrag).addToBackStack(null)
                .add(R.id.main_fm_container, mInviteFrag).addToBackStack(null)
                .add(R.id.main_fm_container, mMineFrag).addToBackStack(null)
                .show(mHomeFrag).commit();

        mManager.beginTransaction()
                .hide(mSixtyFourFrag)
                .hide(mRecordFrag)
                .hide(mInviteFrag)
                .hide(mMineFrag)
                .commitAllowingStateLoss();
        tablayoutMain.setCurrentTab(0);
        LogUtils.i("initFragment了");
        // Any component can post a tab index under "pageN" to switch pages. The tab bar is moved
        // here as well, because selected only changes which fragment is shown.
        LiveDataBus.get().with("pageN", Integer.class).observe(this, integer -> {
            selected(integer);
            tablayoutMain.setCurrentTab(integer);
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    /**
     * Posts the index as a string under "refresh" before switching, and RecordFragment reloads its
     * first page on "2". Each fragment gets its own transaction. For index 3, fragments 0 to 2 and
     * 4 are hidden and 3 is shown. An index outside 0 to 4 hides all five.
     */
    public void selected(int index) {
        LiveDataBus.get().with("refresh", String.class).postValue("" + index);
        //只显示选中的Fragment，其余隐藏
        for (int i = 0; i < mFragments.length; i++) {
            if (index == i) {
                mManager.beginTransaction().show(mFragments[i]).commitAllowingStateLoss();
            } else {
                mManager.beginTransaction().hide(mFragments[i]).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    private boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * The first press sets isExit, shows a toast and schedules a Timer that clears the flag after
     * 2000 ms on its own thread. A press before then calls MyApplication.exit().
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort("再按一次退出应用!");
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    // Ends the timer's thread once the flag is cleared.
                    tExit.cancel();
                }
            }, 2000);
        } else {
            MyApplication.exit();
        }

    }
}
