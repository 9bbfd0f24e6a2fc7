/*
 * Binds each activity record in a management list row and turns row taps into screen navigation,
 * confirmation dialogs or server calls. The type passed to the constructor picks the branch in
 * convert: type 0 shows only guest and courseware counts, types 1 and 2 add report, product and
 * sign-up counts, and type 1 also styles a status badge from the state remark. Every tappable area
 * gets an ActivitionItemClickListener that remembers the row position and switches on the tapped
 * view's id. Delete and early-end first show an EmccAlertDialog; on confirm they post the activity
 * code and, on success, broadcast a refresh action.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.EnterpriseActivitionEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.AttachManageActivity;
import com.dravenex.kejibeidou.ui.application.InviteExpertResultActivity;
import com.dravenex.kejibeidou.ui.application.ProductManageActivity;
import com.dravenex.kejibeidou.ui.application.PublishActivitionActivity;
import com.dravenex.kejibeidou.ui.application.ReportManageActivity;
import com.dravenex.kejibeidou.ui.application.SignUpManageActivity;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.HttpUtil;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * List adapter over EnterpriseActivitionEntity rows; the same instance serves only one list type
 * for its whole life, because type is fixed at construction.
 */
public class EnterpriseActivitionListAdapter extends CommonAdapter<EnterpriseActivitionEntity> {
    /**
     * Same list reference given to the superclass, so a position from convert indexes the item
     * that was bound there, as long as the list is not changed between binding and the tap.
     */
    private List<EnterpriseActivitionEntity> activitions;
    private Context context;
    /**
     * Selects the binding branch and the extras sent on navigation: 0, 1 and 2 have branches of
     * their own; any other value binds only the shared title, time, place and range texts.
     */
    private int type;

    /**
     * Keeps its own copies of the context and list because the inner listener and the request
     * helpers read them after convert has returned.
     */
    public EnterpriseActivitionListAdapter(int type, Context context, int layoutId, List<EnterpriseActivitionEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.activitions = datas;
        this.type = type;
    }

    /**
     * Called by CommonAdapter for each visible row; all views are looked up once here, then filled
     * according to type, then the shared texts and the type-specific state styling are applied.
     */
    @Override
    protected void convert(ViewHolder viewHolder, EnterpriseActivitionEntity item, int position) {
        LinearLayout llActivition = viewHolder.getView(R.id.ll_activition);
        TextView tvTitle = viewHolder.getView(R.id.tv_activition_title);
        TextView tvTime = viewHolder.getView(R.id.tv_activition_time);
        TextView tvRange = viewHolder.getView(R.id.tv_range);
        TextView tvAddress = viewHolder.getView(R.id.tv_activition_address);

        LinearLayout llInviteGuest = viewHolder.getView(R.id.ll_invite_guest);
        LinearLayout llCoursewareManage = viewHolder.getView(R.id.ll_courseware_manage);
        LinearLayout llReportManage = viewHolder.getView(R.id.ll_report_manage);
        LinearLayout llProductManage = viewHolder.getView(R.id.ll_product_manage);
        LinearLayout llApplyCheck = viewHolder.getView(R.id.ll_apply_check);
        LinearLayout llAdvancedOver = viewHolder.getView(R.id.ll_advanced_over);
        LinearLayout llEdit = viewHolder.getView(R.id.ll_edit);
        LinearLayout llDelete = viewHolder.getView(R.id.linearLayout_delete);
        // Type 0 rows fill the guest and courseware labels and wire only the detail, guest,
        // courseware, delete and edit areas; report, product, sign-up and early-end areas get no
        // listener here.
        if (type == 0) {//草稿

            // Counts above 99 are clamped for display: a count of 150 shows as "(99)" and a count
            // of 7 shows as "(7)".
            viewHolder.setText(R.id.textView_expertCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_invite_guest) + "(" + (item.getCheckedExpertCount() > 99 ? "99" : (item.getCheckedExpertCount() + "")) + ")");
            // A count of zero hides the unchecked badge; a count of 3 shows "3", and 250 shows
            // "99".
            if (item.getNotCheckedExpertAttachCount() == 0) {
                viewHolder.getView(R.id.textView_expertAttachNotCheckedCount_item_activityManage).setVisibility(View.GONE);
            } else {
                viewHolder.setText(R.id.textView_expertAttachNotCheckedCount_item_activityManage,
                        (item.getNotCheckedExpertAttachCount() > 99 ? "99" : (item.getNotCheckedExpertAttachCount() + "")));
                viewHolder.getView(R.id.textView_expertAttachNotCheckedCount_item_activityManage).setVisibility(View.VISIBLE);
            }
            viewHolder.setText(R.id.textView_expertAttachCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_courseware_manage) + "(" + (item.getCheckedExpertAttachCount() > 99 ? "99" : (item.getCheckedExpertAttachCount() + "")) + ")");

            // A new listener per area per bind captures this row's position, replacing any
            // listener left on a recycled row view.
            llActivition.setOnClickListener(new ActivitionItemClickListener(position));
            llInviteGuest.setOnClickListener(new ActivitionItemClickListener(position));
            llCoursewareManage.setOnClickListener(new ActivitionItemClickListener(position));
            llDelete.setOnClickListener(new ActivitionItemClickListener(position));
            llEdit.setOnClickListener(new ActivitionItemClickListener(position));

        } else if (2 == type || 1 == type) {//进行中的和待审批的

            // Types 1 and 2 share this block, which adds the report, product and sign-up counts to
            // the two counts type 0 also shows.
            viewHolder.setText(R.id.textView_expertCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_invite_guest) + "(" + (item.getCheckedExpertCount() > 99 ? "99" : (item.getCheckedExpertCount() + "")) + ")");
            if (item.getNotCheckedExpertAttachCount() == 0) {
                viewHolder.getView(R.id.textView_expertAttachNotCheckedCount_item_activityManage).setVisibility(View.GONE);
            } else {
                viewHolder.setText(R.id.textView_expertAttachNotCheckedCount_item_activityManage,
                        (item.getNotCheckedExpertAttachCount() > 99 ? "99" : (item.getNotCheckedExpertAttachCount() + "")));
                viewHolder.getView(R.id.textView_expertAttachNotCheckedCount_item_activityManage).setVisibility(View.VISIBLE);
            }
            viewHolder.setText(R.id.textView_expertAttachCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_courseware_manage) + "(" + (item.getCheckedExpertAttachCount() > 99 ? "99" : (item.getCheckedExpertAttachCount() + "")) + ")");

            if (item.getNotCheckedReportCount() == 0) {
                viewHolder.getView(R.id.textView_reportNotCheckedCount_item_activityManage).setVisibility(View.GONE);
            } else {
                viewHolder.setText(R.id.textView_reportNotCheckedCount_item_activityManage,
                        (item.getNotCheckedReportCount() > 99 ? "99" : (item.getNotCheckedReportCount() + "")));
                viewHolder.getView(R.id.textView_reportNotCheckedCount_item_activityManage).setVisibility(View.VISIBLE);
            }
            // Here the clamp yields an int rather than a String, but string concatenation gives
            // the same text, e.g. 120 becomes "(99)".
            viewHolder.setText(R.id.textView_reportCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_report_manage) + "(" + (item.getCheckedReportCount() > 99 ? 99 : (item.getCheckedReportCount())) + ")");

            if (item.getNotCheckedProductCount() == 0) {
                viewHolder.getView(R.id.textView_productNotCheckedCount_item_activityManage).setVisibility(View.GONE);
            } else {
                viewHolder.setText(R.id.textView_productNotCheckedCount_item_activityManage,
                        (item.getNotCheckedProductCount() > 99 ? "99" : (item.getNotCheckedProductCount() + "")));
                viewHolder.getView(R.id.textView_productNotCheckedCount_item_activityManage).setVisibility(View.VISIBLE);
            }
            viewHolder.setText(R.id.textView_productCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_product_manage) + "(" + (item.getCheckedProductCount() > 99 ? 99 : (item.getCheckedProductCount())) + ")");

            // Sign-up badge follows the same rule as the other badges: hidden at zero, capped at
            // "99" above 99.
            if (item.getNotCheckedSighupCount() == 0) {
                viewHolder.getView(R.id.textView_signUpNotCheckedCount_item_activityManage).setVisibility(View.GONE);
            } else {
                viewHolder.setText(R.id.textView_signUpNotCheckedCount_item_activityManage,
                        (item.getNotCheckedSighupCount() > 99 ? "99" : (item.getNotCheckedSighupCount() + "")));
                viewHolder.getView(R.id.textView_signUpNotCheckedCount_item_activityManage).setVisibility(View.VISIBLE);
            }
            viewHolder.setText(R.id.textView_signUpCheckedCount_item_activityManage,
                    context.getString(R.string.activition_manager_apply_check) + "(" + (item.getCheckedSighupCount() > 99 ? 99 : (item.getCheckedSighupCount())) + ")");


            // All seven areas are wired for both type 1 and type 2; delete is later made visible
            // or hidden per item by the state checks below.
            llActivition.setOnClickListener(new ActivitionItemClickListener(position));
            llInviteGuest.setOnClickListener(new ActivitionItemClickListener(position));
            llCoursewareManage.setOnClickListener(new ActivitionItemClickListener(position));
            llReportManage.setOnClickListener(new ActivitionItemClickListener(position));
            llProductManage.setOnClickListener(new ActivitionItemClickListener(position));
            llApplyCheck.setOnClickListener(new ActivitionItemClickListener(position));
            llDelete.setOnClickListener(new ActivitionItemClickListener(position));

            // Only type 1 rows get handlers for early-end and edit, so under type 2 tapping those
            // areas does nothing.
            if (1 == type) {//待审批
                llAdvancedOver.setOnClickListener(new ActivitionItemClickListener(position));
                llEdit.setOnClickListener(new ActivitionItemClickListener(position));
            }
        }
        // These fields are filled for every type; start and end are joined with a hyphen and no
        // spaces.
        tvTitle.setText(item.getTheme());
        tvTime.setText(item.getStartTime() + "-" + item.getEndTime());
        tvAddress.setText(item.getPlace());
        // A release range of 1 shows the app name; any other value shows the fixed local label.
        tvRange.setText(1 == item.getReleaseRange() ? context.getString(R.string.app_name) : "本企业");

        // Type 1 restyles the state badge from the remark. Every styled branch sets the delete
        // area's visibility and clickability, and the refusal text's visibility, so a reused row
        // view does not keep another item's state. With an empty remark none of this runs.
        if(1 == type){//待审批状态判断
            TextView tvState = viewHolder.getView(R.id.tv_state);
            TextView tvrefusedText= viewHolder.getView(R.id.tv_check_text);
            if(!StringUtils.isEmpty(item.getStateRemark())){
                // The two remarks listed here get the blue style; the final else catches every
                // other non-empty remark with the gray style. In both cases delete is hidden and
                // made non-clickable.
                if(item.getStateRemark().equals("报名中")||item.getStateRemark().equals("进行中")){//蓝色
                    tvState.setBackgroundResource(R.drawable.shape_border_button_blue_style);
                    tvState.setTextColor(context.getResources().getColor(R.color.color_font_white_a12));
                    tvState.setTextSize(11);
                    // Badge width is fixed at 58 dp, converted to pixels for the layout params, so
                    // the badge has the same physical width on any screen density.
                    ViewGroup.LayoutParams lp = tvState.getLayoutParams();
                    lp.width = DisplayUtils.dip2px(context, 58);
                    tvState.setLayoutParams(lp);
                    tvrefusedText.setVisibility(View.GONE);
                    llDelete.setVisibility(View.INVISIBLE);
                    llDelete.setClickable(false);
                }else if(item.getStateRemark().equals("审核未通过")||item.getStateRemark().equals("审核不通过")){//红色
                    tvState.setTextColor(context.getResources().getColor(R.color.color_white_a1));
                    ViewGroup.LayoutParams lp = tvState.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height =ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvState.setLayoutParams(lp);
                    // Padding values are raw pixels, not dp, unlike the 58 dp width used in the
                    // other branches.
                    tvState.setPadding(9, 0, 9, 0);
                    tvState.setGravity(Gravity.CENTER);
                    tvState.setBackgroundResource(R.drawable.bg_state_remark_refused);
                    tvState.setText("审核未通过");
                    tvState.setTextSize(11);
                    tvrefusedText.setVisibility(View.VISIBLE);
                    tvrefusedText.setText(item.getCheckText());
                    llDelete.setVisibility(View.VISIBLE);
                    llDelete.setClickable(true);
                }else{//灰色
                    tvState.setBackgroundResource(R.drawable.shape_border_button_gray_style);
                    tvState.setTextColor(context.getResources().getColor(R.color.color_font_white_a12));
                    tvState.setTextSize(11);
                    ViewGroup.LayoutParams lp = tvState.getLayoutParams();
                    lp.width = DisplayUtils.dip2px(context, 58);
                    tvState.setLayoutParams(lp);
                    tvrefusedText.setVisibility(View.GONE);
                    llDelete.setVisibility(View.INVISIBLE);
                    llDelete.setClickable(false);
                }
                // Runs after whichever branch was taken, so the badge finally shows the remark
                // text itself.
                tvState.setText(item.getStateRemark());
            }
        }else if(2 == type){//进行中
           // Type 2 has no state badge; only a refusal remark shows the prefixed check text and
           // enables delete, while any other remark or an empty one hides both.
           TextView tvrefusedText= viewHolder.getView(R.id.tv_check_text);
            if(!StringUtils.isEmpty(item.getStateRemark())){
                if(item.getStateRemark().equals("审核未通过")||item.getStateRemark().equals("审核不通过")){//红色
                    tvrefusedText.setVisibility(View.VISIBLE);
                    tvrefusedText.setText("审核未通过: "+item.getCheckText());
                    llDelete.setVisibility(View.VISIBLE);
                    llDelete.setClickable(true);
                }else{//隐藏
                    // INVISIBLE rather than GONE keeps the space reserved, so row height stays the
                    // same whether or not the text shows.
                    tvrefusedText.setVisibility(View.INVISIBLE);
                    llDelete.setVisibility(View.INVISIBLE);
                    llDelete.setClickable(false);
                }
            }else{//隐藏
                tvrefusedText.setVisibility(View.INVISIBLE);
                llDelete.setVisibility(View.INVISIBLE);
                llDelete.setClickable(false);
            }

        }

    }

    /**
     * Inner class so it can read the adapter's list, context and type; one class serves every
     * tappable area, told apart by view id.
     */
    class ActivitionItemClickListener implements View.OnClickListener {
        private int position;

        public ActivitionItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Ids not listed in the switch fall through with no action; the shared intent is only
            // used by the cases that call setClass on it.
            switch (v.getId()) {
                case R.id.ll_activition:
                    //跳转到活动详情
                    Intent intent1Detail = new Intent(mContext,ActivityDetailActivity.class);
                    intent1Detail.putExtra("intoType", 1);
                    // Only the exact remark "审核不通过" adds checkState 3; the other refusal spelling
                    // handled in convert does not.
                    if("审核不通过".equals(activitions.get(position).getStateRemark())){
                        intent1Detail.putExtra("checkState",3);
                    }
                    intent1Detail.putExtra("activity_detail_code",activitions.get(position).getCode());

                    context.startActivity(intent1Detail);
                    break;
                case R.id.ll_invite_guest:
                    //跳转到邀请专家结果页面
                    intent.setClass(context,InviteExpertResultActivity.class);
                    intent.putExtra("releaseRange",activitions.get(position).getReleaseRange());
                    intent.putExtra("activityCode",activitions.get(position).getCode());
                    intent.putExtra("theme",activitions.get(position).getTheme());
                    intent.putExtra("startTime",activitions.get(position).getStartTime());
                    intent.putExtra("endTime",activitions.get(position).getEndTime());
                    intent.putExtra("contact",activitions.get(position).getContacts());
                    intent.putExtra("contactNumber",activitions.get(position).getContactNumber());
                    intent.putExtra("place",activitions.get(position).getPlace());
                    // Type 2 asks the target screen to hide its add control; types 0 and 1 send no
                    // such extra.
                    if (2 == type) {
                        intent.putExtra("hide_add", true);
                    }
                    context.startActivity(intent);
                    break;
                // Courseware, report and product screens all receive currentPageType 1. The
                // courseware and sign-up screens read the code under "activityCode", while report
                // and product read it under "activity_code".
                case R.id.ll_courseware_manage:
                    intent.setClass(context,AttachManageActivity.class);
                    intent.putExtra("activityCode",activitions.get(position).getCode());
                    intent.putExtra("currentPageType",1);
                    context.startActivity(intent);
                    break;
                case R.id.ll_report_manage:
                    intent.setClass(context,ReportManageActivity.class);
                    intent.putExtra("activity_code",activitions.get(position).getCode());
                    intent.putExtra("currentPageType", 1);
                    // whichPage is sent as the string "1", not an int, so the receiver must read
                    // it as a String.
                    intent.putExtra("whichPage", "1");
                    if (2 == type) {
                        intent.putExtra("hide_add", true);
                    }
                    context.startActivity(intent);
                    break;
                case R.id.ll_product_manage:
                    intent.setClass(context,ProductManageActivity.class);
                    intent.putExtra("activity_code",activitions.get(position).getCode());
                    intent.putExtra("currentPageType", 1);
                    if (2 == type) {
                        intent.putExtra("hide_add", true);
                    }
                    context.startActivity(intent);
                    break;
                case R.id.ll_apply_check:
                    intent.setClass(context,SignUpManageActivity.class);
                    intent.putExtra("activityCode",activitions.get(position).getCode());
                    context.startActivity(intent);
                    break;
                case R.id.ll_advanced_over:
                    // Message layout is a 7-character prefix ("确定提前结束" plus a space), the start
                    // time, the 5 characters " 开始的“", the theme, then the fixed tail. All span
                    // offsets below depend on these exact lengths.
                    String themeString = "确定提前结束 "+activitions.get(position).getStartTime()+" 开始的“"+
                            activitions.get(position).getTheme()+"”?\n请在活动群里发出取消活动公告并协调好已报名用户的权益。\n\n提前结束活动是活动发起者单方面的决定，与本平台无关。";
                    SpannableStringBuilder builder = new SpannableStringBuilder(themeString);
                    ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_black));
                    ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_blue_a10));

                    ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_blue_a10));
                    ForegroundColorSpan blackSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_font_gray_a2));

                    // 58 is the length of the fixed text after the theme
                    builder.setSpan(blackSpan1, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Worked example with a 16-character start time: the prefix span covers 0 to
                    // 7, the start time covers 7 to 23, the connector covers 23 to 28, the theme
                    // runs from 28 to length minus 58, and the tail (starting at the closing
                    // quote) covers the last 58 characters.
                    builder.setSpan(blackSpan1, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(blueSpan1, 7, 7 +activitions.get(position).getStartTime().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(blackSpan1, 7 +activitions.get(position).getStartTime().length(), 7 +activitions.get(position).getStartTime().length()+5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The theme span ends at length minus 58, so any change to the tail text must
                    // keep that constant in step with it.
                    builder.setSpan(blueSpan2, 7 +activitions.get(position).getStartTime().length()+5, themeString.length()-58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(blackSpan2, themeString.length()-58, themeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                   // Positive button runs the early-end request for this row's code; the negative
                   // button's handler is empty.
                   new EmccAlertDialog(mContext).builder().setMsg(builder)
                           .setPositiveButton("确认", new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   advancedover(activitions.get(position).getCode(),position);
                               }
                           }).setNegativeButton("取消", new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {

                       }
                   }).show();
                    break;
                case R.id.ll_edit:
                    // Edit always opens the publish screen with the activity code; isDraft is
                    // added only for type 0 rows.
                    Intent intent1 = new Intent(mContext, PublishActivitionActivity.class);
                    if(type == 0){//草稿箱
                        intent1.putExtra("isDraft", true);
                    }
                    intent1.putExtra("activity_detail_code", activitions.get(position).getCode());
                    context.startActivity(intent1);
                    break;
                case R.id.linearLayout_delete:
                    // Stays empty for a type other than 0, 1 or 2, though delete is only wired for
                    // those three.
                    String  msg="";
                    if(type == 0){//草稿
                         msg = "删除此草稿，收到的课件和邀请的嘉宾也将被删除，是否继续？";
                    }else if(type == 1 || type == 2){
                        msg = "删除此活动，收到的课件和邀请的嘉宾也将被删除，是否继续？";
                    }

                    // Confirmation is required before the request; the delete itself runs only
                    // from the positive button.
                    new EmccAlertDialog(mContext).builder()
                            .setMsg(msg)
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    delActiviton(activitions.get(position).getCode(),position);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    break;
            }
        }
    }

    /**
     * 删除活动
     *
     * @param activityCode
     * @param position
     */
    private void delActiviton(final String activityCode, final int position) {
    // Deletes on the server by activity code, with the current enterprise id and a fixed roleId in
    // the query string; the code goes in the POST body map.
    String URL = "http://www.app-host.example/activity/activityInfo/delete?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("code", activityCode);
        // The adapter's list is not edited here; after success the only update is the broadcast,
        // so rows change only if a receiver reloads the data.
        HttpUtil.getInstance().postDataForEntity(context, URL, paramsMap, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity entity) {
                ToastUtils.showToast(context, "删除成功！");
                context.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
            }
            @Override
            public void onFailure(Exception e, String msg, int code) {
                // Only failure code 4099 shows a toast; any other failure code ends silently.
                if(code == 4099){
                    ToastUtils.showToast(context, "删除失败！");
                }
            }
        });
    }

    /**
     * 提前结束
     * @param activityCode
     * @param position
     */
    private void advancedover(final String activityCode, int position) {
        // Same request pattern as delete but against the set-end endpoint; success shows a toast
        // and sends the same refresh broadcast.
        String URL = "http://www.app-host.example/activity/activityinfo/setend?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        HashMap<String,Object> params = new HashMap<>();
        params.put("code",activityCode);
        HttpUtil.getInstance().postDataForEntity(context, URL, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity entity) {
                ToastUtils.showToast(context, "提前结束成功！");
                context.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));
            }

            @Override
            public void onFailure(Exception e, String msg, int code) {
                // As with delete, only code 4099 produces user feedback on failure.
                if(code == 4099){
                    ToastUtils.showToast(context, "提前结束失败！");
                }
            }
        });
    }
}
