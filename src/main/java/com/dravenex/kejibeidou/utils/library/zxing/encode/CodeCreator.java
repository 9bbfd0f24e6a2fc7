/*
 * Builds the text of personal and group QR codes from a prefix and a code, and renders any text as
 * a QR bitmap with an optional logo in the centre. The prefixes are the same ones CaptureActivity
 * matches to route scanned codes.
 */
package com.dravenex.kejibeidou.utils.library.zxing.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成工具：生成个人/群的二维码内容，并把内容编码成带logo的二维码图片
 */
public class CodeCreator {

    /**
     * 个人二维码内容的前缀，后接用户code
     */
    public static final String PERSON_SIGN_PREFIX = "kejibeidou://user/";
    /**
     * 群二维码内容的前缀，后接群id
     */
    public static final String GROUP_SIGN_PREFIX = "kejibeidou://group/";

    /**
     * 二维码图片的边长（像素）
     */
    private static final int QR_SIZE = 500;
    /**
     * logo边长占二维码边长的比例（1/5，容错等级H下仍可识别）
     */
    private static final int LOGO_SCALE = 5;

    /**
     * 个人二维码的内容
     */
    public static String getPersonSign(String code) {
        // A null code gives the bare prefix.
        return PERSON_SIGN_PREFIX + (code == null ? "" : code);
    }

    /**
     * 群二维码的内容
     */
    public static String getGroupSign(String code) {
        return GROUP_SIGN_PREFIX + (code == null ? "" : code);
    }

    /**
     * 生成二维码，logo不为空时画在正中间
     *
     * @param content 二维码内容
     * @param logo    中间的logo，可为null
     */
    public static Bitmap createQRCodeAndLogo(String content, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets about 30% of the code be covered or damaged, which leaves room for the logo
        // drawn over the centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of one module keeps a thin white border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        // The writer scales the code to at least 500x500; null content is encoded as an empty
        // string.
        BitMatrix matrix = new QRCodeWriter().encode(content == null ? "" : content,
                BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Opaque black for set modules and opaque white for the rest.
                pixels[offset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap qrCode = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        qrCode.setPixels(pixels, 0, width, 0, 0, width, height);

        if (logo == null || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return qrCode;
        }
        // With a 500-pixel code the logo is 100 pixels square, from (200, 200) to (300, 300).
        int logoSize = width / LOGO_SCALE;
        int left = (width - logoSize) / 2;
        int top = (height - logoSize) / 2;
        Canvas canvas = new Canvas(qrCode);
        // The logo is scaled into that square and drawn straight onto the code bitmap, which is
        // then returned.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        return qrCode;
    }
}
