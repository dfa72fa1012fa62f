/*
 * Lists time zones as a city name and zone text, with a check mark on the row whose "selected" is
 * "1". Tapping a row sends that row's English "city" value to the server as the camera's city. On
 * success, only that row is marked selected, the city goes back to the calling activity as
 * "zoneName" with RESULT_OK, and the activity finishes. On failure, only a toast is shown.
 */
package com.bravavik.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.adapter.ViewHolder;
import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.utils.LanguageUtil;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.ui.activity.TimeZoneActivity;
import com.bravavik.common.utils.DialogHelper;

import java.util.Map;

public class TimeZoneAdapter extends BaseUniversalAdapter<Map<String, Object>> {

    private final String TAG = TimeZoneActivity.class.getSimpleName();

    private final Context context;

    private final CameraDevice2 mCamera;

    /**
     * Fixed at construction: English shows the "city" key, any other language shows "city_cn".
     */
    private final boolean isEng;

    public TimeZoneAdapter(Activity context, CameraDevice2 mCamera) {

        super(context, R.layout.adapter_time_zone);
        this.context = context;
        this.mCamera = mCamera;
        isEng = LanguageUtil.getInstance().getCurrentAppLanguage() == LanguageUtil.LANGUAGE_APP.ENGLISH;
    }

    private void chooseZone(Map<String, Object> data, int position) {
        DialogHelper.getInstance().showLoadingDialog((Activity) context);
        String city = ResultUtils.getStringFromResult(data, "city");
        // The request uses the camera id and pact version from the CameraDevice2 passed to the
        // constructor.
        ApiClient.getInstance().setDeviceCity(TAG, mCamera.getCameraId(), city, mCamera.getPactVersion(), entity -> {
            ApiClient.getInstance().notifyResult(entity, type-> {
                DialogHelper.getInstance().dismissDialog();
                if (type == Cfg.OperationResultType.SUCCESS){
                    // Every row is cleared before the tapped one is set, so after a success
                    // exactly one row is marked "1".
                    for (Map<String, Object> map : getAllData()) {
                        map.put("selected", "0");
                    }
                    data.put("selected", "1");
                    notifyDataSetChanged();
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                    // The result carries the "city" value whatever the display language, not the
                    // localized city_cn text.
                    Intent intent = new Intent();
                    intent.putExtra("zoneName", city);
                    ((Activity) context).setResult(Activity.RESULT_OK, intent);
                    ((Activity) context).finish();
                } else {
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                }
            });
        });
    }


    @Override
    protected void convert(ViewHolder viewHolder, final Map<String, Object> data) {
        String cityStr = ResultUtils.getStringFromResult(data, isEng ? "city": "city_cn");
        String timeZoneStr = ResultUtils.getStringFromResult(data, "time_zone");
        String selectedStr = ResultUtils.getStringFromResult(data, "selected");
        viewHolder.setText(R.id.zoneName, cityStr + "  " + timeZoneStr);
        // Only the exact string "1" shows the check mark; other rows hide it explicitly so a
        // reused view does not keep an old check.
        if ("1".equals(selectedStr)) {
            viewHolder.setVisible(R.id.chooseIv, true);
            viewHolder.setImageResource(R.id.chooseIv, R.drawable.equipment_icon_select);
        } else {
            viewHolder.setVisible(R.id.chooseIv, false);
        }

        // The click passes the same map object that is in the list, so the put in chooseZone
        // updates the listed row in place.
        viewHolder.setOnClickListener(R.id.zoneLayout, v -> chooseZone(data, viewHolder.getCurrentPosition()));
    }
}
