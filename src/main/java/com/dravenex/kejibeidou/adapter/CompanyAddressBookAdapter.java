/*
 * Binds company address book members into list rows and groups them under the first character of
 * each member's sort string. convert reads a row's section through getSectionForPosition, then
 * asks getPositionForSection for the first row with that character. The catalog header shows only
 * when those two positions match. Status, creator state, manage state and the isCreator flag set
 * by setIsCreator together decide which label, if any, appears beside the member.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 企业通讯录列表的适配器
 *
 */
public class CompanyAddressBookAdapter extends CommonAdapter<BookGroupUserEntity> implements SectionIndexer {

	/**
	 * 数据源
	 */
	List<BookGroupUserEntity> datas;
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 当前登录用户，在该通信录中是不是创建者
	 */
	private boolean isCreator;


	/**
	 * The same list goes to CommonAdapter and into datas, so the section lookups read exactly the
	 * rows the adapter shows.
	 */
	public CompanyAddressBookAdapter(Context context, int layoutId, List<BookGroupUserEntity> datas) {
		super(context, layoutId, datas);
		this.context = context;
		this.datas = datas;
	}

	/**
	 * 描述：设置当前用户是否是创建者
	 * @param isCreator
	 **/
	public void setIsCreator(boolean isCreator){
		// Read only in convert, so rows already bound keep their old labels until they are bound
		// again.
		this.isCreator = isCreator;
	}
	
	@Override
	protected void convert(ViewHolder viewHolder, BookGroupUserEntity item, final int position) {
		// A non-empty remark takes the place of the member's real name.
		viewHolder.setText(R.id.tv_item_book_group_user_name, StringUtils.isEmpty(item.getRemark()) ? item.getName() : item.getRemark());
		TextView groupInactive = (TextView) viewHolder.getView(R.id.tv_item_book_group_inactive);
		ImageView groupImg = (ImageView) viewHolder.getView(R.id.iv_book_group_user_img);
		TextView bookCatalog = (TextView) viewHolder.getView(R.id.tv_item_book_group_user_catalog);
		TextView userManage = (TextView) viewHolder.getView(R.id.tv_item_group_user_manage);

		// Example: with sort strings A, A, B, row 1 has section 'A', whose first row is 0, so its
		// header is hidden; row 2 is the first 'B' and shows it.
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			bookCatalog.setVisibility(View.VISIBLE);
			bookCatalog.setText(item.getSort());
		} else {
			bookCatalog.setVisibility(View.GONE);
		}

		// An empty picture URL loads the bundled default head drawable instead.
		if (!StringUtils.isEmpty(item.getGraphicUrl())) {
			ImageLoader.getInstance().display(context, item.getGraphicUrl(), groupImg);
		} else {
			ImageLoader.getInstance().display(context, R.drawable.img_default_header, groupImg);
		}
		//进行用户的状态判断，状态不为 2 即为无效用户
		if (2 != item.getStatus()){
			//无效用户就显示“禁用”标签
			groupInactive.setVisibility(View.VISIBLE);
			userManage.setVisibility(View.GONE);
		}else{
			// An active creator always gets the top admin label, whatever isCreator says; managers
			// get the admin label only when the viewing user is the creator.
			if (1 == item.getCreatorState()){
				//当用户是群组的“创建者”时 -- 显示“总管理员”
				groupInactive.setVisibility(View.GONE);
				userManage.setVisibility(View.VISIBLE);
				userManage.setText("总管理员");
				userManage.setBackgroundResource(R.drawable.shape_border_button_yellow_style);
			} else if (1 == item.getManageState() && isCreator){
				//当用户是群组的“管理员”时 -- 显示“管理员”
				groupInactive.setVisibility(View.GONE);
				userManage.setVisibility(View.VISIBLE);
				userManage.setText(" 管理员 ");
				userManage.setBackgroundResource(R.drawable.shape_border_button_blue_style);
			}else{
				//显示 正常
				groupInactive.setVisibility(View.GONE);
				userManage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Returns the first char of the stored sort string as an int, without upper-casing it; an
		// empty sort string makes charAt throw StringIndexOutOfBoundsException.
		return datas.get(position).getSort().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top that compares each row's upper-cased first char with section;
		// -1 means no row matched, which keeps the header hidden in convert.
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
