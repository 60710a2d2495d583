package com.ixvirex.adocker.ui.base.widgets.recycler;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;

/**
 * The project's list adapter: a BaseQuickAdapter that, once bound to its RecyclerView, shows an
 * empty view while the list is empty. Subclasses pick the empty layout with
 * {@link #getEmptyLayoutId()} (0 for none) and fill it in {@link #bindEmptyView}.
 */
public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        int emptyLayoutId = getEmptyLayoutId();
        if (emptyLayoutId != 0) {
            setEmptyView(emptyLayoutId, recyclerView);
            bindEmptyView(new BaseViewHolder(getEmptyView()));
        }
    }

    /** The layout shown while the list is empty; the default one has a TextView R.id.empty. */
    @LayoutRes
    public int getEmptyLayoutId() {
        return R.layout.widget_list_empty;
    }

    /** Fills the empty view just after it is made; the default leaves it as inflated. */
    public void bindEmptyView(@NonNull BaseViewHolder holder) {
    }
}
