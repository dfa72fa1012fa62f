/*
 * ItemTouchHelper callback that reorders a BaseUniversalAdapter's list by vertical drag. Each move
 * step swaps the two entries in the list returned by getAllData and notifies the adapter. When the
 * dragged row is released, clearView calls the listener's onMove once. mIsEdit records that a move
 * was attempted and stays set until setEdit clears it.
 */
package com.bravavik.common.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.LogAppUtils;

import java.util.Collections;

/**
 *
 * @Description: 拖拽ItemCallback
 */
public class DragCallBack extends ItemTouchHelper.Callback {

    /**
     * Set on every onMove, even when the bounds check then refuses the swap.
     */
    private boolean mIsEdit;
    private ItemDragListener listener;

    /**
     * Only vertical dragging is allowed. The LEFT | RIGHT swipe flags are ignored, because swiping
     * is disabled below.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //只允许上下拖动
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        //数据交换
        mIsEdit = true;
        BaseUniversalAdapter adapter = (BaseUniversalAdapter) recyclerView.getAdapter();
        int currentPos = viewHolder.getAdapterPosition();
        int targetPos = target.getAdapterPosition();
        LogAppUtils.logD("DragCallBack","currentPos: "+currentPos+"  targetPos: "+targetPos);
        // A position at or past the data size refuses the move, so neither the list nor the
        // adapter changes.
        if(adapter.getAllData().size()<=currentPos||adapter.getAllData().size()<=targetPos){
            return  false;
        }
        // The list is swapped before notifyItemMoved so the rebound rows show the new order;
        // repeated steps move a row one place at a time.
        Collections.swap(adapter.getAllData(), currentPos, targetPos);
        adapter.notifyItemMoved(currentPos, targetPos);
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //当侧滑时需要做哪些事
        if(listener!=null){
            listener.onSwiped();
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //当item长按高亮时触发
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs once the interaction and its settle animation are over, so listeners see the final
        // order after all swaps.
        if(listener!=null){
            listener.onMove();
        }
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    public void setEdit(boolean edit) {
        mIsEdit = edit;
    }

    public interface ItemDragListener{
        void onMove();
        void onSwiped();
    }

    public void setListener(ItemDragListener listener) {
        this.listener = listener;
    }
}
