/*
 * Adds a new room or edits an existing room of a home, with a name, an icon and a chosen set of
 * devices. initView reads the launching intent and wires the nav bar, the icon row and the name
 * field. initData then fills the form from the passed item and calls initRv, so it relies on the
 * views and item that initView set. Saving in add mode first creates the room with addGroup and
 * then calls editRoom with the returned id, so the device selection always goes out through
 * updateGroup. The icon is picked in RoomIconActivity and comes back through onActivityResult.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import request.ListRequestParam;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.recyclerview.MultiItemTypeSupport;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.adapter.RoomEditAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.DialogHelper;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EmptyLayout;
import com.bravavik.common.widget.universallist.view.UniversalRVWithPullToRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 家居房间编辑类
 */
public class RoomEditActivity extends BaseActivity {
	private static final String TAG = RoomEditActivity.class.getSimpleName();
	/**
	 * Request code for opening RoomIconActivity; onActivityResult only acts on results that carry
	 * this code.
	 */
	private static final int SEL_ICON = 1;

	private EditText etRoomName;
	private UniversalRVWithPullToRefresh mRecyclerView;
	private CommonNavBar navBar;
	private RoomEditAdapter adapter;
	private int homeId;	//家居ID
	private int actionType;	//0添加、其他为编辑
	private boolean isHome;	//判断是普通家居效果列表还是普通设备列表
	/**
	 * Null when the intent has no ITEM extra. Its group_id decides which devices start selected
	 * and which room is updated or deleted.
	 */
	private Map<String, Object> item;	//选择列表项
	private String iconUrl;	//图标地址
	private String roomName = "";	//房间名
	/**
	 * Moves up or down with each list click and never drops below zero.
	 */
	private int selectDeviceCount; //设备添加数量
	private ListRequestParam requestParam;

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// An item means an existing room is being edited, so the form starts with its stored
		// values.
		if(null != item) {
			etRoomName.setText(ResultUtils.getStringFromResult(item, "group_name"));
			String deviceCount = ResultUtils.getStringFromResult(item, "group_device_cnt");
			// Throws NumberFormatException if the stored count is not a whole number.
			selectDeviceCount = Integer.parseInt(deviceCount);
			//显示房间编辑设备数量
			viewUtils.setText(R.id.tv_sel_device, getString(R.string.family_selected_device_num, deviceCount));
			if(!TextUtils.isEmpty(ResultUtils.getStringFromResult(item, "pic"))) {
				//显示房间编辑的图标图片
				iconUrl = ResultUtils.getStringFromResult(item, "pic");
				viewUtils.setVisible(R.id.tv_hint, false);
				ImageLoader.loadTransparentImage((ImageView) viewUtils.getView(R.id.iv_icon_image), iconUrl);
			}else{
				viewUtils.setVisible(R.id.tv_hint, true);
			}
		}else {
			selectDeviceCount = 0;
		}
		// Runs last because the list request URL is built from item's group_id.
		initRv();
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		homeId = getIntent().getIntExtra("home_id", 0);
		actionType = getIntent().getIntExtra("ACTION_TYPE", 0);
		isHome = getIntent().getBooleanExtra("is_home", false);
		// Unchecked cast of the serialized map; it stays null when no ITEM was passed.
		item = (Map<String, Object>) getIntent().getSerializableExtra("ITEM");
		navBar = viewUtils.getView(R.id.CommonNavBar);
		//右上角添加或编辑按钮
		setNavBarCanSave(false);
		//右上角添加或编辑房间
		navBar.setOnNavBarClick(type -> {
			if(type == CommonNavBar.NavBarButton.LEFT_FIRST){
				// Leaving with the back button also reports RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}else if(type == CommonNavBar.NavBarButton.RIGHT_TEXT){
				//添加房间
				if(actionType == 0) {
					addRoom();
				}else {
					// Edit mode updates the room under its existing group_id.
					editRoom(ResultUtils.getStringFromResult(item, "group_id"));
				}
			}
		});
		//修改默认选择的图标图片
		viewUtils.setOnClickListener(R.id.rl_icon, this);
		//显示房间编辑设备数量
		viewUtils.setText(R.id.tv_sel_device, getString(R.string.family_selected_device_num, "0"));
		//是否显示删除房间
		viewUtils.setVisible(R.id.tv_device_delete, actionType != 0);
		//删除房间
		viewUtils.setOnClickListener(R.id.tv_device_delete, this);
		etRoomName = viewUtils.getView(R.id.et_room_name);
		etRoomName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// roomName mirrors the field, and addRoom and editRoom read this copy rather than
				// the EditText.
				roomName = s.toString();
				if(roomName.length() == 0){
					//未输入房间名称，添加标签不可编辑
					setNavBarCanSave(false);
				}else {
					// A non-empty name without an icon leaves the button state as it is; only an
					// empty name disables it here.
					if(!TextUtils.isEmpty(iconUrl)) {
						//已输入房间名称并且图标图片不为空，添加标签可编辑
						setNavBarCanSave(true);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_icon){
			// The chosen icon comes back in onActivityResult under SEL_ICON.
			startActivityForResult(new Intent(this, RoomIconActivity.class), SEL_ICON);
		}else if(v.getId() == R.id.tv_device_delete) {
			DialogHelper.getInstance().showTwoButtonDialog(this, null, getString(R.string.family_delete_room_tip), getString(R.string.global_cancel), getString(R.string.global_confirm), type -> {
				if(type == DialogHelper.DialogButton.RIGHT){
					delRoom();
				}
			});
		}
	}

	/**
	 * 设置导航条右边按钮是否可编辑
	 */
	private void setNavBarCanSave(boolean isCanSave){
		// Both branches pass the same label and title; only the enabled flag and the text colour
		// (black or grey) differ.
		if(isCanSave) {
			navBar.setWhiteIconEnableType(R.drawable.select_btn_nav_back, getString(R.string.global_save)
					, getString(actionType != 0 ? R.string.family_edit_room : R.string.family_add_room)
					, true
					, getColor(R.color.color_000000));
		}else {
			navBar.setWhiteIconEnableType(R.drawable.select_btn_nav_back, getString(R.string.global_save)
					, getString(actionType != 0 ? R.string.family_edit_room : R.string.family_add_room)
					, false
					, getColor(R.color.color_999999));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, such as leaving RoomIconActivity with its back button, keeps the
		// current icon.
		if(resultCode != RESULT_OK){
			return;
		}
		//选择图标
		if(requestCode == SEL_ICON) {
			if(null != data) {
				iconUrl = data.getStringExtra("icon_url");
				viewUtils.setVisible(R.id.tv_hint, false);
				ImageLoader.loadTransparentImage((ImageView) viewUtils.getView(R.id.iv_icon_image), iconUrl);
				// Saving is enabled only when a name has already been typed.
				if(roomName.length() > 0){
					//已有输入的房间名称，并且添加图标图片后，添加标签可编辑
					setNavBarCanSave(true);
				}
			}else {
				viewUtils.setVisible(R.id.tv_hint, true);
			}
		}
	}

	@Override
	protected int setContentById() {
		return R.layout.activity_room_edit;
	}

	/**
	 * 初始化列表
	 */
	private void initRv() {
		mRecyclerView = viewUtils.getView(R.id.recycle_view);
		mRecyclerView.setISFirstDeal(false);
		mRecyclerView.isCustomData(true);
		adapter = new RoomEditAdapter(this, new MultiItemTypeSupport<Map<String, Object>>() {
			@Override
			public int getItemViewType(int position, Map<String, Object> data) {
				// mIsHead is "1" for a home header row and "2" for a device row; this value picks
				// the layout below.
				return ResultUtils.getIntFromResult(data, "mIsHead");
			}

			@Override
			public int getLayoutId(int itemType) {
				return 1 == itemType ? R.layout.rv_home_edit_room_item : R.layout.rv_room_edit_item_view;
			}

			@Override
			public int getViewTypeCount() {
				return 2;
			}
		});
		adapter.setListener(new RoomEditAdapter.RoomEditListener() {
			@Override
			public void onItemSelected(View view, Map<String, Object> data, int position) {
				// Any selection enables saving even with no name or icon; addRoom and editRoom
				// still check both before sending.
				setNavBarCanSave(true);
			}

			@Override
			public void onItemClick(View view, Map<String, Object> data, int position) {
				setNavBarCanSave(true);

				//单击列表
				if(ResultUtils.getBooleanFromResult(data, "is_selected")) {
					selectDeviceCount++;
				}else {
					if(selectDeviceCount == 0) {
						selectDeviceCount = 0;
					}else {
						selectDeviceCount--;
					}
				}
				viewUtils.setText(R.id.tv_sel_device, getString(R.string.family_selected_device_num, selectDeviceCount + ""));
			}
		});
		requestParam = new ListRequestParam();
		// isHome picks which device list endpoint is queried.
		requestParam.setApiUrl(isHome ? ApiClient.getInstance().deviceHomeUrl : ApiClient.getInstance().deviceGroupUrl);
		// In add mode there is no room yet, so an empty group id is passed.
		requestParam.setUrl(ApiClient.getInstance().getRoomDeviceListUrl(null == item ? "" : ResultUtils.getStringFromResult(item, "group_id")));
		requestParam.setEmptyType(EmptyLayout.EmptyType.NO_SCENE_DATA);
		requestParam.setDataKey("data");
		requestParam.setTag(TAG);
		//不做本地缓存
		requestParam.setCacheEnabled(false);
		requestParam.setCallback(entity -> {
			hideLoading();
			ApiClient.getInstance().notifyResult(entity, type -> {
				if(type == Cfg.OperationResultType.SUCCESS){
					ArrayList<Map<String, Object>> data = ResultUtils.getListFromResult(entity.getResultMap(), "data");
					//单品选择列表
					if(!isHome){
						for (Map<String, Object> map: data) {
							map.put("mIsHead", "2");
							// A device starts selected only when its group_id equals the edited
							// room's; in add mode nothing is selected.
							map.put("is_selected", null != item && ResultUtils.getIntFromResult(item, "group_id") == ResultUtils.getIntFromResult(map, "group_id"));
						}
						// A non-empty first page replaces the rows, and any other page is
						// appended. An empty first page goes to addAll with nothing to add.
						if ("1".equals(requestParam.getPage()) && !data.isEmpty()) {
							adapter.replaceAll(data);
						} else {
							adapter.addAll(data);
						}
					}else {
						//家居效果选择列表
						ArrayList<Map<String, Object>> list = new ArrayList<>();
						for (int i = 0; i < data.size(); i++) {
							Map<String, Object> map = data.get(i);
							map.put("mIsHead", "2");
							map.put("is_selected", null != item && ResultUtils.getIntFromResult(item, "group_id") == ResultUtils.getIntFromResult(map, "group_id"));
							// Device rows are grouped under a header row for each run of equal
							// home_name. For example, page one with homes A, A, B gives header A,
							// A, A, header B, B. On later pages the first row is compared with the
							// last row already in the adapter.
							if(1 == mRecyclerView.getPage() && i == 0) {
								// The first page starts from an empty adapter before its rows are
								// built.
								adapter.clear();
								Map<String, Object> topMsg = new HashMap<>();
								topMsg.put("home_name", map.get("home_name"));
								topMsg.put("mIsHead", "1");
								list.add(topMsg);
							}else if (i == 0) {
								// On later pages the previous row is the last row already shown,
								// so a home whose rows continue from the last page gets no second
								// header.
								Map<String, Object> deviceMsgOld = adapter.getAllData().get(adapter.getAllData().size() - 1);
								String nameGroupOld = ResultUtils.getStringFromResult(map, "home_name");
								String nameGetOld = ResultUtils.getStringFromResult(deviceMsgOld, "home_name");
								if(!nameGroupOld.equals(nameGetOld)) {
									Map<String, Object> topMsg = new HashMap<>();
									topMsg.put("home_name", nameGroupOld);
									topMsg.put("mIsHead", "1");
									list.add(topMsg);
								}
							}else {
								String nameGroup = ResultUtils.getStringFromResult(map, "home_name");
								String nameGet = ResultUtils.getStringFromResult(data.get(i - 1), "home_name");
								if(!nameGroup.equals(nameGet)) {
									Map<String, Object> topMsg = new HashMap<>();
									topMsg.put("home_name", nameGroup);
									topMsg.put("mIsHead", "1");
									list.add(topMsg);
								}
							}
							list.add(map);
						}
						if ("1".equals(requestParam.getPage()) && !data.isEmpty()) {
							adapter.replaceAll(list);
						} else {
							adapter.addAll(list);
						}
					}

				}else{
					// Any failed load shows the server message as a toast.
					toast(type.getMessage());
				}
			});
		});
		showLoading();
		mRecyclerView.loadData(requestParam, adapter);
	}

	/**
	 * 添加房间
	 */
	private void addRoom() {
		if(TextUtils.isEmpty(roomName))
		{
			toast(getString(R.string.family_hint_input_room_name));
			return;
		}
		if(TextUtils.isEmpty(iconUrl))
		{
			toast(getString(R.string.family_hint_choose_room_icon));
			return;
		}
		// The new room id returned here is passed to editRoom, which sends the name, icon and
		// device lists in a second request.
		ApiClient.getInstance().addGroup(TAG, String.valueOf(homeId), roomName, iconUrl, entity -> {
			ApiClient.getInstance().notifyResult(entity, type -> {
				switch (type) {
					case SUCCESS:
						String id = ResultUtils.getStringFromResult(entity.getResultMap(), "id");
						editRoom(id);
						break;
					case FAIL:
						ToastUtils.getInstance().showOneToast(type.getMessage());
						break;
					default:
						break;
				}
			});
		});
	}

	/**
	 * 编辑房间
	 */
	private void editRoom(String id) {
		// Checked again because editRoom is reached both from the nav bar and from addRoom.
		if(TextUtils.isEmpty(roomName))
		{
			toast(getString(R.string.family_hint_add_room_name));
			return;
		}
		if(TextUtils.isEmpty(iconUrl))
		{
			toast(getString(R.string.family_hint_choose_room_icon));
			return;
		}

		//删除列表
		List<String> deviceIdList = new ArrayList<>();
		//添加列表
		List<String> deviceIdListAdd = new ArrayList<>();
		List<Map<String, Object>> allDataList = adapter.getAllData();
		if (null != allDataList && !allDataList.isEmpty()) {
			for (Map<String, Object> map: allDataList) {
				//获取设备删除列表
				if("2".equals(ResultUtils.getStringFromResult(map, "mIsHead")) && !ResultUtils.getBooleanFromResult(map, "is_selected") && id.equals(ResultUtils.getStringFromResult(map, "group_id"))) {
					deviceIdList.add(ResultUtils.getStringFromResult(map, "device_id"));
				}
			}


			for (Map<String, Object> map: allDataList) {
				//获取设备添加列表
				if("2".equals(ResultUtils.getStringFromResult(map, "mIsHead")) && ResultUtils.getBooleanFromResult(map, "is_selected")) {
					deviceIdListAdd.add(ResultUtils.getStringFromResult(map, "device_id"));
				}
			}
		}

		showLoading();
		// Both lists go to the server in one update, together with the name and icon.
		ApiClient.getInstance().updateGroup(TAG, String.valueOf(homeId), id, roomName, iconUrl, deviceIdListAdd, deviceIdList, entity -> {
			hideLoading();
			ApiClient.getInstance().notifyResult(entity, type -> {
				if(type == Cfg.OperationResultType.SUCCESS){
					setResult(RESULT_OK);
					finish();
				}else{
					LogAppUtils.info(type.getMessage());
					toast(type.getMessage());
				}
			});
		});
	}


	/**
	 * 删除房间
	 */
	private void delRoom() {
		//删除群组id
		String groupId = ResultUtils.getStringFromResult(item, "group_id");
		showLoading();
		// Reachable only in edit mode, because the delete button is hidden when actionType is 0.
		ApiClient.getInstance().deleteGroup(TAG, groupId, (entity) -> {
			hideLoading();
			ApiClient.getInstance().notifyResult(entity, type -> {
				if(type == Cfg.OperationResultType.SUCCESS){
					setResult(RESULT_OK);
					finish();
				}else {
					// A failed delete is only logged; the screen stays open with no toast.
					LogAppUtils.info(type.getMessage());
				}
			});
		});
	}
}
