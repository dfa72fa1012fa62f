// Stand-in for the ZJ news module's settings (com.zj.zjnews, a ZJ SDK module, not published).
package com.zj.zjnews;

public final class NewsStaticConfig {
    public static String appId;
    public static String bannerId;
    public static String interstitialId;
    public static String nativeExpressId;

    private NewsStaticConfig() {
    }
}
