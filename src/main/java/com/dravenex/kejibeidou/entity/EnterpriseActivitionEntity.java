/*
 * One enterprise activity: theme, place, contacts, times kept as strings, a release range code and
 * paired checked and not-checked counters for products, experts, expert attachments, reports and
 * sign-ups. Each accessor is a plain get or set with no validation. The class never relates the
 * counters to each other and never parses the times, so rules such as an end after its start are
 * left to whoever fills the object.
 */
package com.dravenex.kejibeidou.entity;

/**
 *企业活动的实体类
 */
public class EnterpriseActivitionEntity{

	private static final long serialVersionUID = -1L;
	private String code;
	private String theme;
	/**
	 * The start, end and enrollment-end times are unparsed strings, so their format rests on the
	 * setter; comparing them as strings orders by characters, not by time.
	 */
	private String startTime;
	private String endTime;
	private String enrollEndTime;
	/**
	 * Place, contacts and image URL are free strings stored as given, with no format or null
	 * check.
	 */
	private String place;
	private String stateRemark;
	private String imgUrl;
	private String contacts;
	/**
	 * Held as a String, so leading zeros and separators in a phone number survive unchanged.
	 */
	private String contactNumber;
	/**
	 * An int code whose values are not defined here; it reads 0 when never set.
	 */
	private int releaseRange;
	/**
	 * Each checked counter here has a not-checked partner, and nothing sums or cross-checks the
	 * pairs. Every counter is an int that starts at 0 and accepts any value set, negatives
	 * included.
	 */
	private int checkedProductCount;
	private int checkedExpertCount;
	private int checkedExpertAttachCount;
	private int checkedReportCount;
	/**
	 * The spelling Sighup is used as it stands in both the checked and not-checked names and their
	 * accessors.
	 */
	private int checkedSighupCount;
	private int notCheckedProductCount;

	/**
	 * checkText is an ordinary field even though it is declared between the other fields and
	 * methods; field order has no effect on behaviour.
	 */
	private String checkText;
	public String getCheckText() {
		return checkText;
	}

	public void setCheckText(String checkText) {
		this.checkText = checkText;
	}

	/**
	 * These not-checked counters pair with the checked ones above and behave the same way: plain
	 * ints, 0 by default, with no bounds.
	 */
	private int notCheckedExpertCount;
	private int notCheckedExpertAttachCount;
	private int notCheckedReportCount;
	private int notCheckedSighupCount;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTheme() {
		return theme;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getEnrollEndTime() {
		return enrollEndTime;
	}
	public void setEnrollEndTime(String enrollEndTime) {
		this.enrollEndTime = enrollEndTime;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getStateRemark() {
		return stateRemark;
	}
	public void setStateRemark(String stateRemark) {
		this.stateRemark = stateRemark;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getContacts() {
		return contacts;
	}
	public void setContacts(String contacts) {
		this.contacts = contacts;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
	public int getReleaseRange() {
		return releaseRange;
	}
	public void setReleaseRange(int releaseRange) {
		this.releaseRange = releaseRange;
	}
	public int getCheckedProductCount() {
		return checkedProductCount;
	}
	public void setCheckedProductCount(int checkedProductCount) {
		this.checkedProductCount = checkedProductCount;
	}
	public int getCheckedExpertCount() {
		return checkedExpertCount;
	}
	public void setCheckedExpertCount(int checkedExpertCount) {
		this.checkedExpertCount = checkedExpertCount;
	}
	public int getCheckedExpertAttachCount() {
		return checkedExpertAttachCount;
	}
	public void setCheckedExpertAttachCount(int checkedExpertAttachCount) {
		this.checkedExpertAttachCount = checkedExpertAttachCount;
	}
	public int getCheckedReportCount() {
		return checkedReportCount;
	}
	public void setCheckedReportCount(int checkedReportCount) {
		this.checkedReportCount = checkedReportCount;
	}
	public int getCheckedSighupCount() {
		return checkedSighupCount;
	}
	public void setCheckedSighupCount(int checkedSighupCount) {
		this.checkedSighupCount = checkedSighupCount;
	}
	public int getNotCheckedProductCount() {
		return notCheckedProductCount;
	}
	public void setNotCheckedProductCount(int notCheckedProductCount) {
		this.notCheckedProductCount = notCheckedProductCount;
	}
	public int getNotCheckedExpertCount() {
		return notCheckedExpertCount;
	}
	public void setNotCheckedExpertCount(int notCheckedExpertCount) {
		this.notCheckedExpertCount = notCheckedExpertCount;
	}
	public int getNotCheckedExpertAttachCount() {
		return notCheckedExpertAttachCount;
	}
	public void setNotCheckedExpertAttachCount(int notCheckedExpertAttachCount) {
		this.notCheckedExpertAttachCount = notCheckedExpertAttachCount;
	}
	public int getNotCheckedReportCount() {
		return notCheckedReportCount;
	}
	public void setNotCheckedReportCount(int notCheckedReportCount) {
		this.notCheckedReportCount = notCheckedReportCount;
	}
	public int getNotCheckedSighupCount() {
		return notCheckedSighupCount;
	}
	public void setNotCheckedSighupCount(int notCheckedSighupCount) {
		this.notCheckedSighupCount = notCheckedSighupCount;
	}
	
	
	
}
