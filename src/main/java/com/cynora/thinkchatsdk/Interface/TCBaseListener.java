/*
 * Base callback set for an operation: progress value, TCError failure, and completion.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCError;

public interface TCBaseListener {
	void onProgress(int value);

	void onError(TCError errorCode);

	void doComplete();
}
