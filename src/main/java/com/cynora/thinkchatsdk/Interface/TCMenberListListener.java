/*
 * Adds to the base listener a completion callback that delivers a list of TCUser members with its
 * TCPageInfo.
 */
package com.cynora.thinkchatsdk.Interface;

import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.List;

public interface TCMenberListListener extends TCBaseListener{
	void doComplete(List<TCUser> menbers,TCPageInfo pageInfo);
}
