package com.cynora.thinkchatsdk.net;

import com.cynora.thinkchatsdk.entity.TCMorePicture;

import java.util.ArrayList;
import java.util.List;

/**
 * The form fields and files of one chat API request, in the order they were added.
 */
public class BaseParameters {

	/**
	 * mKeys and mValues are parallel: index i of one belongs to index i of the other. add never
	 * checks for a duplicate key.
	 */
	private List<String> mKeys = new ArrayList<String>();
	private List<String> mValues = new ArrayList<String>();
	private List<TCMorePicture> mFiles = new ArrayList<TCMorePicture>();

	public void add(String key, String value) {
		mKeys.add(key);
		mValues.add(value);
	}

	/**
	 * Files to post; each goes under its own type as field name. The key only names the group.
	 */
	public void addPicture(String key, List<TCMorePicture> files) {
		// A null list adds nothing.
		if (files != null) {
			mFiles.addAll(files);
		}
	}

	public int size() {
		return mKeys.size();
	}

	public String getKey(int location) {
		return mKeys.get(location);
	}

	public String getValue(int location) {
		return mValues.get(location);
	}

	public boolean containsKey(String key) {
		return mKeys.contains(key);
	}

	/**
	 * This is the live list, not a copy. openUrl posts multipart whenever it is non-empty.
	 */
	public List<TCMorePicture> getFiles() {
		return mFiles;
	}
}
