/*
 * Lets subclasses get an image from the camera or the gallery, optionally crop it with UCrop, and
 * receive it through imgSelectedListener. pickDialog records PIC_ID and offers the two sources;
 * startSystemIntent starts the gallery picker or the camera, which writes to a timestamped file
 * under PHOTO_DIR. onActivityResult routes by request code: a picked or shot image goes to
 * startCropActivity when isCutter is set, otherwise straight to onImgNoCutterSelected, and a crop
 * result is decoded and passed to onImgSelected with PIC_ID. imgSelectedListener must be set
 * before a result arrives, and setCropConfig before cropping, because the crop reads those fields.
 * The camera file path is kept in instance state so it survives the activity being recreated.
 */
package com.dravenex.kejibeidou.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.inter.ImgSelectedListener;
import com.dravenex.kejibeidou.ui.common.imageoperate.UCropUtil;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 调用系统拍照和相册
 */
public abstract class BasePickImgActivity extends BaseWithTitleActivity {


    protected static final int INTENT_PHOTO_FROM_CAREMA = 100;
    protected static final int INTENT_PHOTO_FROM_ALBUM = 101;
    protected static final int INTENT_CUT_PHOTO = 102;

    /**
     * Evaluated once, when the activity object is constructed, using whatever mActivity holds at
     * that moment.
     */
    protected String PHOTO_DIR = FileUtil.getImageDcimDir(mActivity);

    /**
     * Used only by startPhotoZoom's system crop intent; the UCrop path takes its options from
     * setCropConfig instead.
     */
    protected int CROP_PERCENT_WIDTH = 1;
    protected int CROP_PERCENT_HEIGHT = 1;

    protected int CROP_WIDTH = 600;
    protected int CROP_HEIGHT = 600;


    /**
     * Set by pickDialog and echoed back to onImgSelected, so one listener can tell which image the
     * result belongs to.
     */
    protected int PIC_ID = 0;
    /**
     * True routes every picked or shot image through cropping; false hands back the raw file.
     */
    protected boolean isCutter = true;


    protected ImgSelectedListener imgSelectedListener;

    /**
     * 图片文件
     */
    private File mCurrentPhotoFile;

    /**
     * 要上传的图片的url
     */
    protected Uri uri;

    private String mFileName;

    /**
     * Crop options stay 0 or false until setCropConfig is called, and are passed unchanged to
     * UCropUtil.
     */
    private boolean hideControl;
    private int scale;
    private int rotate;
    private int all;
    private boolean freeSyleCrop;
    private float ratioX;
    private float ratioY;
    private int maxWidth;
    private int maxHeight;

    /**
     * Returns the dialog without showing it; the caller must call show.
     */
    protected Dialog pickDialog(int picId) {
        PIC_ID = picId;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_upload_pictures, null);
        builder.setView(view);
        Dialog mDialog = builder.create();

        view.findViewById(R.id.dialog_camara).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before leaving for the camera so it is not still shown on
                // return.
                mDialog.cancel();
                startSystemIntent(INTENT_PHOTO_FROM_CAREMA);
            }
        });
        view.findViewById(R.id.dialog_selectfrom_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
                startSystemIntent(INTENT_PHOTO_FROM_ALBUM);
            }
        });
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        builder.setView(view);
        return mDialog;
    }


    protected void startSystemIntent(int action) {
        switch (action) {
            case INTENT_PHOTO_FROM_ALBUM:
                try {
                    Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                    intentFromGallery.setType("image/*");
                    startActivityForResult(intentFromGallery, INTENT_PHOTO_FROM_ALBUM);
                } catch (Exception e) {
                    showShortToast("没有找到照片");
                }
                break;
            //照相获取图片
            case INTENT_PHOTO_FROM_CAREMA:
                // The photo file goes into PHOTO_DIR, so the camera is offered only while external
                // storage is mounted.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // The millisecond timestamp gives each shot a new name, so an earlier
                        // photo is not overwritten.
                        mFileName = System.currentTimeMillis() + ".jpg";
                        mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
                        Intent intentFromGalleryCarema = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // With EXTRA_OUTPUT the camera writes the full image to this file, which
                        // is why the result handler reads mCurrentPhotoFile and not the returned
                        // intent.
                        intentFromGalleryCarema.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                        startActivityForResult(intentFromGalleryCarema, INTENT_PHOTO_FROM_CAREMA);
                    } catch (Exception e) {
                        showShortToast("未找到系统相机程序");
                    }

                } else {
                    showShortToast("没有可用的存储卡");
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path, since the activity may be destroyed while the camera app is in
        // front.
        if (mCurrentPhotoFile != null) {
            outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String photoPath = savedInstanceState.getString("mCurrentPhotoFile");
        if (photoPath != null) {
            mCurrentPhotoFile = new File(photoPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored with no message.
        if (resultCode == RESULT_OK) {
            // 根据返回码来标记结果
            switch (requestCode) {
                case UCrop.REQUEST_CROP:   //UCrop裁剪完成
                    Uri resultUri = UCrop.getOutput(intent);
                    if (resultUri != null) {
                        try {
                            Log.d("photo", "裁剪后的图片路径是:" + resultUri.getPath());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 2 halves width and height, so a 600x600 crop decodes to
                            // 300x300, a quarter of the pixels.
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri), null, options);
                            imgSelectedListener.onImgSelected(bitmap, resultUri, PIC_ID);
                        } catch (FileNotFoundException e) {
                            showShortToast("文件不存在");
                        }
                    } else {
                        showShortToast("文件不存在");
                    }
                    break;
                case INTENT_PHOTO_FROM_ALBUM:   //相册中选择
                    // Stored in the field so INTENT_CUT_PHOTO can read the same uri later.
                    uri = intent.getData();
                    if (uri != null) {
                        Log.d("photo", "从相册中获取的图片路径:" + uri.getPath());
                        if (isCutter) {
                            startCropActivity(uri);
                        } else {
                            // Without cropping, the content uri is resolved to a file path; the
                            // field is then cleared so it is not saved into instance state
                            // afterwards.
                            mCurrentPhotoFile = new File(FileUtil.getRealFilePath(mActivity, uri));
                            imgSelectedListener.onImgNoCutterSelected(mCurrentPhotoFile);
                            mCurrentPhotoFile = null;
                        }
                    } else {
                        showShortToast("未在存储卡中找到这个文件");
                    }

                    break;
                case INTENT_PHOTO_FROM_CAREMA: //相机拍摄
                    // Depends on mCurrentPhotoFile set in startSystemIntent or restored in
                    // onRestoreInstanceState.
                    Log.d("photo", "将要裁剪的图片路径是:" + mCurrentPhotoFile.getPath());
                    uri = Uri.fromFile(mCurrentPhotoFile);
                    if (uri != null) {
                        Log.d("photo", "拍摄的图片路径:" + uri.getPath());
                        //剪裁图片
                        if (isCutter) {
                            startCropActivity(uri);
                        } else {
                            imgSelectedListener.onImgNoCutterSelected(mCurrentPhotoFile);
                            mCurrentPhotoFile = null;
                        }
                    } else {
                        showShortToast("文件不存在");
                    }
                    break;

                case INTENT_CUT_PHOTO:
                    // This request comes from startPhotoZoom, which writes its output back to the
                    // source uri, so the stored uri holds the cropped image.
                    if (uri != null) {
                        try {
                            Log.d("photo", "裁剪后的图片路径是:" + uri.getPath());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);
                            imgSelectedListener.onImgSelected(bitmap, uri, PIC_ID);
                        } catch (FileNotFoundException e) {
                            showShortToast("文件不存在");
                        }
                    } else {
                        showShortToast("文件不存在");
                    }
                    break;
            }
        }

    }

    /**
     * 启动系统裁剪页面
     *
     * @param uri 需要裁剪的图片uri
     */
    private void startPhotoZoom(Uri uri) {
        // Asks a system crop activity for a crop at the set aspect ratio and output size, writing
        // over the source uri; return-data false means the image arrives through that file, not
        // the result intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", CROP_PERCENT_WIDTH);
        intent.putExtra("aspectY", CROP_PERCENT_HEIGHT);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", CROP_WIDTH);
        intent.putExtra("outputY", CROP_HEIGHT);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出图片格式
        intent.putExtra("output", uri);

        intent.putExtra("return-data", false);
        startActivityForResult(intent, INTENT_CUT_PHOTO);
    }

    /**
     * Only stores the values; they take effect at the next startCropActivity call.
     */
    public void setCropConfig(boolean hideControl, int scale, int rotate, int all, boolean freeSyleCrop, float ratioX, float ratioY, int maxWidth, int maxHeight) {
        this.hideControl = hideControl;
        this.scale = scale;
        this.rotate = rotate;
        this.all = all;
        this.freeSyleCrop = freeSyleCrop;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;

    }

    /**
     * 开启裁剪界面
     *
     * @param sourceUri 需要裁剪的图片uri
     */
    private void startCropActivity(@NonNull Uri sourceUri) {
//        设置图片名称
        String imgName = System.currentTimeMillis() + ".jpg";
        // The crop goes to a new timestamped file in PHOTO_DIR, so the source image is left
        // untouched.
        File destinationFile = new File(PHOTO_DIR, imgName);
        Uri destinationUri = Uri.fromFile(destinationFile);
        UCropUtil ucrop = UCropUtil.of(mActivity, sourceUri, destinationUri);
        UCrop us = ucrop.setCropConfig(hideControl, scale, rotate, all, freeSyleCrop, ratioX, ratioY, maxWidth, maxHeight);
        // UCrop returns its result to onActivityResult under UCrop.REQUEST_CROP.
        us.start(mActivity);
    }

}
