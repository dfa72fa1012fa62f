/*
 * Builds a Wi-Fi provisioning QR code. It sets the token on the NetworkManager singleton, asks it
 * for a cipher, packs SSID, password, cipher and level into a JSON object and renders that with
 * QrBitmapEncoder. The result reaches the caller's ResultCallback asynchronously, and network
 * failures are forwarded unchanged. setServerUrl and setDefaultServer change the server that later
 * requests go to. The class also has helpers that hex-dump bytes and decode a QR bitmap into log
 * output.
 */
package com.galsania.sdlib.qr;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.galsania.sdlib.qr.net.NetworkManager;
import com.galsania.sdlib.qr.net.NetCallbacks.ResultCallback;
import com.galsania.sdlib.qr.net.bean.ResultBean;
import com.galsania.sdlib.qr.net.util.LogUtils;
import com.galsania.avlib.utils.MapBeanMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成WiFi二维码处理类
 *
 */
public class QrCodeManager {
    private static QrCodeManager instance;

    private QrCodeManager() {
    }

    /**
     * Writes each byte as two lowercase hex digits followed by a space; for example, {0x0A, 0xFF}
     * gives "0a ff ". Null or empty input gives null.
     */
    public static synchronized String bytesToHex(byte[] bs) {

        StringBuilder stringBuilder = new StringBuilder("");

        if (bs == null || bs.length <= 0) {

            return null;

        }

        for (int i = 0; i < bs.length; i++) {

            // The mask maps negative bytes into 0 to 255, so (byte) 0xFF prints as "ff" rather
            // than "ffffffff".
            int v = bs[i] & 0xFF;

            String hv = Integer.toHexString(v);

            // Values below 16 give one hex digit, so a leading 0 is added.
            if (hv.length() < 2) {

                stringBuilder.append(0);

            }

            stringBuilder.append(hv);
            stringBuilder.append(" ");

        }
        return stringBuilder.toString();
    }

    /**
     * Reads the bitmap's ARGB pixels into a luminance source and binarizes them before decoding
     * with a UTF-8 hint. It logs the raw bytes as hex and the decoded text. When no code is found,
     * only a stack trace is printed.
     */
    private void decodeQrCode(Bitmap bitmap) {


        Map<DecodeHintType, Object> hints = new HashMap<>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        try {

            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            LogUtils.i("byte：》》》》》》》：" + bytesToHex(result.getRawBytes()));
            LogUtils.i("res：》》》》》》》：" + result.getText());
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
    }

    public static QrCodeManager getInstance() {
        if (instance == null) {
            synchronized (QrCodeManager.class) {
                if (instance == null) {
                    instance = new QrCodeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 生成wifi二维码Bitmap
     *
     * @param ssid     SSID
     * @param password 密码
     * @param size     尺寸大小
     * @param level    等级，写入二维码内容的l字段
     * @param token    token
     */
    public void generateWifiQrCode(String ssid, String password, String token, int size, int level,
                                   ResultCallback<Bitmap> resultCallback) {
        // The token is stored on the shared NetworkManager, so it applies to this request and to
        // later ones.
        NetworkManager.getInstance().setToken(token);
        NetworkManager.getInstance().requestCipher(new ResultCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                String cipher = MapBeanMapper.getString(resultBean.getResultMap(), "cipher");
                JSONObject jsonObject = new JSONObject();
                try {
                    try {
                        URLEncoder.encode(ssid, StandardCharsets.UTF_8.name());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtils.i("newWifiName: " + ssid);
                    // Short keys keep the payload small. Level is stored as a string, so level 0
                    // gives {"w":ssid,"p":password,"t":cipher,"l":"0"}.
                    jsonObject.put("w", ssid);
                    jsonObject.put("p", password);
                    jsonObject.put("t", cipher);
                    jsonObject.put("l", level + "");
                    String json = jsonObject.toString();
                    // The bitmap is size by size. It can be null if encoding fails, and it is
                    // still passed to onSuccess.
                    Bitmap bitmap = QrBitmapEncoder.encodeQrBitmap(json, size, size);
                    resultCallback.onSuccess(bitmap);
                } catch (JSONException e) {
                    // A failure to build the JSON is reported with code -1.
                    resultCallback.onFail(-1, e.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                resultCallback.onFail(code, msg);
            }
        });
    }

    /**
     * 生成wifi二维码Bitmap，level默认为0
     */
    public void generateWifiQrCodeDefault(String ssid, String password, String token, int size,
                                          ResultCallback<Bitmap> resultCallback) {
        // Same as generateWifiQrCode with the level fixed at 0.
        generateWifiQrCode(ssid, password, token, size, 0, resultCallback);
    }

    public void setDefaultServer() {
        String serverUrl = "https://iot.example";
        // Points NetworkManager at a built-in server address through the same path as
        // setServerUrl.
        setServerUrl(serverUrl);
    }

    public void setServerUrl(String serverUrl) {
        // This changes the NetworkManager singleton, so it affects every later requestCipher call,
        // not only those from this class.
        NetworkManager.getInstance().setServerUrl(serverUrl);
    }
}
