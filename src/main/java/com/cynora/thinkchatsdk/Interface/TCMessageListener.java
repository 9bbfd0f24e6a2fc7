/*
 * Adds to the base listener completion and failure callbacks that carry the affected TCMessage.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCMessage;

public interface TCMessageListener extends TCBaseListener{
	void doComplete(TCMessage tcMessage);
	void onError(TCMessage tcMessage ,TCError tcError);
}
