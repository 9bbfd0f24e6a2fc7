/*
 * Single callback that receives a TCNotifyVo notification object.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCNotifyVo;

public interface TCNotifyListener {
	void receive(TCNotifyVo tcNotifyVo);
}
