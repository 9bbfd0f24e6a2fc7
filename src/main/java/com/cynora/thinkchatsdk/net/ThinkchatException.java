package com.cynora.thinkchatsdk.net;

/**
 * A chat API request that could not be completed: no connection, a timeout, an unreadable file
 * or an HTTP error status.
 */
public class ThinkchatException extends Exception {

	private static final long serialVersionUID = -4755845613246546L;

	public ThinkchatException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying IOException that openUrl wraps.
	 */
	public ThinkchatException(String message, Throwable cause) {
		super(message, cause);
	}
}
