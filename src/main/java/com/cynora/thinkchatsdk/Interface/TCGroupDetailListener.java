/*
 * Adds to the base listener a completion callback that carries one TCGroup.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCGroup;

public interface TCGroupDetailListener extends TCBaseListener{
	void doComplete(TCGroup group);
}
