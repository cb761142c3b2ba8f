// Replacement for BaseRecyclerViewAdapterHelper 2.x: an expandable item holding its sub-items.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    private boolean mExpanded = false;
    private final List<T> mSubItems = new ArrayList<>();

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

    public T getSubItem(int position) {
        // A position out of range throws here; the library's getSubItem returns null instead.
        return mSubItems.get(position);
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }
}
