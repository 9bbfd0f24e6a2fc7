package com.cynora.thinkchatsdk.net;

import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCMorePicture;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;

import cn.net.dravenex.frame.http.okhttp.OkHttpUtils;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * HTTP for the chat SDK: form and file posts to the chat API, and the HTTP client the app uses to
 * fetch voice files. Every URL goes through OkHttpUtils.redirect first, so a configured stand-in
 * server receives the requests the code addresses to its fixed hosts.
 */
public class Utility {

	public static final int CONNECT_TIMEOUT = 30 * 1000;
	public static final int READ_TIMEOUT = 30 * 1000;

	private static final String CHARSET = "UTF-8";
	private static final String LINE_END = "\r\n";

	/**
	 * Sends a chat API request and returns the answer's body. With loginType 1 the login uid goes
	 * along as "uid" unless the parameters hold a "uid" of their own. A POST with files is sent as
	 * multipart/form-data (each file under its type as field name) and reports upload progress
	 * in percent to the listener; other requests are url-encoded.
	 *
	 * @throws ThinkchatException on a connection or read failure, or an HTTP status outside 2xx
	 */
	public static String openUrl(String url, String method, BaseParameters params, int loginType,
			TCBaseListener listener) throws ThinkchatException {
		if (params == null) {
			params = new BaseParameters();
		}
		// An explicit "uid" in the parameters wins. The login uid is only added when none is
		// there.
		if (loginType == 1 && !params.containsKey("uid")) {
			params.add("uid", TCChatManager.getInstance().getLoginUid());
		}
		HttpURLConnection conn = null;
		try {
			if ("GET".equalsIgnoreCase(method)) {
				String query = encodeUrl(params);
				String target = url;
				if (query.length() > 0) {
					// Appends with "&" when the URL already carries a query, e.g. "a?x=1" becomes
					// "a?x=1&uid=...".
					target = url + (url.contains("?") ? "&" : "?") + query;
				}
				conn = openConnection(target);
				conn.setRequestMethod("GET");
			} else {
				conn = openConnection(url);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				if (params.getFiles().isEmpty()) {
					byte[] body = encodeUrl(params).getBytes(CHARSET);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
					// Fixed-length streaming sends the body unbuffered with a Content-Length.
					// Writing a different number of bytes makes the stream throw.
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				} else {
					writeMultipart(conn, params, listener);
				}
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new ThinkchatException("HTTP " + code + " for " + url);
			}
			return readString(conn.getInputStream());
		} catch (IOException e) {
			throw new ThinkchatException("Request to " + url + " failed: " + e.getMessage(), e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * An HTTP client with the given connect and read timeout in milliseconds, whose requests are
	 * routed to the host OkHttpUtils.redirect gives for their target.
	 */
	public static HttpClient getNewHttpClient(long timeout) {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, CHARSET);
		HttpConnectionParams.setConnectionTimeout(params, (int) timeout);
		HttpConnectionParams.setSoTimeout(params, (int) timeout);
		// Limits the wait for a pooled connection.
		ConnManagerParams.setTimeout(params, timeout);
		DefaultHttpClient client = new DefaultHttpClient(params);
		client.setRoutePlanner(new HttpRoutePlanner() {
			@Override
			public HttpRoute determineRoute(HttpHost target, HttpRequest request, HttpContext context) {
				HttpHost host = redirect(target);
				// The route is marked secure when the redirected scheme is https.
				return new HttpRoute(host, null, "https".equalsIgnoreCase(host.getSchemeName()));
			}
		});
		// The Host header names the redirected host too.
		client.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(HttpRequest request, HttpContext context) {
				HttpHost target = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
				// A Host header the request already carries is kept.
				if (target != null && !request.containsHeader(HTTP.TARGET_HOST)) {
					request.setHeader(HTTP.TARGET_HOST, redirect(target).toHostString());
				}
			}
		}, 0);
		return client;
	}

	/** The host OkHttpUtils.redirect gives for a target host, with its port made explicit. */
	private static HttpHost redirect(HttpHost target) {
		URI uri = URI.create(OkHttpUtils.redirect(target.toURI()));
		// A redirect result without a scheme keeps the target's scheme.
		String scheme = uri.getScheme() == null ? target.getSchemeName() : uri.getScheme();
		int port = uri.getPort();
		if (port < 0) {
			port = "https".equalsIgnoreCase(scheme) ? 443 : 80;
		}
		return new HttpHost(uri.getHost(), port, scheme);
	}

	static HttpURLConnection openConnection(String url) throws IOException {
		// The redirect is applied here, so API requests and downloads both reach the redirected
		// host.
		HttpURLConnection conn = (HttpURLConnection) new URL(OkHttpUtils.redirect(url)).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept-Charset", CHARSET);
		return conn;
	}

	/** key=value pairs joined with "&amp;", both URL-encoded; a null value is sent empty. */
	public static String encodeUrl(BaseParameters params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			if (i > 0) {
				sb.append('&');
			}
			String value = params.getValue(i);
			// Keys and values are both encoded as UTF-8, and spaces become "+".
			sb.append(URLEncoder.encode(params.getKey(i), CHARSET)).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, CHARSET));
		}
		return sb.toString();
	}

	private static void writeMultipart(HttpURLConnection conn, BaseParameters params, TCBaseListener listener)
			throws IOException {
		// The boundary must not occur inside any part. The timestamp makes a clash with field text
		// unlikely.
		String boundary = "----ThinkchatBoundary" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

		StringBuilder fields = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			String value = params.getValue(i);
			fields.append("--").append(boundary).append(LINE_END)
					.append("Content-Disposition: form-data; name=\"").append(params.getKey(i)).append('"').append(LINE_END)
					.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END)
					.append(LINE_END)
					.append(value == null ? "" : value).append(LINE_END);
		}
		byte[] fieldBytes = fields.toString().getBytes(CHARSET);

		List<TCMorePicture> files = params.getFiles();
		byte[][] fileHeads = new byte[files.size()][];
		File[] localFiles = new File[files.size()];
		long fileTotal = 0;
		for (int i = 0; i < files.size(); i++) {
			File file = new File(files.get(i).getPath());
			// Every file is checked before anything is written, so a missing file fails the
			// request before a body is sent.
			if (!file.isFile()) {
				throw new IOException("No file to upload at " + files.get(i).getPath());
			}
			localFiles[i] = file;
			// Guessed from the file extension.
			String contentType = URLConnection.guessContentTypeFromName(file.getName());
			if (contentType == null) {
				contentType = "application/octet-stream";
			}
			String head = "--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"" + files.get(i).getType() + "\"; filename=\""
					+ file.getName() + '"' + LINE_END
					+ "Content-Type: " + contentType + LINE_END
					+ LINE_END;
			fileHeads[i] = head.getBytes(CHARSET);
			fileTotal += file.length();
		}
		byte[] lineEnd = LINE_END.getBytes(CHARSET);
		byte[] end = ("--" + boundary + "--" + LINE_END).getBytes(CHARSET);

		// This is the exact byte count of the body: the fields, then for each file its head,
		// content and CRLF, then the closing boundary. A file must not change size between here
		// and its upload.
		long length = fieldBytes.length + end.length;
		for (int i = 0; i < files.size(); i++) {
			length += fileHeads[i].length + localFiles[i].length() + lineEnd.length;
		}
		conn.setFixedLengthStreamingMode(length);

		OutputStream out = conn.getOutputStream();
		out.write(fieldBytes);
		long written = 0;
		int lastPercent = -1;
		byte[] buffer = new byte[8192];
		for (int i = 0; i < files.size(); i++) {
			out.write(fileHeads[i]);
			InputStream in = new FileInputStream(localFiles[i]);
			try {
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					written += read;
					// Progress counts file bytes only, e.g. 3000 of 12000 written gives 25.
					int percent = fileTotal > 0 ? (int) (written * 100 / fileTotal) : 100;
					if (listener != null && percent != lastPercent) {
						lastPercent = percent;
						listener.onProgress(percent);
					}
				}
			} finally {
				in.close();
			}
			out.write(lineEnd);
		}
		out.write(end);
		out.close();
	}

	/**
	 * Closes the stream even when reading fails.
	 */
	static String readString(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			// Decoded as UTF-8 whatever charset the server declares.
			return new String(bytes.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}
}
