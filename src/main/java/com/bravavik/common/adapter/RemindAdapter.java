/*
 * Lists reminder options from an array of string resource ids, marks the chosen one with a check
 * box, and reports reminder codes to the host context through OnSelectedRemindListener. The codes
 * are 0 for no reminder, 1 for message and 2 for call. The initial choice comes from mCallPush. A
 * tap stores the tapped position, clears mCallPush and redraws every row, after which
 * checkedPosition alone decides the mark. Options are identified by comparing their resolved text
 * with the three known reminder strings, and every bind pushes the shared list to the listener.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择消息提醒
 */
public class RemindAdapter extends RecyclerView.Adapter<RemindAdapter.TextViewHolder> {
    private final Context mContext;
    /**
     * Label resource ids, one per row; null gives an empty list.
     */
    private final int[] mRemindDates;
    /**
     * Initial reminder code 0, 1 or 2. The first tap sets it to -1, which matches no case in the
     * switch and so no longer marks a row.
     */
    private int mCallPush;
    /**
     * One list shared by all binds and handed to the listener each time. It is cleared when an
     * unchecked row binds and appended to when a checked row binds, so its contents depend on
     * which rows were bound since the last clear.
     */
    private final List<Integer> list = new ArrayList<>();
    private int checkedPosition = -1;
    private String remindText = "";
    private int index = 0;
    private final OnSelectedRemindListener onClickListener;

    public interface OnSelectedRemindListener {
        void setSelectedRemind(List<Integer> list);
    }

    public RemindAdapter(Context context, int[] mRemindDates, int mCallPush) {
        this.mContext = context;
        this.mRemindDates = mRemindDates;
        this.mCallPush = mCallPush;
        // The context must implement OnSelectedRemindListener, or this cast throws
        // ClassCastException.
        onClickListener = (OnSelectedRemindListener) context;
    }

    @Override
    public int getItemCount() {
        if (mRemindDates == null) {
            return 0;
        }
        return mRemindDates.length;
    }

    @Override
    public void onBindViewHolder(@NonNull final TextViewHolder b, final int position) {
        //转换资源文件
        StringDynamicUtil stringDynamicUtil = StringDynamicUtil.INSTANCE();
        b.tv_scenes.setText(stringDynamicUtil.getResString(mContext, mRemindDates[b.getLayoutPosition()]));
        final CheckBox cb = b.cb;
        if (checkedPosition == b.getLayoutPosition()) {
            cb.setVisibility(View.VISIBLE);
            // Maps the checked row's label to its code by text; for example, a label equal to
            // remind_with_message yields 1. A label matching none of the three keeps the previous
            // index.
            if (stringDynamicUtil.getResString(mContext, mRemindDates[b.getLayoutPosition()]).equals(stringDynamicUtil.getResString(mContext, R.string.remind_not_remind))) {
                index = 0;
            } else if (stringDynamicUtil.getResString(mContext, mRemindDates[b.getLayoutPosition()]).equals(stringDynamicUtil.getResString(mContext, R.string.remind_with_message))) {

                index = 1;
            } else if (stringDynamicUtil.getResString(mContext, mRemindDates[b.getLayoutPosition()]).equals(stringDynamicUtil.getResString(R.string.remind_with_call))) {
                index = 2;
            }
            list.add(index);
        } else {
            cb.setVisibility(View.GONE);
            list.clear();
        }
        //将选中的提醒值回调出去
        onClickListener.setSelectedRemind(list);
        // Any other mCallPush value, such as -1 after a tap, leaves remindText as set by the tap
        // (""), so the check below matches no label.
        switch (mCallPush) {
            case 0:
                remindText = stringDynamicUtil.getResString(R.string.remind_not_remind);
                break;
            case 1:
                remindText = stringDynamicUtil.getResString(R.string.remind_with_message);
                break;
            case 2:
                remindText = stringDynamicUtil.getResString(R.string.remind_with_call);
                break;
        }
        //判断是否选中
        if (remindText.equals(stringDynamicUtil.getResString(mContext, mRemindDates[b.getLayoutPosition()]))) {
            cb.setVisibility(View.VISIBLE);
            list.add(mCallPush);
            onClickListener.setSelectedRemind(list);
        }
        b.rl_scenes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mCallPush and remindText hands control of the mark to checkedPosition.
                // notifyDataSetChanged rebinds every row so the old mark disappears.
                checkedPosition = b.getLayoutPosition();
                mCallPush = -1;
                remindText = "";
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_scenes, parent, false);
        return new TextViewHolder(view);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_scenes;
        private final CheckBox cb;
        private final RelativeLayout rl_scenes;

        public TextViewHolder(View itemView) {
            super(itemView);
            tv_scenes = itemView.findViewById(R.id.tv_scenes);
            cb = itemView.findViewById(R.id.cb_iv);
            rl_scenes = itemView.findViewById(R.id.rl_scenes);
        }
    }

}
