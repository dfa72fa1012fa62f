/*
 * Backs a RecyclerView with the adapter's own item list and, when set, a load-more row after the
 * items. Item types come from MultiItemTypeSupport when one is given; otherwise every item is type
 * 0 and uses layoutId. The extra row has type TYPE_LOAD_MORE and is never passed to convert. The
 * mutating methods change the list and then call notifyDataSetChanged, so the whole list is
 * rebound.
 */
package com.norbenia.projectframe.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list: one layout, or one per item type through a
 * MultiItemTypeSupport; subclasses fill each row in convert. A load-more view, when set and shown,
 * follows the last item.
 */
public abstract class BaseUniversalAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Reserved type for the load-more row. It stays distinct from 0 and from the support's types
     * as long as they never return this value.
     */
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE;

    protected Context context;
    protected MultiItemTypeSupport<T> multiItemTypeSupport;
    private int layoutId;
    private final List<T> data = new ArrayList<>();
    private View loadMoreView;
    private boolean showLoadMoreView;

    public BaseUniversalAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * This constructor leaves layoutId at 0; layoutId is read only when multiItemTypeSupport is
     * null.
     */
    public BaseUniversalAdapter(Context context, List<T> data, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this.context = context;
        this.multiItemTypeSupport = multiItemTypeSupport;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getItemCount() {
        // Example: 10 items with the load-more view set and shown give 11 rows; with no items the
        // extra row is left out.
        return data.size() + (hasLoadMoreView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= data.size()) {
            return TYPE_LOAD_MORE;
        }
        return multiItemTypeSupport == null ? 0 : multiItemTypeSupport.getItemViewType(position, data.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // The same loadMoreView is reused for every holder of this type, so it is first
            // removed from any earlier parent; adding a view that already has a parent throws.
            if (loadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
            }
            return new ViewHolder(loadMoreView);
        }
        int layout = multiItemTypeSupport == null ? layoutId : multiItemTypeSupport.getLayoutId(viewType);
        return ViewHolder.get(context, layout, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The load-more row has no item to bind.
        if (position >= data.size()) {
            return;
        }
        holder.setCurrentPosition(position);
        convert(holder, data.get(position));
    }

    private boolean hasLoadMoreView() {
        // The extra row needs a view, the show flag and at least one item.
        return loadMoreView != null && showLoadMoreView && !data.isEmpty();
    }

    public void setLoadMoreView(View loadMoreView) {
        this.loadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    public void showLoadMoreView(boolean show) {
        this.showLoadMoreView = show;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The adapter's own list; changes to it show after a notify.
     */
    public List<T> getAllData() {
        return data;
    }

    public void addAll(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        data.clear();
        addAll(items);
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }

    /**
     * Removes the items at the given positions.
     */
    public void remove(List<Integer> positions) {
        // Copies the positions and sorts them high to low so each removal leaves the lower
        // positions in place: [1, 3] removes 3 first, then 1. Unboxing to int selects
        // remove-by-index rather than remove-by-equal-object.
        List<Integer> sorted = new ArrayList<>(positions);
        Collections.sort(sorted, Collections.reverseOrder());
        for (int position : sorted) {
            data.remove(position);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
