package com.norbenia.projectframe.adapter.recyclerview;

/**
 * Lets one adapter show items of several layouts: the type of each item picks its layout.
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getViewTypeCount();

    int getItemViewType(int position, T t);
}
