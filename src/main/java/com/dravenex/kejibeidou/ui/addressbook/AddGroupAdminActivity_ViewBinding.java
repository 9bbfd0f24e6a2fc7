/*
 * Binds AddGroupAdminActivity's list view, surname text view and side bar from the source, and
 * forwards list item clicks to the activity's onItemClick. unbind reverses this: it nulls the
 * three fields, removes the click listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;

public class AddGroupAdminActivity_ViewBinding<T extends AddGroupAdminActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept so that unbind can still clear the click listener after the target's field has been
	 * nulled.
	 */
	private View view2131624538;

	public AddGroupAdminActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		View view;
		// The description names both the field and the click method, so an error about a missing
		// view points at both uses.
		view = finder.findRequiredView(source, R.id.lv_member_list, "field 'lvMemberList' and method 'onItemClick'");
		target.lvMemberList = finder.castView(view, R.id.lv_member_list, "field 'lvMemberList'", ListView.class);
		view2131624538 = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onItemClick(p0, p1, p2, p3);
			}
		});
		target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_member_surname, "field 'tvSurname'",
				TextView.class);
		target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_member, "field 'sbvMember'",
				SideBarView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.lvMemberList = null;
		target.tvSurname = null;
		target.sbvMember = null;

		((AdapterView<?>) view2131624538).setOnItemClickListener(null);
		view2131624538 = null;

		this.target = null;
	}
}
