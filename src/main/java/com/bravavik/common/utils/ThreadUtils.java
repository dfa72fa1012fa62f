/*
 * Collects static device and app helpers. The ROM checks share one lazily filled cache: the first
 * isRom call probes vendor system properties by running getprop, records the detected ROM type and
 * its version in static fields, and later calls only compare against the cached type. App name,
 * version and User-Agent read package data through BaseContext.instance.
 */
package com.bravavik.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.norbenia.projectframe.utils.SystemUtils;
import com.bravavik.common.app.BaseContext;
import com.galsania.avlib.basemedia.MediaControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.TimeZone;

public class ThreadUtils {
    public static final long TIMEOUT_MILLIS = 2000;// 2S

    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";

    private static String romType;
    private static String romVersion;

    private static final String PROP_MIUI_VERSION = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";

    /**
     * Frequencies are in MHz with exclusive bounds, e.g. 2412 is true and exactly 2400 is false.
     */
    public static boolean is24GHz(int freq) {
        return freq > 2400 && freq < 2500;
    }

    public static boolean is5GHz(int freq) {
        return freq > 4900 && freq < 5900;
    }


    /**
     * True when the calling thread's looper is the main looper; a thread without a looper gets
     * false.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    /**
     * The property probes never set QIKU or "360", so these match only through the manufacturer
     * fallback.
     */
    public static boolean isQiku() {
        return isRom(ROM_QIKU) || isRom("360");
    }

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    /**
     * Probe order settles ties: MIUI, EMUI, OPPO, VIVO and Smartisan properties, then FLYME in
     * Build.DISPLAY, else the upper-cased manufacturer with version "unknown". TextUtils.isEmpty
     * treats a null or empty property as absent, and each probe starts a process.
     */
    public static boolean isRom(String rom) {
        if (romType != null) {
            return romType.equals(rom);
        }
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_MIUI_VERSION))) {
            romType = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_EMUI_VERSION))) {
            romType = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_OPPO_VERSION))) {
            romType = ROM_OPPO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_VIVO_VERSION))) {
            romType = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            romType = ROM_SMARTISAN;
        } else if ((romVersion = Build.DISPLAY).toUpperCase().contains("FLYME")) {
            romType = ROM_FLYME;
        } else {
            romVersion = "unknown";
            romType = Build.MANUFACTURER.toUpperCase();
        }
        return romType.equals(rom);
    }

    /**
     * 获取App名称
     */
    public static String getAppName() {
        String className = "";
        try {
            // A label given as a literal string has labelRes 0, and getString(0) throws; the catch
            // then leaves the name empty.
            PackageInfo packageInfo = BaseContext.instance.getPackageManager().getPackageInfo(BaseContext.instance.getPackageName(), 0);
            int labelResId = packageInfo.applicationInfo.labelRes;
            className = BaseContext.instance.getResources().getString(labelResId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return className;
    }

    /**
     * 获取版本名('_'之前的部分)
     */
    public static String getAppVersionName() {
        String version = "";
        try {
            version = BaseContext.instance.getPackageManager().getPackageInfo(BaseContext.instance.getPackageName(), 0).versionName;
            // Keeps the part before the first underscore, e.g. "2.3.1_beta" gives "2.3.1"; a name
            // without one comes back whole.
            return version.split("_")[0];
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getRomType() {
        if (romType == null) {
            // Called only to run detection and fill the cache; its result is ignored.
            isRom("");
        }
        return romType;
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader reader = null;
        try {
            // Keeps only the first output line; an IOException returns null, which isRom treats as
            // absent.
            Process process = Runtime.getRuntime().exec("getprop " + propName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static int randomInt() {
        // Seeded from the clock, so calls in the same millisecond return the same value.
        Random random = new Random(System.currentTimeMillis());
        return random.nextInt();
    }

    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName();
    }

    /**
     * An ID such as "Asia/Shanghai", unlike the locale-dependent display name above.
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 根据设备信息和版本号生成UserAgent
     * 格式：GALSANIA/1.0(型号;系统版本;CPU架构;)ZSH(App版本;内核版本)
     */
    public static String getUserAgent() {
        String userAgent = "";
        String appName = "GALSANIA";
        String device = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        // SUPPORTED_ABIS exists from API 21, its first entry being the preferred ABI; older
        // releases use CPU_ABI.
        String arch = Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
        String sdk = "ZSH";
        // The ZSH part carries this app's versionName followed by MediaControl's version name.
        String sdk_version = SystemUtils.getPackageInfo(BaseContext.instance).versionName;
        String core_version = MediaControl.getInstance().getVersionName();

        StringBuilder sb = new StringBuilder();
        sb.append(appName).append("/").append("1.0");
        sb.append("(");
        sb.append(device).append(";");
        sb.append(version).append(";");
        sb.append(arch).append(";");
        sb.append(")");
        sb.append(sdk).append("(");
        sb.append(sdk_version).append(";");
        sb.append(core_version).append(")");
        userAgent = sb.toString();
        return userAgent;
    }

    public static String getRomVersion() {
        // After detection romVersion holds the matched property value, Build.DISPLAY for Flyme, or
        // "unknown".
        if (romVersion == null) {
            isRom("");
        }
        return romVersion;
    }

    private boolean startWifiScan(String ssid) {
        WifiManager wifiManager = (WifiManager) BaseContext.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        wifiManager.getScanResults().isEmpty();
        return false;
    }
}
