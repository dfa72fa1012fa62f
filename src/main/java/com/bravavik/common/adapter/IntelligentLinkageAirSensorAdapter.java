package com.bravavik.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.ui.activity.SettingsIntelligentLinkageActivity;
import com.bravavik.common.utils.ImageLoader;

import java.util.List;

/**
 * One layout serves two row kinds: header rows show only the title, and sensor rows show details
 * and a check mark.
 */
public class IntelligentLinkageAirSensorAdapter extends RecyclerView.Adapter<IntelligentLinkageAirSensorAdapter.AirSensorViewHolder> {
    private final Context mContext;
    private final List<SettingsIntelligentLinkageActivity.AirSensorItem> mAirSensorList;
    private final AirSensorClickListener mListener;

    public IntelligentLinkageAirSensorAdapter(Context context, List<SettingsIntelligentLinkageActivity.AirSensorItem> airSensorList, AirSensorClickListener listener) {
        this.mContext = context;
        this.mAirSensorList = airSensorList;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mAirSensorList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AirSensorViewHolder holder, int position) {
        SettingsIntelligentLinkageActivity.AirSensorItem item = mAirSensorList.get(position);
        // Both branches set visibility on both views, because recycled rows may have been the
        // other kind.
        if (item.isAirSensor()) {
            holder.tvTitle.setVisibility(View.GONE);
            holder.rlInformation.setVisibility(View.VISIBLE);
            ImageLoader.loadTransparentImage(holder.ivPic, item.getIcon());
            holder.tvText1.setText(item.getDeviceName());
            holder.tvText2.setText(item.getGroupName());
            holder.ivSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            holder.rlInformation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the item's own state and the check mark directly, without rebinding
                    // the row.
                    item.antiSelected();
                    holder.ivSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                    if (mListener != null) {
                        // The position is the one captured at bind time, so it can be stale if the
                        // list changes without rebinding.
                        mListener.onItemClick(position, item.isSelected());
                    }
                }
            });
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.rlInformation.setVisibility(View.GONE);
            holder.tvTitle.setText(item.getTitle());
        }
    }

    @NonNull
    @Override
    public AirSensorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_textview_choose, parent, false);
        return new AirSensorViewHolder(view);
    }

    public interface AirSensorClickListener {
        void onItemClick(int position, boolean selected);
    }

    static class AirSensorViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RelativeLayout rlInformation;
        ImageView ivPic;
        TextView tvText1;
        TextView tvText2;
        ImageView ivSelect;

        public AirSensorViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_title);
            rlInformation = itemView.findViewById(R.id.rl_item_information);
            ivPic = itemView.findViewById(R.id.iv_item_pic);
            tvText1 = itemView.findViewById(R.id.tv_item_text1);
            tvText2 = itemView.findViewById(R.id.tv_item_text2);
            ivSelect = itemView.findViewById(R.id.iv_item_select);
        }
    }
}
