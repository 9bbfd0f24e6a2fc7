package com.cynora.thinkchatsdk.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cynora.thinkchatsdk.DB.TCDBHelper;
import com.cynora.thinkchatsdk.DB.TCMessageTable;
import com.cynora.thinkchatsdk.DB.TCNotifyTable;
import com.cynora.thinkchatsdk.Interface.LoginListenser;
import com.cynora.thinkchatsdk.Interface.TCNotifyListener;
import com.cynora.thinkchatsdk.Interface.TCNotifyMessageListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.ErrorCode;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;

import java.net.InetAddress;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.sasl.SASLErrorException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The XMPP connection of the logged-in user, through which the chat server pushes chat messages
 * and notifications.
 * <p>
 * Each message stanza's body is one JSON object: a chat message in the chat API's message shape
 * (it has "typechat", see TCMessage) or else a notification (see TCNotifyVo). Messages are stored
 * through TCChatManager.addSession and handed to its message listener; notifications are stored in
 * TCNotifyTable and handed to its notify listener. A message or notification already stored
 * (same tag or id) is not handed on again.
 * <p>
 * The Java system property {@code kejibeidou.xmpp} ("host:port" or "host:port:domain"), when set,
 * replaces the host and port given by setHost (and the domain, when it names one); the connection
 * then runs without TLS, as a local server is set up.
 */
public class XmppManager {

	private static final String TAG = "XmppManager";

	public static final String XMPP_PROPERTY = "kejibeidou.xmpp";
	public static final String RESOURCE = "thinkchat";
	/**
	 * Milliseconds.
	 */
	private static final int CONNECT_TIMEOUT = 30 * 1000;

	private final Context mContext;
	private final String mUid;
	private String mPassword;
	private final LoginListenser mLoginListenser;

	private String mHost;
	private int mPort;
	private String mServerName;
	/** Whether the host came from the system property, which runs the connection without TLS. */
	private boolean mOverride;

	private XMPPTCPConnection mConnection;
	/** Set by disconnect: the connection in progress is dropped and no longer reported. */
	private boolean mClosed = false;
	/** Set after the first login, so re-authentications count as reconnects. */
	private boolean mLoggedIn = false;

	public XmppManager(Context context, String uid, String pwd, LoginListenser loginListenser) {
		this.mContext = context;
		this.mUid = uid;
		this.mPassword = pwd;
		this.mLoginListenser = loginListenser;
	}

	/**
	 * The server to connect to: host, port and XMPP domain (service name).
	 */
	public void setHost(String ip, String port, String serverName) {
		this.mHost = ip;
		this.mServerName = serverName;
		// A port that is not a number throws NumberFormatException here.
		this.mPort = Integer.parseInt(port.trim());
		String override = System.getProperty(XMPP_PROPERTY);
		// A property of only whitespace counts as unset.
		this.mOverride = !TextUtils.isEmpty(override) && !TextUtils.isEmpty(override.trim());
		if (mOverride) {
			// Split on ":", so the host part cannot contain a colon. "localhost:5222" keeps the
			// domain from setHost, while "localhost:5222:chat" replaces it too.
			String[] parts = override.trim().split(":");
			if (parts.length < 2) {
				throw new IllegalArgumentException("System property " + XMPP_PROPERTY
						+ " is not host:port[:domain]: " + override);
			}
			this.mHost = parts[0];
			this.mPort = Integer.parseInt(parts[1]);
			if (parts.length > 2 && !TextUtils.isEmpty(parts[2])) {
				this.mServerName = parts[2];
			}
		}
	}

	/** The password used by the next login. */
	public void setPassword(String password) {
		this.mPassword = password;
	}

	/**
	 * Connects and logs in on a background thread; the outcome goes to the login listener. After a
	 * successful login the connection reconnects by itself when it drops, except when another
	 * login of the same account took it over (onConflict).
	 */
	public void connect() {
		new Thread("XmppManager-connect") {
			@Override
			public void run() {
				doConnect();
			}
		}.start();
	}

	/**
	 * Runs on the connect thread. Each failure is reported once through onFailed, unless
	 * disconnect ran meanwhile.
	 */
	private void doConnect() {
		XMPPTCPConnection connection;
		try {
			// An unresolvable host fails here, in InetAddress.getByName, and is reported as a
			// connection failure.
			XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
					.setConnectTimeout(CONNECT_TIMEOUT)
					.setXmppDomain(mServerName)
					.setHostAddress(InetAddress.getByName(mHost))
					.setPort(mPort)
					.setSecurityMode(mOverride ? ConnectionConfiguration.SecurityMode.disabled
							: ConnectionConfiguration.SecurityMode.required)
					.setCompressionEnabled(false)
					.setUsernameAndPassword(mUid, mPassword)
					.setResource(RESOURCE)
					// Presence goes out after the login listener ran, so that messages the server
					// holds back until then reach the listeners it sets.
					.setSendPresence(false)
					.build();
			connection = new XMPPTCPConnection(config);
		} catch (Exception e) {
			Log.e(TAG, "XMPP configuration failed", e);
			mLoginListenser.onFailed(ErrorCode.XMPP_CONNECTION_FAILED, String.valueOf(e.getMessage()));
			return;
		}
		synchronized (this) {
			// disconnect may have run before this thread got here. Then the new connection is
			// never published or opened. mClosed is never reset, so this object does not connect
			// again after disconnect.
			if (mClosed) {
				return;
			}
			mConnection = connection;
		}
		// Listeners are attached before connect so that no stanza after login is missed. The
		// filter passes only message stanzas with a body, which the listener's cast and getBody
		// rely on.
		connection.addSyncStanzaListener(mStanzaListener,
				new AndFilter(StanzaTypeFilter.MESSAGE, MessageWithBodiesFilter.INSTANCE));
		connection.addConnectionListener(mConnectionListener);

		try {
			connection.connect();
		} catch (Exception e) {
			Log.e(TAG, "XMPP connect to " + mHost + ":" + mPort + " failed", e);
			if (!isClosed()) {
				mLoginListenser.onFailed(ErrorCode.XMPP_CONNECTION_FAILED, String.valueOf(e.getMessage()));
			}
			return;
		}
		try {
			connection.login();
		} catch (Exception e) {
			Log.e(TAG, "XMPP login of " + mUid + " failed", e);
			// The connected but unauthenticated connection is closed so that it holds no socket.
			connection.disconnect();
			if (!isClosed()) {
				// A SASL error means the credentials were refused. Anything else counts as a
				// connection failure.
				int code = e instanceof SASLErrorException ? ErrorCode.XMPP_LOGIN_FAILED
						: ErrorCode.XMPP_CONNECTION_FAILED;
				mLoginListenser.onFailed(code, String.valueOf(e.getMessage()));
			}
			return;
		}
		synchronized (this) {
			// A logout during login wins: the connection is closed and no success is reported.
			if (mClosed) {
				connection.disconnect();
				return;
			}
			// Set only after login() returns, so authenticated() does not report the first login
			// as a reconnect.
			mLoggedIn = true;
		}
		// Enabled only after the first successful login, so a failed first attempt is not retried
		// by itself.
		ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
		Log.i(TAG, "XMPP logged in as " + connection.getUser());
		mLoginListenser.onSuccess();
		sendAvailable(connection);
	}

	private synchronized boolean isClosed() {
		return mClosed;
	}

	private void sendAvailable(XMPPConnection connection) {
		try {
			Presence presence = connection.getStanzaFactory().buildPresenceStanza()
					.ofType(Presence.Type.available).build();
			connection.sendStanza(presence);
		} catch (SmackException.NotConnectedException e) {
			Log.e(TAG, "XMPP presence not sent", e);
		} catch (InterruptedException e) {
			Log.e(TAG, "XMPP presence not sent", e);
		}
	}

	/**
	 * Logs out: stops reconnecting and closes the connection on a background thread. A connect
	 * still in progress is dropped without reporting.
	 */
	public void disconnect() {
		final XMPPTCPConnection connection;
		synchronized (this) {
			mClosed = true;
			connection = mConnection;
			mConnection = null;
		}
		if (connection == null) {
			return;
		}
		// Disabled before closing, so no reconnect attempt follows the logout.
		ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
		new Thread("XmppManager-disconnect") {
			@Override
			public void run() {
				// Closing the stream writes to the network, so it runs off the caller's thread.
				connection.disconnect();
			}
		}.start();
	}

	private final ConnectionListener mConnectionListener = new ConnectionListener() {

		@Override
		public void authenticated(XMPPConnection connection, boolean resumed) {
			boolean reconnect;
			synchronized (XmppManager.this) {
				// Only logins after the first one and before logout are reported here.
				reconnect = mLoggedIn && !mClosed;
			}
			if (reconnect) {
				Log.i(TAG, "XMPP reconnected as " + connection.getUser());
				mLoginListenser.onSuccess();
				// A resumed stream keeps its presence, so presence is sent again only for a fresh
				// session.
				if (!resumed) {
					sendAvailable(connection);
				}
			}
		}

		@Override
		public void connectionClosed() {
			Log.i(TAG, "XMPP connection closed");
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			// Errors after logout are expected and are not reported.
			if (isClosed()) {
				return;
			}
			// A conflict stream error means another login of the same account replaced this
			// session.
			if (e instanceof XMPPException.StreamErrorException
					&& ((XMPPException.StreamErrorException) e).getStreamError().getCondition()
							== StreamError.Condition.conflict) {
				Log.e(TAG, "XMPP login taken over by another client");
				mLoginListenser.onConflict();
			} else {
				Log.e(TAG, "XMPP connection lost", e);
				mLoginListenser.onFailed(ErrorCode.XMPP_CONNECTION_CLOSED, String.valueOf(e.getMessage()));
			}
		}
	};

	private final StanzaListener mStanzaListener = new StanzaListener() {
		@Override
		public void processStanza(Stanza stanza) {
			Message message = (Message) stanza;
			// Error-type messages are dropped before parsing.
			if (message.getType() == Message.Type.error) {
				return;
			}
			try {
				receive(message.getBody());
			} catch (RuntimeException e) {
				// A malformed push must not take down the connection's reader.
				Log.e(TAG, "XMPP message not handled: " + message.getBody(), e);
			}
		}
	};

	private void receive(String body) {
		JSONObject json;
		try {
			json = new JSONObject(body);
		} catch (JSONException e) {
			Log.e(TAG, "XMPP message body is no JSON object: " + body);
			return;
		}
		TCChatManager manager = TCChatManager.getInstance();
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		if (json.has("typechat")) {
			TCMessage msg = new TCMessage(json);
			if (new TCMessageTable(db).exists(msg.getMessageTag())) {
				return;
			}
			// Messages of the login user (sent from another client) arrive read.
			int readState = mUid.equals(msg.getFromId()) ? 1 : 0;
			// Pushed messages count as sent.
			msg.setSendState(1);
			msg.setReadState(readState);
			msg.setVoiceReadState(readState);
			manager.addSession(msg);
			TCNotifyMessageListener listener = manager.getMessageListenser();
			if (listener != null) {
				listener.doComplete(msg);
			}
		} else {
			TCNotifyVo notify = new TCNotifyVo(json);
			// New notifications start unprocessed and unread.
			notify.setProcessed(0);
			notify.setNotifyReadState(0);
			if (!new TCNotifyTable(db).insert(notify)) {
				return;
			}
			TCNotifyListener listener = manager.getNotifyListenser();
			if (listener != null) {
				listener.receive(notify);
			}
		}
	}
}
