/*
 * Binds a list of answer maps into one row layout that holds both a header text and a device
 * block, and shows only one of them per row. A map whose "is_title" is true is a header; any other
 * map is a device, and that map is handed to the listener on tap. updateDataMapList swaps the rows
 * and redraws the whole list.
 */
package com.bravavik.founder.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.bean.DeviceType;
import com.bravavik.common.databinding.ItemDeviceAddListBinding;
import com.norbenia.projectframe.utils.ResultUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The kinds of device that can be added: header rows (maps with "is_title" true and "title") and
 * device rows (maps of the server's device kinds); tapping a device row hands its map on.
 */
public class DeviceAddListAdapter extends RecyclerView.Adapter<DeviceAddListAdapter.Holder> {

    public interface OnClickDeviceListener {
        void onClickDevice(Map<String, Object> map);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemDeviceAddListBinding binding;

        Holder(ItemDeviceAddListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Context context;
    private final List<Map<String, Object>> data;
    private OnClickDeviceListener listener;

    public DeviceAddListAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        // The given list itself is kept, not copied, so updateDataMapList clears and refills the
        // caller's list; a null list becomes an empty one.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setOnClickDeviceListener(OnClickDeviceListener listener) {
        this.listener = listener;
    }

    /**
     * Shows these rows instead of the current ones.
     */
    public void updateDataMapList(List<Map<String, Object>> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemDeviceAddListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Map<String, Object> map = data.get(position);
        ItemDeviceAddListBinding b = holder.binding;
        boolean isTitle = ResultUtils.getBooleanFromResult(map, "is_title");
        // Both visibilities are set on every bind, because a recycled holder may have shown the
        // other kind of row.
        b.tvDeviceAddTitle.setVisibility(isTitle ? View.VISIBLE : View.GONE);
        b.rlDeviceAddType.setVisibility(isTitle ? View.GONE : View.VISIBLE);
        if (isTitle) {
            b.tvDeviceAddTitle.setText(ResultUtils.getStringFromResult(map, "title"));
            // A recycled holder may still carry a device row's click listener, and clearing it
            // keeps header rows from responding to taps.
            holder.itemView.setOnClickListener(null);
            return;
        }
        String name = ResultUtils.getStringFromResult(map, "device_name");
        // When there is no "device_name", the name comes from DeviceType for the map's
        // "device_type".
        if (TextUtils.isEmpty(name)) {
            name = DeviceType.getDeviceType(ResultUtils.getStringFromResult(map, "device_type")).getDeviceName();
        }
        b.tvDeviceAddName.setText(name);
        String desc = ResultUtils.getStringFromResult(map, "desc");
        b.tvDeviceAddDesc.setText(desc);
        // An empty description is hidden so it leaves no blank line.
        b.tvDeviceAddDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        // The listener is read when the row is tapped, so a listener set after binding still gets
        // the click; the map passed on is the one bound here.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickDevice(map);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
