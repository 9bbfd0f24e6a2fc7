/*
 * A comment with its author, text, like and reply counters, and a replyList of the same type, so a
 * top-level comment can hold its replies as a tree of any depth. Every field has a plain getter
 * and setter with no checks, and the counters are stored as given rather than computed, so
 * replyCount need not match the size of replyList.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

public class CommentEntity extends BaseEntity {

    private String code;
    /**
     * Together with relatedtype, names the item the comment belongs to; the type codes are not
     * defined here.
     */
    private String relatedCode;
    private String userCode;
    private String userName;
    private String content;
    /**
     * Kept apart from the long commentTime below; nothing here converts one into the other, so
     * setting one leaves the other unchanged.
     */
    private String timeFormat;
    private long likeCount;
    /**
     * An int flag whose values are not defined here; it reads 0 when never set.
     */
    private int likeState;
    private long replyCount;
    private String userImg;
    /**
     * Names the user being replied to, and stays null unless set.
     */
    private String replyUserCode;
    private String replyUserName;
    private int relatedtype;
    /**
     * Null until set, not empty, so callers must check it before iterating.
     */
    private List<CommentEntity> replyList;
    private String replyFirstcode;
    private long commentTime;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRelatedCode() {
        return relatedCode;
    }

    public void setRelatedCode(String relatedCode) {
        this.relatedCode = relatedCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public long getReplyCount() {
        return replyCount;
    }


    public void setReplyCount(long replyCount) {
        this.replyCount = replyCount;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getReplyUserCode() {
        return replyUserCode;
    }

    public void setReplyUserCode(String replyUserCode) {
        this.replyUserCode = replyUserCode;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getRelatedtype() {
        return relatedtype;
    }

    public void setRelatedtype(int relatedtype) {
        this.relatedtype = relatedtype;
    }

    public List<CommentEntity> getReplyList() {
        return replyList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getReplyList.
     */
    public void setReplyList(List<CommentEntity> replyList) {
        this.replyList = replyList;
    }

    public String getReplyFirstcode() {
        return replyFirstcode;
    }

    public void setReplyFirstcode(String replyFirstcode) {
        this.replyFirstcode = replyFirstcode;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }


}
