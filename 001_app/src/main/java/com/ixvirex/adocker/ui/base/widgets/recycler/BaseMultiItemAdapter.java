package com.ixvirex.adocker.ui.base.widgets.recycler;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvirex.adocker.R;

import java.util.List;

/**
 * {@link BaseAdapter}'s counterpart for lists whose items tell their own view type: once bound to
 * its RecyclerView it shows an empty view while the list is empty.
 */
public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemAdapter(@Nullable List<T> data) {
        super(data);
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
