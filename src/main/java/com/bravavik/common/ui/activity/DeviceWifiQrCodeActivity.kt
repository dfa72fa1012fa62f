/*
 * Shows a QR code built from the Wi-Fi name and password passed in the intent, then waits for push
 * messages that report how the device binding or Wi-Fi reset turned out. initData points
 * QrCodeManager at the configured server or its default and requests the bitmap asynchronously.
 * Its callbacks switch between the image and the fail views, and tapping the fail text sends the
 * request again. Between onStart and onStop the activity is a NotifyService listener, and
 * onMessage sends every success into bindSuccess. deviceType is lateinit and is only assigned in
 * initData, so onMessage depends on initData having run first.
 */
package com.bravavik.common.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.norbenia.projectframe.utils.ActivityUtils
import com.norbenia.projectframe.utils.JsonUtils
import com.norbenia.projectframe.utils.LanguageUtil
import com.norbenia.projectframe.utils.ResultUtils
import com.norbenia.projectframe.utils.ScreenUtils
import com.bravavik.common.R
import com.bravavik.common.app.BaseContext
import com.bravavik.common.bean.DeviceType
import com.bravavik.common.ctrl.DeviceTypeManager
import com.bravavik.common.ctrl.SessionController
import com.bravavik.common.databinding.ActivityBindWifiQrCodeBinding
import com.bravavik.common.dialog.IosChoicesDialog
import com.bravavik.common.service.NotifyService
import com.bravavik.common.utils.AppConstants
import com.bravavik.common.utils.DialogHelper
import com.bravavik.common.utils.StringUtils
import com.galsania.sdlib.qr.QrCodeManager
import com.galsania.sdlib.qr.net.NetCallbacks.ResultCallback
import org.json.JSONException

/**
 * 设备的配对二维码绑定界面
 */
class DeviceWifiQrCodeActivity : BaseActivity(), NotifyService.MessageListener {

    /**
     * Both credentials are nullable and are passed unchanged to the first QR request and to every
     * retry.
     */
    private var SSID: String? = null
    private var SSID_PWD: String? = null
    /**
     * isResetWifi chooses between the reset path and the new-bind path, and deviceUUID is
     * overwritten when a bind succeeds.
     */
    private lateinit var deviceType: DeviceType
    /**
     * Created on the first help tap, then reused for later taps, and dismissed in onStop if it is
     * showing.
     */
    private var iosChoiceBottomDialog: IosChoicesDialog? = null

    /**
     * Lazy, so the view is inflated the first time setContentByViewBinding returns it.
     */
    private val binding: ActivityBindWifiQrCodeBinding by lazy {
        ActivityBindWifiQrCodeBinding.inflate(layoutInflater)
    }

    /**
     * In the reset flow, the success dialog's confirm button clears the back stack, keeping the
     * home, device info and settings screens. In the new-bind flow, the device id, the DeviceType
     * and IS_BIND=true go to SelectSceneActivity, and only Home and SelectScene are passed as the
     * activities to keep.
     */
    private fun bindSuccess(deviceId: String) {
        if (deviceType.isResetWifi) {
            DialogHelper.getInstance().showMiddleButtonDialog(this, null, getString(R.string.connect_reset_success),
                    getString(R.string.global_confirm2)) {
                ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity::class.java, DeviceInfoActivity::class.java, CameraSettingsActivity::class.java, LockSettingsActivity::class.java, DeviceSettingsActivity::class.java)
            }
        } else {
            val intent = Intent(this, SelectSceneActivity::class.java)
            intent.putExtra("intent_string", deviceId)
            intent.putExtra("DeviceType", deviceType)
            intent.putExtra("IS_BIND",true)
            startActivity(intent)
            ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity::class.java, SelectSceneActivity::class.java)
        }
    }

    /**
     * 设置Activity的屏幕亮度
     */
    private fun setLight(light: Int) {
        val attributes = window.attributes
        // Converts a 0–255 level to the window's 0–1 brightness scale: 255 gives 1.0, and 128
        // gives about 0.502.
        attributes.screenBrightness = light * (1f / 255f)
        window.attributes = attributes
    }

    override fun setContentByViewBinding(): ViewBinding {
        return binding
    }

    override fun initData() {
        SSID = intent.getStringExtra(DeviceSonicWaveSendActivity.KEY_SSID)
        SSID_PWD = intent.getStringExtra(DeviceSonicWaveSendActivity.KEY_SSID_PWD)
        deviceType = DeviceTypeManager.getInstance().getDeviceType()

        // An empty IOT_BASE_URL falls back to the library's default server. Otherwise every QR
        // request from this screen goes to the configured URL.
        if (TextUtils.isEmpty(AppConstants.IOT_BASE_URL)){
            QrCodeManager.getInstance().setDefaultServer()
        }else{
            QrCodeManager.getInstance().setServerUrl(AppConstants.IOT_BASE_URL)
        }
        // Each callback below calls hideLoading, so the spinner clears on both outcomes.
        showLoading()
        // The requested size is the screen width minus 20 dp in pixels. For example, a 1080 px
        // screen where 20 dp is 60 px asks for 1020.
        QrCodeManager.getInstance().generateWifiQrCode(SSID, SSID_PWD,
                SessionController.getInstance().getPreferenceString("auth_token"),
                ScreenUtils.getScreenW(this) - ScreenUtils.dip2px(20f),
                when (LanguageUtil.getInstance().currentAppLanguage) {
                    // Chinese maps to 0, English to 1, and any other app language to 2.
                    LanguageUtil.LANGUAGE_APP.CHINESE -> 0
                    LanguageUtil.LANGUAGE_APP.ENGLISH -> 1
                    else -> 2
                },
                object : ResultCallback<Bitmap> {
                    // Hides the QR image and shows the fail icon and text. The fail text is the
                    // retry button handled in onClick.
                    override fun onFail(errno: Int, error: String?) {
                        hideLoading()
                        binding.qrIv.visibility = View.GONE
                        binding.qrFailIv.visibility = View.VISIBLE
                        binding.qrFailTv.visibility = View.VISIBLE
                        toast(R.string.global_load_fail)

                    }

                    // The first attempt never hides the fail views here, since they start out
                    // hidden and only onFail shows them.
                    override fun onSuccess(result: Bitmap) {
                        hideLoading()
                        binding.qrIv.setImageBitmap(result)
                    }
                })

        // Loads the scanning illustration separately from the QR request, so it appears whether or
        // not the request succeeds.
        Glide.with(this)
                .load(R.drawable.wifi_qr_code_new)
                .into(binding.scanIv)
    }

    override fun initView() {
        // Sets the window to full brightness while this screen is shown.
        setLight(255)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.next_tv -> {
                // This activity stays open, so going back from the check screen returns to the QR
                // code.
                val intent = Intent(this, DeviceCheckBindActivity::class.java)
                intent.putExtra("bind_type", "qr_scan") // 扫码方式的绑定
                startActivity(intent)
            }
            R.id.next_no -> {
                // 显示帮助对话框
                if (iosChoiceBottomDialog == null) {
                    iosChoiceBottomDialog = IosChoicesDialog(this@DeviceWifiQrCodeActivity,
                            getString(R.string.global_help),
                            getString(R.string.connect_qrcode_dialog_content),
                            null,
                            getString(R.string.global_i_see), null) {

                        if (it == IosChoicesDialog.ChoiceButton.MIDDLE) {
                            iosChoiceBottomDialog?.dismiss()
                        }
                    }
                    // Left-aligns the help text. This is set once, when the dialog is first built.
                    iosChoiceBottomDialog!!.setContentGravity(Gravity.START)
                }
                iosChoiceBottomDialog?.show()
            }
            R.id.qr_fail_tv -> {
                showLoading()
                // This request uses the full screen width, and sends 0 for Chinese and 1 for every
                // other language.
                QrCodeManager.getInstance().generateWifiQrCode(SSID, SSID_PWD,
                        SessionController.getInstance().getPreferenceString("auth_token"),
                        ScreenUtils.getScreenW(this),
                        if (LanguageUtil.getInstance().currentAppLanguage == LanguageUtil.LANGUAGE_APP.CHINESE) 0 else 1,
                        object : ResultCallback<Bitmap> {
                            override fun onFail(errno: Int, error: String?) {
                                hideLoading()
                                binding.qrIv.visibility = View.GONE
                                binding.qrFailIv.visibility = View.VISIBLE
                                binding.qrFailTv.visibility = View.VISIBLE
                                toast(R.string.global_load_fail)
                            }

                            // Undoes any earlier onFail by showing the image again and hiding both
                            // fail views.
                            override fun onSuccess(result: Bitmap) {
                                hideLoading()
                                binding.qrIv.visibility = View.VISIBLE
                                binding.qrFailIv.visibility = View.GONE
                                binding.qrFailTv.visibility = View.GONE
                                binding.qrIv.setImageBitmap(result)
                            }
                        })
            }
        }
    }

    override fun onMessage(msg: String) {
        try {
            // A malformed message throws JSONException, which is only logged in the catch below.
            // Other exception types are not caught here.
            val map = JsonUtils.jsonToMap(msg)
            if ("SYSTEM_NOTIFY" == map["type"]) {
                //判断是否为重置流程
                if (deviceType.isResetWifi) {
                    // The reset check only runs when a UUID is already known. It needs
                    // online_status to name that same device with status "1".
                    if (!StringUtils.isEmpty(deviceType.deviceUUID)) {
                        val device_info = ResultUtils.getMapFromResult(map, "online_status")
                        if (!device_info.isEmpty()) {
                            if (deviceType.getDeviceUUID() == ResultUtils.getStringFromResult(device_info, "device_id") &&
                                    "1" == ResultUtils.getStringFromResult(device_info, "status")) {
                                bindSuccess(deviceType.getDeviceUUID())
                                // The return skips the wait_bind_device handling once a reset is
                                // confirmed. If the check does not match, control falls through to
                                // that handling.
                                return
                            }
                        }
                    }
                }
                // Otherwise wait_bind_device.bind_status decides: "1" bound, "3" reset done, "0"
                // keeps waiting, "2" bind failed, any other value means the device is already bound.
                val wait_bind_device = ResultUtils.getMapFromResult(map, "wait_bind_device")
                if (!wait_bind_device.isEmpty()) {
                    val bind_status = ResultUtils.getStringFromResult(wait_bind_device, "bind_status")
                    if ("1" == bind_status) {
                        //绑定成功
                        val deviceId = ResultUtils.getStringFromResult(wait_bind_device, "device_id")
                        // The new id is stored in deviceType before bindSuccess puts deviceType
                        // into the SelectSceneActivity intent, so the next screen receives the
                        // bound UUID.
                        deviceType.deviceUUID = deviceId
                        bindSuccess(deviceId)
                    } else if ("3" == bind_status) {
                        //重置成功
                        DialogHelper.getInstance().showMiddleButtonDialog(this@DeviceWifiQrCodeActivity, null,
                                getString(R.string.connect_reset_success), getString(R.string.global_confirm2)) { ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity::class.java, DeviceInfoActivity::class.java, CameraSettingsActivity::class.java, DeviceSettingsActivity::class.java, LockSettingsActivity::class.java) }
                    } else if ("0" != bind_status) {
                        //绑定失败
                        DialogHelper.getInstance().showMiddleButtonDialog(this@DeviceWifiQrCodeActivity, null,
                                if ("2" == bind_status) getString(R.string.connect_bind_fail) else getString(R.string.connect_hint_device_bound),
                                getString(R.string.global_i_see)) {
                                    //返回首页
                                    ActivityUtils.getInstanse().finishAllOtherActivity(HomeActivity::class.java)
                                }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registers for push messages only while the activity is visible. onStop removes the
        // registration.
        BaseContext.instance.addNotifyListener(this)
    }

    override fun onStop() {
        super.onStop()
        // Closes an open help dialog when the activity stops being visible.
        if (iosChoiceBottomDialog != null && iosChoiceBottomDialog!!.isShowing) {
            iosChoiceBottomDialog?.dismiss()
        }
        BaseContext.instance.removeNotifyListener(this)
    }
}
