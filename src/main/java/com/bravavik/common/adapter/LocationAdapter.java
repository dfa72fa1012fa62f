/*
 * Binds location maps into location_rv_item_view rows and supports a delete mode, in which taps
 * collect rows into a selection list instead of selecting a location. Entries flagged not_preset
 * render as an empty add slot that is disabled while delete mode is on. Callers switch modes with
 * setDeleteMode, which also empties the selection, and call delSelLocation to hand the selected
 * maps to the listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 位置 Adapter
 */
public class LocationAdapter extends BaseUniversalAdapter<Map<String, Object>> {

private boolean isDelMode = false;
/**
 * Holds the maps selected in delete mode. Membership uses contains, so it depends on the maps'
 * equals, and this same list object is handed to onDeleteLocation.
 */
private final List<Map<String, Object>> delLocationList = new ArrayList<>();
private LocationActionListener mListener;

public interface LocationActionListener {
    void onSelectLocation(Map<String, Object> location, int position);

    void onDeleteLocation(List<Map<String, Object>> delLocationList);
}

public LocationAdapter(Context mContext) {
    super(mContext, R.layout.location_rv_item_view);
}

/**
 * Does nothing when no listener is set or nothing is selected. The selection is not cleared here;
 * it stays until setDeleteMode is called.
 */
public void delSelLocation() {
    if (mListener != null && !delLocationList.isEmpty()) {
        mListener.onDeleteLocation(delLocationList);
    }
}

public boolean isInDeleteMode() {
    return isDelMode;
}

/**
 * Entering or leaving delete mode drops any earlier selection; this method does not redraw any
 * rows.
 */
public void setDeleteMode(boolean deleteMode) {
    isDelMode = deleteMode;
    delLocationList.clear();
}

public void setListener(LocationActionListener listener) {
    mListener = listener;
}

@Override
protected void convert(ViewHolder holder, Map<String, Object> o) {
    boolean isNotPresetLocation = ResultUtils.getBooleanFromResult(o, "not_preset");
    if (isNotPresetLocation) {
        holder.setImageResource(R.id.iv_location_pic, R.color.transparent);
        holder.setVisible(R.id.iv_location_add, true);
        holder.setText(R.id.tv_location_name, "");
        holder.setEnabled(R.id.cl_location, !isDelMode);
        holder.setVisible(R.id.iv_location_del, false);
    } else {
        ImageLoader.loadImageWithPlaceholderAndError(
                ((ImageView) holder.getView(R.id.iv_location_pic)),
                ResultUtils.getStringFromResult(o, "pic"), R.color.transparent, R.color.transparent);
        holder.setVisible(R.id.iv_location_add, false);
        holder.setText(R.id.tv_location_name, ResultUtils.getStringFromResult(o, "name"));
        holder.setEnabled(R.id.cl_location, true);
        // The delete marker shows only on rows whose map is currently selected.
        holder.setVisible(R.id.iv_location_del, delLocationList.contains(o));
    }
    holder.getView(R.id.cl_location).setOnClickListener(v -> {
        if (isDelMode) {
            if (delLocationList.contains(o)) {
                delLocationList.remove(o);
            } else {
                delLocationList.add(o);
            }
            // Toggles this map in or out of the selection, then redraws only this row so its
            // delete marker follows.
            notifyItemChanged(holder.getCurrentPosition());
        } else {
            if (mListener != null) {
                mListener.onSelectLocation(o, holder.getCurrentPosition());
            }
        }
    });
}
}
