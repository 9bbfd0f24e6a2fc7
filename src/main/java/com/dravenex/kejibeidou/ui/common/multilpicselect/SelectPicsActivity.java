/*
 * Lists the device's image folders, each with its name, image count and newest image as cover, and
 * opens ImageGridActivity with a copy of a folder's images when one is tapped. The folder list
 * comes from the AlbumHelper singleton and is reread from MediaStore in setMoreAction, which
 * relies on the adapter and helper already created in initData. A receiver closes this screen when
 * the CANCEL_MULTI_SELECT_PICS broadcast arrives, which PreviewPhotoViewActivity sends when the
 * selection is finished.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多图选择：相册文件夹列表。点击一个文件夹进入{@link ImageGridActivity}选图，
 * 选图完成或取消时（广播CANCEL_MULTI_SELECT_PICS）本页一起关闭。
 */
public class SelectPicsActivity extends BaseWithTitleActivity {

    private ListView listView;
    private CommonAdapter<ImageBucket> adapter;
    /**
     * The adapter is given this same list object, so setMoreAction refills it in place and then
     * notifies the adapter.
     */
    private List<ImageBucket> bucketList = new ArrayList<>();
    private AlbumHelper helper;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    protected void initPreViewAction() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS");
        // This registration is paired with unregisterReceiver in onDestroy, and it happens before
        // the views are built.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_pics);
        listView = (ListView) findViewById(R.id.lv_select_pics);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "相册", "取消");
        helper = AlbumHelper.getHelper();
        // Only the first init of the singleton keeps a context, so this call has an effect only if
        // nothing initialised AlbumHelper earlier.
        helper.init(getApplicationContext());

        adapter = new CommonAdapter<ImageBucket>(mActivity, R.layout.item_select_pics_bucket, bucketList) {
            @Override
            protected void convert(ViewHolder viewHolder, ImageBucket item, int position) {
                viewHolder.setText(R.id.tv_select_pics_bucket_name, item.bucketName);
                viewHolder.setText(R.id.tv_select_pics_bucket_count, "(" + item.count + ")");
                ImageView cover = viewHolder.getView(R.id.iv_select_pics_bucket_cover);
                if (item.imageList != null && !item.imageList.isEmpty()) {
                    ImageItem first = item.imageList.get(0);
                    // The cover is the bucket's first item, which is its newest image because
                    // AlbumHelper sorts by modification date descending; its thumbnail is used
                    // when one exists.
                    String path = TextUtils.isEmpty(first.thumbnailPath) ? first.imagePath : first.thumbnailPath;
                    ImageLoader.getInstance().display(mActivity, new File(path), cover);
                } else {
                    cover.setImageDrawable(null);
                }
            }
        };
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("相册里没有图片");
        noDataView.setButtonVisibility(View.GONE);
        ((android.view.ViewGroup) listView.getParent()).addView(noDataView);
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageBucket bucket = bucketList.get(position);
                Intent intent = new Intent(mActivity, ImageGridActivity.class);
                // A copy of the bucket's list is serialized into the extra, and is_clear is always
                // true when the grid is opened from this screen.
                intent.putExtra(ImageGridActivity.EXTRA_IMAGE_LIST, (Serializable) new ArrayList<>(bucket.imageList));
                intent.putExtra("is_clear", true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        bucketList.clear();
        // Passing refresh true rereads MediaStore on each call, so images added since the last
        // read appear.
        bucketList.addAll(helper.getImagesBucketList(true));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The right-hand title area closes this screen; other clicks go only to the base
        // implementation.
        if (v.getId() == R.id.rightlayout) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
