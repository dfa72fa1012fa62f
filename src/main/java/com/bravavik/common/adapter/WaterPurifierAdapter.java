/*
 * Lists water filters from WaterPurifierActivity, each row showing type and name and, when
 * installed, the remaining percentage and days. The percentage picks one of three styles, and the
 * replace label appears at 10 percent or below. Row taps pass the tapped row's position to the
 * OnItemClickListener given at construction.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.ui.activity.WaterPurifierActivity;

import java.util.List;

/**
 *  滤芯适配器
 */
public class WaterPurifierAdapter extends RecyclerView.Adapter<WaterPurifierAdapter.WaterFilterHolder> {

    private final Context mContext;
    /**
     * Held by reference and read at bind time, so the owner must notify the adapter after changing
     * it.
     */
    private final List<WaterPurifierActivity.WaterFilter> mWaterFilterList;
    private final OnItemClickListener mListener;

    public WaterPurifierAdapter(Context context, List<WaterPurifierActivity.WaterFilter> waterFilterList, OnItemClickListener listener) {
        mContext = context;
        mWaterFilterList = waterFilterList;
        mListener = listener;
    }


    @Override
    public int getItemCount() {
        return mWaterFilterList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull WaterFilterHolder holder, int position) {
        WaterPurifierActivity.WaterFilter waterFilter = mWaterFilterList.get(position);

        holder.idText.setText(waterFilter.getType());
        holder.nameText.setText(waterFilter.getName());
        if (waterFilter.isFilterInstall()) {
            holder.notInstallIcon.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.lastDayText.setVisibility(View.VISIBLE);
            // Bands: 0 is expired in red with replace shown; 1 to 10 is amber with days left and
            // replace shown; above 10 uses the app color, gray days text and hides replace. A
            // value of 8 takes the amber band, and negative values fall into it too.
            int percentValue = waterFilter.getIntPercent();
            if (percentValue == 0) {
                holder.percentText.setTextColor(Color.parseColor("#FF5050"));
                holder.lastDayText.setTextColor(Color.parseColor("#FF5050"));

                holder.percentText.setText(waterFilter.getStringPercent());
                // At zero the days line shows the expired text instead of a day count.
                holder.lastDayText.setText(mContext.getString(R.string.water_purifier_filter_expire));
                holder.replaceText.setVisibility(View.VISIBLE);
            } else if (percentValue <= 10) {
                holder.percentText.setTextColor(Color.parseColor("#FDB04F"));
                holder.lastDayText.setTextColor(Color.parseColor("#FDB04F"));
                holder.percentText.setText(waterFilter.getStringPercent());
                holder.lastDayText.setText(mContext.getString(R.string.water_purifier_filter_day_last, waterFilter.getLastDay()));
                holder.replaceText.setVisibility(View.VISIBLE);
            } else {
                holder.percentText.setTextColor(mContext.getColor(R.color.app_main_color));
                holder.lastDayText.setTextColor(Color.parseColor("#888888"));
                holder.percentText.setText(waterFilter.getStringPercent());
                holder.lastDayText.setText(mContext.getString(R.string.water_purifier_filter_day_last, waterFilter.getLastDay()));
                holder.replaceText.setVisibility(View.GONE);
            }
        } else {
            // replaceText is reset here, so a recycled holder does not keep the visibility from an
            // installed filter.
            holder.notInstallIcon.setVisibility(View.VISIBLE);
            holder.replaceText.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.lastDayText.setVisibility(View.GONE);
        }

        // A new listener is set on every bind; the position is read at click time, so it follows
        // moves made since binding.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
                if (mListener != null) {
                    mListener.onItemClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public WaterFilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_water_purifier_filter, parent, false);
        return new WaterFilterHolder(view);
    }

    /**
     * Looks up the row's views once per holder so each bind does no lookups.
     */
    static class WaterFilterHolder extends RecyclerView.ViewHolder{
        RelativeLayout rootLayout;
        ImageView notInstallIcon;
        TextView idText, replaceText, nameText,  percentText, lastDayText;

        public WaterFilterHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rl_item_water_filter);
            idText = itemView.findViewById(R.id.tv_item_water_filter_id);
            replaceText = itemView.findViewById(R.id.tv_item_water_filter_replace);
            nameText = itemView.findViewById(R.id.tv_item_water_filter_name);
            notInstallIcon = itemView.findViewById(R.id.iv_item_water_filter_not_install);
            percentText = itemView.findViewById(R.id.tv_item_water_filter_percent);
            lastDayText = itemView.findViewById(R.id.tv_item_water_filter_last_day);
        }
    }

    /**
     * Receives the layout position of the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
