/*
 * Wraps the chat server's HTTP API. Each public method fills a BaseParameters form, appends an
 * endpoint path to the SERVER base URL and posts it through request(). sendMessage returns the
 * reply as a TCMessageResult. The group and temporary-chat methods parse the JSON reply
 * themselves: a "state" object whose code is 0 means success and triggers doComplete; any other
 * outcome triggers onError with a TCError that is preset per method and overwritten by the
 * server's code and message when present. getGroupList and createTempChat also write their parsed
 * results through TCChatManager. SERVER is the only mutable state the calls share, so setServer
 * must run before any request meant for another host.
 */
package com.cynora.thinkchatsdk.net;

import android.text.TextUtils;
import android.util.Log;

import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.Interface.TCGroupDetailListener;
import com.cynora.thinkchatsdk.Interface.TCGroupListListener;
import com.cynora.thinkchatsdk.Interface.TCMenberListListener;
import com.cynora.thinkchatsdk.Interface.TCMessageListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCMessageResult;
import com.cynora.thinkchatsdk.entity.TCMorePicture;
import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCState;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: ThinksdkInfo
 * @Description: 调用接口相关功能
 */
public class ThinksdkInfo implements Serializable {

    /**
     * Fixed version id for Java serialization. SERVER is the only instance field, so it is the
     * only state a serialized instance carries.
     */
    private static final long serialVersionUID = 1651654562644564L;
    /**
     * Log tag used by getGroupDetail. searchGroup logs under its own literal tag instead.
     */
    private static final String TAG = ThinksdkInfo.class.getSimpleName();

    /**
     * Default page size. searchGroup always sends it as pageSize, and the three-argument
     * getMenberList overload passes it on as loadSize.
     */
    public static final int LOAD_SIZE = 20;

    /**
     * Base URL for every endpoint. Each method concatenates a path that starts with a slash, such
     * as /group/api/add, directly onto this value without inserting a separator.
     */
    private String SERVER = "http://203.0.113.10:8083/index.php";

    /**
     * Replaces the base URL for every later call on this instance. The value is used as given, so
     * a trailing slash in serv would produce a doubled slash before each endpoint path.
     */
    public void setServer(String serv) {
        SERVER = serv;
    }

    /**
     * The single transport hook for the whole class. It forwards to Utility.openUrl and moves
     * method ahead of parameters in the argument order. Every caller here passes POST and
     * loginType 1. Only sendMessage, createGroup, getGroupList and getGroupDetail pass their
     * listener; the other methods pass null. A ThinkchatException from the transport propagates
     * straight to the public method's caller, and this class then makes no listener callback.
     */
    public String request(String url, BaseParameters parameters,
                          String method, int loginType, TCBaseListener listener) throws ThinkchatException {
        return Utility.openUrl(url, method, parameters, loginType, listener);
    }

    /**
     * Builds the send form from the message and validates the body that its message type requires.
     * Any media is attached as a fileList entry, and the server's reply is returned as a
     * TCMessageResult. A validation failure calls onError and returns null before any request is
     * made. A reply that is null, empty, the literal text null, or not starting with { also yields
     * null, but this method makes no onError call in that case.
     */
    public TCMessageResult sendMessage(TCMessage message, TCMessageListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();
        error.errorCode = 100009;
        error.errorMessage = "消息发送失败";

        // typechat, tag, toid and typefile are always added. The name, head and extend fields of
        // sender and receiver are added only when non-empty, so empty strings for those fields
        // never reach the server.
        bundle.add("typechat", String.valueOf(message.getChatType()));
        bundle.add("tag", message.getMessageTag());
        if (!TextUtils.isEmpty(message.getFromName())) {
            bundle.add("fromname", message.getFromName());
        }
        if (!TextUtils.isEmpty(message.getFromHead())) {
            bundle.add("fromhead", message.getFromHead());
        }
        if (!TextUtils.isEmpty(message.getFromExtendStr())) {
            bundle.add("fromextend", message.getFromExtendStr());
        }
        bundle.add("toid", message.getToId());
        if (!TextUtils.isEmpty(message.getToName())) {
            bundle.add("toname", message.getToName());
        }
        if (!TextUtils.isEmpty(message.getToHead())) {
            bundle.add("tohead", message.getToHead());
        }
        if (!TextUtils.isEmpty(message.getToExtendStr())) {
            bundle.add("toextend", message.getToExtendStr());
        }
        bundle.add("typefile", String.valueOf(message.getMessageType()));
        // Collects the extend string of whichever body the message type uses. It stays empty for
        // any type without a branch below, which means bodyextend is then left out of the form.
        String bodyExtendStr = "";
        // types 1 and 7 carry text content
        if (message.getMessageType() == 1
                || message.getMessageType() == 7) {

            bundle.add("content", message.getTextMessageBody().getContent());

            bodyExtendStr = message.getTextMessageBody().getExtendStr();
        } else if (message.getMessageType() == 3) {
            // Voice messages (type 3) need a body with a non-empty voice URL. Without one, the
            // listener receives code 1000013 and nothing is sent.
            if (message.getVoiceMessageBody() == null
                    || TextUtils.isEmpty(message.getVoiceMessageBody()
                    .getVoiceUrl())) {
                error.errorCode = 1000013;
                error.errorMessage = "请传入上传音频文件路径";
                if (listener != null) {
                    listener.onError(error);
                }
                return null;
            }

            bodyExtendStr = message.getVoiceMessageBody().getExtendStr();

            // The voice file goes into a one-entry list under the fileList key, labelled image.
            // voicetime is sent as the decimal text of getVoiceTime(); for example, 12 becomes
            // "12".
            List<TCMorePicture> fileList = new ArrayList<TCMorePicture>();
            fileList.add(new TCMorePicture("image", message.getVoiceMessageBody().getVoiceUrl()));
            bundle.addPicture("fileList", fileList);

            bundle.add("voicetime", String.valueOf(message.getVoiceMessageBody().getVoiceTime()));
        } else if (message.getMessageType() == 2) {
            // Image messages (type 2) need a body whose getImageUrlS() is non-empty. Otherwise
            // onError receives code 1000014 and the method returns null before any request.
            if (message.getImageMessageBody() == null
                    || TextUtils.isEmpty(message.getImageMessageBody()
                    .getImageUrlS())) {
                error.errorCode = 1000014;
                error.errorMessage = "请传入上传图片文件路径";
                if (listener != null) {
                    listener.onError(error);
                }
                return null;
            }

            bodyExtendStr = message.getImageMessageBody().getExtendStr();

            // The uploaded file path is taken from getImageUrlL() and wrapped as a single fileList
            // entry labelled image.
            List<TCMorePicture> fileList = new ArrayList<TCMorePicture>();
            fileList.add(new TCMorePicture("image", message.getImageMessageBody().getImageUrlL()));
            bundle.addPicture("fileList", fileList);
        } else if (message.getMessageType() == 4) {
            // Location messages (type 4) only check that the body exists. Failure gives code
            // 1000015.
            if (message.getLocationMessageBody() == null) {
                error.errorCode = 1000015;
                error.errorMessage = "请传入地理位置信息";
                if (listener != null) {
                    listener.onError(error);
                }
                return null;
            }

            bodyExtendStr = message.getLocationMessageBody().getExtendStr();

            // Coordinates are sent through String.valueOf; for example, a latitude of 31.2 becomes
            // "31.2". The address is added without an emptiness check.
            bundle.add("lat", String.valueOf(message.getLocationMessageBody().getLocaitonLat()));
            bundle.add("lng", String.valueOf(message.getLocationMessageBody().getLocaitonLng()));
            bundle.add("address", message.getLocationMessageBody().getLocationAddr());
        } else if (message.getMessageType() == 5) {
            // File messages (type 5) need a body with a non-empty file URL. Otherwise onError
            // receives code 1000016 and nothing is posted.
            if (message.getFileMessageBody() == null
                    || TextUtils.isEmpty(message.getFileMessageBody()
                    .getFileUrl())) {
                error.errorCode = 1000016;
                error.errorMessage = "请传入上传文件路径";
                if (listener != null) {
                    listener.onError(error);
                }
                return null;
            }

            bodyExtendStr = message.getFileMessageBody().getExtendStr();

            List<TCMorePicture> fileList = new ArrayList<TCMorePicture>();
            fileList.add(new TCMorePicture("image", message.getFileMessageBody().getFileUrl()));
            bundle.addPicture("fileList", fileList);
        } else if (message.getMessageType() == 6) {
            // Video messages (type 6) need a body with a non-empty video URL. Otherwise onError
            // receives code 1000017 and the method returns null.
            if (message.getVideoMessageBody() == null
                    || TextUtils.isEmpty(message.getVideoMessageBody()
                    .getFileUrl())) {
                error.errorCode = 1000017;
                error.errorMessage = "请传入上传视频路径";
                if (listener != null) {
                    listener.onError(error);
                }
                return null;
            }

            bodyExtendStr = message.getVideoMessageBody().getExtendStr();

            // fileList holds the video under the label video. When a thumbnail URL is set, a
            // second entry labelled picture is added, so the list has one or two entries.
            List<TCMorePicture> fileList = new ArrayList<TCMorePicture>();
            fileList.add(new TCMorePicture("video", message.getVideoMessageBody().getFileUrl()));

            if (!TextUtils.isEmpty(message.getVideoMessageBody().getVideoThumbUrl())) {
                fileList.add(new TCMorePicture("picture", message.getVideoMessageBody().getVideoThumbUrl()));
            }

            // The video length is sent as videotime, using the decimal text of getVideoLen().
            bundle.add("videotime", String.valueOf(message.getVideoMessageBody().getVideoLen()));

            bundle.addPicture("fileList", fileList);
        }
        // Added only when the chosen body supplied a non-empty extend string. Types 1 to 7 set it
        // from their own body; other types leave it empty.
        if (!TextUtils.isEmpty(bodyExtendStr)) {
            bundle.add("bodyextend", bodyExtendStr);
        }

        // The message-level extend is separate from the body-level bodyextend. It is also sent
        // only when non-empty.
        if (!TextUtils.isEmpty(message.getMessageExtendStr())) {
            bundle.add("extend", message.getMessageExtendStr());
        }

        String url = SERVER + "/message/api/sendMessage";
        // Posted with the caller's listener. An unusable reply is reported by the null return
        // below, not by onError from this method.
        String reString = request(url, bundle, "POST", 1, listener);

        TCMessageResult msgResult = null;
        // Accepts only replies that look like a JSON object. A null reply, an empty one, the text
        // null, or anything not starting with { leaves msgResult null. This method does not
        // inspect the state code itself.
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            // Logged at error level under a fixed tag for every accepted reply, whether or not it
            // reports success.
            Log.e("SEND_MESSAGE_RESULT", reString);

            msgResult = new TCMessageResult(reString);
        }
        return msgResult;
    }

    /**
     * Creates a group. The name is always sent, the logo is uploaded under the label pic when
     * given, and description is sent only when non-empty. Success calls doComplete() with no data.
     * Every other outcome reaches onError with code 1000020, unless the server's state supplies
     * its own code and message.
     */
    public void createGroup(String groupName, String logo, String content, HashMap<String, String> extendMap, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();
        bundle.add("name", groupName);

        error.errorCode = 1000020;
        error.errorMessage = "创建失败";

        if(!TextUtils.isEmpty(logo)) {
            List<TCMorePicture> fileList = new ArrayList<TCMorePicture>();
            fileList.add(new TCMorePicture("pic", logo));
            bundle.addPicture("fileList", fileList);
        }

        String extend = "";
        if (extendMap != null && !extendMap.isEmpty()) {
            // new JSONObject(map) serializes the entries as a JSON object string; for example, a
            // map with level mapped to 2 becomes {"level":"2"}. A null or empty map leaves extend
            // empty, so the field is skipped.
            extend = new JSONObject(extendMap).toString();
        }
        if (!TextUtils.isEmpty(extend)) {
            bundle.add("extend", extend);
        }

        if (!TextUtils.isEmpty(content)) {
            bundle.add("description", content);
        }

        String url = SERVER + "/group/api/add";
        String reString = request(url, bundle, "POST", 1, listener);
        // Reply shape check shared by every method below. The body must be non-null, non-empty,
        // not the literal null, and must start with {.
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                // A missing or JSON-null state key skips both branches. Control then falls through
                // to onError with the defaults set above.
                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    // Code 0 is the only success value. Any other code replaces errorCode, and
                    // errorMsg replaces the message only when non-empty, so a bare code keeps the
                    // method's default text.
                    if (state != null && state.code == 0) {
                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed. Control continues to the onError below, carrying
                // whatever the error object holds at that point.
                e.printStackTrace();

            }
        }

        // The single failure exit. It is reached for an unusable reply, a missing state, a nonzero
        // code or a parse error. It is never reached after a success, because the success path
        // returns first.
        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Fetches the group list using an empty form. On code 0, the data array is parsed into TCGroup
     * objects, stored through TCChatManager when non-empty, and then passed to doComplete. If data
     * is absent, is not an array, or is empty, doComplete receives null rather than an empty list.
     */
    public void getGroupList(TCGroupListListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();

        TCError error = new TCError();
        error.errorCode = 1000021;
        error.errorMessage = "数据加载失败";

        String url = SERVER + "/group/api/groupList";
        // One of the few calls that hand the listener to the transport as well as using it for the
        // callbacks here.
        String reString = request(url, bundle, "POST", 1, listener);

        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));

                    if (state != null && state.code == 0) {

                        JSONArray jsonArray = null;
                        ArrayList<TCGroup> groupList = null;
                        if (!json.isNull("data")) {
                            Object object = json.get("data");
                            // Only a JSONArray is accepted. An object or a string under data
                            // leaves groupList null, yet the call still completes successfully.
                            if (object instanceof JSONArray) {
                                jsonArray = json.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() != 0) {
                                    TCGroup group = null;
                                    groupList = new ArrayList<TCGroup>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // getJSONObject(i) throws JSONException for any element
                                        // that is not an object. That abandons the whole list,
                                        // skips storage and reports the default error, so one bad
                                        // entry fails the entire call.
                                        group = new TCGroup(jsonArray.getJSONObject(i));
                                        groupList.add(group);
                                    }

                                    // Persists the parsed groups before the listener sees them,
                                    // passing 200 as given.
                                    if (groupList != null
                                            && groupList.size() != 0) {
                                        // 数据库存储
                                        TCChatManager.getInstance().insertGroupList(groupList, 200);
                                    }
                                }
                            }
                        }

                        // Reached on every code 0 reply. A successful call that returns no groups
                        // therefore still completes, with null.
                        if (listener != null) {
                            listener.doComplete(groupList);
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Loads one group by id. A code 0 reply completes with a TCGroup built from data when data is
     * a JSON object, or with null when it is missing or another type. Unlike createTempChat,
     * nothing is written to TCChatManager.
     */
    public void getGroupDetail(String groupid, TCGroupDetailListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();

        TCError error = new TCError();
        error.errorCode = 1000021;
        error.errorMessage = "数据加载失败";

        bundle.add("groupid", groupid);

        String url = SERVER + "/group/api/detail";
        String reString = request(url, bundle, "POST", 1, listener);
        // Logs the raw reply at debug level under TAG before any checks. The reply may be null
        // here.
        Log.d(TAG, "result is:" + reString);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));

                    if (state != null && state.code == 0) {

                        JSONObject jsonObject = null;
                        TCGroup group = null;
                        if (!json.isNull("data")) {
                            Object object = json.get("data");
                            // The instanceof test covers both a missing value and a non-object
                            // value. Either way, group stays null and the listener still gets a
                            // completion.
                            if (object instanceof JSONObject) {
                                jsonObject = (JSONObject) object;

                                group = new TCGroup(jsonObject);
                            }
                        }

                        if (listener != null) {
                            listener.doComplete(group);
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                } else {
                    error.errorMessage = "数据加载失败";
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Searches groups by keyword, one page per call. With currpage 3 and keyword k, the form
     * carries search=k, page=3 and pageSize=20. On code 0, the listener receives the parsed list
     * and page info. The request goes out without the listener.
     */
    public void searchGroup(String keyword, int currpage, TCGroupListListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();

        TCError error = new TCError();
        error.errorCode = 1000021;
        error.errorMessage = "数据加载失败";

        bundle.add("search", keyword);
        // currpage is converted to its decimal text with no range check, so 0 or negative values
        // are sent unchanged.
        bundle.add("page", currpage+"");

        bundle.add("pageSize", String.valueOf(LOAD_SIZE));

        String url = SERVER + "/group/api/search";
        String reString = request(url, bundle, "POST", 1, null);

        Log.i("ThinksdkInfo:", "result is:" + reString);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));

                    if (state != null && state.code == 0) {

                        JSONArray jsonArray = null;
                        TCGroup group = null;
                        ArrayList<TCGroup> groupList = null;
                        TCPageInfo pageInfo = null;
                        // isNull is tested first, so json.get cannot throw for a missing key. A
                        // data value that is not an array leaves both results null.
                        if (!json.isNull("data") && json.get("data") instanceof JSONArray) {
                            jsonArray = json.getJSONArray("data");

                            // pageInfo is read only when at least one group came back. An empty
                            // page therefore never carries paging details, and callers get null
                            // for both.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                groupList = new ArrayList<TCGroup>();
                                if (jsonArray != null && jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        group = new TCGroup(jsonArray.getJSONObject(i));
                                        groupList.add(group);
                                    }
                                }

                                JSONObject pageInfoObject = null;
                                if (!json.isNull("pageInfo")) {
                                    // getJSONObject throws if pageInfo is present but is not an
                                    // object. That discards the parsed groups and ends in the
                                    // default onError.
                                    pageInfoObject = json.getJSONObject("pageInfo");
                                    pageInfo = new TCPageInfo(pageInfoObject);
                                }
                            } else {
                                error.errorMessage = "";
                            }

                        }

                        // Reached for every code 0 reply, including empty results. Callers must
                        // therefore accept null for both arguments.
                        if (listener != null) {
                            listener.doComplete(groupList, pageInfo);
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Sets a group's getmsg value, sent as given. Unlike most methods, it reports a nonzero state
     * from inside the try and returns there. The caller sees the same single onError call either
     * way.
     */
    public void setMsgType(String groupid, String getmsg, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();

        TCError error = new TCError();
        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);
        bundle.add("getmsg", getmsg);

        String url = SERVER + "/group/api/getmsg";
        // Posted without the listener, so the only callbacks come from this method's own branches.
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));

                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }

                        if (listener != null) {
                            listener.onError(error);
                        }
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Edits a group using the same fields as createGroup plus groupid, with default failure code
     * 1000022. The logo and extend are still optional. description, however, is added without the
     * emptiness check that createGroup applies.
     */
    public void editGroup(String groupid, String groupName, String logo, String content, HashMap<String, String> extendMap, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);
        bundle.add("name", groupName);

        if(!TextUtils.isEmpty(logo)) {
            List<TCMorePicture> fileList = new ArrayList<TCMorePicture>();
            fileList.add(new TCMorePicture("pic", logo));
            bundle.addPicture("fileList", fileList);
        }

        String extend = "";
        if (extendMap != null && !extendMap.isEmpty()) {
            // Serialized exactly as in createGroup. A null or empty map means no extend field is
            // sent, so it does not clear any existing value by sending an empty string.
            extend = new JSONObject(extendMap).toString();
        }
        if (!TextUtils.isEmpty(extend)) {
            bundle.add("extend", extend);
        }

        bundle.add("description", content);

        String url = SERVER + "/group/api/edit";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Pages through a group's members with an explicit page size. Whenever data is an array, the
     * user list is created, so an empty page yields an empty list rather than null, and pageInfo
     * is read even then. If data is missing or is not an array, both callback arguments are null.
     */
    public void getMenberList(String groupid, int currpage, int loadSize, TCMenberListListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();

        TCError error = new TCError();
        error.errorCode = 1000021;
        error.errorMessage = "数据加载失败";

        bundle.add("groupid", groupid);

        bundle.add("page", currpage+"");

        // loadSize is sent unchecked; for example, 50 becomes pageSize=50.
        bundle.add("pageSize", String.valueOf(loadSize));

        String url = SERVER + "/group/api/groupUserList";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));

                    if (state != null && state.code == 0) {

                        JSONArray jsonArray = null;
                        TCUser user = null;
                        ArrayList<TCUser> userList = null;
                        TCPageInfo pageInfo = null;
                        if (!json.isNull("data") && json.get("data") instanceof JSONArray) {
                            jsonArray = json.getJSONArray("data");
                            userList = new ArrayList<TCUser>();
                            if (jsonArray != null && jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A non-object element throws JSONException and turns the
                                    // whole page into the default error, so no partial list is
                                    // delivered.
                                    user = new TCUser(jsonArray.getJSONObject(i));
                                    userList.add(user);
                                }
                            }

                            JSONObject pageInfoObject = null;
                            if (!json.isNull("pageInfo")) {
                                // A pageInfo value that is not an object throws here too. The
                                // already-parsed users are dropped and onError receives the
                                // default error.
                                pageInfoObject = json.getJSONObject("pageInfo");
                                pageInfo = new TCPageInfo(pageInfoObject);
                            }

                        }

                        if (listener != null) {
                            listener.doComplete(userList, pageInfo);
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Convenience overload that fixes the page size to LOAD_SIZE, so page n requests 20 members.
     */
    public void getMenberList(String groupid, int currpage, TCMenberListListener listener) throws ThinkchatException {
        getMenberList(groupid, currpage, LOAD_SIZE, listener);
    }

    /**
     * Asks to join a group. Only groupid is sent, and success carries no data.
     */
    public void applyAddGroup(String groupid, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);

        String url = SERVER + "/group/api/apply";
        // Like the other write operations, this is posted without the listener. Callbacks come
        // only from the reply handling below.
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Approves a join request. groupid, fuid and uid are all forwarded as given, without emptiness
     * checks.
     */
    public void agreeAddGroup(String groupid, String fuid, String uid, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);
        bundle.add("fuid", fuid);
        bundle.add("uid", uid);

        // Differs from refuseAddGroup only in this endpoint path. The form and the reply handling
        // are identical.
        String url = SERVER + "/group/api/agreeApply";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Rejects a join request using the same three fields as agreeAddGroup, posted to the
     * disagreeApply endpoint.
     */
    public void refuseAddGroup(String groupid, String fuid, String uid, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);
        bundle.add("fuid", fuid);
        bundle.add("uid", uid);

        String url = SERVER + "/group/api/disagreeApply";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Invites fuid into groupid. Failures default to code 1000022, like the other write
     * operations.
     */
    public void inviteAddGroup(String groupid, String fuid, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);
        bundle.add("fuid", fuid);

        String url = SERVER + "/group/api/invite";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Accepts an invitation. The id parameter is sent under the groupid key.
     */
    public void agreeInvite(String id, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", id);

        String url = SERVER + "/group/api/agreeInvite";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Declines an invitation, again sending id as groupid. A nonzero state reports onError inside
     * the try and returns, which gives the same callback as the shared tail.
     */
    public void refuseInvite(String id, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", id);

        String url = SERVER + "/group/api/disagreeInvite";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }

                    // Reached only when state was present but not 0. The error already carries the
                    // server's code, and returning here keeps the tail from calling onError a
                    // second time.
                    if (listener != null) {
                        listener.onError(error);
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Leaves a group through the quit endpoint. This method updates no local storage, whatever the
     * outcome.
     */
    public void exitGroup(String groupid, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);

        String url = SERVER + "/group/api/quit";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Deletes a group by id. Success completes without data, and failures default to code 1000022.
     */
    public void deleteGroup(String groupid, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);

        String url = SERVER + "/group/api/delete";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Removes member fuid from groupid. As in refuseInvite, a nonzero state is reported inside the
     * try and the method returns.
     */
    public void kickGroupMenber(String groupid, String fuid, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("groupid", groupid);
        bundle.add("fuid", fuid);

        String url = SERVER + "/group/api/remove";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }

                    // Single report for a present but nonzero state. The return prevents the tail
                    // from calling onError again.
                    if (listener != null) {
                        listener.onError(error);
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Creates a temporary chat session from a name and a uids string, both forwarded unchanged.
     * Success needs both code 0 and a JSON object under data. The session is then parsed as a
     * TCGroup, stored via TCChatManager and passed to doComplete.
     */
    public void createTempChat(String name, String uids, TCGroupDetailListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("name", name);
        bundle.add("uids", uids);

        String url = SERVER + "/session/api/add";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    // Unlike the detail methods, code 0 alone is not enough. If data is missing or
                    // is not an object, control leaves this block without returning and reaches
                    // onError with code 1000022.
                    if (state != null && state.code == 0) {

                        JSONObject jsonObject = null;
                        TCGroup group = null;
                        if (!json.isNull("data")) {
                            Object object = json.get("data");
                            if (object instanceof JSONObject) {
                                jsonObject = (JSONObject) object;

                                group = new TCGroup(jsonObject);

                                // 存储群信息
                                TCChatManager.getInstance().insertGroup(group, 300);

                                if (listener != null) {
                                    listener.doComplete(group);
                                }

                                return;
                            }
                        }
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Adds users to a session. id is sent as sessionid; all session endpoints use this key where
     * the group endpoints use groupid.
     */
    public void addPersonToTempChat(String id, String uids, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("sessionid", id);

        bundle.add("uids", uids);

        String url = SERVER + "/session/api/addUserToSession";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Session counterpart of getGroupDetail. Parsing is the same, and it completes with null when
     * data is not a JSON object. It is sent without the listener and does not log the reply.
     */
    public void getTempChatDetail(String id, TCGroupDetailListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000021;
        error.errorMessage = "数据加载失败";

        bundle.add("sessionid", id);

        String url = SERVER + "/session/api/detail";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        JSONObject jsonObject = null;
                        TCGroup group = null;
                        // A missing or non-object data still counts as success, so doComplete may
                        // receive null.
                        if (!json.isNull("data")) {
                            Object object = json.get("data");
                            if (object instanceof JSONObject) {
                                jsonObject = (JSONObject) object;

                                group = new TCGroup(jsonObject);
                            }
                        }

                        if (listener != null) {
                            listener.doComplete(group);
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Removes user fuid from the session given by id. Success completes without data.
     */
    public void kickPersonFromTempChat(String id, String fuid, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("sessionid", id);

        bundle.add("fuid", fuid);

        String url = SERVER + "/session/api/remove";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Leaves a session through the quit endpoint. Only sessionid is sent.
     */
    public void exitTempChat(String id, TCBaseListener listener) throws ThinkchatException {
        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("sessionid", id);

        String url = SERVER + "/session/api/quit";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Renames a session. name is sent without an emptiness check.
     */
    public void editTempChat(String id, String name, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("sessionid", id);

        bundle.add("name", name);

        String url = SERVER + "/session/api/edit";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Session counterpart of setMsgType. Here a nonzero state falls through to the shared onError
     * tail instead of being reported inside the try, but the callback is the same.
     */
    public void setTempChatMsgType(String id, String getmsg, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("sessionid", id);

        bundle.add("getmsg", getmsg);

        String url = SERVER + "/session/api/getmsg";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        if (listener != null) {
            listener.onError(error);
        }
    }

    /**
     * Deletes a session by id. Success completes without data, and failures default to code
     * 1000022.
     */
    public void deleteTempChat(String id, TCBaseListener listener) throws ThinkchatException {

        BaseParameters bundle = new BaseParameters();
        TCError error = new TCError();

        error.errorCode = 1000022;
        error.errorMessage = "操作失败";

        bundle.add("sessionid", id);

        String url = SERVER + "/session/api/delete";
        String reString = request(url, bundle, "POST", 1, null);
        if (reString != null && !reString.equals("") && !reString.equals("null") && reString.startsWith("{")) {
            try {

                JSONObject json = new JSONObject(reString);

                if (!json.isNull("state")) {
                    TCState state = new TCState(json.getJSONObject("state"));
                    if (state != null && state.code == 0) {

                        if (listener != null) {
                            listener.doComplete();
                        }

                        return;
                    } else {
                        if (state != null) {
                            error.errorCode = state.code;
                            if (!TextUtils.isEmpty(state.errorMsg)) {
                                error.errorMessage = state.errorMsg;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        // Reached for an unusable reply, a missing state, a nonzero code or malformed JSON. With a
        // null listener, the failure goes unreported.
        if (listener != null) {
            listener.onError(error);
        }
    }
}
