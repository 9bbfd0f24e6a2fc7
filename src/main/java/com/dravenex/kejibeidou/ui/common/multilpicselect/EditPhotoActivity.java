/*
 * Lets the user rotate, crop and save one picture from the shared selection, chosen by the index
 * extra. initPreViewAction loads the path and a size-limited bitmap from Bimp.drr before the views
 * exist, and initData shows the bitmap and points uri at its file. Rotating rebuilds editBitmap
 * and picks a new file name. Cropping first writes any rotated bitmap to the edit directory, so
 * the system cropper receives the rotated image, and the result is read back from cropperUri.
 * Saving writes the current bitmap when needed, then replaces the entry at index in Bimp.bmp and
 * Bimp.drr and returns result code 88.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.GestureUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.senab.photoview.PhotoView;

public class EditPhotoActivity extends BaseWithTitleActivity {
    /**
     * Reused for each rotation; setRotate replaces its previous value rather than adding to it.
     */
    private Matrix matrix = new Matrix();
    /**
     * True after a rotation, until a crop result clears it; decides whether the bitmap must be
     * written to disk before cropping or saving.
     */
    private boolean isRotated = false;
    private int index;
    /**
     * 照片编辑栏目
     */
    private PhotoView photoView;
    private RelativeLayout topBar;
    private LinearLayout bottomBar;
    private TextView cancel;    //取消
    private TextView ok;    //保存
    private LinearLayout rotation;
    private LinearLayout crop;  //裁剪
    private boolean isVisible;
    private Bitmap editBitmap;//编辑时图片
    private String bitmapUrl;
    private Uri uri;
    /**
     * "no" marks that no file name has been chosen yet.
     */
    private String rotateFileName = "no";
    /**
     * Running total of rotation: -90 after one tap, -180 after two, and back to 0 after a crop.
     */
    private int degrees;
    private Uri cropperUri;
    private boolean isCropped = false;

    @Override
    protected void initPreViewAction() {
        // 404 marks a missing extra; in that case bitmapUrl and editBitmap stay null.
        index = getIntent().getIntExtra("index", 404);
        if (index != 404) {
            try {
                bitmapUrl = Bimp.drr.get(index);
                editBitmap = Bimp.revitionImageSize(Bimp.drr.get(index));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_edit_photo);
        photoView = (PhotoView) findViewById(R.id.photoview_activity_edit_ptoto);
        topBar = (RelativeLayout) findViewById(R.id.relativeLayout_top_bar_activity_photoView);
        bottomBar = (LinearLayout) findViewById(R.id.linearLayout_bottom_bar_activity_editPhoto);
        cancel = (TextView) findViewById(R.id.textView_cancel_activity_editPhoto);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.textView_ok_activity_editPhoto);
        ok.setOnClickListener(this);
        rotation = (LinearLayout) findViewById(R.id.linearLayout_rotation_activity_editPhoto);
        rotation.setOnClickListener(this);
        crop = (LinearLayout) findViewById(R.id.linearLayout_crop_activity_editPhoto);
        crop.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isVisible = true;
        uri = Uri.parse("file://" + bitmapUrl);
        photoView.setImageBitmap(editBitmap);
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearLayout_rotation_activity_editPhoto:

                degrees = degrees - 90;
                photoView.setRotation(degrees);
                // The view's drawable is not replaced here, so each tap rotates the same shown
                // bitmap by the running total. After two taps the unrotated bitmap is turned by
                // -180, matching the view.
                editBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                matrix.setRotate(degrees);
                editBitmap = Bitmap.createBitmap(editBitmap, 0, 0,
                        editBitmap.getWidth(), editBitmap.getHeight(), matrix, true);

                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String timeStamp = formatter.format(new Date());
                // The file name changes on rotation; before any rotation or save rotateFileName stays
                // "no".
                rotateFileName = "project_crop_" + timeStamp + ".png";
                isRotated = true;
                break;
            case R.id.linearLayout_crop_activity_editPhoto:
                // Ignores a second tap that comes too quickly, so only one cropper starts.
                if (!GestureUtils.isFastDoubleClick()) {
                    if (isRotated) {//经过旋转编辑
                        // Writes the rotated bitmap as PNG so the cropper starts from what the
                        // user sees; PNG is lossless and ignores the quality value.
                        File targetFile = new File(FileUtil.getImageDcimDir(mActivity) + "edit/" + rotateFileName);
                        targetFile.getParentFile().mkdirs();
                        try {
                            FileOutputStream out = new FileOutputStream(targetFile);

                            editBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                            out.flush();
                            out.close();
                            uri = Uri.fromFile(targetFile);
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                    }


                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(uri, "image/*");
                    // getUploadTempFile also stores the target in cropperUri, which is where
                    // onActivityResult reads the crop back from.
                    intent.putExtra("output", getUploadTempFile());
                    intent.putExtra("crop", "true");
                    intent.putExtra("scale", true);
                    intent.putExtra("scaleUpIfNeeded", true);
                    intent.putExtra("noFaceDetection", true);
                    // Request code 88 is matched in onActivityResult.
                    startActivityForResult(intent, 88);
                }
                break;
            case R.id.textView_cancel_activity_editPhoto:
                deleteEditFile();   //删除临时编辑图片
                finish();
                break;
            case R.id.textView_ok_activity_editPhoto:
                // Disabled at once so a second tap cannot save twice.
                ok.setClickable(false);
                // A bitmap that was never cropped, or was rotated after its last crop, is written
                // to a new file. After a crop with no later rotation, uri already points at the
                // cropped file and is used as it is.
                if ((isRotated || !isCropped)) {//经过旋转编辑或未裁剪
                    if ("no".equals(rotateFileName)) {
                        rotateFileName = "project_crop_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
                    }
                    File targetFile = new File(FileUtil.getImageDcimDir(mActivity) + "edit/" + rotateFileName);
                    targetFile.getParentFile().mkdirs();
                    try {
                        FileOutputStream out = new FileOutputStream(targetFile);

                        editBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        out.flush();
                        out.close();
                        uri = Uri.fromFile(targetFile);
                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }

                try {
                    ContentResolver cr = getContentResolver();
                    // Decodes the saved file at full size and puts it at the same index as the
                    // path, keeping the two lists aligned.
                    Bitmap bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
                    Bimp.bmp.set(index, bitmap);
                    Bimp.drr.set(index, uri.toString().subSequence(7, uri.toString().length()) + "");
                    Intent intent = new Intent();
                    intent.setClass(this, PhotoActivity.class);
                    setResult(88, intent);
                    finish();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 88:
                if (data != null) {
                    // Any non-null result reads the file from cropperUri rather than from the
                    // returned data.
                    uri = cropperUri;    //裁剪结果保存在cropperUri
                    try {
                        ContentResolver cr = getContentResolver();
                        InputStream inputStream = cr.openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // The cropped bitmap is shown upright, so the rotation resets and later
                        // rotations count from 0.
                        photoView.setRotation(0);
                        degrees = 0;
                        photoView.setImageBitmap(bitmap);
                        isCropped = true;
                        isRotated = false;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 顶栏与底栏的切换显示
     */
    private void toggle() {
        if (isVisible) hide();
        else show();
    }

    /**
     * 隐藏
     */
    private void hide() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        isVisible = false;
    }

    private void show() {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        isVisible = true;
    }

    /**
     * Builds a file name in the edit directory from a time stamp to the second, creating the
     * directory if needed.
     */
    private Uri getUploadTempFile() {
        File savedir = new File(FileUtil.getImageDcimDir(mActivity) + "edit/");
        if (!savedir.exists()) {
            savedir.mkdirs();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = formatter.format(new Date());
        String cropFileName = "project_crop_" + timeStamp + ".png";
        File protraitFile = new File(FileUtil.getImageDcimDir(mActivity) + "edit/" + cropFileName);
        Uri cropperUri = Uri.fromFile(protraitFile);
        this.cropperUri = cropperUri;
        return cropperUri;
    }

    /**
     * 删除编辑后的图片
     */
    private void deleteEditFile() {
        File savedir = new File(FileUtil.getImageDcimDir(mActivity) + "edit/");
        if (!savedir.exists() && !savedir.isDirectory()) {
            return;
        }
        File[] childFiles = savedir.listFiles();
        if (childFiles == null || childFiles.length == 0) {
            // An empty edit directory is simply removed.
            savedir.delete();
            return;
        }
        // Deletes every file in the edit directory that is not referenced by Bimp.drr, then
        // removes the directory if it is empty.
        for (int i = 0; i < childFiles.length; i++) {
            if (!Bimp.drr.contains(childFiles[i].getAbsolutePath())) {
                childFiles[i].delete();
            }
        }
        savedir.delete();
    }
}
