/*
 * Connects MainActivity's tablayoutMain field to the tablayout_main view and clears it again on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind may run
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.quaratra.easyquestion.ui.record;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.easyquestion.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.tablayoutMain = Utils.findRequiredViewAsType(source, R.id.tablayout_main, "field 'tablayoutMain'", CommonTabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayoutMain = null;
    }
}
