/*
 * Edits the nickname. Tapping the name on the mine tab starts ModifyInfoActivity with the current
 * name, and the test launches it from that very intent. Saving writes the name to the server, and
 * the mine tab reloads it. A blank name is refused with a toast, no dialog, and the screen stays
 * open.
 */
package com.quaratra.easyquestion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.quaratra.easyquestion.AppTestBase;
import com.quaratra.easyquestion.R;
import com.quaratra.easyquestion.ui.record.MainActivity;
import com.quaratra.easyquestion.utils.LiveDataBus;

import apiserver.Store;

import org.junit.Test;

/** The nickname. */
public class ModifyInfoActivityTest extends AppTestBase {

    @Test
    public void newNicknameIsSavedAndTheMinePageReloads() {
        Store.User user = loggedIn("13800000001");
        MainActivity main = launch(MainActivity.class, new Intent());
        LiveDataBus.get().with("pageN", Integer.class).setValue(4);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // The user created from this phone shows the default nickname ending in its last four
        // digits.
        waitFor("the profile", () -> "易问用户0001".equals(mine.tvName.getText().toString()));
        mine.tvName.performClick();
        // Launching with nextStarted(main) passes the exact intent the tap built, including its
        // current-name extra.
        ModifyInfoActivity modify = launch(ModifyInfoActivity.class, nextStarted(main));
        EditText name = modify.findViewById(R.id.et_content);
        assertEquals("易问用户0001", name.getText().toString());

        name.setText("新昵称");
        modify.findViewById(R.id.btn_ok).performClick();
        waitFor("the screen to close", modify::isFinishing);
        assertEquals("新昵称", user.userNickname);
        waitFor("the mine page reload", () -> {
            idleFor(100);
            return "新昵称".equals(mine.tvName.getText().toString());
        });
    }

    @Test
    public void emptyNicknameIsRefused() {
        loggedIn("13800000001");
        ModifyInfoActivity modify = launch(ModifyInfoActivity.class,
                new Intent(app, ModifyInfoActivity.class).putExtra("content", "易问用户0001"));
        ((EditText) modify.findViewById(R.id.et_content)).setText("  ");
        // A name of only spaces counts as empty, so no request is made and the screen stays.
        modify.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入昵称", toast());
        assertNull(dialog());
        assertFalse(modify.isFinishing());
    }
}
