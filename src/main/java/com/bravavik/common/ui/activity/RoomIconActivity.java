/*
 * Shows the available room icons in a four-column grid for the user to pick from. loadData fetches
 * them with getGroupIcons and hands them to the adapter. Tapping an icon returns its pic URL as
 * "icon_url" with RESULT_OK and closes the screen, which is what RoomEditActivity reads in
 * onActivityResult. The back button closes without setting a result, so the caller keeps its
 * current icon.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RoomIconAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.CommonNavBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * 房间图标列表页
 */
public class RoomIconActivity extends BaseActivity {
	private static final String TAG = RoomIconActivity.class.getSimpleName();
	private CommonNavBar navBar;
	private RecyclerView mRecyclerView;
	private RoomIconAdapter adapter;

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		loadData();
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		navBar = viewUtils.getView(R.id.CommonNavBar);
		// The right button text is empty, so only the back icon and title are shown.
		navBar.setWhiteIcon(R.drawable.select_btn_nav_back, "", getString(R.string.global_icon));
		navBar.setOnNavBarClick(type -> {
			if(type == CommonNavBar.NavBarButton.LEFT_FIRST){
				finish();
			}
		});
		//初始化列表
		initRv();
	}

	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected int setContentById() {
		return R.layout.activity_room_icon;
	}

	private void initRv() {
		mRecyclerView = viewUtils.getView(R.id.recycle_view);
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		adapter = new RoomIconAdapter(this);
		mRecyclerView.setAdapter(adapter);
		adapter.setListener((view, data, position) -> {
			Intent intent = new Intent();
			// The "icon_url" key must match the key RoomEditActivity reads.
			intent.putExtra("icon_url", ResultUtils.getStringFromResult(data, "pic"));
			setResult(RESULT_OK, intent);
			finish();
		});
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		showLoading();
		ApiClient.getInstance().getGroupIcons(TAG, entity -> {
			ApiClient.getInstance().notifyResult(entity, type -> {
				// Loading is hidden inside the result callback, whether the call succeeded or
				// failed.
				hideLoading();
				if(type == Cfg.OperationResultType.SUCCESS){
					ArrayList<Map<String, Object>> iconList = ResultUtils.getListFromResult(entity.getResultMap(), "data");
					// The adapter's rows are replaced with the fetched icon list.
					adapter.setNewData(iconList);
				} else{
					toast(type.getMessage());
				}
			});
		});
	}

}
