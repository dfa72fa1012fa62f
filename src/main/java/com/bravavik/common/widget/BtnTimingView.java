package com.bravavik.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norbenia.projectframe.adapter.ViewHolder;
import com.bravavik.common.R;
import com.bravavik.common.utils.TimeFormatUtils;

/**
 * 按钮控件,主要是在按钮的前面和后面都添加上文本
 */
public class BtnTimingView extends RelativeLayout {

    private static final String TAG = "BtnTimingView";

    private final int mUnitMillis = 1000;

    private final ViewHolder viewHolder;
    private long mTotalMillis;
    private CountDownTimer timer;

    public BtnTimingView(Context context) {
        this(context,null);
    }

    public BtnTimingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BtnTimingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewHolder = ViewHolder.get(context, R.layout.btn_check_timing, this);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs){
        // The icon is the right image; the time is hidden unless bct_timing_show is set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.btn_check_timing);

        init(context,
                a.getString(R.styleable.btn_check_timing_bct_name),
                a.getDrawable(R.styleable.btn_check_timing_bct_icon),
                a.getBoolean(R.styleable.btn_check_timing_bct_timing_show, false)
        );
        a.recycle();
    }

    /**
     * 初始化数据
     * @param context 上下文
     * @param name 功能名字
     * @param drawable 右边按钮图片
     * @param showTime 时间默认是否显示
     */
    private void init(Context context, String name, Drawable drawable, boolean showTime){
        viewHolder.setText(R.id.tv_name, name);
        viewHolder.setVisible(R.id.tv_timing, showTime);

        setRightDrawable(R.id.check_image, drawable);
    }

    /**
     * 设置按钮drawable 右边
     * @param resId 设置view
     * @param drawable 资源
     */
    public void setRightDrawable(int resId, Drawable drawable){
        TextView textView = viewHolder.getView(resId);
        if (drawable!= null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        //设置button 的图片
        textView.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * 是否选中
     * @return true 选中;false 未选中
     */
    public boolean isCheck(){
        return ((CheckBox)viewHolder.getView(R.id.check_image)).isChecked();
    }

    /**
     * 设置选中状态
     * @param checked true 选中 ;false 未选中
     */
    public void setCheck(boolean checked){
        ((CheckBox)viewHolder.getView(R.id.check_image)).setChecked(checked);
    }

    /**
     * 开始定时
     * @param msecond 定时时长（秒）
     */
    public void startTimer(long msecond) {
        setCheck(true);
        // Input is in seconds; 90 becomes 90000 ms with a 1000 ms tick.
        mTotalMillis = msecond * mUnitMillis;
        viewHolder.setVisible(R.id.tv_timing, true);
        // Each call cancels any previous timer before building a new one, so only the latest is
        // running and reachable from closeTimer.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(mTotalMillis, mUnitMillis) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 89999 ms remaining shows 89 seconds.
                int value = (int) (millisUntilFinished / mUnitMillis);
                viewHolder.setText(R.id.tv_timing, TimeFormatUtils.formatSeconds(value));
            }

            @Override
            public void onFinish() {
                // Finishing resets to the same state as closeTimer: unchecked, time hidden, total
                // zero.
                mTotalMillis = 0;
                setCheck(false);
                viewHolder.setVisible(R.id.tv_timing, false);
            }

        };
        timer.start();
    }

    /**
     * 关闭定时器
     */
    public void closeTimer(){
        // Does nothing until startTimer has run once; after that it can be called repeatedly.
        if (timer != null) {
            timer.cancel();
            mTotalMillis = 0;
            setCheck(false);
            viewHolder.setVisible(R.id.tv_timing, false);
        }
    }

    /**
     * 获取定时时间
     * @return 返回总共的定时时间（ms）
     */
    public long getTotalMillis() {
        // Holds the full started duration, not the time left; zero when idle.
        return mTotalMillis;
    }



}
