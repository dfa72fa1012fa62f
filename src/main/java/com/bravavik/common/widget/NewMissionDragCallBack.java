/*
 * Adapts ItemTouchHelper gestures for one mission list, either the conditions or the tasks: rows
 * can be dragged up and down and swiped left. The callback changes no data itself; it passes
 * positions and the list type to the listener, which must update the adapter.
 */
package com.bravavik.common.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.adapter.NewMissionAdapter;

/**
 * Dragging (up and down) and swiping (to the left, to delete) the conditions or tasks of a
 * mission; the screen moves or removes them.
 */
public class NewMissionDragCallBack extends ItemTouchHelper.Callback {

    public enum DragMissionType {
        CONDITION,
        TASK
    }

    public interface DragListener {
        void onDataChangeListener(NewMissionAdapter adapter, int fromPosition, int targetPosition, DragMissionType type);

        void onSwipeListener(int position, DragMissionType type);
    }

    private final DragMissionType type;
    private final DragListener listener;

    public NewMissionDragCallBack(DragMissionType type, DragListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag and swipe directions are the same for every row.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // A move is reported only for a NewMissionAdapter; false tells ItemTouchHelper the item
        // did not move.
        if (!(recyclerView.getAdapter() instanceof NewMissionAdapter)) {
            return false;
        }
        listener.onDataChangeListener((NewMissionAdapter) recyclerView.getAdapter(),
                viewHolder.getAdapterPosition(), target.getAdapterPosition(), type);
        // True makes ItemTouchHelper treat the move as done, so the listener is expected to have
        // moved the item in the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // listener is used without a null check, so the constructor must be given one.
        listener.onSwipeListener(viewHolder.getAdapterPosition(), type);
    }
}
