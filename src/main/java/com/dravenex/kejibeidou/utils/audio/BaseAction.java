/*
 * Base for actions that keep the Context given at construction.
 */
package com.dravenex.kejibeidou.utils.audio;

import android.content.Context;

public abstract class BaseAction {
	
	protected Context context;
	public BaseAction(Context context) {
		this.context = context;
	}
}
