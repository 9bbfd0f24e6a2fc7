/*
 * Lets the user write a project story, attach up to nine pictures and choose a related project
 * (and, under the enterprise role, a publishing range), then uploads the pictures one at a time
 * and posts the story with their URLs. Pictures live in the static Bimp lists that MultilpicSelect
 * and PhotoActivity also change: drr holds paths and bmp holds the matching thumbnails. The lists
 * are cleared when this screen starts and when it is destroyed, and loadPics re-syncs them on
 * every resume. Publishing runs in the order verify, then uploadPic(0), which chains itself
 * through its callbacks, then uploadStory. Both back actions pass through negativeVerify.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.common.multilpicselect.Bimp;
import com.dravenex.kejibeidou.ui.common.multilpicselect.MultilpicSelect;
import com.dravenex.kejibeidou.ui.common.multilpicselect.PhotoActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SelectItemTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表项目故事：文字、最多9张图片（多图选择，图片在 Bimp 中）、相关项目，企业身份可选发布范围
 * <p>
 * Extra "select_role": 1 企业身份, 2 个人身份 (default).
 * </p>
 */
public class PublishStoryActivity extends BaseWithTitleActivity {

    /**
     * Extra for the publish list screens (MySharedActivity, MyProjectStoryListActivity): true
     * hides the check-state and range tags of the rows, as on a homepage.
     */
    public static final String HIDE_TAG = "hide_tag";

    /**
     * Request code (0x231 = 561) for the project picker, checked in onActivityResult together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_PROJECT = 0x231;
    /**
     * The grid offers an add cell only while fewer than this many thumbnails exist.
     */
    private static final int MAX_PICS = 9;

    private EditText etContent;
    private GridView gvPics;
    private SelectItemTextView sitvProject;
    private SelectItemTextView sitvRange;

    private MultilpicSelect multilpicSelect;
    private EmccActionSheetDialog rangeDialog;
    private Dialog progressDialog;
    private PicAdapter picAdapter;

    /**
     * 1 or 2, defaulting to 2; it is sent as pubRole and forwarded to the project picker.
     */
    private int selectRole;
    /**
     * "" means no project is chosen; verify refuses to publish until the picker returns a code.
     */
    private String projectCode = "";
    private String projectName = "";
    /**
     * Either "1" or "0"; it is sent as pubRange even when the range row is hidden for role 2.
     */
    private String pushRange = "1";

    /**
     * Addresses of the pictures uploaded so far for the story being sent, in Bimp.drr order.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void initPreViewAction() {
        selectRole = getIntent().getIntExtra("select_role", 2);
        // The picker keeps its choice in static lists; a new story starts without pictures.
        clearPics();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_publish_story);
        etContent = (EditText) findViewById(R.id.et_publish_story_content);
        gvPics = (GridView) findViewById(R.id.gv_publish_story_pics);
        sitvProject = (SelectItemTextView) findViewById(R.id.sitv_publish_story_project);
        sitvRange = (SelectItemTextView) findViewById(R.id.sitv_publish_story_range);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.publish1_publish_story), getString(R.string.publish1_publish));
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        multilpicSelect = new MultilpicSelect(mActivity);

        // The default range is "1" only when the enterprise id is "1", and "0" otherwise; the row
        // label below follows that choice.
        if (!"1".equals(mApplication.getEnterprise().getId())) {
            pushRange = "0";
        }
        // Only role 1 can see and change the range.
        sitvRange.setVisibility(selectRole == 1 ? View.VISIBLE : View.GONE);
        sitvRange.setTextHintColor(false, "1".equals(pushRange) ? getString(R.string.app_name) : getString(R.string.publish1_range_enterprise));
        sitvProject.setTextHintColor(true);
        initRangeDialog();

        // The adapter reads the static Bimp lists directly, so it only needs notifyDataSetChanged
        // after they change.
        picAdapter = new PicAdapter();
        gvPics.setAdapter(picAdapter);
    }

    @Override
    protected void setListener() {
        sitvProject.setOnClickListener(this);
        sitvRange.setOnClickListener(this);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With 3 pictures, cells 0 to 2 are pictures and cell 3 (= bmp.size()) is the add
                // cell; with 9 there is no add cell, so this branch cannot trigger.
                if (position == Bimp.bmp.size()) {
                    // The last cell adds pictures through the app's picker.
                    multilpicSelect.showPicsSeletDialog(Bimp.drr.size());
                } else {
                    // Browse, crop or delete the chosen pictures.
                    Intent intent = new Intent(mActivity, PhotoActivity.class);
                    // PhotoActivity receives the tapped position and works on the shared lists at
                    // that index.
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pictures picked or deleted in the picker screens show up on return.
        loadPics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static picture lists outlive the activity, so they are emptied here so the next story
        // starts without pictures.
        clearPics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back button and the system back key both pass through
            // negativeVerify.
            case R.id.leftlayout:
                negativeVerify();
                break;
            case R.id.rightlayout:
                verify();
                break;
            case R.id.sitv_publish_story_project:
                Intent intent = new Intent(mActivity, AddStorySlelctProjectListActivity.class);
                intent.putExtra("select_role", selectRole);
                startActivityForResult(intent, REQUEST_CODE_PROJECT);
                break;
            case R.id.sitv_publish_story_range:
                rangeDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes only through negativeVerify's finish calls.
        negativeVerify();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PROJECT && resultCode == Activity.RESULT_OK && data != null) {
            projectCode = data.getStringExtra("projectCode");
            projectName = data.getStringExtra("projectName");
            // A result without a code resets the row and leaves nothing selected; a missing name
            // is shown as "".
            if (StringUtils.isEmpty(projectCode)) {
                projectCode = "";
                sitvProject.setTextHintColor(true);
            } else {
                sitvProject.setTextHintColor(false, projectName == null ? "" : projectName);
            }
        }
    }

    /**
     * 否定验证：有内容时询问是否放弃
     */
    private void negativeVerify() {
        // Finishes at once only if the text, picture list and project are all empty; otherwise a
        // dialog asks first, and only the discard button finishes.
        if (StringUtils.isEmpty(etContent.getText().toString().trim()) && Bimp.drr.isEmpty() && StringUtils.isEmpty(projectCode)) {
            finish();
        } else {
            new EmccAlertDialog(mActivity).builder()
                    .setMsg("放弃编辑后，本次编辑的内容将会丢失，确定放弃编辑？")
                    .setPositiveButton("继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setNegativeButton("放弃", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }).show();
        }
    }

    /**
     * 验证数据
     */
    private void verify() {
        // The project is checked before the text, so with both missing only the project message
        // appears.
        if (StringUtils.isEmpty(projectCode)) {
            showShortToast("请选择相关项目！");
        } else if (StringUtils.isEmpty(etContent.getText().toString().trim())) {
            showShortToast("项目故事内容不能为空！");
        } else {
            progressDialog.show();
            // Cleared so that a retry after a failed upload starts again at index 0 and never
            // sends URLs from an earlier attempt.
            uploadedUrls.clear();
            uploadPic(0);
        }
    }

    /**
     * 依次上传第 index 张及之后的图片，全部上传后提交故事
     */
    private void uploadPic(final int index) {
        // Each successful upload appends its URL and calls index + 1, so 2 pictures run 0, 1, 2
        // and index 2 calls uploadStory; with no pictures the story is sent at once.
        if (index >= Bimp.drr.size()) {
            uploadStory();
            return;
        }
        final Bitmap bitmap;
        try {
            // A picture that cannot be read stops the whole publish; pictures already uploaded
            // stay unused until the next verify.
            bitmap = Bimp.revitionImageSize(Bimp.drr.get(index));
        } catch (IOException e) {
            progressDialog.dismiss();
            showShortToast("图片读取失败");
            return;
        }
        // One bitmap per request, keyed "image", so each upload returns one URL in drr order.
        List<Map<String, Bitmap>> graphicsList = new ArrayList<>();
        Map<String, Bitmap> map = new HashMap<>();
        map.put("image", bitmap);
        graphicsList.add(map);
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapOnly("http://www.server.example/changedig/file/uploadFile", params, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override
            public void onSuccess(UploadFileResultEntity data) {
                // A null reply or a state other than "SUCCESS" ends the chain without sending the
                // story.
                if (data != null && "SUCCESS".equals(data.getState())) {
                    uploadedUrls.add(data.getUrl());
                    uploadPic(index + 1);
                } else {
                    progressDialog.dismiss();
                    showShortToast("图片上传失败");
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                showShortToast(message);
            }
        });
    }

    /**
     * 提交项目故事
     */
    private void uploadStory() {
        List<Map<String, String>> imgList = new ArrayList<>();
        // Each uploaded URL becomes a map with key "attachUrl", kept in upload order, which is drr
        // order.
        for (String url : uploadedUrls) {
            Map<String, String> img = new HashMap<>();
            img.put("attachUrl", url);
            imgList.add(img);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userCode", mApplication.getLoginUser().getCode());
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        // pubRole goes as the int role, while pubRange goes as the "0"/"1" string.
        params.put("pubRole", selectRole);
        params.put("pubRange", pushRange);
        params.put("projectCode", projectCode);
        params.put("projectName", projectName);
        // The same trimmed text that verify checked is sent.
        params.put("content", etContent.getText().toString().trim());
        params.put("imgList", imgList);
        postDataForEntity("http://www.server.example/changedig/project/story/addStory", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                showShortToast("项目故事发表成功");
                // On success the publish lists are told to refresh, and this screen closes with
                // RESULT_OK.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST"));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Only when errorType equals 4099 is the server message shown; other failures just
                // close the progress dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Decodes thumbnails for pictures newly added to Bimp.drr, so that Bimp.bmp stays parallel to
     * it (PhotoActivity reads both by the same index).
     */
    private void loadPics() {
        // Extra thumbnails are dropped from the end first, so bmp is never longer than drr.
        while (Bimp.bmp.size() > Bimp.drr.size()) {
            Bimp.bmp.remove(Bimp.bmp.size() - 1);
        }
        // Each pass either adds a thumbnail or removes the path at i, so the loop always ends;
        // after a removal, index i holds the next path. For example, with 3 paths, 1 thumbnail and
        // path 1 unreadable, path 1 is removed and the old path 2 is decoded at index 1.
        while (Bimp.bmp.size() < Bimp.drr.size()) {
            int i = Bimp.bmp.size();
            try {
                Bitmap bitmap = Bimp.revitionImageSize(Bimp.drr.get(i), false);
                if (bitmap == null) {
                    Bimp.drr.remove(i);
                } else {
                    Bimp.bmp.add(bitmap);
                }
            } catch (IOException e) {
                Bimp.drr.remove(i);
            }
        }
        // Bimp.max is set to the number of paths kept.
        Bimp.max = Bimp.drr.size();
        picAdapter.notifyDataSetChanged();
    }

    private void clearPics() {
        // All three shared values are reset together so that bmp and drr stay the same length.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
    }

    private void initRangeDialog() {
        rangeDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.publish1_range_enterprise), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The enterprise-only range can always be chosen.
                                sitvRange.setTextHintColor(false, getString(R.string.publish1_range_enterprise));
                                pushRange = "0";
                            }
                        })
                .addSheetItem(getString(R.string.app_name), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The app-wide range needs enterprise state 1; otherwise an alert
                                // is shown and pushRange and its label stay as they were.
                                if (1 != mApplication.getEnterprise().getState()) {
                                    new EmccAlertDialog(mActivity).builder()
                                            .setMsg(getString(R.string.str_emcc_company_manage_no_accomplish_hint))
                                            .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }).show();
                                } else {
                                    sitvRange.setTextHintColor(false, getString(R.string.app_name));
                                    pushRange = "1";
                                }
                            }
                        });
    }

    /**
     * 已选图片，末尾为添加按钮（不足9张时）
     */
    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell per thumbnail plus the add cell while fewer than 9 exist: 3 thumbnails give
            // 4 cells, and 9 give 9.
            return Bimp.bmp.size() < MAX_PICS ? Bimp.bmp.size() + 1 : Bimp.bmp.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item and returns null.
            return position < Bimp.bmp.size() ? Bimp.bmp.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Only an ImageView is reused, since every cell this adapter creates is one.
            if (convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                // Cells are a quarter of the grid width, or of the screen width before the grid is
                // laid out; at 1080 px each cell is 270 px square.
                int size = (parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels) / 4;
                imageView = new ImageView(mActivity);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 4 dp of padding, for example 12 px at density 3.
                int padding = (int) (4 * getResources().getDisplayMetrics().density);
                imageView.setPadding(padding, padding, padding, padding);
            }
            // Positions past the last thumbnail show the add icon.
            if (position < Bimp.bmp.size()) {
                imageView.setImageBitmap(Bimp.bmp.get(position));
            } else {
                imageView.setImageResource(R.drawable.add);
            }
            return imageView;
        }
    }
}
