/*
 * Builds a QR code Bitmap with ZXing: the content is encoded into a BitMatrix of the requested
 * size, each module becomes an opaque black or white pixel, and an optional logo is drawn scaled
 * into the centre. Any exception ends in a null return.
 */
package com.bravavik.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具类
 */
public class QrCodeBitmapUtil {

	/**
	 * 生成二维码Bitmap
	 *
	 * @param content
	 *            内容
	 * @param widthPix
	 *            图片宽度
	 * @param heightPix
	 *            图片高度
	 * @param logoBm
	 *            二维码中心的Logo图标（可以为null）
	 * @return 二维码Bitmap，失败时为null
	 */
	public static Bitmap createQrCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
		try {
			// 配置参数
			Map<EncodeHintType, Object> hints = new HashMap<>();
			// High error correction lets the code still scan with its centre hidden by a logo; the
			// margin is one module of quiet zone.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 容错级别
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// 设置空白边距的宽度
			hints.put(EncodeHintType.MARGIN, 1);


			// 生成二维矩阵,编码时指定大小
			BitMatrix matrix = null;
			try {
				// If encoding throws, matrix stays null and matrix.get below throws, which the
				// outer catch turns into null.
				matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			} catch (WriterException e) {
				e.printStackTrace();
			}

			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[widthPix * heightPix];
			// Row-major layout: pixel (x, y) sits at y * widthPix + x, so with width 200 the point
			// (5, 2) is index 405.
			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (matrix.get(x, y)) {
						pixels[y * widthPix + x] = 0xff000000;
					} else {
						pixels[y * widthPix + x] = 0xffffffff;
					}
				}
			}
			// 生成二维码图片的格式，使用ARGB_8888
			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

			if (logoBm != null) {
				bitmap = overlayLogo(bitmap, logoBm);
			}
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 二维码中心添加Logo图标 Add a small icon
	 *
	 * @param src
	 *            二维码图片
	 * @param logo
	 *            logo图标
	 */
	private static Bitmap overlayLogo(Bitmap src, Bitmap logo) {
		if (src == null || logo == null) {
			return null;
		}
		// 二维码图片的尺寸
		int src_width = src.getWidth();
		int src_height = src.getHeight();

		// logo图标尺寸
		int logo_width = logo.getWidth();
		int logo_height = logo.getHeight();

		if (src_width == 0 || src_height == 0) {
			return null;
		}
		if (logo_width == 0 || logo_height == 0) {
			return src;
		}

		// 计算缩放比例
		float scaleFactor = src_width * 1.0f / 4 / logo_width;
		Bitmap bitmap = Bitmap.createBitmap(src_width, src_height, Bitmap.Config.ARGB_8888);

		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(src, 0, 0, null);
			canvas.save();
			// The scale makes the logo a quarter of the code's width, and scaling about the centre
			// keeps it centred. Example: src 400 wide, logo 50 gives scale 2; drawn at 175 it maps
			// to 200 + (175 - 200) * 2 = 150 and spans 150 to 250.
			canvas.scale(scaleFactor, scaleFactor, src_width / 2, src_height / 2);

			// logo 与二维码图片中点重合。
			canvas.drawBitmap(logo, (src_width - logo_width) / 2, (src_height - logo_height) / 2, null);
			canvas.restore();

		} catch (Exception e) {
			bitmap = null;
			e.getStackTrace();
		}
		return bitmap;
	}
}
