/*
 * Declares one string constant, compared as text, for the EMCC company code.
 */
package com.dravenex.kejibeidou.constant;

public interface EmccFlag {
	
	public static final String EMCC_COMPNAY_CODE = "1"; //1:表示emcc公司
}
