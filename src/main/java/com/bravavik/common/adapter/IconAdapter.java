package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.ui.activity.NewEditMissionActivity;
import com.bravavik.common.utils.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * 选择添加图标
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.ViewHolder> {
    /**
     * Not final: setMapList swaps the whole list but does not notify, so the caller must refresh
     * the view.
     */
    private List<Map<String, Object>> mMapList;
    private final Activity mContext;
    public IconAdapter(Activity context, List<Map<String, Object>> mapList){
        this.mContext=context;
        mMapList=mapList;
    }
    @Override
    public int getItemCount() {
        // 返回数据项的数量
        return mMapList.size();
    }
    public void setMapList(List<Map<String, Object>> mapList){
        mMapList=mapList;
    }

    @Override
    public void onBindViewHolder(@NonNull IconAdapter.ViewHolder holder, int position) {
        // 绑定数据到视图项
        Map<String, Object> map = mMapList.get(position);
        String icon = ResultUtils.getStringFromResult(map, "icon");
        // An empty icon skips loading, so a recycled view can keep the previous item's image.
        if (!TextUtils.isEmpty(icon)) ImageLoader.loadDefaultNewsPicture(holder.ivSceneIcon, icon);
        String name = ResultUtils.getStringFromResult(map, "name");
        holder.tvSceneName.setText(name);
        // 点击后返回所选图标
        holder.llScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result goes back to the calling activity; NewEditMissionActivity is only
                // named as the target component.
                Intent intent = new Intent(mContext, NewEditMissionActivity.class);
                intent.putExtra("mission_name", name);
                intent.putExtra("mission_icon", icon);
                // The picked name and icon are returned as extras, then this screen closes.
                mContext.setResult(Activity.RESULT_OK, intent);
                mContext.finish();
            }
        });
    }


    @NonNull
    @Override
    public IconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建视图项的 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_icon,parent,false);
        IconAdapter.ViewHolder holder = new IconAdapter.ViewHolder(view);
        return holder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llScene;
        ImageView ivSceneIcon;
        TextView tvSceneName;
        public ViewHolder(View itemView) {
            super(itemView);
            llScene=itemView.findViewById(R.id.ll_scene);
            ivSceneIcon=itemView.findViewById(R.id.iv_scene_icon);
            tvSceneName=itemView.findViewById(R.id.tv_scene_name);
        }
    }
}
