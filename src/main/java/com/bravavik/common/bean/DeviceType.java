/*
 * Maps device model codes to enum constants. Each constant carries a display-name resource and a
 * few mutable settings, and static predicates sort the constants into capability and category
 * sets. getDeviceType turns a code string into a constant by exact match on its tag, and the
 * predicates then decide which pages, pairing flows, unbind paths and features apply to it. Many
 * predicates call others, such as is4gBallDevice, isMinions, isMinionBallDevice, isDoorbell and
 * isRadarSensor, so editing one of those sets changes every predicate built on it. The name
 * override, proxy level, UUID and Wi-Fi reset flag live on the enum singletons, so every holder of
 * the same constant in the process shares them.
 */
package com.bravavik.common.bean;

import android.text.TextUtils;

import com.norbenia.projectframe.utils.StringDynamicUtil;
import com.bravavik.common.R;
import com.bravavik.common.utils.StringUtils;

/**
 * Each constant pairs a tag, the exact string getDeviceType compares, with a string resource id
 * used as the default display name. The tag need not match the constant name: QJ carries "D1" and
 * GW5 carries "GW". Several constants pass the same resource id, so their default names are
 * identical until setDeviceName overrides one of them.
 */
public enum DeviceType {
    A3("A3", R.string.device_A2),
    A5W("A5-W", R.string.device_A5W),
    A6("A6", R.string.device_A6),
    E1("E1", R.string.device_E1),
    E2("E2", R.string.device_E2),
    E3("E3", R.string.device_E3),
    CE1M01("C-E1M01", R.string.device_CE1M01),
    CE1M02("C-E1M02", R.string.device_CE1M02),
    ME1M01("M-E1M01", R.string.device_ME1M01),
    ME1M01A("M-E1M01A", R.string.device_ME1M01A),
    TCLC1QD2("TCLC1QD2", R.string.device_TCLC1QD2),
    CE2M01("C-E2M01", R.string.device_CE2M01),
    E2401("E24-01", R.string.device_E2401),
    E2402("E24-02", R.string.device_E2402),
    XZLE31("XZL-E31", R.string.device_XZLE31),
    XZLQ31("XZL-Q31", R.string.device_XZLQ31),
    ME1M02("M-E1M02", R.string.device_CE2M01),
    XZLQ1("XZL-Q1", R.string.device_XZLQ1),
    XZLQ41("XZL-Q41", R.string.device_XZLQ41),
    XZLQ33("XZL-Q33", R.string.device_XZLQ33),
    XZLQ51("XZL-Q51", R.string.device_XZLQ41),
    XZLQ43("XZL-Q43", R.string.device_XZLQ43),
    XZLQ45("XZL-Q45", R.string.device_XZLQ45),
    CQ3M01("C-Q3M01", R.string.device_CQ3M01),

    G3("G3", R.string.device_G3),
    G6("G6", R.string.device_G6),
    G7("G7", R.string.device_G7),
    Q1("Q1", R.string.device_Q1),
    Q1P("Q1P", R.string.device_Q1Pro),
    /**
     * The tag has a lower-case "w", and the match is case-sensitive, so getDeviceType("Q2-w")
     * returns Q2W while getDeviceType("Q2-W") returns null.
     */
    Q2W("Q2-w", R.string.device_Q2w),
    XZLQ1Pro("XZL-Q1Pro", R.string.device_XZLQ1Pro),
    Q2P("Q2P", R.string.device_Q1Pro),
    Q3("Q3", R.string.device_Q1Pro),
    QT2("QT2", R.string.device_QT2),
    /**
     * The tag is "R2", so getDeviceType("R2") returns R1S, while "R2P" resolves to the next
     * constant, R2P.
     */
    R1S("R2", R.string.device_R1S),
    R2P("R2P", R.string.device_R2P),
    TMC1("TMC1", R.string.device_G3),

    G6_M("G6-M", R.string.device_G6M),
    G400("G400", R.string.device_G400),
    ZSPOE("ZS-POE", R.string.device_ZSPOE),
    ZS4G("ZS-4G", R.string.device_ZS4G),
    S224G("S22-4G", R.string.device_S224G),
    TCLC1QD4("TCLC1QD4", R.string.device_TCLC1QD4),
    XZLS21("XZL-S21", R.string.device_XZLS21),
    S304G("S30-4G", R.string.device_S304G),
    XZLS26("XZL-S26", R.string.device_XZLS26),
    XZLC2("XZL-C2", R.string.device_XZLC2),
    MS2M04("M-S2M04", R.string.device_MS2M04),
    TCLC1QD3("TCLC1QD3", R.string.device_TCLC1QD3),
    XZLQ23("XZL-Q23", R.string.device_XZLQ23),
    XZLQ23_2("XZL-Q23-2", R.string.device_XZLQ23_2),
    MS2M04WX1("M-S2M04-WX1", R.string.device_MS2M04WX1),
    MS2M04DY("M-S2M04-DY", R.string.device_MS2M04DY),
    MS2M04DY2("M-S2M04-DY2", R.string.device_MS2M04DY2),
    MS2M04DY3("M-S2M04-DY3", R.string.device_MS2M04DY3),
    MS2M04DY4("M-S2M04-DY4", R.string.device_MS2M04DY4),
    MS2M04DY5("M-S2M04-DY5", R.string.device_MS2M04DY5),
    MS2M04BDW("M-S2M04-BDW", R.string.device_MS2M04BDW),
    S314G("S31-4G", R.string.device_S314G),
    CG3M08("C-G3M08", R.string.device_CG3M08),
    CG4M06("C-G4M06", R.string.device_CG4M06),
    G400P("G400P", R.string.device_G400P),
    WJAS202("WJA-S202", R.string.device_WJAS202),
    M30("M30", R.string.device_M30),
    M50("M50", R.string.device_M50),
    D3("D3", R.string.device_D3),
    D3P("D3P", R.string.device_D3P),
    D5("D5", R.string.device_D5),
    D6("D6", R.string.device_D6),
    D6S("D6-S", R.string.device_D6S),
    F3("F3", R.string.device_F3),
    F5("F5", R.string.device_F5),
    F5P("F5P", R.string.device_F5Pro),
    F6("F6", R.string.device_F6),
    I9("I9", R.string.device_I9),
    I9M("I9M", R.string.device_I9M),
    I9MH("I9M-H", R.string.device_I9MH),
    I9P("I9P", R.string.device_I9Pro),
    I9PH("I9P-H", R.string.device_I9Pro),
    I10M("I10M", R.string.device_I10M),
    I20M("I20M", R.string.device_I20M),
    LOCK("LOCK", R.string.device_LOCK),
    L5("L5", R.string.device_L5),
    L6("L6", R.string.device_L6),
    L6P("L6P", R.string.device_L6P),
    L6PH("L6P-H", R.string.device_L6PH),
    Q7("Q7", R.string.device_Q7),

    CH1("CH1", R.string.device_LY100),
    CH1M("CH1M", R.string.device_LY100M),
    CH2("CH2", R.string.device_LY500),
    CH2M("CH2M", R.string.device_LY500M),

    CL100("CL100", R.string.device_CL100),
    CL200("CL200", R.string.device_CL200),
    /**
     * The tag is "200A" with no prefix, so getDeviceType("CL200A") finds nothing and returns null.
     */
    CL200A("200A", R.string.device_CL200A),
    EL100("EL100", R.string.device_EL100),

    GCW("G-CW", R.string.device_GDL),
    GDL("G-DL", R.string.device_GDL),
    GDLG("G-DLG", R.string.device_DLG),
    GL1("G-L1", R.string.device_GL1),
    GSL("G-SL", R.string.device_GSL),
    GSLG("G-SLG", R.string.device_SLG),

    A806("A806", R.string.device_A806),
    G806("G-806", R.string.device_G806),

    B1("B1", R.string.device_B1),
    B5("B5", R.string.device_B5),
    B7("B7", R.string.device_B7),
    W5W("W5-W", R.string.device_W5W),
    CB2M07("C-B2M07", R.string.device_CB2M07),

    GW5("GW", R.string.device_GW5),
    OneKey("One-Key", R.string.device_PAD),
    GGA("G-GA", R.string.device_GGA),
    GIR("G-IR", R.string.device_GIR),
    GMC("G-MC", R.string.device_GMC),
    GSM("G-SM", R.string.device_GSM),
    GSO("G-SO", R.string.device_GSO),
    GTE("G-TE", R.string.device_GTE),
    GWA("G-WA", R.string.device_GWA),
    RD02A("R-D02A", R.string.device_RD02A),
    RD02B("R-D02B", R.string.device_RD02B),
    VSR601C("VSR601C", R.string.device_RD02B),
    SMR601C("SMR601C", R.string.device_SMR601C),
    SMR601G("SMR601G", R.string.device_SMR601G),
    C1("C1", R.string.device_C1),
    GC1("G-C1", R.string.device_GC1),

    // 网关子设备
    MPK4("MPK4", R.string.device_C1),
    GK1("G-K1", R.string.device_GK1),
    GK2("G-K2", R.string.device_GK2),
    GK3("G-K3", R.string.device_GK3),
    GSK4("G-S-K4", R.string.device_GSK4),
    GSK6("G-S-K6", R.string.device_GSK6),
    HUA007A("HUA-007A", R.string.device_HUA007A),
    HUA6("HUA6", R.string.device_HUA6),
    HUA160("HUA-160", R.string.wind_machine_title),
    HUA320("HUA-320", R.string.device_HUA320),
    WP1("WP1", R.string.device_WP1),
    GCM("G-CM", R.string.device_GCM),
    GRM("G-RM", R.string.device_GRM),
    IR01("IR01", R.string.device_IR01),

    GCAC("G-CAC", R.string.device_AC_control),
    GI1("G-I1", R.string.device_GI1),

    IAVS("I-AVS", R.string.device_IAVS),
    IAC("I-AC", R.string.device_IAC),
    IWH("I-WH", R.string.device_IWH),
    IBU("I-BU", R.string.device_IBL),
    IPLUGR("I-PLUGR", R.string.device_ISR),
    IPA("I-PA", R.string.device_IPA),
    IFS("I-FS", R.string.device_IFS),
    ICUS("I-CUS", R.string.device_ICUS),
    IPR("I-PR", R.string.device_IPR),
    ISTB("I-STB", R.string.device_STB),
    ITV("I-TV", R.string.device_ITV),
    IDVD("I-DVD", R.string.device_IDVD),
    IIPTVR("I-IPTVR", R.string.device_IIPTVR),
    IAP("I-AP", R.string.device_IAP),
    IEF("I-EF", R.string.device_IEF),
    IYK("IYK", R.string.device_IYK),
    ISR("I-SR", R.string.device_ISR),
    IBL("I-BL", R.string.device_IBL),

    SD1("SD1",R.string.desk_type),

    QJ("D1", R.string.device_D1),
    S1("S1", R.string.device_S1),

    /**
     * The semicolon closes the constant list. Declaration order is also the order in which
     * getDeviceType searches, so a new constant must go above this line.
     */
    TC("TC", R.string.device_TC);

    /**
     * This is the code that getDeviceType compares against. It is final, so it can never be
     * changed at runtime.
     */
    private final String deviceTAG;
    /**
     * This resource id is used only when deviceName is empty or null.
     */
    private final int deviceNameRes;
    /**
     * This is a runtime override for the display name. The constructor starts it as empty, which
     * makes getDeviceName fall back to the resource text.
     */
    private String deviceName;
    /**
     * The proxy level starts at 3, so isNewProxy reports true until setDeviceProxy stores
     * something below 3.
     */
    private int deviceProxy;
    /**
     * The constructor starts this as an empty string, and only setDeviceUUID changes it.
     */
    private String deviceUUID;
    /**
     * This flag starts false and changes only through setResetWifi.
     */
    private boolean isResetWifi = false;

    /**
     * An enum constructor runs once per constant when the class initialises. The defaults set here
     * therefore hold only until a setter runs, and any value a setter stores stays in place for
     * every later reader of that constant.
     */
    DeviceType(String deviceTAG, int deviceNameRes) {
        this.deviceTAG = deviceTAG;
        this.deviceNameRes = deviceNameRes;
        this.deviceName = "";
        this.deviceProxy = 3;
        this.deviceUUID = "";
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either value yields the resource
     * text. The resource is looked up through StringDynamicUtil on every call rather than cached
     * here.
     */
    public String getDeviceName() {
        if (TextUtils.isEmpty(deviceName)) {
            return StringDynamicUtil.INSTANCE().getResString(deviceNameRes);
        }
        return deviceName;
    }

    public String getDeviceTAG() {
        return deviceTAG;
    }

    public String getDeviceUUID() {
        return this.deviceUUID;
    }

    /**
     * The result is computed from the shared proxy level on each call. With the default 3 it is
     * true, after setDeviceProxy(2) it is false, and after setDeviceProxy(5) it is true.
     */
    public boolean isNewProxy() {
        return this.deviceProxy >= 3;
    }

    public boolean isResetWifi() {
        return isResetWifi;
    }

    /**
     * The constant is a singleton, so the name applies to every device of this type at once.
     * Passing null or "" brings back the resource name.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The value is stored without a range check. Only the comparison with 3 in isNewProxy gives it
     * meaning here.
     */
    public void setDeviceProxy(int deviceProxy) {
        this.deviceProxy = deviceProxy;
    }

    /**
     * The UUID is stored on the shared constant, so a later call for another device of the same
     * type replaces it.
     */
    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    /**
     * The flag is stored on the shared constant and stays set until this is called again.
     */
    public void setResetWifi(boolean resetWifi) {
        isResetWifi = resetWifi;
    }

    /**
     * Every static predicate from here on compares by reference. A null argument therefore gives
     * false wherever a predicate lists members, but true in the negated checks hasTalk, hasVoices
     * and isSupportNightIntelligentMode. Note that isLightGroup includes G806 but not A806.
     */
    public static boolean isCWLight(DeviceType type) {
        return A806 == type || G806 == type;
    }

    /**
     * This set is the six isI9Series constants plus the two light groups GDLG and GSLG.
     */
    public static boolean isVirtualDevice(DeviceType type) {
        return I9 == type
                || L5 == type
                || L6 == type
                || Q7 == type
                || F3 == type
                || D3 == type
                || GDLG == type
                || GSLG == type;
    }

    /**
     * Only GW5 and OneKey count as gateways. isUnBindGatewayChild uses these same two and adds I9P
     * and L6P.
     */
    public static boolean isGateway(DeviceType type) {
        return GW5 == type || OneKey == type;
    }

    public static boolean isUnBindGatewayChild(DeviceType type) {
        return I9P == type || L6P == type || GW5 == type || OneKey == type;
    }

    /**
     * Besides the listed constants, every radar sensor and every 4G ball device matches here
     * through the helper calls. Adding a constant to isRadarSensor or is4gBallDevice therefore
     * also sends it down this unbind path.
     */
    public static boolean isUnBindNormal(DeviceType type) {
        return I9 == type || I9PH == type
                || L5 == type || L6 == type || L6PH == type || Q7 == type
                || F3 == type
                || CH1 == type || CH2 == type
                || EL100 == type
                || CL100 == type || CL200 == type || CL200A == type
                || GDL == type || GSL == type || GL1 == type
                || GMC == type
                || GTE == type || GIR == type || GWA == type || GGA == type || GSM == type || GSO == type
                || GK1 == type || GK2 == type || GK3 == type
                || GSK4 == type || GSK6 == type
                || GC1 == type
                || WP1 == type
                || HUA160 == type || HUA6 == type
                || GCM == type || GRM == type
                || IR01 == type
                || IAVS == type || ITV == type || IAC == type || ISTB == type || IPR == type
                || GCAC == type
                || GDLG == type || GSLG == type
                || IDVD == type || IIPTVR == type
                || IAP == type || IEF == type
                || IYK == type
                || C1 == type || MPK4 == type
                || M30 == type || M50 == type
                || HUA007A == type
                || D3 == type
                || D3P == type
                || HUA320 == type
                || A806 == type || G806 == type
                || IPA == type || IWH == type || ISR == type || IFS == type || IBU == type || IPLUGR == type
                || DeviceType.isRadarSensor(type) || is4gBallDevice(type);
    }

    /**
     * The minion and minion-ball sets are included through their helpers, so a constant added to
     * isMinions or isMinionBallDevice also matches here.
     */
    public static boolean isUnBindDeleteCloud(DeviceType type) {
        return A3 == type
                || A5W == type
                || G3 == type
                || G6 == type
                || G7 == type
                || R1S == type
                || E1 == type
                || Q1 == type
                || Q1P == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || QT2 == type
                || TMC1 == type
                || A6 == type
                || Q3 == type
                || E2 == type
                || E3 == type
                || I9M == type
                || I9MH == type
                || I10M == type
                || F5 == type
                || F5P == type
                || CH1M == type
                || CE2M01 == type || CQ3M01 == type
                || CH2M == type
                || B1 == type
                || B5 == type
                || B7 == type
                || W5W == type
                || D5 == type
                || F6 == type
                || D6 == type
                || D6S == type || CB2M07 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || XZLQ1 == type
                || isMinions(type) || isMinionBallDevice(type);
    }

    /**
     * The 4G ball, minion and minion-ball helpers extend this list, so each constant in those sets
     * counts as having cloud control unless it is removed from the helper.
     */
    public static boolean hasCloudCtrl(DeviceType type) {
        return R1S == type
                || R2P == type
                || Q1 == type
                || Q1P == type
                || Q3 == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || QT2 == type
                || E1 == type || E2 == type || E3 == type
                || SD1 == type
                || CE2M01 == type || CQ3M01 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || XZLQ1 == type
                || is4gBallDevice(type)
                || isMinions(type) || isMinionBallDevice(type);
    }

    /**
     * XZLC2 and ZSPOE match both directly and through is4gBallDevice. Removing either one from
     * only one of those places leaves it counted as a camera.
     */
    public static boolean isCameraDevice(DeviceType type) {
        return A3 == type
                || A5W == type
                || A6 == type
                || R1S == type
                || Q1 == type
                || Q1P == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || Q3 == type
                || Q7 == type
                || QT2 == type
                || E1 == type || E2 == type || E3 == type
                || G3 == type
                || G6 == type
                || G7 == type
                || TMC1 == type
                || R2P == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || ZSPOE == type
                || XZLQ1 == type
                || XZLC2 == type
                || WJAS202 == type
                || is4gBallDevice(type)
                || isMinions(type) || isMinionBallDevice(type);
    }

    /**
     * This set is not a superset of isCameraDevice: E2, Q7 and WJAS202 pass isCameraDevice but
     * fail here. HUA6, the CH hangers, IR01, SD1 and the G400 group pass here but are not cameras
     * by that check.
     */
    public static boolean isCameraSettingPageDevice(DeviceType type) {
        return HUA6 == type
                || CH1 == type || CH2 == type || CH1M == type || CH2M == type
                || A3 == type
                || A5W == type
                || A6 == type
                || E1 == type || E3 == type
                || CE2M01 == type || CQ3M01 == type
                || G3 == type
                || G6 == type
                || G7 == type
                || Q1 == type
                || Q1P == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || Q3 == type
                || QT2 == type
                || R1S == type
                || R2P == type
                || TMC1 == type
                || G6_M == type
                || G400 == type
                || CG3M08 == type
                || CG4M06 == type
                || G400P == type
                || IR01 == type
                || SD1 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || XZLQ1 == type
                || XZLC2 == type
                || isMinions(type) || is4gBallDevice(type) || isMinionBallDevice(type);
    }

    /**
     * Doorbells enter through isDoorbell, which already contains B1. B1 is therefore matched
     * twice, and dropping it from only one place keeps it visible.
     */
    public static boolean isFamilyShareCanSee(DeviceType type) {
        return A3 == type
                || A5W == type
                || A6 == type
                || G3 == type
                || G6 == type
                || G7 == type
                || R1S == type
                || E1 == type || E2 == type || E3 == type
                || Q1 == type
                || Q1P == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || Q3 == type
                || QT2 == type
                || TMC1 == type
                || B1 == type
                || CE2M01 == type || CQ3M01 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || XZLQ1 == type
                || isDoorbell(type)
                || isMinions(type) || isMinionBallDevice(type) || is4gBallDevice(type) || XZLC2 == type;
    }

    /**
     * M30 and M50 are absent from isDoorLock, but they are the two extra members of
     * isLockSettingPageDevice.
     */
    public static boolean isBleLockSeries(DeviceType type) {
        return M30 == type || M50 == type;
    }

    /**
     * A806 is in this set but G806 is not, even though isCWLight groups the two together.
     */
    public static boolean isSmartConfig(DeviceType type) {
        return C1 == type
                || MPK4 == type
                || CH1 == type
                || CH2 == type
                || EL100 == type
                || CL200A == type
                || CL100 == type
                || CL200 == type
                || HUA6 == type
                || IR01 == type
                || HUA160 == type
                || WP1 == type
                || HUA007A == type
                || HUA320 == type
                || A806 == type;
    }

    public static boolean isSupportLandline(DeviceType type) {
        return false;
    }

    /**
     * isCHMSeries covers the M variants, CH1M and CH2M. The two sets do not overlap.
     */
    public static boolean isCHSeries(DeviceType type) {
        return CH1 == type
                || CH2 == type;
    }

    public static boolean isCHMSeries(DeviceType type) {
        return CH1M == type
                || CH2M == type;
    }

    /**
     * isLamp has four members, while isLampSeries below narrows that to EL100 alone.
     */
    public static boolean isLamp(DeviceType type) {
        return EL100 == type
                || CL100 == type
                || CL200 == type
                || CL200A == type;
    }

    public static boolean isLampSeries(DeviceType type) {
        return EL100 == type;
    }

    /**
     * C1 and MPK4 also belong to isSmartConfig and isGatewayChildDevice, whereas GC1 is only a
     * gateway child.
     */
    public static boolean isSocketSeries(DeviceType type) {
        return C1 == type || MPK4 == type || GC1 == type;
    }

    /**
     * Radar sensors are added through isRadarSensor, so every constant in that set also opens the
     * device settings page.
     */
    public static boolean isDeviceSettingPageDevice(DeviceType type) {
        return A806 == type
                || G806 == type
                || GCM == type
                || IAVS == type || ITV == type || ISTB == type || IPR == type
                || IPA == type || IFS == type
                || IDVD == type || IIPTVR == type
                || IAC == type || IAP == type || IEF == type
                || IWH == type || IBU == type || IPLUGR == type
                || GRM == type
                || GMC == type
                || GWA == type
                || GIR == type
                || GSM == type
                || GTE == type
                || GSO == type
                || L6PH == type
                || I9PH == type
                || GSK4 == type || GW5 == type || OneKey == type || GSK6 == type
                || GC1 == type
                || GK1 == type || GK2 == type || GK3 == type
                || WP1 == type
                || HUA007A == type
                || DeviceType.isRadarSensor(type);
    }

    /**
     * This set is exactly the isDoorLock set plus the BLE locks M30 and M50. A lock added to one
     * list but not the other will reach one path without the other.
     */
    public static boolean isLockSettingPageDevice(DeviceType type) {
        return I9 == type
                || I9P == type
                || I9M == type
                || I9MH == type
                || I9PH == type
                || I10M == type
                || I20M == type
                || L5 == type
                || L6 == type
                || L6P == type
                || L6PH == type
                || F3 == type
                || F5 == type
                || F5P == type
                || F6 == type
                || Q7 == type
                || B1 == type
                || B5 == type
                || B7 == type
                || W5W == type
                || D3 == type
                || D3P == type
                || D5 == type
                || D6 == type
                || D6S == type
                || LOCK == type
                || M30 == type || M50 == type
                || CB2M07 == type;
    }

    /**
     * Every isDoorbell constant (B1, B5, B7, W5W, CB2M07) is listed here as well, so doorbells
     * also count as door locks.
     */
    public static boolean isDoorLock(DeviceType type) {
        return I9 == type
                || L5 == type
                || F3 == type
                || L6 == type
                || Q7 == type
                || I9P == type
                || L6P == type
                || I9M == type
                || I9MH == type || I9PH == type
                || I10M == type
                || F5 == type
                || I20M == type
                || B1 == type
                || L6PH == type
                || F5P == type
                || LOCK == type
                || B5 == type
                || W5W == type
                || B7 == type
                || D3 == type
                || D3P == type
                || D5 == type
                || F6 == type
                || D6 == type
                || D6S == type || CB2M07 == type;
    }

    /**
     * F5, F5P and F6 also make up isHasVirtual together with I10M.
     */
    public static boolean isF5PLock(DeviceType type) {
        return F5 == type || F5P == type || F6 == type;
    }

    /**
     * isSmartLock and isSonicWaveDoorLock currently hold these same nine constants. Each list must
     * still be edited on its own.
     */
    public static boolean isLockWithCatEye(DeviceType type) {
        return I9M == type || I9MH == type
                || I10M == type
                || F5 == type || F5P == type
                || D5 == type || F6 == type || D6 == type || D6S == type;
    }

    /**
     * lockHasGateway currently returns the same answer for the same pair, F5P and F6.
     */
    public static boolean hasTwoConnectWay(DeviceType type) {
        return F5P == type || F6 == type;
    }

    public static boolean lockHasGateway(DeviceType type) {
        return F5P == type || F6 == type;
    }

    /**
     * The set equals isLockWithCatEye and isSonicWaveDoorLock, but it is kept in a separate list.
     */
    public static boolean isSmartLock(DeviceType type) {
        return F5 == type || F5P == type || I10M == type || I9MH == type || I9M == type || D5 == type || F6 == type || D6 == type || D6S == type;
    }

    /**
     * Both isFamilyShareCanSee and isNotShowCloudCtrl call this helper, so changing it changes
     * both. isSonicWaveDoorBell lists the same five constants separately.
     */
    public static boolean isDoorbell(DeviceType type) {
        return B1 == type || B5 == type || W5W == type || B7 == type || CB2M07 == type;
    }

    /**
     * isBindBleEspRadarSeries is this set without SMR601G. SMR601G is the only radar that
     * isOnlyScanCodeAdd lists.
     */
    public static boolean isRadarSensor(DeviceType type) {
        return RD02A == type || RD02B == type || VSR601C == type || SMR601C == type || SMR601G == type;
    }

    public static boolean isDoorCurtainSeries(DeviceType type) {
        return GCM == type || GRM == type;
    }

    /**
     * The curtain pair GCM and GRM from isDoorCurtainSeries is included, along with the two PH
     * locks, L6PH and I9PH.
     */
    public static boolean isGatewaySensor(DeviceType type) {
        return GMC == type
                || GWA == type
                || GIR == type
                || GSM == type
                || GGA == type
                || GTE == type
                || GSO == type
                || L6PH == type
                || I9PH == type
                || GCM == type || GRM == type;
    }

    public static boolean isSceneSwitch(DeviceType type) {
        return GSK4 == type || GSK6 == type;
    }

    public static boolean isSwitchDevice(DeviceType type) {
        return GK1 == type || GK2 == type || GK3 == type;
    }

    /**
     * isLight and isLightGroup share only GDLG and GSLG. G806 appears only in the group check, and
     * GCW, GDL, GSL and GL1 appear only here.
     */
    public static boolean isLight(DeviceType type) {
        return GCW == type || GDL == type || GSL == type || GL1 == type || GDLG == type || GSLG == type;
    }

    public static boolean isLightGroup(DeviceType type) {
        return GDLG == type || GSLG == type || G806 == type;
    }

    /**
     * Membership is only by identity, so variants such as G6_M or CG4M06 are not covered even
     * though they share series checks with G6 and CG3M08.
     */
    public static boolean hasDecode(DeviceType type) {
        return Q3 == type
                || A6 == type
                || G6 == type
                || G7 == type
                || G400 == type
                || G400P == type
                || CG3M08 == type;
    }

    /**
     * These six constants also appear in isInfraredChildDevice.
     */
    public static boolean isInfraredEle(DeviceType type) {
        return IAC == type
                || IAP == type
                || IEF == type
                || IWH == type
                || IBU == type
                || IPLUGR == type;
    }

    /**
     * The other voice and detection sets are built around these seven. isQSeries is this set
     * without QT2.
     */
    public static boolean hasMusic(DeviceType type) {
        return Q1P == type
                || Q3 == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || QT2 == type
                || SD1 == type;
    }

    /**
     * This set is the seven hasMusic constants plus the five XZL-Q constants and XZLC2.
     */
    public static boolean hasHumanDetect(DeviceType type) {
        return Q1P == type
                || Q3 == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || QT2 == type
                || SD1 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || XZLC2 == type;
    }

    /**
     * This set is hasHumanDetect without XZLC2.
     */
    public static boolean hasVoicesDetect(DeviceType type) {
        return Q1P == type
                || Q3 == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || QT2 == type
                || SD1 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type;
    }

    /**
     * This set is hasMusic without Q2W and XZLQ1Pro.
     */
    public static boolean hasCryDetect(DeviceType type) {
        return Q1P == type
                || Q3 == type
                || Q2P == type
                || QT2 == type
                || SD1 == type;
    }

    /**
     * Through the helpers, every 4G ball, minion and minion-ball device has move tracking.
     */
    public static boolean hasMoveTrack(DeviceType type) {
        return XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || Q2W == type
                || XZLQ1Pro == type
                || WJAS202 == type
                || is4gBallDevice(type)
                || isMinions(type) || isMinionBallDevice(type);
    }

    /**
     * This set is hasMoveTrack plus A5W, XZLQ1, Q1P and E3. XZLC2 is also reached through
     * is4gBallDevice.
     */
    public static boolean hasMoveDetect(DeviceType type) {
        return XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type || XZLQ51 == type
                || A5W == type
                || Q2W == type
                || XZLQ1Pro == type
                || XZLQ1 == type
                || Q1P == type
                || E3 == type
                || XZLC2 == type
                || WJAS202 == type
                || is4gBallDevice(type)
                || isMinions(type) || isMinionBallDevice(type);
    }

    /**
     * This is a negated check: any constant not named, including null and any constant added
     * later, returns true. G6 and G7 lack talk but still pass hasVoices.
     */
    public static boolean hasTalk(DeviceType type) {
        return G3 != type && TMC1 != type && G6 != type && G7 != type;
    }

    /**
     * Only G3 and TMC1 return false, so null and every other constant return true.
     */
    public static boolean hasVoices(DeviceType type) {
        return G3 != type && TMC1 != type;
    }

    /**
     * This set is the union of g3Series and isG400Series, nine constants in total.
     */
    public static boolean isG3Series(DeviceType type) {
        return G3 == type || TMC1 == type || G6 == type || G7 == type || G6_M == type || G400 == type || G400P == type || CG4M06 == type || CG3M08 == type;
    }

    public static boolean isG400Series(DeviceType type) {
        return G400 == type || G400P == type || CG4M06 == type || CG3M08 == type;
    }

    public static boolean g3Series(DeviceType type) {
        return G3 == type || TMC1 == type || G6 == type || G7 == type || G6_M == type;
    }

    /**
     * This set is isG3Series without G3.
     */
    public static boolean isG7Series(DeviceType type) {
        return TMC1 == type || G6 == type || G7 == type || G6_M == type || G400 == type || G400P == type || CG4M06 == type || CG3M08 == type;
    }

    public static boolean hasLockStatus(DeviceType type) {
        return D6 == type;
    }

    public static boolean isApConnect(DeviceType type) {
        return D3P == type || CE1M02 == type;
    }

    public static boolean isSupportTwoWayIntercom(DeviceType type){
        return XZLQ45 == type;
    }

    /**
     * 是否为设置带有 夜间启用智能感知 页面的设备
     */
    public static boolean isSupportNightIntelligentMode(DeviceType type) {
        // This is a negated check, so every constant except XZLS26 and XZLS21, and null as well,
        // gets the night intelligent mode page.
        return XZLS26 != type && XZLS21 != type;
    }


    /**
     * The 4G ball, minion and minion-ball helpers extend this list, so growing any of those sets
     * also grows this one.
     */
    public static boolean isA5Series(DeviceType type) {
        return A3 == type
                || A5W == type
                || R2P == type
                || R1S == type
                || E1 == type || E2 == type || E3 == type
                || Q1 == type
                || Q1P == type
                || A6 == type
                || CE2M01 == type || CQ3M01 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type || XZLQ33 == type
                || XZLQ51 == type
                || XZLQ1 == type
                || isMinions(type) || is4gBallDevice(type) || isMinionBallDevice(type);
    }

    /**
     * Q2W and XZLQ1Pro pass many of the camera checks but are not in this list.
     */
    public static boolean isSonicWaveCamera(DeviceType type) {
        return A3 == type
                || A5W == type
                || R1S == type
                || E1 == type
                || Q1 == type
                || Q1P == type
                || Q2P == type
                || QT2 == type
                || A6 == type
                || Q3 == type
                || E2 == type || E3 == type
                //CE2M01 支持声波配网
                || CE2M01 == type;
    }

    public static boolean isSonicWaveDoorLock(DeviceType type) {
        return I9M == type
                || I9MH == type
                || I10M == type
                || F5 == type
                || F5P == type
                || D5 == type
                || F6 == type
                || D6 == type
                || D6S == type;
    }

    public static boolean isSonicWaveHanger(DeviceType type) {
        return CH1M == type || CH2M == type;
    }

    /**
     * This set lists the same five constants as isDoorbell, but in a separate list.
     */
    public static boolean isSonicWaveDoorBell(DeviceType type) {
        return B1 == type
                || B5 == type
                || W5W == type
                || B7 == type
                || CB2M07 == type;
    }

    public static boolean isWJAS202(DeviceType type) {
        return WJAS202 == type;
    }

    /**
     * E2402, XZLE31 and XZLQ31 come from the minion-ball set, and XZLQ23 and XZLQ23_2 come from
     * the 4G ball set. E2401 is not included.
     */
    public static boolean isNotShowWarmLight(DeviceType type) {
        return E2402 == type || XZLQ23_2 == type || XZLQ23 == type || XZLE31 == type || XZLQ31 == type;
    }

    public static boolean isNotShowIndicateLight(DeviceType type) {
        return XZLQ45 == type;
    }

    public static boolean hasMoreOpera(DeviceType type) {
        return I9M == type || I9MH == type || I10M == type || D6 == type;
    }

    /**
     * Both constants also belong to isTwoClarityDevice, which adds seven more.
     */
    public static boolean isOnlySdAndFhdDevice(DeviceType type) {
        return CE1M01 == type || ME1M02 == type;
    }

    /**
     * This is a union of several helpers. W5W matches directly, while ZS4G matches through both
     * isHalfChannelDevice and is4gBallDevice. Any constant added to those helpers gains 8k voice.
     */
    public static boolean is8kVoiceDevice(DeviceType type) {
        return W5W == type || isMinions(type) || isHalfChannelDevice(type) || is4gBallDevice(type) || isMinionBallDevice(type) || DeviceType.XZLQ43 == type || DeviceType.XZLQ45 == type;
    }

    /**
     * ZS4G and TCLC1QD3 are also 4G ball devices, so is8kVoiceDevice reaches them twice.
     */
    public static boolean isHalfChannelDevice(DeviceType type) {
        return CE1M01 == type || CE1M02 == type || DeviceType.ME1M01 == type || DeviceType.ME1M01A == type || TCLC1QD2 == type
                || TCLC1QD3 == type || CE2M01 == type || ZS4G == type || WJAS202 == type;
    }

    /**
     * Many predicates call this helper, including isUnBindNormal, hasCloudCtrl, isCameraDevice,
     * the move checks, isA5Series, is8kVoiceDevice and isOnlyScanCodeAdd. Adding a constant here
     * changes all of them.
     */
    public static boolean is4gBallDevice(DeviceType type) {
        return ZSPOE == type
                || ZS4G == type
                || MS2M04 == type
                || TCLC1QD3 == type
                || MS2M04DY == type
                || MS2M04DY2 == type
                || MS2M04DY3 == type
                || MS2M04DY4 == type
                || MS2M04DY5 == type
                || MS2M04WX1 == type
                || MS2M04BDW == type
                || S224G == type
                || TCLC1QD4 == type
                || XZLS21 == type
                || S304G == type
                || XZLQ23 == type
                || XZLQ23_2 == type
                || XZLS26 == type
                || S314G == type
                || XZLC2 == type;
    }

    /**
     * This delegates unchanged, so it always agrees with is4gBallDevice.
     */
    public static boolean is4gDevice(DeviceType type) {
        return is4gBallDevice(type);
    }

    /**
     * This set is is4gBallDevice without ZSPOE, ZS4G and XZLC2, with WJAS202 added.
     */
    public static boolean isNotShowCloud(DeviceType type) {
        return MS2M04 == type
                || TCLC1QD3 == type
                || MS2M04DY == type
                || MS2M04DY2 == type
                || MS2M04DY3 == type
                || MS2M04DY4 == type
                || MS2M04DY5 == type
                || MS2M04WX1 == type
                || MS2M04BDW == type
                || S224G == type
                || TCLC1QD4 == type
                || XZLS21 == type
                || S304G == type
                || XZLQ23 == type
                || XZLQ23_2 == type
                || WJAS202 == type
                || XZLS26 == type
                || S314G == type;
    }

    /**
     * Doorbells are included through isDoorbell, so a new doorbell automatically hides cloud
     * control.
     */
    public static boolean isNotShowCloudCtrl(DeviceType type) {
        return A5W == type || isDoorbell(type) || XZLC2 == type;
    }

    public static boolean isTwoClarityDevice(DeviceType type) {
        return CE1M01 == type
                || CE1M02 == type
                || ME1M01 == type
                || ME1M02 == type
                || A5W == type
                || W5W == type
                || Q2W == type
                || XZLQ1Pro == type
                || XZLQ1 == type;
    }

    /**
     * The minion-ball constants and most XZL-Q cameras are included. No 4G ball device is listed,
     * and there is no delegation to a helper.
     */
    public static boolean isQrCode(DeviceType type){
        return CE1M01 == type
                || CE1M02 == type
                || CE2M01 == type
                || ME1M01 == type
                || ME1M01A == type
                || TCLC1QD2 == type
                || A5W == type
                || W5W == type
                || Q2W == type
                || XZLQ1Pro == type
                || XZLQ1 == type
                || XZLQ41 == type
                || XZLQ43 == type
                || XZLQ45 == type
                || XZLQ51 == type
                || XZLQ33 == type
                || E2401 == type
                || E2402 == type
                || XZLE31 == type
                || XZLQ31 == type;
    }

    /**
     * Each of these six constants is also in is4gBallDevice.
     */
    public static boolean isLowPowerCameraDevice(DeviceType type) {
        return S224G == type || TCLC1QD4 == type || XZLS21 == type || XZLC2 == type || S304G == type || XZLS26 == type;
    }

    /**
     * The 4G ball and minion-ball sets come in through their helpers. XZLC2 matches both directly
     * and through is4gBallDevice.
     */
    public static boolean isOnlyScanCodeAdd(DeviceType type) {
        return ZSPOE == type
                || SMR601G == type
                ||is4gBallDevice(type)
                || DeviceType.isMinionBallDevice(type)
                || XZLC2 == type
                || WJAS202 == type;
    }

    /**
     * Many predicates call this helper, so adding a constant here changes the cloud, camera, move
     * and unbind checks all at once.
     */
    public static boolean isMinions(DeviceType type) {
        return CE1M01 == type || CE1M02 == type || ME1M02 == type;
    }

    /**
     * E2401 and E2402 sit here alongside the ME1M01 and XZL variants. Any change here alters every
     * predicate that calls this helper.
     */
    public static boolean isMinionBallDevice(DeviceType type) {
        return ME1M01 == type || ME1M01A == type || TCLC1QD2 == type
                || E2401 == type
                || E2402 == type
                || XZLE31 == type
                || XZLQ31 == type;
    }

    /**
     * LOCK, L6PH and I9PH count as gateway children here, as do the sockets C1 and MPK4. The
     * gateways themselves, GW5 and OneKey, do not.
     */
    public static boolean isGatewayChildDevice(DeviceType type) {
        return GK1 == type
                || GK2 == type
                || GK3 == type
                || GSK4 == type
                || GSK6 == type
                || GC1 == type
                || GMC == type
                || GWA == type
                || GIR == type
                || GSM == type
                || GGA == type
                || GTE == type
                || GSO == type
                || L6PH == type
                || LOCK == type
                || I9PH == type
                || GCM == type || GRM == type
                || GI1 == type
                || GDL == type || GSL == type || GL1 == type
                || C1 == type || MPK4 == type
                || GCAC == type || GCW == type;
    }

    public static boolean isI9PSeries(DeviceType type) {
        return I9P == type
                || L6P == type
                || L6PH == type
                || I9PH == type
                || LOCK == type;
    }

    /**
     * isVirtualDevice is this set plus GDLG and GSLG.
     */
    public static boolean isI9Series(DeviceType type) {
        return I9 == type
                || L5 == type
                || L6 == type
                || Q7 == type
                || F3 == type
                || D3 == type;
    }

    /**
     * This set is isI9MAXH plus I9M.
     */
    public static boolean isI9MAX(DeviceType type) {
        return I9M == type
                || I9MH == type
                || B1 == type
                || B5 == type
                || W5W == type
                || B7 == type
                || CB2M07 == type;
    }

    /**
     * Apart from I9MH, the members are exactly the isDoorbell set.
     */
    public static boolean isI9MAXH(DeviceType type) {
        return I9MH == type
                || B1 == type
                || B5 == type
                || W5W == type
                || B7 == type
                || CB2M07 == type;
    }

    public static boolean isF3Series(DeviceType type) {
        return F3 == type || D3 == type || D3P == type;
    }

    public static boolean isQSeries(DeviceType type) {
        return Q1P == type
                || Q3 == type
                || Q2W == type
                || XZLQ1Pro == type
                || Q2P == type
                || SD1 == type;
    }

    public static boolean isQ45(DeviceType type) {
        return XZLQ45 == type;
    }

    /**
     * isI10MSeries is this set plus I10M and D6, and isS50OrF5Series is this set without I20M.
     */
    public static boolean isS50MSeries(DeviceType type) {
        return I20M == type
                || F5 == type
                || D5 == type
                || F5P == type
                || F6 == type
                || D6S == type;
    }

    public static boolean isI10MSeries(DeviceType type) {
        return I10M == type
                || I20M == type
                || F5 == type
                || D5 == type
                || D6 == type
                || F5P == type
                || F6 == type
                || D6S == type;
    }

    public static boolean isPHSeries(DeviceType type) {
        return L6PH == type
                || I9PH == type;
    }

    public static boolean isHasVirtual(DeviceType type) {
        return I10M == type
                || F5 == type
                || F5P == type
                || F6 == type;
    }

    public static boolean isS50OrF5Series(DeviceType type) {
        return F5 == type || D5 == type || F5P == type || F6 == type || D6S == type;
    }

    public static boolean isGunDevice(DeviceType type) {
        return false;
    }

    public static boolean isQT2(DeviceType type) {
        return DeviceType.QT2 == type;
    }

    public static boolean isInfraredDevice(DeviceType type) {
        return DeviceType.IAVS == type
                || DeviceType.ITV == type
                || DeviceType.ISTB == type
                || DeviceType.IPR == type
                || DeviceType.IDVD == type
                || DeviceType.IIPTVR == type
                || DeviceType.IPA == type
                || DeviceType.IFS == type;
    }

    /**
     * This set is isInfraredDevice joined with isInfraredEle, plus ISR and IBL.
     */
    public static boolean isInfraredChildDevice(DeviceType type) {
        return DeviceType.IAVS == type
                || DeviceType.ITV == type
                || DeviceType.ISTB == type
                || DeviceType.IPR == type
                || DeviceType.IDVD == type
                || DeviceType.IIPTVR == type
                || DeviceType.IPA == type
                || DeviceType.IFS == type
                || DeviceType.IAC == type
                || DeviceType.IAP == type
                || DeviceType.IEF == type
                || IWH == type
                || IBU == type
                || IPLUGR == type
                || ISR == type
                || IBL == type;
    }

    /**
     * This set is isRadarSensor without SMR601G.
     */
    public static boolean isBindBleEspRadarSeries(DeviceType type) {
        return RD02A == type || RD02B == type || VSR601C == type || SMR601C == type;
    }

    public static DeviceType getDeviceType(String deviceCode){
        // The method returns null before any search when StringUtils.isEmpty rejects the code.
        if(StringUtils.isEmpty(deviceCode))return null;
        // values() returns a fresh array on each call, and the scan walks it in declaration order.
        // If two constants ever shared a tag, the one declared first would win.
        for(DeviceType type : DeviceType.values()){
            // The comparison is exact: case-sensitive and with no trimming. So " Q1" or "q1" does
            // not match Q1.
            if(type.getDeviceTAG().equals(deviceCode)){
                return type;
            }
        }
        // An unknown code yields null. A caller that passes this null on gets false from the list
        // predicates but true from the negated ones.
        return null;
    }
}
