/*
 * Shows the images whose paths are in Bimp.drr as full-screen pages, and lets the user delete or
 * crop the image on the current page. onCreate builds one PhotoActivityFragment per image and
 * opens the pager at the page given by the "index" extra. The page-change listener keeps index up
 * to date, and both delete and crop act on that position. Delete removes the entry at index from
 * fragmentList, uriList, Bimp.bmp and Bimp.drr together. Crop hands the file to UCrop, and
 * onActivityResult decodes the cropped file, puts it into Bimp.bmp and Bimp.drr at index, and
 * rebuilds that page.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.common.imageoperate.UCropUtil;
import com.dravenex.kejibeidou.ui.common.photoview.PhotoViewCallbackInterface;
import com.dravenex.kejibeidou.ui.common.photoview.PhotoViewViewPager;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

//这个是用于进行图片浏览时的界面
public class PhotoActivity extends FragmentActivity implements View.OnClickListener, PhotoViewCallbackInterface {
    public ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
    /**
     * Copy of the Bimp.drr paths taken in onCreate; delete shrinks it at the same position as the
     * other lists.
     */
    public List<String> uriList = new ArrayList<String>();
    public List<String> del = new ArrayList<String>();
    public List<String> compressDrr = new ArrayList<String>();
    /**
     * Pages handed to the adapter; every change here is followed by adapter.notifyDataSetChanged
     * so the pager picks it up.
     */
    public List<PhotoActivityFragment> fragmentList = new ArrayList<PhotoActivityFragment>();
    private TextView photoNum;
    private PhotoActivityAdapter adapter;
    private PhotoViewViewPager viewPager;
    private TextView edit;
    private int index;            //图片位置
    /**
     * Denominator of the "n/count" label; it starts from Bimp.max rather than from a list size,
     * and delete decrements it and writes it back to Bimp.max.
     */
    public int count;
    private TextView delete;
    /**
     * Whether topBar is currently shown; toggle reads it to decide between hide and show.
     */
    private boolean isVisible;
    /**
     * 控制受否显示头布局
     */
    RelativeLayout topBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        isVisible = true;
        photoNum = (TextView) findViewById(R.id.photo_num);
        topBar = (RelativeLayout) findViewById(R.id.relativeLayout_top_bar_photoactivity);
        edit = (TextView) findViewById(R.id.textview_edit_activity_photo);//裁剪图片
        edit.setOnClickListener(this);
        // Builds one page for each Bimp.bmp entry, using the path at the same position in
        // Bimp.drr, so Bimp.drr must hold at least as many entries as Bimp.bmp.
        for (int i = 0; i < Bimp.bmp.size(); i++) {
            PhotoActivityFragment photoActivityFragment = PhotoActivityFragment.newInstance(Bimp.drr.get(i));
            fragmentList.add(photoActivityFragment);
        }
        for (int i = 0; i < Bimp.drr.size(); i++) {
            uriList.add(Bimp.drr.get(i));
        }
        count = Bimp.max;
        delete = (TextView) findViewById(R.id.textview_delete_activity_photo);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果只有一个照片 删除后直接finish
                if (Bimp.bmp.size() == 1) {
                    Bimp.bmp.clear();
                    Bimp.drr.clear();
                    Bimp.max = 0;
                    PhotoActivity.this.finish();
                } else {
                    // The same position is removed from all four lists so they stay aligned.
                    // Example: with 4 images, deleting index 2 makes count 3, and the label reads
                    // "3/3".
                    fragmentList.remove(index);
                    uriList.remove(index);
                    Bimp.bmp.remove(index);
                    Bimp.drr.remove(index);
                    count--;
                    Bimp.max = count;
                    photoNum.setText((index + 1) + "/" + count);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        ImageView photo_bt_exit = (ImageView) findViewById(R.id.photo_go_back);
        photo_bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoActivity.this.finish();
            }
        });
        viewPager = (PhotoViewViewPager) findViewById(R.id.photoviewviewpager_activity_photo);
        // index is written only here, and delete, crop and onActivityResult all read it as the
        // current page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                index = arg0;                                        //保存切换到当前的图片标号
                photoNum.setText((index + 1) + "/" + count);        //显示当前图片的序号和最大序号
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        adapter = new PhotoActivityAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The label is set directly from the extra here; later page changes rewrite it in
        // onPageSelected.
        int id = getIntent().getIntExtra("index", 0);        //确定当前浏览的一组大图从第几张开始显示
        photoNum.setText((id + 1) + "/" + count);            //显示当前图片的序号和最大序号
        viewPager.setCurrentItem(id);
    }

    @Override
    public void callback() {
        // Called through PhotoViewCallbackInterface; each call flips the top bar between shown and
        // hidden.
        toggle();
    }
    private void toggle() {
        if (isVisible) {
            hide();
        } else {
            show();
        }
    }

    private void hide() {
        topBar.setVisibility(View.GONE);
        isVisible = false;
    }

    private void show() {
        topBar.setVisibility(View.VISIBLE);
        isVisible = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_edit_activity_photo://图片裁剪
                // Cropping starts from the path at the current position; UCrop writes its output
                // to a new file and returns to onActivityResult with UCrop.REQUEST_CROP.
                String filepath = Bimp.drr.get(index);
                Uri fileUri = Uri.fromFile(new File(filepath));
                // Naming the output by the current millisecond gives each crop a new file in the
                // DCIM image folder, so the source image is not overwritten.
                String cropFileName = System.currentTimeMillis() + ".jpg";
                String PHOTO_DIR = FileUtil.getImageDcimDir(this);
                File cropFile = new File(PHOTO_DIR, cropFileName);
                Uri cropUri = Uri.fromFile(cropFile);
                UCrop uCrop = UCropUtil.of(BaseApplication.getBaseApplication(), fileUri, cropUri)
                        .setCropConfig(false, 1, 2, 3, true, 0, 0, 1080, 1080);
                uCrop.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调成功，更新适配器
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 33://重新加载当前图片
                    // Rebuilds only the current page from its path in Bimp.drr; none of the lists
                    // change.
                    fragmentList.set(index,PhotoActivityFragment.newInstance(Bimp.drr.get(index)));
                    adapter.notifyDataSetChanged();
                    break;
                case UCrop.REQUEST_CROP://裁剪图片成功进行相关属性设置
                    // UCrop.getOutput returns the output URI that was passed to UCropUtil.of; a
                    // null value shows a toast and changes nothing.
                    final Uri resultUri = UCrop.getOutput(data);
                    if(resultUri!=null){
                        try {
                            Log.d("photo","裁剪后的图片路径是:"+resultUri.getPath());
                            BitmapFactory.Options option = new BitmapFactory.Options();
                            option.inSampleSize = 2;  //图片宽高都为原来的二分之一，即图片为原来的四分之一
                            // openInputStream throws FileNotFoundException if the cropped file
                            // cannot be opened; the catch shows a toast before any list is
                            // touched.
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri), null, option);//获得图片的bitmap
                            Bimp.bmp.set(index,bitmap);//更新剪裁后图片的bitmap信息
                            Bimp.drr.set(index,(String) resultUri.toString().subSequence(7,resultUri.toString().length()));//将剪裁后的图片路径存入Bimp.drr中
                            fragmentList.set(index,PhotoActivityFragment.newInstance(Bimp.drr.get(index)));
                            adapter.notifyDataSetChanged();
                        } catch (FileNotFoundException e) {
                            ToastUtils.showToast(this, "文件不存在");
                        }
                    }else{
                        ToastUtils.showToast(this, "文件不存在");
                    }
                    break;
            }
        }
    }
}
