/*
 * Builds a drop-down selector from a title text view and a popup window holding a list. Tapping
 * the title toggles the popup. Choosing a row puts its text in the title, closes the popup and
 * reports the value and position to the OnItemSelectListener. While the popup is open through
 * showPopup, the host activity's window is dimmed to half alpha. Every dismissal restores full
 * alpha and switches the title arrow back to its down icon. setActivity and setShowAsPup must be
 * called before showing, and setData before rows can be chosen.
 */
package com.bravavik.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.OnItemClickListener;

import com.bravavik.common.R;
import com.bravavik.common.adapter.PopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 自定义Spinner
 */
public class SmartSpinner extends LinearLayout implements View.OnClickListener,
		OnItemClickListener {

	private static final String TAG = "SmartSpinner";
	private TextView tvTitle;
	private PopupWindow mPopupWindow;
	private RecyclerView mRecyclerView;
	private List<String> datas;
	private PopupAdapter mPopupAdapter;
	private OnItemSelectListener listener;
	private Activity mActivity;
	private View mAnchor;


	public SmartSpinner(Context context) {
		this(context, null);
	}

	public SmartSpinner(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SmartSpinner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.smart_spinner, this, true);
		tvTitle = findViewById(R.id.tv_title);
		tvTitle.setOnClickListener(this);
		View view = LayoutInflater.from(context).inflate(R.layout.smart_spinner_popup, null, false);
		mPopupWindow = new PopupWindow(context);
		mPopupWindow.setContentView(view);
		mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOutsideTouchable(true);
		//设置可以获取焦点
		mPopupWindow.setFocusable(true);
		// This second width call replaces the WRAP_CONTENT set above, so the popup spans the full
		// width.
		mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 消失
		mPopupWindow.setOnDismissListener(() -> {
			// 背景变回来
			setBackgroundAlpha(1.0f);
			// The listener runs on every dismissal, including outside touches and the back key.
			// Its call to dismissPopup finds the window no longer showing, so that call only
			// resets the arrow and does not dismiss again.
			dismissPopup();
		});

		mRecyclerView = view.findViewById(R.id.recycle_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mPopupAdapter = new PopupAdapter(context);
		mPopupAdapter.setOnItemClick(this);
		mRecyclerView.setAdapter(mPopupAdapter);
		// datas holds the same items as the adapter, so a clicked position can be mapped back to
		// its string.
		datas = new ArrayList<>();
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	private void setBackgroundAlpha(float bgAlpha) {
		// mActivity is read here, so setActivity must come before any show or dismissal.
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		mActivity.getWindow().setAttributes(lp);
	}

	public void dismissPopup(){
		Drawable rightDrawable = ContextCompat.getDrawable(mActivity, R.drawable.calendar_icon_down);
		if (rightDrawable != null){
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
			tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
		}
		if (mPopupWindow.isShowing()){
			mPopupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_title:
				if (mPopupWindow.isShowing()) {
					dismissPopup();
				} else {
					showPopup();
				}
				break;
		}
	}

	@Override
	public void onItemClick(View v, int position) {
		// The position indexes datas, which setData fills with the same items, in the same order,
		// that it gives the adapter.
		tvTitle.setText(datas.get(position));
		dismissPopup();
		if (null != listener) {
			listener.onItemClick(datas.get(position), position);
		}
	}

	@Override
	public void onItemLongClick(View v, int position) {

	}

	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	/**
	 * The list must not be empty, because its first entry becomes the title. Items replace what the
	 * adapter already holds.
	 */
	public void setData(List<String> list) {
		datas.clear();
		datas.addAll(list);
		tvTitle.setText(datas.get(0));
		mPopupAdapter.replaceAll(datas);
	}

	public void setListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public void setShowAsPup(View anchor) {
		mAnchor = anchor;
	}

	public void show(){
		// Unlike showPopup, this places the popup at the top of the anchor's window and leaves the
		// background undimmed; a later dismissal still sets alpha to 1.0.
		mPopupWindow.showAtLocation(mAnchor, Gravity.TOP, 0, 0);
		Drawable rightDrawable = ContextCompat.getDrawable(mActivity, R.drawable.calendar_icon_up);
		// If the up icon cannot be loaded, the popup stays shown and the title keeps its previous
		// icon; showPopup behaves the same way.
		if (rightDrawable == null) {
			return;
		}
		//Drawble内在的宽高属性跟设置的宽高无关，所以如果想改宽高，需要对它进行setBounds,否则显示出来的图片大小跟原来一样
		rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		//设置Drawable到文本右边
		tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
	}

	public void showPopup() {
		// Dimming comes before showing, and the dismiss listener undoes it, so the two stay
		// paired.
		setBackgroundAlpha(0.5f);
		mPopupWindow.showAsDropDown(mAnchor);
		Drawable rightDrawable = ContextCompat.getDrawable(mActivity, R.drawable.calendar_icon_up);
		if (rightDrawable == null) {
			return;
		}
		//Drawable内在的宽高属性跟设置的宽高无关，所以如果想改宽高，需要对它进行setBounds,否则显示出来的图片大小跟原来一样
		rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
		//设置Drawable到文本右边
		tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
	}

	public interface OnItemSelectListener{
		void onItemClick(String value, int position);
	}
}
