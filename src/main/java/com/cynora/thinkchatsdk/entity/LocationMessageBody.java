/*
 * A serializable holder for a location message's latitude, longitude, address and extend string;
 * TCMessage fills it from the "lat", "lng" and "address" keys, using 0, 0 and "" when a key is
 * absent.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 位置消息体 (message type 4): latitude, longitude and address.
 */
public class LocationMessageBody implements Serializable {

	private static final long serialVersionUID = -5517102394885561L;

	/**
	 * Both coordinates start at 0, so a body built with the no-arg constructor reads as 0,0 until
	 * the setters run.
	 */
	private double mLocaitonLat = 0;
	private double mLocaitonLng = 0;
	private String mLocationAddr = "";
	private String mExtendStr = "";

	public LocationMessageBody() {
	}

	public LocationMessageBody(double lat, double lng, String address) {
		this.mLocaitonLat = lat;
		this.mLocaitonLng = lng;
		this.mLocationAddr = address;
	}

	public double getLocaitonLat() {
		return mLocaitonLat;
	}

	public void setLocaitonLat(double lat) {
		this.mLocaitonLat = lat;
	}

	public double getLocaitonLng() {
		return mLocaitonLng;
	}

	public void setLocaitonLng(double lng) {
		this.mLocaitonLng = lng;
	}

	public String getLocationAddr() {
		return mLocationAddr;
	}

	public void setLocationAddr(String address) {
		this.mLocationAddr = address;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
