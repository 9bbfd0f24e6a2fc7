/*
 * Downloads one HTTP response body to a file on a background thread and reports the outcome to an
 * AjaxCallBack on the main thread. doInBackground returns either the saved File or the Throwable
 * that stopped it, and on failure also sets errorMsg. onPostExecute tells the two outcomes apart
 * by type and calls onSuccess or onFailure. The client and context come from whoever builds the
 * task, and as an AsyncTask each instance runs only once.
 */
package com.dravenex.kejibeidou.common;

import android.os.AsyncTask;

import com.dravenex.kejibeidou.inter.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 语音文件下载任务：executed as {@code task.executeOnExecutor(executor, request, targetPath)}, it
 * runs the request and stores the body in the target file, then reports the file (or the failure)
 * to the callback on the main thread. The body goes to "target.tmp" first and is renamed once
 * complete, so a broken download never leaves a half file under the target name.
 */
public class VoiceTask<T> extends AsyncTask<Object, Object, Object> {

    private final AbstractHttpClient client;
    private final HttpContext context;
    private final AjaxCallBack<T> callBack;
    /**
     * Set on every failure path in doInBackground and read in onPostExecute as the failure text.
     * AsyncTask makes fields written in doInBackground visible to onPostExecute.
     */
    private String errorMsg;

    public VoiceTask(AbstractHttpClient client, HttpContext context, AjaxCallBack<T> callBack) {
        this.client = client;
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * @param params [0] the HttpUriRequest, [1] the target file path
     * @return the File on success, the Throwable on failure
     */
    @Override
    protected Object doInBackground(Object... params) {
        // Bad arguments are returned as an exception rather than thrown, so they still reach
        // onFailure.
        if (params == null || params.length < 2 || !(params[0] instanceof HttpUriRequest)
                || !(params[1] instanceof String)) {
            errorMsg = "bad download parameters";
            return new IllegalArgumentException(errorMsg);
        }
        HttpUriRequest request = (HttpUriRequest) params[0];
        File target = new File((String) params[1]);
        File temp = new File(target.getAbsolutePath() + ".tmp");
        try {
            HttpResponse response = client.execute(request, context);
            StatusLine status = response.getStatusLine();
            HttpEntity entity = response.getEntity();
            // Any status of 300 or more counts as failure, redirects included. For example, a 404
            // returns IOException "HTTP 404 Not Found", while errorMsg gets only the reason
            // phrase. The body is consumed first so the connection is released.
            if (status.getStatusCode() >= 300) {
                if (entity != null) {
                    entity.consumeContent();
                }
                errorMsg = status.getReasonPhrase();
                return new IOException("HTTP " + status.getStatusCode() + " " + status.getReasonPhrase());
            }
            if (entity == null) {
                errorMsg = "empty response";
                return new IOException(errorMsg);
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked once per 8 KB chunk. The thrown IOException lands in the catch
                    // below, which deletes the partial temp file. After cancel, AsyncTask calls
                    // onCancelled instead of onPostExecute, so the callback hears nothing.
                    if (isCancelled()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, read);
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            // The old file is removed first, so the rename does not depend on how the platform
            // treats an existing destination.
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                errorMsg = "cannot save " + target.getName();
                return new IOException(errorMsg);
            }
            return target;
        } catch (Exception e) {
            // Network, disk and cancel errors all end here. e.getMessage() may be null, which
            // onPostExecute turns into an empty string.
            temp.delete();
            errorMsg = e.getMessage();
            return e;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        if (callBack == null) {
            return;
        }
        if (result instanceof File) {
            // The cast is unchecked, so T must be File or a supertype for the callback to accept
            // the value.
            callBack.onSuccess((T) result);
        } else {
            callBack.onFailure(result instanceof Throwable ? (Throwable) result : null,
                    errorMsg == null ? "" : errorMsg);
        }
    }
}
