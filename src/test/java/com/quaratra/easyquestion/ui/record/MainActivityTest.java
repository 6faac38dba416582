/*
 * Tests the main activity's five-tab host. Tabs are switched three ways: by a tap, by a page index
 * posted on the "pageN" bus key, and by a row in the mine page. After each switch exactly one app
 * fragment must be visible. Two back presses must exit: the first only shows a toast.
 */
package com.quaratra.easyquestion.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.base.BaseFragment;
import com.quaratra.easyquestion.ui.invite.InviteFragment;
import com.quaratra.easyquestion.ui.main.MainFragment;
import com.quaratra.easyquestion.ui.my.MineFragment;
import com.quaratra.easyquestion.ui.sixtyfour.SixtyFourFragment;
import com.quaratra.easyquestion.utils.LiveDataBus;

import org.junit.Test;

import java.util.List;

/** The five tabs, "pageN" and back twice to exit. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() {
        loggedIn("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        CommonTabLayout tabs = main.findViewById(R.id.tablayout_main);
        assertEquals(5, tabs.getTabCount());
        assertEquals("会员中心", tabs.getTitleView(4).getText().toString());
        assertEquals(MainFragment.class, shown(main).getClass());

        ((View) tabs.getTitleView(1).getParent().getParent()).performClick();
        idleFor(10);
        assertEquals(SixtyFourFragment.class, shown(main).getClass());

        // Posting 4 on "pageN" must show the mine fragment and move the tab bar's selection to 4
        // too.
        LiveDataBus.get().with("pageN", Integer.class).postValue(4);
        idleFor(10);
        assertEquals(MineFragment.class, shown(main).getClass());
        assertEquals(4, tabs.getCurrentTab());

        // The first back press only warns with a toast; the second, right after it, finishes the
        // activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用!", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void inviteTabFromTheMinePage() {
        loggedIn("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        LiveDataBus.get().with("pageN", Integer.class).postValue(4);
        idleFor(10);
        shown(main).getView().findViewById(R.id.ll_invite_friends).performClick();
        idleFor(10);
        assertEquals(InviteFragment.class, shown(main).getClass());
    }

    /**
     * Counts only BaseFragment instances that are not hidden, failing if more than one is shown.
     * It returns null when none is.
     */
    private static Fragment shown(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment visible = null;
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                assertTrue("one fragment shown", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }
}
