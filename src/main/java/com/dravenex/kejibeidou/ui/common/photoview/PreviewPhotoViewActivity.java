/*
 * Shows the images selected in a folder, one per page, with a check mark to unselect or reselect
 * the current image, a counter and a finish button. onCreate reads the extras in init and builds
 * one PhotoViewFragment per preview item, where a tap hides or shows both bars. It then clamps the
 * start index and draws the indicator and the button. previewList holds the same ImageItem objects
 * as imageItemList, so toggling isSelected here changes the list returned to the caller. Leaving
 * by the back arrow or the back key returns result 34; the finish button instead appends the
 * selection to Bimp.drr and broadcasts two actions.
 */
package com.dravenex.kejibeidou.ui.common.photoview;

import android.content.Intent;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览已选中的图片（ImageGridActivity的"预览"）。
 * 只显示选中的图片，可以逐张取消或重新选中；返回时以结果码34把整组图片、选中数量和选中的map
 * 交回ImageGridActivity，点完成则把选中的图片加入Bimp.drr并结束选择。
 */
public class PreviewPhotoViewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 与ImageGridActivity约定的结果码
     */
    private static final int RESULT_CODE_BACK = 34;

    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    private TextView imageNumber;
    private ImageView selectImageView;
    private Button button;
    private PhotoViewViewPager viewPager;
    private PhotoViewAdapter adapter;

    /**
     * 文件夹中的全部图片，原样交回调用者
     */
    private ArrayList<ImageItem> imageItemList;
    /**
     * 预览的图片（打开时选中的那些）
     */
    private List<ImageItem> previewList = new ArrayList<>();
    /**
     * This is a position in previewList, not in imageItemList, and is also the page currently
     * shown.
     */
    private int imageIndex;
    /**
     * onClick keeps this count in step with map; together with Bimp.drr.size() it may not exceed
     * 9.
     */
    private int selectedImageNumber;
    /**
     * Tracks whether the top and bottom bars are showing; toggle flips it.
     */
    private boolean isVisible = true;
    /**
     * 选中的图片路径（key和value都是路径），保持选中顺序
     */
    private Map<String, String> map = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        init();
        initView();

        List<PhotoViewFragment> fragmentList = new ArrayList<>();
        for (ImageItem item : previewList) {
            PhotoViewFragment fragment = new PhotoViewFragment();
            Bundle bundle = new Bundle();
            // Each page gets its image path under the "uri" argument.
            bundle.putString("uri", item.imagePath);
            fragment.setArguments(bundle);
            fragment.setCallBack(new PhotoViewFragment.CallBack() {
                @Override
                public void onTapClick() {
                    toggle();
                }
            });
            fragmentList.add(fragment);
        }
        adapter = new PhotoViewAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // setOnPageChangeListener replaces any earlier listener; only onPageSelected is used, to
        // follow the page being shown.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                imageIndex = position;
                updateIndicator();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clamping happens after init, so an index beyond the preview list opens page 0. For
        // example, imageIndex 5 with 3 previewed images gives 0.
        if (imageIndex < 0 || imageIndex >= previewList.size()) {
            imageIndex = 0;
        }
        viewPager.setCurrentItem(imageIndex);
        updateIndicator();
        updateButton();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        Intent intent = getIntent();
        imageItemList = (ArrayList<ImageItem>) intent.getSerializableExtra("imageItemList");
        if (imageItemList == null) {
            imageItemList = new ArrayList<>();
        }
        imageIndex = intent.getIntExtra("imageIndex", 0);
        selectedImageNumber = intent.getIntExtra("selectedImageNumber", 0);
        // The selection arrives wrapped as a one-element list of maps; any other shape leaves map
        // empty.
        ArrayList<Map<String, String>> listMap = (ArrayList<Map<String, String>>) intent.getSerializableExtra("map");
        if (listMap != null && listMap.size() == 1 && listMap.get(0) != null) {
            map = new LinkedHashMap<>(listMap.get(0));
        }
        // 按选中的顺序找出要预览的图片
        for (String path : map.values()) {
            for (ImageItem item : imageItemList) {
                if (path != null && path.equals(item.imagePath)) {
                    previewList.add(item);
                    break;
                }
            }
        }
        // Without a usable map, the items flagged isSelected are previewed instead, in folder
        // order.
        if (previewList.isEmpty()) {
            for (ImageItem item : imageItemList) {
                if (item.isSelected) {
                    previewList.add(item);
                }
            }
        }
    }

    private void initView() {
        topBar = (RelativeLayout) findViewById(R.id.top_hand_activity_photoview);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_hand_activity_photoview);
        imageNumber = (TextView) findViewById(R.id.image_number_activity_photoview);
        findViewById(R.id.imageview_go_back_activity_photoview).setOnClickListener(this);
        selectImageView = (ImageView) findViewById(R.id.imageview_select_activity_photoview);
        selectImageView.setOnClickListener(this);
        button = (Button) findViewById(R.id.sure_button_activity_photoview);
        button.setOnClickListener(this);
        viewPager = (PhotoViewViewPager) findViewById(R.id.viewpager_activity_photoview);
    }

    private void updateIndicator() {
        // With nothing to preview, the counter is formatted with 0 and 0 and the check mark is
        // left unchanged.
        if (previewList.isEmpty()) {
            imageNumber.setText(getString(R.string.viewpager_indicator, 0, 0));
            return;
        }
        imageNumber.setText(getString(R.string.viewpager_indicator, imageIndex + 1, previewList.size()));
        selectImageView.setImageResource(previewList.get(imageIndex).isSelected ? R.drawable.checkpic : R.drawable.checkunpic);
    }

    private void updateButton() {
        if (selectedImageNumber > 0) {
            // The button shows the selected count over the room left in Bimp.drr. With 2 selected
            // and 4 already in Bimp.drr, it reads "2/5 完成".
            button.setText(selectedImageNumber + "/" + (9 - Bimp.drr.size()) + " 完成");
            button.setBackgroundResource(R.drawable.shape_border_button_blue_style);
            button.setEnabled(true);
        } else {
            button.setText("完成");
            button.setBackgroundResource(R.drawable.button_no_click);
            // While nothing is selected the button cannot be clicked, so the finish branch of
            // onClick is reached only with a selection.
            button.setEnabled(false);
        }
    }

    private void toggle() {
        isVisible = !isVisible;
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        topBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
    }

    /**
     * 把选择结果交回ImageGridActivity
     */
    private void backWithResult() {
        Intent intent = new Intent();
        // These keys differ from the ones read in init ("image" and "listMap" instead of
        // "imageItemList" and "map"), so the caller must read these names.
        intent.putExtra("image", imageItemList);
        intent.putExtra("selectedImageNumber", selectedImageNumber);
        ArrayList<Map<String, String>> listMap = new ArrayList<>();
        // The map goes back wrapped in a one-element list, the same shape that init expects.
        listMap.add(map);
        intent.putExtra("listMap", listMap);
        setResult(RESULT_CODE_BACK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backWithResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_go_back_activity_photoview:
                backWithResult();
                break;
            case R.id.imageview_select_activity_photoview:
                if (previewList.isEmpty()) {
                    break;
                }
                // A deselected image stays in previewList and keeps its page, so it can be
                // selected again here.
                ImageItem item = previewList.get(imageIndex);
                String path = item.imagePath;
                if (item.isSelected) {
                    item.isSelected = false;
                    map.remove(path);
                    selectedImageNumber--;
                } else if (Bimp.drr.size() + selectedImageNumber < 9) {
                    item.isSelected = true;
                    map.put(path, path);
                    selectedImageNumber++;
                } else {
                    Toast.makeText(this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                }
                updateIndicator();
                updateButton();
                break;
            case R.id.sure_button_activity_photoview:
                // Selection order is kept while adding. A copy of the values is iterated, and
                // paths that would push Bimp.drr past 9 are dropped.
                for (String selected : new ArrayList<>(map.values())) {
                    if (Bimp.drr.size() < 9) {
                        Bimp.drr.add(selected);
                    }
                }
                // SELECT_PICS_OVER announces completion; CANCEL_MULTI_SELECT_PICS is the action
                // SelectPicsActivity listens for to close itself.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.SELECT_PICS_OVER"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS"));
                // No result is set on this path, so the calling activity receives RESULT_CANCELED.
                finish();
                break;
        }
    }
}
