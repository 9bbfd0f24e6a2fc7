package com.cynora.thinkchatsdk.entity;

/**
 * File kinds are coded 1 to 6; anything not listed is OTHER (6).
 */
public class FileType {
	//word
	public final static int WORD = 1;
	//excel
	public final static int EXCEL = 2;
	//图片
	public final static int PICTURE = 3;
	//pdf
	public final static int PDF = 4;
	//txt
	public final static int TXT = 5;
	//other
	public final static int OTHER = 6;
}
