/*
 * Lets the user edit one of three radar setups for a camera device, chosen by the page type passed
 * in the intent: the distances around the radar plus its mounting height, a door position, or a
 * bed rectangle. checkEnvData copies values from the passed map into int fields and shows them in
 * the entry rows. Tapping a row swaps the illustration, highlights that row and opens a numeric
 * dialog; checkSelEnvValue range-checks the confirmed value and stores it. Door and bed limits
 * come from the loaded left, right and front distances, not from the fixed maxima. Saving writes
 * the fields back as JSON under the same keys, and leaving with edits asks for confirmation first.
 */
package com.bravavik.common.ui.activity;

import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbenia.projectframe.Cfg;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.StringMatchUtils;
import com.bravavik.common.R;
import com.bravavik.common.bean.CameraDevice2;
import com.bravavik.common.ctrl.CommandBuilder;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.dialog.IosChoicesDialog;
import com.bravavik.common.dialog.IosEditDialog;
import com.bravavik.common.widget.CommonNavBar;
import com.bravavik.common.widget.EntryView;

import java.util.Map;

/**
 * 雷达环境设置详情
 */
public class RadarEnvDetailActivity extends BaseActivity {

    private final String TAG = RadarEnvDetailActivity.class.getSimpleName();
    /**
     * Upper limits in centimetres, used only on the environment page (page type 0) for validating
     * input and for the range shown in the dialog tip.
     */
    private final int MAX_LEFT = 200;
    private final int MAX_RIGHT = 200;
    private final int MAX_FRONT = 600;
    private final int MAX_HEIGHT = 300;

    private ImageView ivDetail;
    private EntryView evLeft, evRight, evFront, evBehind, evHeight;
    private TextView tvEnvTip;

    private CameraDevice2 camera;
    private IosEditDialog envSetDialog;
    private IosChoicesDialog leaveWarningDialog;

    /**
     * Device values passed in by the caller; checkEnvData reads from it by the same keys that
     * setRadarEnv later writes back.
     */
    private Map<String, Object> radarEnvData;

    private int pageType; // 页面类型：0-雷达环境 1-雷达门口 2-雷达床
    /**
     * The left, right and front distances are read on every page type, because the door and bed
     * pages use them as their input limits.
     */
    private int ppmLeft, ppmRight, ppmFront; // ppm（cm）左、右、前的距离
    private int ppmHeight; // ppm（cm）高度
    /**
     * doorX is signed: a negative value is a distance to the left and a positive value a distance
     * to the right. For example, -40 shows as left 40CM and right 0CM.
     */
    private int doorX, doorY; // 门的位置
    /**
     * The left-top X is edited as the left distance, right-bottom X as the right distance,
     * left-top Y as the front distance and right-bottom Y as the behind distance.
     */
    private int bedLeftTopX, bedLeftTopY, bedRightBottomX, bedRightBottomY; // 床的位置

    private Drawable selectDrawable;

    /**
     * Set by any value that passes validation; the back button checks it to decide between
     * finishing and showing leaveWarningDialog.
     */
    private boolean hasDataChange = false;


    @Override
    protected int setContentById() {
        return R.layout.activity_radar_env_detail;
    }

    @Override
    protected void initView() {
        // All three extras are read before the views are set up; page_type defaults to 0, the
        // environment page, when it is absent.
        camera = (CameraDevice2) getIntent().getSerializableExtra("intent_bean");
        pageType = getIntent().getIntExtra("page_type", 0);
        radarEnvData = (Map<String, Object>) getIntent().getSerializableExtra("data_map");

        CommonNavBar commonNavBar = (CommonNavBar) viewUtils.getView(R.id.CommonNavBar);
        commonNavBar.setWhiteIcon(R.drawable.select_btn_nav_back, getString(R.string.global_save), getString(R.string.setting_device_func_env_setting));
        // The listener refers to leaveWarningDialog, which initDialog creates at the end of
        // initView, before any tap can arrive.
        commonNavBar.setOnNavBarClick(navBarButtonEnum -> {
            if (navBarButtonEnum == CommonNavBar.NavBarButton.LEFT_FIRST) {
                if (hasDataChange) {
                    // Returns early so a repeated back tap does not call show again on a dialog
                    // that is already showing.
                    if (leaveWarningDialog.isShowing()) {
                        return;
                    }
                    leaveWarningDialog.show();
                } else {
                    finish();
                }
            } else if (navBarButtonEnum == CommonNavBar.NavBarButton.RIGHT_TEXT) {
                setRadarEnv();
            }
        });

        ivDetail = (ImageView) viewUtils.getView(R.id.iv_radar_env_detail);
        evLeft = (EntryView) viewUtils.getView(R.id.ev_radar_env_left);
        evRight = (EntryView) viewUtils.getView(R.id.ev_radar_env_right);
        evFront = (EntryView) viewUtils.getView(R.id.ev_radar_env_front);
        evBehind = (EntryView) viewUtils.getView(R.id.ev_radar_env_behind);
        evHeight = (EntryView) viewUtils.getView(R.id.ev_radar_env_height);
        tvEnvTip = (TextView) viewUtils.getView(R.id.tv_radar_env_tip);

        // Each row routes to onClick, which turns the view id into the type code used by
        // clickEntryView.
        evLeft.setOnClickListener(this);
        evRight.setOnClickListener(this);
        evFront.setOnClickListener(this);
        evBehind.setOnClickListener(this);
        evHeight.setOnClickListener(this);

        initDialog();
    }

    /**
     * 初始化窗口
     */
    private void initDialog() {
        // Only the right (confirm) button discards the edits by finishing; any other choice keeps
        // the user on the page.
        leaveWarningDialog = new IosChoicesDialog(this, null, getString(R.string.radar_env_setting_leave), getString(R.string.global_cancel), null, getString(R.string.global_confirm2), button -> {
            if (button == IosChoicesDialog.ChoiceButton.RIGHT) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Loaded here because clickEntryView applies it to the tapped row as its highlight
        // background.
        selectDrawable = ContextCompat.getDrawable(this, R.drawable.shape_ffffff_rectangle_stroke2_appcolor_radius8);
        // Fills the fields and row texts first, so that refreshPpmTipUi below sees the loaded
        // distances.
        checkEnvData();

        // The height row is made visible only on the environment page and the behind row only on
        // the bed page, matching the type codes each page accepts.
        if (pageType == 0) {
            ivDetail.setImageResource(R.drawable.pic_radar_setting_env_default);
            evHeight.setVisibility(View.VISIBLE);

            // 刷新Ppm最大的使用范围
            refreshPpmTipUi();
        } else if (pageType == 1) {
            ivDetail.setImageResource(R.drawable.pic_radar_setting_door_default);
            tvEnvTip.setText(getString(R.string.radar_env_setting_door_tip));

        } else if (pageType == 2) {
            ivDetail.setImageResource(R.drawable.pic_radar_setting_bed_default);
            evBehind.setVisibility(View.VISIBLE);
            tvEnvTip.setText(getString(R.string.radar_env_setting_tip));
        }
    }

    /***
     * 刷新Ppm最大的使用范围
     */
    private void refreshPpmTipUi() {

        // All four values at zero switches the tip to a warning text in red; any non-zero value
        // restores the normal grey tip.
        if (ppmLeft == 0 && ppmRight == 0 && ppmFront == 0 && ppmHeight == 0) {
            tvEnvTip.setText(getString(R.string.radar_env_no_ppm_tip));
            tvEnvTip.setTextColor(getColor(R.color.color_ff4848));
        } else {
            tvEnvTip.setText(getString(R.string.radar_env_setting_tip));
            tvEnvTip.setTextColor(getColor(R.color.color_999999));
        }
    }

    /**
     * 检查获取到的环境数据
     */
    private void checkEnvData() {

        // A key missing from the map yields 0, which the door and bed pages then use as a 0-0
        // limit.
        ppmLeft = ResultUtils.getIntFromResult(radarEnvData, "radar_ppm_left", 0);
        ppmRight = ResultUtils.getIntFromResult(radarEnvData, "radar_ppm_right", 0);
        ppmFront = ResultUtils.getIntFromResult(radarEnvData, "radar_ppm_front", 0);

        if (pageType == 0) {
            ppmHeight = ResultUtils.getIntFromResult(radarEnvData, "radar_mounting_height", 0);
            evLeft.setRightMoreText(ppmLeft + "CM");
            evRight.setRightMoreText(ppmRight + "CM");
            evFront.setRightMoreText(ppmFront + "CM");
            evHeight.setRightMoreText(ppmHeight + "CM");
        } else if (pageType == 1) {
            // The door is stored as an "x,y" string; when the split does not give exactly two
            // parts, doorX and doorY keep their previous values (0 on first load).
            String doorLocation = ResultUtils.getStringFromResult(radarEnvData, "radar_door_location", "0,0");
            String[] doorArr = doorLocation.split(",");
            if (doorArr.length == 2) {
                doorX = Integer.parseInt(doorArr[0]);
                doorY = Integer.parseInt(doorArr[1]);
            }

            // Only one side can be non-zero: for doorX = 30 the left row shows 0CM and the right
            // row 30CM.
            evLeft.setRightMoreText(Math.abs(Math.min(doorX, 0)) + "CM");
            evRight.setRightMoreText(Math.max(doorX, 0) + "CM");
            evFront.setRightMoreText(doorY + "CM");

        } else if (pageType == 2) {
            // The bed corners are two "x,y" strings; each corner is parsed only when it splits
            // into exactly two parts.
            String bedLeftTop = ResultUtils.getStringFromResult(radarEnvData, "radar_bed_location_above1", "0,0");
            String[] bedLeftTopArr = bedLeftTop.split(",");
            if (bedLeftTopArr.length == 2) {
                bedLeftTopX = Integer.parseInt(bedLeftTopArr[0]);
                bedLeftTopY = Integer.parseInt(bedLeftTopArr[1]);
            }

            String bedRightBottom = ResultUtils.getStringFromResult(radarEnvData, "radar_bed_location_below1", "0,0");
            String[] bedRightBottomArr = bedRightBottom.split(",");
            if (bedRightBottomArr.length == 2) {
                bedRightBottomX = Integer.parseInt(bedRightBottomArr[0]);
                bedRightBottomY = Integer.parseInt(bedRightBottomArr[1]);
            }

            evLeft.setRightMoreText(bedLeftTopX + "CM");
            evRight.setRightMoreText(bedRightBottomX + "CM");
            evFront.setRightMoreText(bedLeftTopY + "CM");
            evBehind.setRightMoreText(bedRightBottomY + "CM");
        }
    }

    /**
     * 点击EntryView事件
     *
     * @param type 0-左 1-右 2-前 3-后 4-高
     */
    private void clickEntryView(int type) {

        if (pageType == 0) {

            // Type codes that a page has no image for, such as 3 here, fall back to that page's
            // default picture.
            int ivRes = R.drawable.pic_radar_setting_env_default;
            ivRes = type == 0 ? R.drawable.pic_radar_setting_env_left
                    : type == 1 ? R.drawable.pic_radar_setting_env_right
                    : type == 2 ? R.drawable.pic_radar_setting_env_front
                    : type == 4 ? R.drawable.pic_radar_setting_env_height : ivRes;

            ivDetail.setImageResource(ivRes);

        } else if (pageType == 1) {
            int ivRes = R.drawable.pic_radar_setting_door_default;
            // For the front row the door picture is chosen by side: a negative doorX selects the
            // left-front image, and zero or a positive value the right-front one.
            ivRes = type == 0 ? R.drawable.pic_radar_setting_door_left
                    : type == 1 ? R.drawable.pic_radar_setting_door_right
                    : type == 2 ? (doorX < 0 ? R.drawable.pic_radar_setting_door_left_front : R.drawable.pic_radar_setting_door_right_front) : ivRes;
            ivDetail.setImageResource(ivRes);
        } else if (pageType == 2) {
            int ivRes = R.drawable.pic_radar_setting_bed_default;
            ivRes = type == 0 ? R.drawable.pic_radar_setting_bed_left
                    : type == 1 ? R.drawable.pic_radar_setting_bed_right
                    : type == 2 ? R.drawable.pic_radar_setting_bed_front
                    : type == 3 ? R.drawable.pic_radar_setting_bed_behind : ivRes;
            ivDetail.setImageResource(ivRes);
        }

        // Only the tapped row gets the selection background; the others are cleared. Behind and
        // height are only touched on the page types where those rows are shown.
        evLeft.setEntryViewBgDrawable(type == 0 ? selectDrawable : null);
        evRight.setEntryViewBgDrawable(type == 1 ? selectDrawable : null);
        evFront.setEntryViewBgDrawable(type == 2 ? selectDrawable : null);

        if (pageType == 0) {
            evHeight.setEntryViewBgDrawable(type == 4 ? selectDrawable : null);
        } else if (pageType == 2) {
            evBehind.setEntryViewBgDrawable(type == 3 ? selectDrawable : null);
        }

        // Opening the dialog comes last, after the picture and highlight have been updated for the
        // chosen row.
        createEnvSetDialog(type);
    }

    /**
     * 创建设置环境弹窗
     */
    private void createEnvSetDialog(int envSetType) {
        // Empty defaults remain only for a type code outside 0-4, which no caller passes.
        String title = "";
        String defaultValue = "";
        String tip = "";

        switch (envSetType) {
            case 0:
                title = getString(R.string.radar_env_set_left);
                // On the door page the left default is the left part of the signed doorX; for
                // doorX = -40 it is "40", and for doorX = 30 it is "0".
                defaultValue = pageType == 0 ? String.valueOf(ppmLeft) :
                        (pageType == 1 ? String.valueOf(Math.abs(Math.min(doorX, 0)))
                                : (pageType == 2 ? String.valueOf(bedLeftTopX) : "0"));
                // The shown range is the fixed maximum on the environment page and the loaded left
                // distance otherwise, matching the check in checkSelEnvValue.
                tip = getString(R.string.radar_env_setting_area, "0-" + (pageType == 0 ? MAX_LEFT : ppmLeft));
                break;
            case 1:
                title = getString(R.string.radar_env_set_right);
                defaultValue = pageType == 0 ? String.valueOf(ppmRight) :
                        (pageType == 1 ? String.valueOf(Math.max(doorX, 0))
                                : (pageType == 2 ? String.valueOf(bedRightBottomX) : "0"));
                tip = getString(R.string.radar_env_setting_area, "0-" + (pageType == 0 ? MAX_RIGHT : ppmRight));
                break;
            case 2:
                title = getString(R.string.radar_env_set_forward);
                defaultValue = pageType == 0 ? String.valueOf(ppmFront) :
                        (pageType == 1 ? String.valueOf(doorY)
                                : (pageType == 2 ? String.valueOf(bedLeftTopY) : "0"));
                tip = getString(R.string.radar_env_setting_area, "0-" + (pageType == 0 ? MAX_FRONT : ppmFront));
                break;
            case 3:
                title = getString(R.string.radar_env_set_back);
                defaultValue = String.valueOf(pageType == 2 ? bedRightBottomY : 0);
                // The behind value is bounded by the bed's front value (bedLeftTopY), so with
                // front 150 the tip reads 0-150.
                tip = getString(R.string.radar_env_setting_area, "0-" + bedLeftTopY);
                break;
            case 4:
                title = getString(R.string.radar_env_set_height);
                defaultValue = String.valueOf(ppmHeight);
                tip = getString(R.string.radar_env_setting_area, "0-" + MAX_HEIGHT);
                break;
        }

        // A dialog that is still open is dismissed before it is replaced, so at most one edit
        // dialog is showing.
        if (envSetDialog != null && envSetDialog.isShowing()) {
            envSetDialog.dismiss();
        }

        envSetDialog = new IosEditDialog(StringMatchUtils.EditType.NUMBER, this, title, defaultValue, tip, getString(R.string.global_cancel), getString(R.string.global_confirm2), -1, -1, new IosEditDialog.EditDialogListener() {
            @Override
            public void onRightClicked(String inputText) {
                // Only the confirm button applies input; the row type is captured so the value
                // goes to the row that opened the dialog.
                checkSelEnvValue(envSetType, inputText);
            }

            @Override
            public void onLeftClicked(String inputText) {

            }

            @Override
            public void wrongLengthTrigger(boolean wrong) {

            }
        });
        envSetDialog.setTip(true, tip);
        envSetDialog.show();
    }

    /**
     * 设置选择的环境值
     */
    private void checkSelEnvValue(int envSetType, String inputText) {
        // The dialog is opened with EditType.NUMBER. The text is still parsed directly, so empty
        // or oversized input is rejected here with the range error. Negative values are not rejected
        // by the checks below.
        int value;
        try {
            value = Integer.parseInt(inputText);
        } catch (NumberFormatException e) {
            toast(getString(R.string.radar_env_setting_area_error));
            return;
        }

        // A value that fails its check leaves the fields, the row text and hasDataChange
        // unchanged.
        switch (envSetType) {
            case 0:
                if (pageType == 0) {
                    if (value > MAX_LEFT) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    ppmLeft = value;
                    hasDataChange = true;
                } else if (pageType == 1) {
                    if (value > ppmLeft) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    // Entering 0 on the left clears doorX only when the door is currently on the
                    // left. With doorX = 50, a left value of 0 keeps 50; with doorX = -30 it
                    // becomes 0; a left value of 40 sets doorX = -40.
                    if (value != 0 || doorX < 0) {
                        doorX = -value;
                    }
                    hasDataChange = true;

                    // A non-zero left value moves the door to the left side, so the right row is
                    // reset to 0CM to match the single signed doorX.
                    if (value != 0) {
                        evRight.setRightMoreText("0CM");
                    }
                } else if (pageType == 2) {
                    if (value > ppmLeft) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    bedLeftTopX = value;
                    hasDataChange = true;
                }
                evLeft.setRightMoreText(value + "CM");
                break;
            case 1:
                if (pageType == 0) {
                    if (value > MAX_RIGHT) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    ppmRight = value;
                    hasDataChange = true;
                } else if (pageType == 1) {
                    if (value > ppmRight) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    // Mirror of the left case: a right value of 0 clears doorX only when the door
                    // is currently on the right, and a non-zero value zeroes the left row.
                    if (value != 0 || doorX > 0) {
                        doorX = value;
                    }
                    hasDataChange = true;

                    if (value != 0) {
                        evLeft.setRightMoreText("0CM");
                    }
                } else if (pageType == 2) {
                    if (value > ppmRight) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    bedRightBottomX = value;
                    hasDataChange = true;
                }
                evRight.setRightMoreText(value + "CM");
                break;
            case 2:
                if (pageType == 0) {
                    if (value > MAX_FRONT) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    ppmFront = value;
                    hasDataChange = true;
                } else if (pageType == 1) {
                    if (value > ppmFront) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    doorY = value;
                    hasDataChange = true;
                } else if (pageType == 2) {
                    if (value > ppmFront) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    bedLeftTopY = value;
                    hasDataChange = true;
                }
                evFront.setRightMoreText(value + "CM");
                break;
            case 3:
                if (pageType == 2) {
                    // Keeps the behind distance no larger than the bed's front distance; for
                    // example, with bedLeftTopY = 150 an input of 160 is rejected.
                    if (value > bedLeftTopY) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    bedRightBottomY = value;
                    hasDataChange = true;
                }
                evBehind.setRightMoreText(value + "CM");
                break;
            case 4:
                if (pageType == 0) {
                    if (value > MAX_HEIGHT) {
                        toast(getString(R.string.radar_env_setting_area_error));
                        return;
                    }
                    ppmHeight = value;
                    hasDataChange = true;
                }
                evHeight.setRightMoreText(value + "CM");
                break;
        }

        // The warning tip is recomputed after each accepted value on the environment page;
        // rejected input returns earlier and skips this.
        if (pageType == 0) {

            // 刷新Ppm最大的使用范围
            refreshPpmTipUi();
        }
    }

    /**
     * 设置雷达环境属性
     */
    private void setRadarEnv() {
        // Only the keys for the current page type are sent; door and bed positions go back in the
        // same "x,y" string form that checkEnvData parsed.
        Map<String, Object> envMap = new ArrayMap<>();

        if (pageType == 0) {
            envMap.put("radar_ppm_left", ppmLeft);
            envMap.put("radar_ppm_right", ppmRight);
            envMap.put("radar_ppm_front", ppmFront);
            envMap.put("radar_mounting_height", ppmHeight);
        } else if (pageType == 1) {
            envMap.put("radar_door_location", doorX + "," + doorY);
        } else if (pageType == 2) {
            envMap.put("radar_bed_location_above1", bedLeftTopX + "," + bedLeftTopY);
            envMap.put("radar_bed_location_below1", bedRightBottomX + "," + bedRightBottomY);
        }

        String jsonString = CommandBuilder.toJson(envMap);
        // The loading indicator is hidden inside the parse callback, once the result for this
        // request is known.
        showLoading();
        // TAG is passed along with the request, and camera supplies the device id, so the intent
        // must carry the device bean.
        ApiClient.getInstance().updateDeviceData(TAG, camera.getCameraId(), jsonString, entity -> {

            ApiClient.getInstance().parseResult(entity, operationResultType -> {
                hideLoading();
                // Any outcome is shown as a toast; only SUCCESS closes the page, so after a
                // failure the edited values stay on screen.
                toast(operationResultType.getMessage());

                if (operationResultType == Cfg.OperationResultType.SUCCESS) {
                    finish();
                }
            });
        });
    }

    @Override
    public void onClick(View view) {
        // The ids map to type codes 0 left, 1 right, 2 front, 3 behind and 4 height, which
        // clickEntryView and createEnvSetDialog share.
        int id = view.getId();

        if (id == R.id.ev_radar_env_left) {
            clickEntryView(0);
        } else if (id == R.id.ev_radar_env_right) {
            clickEntryView(1);
        } else if (id == R.id.ev_radar_env_front) {
            clickEntryView(2);
        } else if (id == R.id.ev_radar_env_behind) {
            clickEntryView(3);
        } else if (id == R.id.ev_radar_env_height) {
            clickEntryView(4);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses an open edit dialog when the page stops, so it is not left showing after the
        // page leaves the screen.
        if (envSetDialog != null && envSetDialog.isShowing()) {
            envSetDialog.dismiss();
        }
    }
}
