/*
 * Renders system notifications in a multi-type list. The list asks isForViewType about each
 * TCNotifyVo, and this delegate claims the item when the msgType in its JSON content is one of the
 * system notify types. convert parses the same JSON again into SysNotifyContent and fills in the
 * time, title, source, body and an action hint. The source and body rows collapse when empty, and
 * the action hint depends on the forward flag and the forward type.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.NotityCheckStatus;
import com.dravenex.kejibeidou.constant.SystemNotifyType;
import com.dravenex.kejibeidou.entity.SysNotifyContent;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.google.gson.Gson;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.abslistview.base.ItemViewDelegate;

import java.util.List;

public class EnterpriseNotifyDelegate implements ItemViewDelegate<TCNotifyVo> {
    private final static String TAG = EnterpriseNotifyDelegate.class.getSimpleName();
    private Context context;
    private List<TCNotifyVo> datas;
    private Gson gson;
    private List<String> notifys;

    public EnterpriseNotifyDelegate(Context context, List<TCNotifyVo> datas) {
        this.context = context;
        this.datas = datas;
        gson = new Gson();
        // The type list is read once here, so a delegate that already exists does not pick up
        // types added to SystemNotifyType later.
        notifys = SystemNotifyType.getAllSystemNotifyType();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_system_notify;
    }

    @Override
    public boolean isForViewType(TCNotifyVo item, int position) {
        // The content is parsed again on every call, and this check runs for each item as the list
        // decides its view type.
        SysNotifyContent notifyContent = gson.fromJson(item.getContent(), SysNotifyContent.class);
        return notifys.contains(notifyContent.msgType);
    }

    @Override
    public void convert(ViewHolder holder, TCNotifyVo tcNotifyVo, int position) {
        TextView tvTime = holder.getView(R.id.tv_system_notify_time);
        TextView tvTitle = holder.getView(R.id.tv_system_notify_title);
        TextView tvContent = holder.getView(R.id.tv_system_notify_content);
        TextView tvDescription = holder.getView(R.id.tv_system_notify_description);
        TextView tvReplyOrRead = holder.getView(R.id.tv_system_notify_reply_or_read);

        // Formats the long time with TimeUtils to year-month-day hour:minute.
        tvTime.setText(TimeUtils.formatLongToString(tcNotifyVo.getTime(), "yyyy-MM-dd HH:mm"));
        SysNotifyContent notifyContent = gson.fromJson(tcNotifyVo.getContent(), SysNotifyContent.class);
        tvTitle.setText(notifyContent.title);
        if (TextUtils.isEmpty(notifyContent.msgSource)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(notifyContent.msgSource);
        }
        if (TextUtils.isEmpty(notifyContent.msgContent)) {
            tvDescription.setVisibility(View.GONE);
        } else {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(notifyContent.msgContent);
        }
        // isForward and forwardType must be non-null, since equals is called on them directly. The
        // hint is hidden when forwarding is off or the type is the default one. Waiting and
        // success both show the same view prompt, failed shows the reapply prompt, and any other
        // type hides it.
        if (notifyContent.isForward.equals(NotityCheckStatus.FORWARD_NO) || notifyContent.forwardType.equals(NotityCheckStatus.ForwardType.TYPE_DEFAULT.getType())) {
            tvReplyOrRead.setVisibility(View.GONE);
        } else {
            if (notifyContent.forwardType.equals(NotityCheckStatus.ForwardType.TYPE_WAITING.getType())) {
                tvReplyOrRead.setVisibility(View.VISIBLE);
                tvReplyOrRead.setText("点击查看");
            } else if (notifyContent.forwardType.equals(NotityCheckStatus.ForwardType.TYPE_SUCCESS.getType())) {
                tvReplyOrRead.setVisibility(View.VISIBLE);
                tvReplyOrRead.setText("点击查看");
            } else if (notifyContent.forwardType.equals(NotityCheckStatus.ForwardType.TYPE_FAILED.getType())) {
                tvReplyOrRead.setVisibility(View.VISIBLE);
                tvReplyOrRead.setText("重新申请");
            } else {
                tvReplyOrRead.setVisibility(View.GONE);
            }
        }
    }
}
