/*
 * Full-screen preview of the ImageItem list passed in the intent, where the user ticks images so
 * that ticked images plus those already in Bimp.drr total at most nine. init reads the list, the
 * start page, the current ticked count and a map of ticked paths from the intent. onCreate then
 * builds one PhotoViewFragment per item, and each one's tap callback toggles the top and bottom
 * bars. Every tick or untick updates ImageItem.isSelected, selectedImageNumber and map together.
 * Going back returns those three to the caller with result code 34. Confirming appends the map's
 * paths to Bimp.drr, sends two broadcasts and closes the screen.
 */
package com.dravenex.kejibeidou.ui.common.photoview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.multilpicselect.Bimp;
import com.dravenex.kejibeidou.ui.common.multilpicselect.ImageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhotoViewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 头布局
     */
    private RelativeLayout topBar;
    /**
     * 脚布局
     */
    private RelativeLayout bottomBar;
    /**
     * 当前选中图片的序号，总共选中图片的序号
     */
    private TextView imageNumber;
    /**
     * 返回上一级
     */
    private ImageView goBackImageView;
    /**
     * 选择和取消选择某张图片
     */
    private ImageView selectImageView;
    /**
     * 继续添加图片或完成
     */
    private Button button;
    /**
     * 用于显示图片的ViewPager
     */
    private PhotoViewViewPager viewPager;
    /**
     * 用于填充ViewPager
     */
    private PhotoViewAdapter adapter;
    /**
     * 当前图片的序号
     */
    private int imageIndex;
    /**
     * 当前播放的一组图片
     */
    private ArrayList<ImageItem> imageItemList;
    /**
     * 已选中图片的数量
     */
    private static int selectedImageNumber;
    /**
     * 控制受否显示头布局和脚布局
     */
    private boolean isVisible;
    /**
     * Ticked paths, each stored as both key and value; insertion order sets the order in which
     * they are appended to Bimp.drr, and ticking the same path again keeps one entry.
     */
    Map<String,String> map =new LinkedHashMap<String, String>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        init();
        viewPager = (PhotoViewViewPager) findViewById(R.id.viewpager_activity_photoview);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Label is the 1-based page number over the page count, e.g. page index 2 of 5
                // reads with 3 and 5.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, adapter.getCount());
                imageNumber.setText(text);
                // The tick icon follows the stored isSelected flag, so a tick survives swiping
                // away and back.
                if (imageItemList.get(arg0).isSelected) {
                    selectImageView.setImageResource(R.drawable.checkpic);
                } else {
                    selectImageView.setImageResource(R.drawable.checkunpic);
                }
                imageIndex = arg0;
            }
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Without an "imageItemList" extra no pages, adapter or label are set up, and initView is
        // not called.
        if (imageItemList != null) {
            List<PhotoViewFragment> fragmentList = new ArrayList<PhotoViewFragment>();
            for (int i = 0; i < imageItemList.size(); i++) {
                PhotoViewFragment fragment = new PhotoViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("uri", imageItemList.get(i).imagePath);
                fragment.setArguments(bundle);
                // Each page's tap hook flips the top and bottom bars through toggle.
                fragment.setCallBack(new PhotoViewFragment.CallBack() {
                    @Override
                    public void onTapClick() {
                        toggle();
                    }
                });
                fragmentList.add(fragment);
            }
            // initView must run before the tick icon below is set, because it looks up
            // selectImageView.
            initView();
            // Page 0 is the pager's starting item, so moving to it fires no page change; its icon
            // is set here. For other start pages, onPageSelected sets the icon and rewrites the
            // "1" label when setCurrentItem moves the pager there.
            if (imageIndex == 0) {
                if (imageItemList.get(imageIndex).isSelected) {
                    selectImageView.setImageResource(R.drawable.checkpic);
                } else {
                    selectImageView.setImageResource(R.drawable.checkunpic);
                }
            }
            adapter = new PhotoViewAdapter(getSupportFragmentManager(), fragmentList);
            int count = adapter.getCount();
            CharSequence text = getString(R.string.viewpager_indicator, 1, count);
            imageNumber.setText(text);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(imageIndex);
        }
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void init() {
        isVisible = true;
        imageItemList = (ArrayList<ImageItem>) this.getIntent().getSerializableExtra("imageItemList");
        // Start page defaults to 1 when the caller gives none.
        imageIndex = this.getIntent().getIntExtra("imageIndex", 1);
        selectedImageNumber = this.getIntent().getIntExtra("selectedImageNumber", 0);
        // The map arrives wrapped in a list; only a one-element list replaces the empty
        // LinkedHashMap, so any other size starts with no ticked paths.
        ArrayList<Map<String, String>> map = (ArrayList<Map<String, String>>) this.getIntent().getSerializableExtra("map");
        if (map.size() == 1) {
            this.map = map.get(0);
        }
        button = (Button) findViewById(R.id.sure_button_activity_photoview);
        // Label is ticked count over remaining room, which is 9 minus Bimp.drr.size(); e.g. 3
        // paths in Bimp.drr and 2 ticked gives "2/6 完成". With nothing ticked, the layout's own
        // text and background stay.
        if (selectedImageNumber != 0) {
            button.setText(selectedImageNumber + "/" + (9 - Bimp.drr.size()) + " 完成");
            button.setBackground(getResources().getDrawable(R.drawable.shape_border_button_blue_style));
        }
        button.setOnClickListener(this);
    }
    protected void initView() {
        topBar = (RelativeLayout) findViewById(R.id.top_hand_activity_photoview);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_hand_activity_photoview);
        imageNumber = (TextView) findViewById(R.id.image_number_activity_photoview);
        goBackImageView = (ImageView) findViewById(R.id.imageview_go_back_activity_photoview);
        goBackImageView.setOnClickListener(this);
        selectImageView = (ImageView) findViewById(R.id.imageview_select_activity_photoview);
        selectImageView.setOnClickListener(this);
    }
    /**
     * 用于切换头布局和脚布局的显示状态
     */
    private void toggle() {
        if (isVisible) {
            hide();
        } else {
            show();
        }
    }
    /**
     * 用于切换头布局和脚布局的显示状态
     */
    private void hide() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        isVisible = false;
    }
    /**
     * 用于切换头布局和脚布局的显示状态
     */
    private void show() {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        isVisible = true;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_go_back_activity_photoview:
                // Back hands the state to the caller under the keys "image", "selectedImageNumber"
                // and "listMap", with the map wrapped in a one-element list like the input, and
                // uses result code 34.
                Intent intent = new Intent();
                intent.putExtra("image", imageItemList);
                intent.putExtra("selectedImageNumber", selectedImageNumber);
                ArrayList<Map<String, String>> listMap = new ArrayList<Map<String, String>>();
                listMap.add(map);
                intent.putExtra("listMap", listMap);
                setResult(34,intent);
                finish();
                break;
            case R.id.imageview_select_activity_photoview:
                // The image path is the key used to add or remove the entry in map.
                String uri = imageItemList.get(imageIndex).imagePath;
                boolean isSelected = imageItemList.get(imageIndex).isSelected;
                // Below the limit both ticking and unticking are allowed. Example: 5 in Bimp.drr
                // and 3 ticked gives 8 < 9, so a fourth tick is accepted; after that, 9 is not
                // below 9 and the else branch runs.
                if (Bimp.drr.size() + selectedImageNumber < 9) {
                    if (isSelected) {
                        selectImageView.setImageResource(R.drawable.checkunpic);
                        imageItemList.get(imageIndex).isSelected = false;
                        // The count is decremented before it is shown; when it reaches 0, the
                        // button falls back to plain "完成" with the button_no_click background.
                        button.setText(--selectedImageNumber + "/" + (9 - Bimp.drr.size()) + " 完成");
                        button.setBackground(getResources().getDrawable(R.drawable.shape_border_button_blue_style));
                        map.remove(uri);
                        if(selectedImageNumber == 0){
                            button.setText("完成");
                            button.setBackground(getResources().getDrawable(R.drawable.button_no_click));
                        }
                    } else {
                        selectImageView.setImageResource(R.drawable.checkpic);
                        imageItemList.get(imageIndex).isSelected = true;
                        button.setText(++selectedImageNumber + "/" + (9 - Bimp.drr.size()) + " 完成");
                        button.setBackground(getResources().getDrawable(R.drawable.shape_border_button_blue_style));
                        map.put(uri, uri);
                    }
                } else {
                    // At the limit only unticking is allowed; ticking a new image only shows a
                    // short toast (duration 0 is Toast.LENGTH_SHORT).
                    if (imageItemList.get(imageIndex).isSelected) {
                        selectImageView.setImageResource(R.drawable.checkunpic);
                        imageItemList.get(imageIndex).isSelected = false;
                        button.setText(--selectedImageNumber + "/" + (9 - Bimp.drr.size()) + " 完成");
                        button.setBackground(getResources().getDrawable(R.drawable.shape_border_button_blue_style));
                        if(selectedImageNumber == 0){
                            button.setText("完成");
                            button.setBackground(getResources().getDrawable(R.drawable.button_no_click));
                        }
                        map.remove(uri);
                    } else {
                        Toast.makeText(this, "最多选择9张图片", 0).show();
                    }
                }
                break;
            case R.id.sure_button_activity_photoview:
                // Copies the map values in insertion order, which is the order the paths are
                // appended below.
                List<String> stringList = new ArrayList<String>();
                Collection<String> c = map.values();
                Iterator<String> iterator = c.iterator();
                while (iterator.hasNext()) {
                    stringList.add(iterator.next());
                }
                // Paths are appended only while Bimp.drr holds fewer than nine; e.g. with 7
                // already there and 3 ticked, only the first 2 are added and the third is dropped.
                for (int i = 0; i < stringList.size(); i++) {
                    if (Bimp.drr.size() < 9) {
                        Bimp.drr.add(stringList.get(i));
                    }
                }
                // Both broadcasts are sent before finish, whether or not any path was appended.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.SELECT_PICS_OVER"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS"));
                finish();
                break;
        }
    }
}
