/*
 * Shows a list of image addresses full screen in a swipeable pager, with one zoomable PhotoView
 * per page, opened at a chosen position. showImagePrivew packs the addresses and the start index
 * into the Intent, but passes the title choice through the static isShowTitle, which each instance
 * copies once when it starts. After the extras are read, the pager is built and a page listener
 * keeps the "n/total" indicator in step. The indicator goes to the title bar in title mode and to
 * the bottom text view otherwise; in that second mode a tap on the picture closes the screen.
 */
package com.dravenex.kejibeidou.ui.common.imageshow;

import android.content.Intent;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.common.photoview.PhotoViewViewPager;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图预览（聊天中点击图片进入）。
 * extra "bundle_key_images" 为图片地址数组，"bundle_key_index" 为打开时显示的序号；
 * 是否显示标题栏由调用者在启动前设置 {@link #isShowTitle}。
 */
public class ImagePreviewActivity extends BaseWithTitleActivity {

    public static final String BUNDLE_KEY_IMAGES = "bundle_key_images";
    public static final String BUNDLE_KEY_INDEX = "bundle_key_index";

    /**
     * 是否显示标题栏（显示时标题为"当前/总数"，不显示时序号显示在底部，点击图片关闭）
     */
    public static boolean isShowTitle = false;

    /**
     * 展示预览图片
     */
    public static void showImagePrivew(Context context, int index, String[] images, boolean isShowTitle) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(BUNDLE_KEY_IMAGES, images);
        intent.putExtra(BUNDLE_KEY_INDEX, index);
        // The flag is a static rather than an extra, so it must be set before startActivity; the
        // started screen reads it in initPreViewAction.
        ImagePreviewActivity.isShowTitle = isShowTitle;
        context.startActivity(intent);
    }

    private PhotoViewViewPager viewPager;
    private TextView tvIndex;
    private String[] images;
    private int index;
    private boolean showTitle;

    @Override
    protected void initPreViewAction() {
        images = getIntent().getStringArrayExtra(BUNDLE_KEY_IMAGES);
        // A missing extra becomes an empty array, so getCount and updateIndex see zero pages
        // instead of null.
        if (images == null) {
            images = new String[0];
        }
        index = getIntent().getIntExtra(BUNDLE_KEY_INDEX, 0);
        // An index outside the array falls back to the first page. For example, index 7 with 3
        // images opens page 0.
        if (index < 0 || index >= images.length) {
            index = 0;
        }
        // The flag is copied per instance, so a later showImagePrivew call that changes the static
        // does not alter a screen that is already open.
        showTitle = isShowTitle;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_image_preview);
        viewPager = (PhotoViewViewPager) findViewById(R.id.vp_image_preview);
        tvIndex = (TextView) findViewById(R.id.tv_image_preview_index);
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setCurrentItem(index);
        // The bottom indicator is visible only when the title bar is not used for it.
        tvIndex.setVisibility(showTitle ? View.GONE : View.VISIBLE);
        updateIndex(index);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
    }

    @Override
    protected void setMoreAction() {

    }

    private void updateIndex(int position) {
        index = position;
        // The string resource gets a 1-based position and the total, so position 2 of 5 images is
        // formatted with 3 and 5; with no images the text is empty.
        String text = images.length == 0 ? "" : getString(R.string.viewpager_indicator, position + 1, images.length);
        if (showTitle) {
            setRightText(R.drawable.back, text, "");
        } else {
            tvIndex.setText(text);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView is made for each page and returned as the page key, which is why
            // isViewFromObject compares the view with the object by identity.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setBackgroundColor(0xFF000000);
            ImageLoader.getInstance().display(mActivity, images[position], photoView,
                    R.drawable.img_default_list_without_logo, R.drawable.img_default_list_without_logo);
            // A tap on the picture finishes the screen only when the title bar is not shown.
            if (!showTitle) {
                photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        finish();
                    }
                });
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This removes exactly the view added in instantiateItem, so the pager can drop
            // off-screen pages.
            container.removeView((View) object);
        }
    }
}
