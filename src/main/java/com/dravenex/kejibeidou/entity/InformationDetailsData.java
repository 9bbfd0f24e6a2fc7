/*
 * Holds the data for one content detail view in a single object. It carries the content itself,
 * its author, a page of comments, a list of related recommended items, and the comment and like
 * counts. It also keeps the viewer's like, interest and collect states and an image URL. Each
 * field is read and written only through a plain getter and setter, with no checks or derived
 * values, so every count and state is exactly what was last set. Through MessagesEntity it also
 * carries whatever that base type holds.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

public class InformationDetailsData extends MessagesEntity {
    private DetailsContentEntity content;
    private Page<CommentEntity> commentPage;
    private UserEntity user;
    private List<LikeRecommandEntity> likecontents;
    /**
     * comment_count is stored apart from commentPage and is never computed from it, so it can
     * differ from the number of comments on the current page.
     */
    private int comment_count; // 评论的条数
    private int content_like;//点赞的数量
    /**
     * The three state fields are ints rather than booleans, so callers compare them against
     * numeric codes; a state that was never set reads as 0.
     */
    private int content_like_state;// 是否赞了
    private int content_interest_state; // 是否关注
    private int content_collect_state; // 是否收藏
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public DetailsContentEntity getContent() {
        return content;
    }

    public void setContent(DetailsContentEntity content) {
        this.content = content;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public List<LikeRecommandEntity> getLikecontents() {
        return likecontents;
    }

    public void setLikecontents(List<LikeRecommandEntity> likecontents) {
        this.likecontents = likecontents;
    }

    public Page<CommentEntity> getCommentPage() {
        return commentPage;
    }

    public void setCommentPage(Page<CommentEntity> commentPage) {
        this.commentPage = commentPage;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getContent_like() {
        return content_like;
    }

    public void setContent_like(int content_like) {
        this.content_like = content_like;
    }

    public int getContent_like_state() {
        return content_like_state;
    }

    public void setContent_like_state(int content_like_state) {
        this.content_like_state = content_like_state;
    }

    public int getContent_interest_state() {
        return content_interest_state;
    }

    public void setContent_interest_state(int content_interest_state) {
        this.content_interest_state = content_interest_state;
    }

    public int getContent_collect_state() {
        return content_collect_state;
    }

    public void setContent_collect_state(int content_collect_state) {
        this.content_collect_state = content_collect_state;
    }
}
