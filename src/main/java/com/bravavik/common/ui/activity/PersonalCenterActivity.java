/*
 * Shows the signed-in user's nickname, avatar and account region, and lets the user change the
 * nickname and avatar. onStart reads the nickname and avatar from the shared preferences keys
 * nickname and profile, which the update callbacks write back after each change. A new avatar goes
 * from picker to crop, then to a local preview, then an upload to storage, and finally to
 * updateProfile with the upload's returned message as the image URL. Avatar display and picking
 * happen only when AppConstants.regionType is 0.
 */
package com.bravavik.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.base.ProjectContext;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.utils.AppConstants;
import com.bravavik.common.utils.ClickUtils2;
import com.bravavik.common.utils.ImageLoader;
import com.bravavik.common.utils.ImagePickerHelper;
import com.bravavik.common.utils.StringUtils;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * @describe 我的个人中心界面
 */
public class PersonalCenterActivity extends BaseActivity {

	private ImageView mPhoto;
	private EntryView evAccountLocation;
	private EntryView evModifyNickname;
	private IosEditDialog changeNameDialog;
	private ImagePickerHelper photoPickUtils;

	public static final String TAG = PersonalCenterActivity.class.getSimpleName();

	@Override
	protected int setContentById() {
		return R.layout.activity_personal_center;
	}

	@Override
	protected void initView() {
		CommonNavBar title = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
		title.setWhiteIcon(R.drawable.select_btn_nav_back,0, getString(R.string.user_center));
		title.setOnNavBarClick(button -> {
			if (button == CommonNavBar.NavBarButton.LEFT_FIRST) {
				// Returns RESULT_OK to the caller on back.
				setResult(RESULT_OK);
				finish();
			}
		});
		mPhoto = (ImageView) viewUtils.getView(R.id.iv_photo);
		evAccountLocation = (EntryView) viewUtils.getView(R.id.ev_account_location);
		evModifyNickname = (EntryView) viewUtils.getView(R.id.ev_modify_nickname);
	}

	@Override
	protected void initData() {
		// One dialog is built once and reused for every nickname edit; its tip shows the
		// wrong-name hint.
		changeNameDialog = new IosEditDialog(StringMatchUtils.EditType.NICK_NAME, this, getString(R.string.family_nickname), null, null, getString(R.string.global_cancel),
				getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
			@Override
			public void onLeftClicked(String contentStr) {

			}

			@Override
			public void onRightClicked(String contentStr) {
				// Only the nickname argument is filled; the other fields are passed as null or -1.
				// On success the name is stored in preferences so onStart shows it next time.
				ApiClient.getInstance().updateProfile(TAG, null, contentStr, null, null, -1, -1, null, null, entity -> ApiClient.getInstance().handleResult(entity, type -> {
				if (type == Cfg.OperationResultType.SUCCESS) {
					ProjectContext.sharedPreferUtils.putString2("nickname", contentStr);
					evModifyNickname.setRightMoreText(contentStr);
				} else {
					toast(type.getMessage());
				}
			}));
			}

			@Override
			public void wrongLengthTrigger(boolean wrong) {

			}
		});
		changeNameDialog.setTip(true, getString(R.string.hint_wrong_name));
		photoPickUtils = new ImagePickerHelper(this);
		//获取账号所在地区
		getInfo();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every result to the picker helper, which calls onCropped for a finished crop.
		photoPickUtils.onActivityResult(requestCode, resultCode, data, new ImagePickerHelper.CropCallback() {
			@Override
			public void onCropped(Bitmap bitmap, String cropOutFilePath, Uri cropOutUri) {
				if (null != bitmap) {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					// The bitmap is PNG-encoded at quality 100 only for the preview; the upload
					// reads the crop file from disk.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
					byte[] bitmapByte = os.toByteArray();
					ImageLoader.loadPortrait(mPhoto, bitmapByte);
					imageUpload(cropOutFilePath, cropOutUri);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils2.isFastClick()) {
			return;
		}
		int i = v.getId();
		if (i == R.id.ev_modify_nickname) {
			// Dismissing first resets the dialog before it is shown again.
			changeNameDialog.dismiss();
			changeNameDialog.show();

		} else if (i == R.id.camera_setting) {
			// Outside region type 0 the avatar tap does nothing.
			if (AppConstants.regionType == 0) {
				photoPickUtils.show();
			}

		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the screen, so values saved by the callbacks reappear.
		evModifyNickname.setRightMoreText(ProjectContext.sharedPreferUtils.getString("nickname"));
		if (AppConstants.regionType == 0) {
			ImageLoader.loadPortrait(mPhoto, ProjectContext.sharedPreferUtils.getString("profile"));
		}
	}

	/**
	 * 上传图片
	 */
	private void imageUpload(String cropOutFilePath, Uri cropOutUri) {
		// An empty path or a missing crop file ends the upload silently.
		if (TextUtils.isEmpty(cropOutFilePath)) {
			return;
		}
		File file = new File(cropOutFilePath);
		if (!file.exists()) {
			return;
		}
		// The remote name uses only the file's name under User/headers/, so two crops with the
		// same file name map to the same path.
		CosUploader.getInstance().uploadFile("User/headers/" + file.getName(), cropOutFilePath, type -> {
			if (type == Cfg.OperationResultType.SUCCESS) {//上传成功后需要保存头像到用户属性信息
				// On success the crop file is media-scanned, then the returned message is passed
				// on as the avatar URL.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, cropOutUri));
				userHeaderChange(type.getMessage(),cropOutFilePath);
			} else if (type == Cfg.OperationResultType.FAIL) {
				ToastUtils.getInstance()
						.showOneToast(getResources().getString(R.string.global_screenshot_fail));
			}
		});
	}

	/**
	 * 更新头像属性值
	 */
	private void userHeaderChange(String imgUrl,String cropOutFilePath) {
		// The callback runs whatever the result: it toasts the message and stores the local crop
		// path as profile.
		ApiClient.getInstance().updateProfile(TAG, imgUrl, null, null, null, -1, -1, null, null, entity -> ApiClient.getInstance().handleResult(entity, type -> {
			toast(type.getMessage());
			ProjectContext.sharedPreferUtils.putString2("profile", cropOutFilePath);
			// The activity may have closed while the request ran, so the preview is redrawn only
			// if it is still open.
			if (!isFinishing() && mPhoto != null && AppConstants.regionType == 0) {
				ImageLoader.loadPortrait(mPhoto, cropOutFilePath);
			}
		}));
	}

	private void getInfo() {
		// The region keeps its layout value when the request fails or country is empty.
		ApiClient.getInstance().getUserInfo(TAG, entity -> ApiClient.getInstance().handleResult(entity, type -> {
			if (type == Cfg.OperationResultType.SUCCESS) {
				String country = ResultUtils.getStringFromResult(entity.getResultMap(), "country");
				if (!StringUtils.isEmpty(country)) {
					evAccountLocation.setRightMoreText(country);
				}
			}
		}));
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the picker's dialog once the screen stops being visible.
		photoPickUtils.dismissDialog();
	}
}
