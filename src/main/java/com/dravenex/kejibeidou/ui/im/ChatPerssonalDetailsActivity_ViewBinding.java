/*
 * Looks up the views of a chat personal-details screen in source, stores them in fields of the
 * target activity, and sends their clicks to target.onClick. The constructor does all the binding
 * at once. unbind reverses it by nulling the target's fields, detaching every click listener and
 * finally dropping target. Five clickable views are also kept in private fields here, because the
 * title-back view has no target field and unbind needs every one of them to remove its listener.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of ChatPerssonalDetailsActivity onto the target; unbind clears them again.
 */
public class ChatPerssonalDetailsActivity_ViewBinding<T extends ChatPerssonalDetailsActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared last in unbind; null marks a binding that has already
     * been undone.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the listener, since the target's own field is nulled before
     * that step.
     */
    private View rlChatPersonalInfoView;
    private View btnChatPersonalAvoidNoiseView;
    private View btnChatPersonalMessageTopView;
    private View rlChatPerssonalClearHistoryView;
    private View imgTitleBackView;

    public ChatPerssonalDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent from source, so a
        // layout missing any of these views stops the constructor at that view.
        view = finder.findRequiredView(source, R.id.rl_chat_personal_info, "field 'rlPersonalInfo' and method 'onClick'");
        // castView checks the found view against RelativeLayout before storing it in
        // rlPersonalInfo.
        target.rlPersonalInfo = finder.castView(view, R.id.rl_chat_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
        rlChatPersonalInfoView = view;
        // The anonymous listener captures target and passes on the clicked view, so one onClick
        // serves all five views and must tell them apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_chat_personal_avoid_noise, "field 'btnAvoidNoise' and method 'onClick'");
        target.btnAvoidNoise = finder.castView(view, R.id.btn_chat_personal_avoid_noise, "field 'btnAvoidNoise'", ImageView.class);
        btnChatPersonalAvoidNoiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_chat_personal_message_top, "field 'btnTopMessage' and method 'onClick'");
        target.btnTopMessage = finder.castView(view, R.id.btn_chat_personal_message_top, "field 'btnTopMessage'", ImageView.class);
        btnChatPersonalMessageTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_chat_perssonal_clear_history, "field 'rlClearHistory' and method 'onClick'");
        target.rlClearHistory = finder.castView(view, R.id.rl_chat_perssonal_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
        rlChatPerssonalClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views get no listener, so they are stored straight from findRequiredViewAsType
        // and need no private field.
        target.imgLogo = finder.findRequiredViewAsType(source, R.id.img_chat_personal_header, "field 'imgLogo'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_chat_personal_name, "field 'tvName'", TextView.class);
        // Bound only for its click; nothing on target refers to it, so imgTitleBackView holds the
        // only reference unbind can use.
        view = finder.findRequiredView(source, R.id.img_title_back, "method 'onClick'");
        imgTitleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlPersonalInfo = null;
        target.btnAvoidNoise = null;
        target.btnTopMessage = null;
        target.rlClearHistory = null;
        target.imgLogo = null;
        target.tvName = null;

        // Removing each listener drops the reference to target that the anonymous listener holds
        // from the view.
        rlChatPersonalInfoView.setOnClickListener(null);
        rlChatPersonalInfoView = null;
        btnChatPersonalAvoidNoiseView.setOnClickListener(null);
        btnChatPersonalAvoidNoiseView = null;
        btnChatPersonalMessageTopView.setOnClickListener(null);
        btnChatPersonalMessageTopView = null;
        rlChatPerssonalClearHistoryView.setOnClickListener(null);
        rlChatPerssonalClearHistoryView = null;
        imgTitleBackView.setOnClickListener(null);
        imgTitleBackView = null;

        this.target = null;
    }
}
