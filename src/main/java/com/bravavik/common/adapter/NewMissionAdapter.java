/*
 * Turns a mission bean into rows of short words. In condition mode each row is a trigger
 * condition; in task mode each row is a device and its commands with their delays.
 * onBindViewHolder builds the row's words with setWordList, then setView gives them to a new
 * NewMissionSubAdapter inside the row's nested list. The sub adapter styles the leading words as
 * plain text and the rest as tappable chips. Clicks on chips, the delay button and the delete
 * button reach OnMissionClickListener with the outer row position. mMissionBean, the two lists and
 * mMissionType are read on every bind, so setMissionBean changes what the next bind shows.
 */
package com.bravavik.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.utils.TextColorUtil;
import com.bravavik.common.R;
import com.bravavik.common.bean.MissionBean;
import com.bravavik.common.bean.MissionCondition;
import com.bravavik.common.bean.MissionTask;
import com.bravavik.common.utils.CycleUtils;
import com.bravavik.common.widget.AutoLineChangeLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the conditions or the tasks of a mission.
 * Each row lists its words in a nested RecyclerView laid out by AutoLineChangeLayoutManager.
 */
public class NewMissionAdapter extends RecyclerView.Adapter<NewMissionAdapter.ViewHolder>
{
    /**
     * Whether the adapter lists the mission's conditions or its tasks.
     */
    public enum ShowType {
        CONDITION,
        TASK
    }

    /**
     * Kind of sub item that was clicked.
     */
    public enum ItemClickType {
        /**
         * Reported when the second word of a row with three or more words is tapped; for task rows
         * setView keeps it only when that word really is a delay.
         */
        TIMER,
        NORMAL
    }

    private final Context mContext;
    private final ShowType mShowType;
    /**
     * Mission kind taken from the bean. Values 0 and 1 give a single condition row (scene click or
     * timed); any other value gives one row per entry of mConditionBeanList.
     */
    private int mMissionType;
    private List<MissionCondition> mConditionBeanList;
    private List<MissionTask> mTaskBeanList;
    private final boolean mDelayBtnShow;
    private final boolean mDeleteBtnShow;

    /**
     * Source of the repeat flag, the cycle and the trigger time used for timed missions (type 1).
     */
    private MissionBean mMissionBean;

    /**
     * May be null; every callback checks it before calling.
     */
    private final OnMissionClickListener mOnMissionClickListener;

    /**
     * Callbacks for clicks in a mission row.
     */
    public interface OnMissionClickListener {
        /**
         * Sub item click.
         * @param position The adapter position
         * @param itemType The kind of sub item clicked.
         */
        void onSubItemClick(int position, ItemClickType itemType);

        /**
         * Delay button click.
         * @param position The adapter position.
         */
        void onDelayClick(int position);

        /**
         * Delete button click.
         * @param position The adapter position.
         */
        void onDeleteClick(int position);
    }

    /**
     * New adapter to show condition and task views.
     * @param context The context used for resources and inflating.
     * @param showType CONDITION to list conditions, TASK to list tasks.
     * @param delayBtnShow Whether the delay button is shown.
     * @param deleteBtnShow Whether the delete button is shown.
     */
    public NewMissionAdapter(Context context, MissionBean missionBean, ShowType showType, boolean delayBtnShow,
                             boolean deleteBtnShow, OnMissionClickListener onMissionClickListener) {
        // The lists are held by reference, so later changes to missionBean's lists show on the
        // next bind. missionBean cannot be null, since its fields are read here at once.
        mContext = context;
        mMissionBean = missionBean;
        mConditionBeanList = missionBean.conditionList;
        mTaskBeanList = missionBean.taskList;
        mShowType = showType;
        mMissionType = missionBean.missionType;
        mDelayBtnShow = delayBtnShow;
        mDeleteBtnShow = deleteBtnShow;

        mOnMissionClickListener = onMissionClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new sub adapter is built on each bind, so a recycled row never keeps another row's
        // words.
        List<String> wordList = setWordList(position);
        setView(holder, wordList, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_new_mission, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Types 0 and 1 have one condition row whatever mConditionBeanList holds. Other types, and
        // task mode, count the list entries, so a null list there would throw.
        if (mShowType == ShowType.CONDITION){
            if (mMissionType == 0 || mMissionType == 1){
                return 1;
            } else {
                return mConditionBeanList.size();
            }
        } else {
            return mTaskBeanList.size();
        }
    }

    public List<MissionCondition> getConditionBeanList(){
        return mConditionBeanList;
    }

    public List<MissionTask> getTaskBeanList(){
        return mTaskBeanList;
    }

    /**
     * Replaces the data without notifying the RecyclerView, so the caller has to refresh it before
     * the change shows. The ShowType and the button flags stay as they were at construction.
     */
    public void setMissionBean(MissionBean missionBean){
        mMissionBean = missionBean;
        mConditionBeanList = missionBean.conditionList;
        mTaskBeanList = missionBean.taskList;
        mMissionType = missionBean.missionType;
    }

    /**
     * Builds one row's words in display order. In condition mode, row 0 also starts with the
     * localized when word, which the sub adapter uses to recognise that row.
     */
    private List<String> setWordList(int position){
        List<String> wordList = new ArrayList<>();

        if (mShowType == ShowType.CONDITION){
            if (position == 0){
                wordList.add(mContext.getString(R.string.global_when));
            }

            if (mMissionType == 0){
                wordList.add(mContext.getString(R.string.smart_click_scene));
            } else if (mMissionType == 1){
                // For a timed mission all words become one string: an optional day part, each day
                // ending in a comma, then the trigger time. Example: repeat 1, parsed cycle
                // ["1","3"] and trigger time 08:00 give Monday,Wednesday,08:00 in the current
                // locale.
                StringBuilder timeCycle = new StringBuilder();
                // Unless the repeat flag is 1, the day part is left out and only the trigger time,
                // if any, is shown.
                if (mMissionBean.missionRepeat == 1){
                    List<String> strList = CycleUtils.parseCycle(mMissionBean.missionCycle);
                    // Seven entries count as every day without checking which values they are.
                    if (strList.size() == 7){
                        timeCycle.append(mContext.getString(R.string.global_everyday));
                        timeCycle.append(",");
                    } else if (strList.size() == 2 && strList.contains("6") && strList.contains("0")) {
                            timeCycle.append(mContext.getString(R.string.global_weekend));
                            timeCycle.append(",");
                    } else if (strList.size() == 5
                            && strList.contains("1")
                            && strList.contains("2")
                            && strList.contains("3")
                            && strList.contains("4")
                            && strList.contains("5")) {
                        timeCycle.append(mContext.getString(R.string.global_workday));
                        timeCycle.append(",");
                    } else {
                        // Any other set lists each day present, Monday first and Sunday last,
                        // whatever its order in strList.
                        if (strList.contains("1")){
                            timeCycle.append(mContext.getString(R.string.global_monday));
                            timeCycle.append(",");
                        }

                        if (strList.contains("2")){
                            timeCycle.append(mContext.getString(R.string.global_tuesday));
                            timeCycle.append(",");
                        }

                        if (strList.contains("3")){
                            timeCycle.append(mContext.getString(R.string.global_wednesday));
                            timeCycle.append(",");
                        }

                        if (strList.contains("4")){
                            timeCycle.append(mContext.getString(R.string.global_thursday));
                            timeCycle.append(",");
                        }

                        if (strList.contains("5")){
                            timeCycle.append(mContext.getString(R.string.global_friday));
                            timeCycle.append(",");
                        }

                        if (strList.contains("6")){
                            timeCycle.append(mContext.getString(R.string.global_saturday));
                            timeCycle.append(",");
                        }

                        if (strList.contains("0")){
                            timeCycle.append(mContext.getString(R.string.global_sunday));
                            timeCycle.append(",");
                        }
                    }
                }

                // A null or empty trigger time adds nothing to the string.
                if (!TextUtils.isEmpty(mMissionBean.missionTriggerTime)) {
                    timeCycle.append(mMissionBean.missionTriggerTime);
                }

                wordList.add(timeCycle.toString());
            } else {
                // Other mission types give a two-word row: the device name, then the condition
                // name and value joined by one space.
                MissionCondition missionConditionBean = mConditionBeanList.get(position);
                wordList.add(missionConditionBean.conditionDeviceName);
                wordList.add(missionConditionBean.conditionName + " " + missionConditionBean.conditionValue);
            }
        } else {
            // A task row starts with the device name, then adds an optional delay word and the
            // title for each command. Example: commands (delay 5, unit m, title On) and (delay 0,
            // title Off) give device, 5 minutes later, On, Off, with the delay text localized.
            MissionTask missionTaskBean = mTaskBeanList.get(position);
            wordList.add(missionTaskBean.deviceName);
            for (MissionTask.TaskCommand taskCommand : missionTaskBean.commands) {

                // A zero delay adds no word, which shifts later indexes; setView relies on this to
                // tell whether index 1 is a delay.
                if (taskCommand.delay != 0) {
                    // Units m and s get the localized minute and second words; any other unit
                    // string is put after the number as it is. A null unit throws here.
                    if (taskCommand.unit.equals("m")) {
                        wordList.add(mContext.getString(R.string.smart_x_time_later, taskCommand.delay + mContext.getString(R.string.global_minute2)));
                    } else if (taskCommand.unit.equals("s")) {
                        wordList.add(mContext.getString(R.string.smart_x_time_later, taskCommand.delay + mContext.getString(R.string.global_second2)));
                    } else {
                        wordList.add(mContext.getString(R.string.smart_x_time_later, taskCommand.delay + taskCommand.unit));
                    }
                }

                wordList.add(taskCommand.title);
            }
        }

        return wordList;
    }

    private void setView(@NonNull ViewHolder holder, List<String> wordList, int position){
        // Index 1 of a task row holds a delay word only when the first command has a delay.
        boolean firstCommandDelayed = false;
        if (mShowType == ShowType.TASK) {
            // Only the first command is checked: the loop breaks at once, and an empty command
            // list leaves the flag false.
            for (MissionTask.TaskCommand taskCommand : mTaskBeanList.get(position).commands) {
                firstCommandDelayed = taskCommand.delay != 0;
                break;
            }
        }
        final boolean timerAtFirst = firstCommandDelayed;
        // The sub adapter reports TIMER for index 1 of any list with three or more words. For task
        // rows that becomes NORMAL unless the first command is delayed; condition rows pass the
        // type through unchanged. position is captured at bind time.
        NewMissionSubAdapter subAdapter = new NewMissionSubAdapter(mContext, wordList, itemType -> {
            if (mOnMissionClickListener != null){
                mOnMissionClickListener.onSubItemClick(position,
                        mShowType == ShowType.TASK && itemType == ItemClickType.TIMER && !timerAtFirst
                                ? ItemClickType.NORMAL : itemType);
            }
        });
        AutoLineChangeLayoutManager autoLineChangeLayoutManager = new AutoLineChangeLayoutManager();
        holder.rvSubItem.setLayoutManager(autoLineChangeLayoutManager);
        holder.rvSubItem.setAdapter(subAdapter);

        // Only made visible here; when mDelayBtnShow is false the button's visibility is not
        // touched.
        if (mDelayBtnShow){
            holder.tvDelay.setVisibility(View.VISIBLE);
        }
        holder.tvDelay.setOnClickListener(view -> {
            if (mOnMissionClickListener != null){
                mOnMissionClickListener.onDelayClick(position);
            }
        });

        // Only hidden here; when mDeleteBtnShow is true the icon's visibility is not touched.
        if (!mDeleteBtnShow){
            holder.ivDelete.setVisibility(View.GONE);
        }
        holder.ivDelete.setOnClickListener(view -> {
            if (mOnMissionClickListener != null){
                mOnMissionClickListener.onDeleteClick(position);
            }
        });
    }

    /**
     * Holds the nested word list and the two row buttons found in adapter_item_new_mission.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView rvSubItem;
        public TextView tvDelay;
        public ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rvSubItem = itemView.findViewById(R.id.rv_new_mission);

            tvDelay = itemView.findViewById(R.id.tv_new_mission_delay);
            ivDelete = itemView.findViewById(R.id.iv_new_mission_delete);
        }
    }

    /**
     * Lays out one row's words with one TextView each, keeping the list it is given, and reports
     * chip taps through OnSubItemClickListener as TIMER or NORMAL.
     */
    public static class NewMissionSubAdapter extends RecyclerView.Adapter<NewMissionSubAdapter.SubViewHolder>{
        private final Context mSubContext;
        private final List<String> mWordList;
        private final OnSubItemClickListener mOnSubClickListener;

        /**
         * Click callback of the sub items.
         */
        public interface OnSubItemClickListener{
            /**
             * Called with the kind of sub item clicked.
             * @param itemType Type in sub item.
             */
            void onItemTypeClick(ItemClickType itemType);
        }

        public NewMissionSubAdapter(Context context, List<String> wordList, OnSubItemClickListener onSubClickListener){
            mSubContext = context;
            mWordList = wordList;
            mOnSubClickListener = onSubClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull SubViewHolder holder, int position) {
            // Each word is first passed to TextColorUtil.matcherOneSearchText with the gray color
            // and the no-device string, before its size and background are chosen.
            TextColorUtil.matcherOneSearchText(holder.tvSubItem, mSubContext.getColor(R.color.color_999999), null, mWordList.get(position), mSubContext.getString(R.string.global_no_device));
            if (mWordList.size() == 0){
                return;
            }
            // A first word equal to the when word marks condition row 0. In a two-word row index 1
            // is a chip; longer rows keep index 1 plain and make index 2 and later chips. Example:
            // When, device, temp 25 shows only temp 25 as a chip.
            if (mWordList.get(0).equals(mSubContext.getString(R.string.global_when))){
                if ((mWordList.size() == 2 && position > 0) || position > 1){
                    // Chip style is 14sp, pixel padding and a rounded gray background. Every
                    // branch sets all three because recycled holders keep their last style.
                    holder.tvSubItem.setTextSize(14);
                    holder.tvSubItem.setPadding(20, 4, 20, 4);
                    holder.tvSubItem.setBackground(ContextCompat.getDrawable(mSubContext, R.drawable.shape_f2f2f2_rectangle_radius14));
                    holder.tvSubItem.setOnClickListener(view -> {
                        if (mOnSubClickListener != null){
                            mOnSubClickListener.onItemTypeClick(ItemClickType.NORMAL);
                        }
                    });
                } else {
                    holder.tvSubItem.setTextSize(16);
                    holder.tvSubItem.setPadding(0, 1, 0, 1);
                    holder.tvSubItem.setBackgroundColor(mSubContext.getColor(R.color.transparent));
                }
            } else {
                // Other rows keep index 0, the device name, plain and make each later word a chip.
                if (position > 0) {
                    holder.tvSubItem.setTextSize(14);
                    holder.tvSubItem.setPadding(20, 4, 20, 4);
                    holder.tvSubItem.setBackground(ContextCompat.getDrawable(mSubContext, R.drawable.shape_f2f2f2_rectangle_radius14));
                    holder.tvSubItem.setOnClickListener(view -> {
                        if (mOnSubClickListener != null) {
                            // Index 1 of a list with three or more words is reported as TIMER;
                            // NewMissionAdapter.setView narrows this for tasks.
                            if (mWordList.size() >= 3 && position == 1) {
                                mOnSubClickListener.onItemTypeClick(ItemClickType.TIMER);
                            } else {
                                mOnSubClickListener.onItemTypeClick(ItemClickType.NORMAL);
                            }
                        }
                    });
                } else {
                    holder.tvSubItem.setTextSize(16);
                    holder.tvSubItem.setPadding(0, 1, 0, 1);
                    holder.tvSubItem.setBackgroundColor(mSubContext.getColor(R.color.transparent));
                }
            }
        }

        @NonNull
        @Override
        public SubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mSubContext).inflate(R.layout.adapter_item_new_mission_sub, parent, false);
            return new SubViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mWordList.size();
        }

        public static class SubViewHolder extends RecyclerView.ViewHolder
        {
            TextView tvSubItem;

            public SubViewHolder(@NonNull View itemView) {
                super(itemView);

                tvSubItem = itemView.findViewById(R.id.tv_new_mission_sub);
            }
        }
    }
}
