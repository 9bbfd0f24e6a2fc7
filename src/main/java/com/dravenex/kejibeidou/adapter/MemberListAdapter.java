/*
 * Shows group members under letter headings and marks inactive members and the group creator.
 * creatorId starts as an empty string and is read on each bind. setCreatorId does not refresh the
 * list, so rows already shown keep their host label until they are rebound.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.cynora.thinkchatsdk.entity.TCUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class MemberListAdapter extends CommonAdapter<TCUser>
{

	private List<TCUser> datas;
	private Context context;
	private String creatorId = "";

	public MemberListAdapter(Context context, int layoutId, List<TCUser> datas)
	{
		super(context, layoutId, datas);
		this.context = context;
		this.datas = datas;
	}

	public void setCreatorId(String id)
	{
		this.creatorId = id;
	}

	@Override
	protected void convert(ViewHolder viewHolder, TCUser item, final int position)
	{
		TextView tvCatalog = (TextView) viewHolder.getView(R.id.tv_item_member_catalog);
		ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_item_member_header);
		TextView tvName = (TextView) viewHolder.getView(R.id.tv_item_member_name);
		TextView tvHost = (TextView) viewHolder.getView(R.id.tv_item_member_host);
		if (2 == item.getStatus())
		{ // 状态为2时隐藏未激活标记
			viewHolder.setVisible(R.id.tv_item_member_inactive, false);
		}
		else
		{
			viewHolder.setVisible(R.id.tv_item_member_inactive, true);
		}
		if (!TextUtils.isEmpty(item.getHead()))
		{
			ImageLoader.getInstance().display(context, item.getHead(), imgHeader);
		}
		else
		{
			ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
		}
		tvName.setText(item.getName());

		// The heading shows only at the first row for each sort-key letter, and the layout is the
		// same as in the kick-member list.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section))
		{
			tvCatalog.setVisibility(View.VISIBLE);
			tvCatalog.setText(PinyinUtils.getSort(item.getName()));
		}
		else
		{
			tvCatalog.setVisibility(View.GONE);
		}

		// The member id is the receiver of equals, so each member must have a non-null id. With
		// the default empty creator, only a member whose id is empty shows the label.
		if (item.getUserID().equals(creatorId))
		{
			tvHost.setVisibility(View.VISIBLE);
		}
		else
		{
			tvHost.setVisibility(View.GONE);
		}
	}

	public int getSectionForPosition(int position)
	{
		return PinyinUtils.getSort(datas.get(position).getName()).charAt(0);
	}

	/**
	 * This is a linear scan that compares uppercased first characters. It returns -1 when no row
	 * matches, and that keeps the heading hidden.
	 */
	public int getPositionForSection(int section)
	{
		for (int i = 0; i < getCount(); i++)
		{
			String sortStr = PinyinUtils.getSort(datas.get(i).getName());
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section)
			{
				return i;
			}
		}

		return -1;
	}

}
