// Replaces BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (library not served on Maven Central).
package com.chad.library.adapter.base.entity;

/**
 * A list item that tells its view type; BaseMultiItemQuickAdapter picks the row layout by it.
 */
public interface MultiItemEntity {

    int getItemType();
}
