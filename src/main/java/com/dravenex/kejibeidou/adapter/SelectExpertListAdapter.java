/*
 * Binds each expert row in a selectable list: head image, name, introduction, and a checkbox whose
 * state is stored on the ExpertEntity itself. Each check change updates the entity and then calls
 * the count listener, so the owner can react to the new selection.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.inter.SelectedCountListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 功能介绍：选择专家列表适配器
 */
public class SelectExpertListAdapter extends CommonAdapter<ExpertEntity> {
    private Context context;
    private List<ExpertEntity> experts;
    private SelectedCountListener  listener;

    /**
     * 选择状态改变监听
     * @param listener
     */
    public void setSelectedCountChangedListener(SelectedCountListener listener){
        this.listener = listener;
    }

    public SelectExpertListAdapter(Context context, int layoutId, List<ExpertEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;
        this.experts = datas;
    }


    @Override
    protected void convert(ViewHolder viewHolder, final ExpertEntity item, final int position) {
        final ImageView imgHeader = viewHolder.getView(R.id.img_select_expert_header);
        CheckBox cbSelect = viewHolder.getView(R.id.cb_add_delete);

        TextView tvName = viewHolder.getView(R.id.tv_select_expert_name);
        TextView tvIntroduce = viewHolder.getView(R.id.tv_select_expert_introduce);

        // An empty head value passes the default header drawable id instead of a URL.
        ImageLoaderUtils.getInstance().loadHeadUserImage(context,
                TextUtils.isEmpty(item.getHead())?R.drawable.img_default_header:item.getHead(),imgHeader);

        // The listener is replaced before setChecked. In a recycled row, the change fired by
        // setChecked then writes to this row's item rather than to the item the view showed
        // before. Binding can therefore trigger onCountChanged, so the listener must be set before
        // any row is bound.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setChecked(isChecked);
                listener.onCountChanged();
            }
        });
        cbSelect.setChecked(item.isChecked());
        tvName.setText(item.getName());
        tvIntroduce.setText(item.getIntroduction());
    }
}
