/*
 * Lists group members, each with a check box and grouped under letter headings. The selection is
 * kept in checkDatas, a Boolean list with one flag per entry of datas at the same index. Each
 * toggle stores its flag and passes the whole list to the registered MemberCountChangedListener.
 * refreshData must follow any change in the size of datas, because binding reads checkDatas at the
 * row position.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.utils.PinyinUtils;
import com.cynora.thinkchatsdk.entity.TCUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class KickGroupMemberAdapter extends CommonAdapter<TCUser>
{

	private Context context;
	private List<TCUser> datas;
	private List<Boolean> checkDatas;
	private MemberCountChangedListener listener;

	public KickGroupMemberAdapter(Context context, int layoutId, List<TCUser> datas)
	{
		super(context, layoutId, datas);
		this.context = context;
		this.datas = datas;
		checkDatas = new ArrayList<>();
		setCheckData();
	}

	public void setOnMemberCountChangedListener(MemberCountChangedListener listener)
	{
		this.listener = listener;
	}

	/**
	 * This resets every selection to unchecked, not just the rows that were added.
	 */
	public void refreshData()
	{
		setCheckData();
		notifyDataSetChanged();
	}

	/**
	 * Rebuilds the flags from scratch so they match the current members, one per position.
	 */
	private void setCheckData()
	{
		checkDatas.clear();
		if (datas != null)
		{
			for (int i = 0; i < datas.size(); i++)
			{
				checkDatas.add(false);
			}
		}
	}

	@Override
	protected void convert(ViewHolder viewHolder, TCUser item, final int position)
	{
		TextView tvCatalog = (TextView) viewHolder.getView(R.id.tv_sort_key);
		CheckBox cbSelect = (CheckBox) viewHolder.getView(R.id.cb_add_delete);
		ImageView imgHeader = (ImageView) viewHolder.getView(R.id.img_add_delete_header);
		TextView tvName = (TextView) viewHolder.getView(R.id.tv_add_delete_name);
		if (!TextUtils.isEmpty(item.getHead()))
		{
			ImageLoader.getInstance().display(context, item.getHead(), imgHeader);
		}
		else
		{
			ImageLoader.getInstance().display(context, R.drawable.img_default_header, imgHeader);
		}
		tvName.setText(item.getName());

		// A heading shows only on the first row whose sort key starts with that letter. For
		// example, with keys A, A, B, row 1 finds section 'A' first at row 0 and hides its
		// heading, so headings show at rows 0 and 2.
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

		// The listener is replaced before the stored state is applied. That way, on a recycled
		// view, the setChecked below fires this row's listener and not the one from the row it
		// showed before. The listener field is used without a null check, so it must be set before
		// any box can change.
		cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked)
				{
					checkDatas.set(position, true);
				}
				else
				{
					checkDatas.set(position, false);
				}

				listener.onCountChanged(checkDatas);
			}
		});

		if (checkDatas.get(position))
		{
			cbSelect.setChecked(true);
		}
		else if (!checkDatas.get(position))
		{
			cbSelect.setChecked(false);
		}
		else
		{
			cbSelect.setChecked(false);
		}
	}

	public int getSectionForPosition(int position)
	{
		return PinyinUtils.getSort(datas.get(position).getName()).charAt(0);
	}

	/**
	 * This scans every row on each call and uppercases the key, which the section value is not. It
	 * returns -1 when nothing matches, and that hides the heading. The grouping only reads right
	 * when datas is ordered by sort key.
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
