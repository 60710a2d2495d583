// Replaces BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate (library not served on Maven Central).
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Maps each item to a view type and each view type to a row layout, for a BaseQuickAdapter whose
 * rows do not all share one layout.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    public final int getLayoutId(int viewType) {
        // An unregistered type gives 0 here, unlike the library, which returns its TYPE_NOT_FOUND.
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
