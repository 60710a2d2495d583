/*
 * Connects each annotated view field of TracelessListAppActivity to its view in the layout, and
 * clears those fields again on unbind. The one-argument constructor looks the views up under the
 * window's decor view, while the two-argument one takes any root, which must already contain every
 * bound id because each lookup is required. unbind can run only once, because the stored activity
 * reference doubles as the bound flag.
 */
package com.ixvirex.adocker.ui.main.setting.tracelessinstall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.SlideBar;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class TracelessListAppActivity_ViewBinding implements Unbinder {
    private TracelessListAppActivity activity;

    @UiThread
    public TracelessListAppActivity_ViewBinding(TracelessListAppActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TracelessListAppActivity_ViewBinding(TracelessListAppActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type, and the
        // quoted field name appears in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.list_app_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'mSlideBar'", SlideBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchView'", ClearEditText.class);
        target.searchNoContentView = Utils.findRequiredViewAsType(source, R.id.search_no_content, "field 'searchNoContentView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TracelessListAppActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before clearing the fields makes a second unbind fail at once
        // instead of clearing them twice.
        this.activity = null;

        // Dropping these references stops the activity from holding its views after unbind.
        target.mTitleBar = null;
        target.mSlideBar = null;
        target.mRecyclerView = null;
        target.mContentLayout = null;
        target.mSearchView = null;
        target.searchNoContentView = null;
    }
}
