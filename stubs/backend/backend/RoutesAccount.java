/*
 * Stand-in for the app's back end (not the real server): the URLs of account and common screens: register, password, QR codes, pickers, pictures.
 * The picture code: getEmailValidCode makes a code, keeps it in "imageCodes", draws it as a PNG
 * (obj, Base64) and sends it AES-encrypted (AES/ECB/PKCS5Padding, Base64) as findKey, with the key
 * that the calling screen decrypts with (told apart by the host the app wrote, sent as header
 * X-Original-Host); the requests for an SMS code must name an issued picture code (grpValidCode).
 */
package backend;

import static backend.Q.from;

import backend.BackendServer.Fail;
import backend.BackendServer.Req;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class RoutesAccount {
    private RoutesAccount() {
    }

    /** The key each host's screen decrypts findKey with (register, forgotten password, bind phone). */
    private static final Map<String, String> KEYS = new HashMap<>();

    static {
        KEYS.put("www.service.example", "PLACEHOLDER_KEY!");
        KEYS.put("www.portal.example", "YOUR_AES_KEY_16B");
        KEYS.put("www.sample-portal.example", "AES_KEY_16_CHARS");
    }

    static void table(BackendServer t) {
        // ---- picture code, SMS codes, register, reset password (ImageCodeData, ValidCodeEntity, MessagesEntity) ----
        t.app("/ucenter/sys/getEmailValidCode", null, RoutesAccount::imageCode);
        t.app("/ucenter/sys/getRegDynamicValidCode", null, r -> {
            usePictureCode(r);
            return Routes.regValidCode(r);
        });
        t.app("/ucenter/sys/getDynamicValidCode", null, RoutesAccount::resetValidCode);
        t.app("/ucenter/sys/resetPwd", null, RoutesAccount::resetPassword);

        // ---- the user's head picture (UploadGraphics: obj, the picture's address) ----
        t.app("/ucenter/user/uploadImage", "obj", RoutesAccount::uploadHead);
        // the head picture each user starts with (seeded users and each registration)
        t.raw(HEAD_PATH, r -> headPng());

        // ---- regions (ProvinceData: obj) ----
        t.app("/ucenter/region/getAllProvince", "obj", from("regions").is("parentCode", "0"));
        t.app("/ucenter/region/getCityByProvinceNo", "obj", from("regions").eq("parentCode", "code"));
    }

    /** ImageCodeData: a new 4-digit picture code as a PNG (obj) and encrypted (findKey). */
    static JsonElement imageCode(Req r) {
        String code = String.format("%04d", new Random().nextInt(10000));
        JsonObject row = new JsonObject();
        row.addProperty("validCode", code);
        r.store.insert("imageCodes", row);
        JsonObject out = new JsonObject();
        out.addProperty("obj", Base64.getEncoder().encodeToString(png(code)));
        String key = KEYS.get(originalHost(r));
        if (key != null) {
            out.addProperty("findKey", encrypt(code, key));
        }
        return out;
    }

    /** Takes the picture code named by grpValidCode (a code is good once); fails when none was issued. */
    static void usePictureCode(Req r) {
        if (r.store.deleteWhere("imageCodes", "validCode", String.valueOf(r.p("grpValidCode"))) == 0) {
            throw new Fail("图片验证码错误");
        }
    }

    /** ValidCodeEntity: a code for a registered mobile, kept in "validCodes" for resetPwd. */
    static JsonElement resetValidCode(Req r) {
        String mobile = r.need("mobile");
        if (Routes.user(r, mobile) == null) {
            throw new Fail("该手机号未注册");
        }
        usePictureCode(r);
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("validCode", String.format("%06d", new Random().nextInt(1000000)));
        r.store.deleteWhere("validCodes", "mobile", mobile);
        r.store.insert("validCodes", code);
        r.msg = "验证码已发送";
        return null;
    }

    /** Sets a new password (newPassword, confirm_pass) for the mobile whose code (validCode) is right. */
    static JsonElement resetPassword(Req r) {
        String mobile = r.need("mobile");
        String pass = r.need("newPassword");
        if (r.p("confirm_pass") != null && !pass.equals(r.p("confirm_pass"))) {
            throw new Fail("两次输入的密码不一致");
        }
        JsonObject u = Routes.user(r, mobile);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        if (r.store.first("validCodes", "mobile", mobile, "validCode", String.valueOf(r.p("validCode"))) == null) {
            throw new Fail("验证码错误");
        }
        r.store.deleteWhere("validCodes", "mobile", mobile);
        JsonObject change = new JsonObject();
        change.addProperty("password", pass);
        r.store.update("users", Store.str(u, "code"), change);
        r.msg = "密码重置成功";
        return null;
    }

    /** Address of the head picture each user starts with, served by the stand-in. */
    static final String HEAD_PATH = "/upload/head.png";
    static final String HEAD = "http://www.server.example" + HEAD_PATH;

    /** Keeps the uploaded picture's address (a file part becomes its file name) as the user's head. */
    static JsonElement uploadHead(Req r) {
        String userCode = r.need("userCode");
        String url = "http://www.server.example/upload/" + r.store.newId() + "-" + r.need("image");
        JsonObject change = new JsonObject();
        change.addProperty("graphicUrl", url);
        change.addProperty("headsmall", url);
        if (r.store.update("users", userCode, change) == null) {
            throw new Fail("用户不存在");
        }
        return new JsonPrimitive(url);
    }

    /** The host the app wrote in the URL (header X-Original-Host), or null. */
    static String originalHost(Req r) {
        return r.header("X-Original-Host");
    }

    static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digits drawn as seven-segment figures (no fonts needed), as a PNG. */
    static byte[] png(String digits) {
        // segments a..g of 0-9, one bit each (a = 1)
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int w = 24;
        int h = 40;
        BufferedImage img = new BufferedImage(digits.length() * (w + 8) + 8, h + 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, 0xffffff);
            }
        }
        for (int i = 0; i < digits.length(); i++) {
            int s = seg[digits.charAt(i) - '0'];
            int x0 = 8 + i * (w + 8);
            int[][] bars = {{0, 0, w, 3}, {w - 3, 0, 3, h / 2}, {w - 3, h / 2, 3, h / 2}, {0, h - 3, w, 3},
                {0, h / 2, 3, h / 2}, {0, 0, 3, h / 2}, {0, h / 2 - 1, w, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s & (1 << b)) != 0) {
                    for (int y = 0; y < bars[b][3]; y++) {
                        for (int x = 0; x < bars[b][2]; x++) {
                            img.setRGB(x0 + bars[b][0] + x, 8 + bars[b][1] + y, 0x1a237e);
                        }
                    }
                }
            }
        }
        return encode(img);
    }

    /** The first head picture: a plain grey circle on light grey. */
    static byte[] headPng() {
        int size = 96;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                img.setRGB(x, y, dx * dx + dy * dy < size * size / 9 ? 0x9e9e9e : 0xeeeeee);
            }
        }
        return encode(img);
    }

    private static byte[] encode(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
