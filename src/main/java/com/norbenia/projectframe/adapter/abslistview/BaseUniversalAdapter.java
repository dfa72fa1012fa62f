/*
 * Backs a ListView with the adapter's own copy of the items and a single row layout. getView
 * inflates a row only when no recycled view is passed in, stores its ViewHolder in the row's tag,
 * and takes it back from the tag on reuse, so convert gets a holder whose view lookups are already
 * cached. replaceAll copies the new items and notifies the list.
 */
package com.norbenia.projectframe.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norbenia.projectframe.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list with one layout; subclasses fill each row in convert.
 */
public abstract class BaseUniversalAdapter<T> extends BaseAdapter {
    protected Context context;
    private final int layoutId;
    private final List<T> data = new ArrayList<>();

    public BaseUniversalAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row gets the parent's layout
            // params and the ListView attaches the row itself.
            holder = ViewHolder.get(context, layoutId, parent, false);
            holder.getView().setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setCurrentPosition(position);
        convert(holder, getItem(position));
        return holder.getView();
    }

    /**
     * A null list leaves the adapter empty.
     */
    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
}
