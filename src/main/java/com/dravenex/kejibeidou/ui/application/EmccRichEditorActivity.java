/*
 * Edits the HTML passed in the "Html" extra with a RichEditor and returns the edited HTML when the
 * right title button is tapped. The start-up order matters: initPreViewAction reads the extra,
 * initViews binds the toolbar buttons to onClick, and initData loads the HTML into the editor.
 * initData then re-reads it through getContentHtml, so the baseline has the same form the editor
 * reports later. Leaving by the left button or the back key asks for confirmation only if the
 * content has changed. Picking a photo uploads it and inserts the returned URL as an image.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BasePickImgActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.UploadFileResultEntity;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑页：编辑传入的 "Html" 内容，完成时以 resultCode 258 和 "Html" 返回编辑后的内容。
 */
public class EmccRichEditorActivity extends BasePickImgActivity {

    /**
     * 传入与返回的 html 内容
     */
    private static final String HTML_KEY = "Html";
    /**
     * 调用方在 onActivityResult 中识别的返回码
     */
    private static final int RESULT_CODE_HTML = 258;

    private RichEditor richEditor;

    /**
     * 传入的内容（去掉空白标签后），用来判断返回时内容是否改动
     */
    private String html;
    private EmccActionSheetDialog picDialog;
    private EmccAlertDialog alert;
    private Dialog uploadPicDialog;
    /**
     * Holds the single image to upload, under the key "image". Each selection clears the list
     * first, so an upload never carries an earlier picture.
     */
    private List<Map<String, Bitmap>> graphicsList = new ArrayList<Map<String, Bitmap>>();

    @Override
    protected void initPreViewAction() {
        // A missing extra becomes an empty string, so setHtml never receives null.
        html = getIntent().getStringExtra(HTML_KEY);
        if (StringUtils.isEmpty(html)) {
            html = "";
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_emcc_rich_editor);
        richEditor = (RichEditor) findViewById(R.id.rich_editor_content);
        // Every toolbar button shares this activity as its listener, and onClick tells them apart
        // by view id.
        int[] actionIds = {R.id.tv_rich_editor_undo, R.id.tv_rich_editor_redo, R.id.tv_rich_editor_bold,
                R.id.tv_rich_editor_italic, R.id.tv_rich_editor_underline, R.id.tv_rich_editor_heading,
                R.id.tv_rich_editor_bullets, R.id.tv_rich_editor_numbers, R.id.tv_rich_editor_image};
        for (int id : actionIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.rich_editor_title), getString(R.string.str_finish));
        richEditor.getSettings().setDefaultTextEncodingName("UTF-8");
        richEditor.setEditorFontSize(16);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder(getString(R.string.rich_editor_placeholder));
        richEditor.setHtml(html);
        // The baseline is read back from the editor rather than kept from the raw extra, so back
        // compares like with like. For example, an extra that holds only blank tags becomes ""
        // here, matching what getContentHtml reports for the untouched page, and no discard prompt
        // appears.
        html = getContentHtml();

        setCropConfig(false, 1, 2, 3, true, 4f, 3f, 1080, 1920);
        initPicDialog();
        // The dialog's confirm button finishes without setting a result. Its cancel button only
        // closes the dialog, and editing continues.
        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string.rich_editor_give_up))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void setListener() {
        // Only the bitmap path leads to an upload. A selection that arrives as a file through
        // onImgNoCutterSelected does nothing here.
        imgSelectedListener = new ImgSelectedListener() {
            @Override
            public void onImgSelected(Bitmap bitmap, Uri mUri, int mPictureId) {
                graphicsList.clear();
                Map<String, Bitmap> map = new HashMap<String, Bitmap>();
                map.put("image", bitmap);
                graphicsList.add(map);
                uploadGraphics();
            }

            @Override
            public void onImgNoCutterSelected(File file) {

            }
        };
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftlayout:
                back();
                break;
            case R.id.rightlayout:
                // The result carries the normalised content under the same key, so a body of blank
                // tags comes back as an empty string. The caller identifies the result by
                // RESULT_CODE_HTML.
                Intent intent = new Intent();
                intent.putExtra(HTML_KEY, getContentHtml());
                setResult(RESULT_CODE_HTML, intent);
                finish();
                break;
            // Each toolbar id maps to exactly one editor command. The heading button always
            // applies level 3.
            case R.id.tv_rich_editor_undo:
                richEditor.undo();
                break;
            case R.id.tv_rich_editor_redo:
                richEditor.redo();
                break;
            case R.id.tv_rich_editor_bold:
                richEditor.setBold();
                break;
            case R.id.tv_rich_editor_italic:
                richEditor.setItalic();
                break;
            case R.id.tv_rich_editor_underline:
                richEditor.setUnderline();
                break;
            case R.id.tv_rich_editor_heading:
                richEditor.setHeading(3);
                break;
            case R.id.tv_rich_editor_bullets:
                richEditor.setBullets();
                break;
            case R.id.tv_rich_editor_numbers:
                richEditor.setNumbers();
                break;
            case R.id.tv_rich_editor_image:
                picDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 内容有改动时先确认是否放弃编辑
     */
    private void back() {
        // getContentHtml never returns null, so this equals call cannot throw. A match finishes at
        // once; any difference opens the discard dialog built in initData.
        if (getContentHtml().equals(html)) {
            finish();
        } else {
            alert.show();
        }
    }

    /**
     * 编辑器当前内容；只剩空白标签（无文字、无图片）时视为空
     */
    private String getContentHtml() {
        String content = richEditor.getHtml();
        if (content == null) {
            return "";
        }
        // Content counts as empty only when getNoHTMLString yields an empty string and there is no
        // "<img" in the HTML. A body holding just an image is therefore kept, even though it has
        // no text.
        if (StringUtils.isEmpty(StringUtils.getNoHTMLString(content, 0)) && !content.contains("<img")) {
            return "";
        }
        return content;
    }

    private void initPicDialog() {
        // The back key does not cancel this sheet, but a tap outside closes it. Its two items
        // start the camera or the album intent through the base class.
        picDialog = new EmccActionSheetDialog(mActivity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(INTENT_PHOTO_FROM_CAREMA);
                            }
                        }).addSheetItem(getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startSystemIntent(INTENT_PHOTO_FROM_ALBUM);
                            }
                        });
    }

    /**
     * 上传选中的图片，成功后插入到编辑器光标处
     */
    private void uploadGraphics() {
        // A new progress dialog is created for each upload, and both callbacks dismiss it before
        // doing anything else.
        uploadPicDialog = getProgressDialog(getString(R.string.rich_editor_image), getString(R.string.rich_editor_uploading));
        uploadPicDialog.show();
        Map<String, Object> params = new HashMap<>();
        // Only the login user's code is sent as a form field. The image itself goes from
        // graphicsList as bitmap data.
        params.put("userCode", mApplication.getLoginUser().getCode());
        postFormForImgBitmapOnly(ServerUrl.UPLOAD_IMAGE, params, graphicsList, new CallBack<UploadFileResultEntity>() {
            @Override
            public void onSuccess(UploadFileResultEntity data) {
                uploadPicDialog.dismiss();
                // The reply counts as success only if the state is "SUCCESS" and the URL is
                // non-empty; anything else shows the upload-failed toast. The editor is focused
                // before insertImage is called.
                if ("SUCCESS".equals(data.getState()) && !StringUtils.isEmpty(data.getUrl())) {
                    richEditor.focusEditor();
                    richEditor.insertImage(data.getUrl(), "image");
                } else {
                    showShortToast(R.string.rich_editor_upload_failed);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                uploadPicDialog.dismiss();
                showShortToast(message);
            }
        });
    }
}
