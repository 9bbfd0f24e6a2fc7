/*
 * Backs a grid of one folder's images. Each cell shows the thumbnail (or the full image) and a
 * check mark that is toggled by clicking the mark. Selection is kept in three places that the
 * click handler keeps in step: the ImageItem's isSelected flag, the ordered map of selected paths
 * and the selectTotal counter. A new selection is allowed only while Bimp.drr's size plus
 * selectTotal is below MAX; otherwise message 0 goes to the handler. Each accepted change is
 * reported to the optional TextCallback.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个文件夹里所有图片的网格适配器。点击右上角的勾选框选中/取消一张图片，
 * 连同Bimp.drr里已有的图片最多9张，超出时给handler发消息0。
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * 可选图片总数上限（含已选入Bimp.drr的）
     */
    private static final int MAX = 9;

    /**
     * 选中数量变化的回调
     */
    public interface TextCallback {
        /**
         * Receives the new selectTotal after each select or deselect, but not after a refused
         * selection.
         */
        void onListen(int count);
    }

    private Activity act;
    private List<ImageItem> dataList;
    private Handler mHandler;
    private TextCallback textcallback = null;

    /**
     * 选中的图片路径（key和value都是路径），保持选中顺序
     */
    public Map<String, String> map = new LinkedHashMap<>();
    /**
     * 文件夹中所有图片的路径
     */
    public Map<String, String> allPicMap = new LinkedHashMap<>();
    /**
     * 选中的数量
     */
    public int selectTotal = 0;

    /**
     * @param isClear true时清除图片上次的选中状态，重新开始选择
     */
    public ImageGridAdapter(Activity act, List<ImageItem> list, boolean isClear, Handler mHandler) {
        this.act = act;
        this.dataList = list;
        this.mHandler = mHandler;
        if (dataList != null) {
            for (ImageItem item : dataList) {
                // allPicMap gets every path, selected or not; duplicate paths collapse to one
                // entry, as they do in map.
                allPicMap.put(item.imagePath, item.imagePath);
                // With isClear, each item's flag is reset, dropping selection left from an earlier
                // use of the same items; otherwise items already flagged seed the map.
                if (isClear) {
                    item.isSelected = false;
                } else if (item.isSelected) {
                    map.put(item.imagePath, item.imagePath);
                }
            }
        }
        // The count comes from the map, so two selected items that share a path count once.
        selectTotal = map.size();
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class Holder {
        ImageView iv;
        ImageView selected;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A recycled cell keeps its Holder in the view tag, so only its contents are rebound
        // below.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_image_grid, null);
            holder = new Holder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_image_grid_item);
            holder.selected = (ImageView) convertView.findViewById(R.id.iv_image_grid_selected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ImageItem item = dataList.get(position);

        // Falls back to the full image when MediaStore gave no thumbnail.
        String showPath = TextUtils.isEmpty(item.thumbnailPath) ? item.imagePath : item.thumbnailPath;
        if (!TextUtils.isEmpty(showPath)) {
            ImageLoader.getInstance().display(act, new File(showPath), holder.iv);
        }
        holder.selected.setImageResource(item.isSelected ? R.drawable.checkpic : R.drawable.checkunpic);
        // The listener is replaced on every bind so it captures the item at this position, not one
        // from the cell's earlier use.
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = item.imagePath;
                if (item.isSelected) {
                    item.isSelected = false;
                    holder.selected.setImageResource(R.drawable.checkunpic);
                    selectTotal--;
                    map.remove(path);
                    if (textcallback != null) {
                        textcallback.onListen(selectTotal);
                    }
                } else if (Bimp.drr.size() + selectTotal < MAX) {
                    item.isSelected = true;
                    holder.selected.setImageResource(R.drawable.checkpic);
                    selectTotal++;
                    map.put(path, path);
                    if (textcallback != null) {
                        textcallback.onListen(selectTotal);
                    }
                } else if (mHandler != null) {
                    // Message 0 is the only signal for a refused selection; no callback is made in
                    // that case.
                    Message.obtain(mHandler, 0).sendToTarget();
                }
            }
        });
        return convertView;
    }
}
