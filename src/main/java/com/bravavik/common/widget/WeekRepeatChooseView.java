/*
 * Shows seven day check boxes, Sunday at index 0 through Saturday at 6, and keeps their state as a
 * list of "1"/"0" strings. setWeekChoose loads the list and the boxes together. Until it has
 * loaded seven entries, presses toggle the boxes but leave the list alone and call no listener. A
 * user press writes the new state into the list and passes the day index and the list itself to
 * the OnWeekChangeListener; failedReset can flip that day back. getDayArray joins the list, while
 * getDayString reads the boxes.
 */
package com.bravavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavik.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeekRepeatChooseView extends ConstraintLayout {

    private CheckBox timerChooseWeekSun;
    private CheckBox timerChooseWeekMon;
    private CheckBox timerChooseWeekTue;
    private CheckBox timerChooseWeekWed;
    private CheckBox timerChooseWeekThu;
    private CheckBox timerChooseWeekFri;
    private CheckBox timerChooseWeekSat;

    /**
     * Empty until setWeekChoose fills it; the 7 is only an initial capacity.
     */
    private List<String> mWeekChoose = new ArrayList<>(7);

    public interface OnWeekChangeListener{
        /**
         * weeks is the view's own list, not a copy, so changes the listener makes to it alter the
         * stored state.
         */
        void onWeekChanged(int index, List<String> weeks);
    }

    private OnWeekChangeListener mListener;

    public WeekRepeatChooseView(@NonNull Context context) {
        this(context, null);
    }

    public WeekRepeatChooseView(@NonNull Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekRepeatChooseView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public WeekRepeatChooseView(@NonNull Context context,@Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor ends here, so the box fields are set before any public method runs.
        initView(context);
    }

    private void initView(Context context) {

        // With this view as root, the inflated boxes are attached to it, and findViewById below
        // looks them up among its children.
        LayoutInflater.from(context).inflate(R.layout.merge_week_repeat_choose, this);

        timerChooseWeekSun = findViewById(R.id.timerChooseWeekSun);
        timerChooseWeekMon = findViewById(R.id.timerChooseWeekMon);
        timerChooseWeekTue = findViewById(R.id.timerChooseWeekTue);
        timerChooseWeekWed = findViewById(R.id.timerChooseWeekWed);
        timerChooseWeekThu = findViewById(R.id.timerChooseWeekThu);
        timerChooseWeekFri = findViewById(R.id.timerChooseWeekFri);
        timerChooseWeekSat = findViewById(R.id.timerChooseWeekSat);

        timerChooseWeekSun.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only user presses pass. setChecked from setWeekChoose or failedReset runs this
            // listener while the box is not pressed, so those changes stop here.
            if(!buttonView.isPressed()){
                return;
            }
            // Before setWeekChoose has loaded seven entries, the press changes only the box.
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(0,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(0,mWeekChoose);
            }
        });

        // Monday through Saturday repeat the Sunday steps with indexes 1 to 6.
        timerChooseWeekMon.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()){
                return;
            }
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(1,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(1,mWeekChoose);
            }
        });

        timerChooseWeekTue.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()){
                return;
            }
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(2,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(2,mWeekChoose);
            }
        });

        timerChooseWeekWed.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()){
                return;
            }
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(3,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(3,mWeekChoose);
            }
        });

        timerChooseWeekThu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()){
                return;
            }
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(4,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(4,mWeekChoose);
            }
        });

        timerChooseWeekFri.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()){
                return;
            }
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(5,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(5,mWeekChoose);
            }
        });

        timerChooseWeekSat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(!buttonView.isPressed()){
                return;
            }
            if(mWeekChoose.size()<7){
                return;
            }
            mWeekChoose.set(6,isChecked?"1":"0");
            if(mListener!=null) {
                mListener.onWeekChanged(6,mWeekChoose);
            }
        });

    }

    public void setWeekChoose(List<String> weeks) {
        // Null, or fewer than seven entries, falls back to every day on.
        if(weeks==null || weeks.size()<7){
            List<String> doubleStr = new ArrayList<>(Arrays.asList("1", "1", "1", "1", "1", "1", "1"));
            weeks = doubleStr;
        }
        mWeekChoose.clear();
        // Entries are copied into the view's own list, so later changes to the caller's list do
        // not reach it; entries beyond the seventh are kept but not shown.
        mWeekChoose.addAll(weeks);
        // Each entry must be non-null; any value other than "1" clears its box.
        timerChooseWeekSun.setChecked(mWeekChoose.get(0).equals("1"));
        timerChooseWeekMon.setChecked(mWeekChoose.get(1).equals("1"));
        timerChooseWeekTue.setChecked(mWeekChoose.get(2).equals("1"));
        timerChooseWeekWed.setChecked(mWeekChoose.get(3).equals("1"));
        timerChooseWeekThu.setChecked(mWeekChoose.get(4).equals("1"));
        timerChooseWeekFri.setChecked(mWeekChoose.get(5).equals("1"));
        timerChooseWeekSat.setChecked(mWeekChoose.get(6).equals("1"));
    }

    /**
     * Joins the list in order, for example "1000001" for Sunday and Saturday only, and gives an
     * empty string before setWeekChoose.
     */
    public String getDayArray(){
        StringBuilder result = new StringBuilder();
        for (String day : mWeekChoose){
            result.append(day);
        }
        return result.toString();
    }

    /**
     * Reads the boxes rather than the list. Each checked day's name is followed by a space, so the
     * result ends with a space and is empty when no box is checked.
     */
    public String getDayString(Context context){
        StringBuilder result = new StringBuilder();
        if (timerChooseWeekSun.isChecked()){
            result.append(context.getString(R.string.week_sun));
            result.append(" ");
        }
        if (timerChooseWeekMon.isChecked()){
            result.append(context.getString(R.string.week_mon));
            result.append(" ");
        }
        if (timerChooseWeekTue.isChecked()){
            result.append(context.getString(R.string.week_tue));
            result.append(" ");
        }
        if (timerChooseWeekWed.isChecked()){
            result.append(context.getString(R.string.week_wed));
            result.append(" ");
        }
        if (timerChooseWeekThu.isChecked()){
            result.append(context.getString(R.string.week_thu));
            result.append(" ");
        }
        if (timerChooseWeekFri.isChecked()){
            result.append(context.getString(R.string.week_fri));
            result.append(" ");
        }
        if (timerChooseWeekSat.isChecked()){
            result.append(context.getString(R.string.week_sat));
            result.append(" ");
        }
        return result.toString();
    }

    public void setOnCheckListener(OnWeekChangeListener listener){
        mListener = listener;
    }

    /**
     * Flips the box back after a failed change. The list entry is reverted here too, because a
     * programmatic flip skips the listener.
     */
    public void failedReset(int position){
        // Positions outside 0..6 change neither the boxes nor the list.
        switch (position){
            case 0:
                timerChooseWeekSun.setChecked(!timerChooseWeekSun.isChecked());
                break;
            case 1:
                timerChooseWeekMon.setChecked(!timerChooseWeekMon.isChecked());
                break;
            case 2:
                timerChooseWeekTue.setChecked(!timerChooseWeekTue.isChecked());
                break;
            case 3:
                timerChooseWeekWed.setChecked(!timerChooseWeekWed.isChecked());
                break;
            case 4:
                timerChooseWeekThu.setChecked(!timerChooseWeekThu.isChecked());
                break;
            case 5:
                timerChooseWeekFri.setChecked(!timerChooseWeekFri.isChecked());
                break;
            case 6:
                timerChooseWeekSat.setChecked(!timerChooseWeekSat.isChecked());
                break;
            default:
                break;
        }
        // Skipped until setWeekChoose has loaded seven entries; in that case only the box flips.
        if(position>=0 && position<7 && mWeekChoose.size()>=7){
            mWeekChoose.set(position, "1".equals(mWeekChoose.get(position))?"0":"1");
        }
    }

    public List<String> getWeekChoose(){
        // Returns the live list, so a caller changing it changes what getDayArray reports without
        // updating the boxes.
        return mWeekChoose;
    }

}
