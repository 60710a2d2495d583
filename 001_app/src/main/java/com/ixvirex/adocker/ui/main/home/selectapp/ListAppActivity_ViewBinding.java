/*
 * Looks up ListAppActivity's views by id, routes the add button's clicks to onBatchApp, and undoes
 * all of this on unbind. The two-argument constructor does the lookups against a root view; unbind
 * clears the same fields and removes the click listener it set.
 */
package com.ixvirex.adocker.ui.main.home.selectapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.SlideBar;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class ListAppActivity_ViewBinding implements Unbinder {
    private ListAppActivity target;

    private View viewBtnAdd;

    @UiThread
    public ListAppActivity_ViewBinding(ListAppActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListAppActivity_ViewBinding(final ListAppActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.list_app_titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'mSlideBar'", SlideBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mllBatchAdd = Utils.findRequiredViewAsType(source, R.id.ll_batch_add, "field 'mllBatchAdd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onBatchApp'");
        target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", TextView.class);
        // Kept so that unbind can remove the click listener from this exact view.
        viewBtnAdd = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call onBatchApp twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBatchApp();
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchView'", ClearEditText.class);
        target.searchNoContentView = Utils.findRequiredViewAsType(source, R.id.search_no_content, "field 'searchNoContentView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListAppActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of running the cleanup
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mSlideBar = null;
        target.mRecyclerView = null;
        target.mContentLayout = null;
        target.mllBatchAdd = null;
        target.mBtnAdd = null;
        target.mSearchView = null;
        target.searchNoContentView = null;

        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
