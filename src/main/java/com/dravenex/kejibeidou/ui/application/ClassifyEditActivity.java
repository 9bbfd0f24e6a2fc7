/*
 * Lets the user pick up to five field or subject categories, shown as removable tags, and returns
 * the picks to the calling screen. A selection passed in under "classifyList" is loaded first. A
 * network call then fetches the categories, drops the ones already picked, and sorts the rest by
 * parent code into fieldList and subjectList. Tapping a list row moves the entry from its list
 * into selectedClassifyList and adds a tag to the flow layout, and tapping a tag moves it back.
 * The two radio buttons swap which list backs the shared adapter, and the row-click handler reads
 * the list matching the checked button, so the two must stay in step.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ClassifyData;
import com.dravenex.kejibeidou.entity.ProjectClassify;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.WrapDeleteTextView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifyEditActivity extends BaseWithTitleActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final int RESULT_CODE_EDIT  = 0x101;                                      // 项目编辑界面
    public static final int RESULT_CODE_NEW   = 0x102;                                      // 项目创建界面
    public static final int REQUEST_CODE_CLASSIFY = 0x1001;                                 // 领域，学科
    /**
     * Extra key under which the chosen list is handed back in the result Intent, both on save and
     * on back.
     */
    public static final String USER_SELECT_CLASSIFY = "selectClassifyList" ;                // 知识结构里面领域/学科信息beanList
    /**
     * These two parent codes decide where a fetched entry goes: a match sends it to subjectList or
     * fieldList, and an entry with any other parent code is left out of both lists.
     */
    private static final String SUBJECT_CODE = "144730252617402373";                      // 学科classifyCode
    private static final String FIELD_CODE   = "144730255109202374" ;                      // 领域classifyCode

    @BindView(R.id.fl_user_classifys)            BGAFlowLayout bgaFlowLayout;               // 领域/学科标签流式布局
    @BindView(R.id.radioGroup_activity_classifyEdit)    RadioGroup radioGroup;              // 领域/学科RadioButton组
    @BindView(R.id.radioButton_subject_activity_classifyEdit)   RadioButton subject; // 学科
    @BindView(R.id.radioButton_field_activity_classifyEdit)     RadioButton field; // 领域
    @BindView(R.id.listView_activity_classify_edit)                 ListView listView; // 领域/学科数据解析显示
    @BindView(R.id.linearLayout_noDataView_activity_select_classify)                LinearLayout linearLayout; // 无数据提示布局

    private static String TAG = ClassifyEditActivity.class.getSimpleName();

    private CommonAdapter<ProjectClassify> adapter;                                          // 领域/学科数据解析
    /**
     * Filtered in place by getClassifyData, so after a load it holds only entries not already
     * selected.
     */
    private List<ProjectClassify> unseletedClassifyList;                   // 未选择知识结构网络获取List
    /**
     * Always an ArrayList, which is what lets it be cast to Serializable when put into the result
     * Intent.
     */
    private List<ProjectClassify> selectedClassifyList = new ArrayList<>();         // 已选知识结构
    private int seleCount;                                                                  // 已选择知识结构数量
    private List<ProjectClassify> fieldList = new ArrayList<>(); // 领域列表
    private List<ProjectClassify> subjectList = new ArrayList<>();// 学科列表
    private String parentCode;                                                              // 父级classifyCode 领域/学科
    private Dialog progressDialog;                                                          //加载进度条
    private NoDataView noDataView;                                                          // 网络加载失败显示界面；

    @Override
    protected void initPreViewAction() {
        // The extra must be an ArrayList of ProjectClassify or the cast throws ClassCastException;
        // when it is absent the selection starts empty.
        if (getIntent().getSerializableExtra("classifyList")!=null) {
            selectedClassifyList.addAll((ArrayList<ProjectClassify>) getIntent().getSerializableExtra("classifyList"));
        }
    }
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_classify);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, this.getString(R.string.select_classify), this.getString(R.string.str_save));
        progressDialog = getProgressDialog("","");
        noDataView = new NoDataView(mActivity);
        noDataView.setHintText("获取数据失败，点击屏幕重新获取");
        if (field.isChecked()) {
            parentCode = FIELD_CODE;
        }else {
            parentCode = SUBJECT_CODE;
        }
        // The adapter starts out over fieldList whichever button is checked; clicking a radio
        // button replaces it with one over that tab's list.
        adapter = new CommonAdapter<ProjectClassify>(mActivity,R.layout.item_list_activity_classify_edit,fieldList) {

            @Override
            protected void convert(ViewHolder viewHolder, ProjectClassify item, int position) {
            viewHolder.setText(R.id.textView_classifyName_item_list_activity_classifyEdit,item.getClassifyName());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        radioGroup.setOnCheckedChangeListener(this);
        // noDataView is only added to the screen after a failed load, so tapping it repeats the
        // request.
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getClassifyData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 将点击条目追加到流式布局中

            ProjectClassify proClassify;
            // The row is read from the list of the checked tab, which lines up with the position
            // only while the adapter was last built for that same tab.
            if (subject.isChecked()) {
                // 点击学科
                proClassify  = subjectList.get(position);
            } else {
                proClassify = fieldList.get(position);
            }

            // Caps the selection at five: with five chosen, a sixth tap only shows the toast, and
            // the row stays in its list because the removal below is skipped.
            if (selectedClassifyList.size() < 5) {
                // 局限添加领域/学科数量
                // 更新领域/学科数据
                if (subject.isChecked()) {
                    // Removing by position here and notifying at the end of the handler is what
                    // hides the picked row from the list.
                    subjectList.remove(position);
                } else {
                    fieldList.remove(position);
                }

            // 加入到流式布局的标签
                final WrapDeleteTextView deleteTextView =
                        new WrapDeleteTextView(mActivity);
                // The tag holds the parent code so the tag's own type is kept with the view.
                deleteTextView.setTag(proClassify.getClassifyParentCode());
                deleteTextView.setTab(proClassify.getClassifyName());
                // Final copy so the tag's click listener can capture the picked entry.
                final  ProjectClassify classify = proClassify;

                deleteTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tag undoes the pick: the view leaves the layout, the entry
                        // leaves the selection and returns to its list.
                        bgaFlowLayout.removeView(deleteTextView);

                        for (ProjectClassify s: selectedClassifyList) {
                            if (s.getClassifyCode().equals(classify.getClassifyCode())) {
                                // Removes by object and breaks at once, so the for-each never
                                // continues over the list it just changed.
                                selectedClassifyList.remove(classify);
                                break;
                            }
                        }

                        // Anything whose parent code is not FIELD_CODE is returned to subjectList.
                        if (classify.getClassifyParentCode().equals(FIELD_CODE)) {
                            fieldList.add(classify);
                        } else {
                            subjectList.add(classify);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
                // 保存已选数据
                selectedClassifyList.add(proClassify);
                bgaFlowLayout.addView(deleteTextView);
            } else {
                showShortToast("最多添加5个领域");
            }
            // Runs on both branches, so the list refreshes even when the cap blocked the pick.
            adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getClassifyData();
    }


    // 网络获取数据
        private void getClassifyData() {
            // Sends the request with no parameters; the result arrives through the callback below.
            String url = "http://www.app.example/changedig/project/classify/listByParent";
            getDataForEntity(url, null, new CallBack<ClassifyData>() {
                @Override
                public void onSuccess(ClassifyData data) {
                    // Hides the failure panel on every response, including one whose isSuccess is
                    // false.
                    linearLayout.setVisibility(View.GONE);
                    if (data.isSuccess()) {
                        LogUtils.d(TAG, data.toString());
                        unseletedClassifyList = data.getClassifyList();
                        if (!selectedClassifyList.isEmpty()) { // 已选数据不为空
                            // Removes fetched entries whose code is already selected. Example:
                            // fetched [A, B, C], selected [B]: at i = 1 B matches, is removed, i
                            // drops to 0, the loop moves on to i = 1, now C, and leaves [A, C].
                            for (int i = 0; i < unseletedClassifyList.size(); i++) {
                                for (int j = 0; j <selectedClassifyList.size() ; j++) {
                                    if (unseletedClassifyList.get(i).getClassifyCode().equals(selectedClassifyList.get(j).getClassifyCode())) {
                                        unseletedClassifyList.remove(i);
                                        // Stepping back makes the next pass look at the element
                                        // that slid into slot i after the removal.
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }
                        // Sorting runs first so the lists hold only unselected entries; then tags
                        // for the already-selected entries are drawn.
                        initFieldListAndSubjectList();
                        initSelectedClassify();
                    }
                }

                @Override
                public void onFailure(Exception e, String msg, int type) {
                    // Adding a view that already has a parent throws IllegalStateException, so
                    // repeated failures must reuse the panel rather than add it again.
                    if (noDataView.getParent() == null) {
                        linearLayout.addView(noDataView);
                    }
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });
        }


    // 完成领域/学科数据分装
        private void initFieldListAndSubjectList() {
        // Appends without clearing, so each successful load adds to whatever the lists already
        // hold.
        for (ProjectClassify classify : unseletedClassifyList) {
            if (FIELD_CODE.equals(classify.getClassifyParentCode())) {
                // 领域数据
                fieldList.add(classify);
            } else if (SUBJECT_CODE.equals(classify.getClassifyParentCode())) {
                // 学科数据
                subjectList.add(classify);
            }
        }
            adapter.notifyDataSetChanged();
        }

    /**
     * 当进入该activity时，是所选数据不为空时，需要初始化已选数据列表
     */
private void initSelectedClassify() {
    // Draws a tag for each entry passed in by the caller; these were filtered out of the fetched
    // list, so no entry shows both as a tag and as a row.
    for (final ProjectClassify proClassify :selectedClassifyList) {
            final WrapDeleteTextView deleteTextView =
                    new WrapDeleteTextView(mActivity);
            deleteTextView.setTag(proClassify.getClassifyParentCode());
            deleteTextView.setTab(proClassify.getClassifyName());
            bgaFlowLayout.addView(deleteTextView);
            deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    bgaFlowLayout.removeView(deleteTextView);

                    // Searches by code, then removes the entry, returns it to fieldList or
                    // subjectList by parent code and refreshes; the break stops the loop right
                    // after the list is changed.
                    for (ProjectClassify classify : selectedClassifyList) {
                        if (proClassify.getClassifyCode().equals(classify.getClassifyCode())) {
                            selectedClassifyList.remove(proClassify);
                            if (proClassify.getClassifyParentCode().equals(FIELD_CODE)) {
                                fieldList.add(proClassify);
                            } else {
                                subjectList.add(proClassify);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Does not call super: clearSeleclassifyList decides whether and how the screen finishes.
     */
    @Override
    public void onBackPressed() {
        // 返回键
        clearSeleclassifyList();
    }

    @Override
    @OnClick(value = {R.id.radioButton_field_activity_classifyEdit, R.id.radioButton_subject_activity_classifyEdit})
    public void onClick(View v) {
        // Handles the two radio buttons, bound by annotation, and the title bar's left and right
        // layouts when this listener receives their clicks.
        switch (v.getId()) {
            case R.id.leftlayout:
                // Finishes without setting a result.
                finish();
                break;
            case R.id.rightlayout:
                // Save: returns the current selection with RESULT_CODE_NEW.
                Intent data = new Intent();
                data.putExtra(USER_SELECT_CLASSIFY,
                        (Serializable) selectedClassifyList);

                setResult(RESULT_CODE_NEW,data);
                finish();
                break;
            case R.id.radioButton_field_activity_classifyEdit:
                // 点击领域事件

                adapter =  new CommonAdapter<ProjectClassify>(mActivity, R.layout.item_list_activity_classify_edit, fieldList) {

                    @Override
                    protected void convert(ViewHolder viewHolder, ProjectClassify item, int position) {
                        viewHolder.setText(R.id.textView_classifyName_item_list_activity_classifyEdit,
                                item.getClassifyName());
                    }
                };
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.radioButton_subject_activity_classifyEdit:
                // 点击学科事件
                adapter = new CommonAdapter<ProjectClassify>(mActivity,
                        R.layout.item_list_activity_classify_edit,subjectList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ProjectClassify item, int position) {
                        viewHolder.setText(R.id.textView_classifyName_item_list_activity_classifyEdit,
                                item.getClassifyName());
                    }
                };
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Back path: with picks present it asks before discarding; with none it returns at once.
     */
    private void clearSeleclassifyList() {
        if (selectedClassifyList == null) {
            selectedClassifyList = new ArrayList<>();
        }
        if (selectedClassifyList.size() > 0) {
            new EmccAlertDialog(mActivity).builder()
                    .setMsg("您确定要放弃保存吗？")
                    .setPositiveButton("放弃", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { // 已选数据分装到未选数据在
                            // On discard, the picks go back to their lists by parent code; an
                            // entry under neither code is dropped. The selection is then cleared
                            // and returned empty with RESULT_CANCELED.
                            for (ProjectClassify pr : selectedClassifyList) {
                                if (FIELD_CODE.equals(pr.getClassifyParentCode())) {
                                    // 领域数据
                                    if (fieldList == null) {
                                        fieldList = new ArrayList<ProjectClassify>();
                                    }
                                    fieldList.add(pr);
                                } else if (SUBJECT_CODE.equals(pr.getClassifyParentCode())) {
                                    // 学科数据
                                    if (subjectList == null) {
                                        subjectList = new ArrayList<ProjectClassify>();
                                    }
                                    subjectList.add(pr);
                                }
                            }
                            selectedClassifyList.clear();
                            Intent intent = new Intent();
                            intent.putExtra(ClassifyEditActivity.USER_SELECT_CLASSIFY,
                                    (Serializable) selectedClassifyList);
                            setResult(RESULT_CANCELED,intent);
                            finish();
                        }
                    })
                    .setNegativeButton("继续", new View.OnClickListener() {
                        // The continue button does nothing, so the screen stays open with its
                        // picks.
                        @Override
                        public void onClick(View v) {

                        }
            }).show();
        } else {
            // Nothing selected, so no dialog: an empty list is returned with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra(ClassifyEditActivity.USER_SELECT_CLASSIFY,
                    (Serializable) selectedClassifyList);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    // RadioGroup点击事件
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only swaps the text colours, with white on the checked button and blue on the other; the
        // list itself is switched in onClick.
        if (checkedId == subject.getId()) {
            subject.setTextColor(getResources().getColor(R.color.color_white_a1));
            field.setTextColor(getResources().getColor(R.color.color_blue_b1));
        } else if (checkedId == field.getId()) {
            subject.setTextColor(getResources().getColor(R.color.color_blue_b1));
            field.setTextColor(getResources().getColor(R.color.color_white_a1));
        }
    }

}
