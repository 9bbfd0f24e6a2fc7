/*
 * Shows the pictures of one folder in a grid and lets the user pick some of them. The folder's
 * ImageItem list and a clear flag arrive as intent extras. ImageGridAdapter keeps the picked paths
 * in its map and the count in selectTotal, and reports changes through TextCallback and the
 * handler. Tapping a picture or the preview opens a viewer with request code 33, and its result
 * (code 34) replaces the list, the picked map and the count. Done appends the picked paths to
 * Bimp.drr while it holds fewer than nine entries, broadcasts the over and cancel actions, and
 * closes; a SELECT_PICS_OVER broadcast from any screen also closes it.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.common.photoview.PhotoViewActivity;
import com.dravenex.kejibeidou.ui.common.photoview.PreviewPhotoViewActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 这个是显示一个文件夹里面的所有图片时的界面
 *
 */
public class ImageGridActivity extends BaseWithTitleActivity {

    public static final String EXTRA_IMAGE_LIST = "imagelist";


    ImageGridAdapter adapter;// 自定义的适配器
    AlbumHelper helper;
    Button btnOver;//自定义的空间，显示选中的的总数和完成按钮
    GridView gridView;
    private TextView preview;
    ArrayList<ImageItem> dataList;//这个是文件夹里面的图片的集合
    private boolean isClear = false;

    /**
     * Registered in initPreViewAction and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private Receiver receiver = new Receiver();


    /**
     * 处理选中的图片，
     */
    Handler mHandler = new Handler() {
        // Message 0 shows the nine-picture limit toast; other messages are ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(ImageGridActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 初始化数据
     * 注册广播
     */
    protected void initPreViewAction() {

        Intent intent = getIntent();
        dataList = (ArrayList<ImageItem>) intent.getSerializableExtra(EXTRA_IMAGE_LIST);
        isClear = intent.getBooleanExtra("is_clear", false);

//      选择完成时的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.SELECT_PICS_OVER");
        // The receiver closes this screen when picking finishes on another screen.
        registerReceiver(receiver, filter);
    }


    /**
     * 初始化view的显示view
     */
    protected void initViews() {
        setContentView(R.layout.activity_image_grid);
        btnOver = (Button) findViewById(R.id.bt);
        gridView = (GridView) findViewById(R.id.gridview);
//      设置listview的点击时的背景颜色为透明，主要是设置gridView的点击时的背景
        gridView.setSelector(new ColorDrawable(0));
        preview = (TextView) findViewById(R.id.textView_preview_activity_imageGrid);
    }

    /**
     * 完成view的初始化数据
     */
    protected void initData() {

        setRightText(R.drawable.back, "所有图片", "取消");
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        adapter = new ImageGridAdapter(ImageGridActivity.this, dataList, isClear,mHandler);
        gridView.setAdapter(adapter);
        List<String> allPicUriList = new ArrayList<>();
        Collection<String> c = adapter.allPicMap.values();
        Iterator<String> it = c.iterator();
        for (; it.hasNext(); ) {
            allPicUriList.add(it.next());
        }
        adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            @SuppressLint("NewApi")
            public void onListen(int count) {
                // Slots still free: with three paths already in drr and two picked, the button
                // reads "2/6 完成".
                int picSize = 9 - Bimp.drr.size();
                // With nothing picked, both preview and done are disabled and shown in gray.
                if (count == 0) {
                    preview.setTextColor(getResources().getColor(R.color.color_font_gray_a8));
                    preview.setClickable(false);
                    btnOver.setText("完成");
                    btnOver.setClickable(false);
                    btnOver.setBackground(getResources().getDrawable(R.drawable.button_no_click));
                } else {
                    preview.setTextColor(getResources().getColor(R.color.color_font_blue_a10));
                    preview.setClickable(true);
                    btnOver.setText(count + "/" + picSize  + " 完成");
                    btnOver.setClickable(true);
                    btnOver.setBackground(getResources().getDrawable(R.drawable.shape_border_button_blue_style));
                }

            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textView_preview_activity_imageGrid:
                toPreviewActivity();
                break;
            case R.id.rightlayout:
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS"));
                finish();
                break;
            default:
                break;
        }
    }

    protected void setListener() {
        //点击完成按钮时，保存选中的图片并结束本Activity,
        btnOver.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled at once so a second tap cannot add the same paths again.
                btnOver.setClickable(false);
                btnOver.setTextColor(getResources().getColor(R.color.color_dark_gray_a7));
                ArrayList<String> list = new ArrayList<String>();
                Collection<String> c = adapter.map.values();
                Iterator<String> it = c.iterator();
                Log.e("", "");
                for (; it.hasNext(); ) {
                    list.add(it.next());
                }
                for (int i = 0; i < list.size(); i++) {
                    //判断总数，更新共享bimp图片数据源
                    if (Bimp.drr.size() < 9) {
                        Bimp.drr.add(list.get(i));// 每次添加都要将 新加的图片+原来的图片
                    }
                }
                // Other screens listening for these actions react as well; this screen's own
                // receiver also gets the over action.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.SELECT_PICS_OVER"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS"));
                finish();
            }
        });
        // Starts disabled; the adapter callback enables it when the count becomes non-zero.
        btnOver.setClickable(false);
        //点击文件夹中的图片事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                imageBrower(position, dataList, adapter.selectTotal);
            }

        });


        preview.setOnClickListener(this);
        // Preview stays disabled until something is picked.
        preview.setClickable(false);

    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * 打开图片浏览界面
     *
     * @param position
     * @param dataList
     * @param selectedImageNumber
     */
    private void imageBrower(int position, ArrayList<ImageItem> dataList, int selectedImageNumber) {

        Intent intent = new Intent(getApplicationContext(), PhotoViewActivity.class);
        intent.putExtra("imageIndex", position);
        intent.putExtra("imageItemList", dataList);
        intent.putExtra("selectedImageNumber", selectedImageNumber);
        // 传递map
        ArrayList<Map<String, String>> map = new ArrayList<>();
        map.add(adapter.map);
        intent.putExtra("map", map);
        startActivityForResult(intent, 33);
    }

    /**
     * 接收，来自查看图片时的数据处理
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Assumes data is non-null for this request and result code pair.
        if (requestCode == 33 && resultCode == 34) {
            ArrayList<ImageItem> temp = (ArrayList<ImageItem>) data.getSerializableExtra("image");
            dataList.clear();
            dataList.addAll(temp);
            ArrayList<Map<String, String>> listMap = (ArrayList<Map<String, String>>) data.getSerializableExtra("listMap");
            // The picked map is replaced only when exactly one map comes back.
            if (listMap.size() == 1) {
                adapter.map.clear();
                adapter.map.putAll(listMap.get(0));
            }
            adapter.notifyDataSetChanged();
            adapter.selectTotal = data.getIntExtra("selectedImageNumber", 0);
            // Restores the same enabled or disabled state that the adapter callback would set for
            // this count.
            if (adapter.selectTotal == 0) {
                preview.setTextColor(getResources().getColor(R.color.color_dark_gray_a7));
                preview.setClickable(false);
                btnOver.setText("完成");
                btnOver.setClickable(false);
                btnOver.setBackground(getResources().getDrawable(R.drawable.button_no_click));
            } else {
                btnOver.setText(adapter.selectTotal + "/" + (9 - Bimp.drr.size()) + "完成");
                preview.setTextColor(getResources().getColor(R.color.blue_text));
                preview.setClickable(true);
                btnOver.setClickable(true);
                btnOver.setBackground(getResources().getDrawable(R.drawable.shape_border_button_blue_style));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * 进入预览浏览图片
     */
    private void toPreviewActivity() {
        Intent intent = new Intent(getApplicationContext(), PreviewPhotoViewActivity.class);
        intent.putExtra("imageIndex", 0);
        intent.putExtra("imageItemList", dataList);
        intent.putExtra("selectedImageNumber", adapter.selectTotal);
        // 传递map
        ArrayList<Map<String, String>> map = new ArrayList<>();
        map.add(adapter.map);
        intent.putExtra("map", map);
        startActivityForResult(intent, 33);
    }

    /**
     * Closes this screen when picking has finished elsewhere.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.dravenex.kejibeidou.action.SELECT_PICS_OVER".equals(action)) {
                finish();
            }
        }
    }
}
