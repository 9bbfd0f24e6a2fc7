/*
 * Shows TCNotifyVo notifications through a multi-type adapter that has a single
 * EnterpriseNotifyDelegate, built from the same context and list.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;

import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import java.util.List;

public class SystemNotifyListAdapter extends MultiItemTypeAdapter<TCNotifyVo> {

    public SystemNotifyListAdapter(Context context , List<TCNotifyVo> datas) {
        super(context, datas);
        addItemViewDelegate(new EnterpriseNotifyDelegate(context, datas));
    }
}
