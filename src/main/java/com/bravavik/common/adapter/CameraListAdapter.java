/*
 * Lists cameras by name and lets a long press on a name start a drag-and-drop of that row. It
 * records the pressed position so the drop target can read it back through getSelPosition.
 */
package com.bravavik.common.adapter;

import android.content.ClipData;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;

public class CameraListAdapter extends BaseQuickAdapter<CameraDevice2, BaseViewHolder> {

    private int selPosition = 0;

    public CameraListAdapter() {
        super(R.layout.rv_camrea_item_layout);
    }

    public int getSelPosition() {
        return selPosition;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CameraDevice2 device) {
        TextView tv_camera_name = helper.getView(R.id.tv_camera_name);
        tv_camera_name.setText(device.getCameraName());
        tv_camera_name.setOnLongClickListener(v -> {
            selPosition = helper.getAdapterPosition();
            v.setTag(R.id.recycler_view_tag_drag, "recycler_item_view");
            //  指定数据
            Intent intent = new Intent();
            // The drag payload carries the left edge of the list's parent, which must be a
            // LinearLayout or the cast fails, and the top of the row layout, so the receiver can
            // place the drop.
            intent.putExtra("left", ((LinearLayout) getRecyclerView().getParent()).getLeft());
            intent.putExtra("top", helper.getView(R.id.item_lay).getTop());
            ClipData data = ClipData.newIntent("recycler_item_view", intent);
            //  新建一个DragShadowBuilder
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(data, myShadow, v, 0);
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }
}
