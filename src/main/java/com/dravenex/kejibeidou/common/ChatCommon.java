/*
 * Static helpers shared by the chat code: static fields cache the network state, user id, token
 * and last known location, and several SharedPreferences files hold the saved login, the
 * message-notification switches, the last notification time, the first-install flag and the chat
 * type. The login is stored as a Java-serialized LoginUserEntity encoded in Base64, and getUid and
 * isLogin decode it again on each call when nothing is cached in memory. getCurrentLat and
 * getCurrentLng refill their fields from stored strings whenever the cached value is not above
 * zero. The remaining methods build TCSession objects from notifications and decide timestamp
 * display and notify detection for TCMessage lists.
 */
package com.dravenex.kejibeidou.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.LoginUserEntity;
import com.dravenex.kejibeidou.entity.SysNotifyContent;
import com.google.gson.Gson;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.entity.TextMessageBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class ChatCommon {
    /**
     * Plain latitude/longitude holder; as a non-static inner class, creating one needs an
     * enclosing ChatCommon instance.
     */
    public class GPSInfo {
        public double lat;
        public double lng;
    }

    // 是否开启网络
    private static boolean mIsNetWorkAvailable = false;
    //当前登录ID和Token
    private static String mUid = "";
    /**
     * An empty string means no token has been set; getToken tests for exactly "" before it returns
     * the cached value.
     */
    private static String mToken = "";
    /**
     * 0.0 means unknown: getCurrentLat and getCurrentLng reload from preferences while the value
     * is not above zero. These fields are public, so code can also write them directly without the
     * setters.
     */
    public static double mCurrentLat = 0.0d;
    public static double mCurrentLng = 0.0d;

    /**
     * Only records the flag; verifyNetwork calls this with its own result, so the last check
     * decides what getNetWorkState returns.
     */
    public static void setNetWorkState(boolean isNetworkAvailable) {
        mIsNetWorkAvailable = isNetworkAvailable;
    }

    public static boolean getNetWorkState() {
        return mIsNetWorkAvailable;
    }

    /**
     * 检测是否打开网络
     */
    public static boolean verifyNetwork(Context context) {
        // Both branches below overwrite this initial true, so the result reflects only the active
        // network. A null NetworkInfo (no network at all) and a present but disconnected one both
        // give false and update the cached state.
        boolean netWorkState = true;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = manager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnected()) {
                setNetWorkState(true);
                netWorkState = true;
            } else {
                setNetWorkState(false);
                netWorkState = false;
            }
        } else {
            // 没有任何网络
            setNetWorkState(false);
            netWorkState = false;
        }
        return netWorkState;
    }

    /**
     * 缓存登录返回值
     */
    public static void saveLoginResult(Context context, LoginUserEntity loginUserEntity) {
        // The entity is serialized with Java object streams and stored as a Base64 string under
        // "login"; getLoginResult reverses these steps with the same preference name, key and
        // Base64 flag.
        SharedPreferences preferences = context.getSharedPreferences("login_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // 3000 is only the starting buffer size; the stream grows if the serialized object is
        // larger.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(3000);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(loginUserEntity);
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getLoginResult decodes with the same Base64.DEFAULT flag, so the line breaks this flag
        // inserts are accepted on the way back.
        String server = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

        editor.putString("login", server);
        editor.commit();
    }

    public static LoginUserEntity getLoginResult(Context context) {
        LoginUserEntity loginUserEntity = null;

        SharedPreferences preferences = context.getSharedPreferences("login_shared", Context.MODE_PRIVATE);
        String server = preferences.getString("login", "");

        // An empty stored string means nothing was ever saved, so the result stays null.
        if (server.equals("")) {
            loginUserEntity = null;
        } else {
            byte[] base64Byte = Base64.decode(server.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Byte);
            try {
                ObjectInputStream ois = new ObjectInputStream(bais);
                loginUserEntity = (LoginUserEntity) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginUserEntity;
    }

    /**
     * Deserializes the stored login on every call; any decode failure counts as not logged in.
     */
    public static boolean isLogin(Context context) {
        if (getLoginResult(context) == null) {
            return false;
        } else {
            return true;
        }
    }

    public static void setUid(String uid) {
        mUid = uid;
    }

    /**
     * The value from setUid takes priority. While it is empty, the uid is read from the stored
     * login on every call without being cached, and the result is "" when no login is stored.
     */
    public static String getUid(Context context) {
        String uid = "";
        if (mUid.equals("")) {
            LoginUserEntity loginUserEntity = getLoginResult(context);
            if (loginUserEntity != null) {
                uid = loginUserEntity.getUid();
            }
        } else {
            uid = mUid;
        }
        return uid;
    }

    public static void setToken(String token) {
        mToken = token;
    }

    /**
     * Returns the token last passed to setToken, or an empty string while none has been set.
     */
    public static String getToken(Context context) {
        String token = "";
        if (mToken.equals("")) {
            getLoginResult(context);
        } else {
            token = mToken;
        }
        return token;
    }

    public static void setCurrentLat(double latitude) {
        mCurrentLat = latitude;
    }

    public static void setCurrentLng(double longitude) {
        mCurrentLng = longitude;
    }

    /**
     * Unlike getCurrentLat and getCurrentLng, these return the raw fields with no preference
     * fallback, so they can return 0.0.
     */
    public static double getLat() {
        return mCurrentLat;
    }

    public static double getLng() {
        return mCurrentLng;
    }

    /**
     * Any cached value not above zero, including a negative latitude, triggers a read of the "lat"
     * string from location_shared. A missing entry parses "0" and the result stays 0.0, and a
     * stored string that is not a number makes Double.parseDouble throw NumberFormatException.
     */
    public static double getCurrentLat(Context context) {
        if (mCurrentLat > 0) {
            return mCurrentLat;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("location_shared", Context.MODE_PRIVATE);
            String lat = preferences.getString("lat", "0");
            mCurrentLat = Double.parseDouble(lat);
            return mCurrentLat;
        }
    }

    /**
     * Mirrors getCurrentLat with the "lng" key; the same zero and negative-value rules apply.
     */
    public static double getCurrentLng(Context context) {
        if (mCurrentLng > 0) {
            return mCurrentLng;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("location_shared", Context.MODE_PRIVATE);
            String lat = preferences.getString("lng", "0");
            mCurrentLng = Double.parseDouble(lat);
            return mCurrentLng;
        }
    }

    /**
     * Sends a Message whose what is category and whose obj is the text; the handler's thread
     * receives it in handleMessage.
     */
    public static void sendMsg(Handler handler, int category, String msg) {
        Message hintMsg = new Message();
        hintMsg.what = category;
        hintMsg.obj = msg;
        handler.sendMessage(hintMsg);
    }

    /**
     * All four message_notify_shared helpers pick the file mode the same way: from SDK 11 on,
     * MODE_MULTI_PROCESS makes other processes reload the file so they see committed changes.
     */
    public static void setAcceptMsgAuth(Context context, boolean isReceive) {
        int modetype = 2;
        if (Build.VERSION.SDK_INT >= 11) {
            modetype = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences preferences = context.getSharedPreferences("message_notify_shared", modetype);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("message_notify", isReceive);
        editor.commit();
    }

    public static void setOpenSound(Context context, boolean isOpen) {
        int modetype = 2;
        if (Build.VERSION.SDK_INT >= 11) {
            modetype = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences preferences = context.getSharedPreferences("message_notify_shared", modetype);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound", isOpen);
        editor.commit();
    }

    /**
     * Defaults to true, so message notifications stay on until setAcceptMsgAuth(false) is
     * committed.
     */
    public static boolean getAcceptMsgAuth(Context context) {
        int modetype = 2;
        if (Build.VERSION.SDK_INT >= 11) {
            modetype = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences preferences = context.getSharedPreferences("message_notify_shared", modetype);
        return preferences.getBoolean("message_notify", true);
    }

    /**
     * Defaults to true until setOpenSound(false) is stored.
     */
    public static boolean getOpenSound(Context context) {
        int modetype = 2;
        if (Build.VERSION.SDK_INT >= 11) {
            modetype = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences preferences = context.getSharedPreferences("message_notify_shared", modetype);
        return preferences.getBoolean("sound", true);
    }

    /**
     * 缓存通知消息时间
     */
    public static void saveNotificationTime(Context context, long notificationTime) {
        SharedPreferences preferences = context.getSharedPreferences("notification_time_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notification_time", notificationTime);
        editor.commit();
    }

    /**
     * Returns 0 when saveNotificationTime has never been called.
     */
    public static long getNotificationTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("notification_time_shared", Context.MODE_PRIVATE);
        return preferences.getLong("notification_time", 0);
    }

    /**
     * 第一次安装
     */
    public static void saveInstallFirst(Context context, boolean isFirst) {
        SharedPreferences preferences = context.getSharedPreferences("install_first_shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_splash", isFirst);
        editor.commit();
    }

    /**
     * Defaults to true, so only an explicit saveInstallFirst(false) turns it off.
     */
    public static boolean getInstallFirst(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("install_first_shared", Context.MODE_PRIVATE);
        return preferences.getBoolean("first_splash", true);
    }

    public static void setChatType(Context context, int chatId) {
        int modetype = 2;
        if (Build.VERSION.SDK_INT >= 11) {
            modetype = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences preferences = context.getSharedPreferences("message_notify_shared", modetype);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("chat_type", chatId);
        editor.commit();
    }

    /**
     * Returns 0 when setChatType has never stored a value.
     */
    public static int getChatType(Context context) {
        int modetype = 2;
        if (Build.VERSION.SDK_INT >= 11) {
            modetype = Context.MODE_MULTI_PROCESS;
        }
        SharedPreferences preferences = context.getSharedPreferences("message_notify_shared", modetype);
        return preferences.getInt("chat_type", 0);
    }

    /**
     * 通知消息生成新的会话
     */
    public static TCSession getSessionByNotify(Context context, TCNotifyVo tcNotify) {
        // The session's chat type is the ordinal of the NotifyType matching the numeric type, and
        // its name comes from that enum value.
        TCSession session = new TCSession();
        NotifyType.NOTIFY_TYPE type = NotifyType.getNotifyType(tcNotify.getType());
        session.setChatType(type.ordinal());
        session.setSessionName(type.getName());
        // Only a read state of 0 marks the session as having one unread item; otherwise the unread
        // count keeps TCSession's own value.
        if (tcNotify.getNotifyReadState() == 0) {
            session.setUnreadCount(1);
        }
        session.setLastMessageTime(tcNotify.getTime());

        // The friend types 10001 to 10004 overwrite the passed tcNotify's content with the user's
        // name plus a string resource, so the caller's object is changed too. getUser() must be
        // non-null for these types.
        if (tcNotify.getType() == 10002) {
            tcNotify.setContent(tcNotify.getUser().getName() + context.getString(R.string.agree_add_friend_with_you));
        } else if (tcNotify.getType() == 10001) {
            tcNotify.setContent(tcNotify.getUser().getName() + context.getString(R.string.apply_add_friend_with_you));
        } else if (tcNotify.getType() == 10003) {
            tcNotify.setContent(tcNotify.getUser().getName() + context.getString(R.string.refuse_add_friend_with_you));
        } else if (tcNotify.getType() == 10004) {
            tcNotify.setContent(tcNotify.getUser().getName() + context.getString(R.string.unbind_friendship));
        } else if (tcNotify.getType() == 20001) {
        } else if (tcNotify.getType() == 20003) {

        } else if (tcNotify.getType() == 20002) {
            // Type 20002 content must be SysNotifyContent JSON; commentType "1" becomes a reply
            // line and "2" a comment line, while any other value leaves the raw JSON as the
            // content. Types 20001 and 20003 keep their content unchanged.
            SysNotifyContent sysMsgContent = new Gson().fromJson(tcNotify.getContent(), SysNotifyContent.class);
            if (sysMsgContent.commentType.equals("1")) {
                tcNotify.setContent(sysMsgContent.userName + "给你回复了。");
            } else if (sysMsgContent.commentType.equals("2")) {
                tcNotify.setContent(sysMsgContent.userName + "给你评论了。");
            }
        }

        TCMessage message = new TCMessage();
        // The message body wraps the content as it stands after the rewrites above, so the session
        // preview shows the rewritten text.
        TextMessageBody body = new TextMessageBody(tcNotify.getContent());
        message.setTextMessageBody(body);
        session.setTCMessage(message);
        session.setmGetMsg(1);
        session.setmOntop(0);
        return session;
    }

    /**
     * position must be a valid index, and from 1 on, the entry before it is read as well.
     */
    public static boolean isShowTime(List<TCMessage> mDatas, int position) {
        boolean istime = false;
        // 四分钟显示出来一条时间
        if (position == 0) {
            istime = true;
        } else {
            // The gap must be strictly greater than 240000: send times of 1000000 and 1240000 give
            // exactly 240000 and hide the time, while 1240001 shows it.
            if ((mDatas.get(position).getSendTime() - mDatas.get(position - 1)
                    .getSendTime()) > 240000) {
                istime = true;
            } else {
                istime = false;
            }
        }
        return istime;
    }

    /**
     * 判断消息是否带有通知类型
     */
    public static boolean isNotify(TCMessage message) {
        // True only when the extend map has a non-empty "notify_type" entry. The map must be
        // non-null, and the cast means a value that is not a CharSequence throws
        // ClassCastException.
        if (!message.getFromExtendMap().isEmpty()) {
            if (!TextUtils.isEmpty((CharSequence) message.getFromExtendMap().get("notify_type"))) {
                return true;
            }
        }
        return false;
    }
}
