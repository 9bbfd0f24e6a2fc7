package com.cynora.thinkchatsdk.net;

import android.content.Context;

import com.cynora.thinkchatsdk.Interface.FileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * File downloads for the chat SDK (voice, image and file messages).
 */
public class SocketHttpRequester {

	/**
	 * Downloads fileUrl (through OkHttpUtils.redirect) into filePath, creating its folder. Progress
	 * goes to the listener in percent; 100 means the file is complete. A partial file is removed
	 * when the download fails.
	 *
	 * @throws IOException on a connection or write failure, or an HTTP status outside 2xx
	 */
	public static void downloadFile(Context context, String fileUrl, String filePath,
			FileDownloadListener listener) throws IOException {
		HttpURLConnection conn = Utility.openConnection(fileUrl);
		File target = new File(filePath);
		// writing marks that the target file has been opened. Only a file this call created or
		// truncated is deleted on failure.
		boolean writing = false;
		boolean complete = false;
		try {
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " for " + fileUrl);
			}
			File parent = target.getParentFile();
			if (parent != null && !parent.exists()) {
				parent.mkdirs();
			}
			// This is -1 when the server sends no length. Then no intermediate progress is
			// reported, only the final 100.
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			writing = true;
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int lastPercent = -1;
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					if (total > 0) {
						// For example, 512 of 2048 bytes gives 25. A percent equal to the last one
						// is not reported again.
						int percent = (int) (done * 100 / total);
						// 100 is held back until the streams are closed, so a listener that sees
						// 100 finds the whole file on disk.
						if (percent != lastPercent && percent < 100) {
							lastPercent = percent;
							listener.downloadProgress(percent);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			complete = true;
			listener.downloadProgress(100);
		} finally {
			conn.disconnect();
			if (writing && !complete) {
				target.delete();
			}
		}
	}
}
