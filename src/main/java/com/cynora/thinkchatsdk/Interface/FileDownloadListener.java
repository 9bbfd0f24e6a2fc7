/*
 * Callback for download progress updates and for failures reported as a TCError.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCError;

public interface FileDownloadListener {
	void downloadProgress(int progress);
	void onError(TCError error);
}
