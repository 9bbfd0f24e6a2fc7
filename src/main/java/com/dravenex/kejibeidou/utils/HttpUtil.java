/*
 * Wraps the app's HTTP calls so a screen passes a URL, parameters and a callback and later gets
 * either a parsed entity or a failure. GET and JSON POST requests go through HttpManager with a
 * StringCallback. Form and file uploads run FormPostImageUtils on a new thread and return the
 * result through a Handler. Replies pass through parseData, which checks the success flag of the
 * response envelope before deserializing; postFormForImgBitmapOnly is the exception and skips that
 * check. Transport failures reach CallBack.onFailure with code 4098, and unreadable or
 * unsuccessful replies reach it with code 4099.
 */
package com.dravenex.kejibeidou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import cn.net.dravenex.frame.http.HttpManager;
import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 网络请求工具类：
 * -------------------------------------------------------------------------------------------
 * 从网络获取的数据解析 {"success":true,"data":[],"msg":"操作成功","errorCode":1000}
 * -------------------------------------------------------------------------------------------
 * 网络返回的异常在：StringCallback 中处理
 * Json解析出现的异常：在parseData里进行
 */
public class HttpUtil {
    /**
     * Log prefix built from the simple name of DBUtils, so log lines from this class carry that
     * name.
     */
    private static final String TAG = DBUtils.class.getSimpleName();
    /**
     * Created on first use and shared after that; volatile, so a thread that reads a non-null
     * value also sees a fully constructed object, which the double-checked locking in getInstance
     * depends on.
     */
    private static volatile HttpUtil utils;

    public static HttpUtil getInstance() {
        if (utils == null) {//二次判断
            // The outer null check skips the lock once the instance exists. The inner check stops
            // two threads that both saw null from each creating an instance. The lock is the
            // DBUtils class object.
            synchronized (DBUtils.class) {
                if (utils == null) {
                    utils = new HttpUtil();
                }
            }
        }
        return utils;
    }

    /**
     * 工具类中有部分方法将请求参数的json字符串转化,若自定义参数需使人用该方法
     *
     * @param context
     * @param url     请求接口
     * @param method  传输方式
     * @param params  组装后的请求参数，内部基类方法没做处理
     * @param callback
     *
     */
    public void loadData(Context context, String url, HttpMethod method, RequestParams params, cn.net.dravenex.frame.http.okhttp.callback.Callback callback) {
        // When offline, the callback's onError is called with a null call, a null exception and id
        // 0, so callers must handle nulls there. Unlike the entity methods, loadData does tell the
        // callback when it is offline.
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态
            LogUtils.i(TAG + "   接口访问:" + method.toString() + ":  " + url);
            if (HttpMethod.GET == method) {
                // params goes to HttpManager as given; nothing here converts it to JSON.
                HttpManager.getInstance().requestGet(url, params, callback);

            } else if (HttpMethod.POST == method) {
                HttpManager.getInstance().requestPost(url, params, callback);
            } else {
                // A method other than GET or POST only shows this toast, and the callback is never
                // called.
                ToastUtils.showToast(context, "请检查提交方式HttpMethod");
            }
        } else {
            callback.onError(null, null, 0);
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 返回实体 get提交方式
     * @param context
     * @param url
     * @param callBack
     */
    public void getDataForEntity(Context context, String url, CallBack callBack) {
        getDataForEntity(context, url, null, callBack);
    }

    /**
     * 返回实体 get提交方式
     * @param context
     * @param url 请求地址,Map参数为请求参数
     * @param maps
     * @param callBack
     */
    public void getDataForEntity(final Context context, String url, Map<String, String> maps, final CallBack callBack) {
        // Logged before the connectivity check; Gson writes a null map as the text null.
        LogUtils.e("请求URL:  " + url + "      get提交参数:    " + new Gson().toJson(maps));
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态
            // A null map leaves RequestParams empty, so the URL is requested with no extra query
            // string.
            RequestParams params = new RequestParams();
            if (maps != null) {
                params.addQueryStringParameter(maps);
            }
            HttpManager.getInstance().requestGet(url, params, new StringCallback() {

                //网络异常或正常返回错误
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Code 4098 tags transport failures everywhere in this class, while 4099 tags
                    // bad or unsuccessful replies. The callback is told before the toast is shown.
                    callBack.onFailure(e, e.getMessage(), 4098);
                    LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                    ToastUtils.showToast(context, "网络异常");
                }

                //网络正常时执行
                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(TAG, "get 网络返回数据:  " + response);
                    parseData(response, callBack);//解析数据
                }
            });
        } else {
            // When offline, callBack is not invoked at all, so a caller waiting for onSuccess or
            // onFailure receives neither.
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 返回实体 post提交方式
     *
     * @param context
     * @param url
     * @param callBack
     */
    public void postDataForEntity(Context context, String url, CallBack callBack) {
        postDataForEntity(context, url, null, callBack);
    }

    /**
     * 返回实体 post提交方式
     *
     * @param context
     * @param url     请求地址,Map参数为请求参数
     * @param param
     * @param callBack
     */
    public void postDataForEntity(final Context context, String url, Map<String, Object> param, final CallBack callBack) {
        LogUtils.e("请求URL:  " + url + "     post提交参数:    " + new Gson().toJson(param));
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态
            // A null map is sent as an empty body instead of the JSON text null. Otherwise the
            // whole map is serialized into one JSON object body.
            HttpManager.getInstance().postJsonString(url, (param == null) ? "" : new Gson().toJson(param), new StringCallback() {
                //网络异常或正常返回错误
                @Override
                public void onError(Call call, Exception e, int id) {
                    callBack.onFailure(e, e.getMessage(), 4098);
                    LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                    ToastUtils.showToast(context, "网络异常");
                }

                //网络正常时执行
                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(TAG, "post 网络返回数据:  " + response);
                    parseData(response, callBack);//解析数据
                }
            });
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 返回实体 post提交方式
     * 请求参数为Obj对象，json格式内部转码
     *
     * @param context
     * @param url
     * @param param
     * @param callBack
     */
    public void postObjectForEntity(final Context context, String url, Object param, final CallBack callBack) {
        LogUtils.e("请求URL:  " + url + "    post提交参数:  " + new Gson().toJson(param));
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态
            if (param == null) {
                // A null object is routed through postDataForEntity, which sends an empty body and
                // repeats the log and the connectivity check.
                postDataForEntity(context, url, null, callBack);
            } else {
                // A non-null object is handed to postJsonObject without being turned into a string
                // here.
                HttpManager.getInstance().postJsonObject(url, param, new StringCallback() {
                    //网络异常或正常返回错误
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure(e, e.getMessage(), 4098);
                        LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                        ToastUtils.showToast(context, "网络异常");
                    }

                    //网络正常时执行
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(TAG, "post 网络返回数据:  " + response);
                        parseData(response, callBack);//解析数据
                    }
                });
            }
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 返回实体 postForm表单提交方式（具体使用时，注意服务器接收参数名）
     *
     * @param context
     * @param url
     * @param params   参数
     * @param callBack
     */
    public void postFormForEntity(final Context context, String url, Map<String, Object> params, final CallBack callBack) {
        // Delegates with a null file list, so the form carries only the fields in params.
        postFormForImgBitmapEntity(context, url, params, null, callBack);
    }

    /**
     * 返回实体 postForm表单提交方式（具体使用时，注意服务器接收参数名）
     * 上传文件，文件内容为Bitmap位图
     *
     * @param context
     * @param url
     * @param params    参数
     * @param fileList
     * @param callBack
     */
    public void postFormForImgBitmapEntity(final Context context, String url, final Map<String, Object> params, final List<Map<String, Bitmap>> fileList, final CallBack callBack) {
        LogUtils.e("请求URL:  " + url + "     postForm提交参数:    " + new Gson().toJson(params));
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态

            // Handler() binds to the Looper of the calling thread, so this method must be called
            // from a thread that has one, normally the main thread. handleMessage, and with it
            // parseData and every callback, then runs on that thread.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // what 1 carries the response string and -1 carries the exception thrown by
                    // the upload; any other value is ignored.
                    switch (msg.what) {
                        case 1:
                            String response = (String) msg.obj;
                            LogUtils.e(TAG, "postForm表单 网络返回数据:  " + response);
                            parseData(response, callBack);
                            break;

                        case -1:
                            // callBack is dereferenced here without a null check, unlike in
                            // parseData.
                            Exception e = (Exception) msg.obj;
                            callBack.onFailure(e, e.getMessage(), 4098);
                            LogUtils.e(TAG, "网络异常：" + e.getMessage());
                            ToastUtils.showToast(context, "网络异常");
                            break;
                    }
                }
            };

            // Each call starts a new thread for the blocking upload; the worker never touches
            // callBack directly and passes its outcome only through the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    // Success is assumed first. The catch switches what to -1 and replaces obj
                    // with the exception, so exactly one message with one outcome is sent after
                    // the try.
                    msg.what = 1;
                    try {
                        String result = FormPostImageUtils.requestPostImgBitmap(url, params, fileList);
                        LogUtils.i(TAG, "result=" + result);
                        msg.obj = result;
                    } catch (Exception e) {
                        msg.what = -1;
                        msg.obj = e;
                    }
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 返回实体 postForm表单提交方式（具体使用时，注意服务器接收参数名）
     * 上传文件，文件内容为file文件
     *
     * @param context
     * @param url
     * @param params      参数
     * @param fileNameMap
     * @param callBack
     */
    public void postFormForImgNameEntity(final Context context, String url, final Map<String, Object> params, final List<String> fileNameMap, final CallBack callBack) {
        LogUtils.e("请求URL:  " + url + "     postForm提交参数:    " + new Gson().toJson(params));
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态

            // The Handler and worker-thread handoff are the same as in the Bitmap upload, but here
            // the files are given as name strings for requestPostImgName.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            String response = (String) msg.obj;
                            LogUtils.e(TAG, "postForm表单 网络返回数据:  " + response);
                            parseData(response, callBack);
                            break;

                        case -1:
                            Exception e = (Exception) msg.obj;
                            callBack.onFailure(e, e.getMessage(), 4098);
                            LogUtils.e(TAG, "网络异常：" + e.getMessage());
                            ToastUtils.showToast(context, "网络异常");
                            break;
                    }
                }
            };

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    try {
                        // Unlike the Bitmap variant, the worker does not log the result before
                        // sending it.
                        msg.obj = FormPostImageUtils.requestPostImgName(url, params, fileNameMap);
                    } catch (Exception e) {
                        msg.what = -1;
                        msg.obj = e;
                    }
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 返回实体 postForm表单提交方式（具体使用时，注意服务器接收参数名）
     * 表单中只含有文件对象，没有文件地址String类型对象
     * Bitmap
     *
     * @param context
     * @param url
     * @param params
     * @param fileList
     * @param callBack
     */
    public void postFormForImgBitmapOnly(final Context context, String url, final Map<String, Object> params, final List<Map<String, Bitmap>> fileList, final CallBack callBack) {
        LogUtils.e("请求URL:  " + url + "     postForm提交参数:    " + new Gson().toJson(params));
        if (NetworkUtils.isNetworkConnected(context)) {//判断网络链接状态

            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            String response = (String) msg.obj;
                            LogUtils.e(TAG, "postForm表单 网络返回数据:  " + response);

                            // Unlike parseData, the success flag is not checked: the whole reply
                            // is deserialized into getDataClass() and passed to onSuccess. Only a
                            // Gson parse failure leads to onFailure with 4099.
                            if (callBack != null) {
                                Object objData;
                                try {
                                    objData = new Gson().fromJson(response, callBack.getDataClass());
                                } catch (JsonParseException ex) {
                                    LogUtils.e(TAG, "数据异常返回：" + response);
                                    callBack.onFailure(new JsonParseException("data parse exception!"), "服务器异常", 4099);
                                    // break leaves the switch, so onSuccess is skipped after a
                                    // parse failure.
                                    break;
                                }
                                callBack.onSuccess(objData);
                            }
                            break;

                        case -1:
                            Exception e = (Exception) msg.obj;
                            callBack.onFailure(e, e.getMessage(), 4098);
                            LogUtils.e(TAG, "网络异常：" + e.getMessage());
                            ToastUtils.showToast(context, "网络异常");
                            break;
                    }
                }
            };

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    try {
                        msg.obj = FormPostImageUtils.requestPostImgBitmap(url, params, fileList);
                    } catch (Exception e) {
                        msg.what = -1;
                        msg.obj = e;
                    }
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常");
        }
    }

    /**
     * 解析JSON数据，并返回
     *
     * @param response json内容
     * @param callBack
     */
    private void parseData(String response, CallBack callBack) {
        // Any exception in this block ends in the catch and reports 服务器异常 with 4099. This includes
        // a reply that is not a JSON object, and a missing success field, where getAsJsonPrimitive
        // returns null and getAsBoolean then throws.
        try {//解析异常处理
            JsonParser jParser = new JsonParser();
            JsonElement jsonElement = jParser.parse(response);
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            JsonPrimitive jp = asJsonObject.getAsJsonPrimitive("success");
            boolean result = jp.getAsBoolean();
            if (result) {
                if (callBack != null) {
                    // The whole envelope is deserialized into getDataClass(), not just data. For
                    // {"success":true,"data":[],"msg":"操作成功","errorCode":1000}, the target class
                    // receives success, data, msg and errorCode, not the data array on its own.
                    Object objData = new Gson().fromJson(response, callBack.getDataClass());
                    callBack.onSuccess(objData);
                }
            } else {
                LogUtils.e(TAG, "数据异常返回：" + response);
                JsonElement msgJson = asJsonObject.get("msg");
                String msg = "";
                // A JSON null msg gives an empty message. An absent msg makes get return null, so
                // this call throws and the catch reports 服务器异常 instead.
                if (!msgJson.isJsonNull()) {
                    msg = msgJson.getAsString();
                }
                if (callBack != null) {
                    // For example, {"success":false,"msg":"x"} ends here as onFailure with message
                    // x and code 4099.
                    callBack.onFailure(new JsonParseException("data parse exception!"), msg, 4099);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "数据异常返回：" + response);
            if (callBack != null) {
                callBack.onFailure(new JsonParseException("data parse exception!"), "服务器异常", 4099);
            }

        }
    }

}
