/*
 * Lets the user write a scheme for a demand (a name, a list of tags and rich-text HTML content)
 * and send it to the server. Each field is edited on its own screen, started for a result with
 * request codes 1 (name), 2 (tags) and 3 (content). onActivityResult copies each result into
 * labelList, contentHtml and the views. When the intent carries a scheme code, setMoreAction first
 * loads that scheme so the same screen edits it. A submit goes through verify, then a confirmation
 * dialog, then uploadData, which posts every field with the enterprise id and role.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.SchemeEditData;
import com.dravenex.kejibeidou.ui.application.EmccRichEditorActivity;
import com.dravenex.kejibeidou.ui.common.LabelEditActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

public class PushSchemeActivity extends BaseWithTitleActivity {

    @BindView(R.id.selectCommon_schemeName_activity_pushScheme)
    SelectCommonItemView schemeName;   //方案名称
    @BindView(R.id.selectCommon_schemeLabel_activity_pushScheme)
    SelectCommonItemView schemeLabel;   //方案标签

    @BindView(R.id.wv_content)
    RichEditor wvContent;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Sent as "tags" and handed to LabelEditActivity. It is replaced whole by the editor's
     * returned list or by the loaded scheme's tags, never merged.
     */
    private List<String> labelList = new ArrayList<>(); //方案标签
    private EmccActionSheetDialog eDialog;      //弹出框
    /**
     * The first action-sheet item sets this to "0" and the second sets it to "1".
     */
    private String pushRange = "1";    //发布范围
    private Dialog progressDialog;

    private String demandCode;      //需求code
    private String contentHtml;      //富文本内容
    /**
     * Intent key for an existing scheme's code. When it is present, the scheme is loaded on open
     * and uploadData sends it as "code".
     */
    public static final String SCHEME_DEIT_CODE = "demand_edit_code";
    private String schemeCode;     //方案编辑code
    private int selectRole;   //选择的角色
    private int tag = 0;
    /**
     * -1 means the caller passed no role. initData then derives one, and the value is sent as the
     * roleId query parameter.
     */
    private int role = -1;

    @Override
    protected void initPreViewAction() {
        // Only reads extras when there is an intent. Otherwise demandCode and schemeCode stay null
        // and role stays -1.
        if (getIntent() != null) {
            demandCode = getIntent().getStringExtra("demandCode");
            role = getIntent().getIntExtra("select_role", -1);       //选择的角色
            schemeCode = getIntent().getStringExtra(SCHEME_DEIT_CODE);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_push_scheme);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "提交方案", "提交");
        progressDialog = getProgressDialog("", "");
        //选择范围dialog
        eDialog = new EmccActionSheetDialog(mActivity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("本企业", EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pushRange = "0";
                            }
                        })
                .addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pushRange = "1";
                            }
                        });

        // The checks run in order: enterprise id "1" gives 5, a member gives 3 and an admin gives
        // 2, so id "1" wins whatever the flags say. If none matches, role stays -1 and is sent as
        // -1.
        if (role == -1) {
            if ("1".equals(mApplication.getEnterprise().getId())) {
                role = 5;
            } else if (mApplication.getEnterprise().isMember()) {
                role = 3;
            } else if (mApplication.getEnterprise().isAdmin()) {
                role = 2;
            }
        }

        // Consuming every touch keeps the embedded editor display-only here. The content changes
        // only through EmccRichEditorActivity, opened from R.id.tv.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    /**
     * 子类实现该方法，可实现自己的其它处理，如：初始化数据、提交网络请求、实现监听时间等操作
     */
    @Override
    protected void setMoreAction() {
        // Only an edit (a scheme code is present) fetches existing data. A new scheme starts with
        // empty fields.
        if (!StringUtils.isEmpty(schemeCode)) {
            getSchemeData();
        }
    }

    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.selectCommon_schemeLabel_activity_pushScheme, R.id.selectCommon_schemeName_activity_pushScheme, R.id.tv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                verify();     //验证输入项
                break;
            case R.id.tv:   //跳转富文本编辑页面
                Intent intent = new Intent(mActivity, EmccRichEditorActivity.class);
                // Hands over the current HTML, null for a new scheme, so the editor opens with
                // what is already written.
                intent.putExtra("Html", contentHtml);
                startActivityForResult(intent, 3);
                break;
            case R.id.selectCommon_schemeName_activity_pushScheme:
                Intent intent1 = new Intent(mActivity, TextEditActivity.class);
                // Pre-fills the name editor only with a non-blank name. textNum caps the input at
                // 100.
                if (!StringUtils.isEmpty(schemeName.getText().trim())) {
                    intent1.putExtra("content", schemeName.getText());
                }
                intent1.putExtra("title", "方案名称");
                intent1.putExtra("hint", "请输入方案名称...");
                intent1.putExtra("textNum", 100);
                startActivityForResult(intent1, 1);
                break;
            case R.id.selectCommon_schemeLabel_activity_pushScheme:   //创建标签的页面
                Intent intent2 = new Intent(mActivity, LabelEditActivity.class);
                intent2.putExtra("labelList", (Serializable) labelList);
                startActivityForResult(intent2, 2);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name result is accepted on RESULT_OK, but tags and content are accepted only on
        // result code 258. Any other result, such as backing out, leaves the fields as they were.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    schemeName.setText(data.getStringExtra("text"));
                }
                break;
            case 2:
                if (resultCode == 258) {
                    // Replaces the list. An empty list blanks the label text, so verify then
                    // rejects the form. Three tags show "3个标签".
                    labelList = (ArrayList<String>) data.getSerializableExtra("tags");
                    if (labelList.isEmpty()) {
                        schemeLabel.setText("");
                    } else {
                        schemeLabel.setText(labelList.size() + "个标签");
                    }
                }
                break;
            case 3:
                if (resultCode == 258) {
                    contentHtml = data.getStringExtra("Html");
                    if (StringUtils.isEmpty(contentHtml)) {
                        tvHint.setVisibility(View.VISIBLE);
                    } else {
                        tvHint.setVisibility(View.GONE);
                        wvContent.setHtml(contentHtml);
                    }
                }
                break;
        }
    }

    //验证输入项是否为空
    private void verify() {
        // Checks run in order (name, label text, content), and the first empty one shows its toast
        // and stops. The tag check reads the displayed label text, not labelList.
        if (StringUtils.isEmpty(schemeName.getText().trim())) {
            showShortToast("方案名称不能为空");
        } else if (StringUtils.isEmpty(schemeLabel.getText().trim())) {
            showShortToast("标签不能为空");
        } else if (StringUtils.isEmpty(contentHtml)) {
            showShortToast("方案内容不能为空");
        } else {
            new EmccAlertDialog(mActivity).builder()
                    .setMsg("确定要提交新方案吗")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadData();    //提交方案
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }


    }

    //提交方案
    private void uploadData() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("title", schemeName.getText());
        map.put("description", contentHtml);
        map.put("tags", labelList);
        map.put("demandCode", demandCode);
        // "code" is added only when editing an existing scheme. A new scheme is posted without it.
        if (!StringUtils.isEmpty(schemeCode)) {//编辑方案
            map.put("code", schemeCode);
        }
        // The enterprise id and role travel in the query string, while title, HTML, tags and
        // demand code go in the posted map.
        postDataForEntity("http://www.techportal.example/demand/app/solution/create"
                        + "?enterpriseCode=" + mApplication.getEnterprise().getId() + "&roleId=" + role,
                map, new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        showShortToast("方案提交成功");
                        progressDialog.dismiss();
                        // RESULT_OK tells the caller a scheme was created or edited so it can refresh.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // On failure the screen stays open with everything entered, so the user
                        // can submit again.
                        showShortToast(message);
                        progressDialog.dismiss();
                    }
                });
    }

    //获取方案数据
    private void getSchemeData() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", schemeCode);
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity("http://www.techportal.example/demand/app/solution/edit/detail", map, new CallBack<SchemeEditData>() {
            @Override
            public void onSuccess(SchemeEditData data) {
                // Fields are filled only when the response carries a solution.
                if (data.getSolution() != null) {
                    schemeName.setText(data.getSolution().getTitle());
                    labelList = data.getSolution().getTags();
                    if (labelList.isEmpty()) {
                        // An empty tag list shows the R.string.required text here, where the label
                        // editor's result would blank the label instead.
                        schemeLabel.setText(getString(R.string.required));
                    } else {
                        schemeLabel.setText(labelList.size() + "个标签");
                    }
                    contentHtml = data.getSolution().getDescription();
                    if(StringUtils.isEmpty(contentHtml)){
                        tvHint.setVisibility(View.VISIBLE);
                    }else {
                        tvHint.setVisibility(View.GONE);
                        wvContent.setHtml(contentHtml);
                    }
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only error types 4099 and 4101 show a toast. Any other failure just closes the
                // progress dialog.
                if (4099 == errorType) {
                    showShortToast("方案加载失败");
                } else if (4101 == errorType) {
                    showShortToast(R.string.str_data_error);
                }
            }
        });
    }

}
