package com.bravavik.common.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.utils.ImageLoader;

import java.util.List;
import java.util.Map;

/**
 * Binds home member maps to rows showing role, name and avatar, and forwards taps on a row to a
 * RoomManagerAdapter.RoomManagerListener.
 */
public class HomeMemberAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    private final Context context;
    private RoomManagerAdapter.RoomManagerListener listener;

    public HomeMemberAdapter(Context context, List<Map<String, Object>> list) {
        super(R.layout.rv_home_member_item,list);
        this.context = context;
    }

    public void setListener(RoomManagerAdapter.RoomManagerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Map<String, Object> item) {
        // An "author" value of 1 labels the creator; any other value labels an ordinary member.
        holder.setText(R.id.tv_member_type,
                context.getString(1 == ResultUtils.getIntFromResult(item, "author") ? R.string.family_creator : R.string.global_member));
        // The name and portrait are set only when the nested "user" map is non-empty; otherwise
        // these views are left as they were.
        if (!ResultUtils.getMapFromResult(item, "user").isEmpty()) {
            holder.setText(R.id.tv_member_name, ResultUtils.getStringFromResult(item, "nickname"));
            ImageLoader.loadPortrait(holder.getView(R.id.iv_member_image), ResultUtils.getStringFromResult(item, "profile"));
        }

        holder.getView(R.id.member_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, so it matches the row's current
                    // place in the list.
                    listener.onItemClick(v, item, holder.getLayoutPosition());
                }
            }
        });
    }
}
