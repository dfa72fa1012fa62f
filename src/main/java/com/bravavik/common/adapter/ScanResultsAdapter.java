/*
 * Lists scanned Bluetooth devices as single-choice rows. It keeps the chosen device and its index
 * so getSelectedBle can return it later. A tap stores that device and position and redraws all
 * rows, so only the row at selectedBlePos shows the selected icon. A new scan list, through
 * setScanList, keeps the chosen device and finds its new index.
 */
package com.bravavik.common.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ScanResultsAdapter extends RecyclerView.Adapter<ScanResultsAdapter.ViewHolder>{
    private final Context mContext;
    private List<BluetoothDevice> mScanList;
    /**
     * The tapped device, or null until the user taps a row. It stays set even if a new scan list
     * no longer contains it.
     */
    private BluetoothDevice selectedBle;
    //选中项的位置
    private int selectedBlePos = -1;
    /**
     * An optional row background, set only by the three-argument constructor.
     */
    private Drawable backgroundRes;

    public BluetoothDevice getSelectedBle() {
        return selectedBle;
    }

    /**
     * The selection is kept here; selectedBlePos is moved to the selected device's index in the
     * new list, or -1 if it is not in it.
     */
    public void setScanList(List<BluetoothDevice> mScanList) {
        this.mScanList = mScanList;
        selectedBlePos = selectedBle == null ? -1 : mScanList.indexOf(selectedBle);
        notifyDataSetChanged();
    }

    public ScanResultsAdapter(Context context, List<BluetoothDevice> scanList) {
        this.mContext = context;
        this.mScanList = scanList;
    }

    public ScanResultsAdapter(Context context, List<BluetoothDevice> scanList, Drawable background) {
        this.mContext = context;
        this.mScanList = scanList;
        this.backgroundRes = background;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because neither constructor nor setScanList checks it.
        return mScanList.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        BluetoothDevice device = mScanList.get(position);
        // Unnamed devices, whose name is null or empty, show their hardware address instead.
        if (device.getName() == null || device.getName().isEmpty()) {
            holder.tvName.setText(device.getAddress());
        } else {
            holder.tvName.setText(device.getName());
        }
        if (null !=backgroundRes) {
            // Without a drawable, rows keep the background from their layout.
            holder.llBackground.setBackgroundDrawable(backgroundRes);
        }
        // Both icons are set on every bind so a recycled row does not keep the selected icon.
        if (selectedBlePos != position) {
            holder.ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.list_icon_dx));
        } else {
            holder.ivSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.list_icon_sle));
        }
        //点击事件处理
        holder.itemView.setOnClickListener(view -> {
            selectedBle = device;
            // The position comes from bind time. A full redraw is needed so the row selected
            // before reverts to the unselected icon.
            selectedBlePos = position;
            notifyDataSetChanged();
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView adds it to the parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_gateway_device_select, parent, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivSelect;
        LinearLayout llBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on each bind.
            llBackground = itemView.findViewById(R.id.alarm_close_lay);
            tvName = itemView.findViewById(R.id.tv_device_name);
            ivSelect = itemView.findViewById(R.id.iv_select_image);
        }
    }
}
