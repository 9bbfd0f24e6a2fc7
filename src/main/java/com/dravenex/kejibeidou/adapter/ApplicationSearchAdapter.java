package com.dravenex.kejibeidou.adapter;

import android.content.Context;

import com.dravenex.kejibeidou.entity.SearchAllItemEntity;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

/**
 * <p>
 *     Search results grouped by type: text rows and rows with head images.
 * </p>
 */
public class ApplicationSearchAdapter extends MultiItemTypeAdapter<SearchAllItemEntity> {
    public ApplicationSearchAdapter(Context context, List<SearchAllItemEntity> datas, StringBuilder keyStr){
        super(context, datas);
        addItemViewDelegate(new ApplicationBasicDelegate(context, datas, keyStr));
        addItemViewDelegate(new ApplicationImageTextDelegate(context, datas, keyStr));
    }
}
