/*
 * Builds a multipart/form-data body in memory and sends it with OkHttp, returning the response
 * text. Both public methods follow the same order: a fresh boundary, text parts from writeParams,
 * one file part per bitmap or path from writeFile, then post, which appends the closing delimiter
 * and sends the bytes. Every part is framed the same way: a delimiter line, headers, a blank line,
 * the content, then CRLF. Failures reading a file or sending, and any non-2xx status, surface as
 * IOException.
 */
package com.dravenex.kejibeidou.utils;

import android.graphics.Bitmap;

import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 表单（multipart/form-data）方式上传参数和图片，返回服务器的响应内容。
 * The calls block, so callers run them off the main thread.
 */
public class FormPostImageUtils {

    private static final String TAG = "FormPostImageUtils";
    /**
     * CRLF is the line ending the multipart format requires after headers and around content.
     */
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    private static final String CHARSET = "UTF-8";

    /** 上传文件（按路径）时的表单字段名 */
    private static final String FILE_FIELD = "file";

    private FormPostImageUtils() {
    }

    /**
     * 提交参数和位图：fileList 中每个 Map 的 key 是表单字段名，value 是要上传的位图（以 JPEG 上传）
     *
     * @param url      请求地址
     * @param params   参数，可为 null
     * @param fileList 位图，可为 null
     * @return 服务器返回的内容
     */
    public static String requestPostImgBitmap(String url, Map<String, Object> params,
                                              List<Map<String, Bitmap>> fileList) throws IOException {
        // The whole body, files included, is held in memory before sending, so an upload costs its
        // full size in heap.
        String boundary = newBoundary();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        writeParams(out, boundary, params);
        if (fileList != null) {
            for (Map<String, Bitmap> files : fileList) {
                if (files == null) {
                    continue;
                }
                for (Map.Entry<String, Bitmap> entry : files.entrySet()) {
                    Bitmap bitmap = entry.getValue();
                    if (bitmap == null) {
                        continue;
                    }
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    // Every bitmap is re-encoded as JPEG at quality 100, whatever its source. The
                    // map key serves as both field name and file name, so key logo becomes field
                    // logo with file logo.jpg.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, image);
                    writeFile(out, boundary, entry.getKey(), entry.getKey() + ".jpg", "image/jpeg",
                            image.toByteArray());
                }
            }
        }
        return post(url, boundary, out, body);
    }

    /**
     * 提交参数和文件：fileNameMap 是要上传的文件路径，每个文件以字段 "file" 上传
     *
     * @param url         请求地址
     * @param params      参数，可为 null
     * @param fileNameMap 文件路径，可为 null
     * @return 服务器返回的内容
     */
    public static String requestPostImgName(String url, Map<String, Object> params,
                                            List<String> fileNameMap) throws IOException {
        String boundary = newBoundary();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        writeParams(out, boundary, params);
        if (fileNameMap != null) {
            for (String path : fileNameMap) {
                // Paths rejected by StringUtils.isEmpty are skipped, and so are paths that are not
                // regular files (the latter logged); the upload goes on with the rest.
                if (StringUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                if (!file.isFile()) {
                    LogUtils.e(TAG, "file not found: " + path);
                    continue;
                }
                // Every file uses the field name file, so the server receives repeated parts with
                // one name; the content type comes from the extension.
                writeFile(out, boundary, FILE_FIELD, file.getName(), contentType(file.getName()),
                        readFile(file));
            }
        }
        return post(url, boundary, out, body);
    }

    private static String newBoundary() {
        // A random UUID without dashes makes it unlikely that the boundary occurs inside any
        // uploaded bytes.
        return "----FormBoundary" + UUID.randomUUID().toString().replace("-", "");
    }

    /** 文本参数；集合类参数按同名字段逐项提交，null 值提交为空串 */
    private static void writeParams(DataOutputStream out, String boundary, Map<String, Object> params)
            throws IOException {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Collections and object arrays repeat the field: ids=[1, 2] becomes two parts named
            // ids holding 1 and 2. Primitive arrays are not Object[] and fall through to
            // String.valueOf.
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    writeText(out, boundary, entry.getKey(), item);
                }
            } else if (value instanceof Object[]) {
                for (Object item : (Object[]) value) {
                    writeText(out, boundary, entry.getKey(), item);
                }
            } else {
                writeText(out, boundary, entry.getKey(), value);
            }
        }
    }

    private static void writeText(DataOutputStream out, String boundary, String name, Object value)
            throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX).append(boundary).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_END);
        sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
        sb.append(LINE_END);
        // null becomes an empty part rather than being left out.
        sb.append(value == null ? "" : String.valueOf(value));
        sb.append(LINE_END);
        // Encoded as UTF-8, matching the charset declared in the part header.
        out.write(sb.toString().getBytes(CHARSET));
    }

    private static void writeFile(DataOutputStream out, String boundary, String name, String fileName,
                                  String contentType, byte[] data) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX).append(boundary).append(LINE_END);
        sb.append("Content-Disposition: form-data; name=\"").append(name)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_END);
        sb.append("Content-Type: ").append(contentType).append(LINE_END);
        sb.append(LINE_END);
        out.write(sb.toString().getBytes(CHARSET));
        // The file bytes go in unchanged between the headers and the trailing CRLF.
        out.write(data);
        out.write(LINE_END.getBytes(CHARSET));
    }

    /**
     * Sends the body through the app's OkHttpClient, so the request carries the session cookies
     * of the other calls.
     */
    private static String post(String url, String boundary, DataOutputStream out,
                               ByteArrayOutputStream body) throws IOException {
        // The closing delimiter adds -- after the boundary; without it the body is not a complete
        // multipart message.
        out.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
        out.flush();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data; boundary=" + boundary), body.toByteArray());
        Request request = new Request.Builder()
                .url(OkHttpUtils.redirect(url))
                .header("Charset", CHARSET)
                .post(requestBody)
                .build();
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
        try {
            // Any status outside 200-299 becomes an IOException carrying the code and the URL.
            if (!response.isSuccessful()) {
                throw new IOException("request failed, response code " + response.code() + " for " + url);
            }
            ResponseBody responseBody = response.body();
            return responseBody == null ? "" : responseBody.string();
        } finally {
            // Closing in finally releases the connection whether the body was read or an exception
            // was thrown.
            response.close();
        }
    }

    private static String contentType(String fileName) {
        // Matched by lower-cased extension; anything unknown is sent as application/octet-stream.
        String name = fileName.toLowerCase();
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        // Reads in 8 KB chunks until read returns -1 at the end of the stream.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
