/*
 * Single callback that delivers a TCMessage; it does not extend TCBaseListener.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCMessage;

public interface TCNotifyMessageListener {
	void doComplete(TCMessage message);
}
