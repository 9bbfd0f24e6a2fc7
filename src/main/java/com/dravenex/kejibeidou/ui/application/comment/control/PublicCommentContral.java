/*
 * Drives a bottom comment input bar: it shows or hides the bar together with the soft keyboard,
 * sets a hint naming who is being replied to, and on send hands the typed text to a
 * CommentPresenter. One of the editTextBodyVisible overloads that take a presenter must run before
 * sending, because they store the presenter, target comment and positions that the send button's
 * click handler reads. The four-argument constructor sends with the comment type and list
 * positions. The five-argument constructor instead sends with the stored comment's related code,
 * type and code plus replyCode. Empty text shows a toast instead of sending, and a dispatched
 * comment hides the bar.
 */
package com.dravenex.kejibeidou.ui.application.comment.control;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

public class PublicCommentContral {
    private static final String TAG = PublicCommentContral.class.getSimpleName();
    private Context mContext;
    private View mEditTextBody;//底部弹出栏
    private EditText mEditText;//底部输入框
    private View mSendBt;//子发送评论按钮
    private int mSelectCommentItemBottom;//评论项编辑文本的底部到Acitvity布局底部的距离
    private int mSelectCircleItemH;//选中的评论项布局的高度
    private CommentPresenter mCommentPresenter;//评论接口实现
    private ListView mListView;

    /**
     * 0 means a new top-level comment, 1 a reply to commentItem, and 2 a reply to one entry of its
     * reply list; only the position-based overload sets it.
     */
    private int mCommentType;//回复类型
    private CommentEntity commentItem;//回复的评论或某条评论的回复的对象
    private CommentEntity replyItem;//回复哪条评论的对象
    /**
     * Set by the entity-based overload from commentItem's code (type 1) or replyItem's code (type
     * 2); any other type keeps the value from the previous call. It is read only by the
     * five-argument constructor's send handler.
     */
    private String replyCode;

    /**
     * Both positions are set only by the position-based overload and are passed unchanged to the
     * presenter by the four-argument constructor's send handler.
     */
    private int commentPosition;
    private int replyPosition;

    public void setmListView(ListView mListView) {
        this.mListView = mListView;
    }

    /**
     * @param editTextBody 底部视图
     * @param editText     编辑框
     * @param sendBt       发送按钮
     */
    public PublicCommentContral(Context context, View editTextBody, EditText editText,
                                View sendBt) {
        mContext = context;
        this.mEditTextBody = editTextBody;
        this.mEditText = editText;
        this.mSendBt = sendBt;
        mSendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any presenter-taking overload has run are ignored without
                // feedback.
                if (mCommentPresenter != null) {
                    if (!StringUtils.isEmpty(getEditTextString())) {
                        mCommentPresenter.addComment(mCommentType, getEditTextString(),
                                commentItem, commentPosition, replyPosition);
                        editTextBodyVisible(View.GONE);
                    } else {
                        ToastUtils.showToast(mContext, "评论内容不能为空！");
                    }
                }
            }
        });
    }

    /**
     * @param editTextBody
     * @param editText
     * @param sendBt
     * @param isOnlyComment
     */
    public PublicCommentContral(Context context, View editTextBody, EditText editText,
                                View sendBt, boolean isOnlyComment) {
        mContext = context;
        this.mEditTextBody = editTextBody;
        this.mEditText = editText;
        this.mSendBt = sendBt;
        mSendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentPresenter != null) {
                    if (!StringUtils.isEmpty(getEditTextString())) {
                        // Reads commentItem stored by the latest overload call; its code is sent
                        // as the top-level comment code, while replyCode names the exact comment
                        // being answered.
                        mCommentPresenter.addComment(commentItem.getRelatedCode(),
                                commentItem.getRelatedtype(), getEditTextString(),
                                commentItem.getCode(), replyCode);
                        editTextBodyVisible(View.GONE);
                    } else {
                        ToastUtils.showToast(context, "评论内容不能为空！");
                    }
                }
            }
        });
    }

    /**
     * 展示文本编辑栏
     *
     * @param visibility   显示、隐藏状态
     */
    public void editTextBodyVisible(int visibility,
                                    CommentPresenter commentPresenter, int commentType, CommentEntity commentItem, CommentEntity replyItem) {
        mCommentPresenter = commentPresenter;
        this.commentItem = commentItem;
        // Clearing the field first keeps a draft written for an earlier target from being sent to
        // this one.
        mEditText.setText("");
        // Types other than 1 and 2 leave both the hint and replyCode unchanged, and this overload
        // never updates mCommentType.
        if (1 == commentType) {
            mEditText.setHint("回复：" + (StringUtils.isEmpty(commentItem.getUserName())
                    ? "" : commentItem.getUserName()));
            replyCode = commentItem.getCode();
        } else if (2 == commentType) {
            mEditText.setHint("回复：" + (StringUtils.isEmpty(replyItem.getUserName())
                    ? "" : replyItem.getUserName()));
            replyCode = replyItem.getCode();
        }
        editTextBodyVisible(visibility);
    }


    /**
     * 展示文本编辑栏
     *
     * @param visibility   显示、隐藏状态
     * @param commentPresenter 回复接口实现
     */
    public void editTextBodyVisible(int visibility,
                                    CommentPresenter commentPresenter, int commentType, CommentEntity commentItem, int commentPosition , int replyPosition) {
        mCommentPresenter = commentPresenter;
        mCommentType = commentType;
        this.commentItem = commentItem;
        this.replyPosition = replyPosition;
        this.commentPosition = commentPosition;
        mEditText.setText("");
        if (1 == commentType) {
            mEditText.setHint("回复：" + (StringUtils.isEmpty(commentItem.getUserName())
                    ? "" : commentItem.getUserName()));
        } else if (2 == commentType && replyPosition >= 0) {
            // replyPosition must be a valid index into commentItem's reply list; for example 0
            // names the first reply's author. A negative position skips this branch and keeps the
            // old hint.
            String replyItemUserName = StringUtils.isEmpty(commentItem.getReplyList().get(replyPosition).getUserName())
                    ? "" : commentItem.getReplyList().get(replyPosition).getUserName();
            mEditText.setHint("回复：" + replyItemUserName);
        } else if (commentType == 0) {
            mEditText.setHint("写评论...");
        }
        editTextBodyVisible(visibility);
    }



    /**
     * 展示文本编辑栏
     *
     * @param visibility   显示、隐藏状态
     */
    public void editTextBodyVisible(int visibility) {
        // Without a bar view nothing happens, including no keyboard change.
        if (null != mEditTextBody) {
            mEditTextBody.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Focus is requested before the keyboard is shown so typed input goes into this
                // field.
                mEditText.requestFocus();
                //弹出键盘
                SoftInputUtils.showSoftInput(mEditText.getContext(), mEditText);
            } else if (View.GONE == visibility) {
                //隐藏键盘
                SoftInputUtils.hideSoftInput(mEditText.getContext(), mEditText);
            }
        }
    }

    /**
     * 获取文本编辑内容
     *
     * @return
     */
    public String getEditTextString() {
        String comment = "";
        // With no EditText this returns an empty string, which the send handlers treat as empty
        // input and answer with a toast.
        if (null != mEditText) {
            comment = mEditText.getText().toString();
        }
        return comment;
    }

    /**
     * 清除评论框内容
     */
    public void clearEditText() {
        if (null != mEditText) {
            mEditText.setText("");
        }
    }


}
