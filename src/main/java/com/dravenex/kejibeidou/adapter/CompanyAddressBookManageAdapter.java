/*
 * Binds company address book members into an editable list, with each member's name, head picture
 * and a catalog header on the first row of each sort character. A row's edit button hands that
 * row's position to the ActivityRefreshListener given to the constructor. Section lookups take the
 * first char of each row's sort string and compare it with the upper-cased first char of rows from
 * the top.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.inter.ActivityRefreshListener;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 企业通讯录管理列表的适配器
 *
 */
public class CompanyAddressBookManageAdapter extends CommonAdapter<BookGroupUserEntity> implements SectionIndexer {

	/**
	 * 数据源
	 */
	List<BookGroupUserEntity> datas;
	/**
	 * 上下文
	 */
	private Context context;
	
	private ActivityRefreshListener listener;

	public CompanyAddressBookManageAdapter(Context context, int layoutId, List<BookGroupUserEntity> datas,
                                           ActivityRefreshListener listener) {
		super(context, layoutId, datas);
		this.context = context;
		this.datas = datas;
		// The listener must be non-null, since a click on any row's edit button calls it without a
		// check.
		this.listener = listener;
	}
	
	@Override
	protected void convert(ViewHolder viewHolder, BookGroupUserEntity item, final int position) {
		viewHolder.setText(R.id.tv_item_book_group_user_manage_manage_name, StringUtils.isEmpty(item.getRemark()) ? item.getName() :					item.getRemark());
		viewHolder.setOnClickListener(R.id.tv_item_book_group_user_manage_edit, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is the one captured when this row was last bound; it matches the row
				// because convert sets a new listener on every bind.
				listener.refresh(position);
			}
		});
		ImageView groupImg = (ImageView) viewHolder.getView(R.id.iv_book_group_user_manage_img);
		TextView bookCatalog = (TextView) viewHolder.getView(R.id.tv_item_book_group_user_manage_catalog);

		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			bookCatalog.setVisibility(View.VISIBLE);
			bookCatalog.setText(item.getSort());
		} else {
			bookCatalog.setVisibility(View.GONE);
		}
		// Image loading, including any empty URL, is left to ImageLoaderUtils with the application
		// context.
		ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getGraphicUrl(), groupImg);
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	public int getSectionForPosition(int position) {
		return datas.get(position).getSort().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = datas.get(i).getSort();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return new Object[0];
	}
}
