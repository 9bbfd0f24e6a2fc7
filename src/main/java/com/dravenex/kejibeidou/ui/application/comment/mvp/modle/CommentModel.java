/*
 * Sends comment and like requests to the app server as JSON POST bodies and turns the replies into
 * callbacks. Each public operation builds a parameter map and passes it to postDataForEntity with
 * a CallBack. That CallBack forwards the parsed object to an IDataRequestListener on success and
 * shows a toast on failure. Both request helpers check connectivity first, send through
 * HttpManager and route every response body through parseData. parseData needs a top-level boolean
 * "success" field and only then deserializes the whole body into the callback's data class. Error
 * code 4098 marks transport errors and 4099 marks unparsable or server-rejected responses.
 */
package com.dravenex.kejibeidou.ui.application.comment.mvp.modle;

import android.content.Context;
import android.widget.Toast;

import cn.net.dravenex.frame.http.HttpManager;
import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.okhttp.callback.StringCallback;

import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentRequestData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.NetworkUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CommentModel {
    private static String TAG = CommentModel.class.getSimpleName();
    private Context context;

    public CommentModel(Context context) {
        this.context = context;
    }

    /**
     * 删除评论或某条评论的回复
     *
     * @param code
     * @param relatedCode
     * @param relatedType
     * @param loadSuccess
     */
    public void deleteComment(String code, String relatedCode, int relatedType,
                              final IDataRequestListener loadSuccess) {
        // loadSuccess is called only when the server reports success, with a MessagesEntity.
        // Failures only show a toast, so the listener never hears about them.
        String url = "http://www.app-server.example/changedig/comment/delComment";
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                loadSuccess.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String errorMessage, int errorCode) {
                ToastUtils.showToast(context, "删除失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 点赞
     *
     * @param relatedCode
     * @param relatedType
     * @param loadSuccess
     */
    public void addLike(String relatedCode, int relatedType, final IDataRequestListener loadSuccess) {
        String url = "http://www.app-server.example/changedig/behav/addBehva";
        Map<String, Object> params = new HashMap<>();
        // The logged-in user's code identifies who likes; it is read on the calling thread before
        // any request is sent.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        // The same optype value goes to both the add and the delete endpoint; only the URL decides
        // whether the like is added or removed.
        params.put("optype", 1);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                loadSuccess.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String errorMessage, int errorCode) {
                ToastUtils.showToast(context, "点赞失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param relatedCode
     * @param relatedType
     * @param loadSuccess
     */
    public void deleteLike(String relatedCode, int relatedType, final IDataRequestListener loadSuccess) {
        String url = "http://www.app-server.example/changedig/behav/delBehva";
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        // Mirrors addLike's parameters exactly, so a like added with one relatedCode and
        // relatedType is removed by passing the same pair here.
        params.put("optype", 1);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                loadSuccess.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String errorMessage, int errorCode) {
                ToastUtils.showToast(context, "取消点赞失败", Toast.LENGTH_SHORT);
            }
        });
    }


    /**
     * 对圈子内某条信息添加评论或某条评论对应的回复
     *
     * @param relatedCode   相关code
     * @param relatedType   评论的相关信息的类型
     * @param content       评论内容
     * @param replyFirstcode 评论的顶层code
     * @param replyCode     回复哪条评论的 code
     * @param loadSuccess   请求成功回调
     */
    public void addComment(String relatedCode, int relatedType, String content,
                           String replyFirstcode, String replyCode, final IDataRequestListener loadSuccess) {
        String url = "http://www.app-server.example/changedig/comment/addComment";
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", relatedCode);
        params.put("relatedType", relatedType);
        params.put("content", content);
        // Both reply fields are put even when null. Gson's default settings leave null map values
        // out of the JSON, so a top-level comment sends neither field.
        params.put("replyFirstcode", replyFirstcode);
        params.put("replyCode", replyCode);

        // Unlike the other operations, success here is deserialized into CommentRequestData, so
        // the listener must cast its Object result to that type.
        postDataForEntity(url, params, new CallBack<CommentRequestData>() {
            @Override
            public void onSuccess(CommentRequestData data) {
                loadSuccess.loadSuccess(data);
            }

            @Override
            public void onFailure(Exception e, String errorMessage, int errorCode) {
                ToastUtils.showToast(context, "评论失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 对圈子内某条信息添加评论
     *
     * @param relatedCode 相关code
     * @param relatedType 评论的相关信息的类型
     * @param content     评论内容
     */
    public void addComment(String relatedCode, int relatedType,
                           String content, final IDataRequestListener loadSuccess) {
        // A top-level comment is the reply form with no top-level comment code and no reply
        // target.
        addComment(relatedCode, relatedType, content, null, null, loadSuccess);
    }


    /**
     * get请求获取数据
     *
     * @param url
     * @param map
     * @param callback
     */
    protected void getDataForEntity(final String url, Map<String, String> map, final CallBack callback) {
        // GET parameters are strings only and go into the query string, whereas POST parameters
        // can be any Object and are serialized as JSON.
        LogUtils.e("请求URL:  " + url + "      get提交参数:    " + new Gson().toJson(map));
        if (NetworkUtils.isNetworkConnected(context)) {
            RequestParams params = new RequestParams();
            if (map != null) {
                // A null map sends the URL without added query parameters.
                params.addQueryStringParameter(map);
            }
            HttpManager.getInstance().requestGet(url, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The callback is told first, with code 4098. Since each public operation's
                    // onFailure also toasts, a network error shows both this generic toast and the
                    // operation-specific one.
                    callback.onFailure(e, e.getMessage(), 4098);
                    LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                    ToastUtils.showToast(context, "网络异常", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(TAG, "get 网络返回数据:  " + response);
                    parseData(response, callback);
                }
            });
        } else {
            // When offline the callback is never invoked, so neither onSuccess nor onFailure runs
            // and only this toast appears.
            ToastUtils.showToast(context, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        }
    }

    /**
     * post提交获取数据
     *
     * @param url
     * @param callback
     */
    protected void postDataForEntity(String url, final CallBack callback) {
        // Delegates with a null map, which the full overload turns into an empty request body.
        postDataForEntity(url, null, callback);
    }

    /**
     * post请求获取数据
     *
     * @param url
     * @param map
     * @param callback
     */
    protected void postDataForEntity(final String url, Map<String, Object> map, final CallBack callback) {
        LogUtils.e("请求URL:  " + url + "     post提交参数:    " + new Gson().toJson(map));
        if (NetworkUtils.isNetworkConnected(context)) {
            // A null map posts an empty string rather than the JSON literal null.
            HttpManager.getInstance().postJsonString(url, (map == null ? "" : new Gson().toJson(map)), new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    callback.onFailure(e, e.getMessage(), 4098);
                    LogUtils.e("ERROR_NETWORK", "网络异常：" + e.getMessage());
                    ToastUtils.showToast(context, "网络异常", Toast.LENGTH_SHORT);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(TAG, "post 网络返回数据:  " + response);
                    parseData(response, callback);
                }
            });
        } else {
            ToastUtils.showToast(context, "请检查网络连接是否正常", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 解析网络返回数据
     *
     * @param response 网络返回的 json
     * @param callback
     */
    private void parseData(String response, CallBack callback) {
        JsonObject jsonObj = null;
        boolean flag;
        // Any RuntimeException in these steps becomes a 4099 failure. Examples are a non-JSON
        // body, a root such as "[]" that is not an object, or a missing "success" field, which
        // makes jsonFlag null.
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(response);
            jsonObj = el.getAsJsonObject();
            JsonPrimitive jsonFlag = jsonObj.getAsJsonPrimitive("success");
            flag = jsonFlag.getAsBoolean();
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFailure(e, e.getMessage(), 4099);
            }
            return;
        }
        if (flag) {
            if (callback != null) {
                // The body is parsed a second time, now as a whole, into the class the callback
                // declares. Exceptions from this second parse are not inside the try block above.
                Object obj = new Gson().fromJson(response, callback.getDataClass());
                callback.onSuccess(obj);
            }
        } else {
            // The server's "msg" text becomes the error message; a missing or JSON-null "msg"
            // yields an empty string.
            JsonElement jElement = jsonObj.get("msg");
            String msg = "";
            if (jElement != null && !jElement.isJsonNull()) {
                msg = jElement.getAsString();
            }
            if (callback != null) {
                // Server-rejected responses share code 4099 with parse failures; only the
                // exception and message tell them apart.
                callback.onFailure(new JsonParseException("data parse exception!"), msg, 4099);
            }
        }
    }


}
