/*
 * Final step of enterprise creation: it reads the group passed in under "group" and offers two
 * buttons. One opens EmccCompanyManage1Activity with only the group's id; the other passes the
 * whole group to CompanyCreate1Activity. Once loaded, it also finishes the explain and edit-name
 * screens through AppManager.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;

public class CreateEnterpriseAccomplishActivity extends BaseWithTitleActivity {
    private static String TAG = CreateEnterpriseAccomplishActivity.class.getSimpleName();

    @BindView(R.id.btn_create_await)
    Button btnCreateAwait;
    @BindView(R.id.btn_create_accomplish)
    Button btnCreateAccomplish;
    private AddressBookGroupDetailEntity group;

    @Override
    protected void initPreViewAction() {
        // The group is read before the views are built; without the "group" extra it stays null
        // and both buttons only show an error.
        if (getIntent() != null) {
            group = (AddressBookGroupDetailEntity) getIntent().getSerializableExtra("group");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_accomplish);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.str_address_book_create_company), 0);
    }

    @Override
    protected void setMoreAction() {
        // Finishes CreateEnterpriseExplainActivity and CreateEnterpriseExplainEditNameActivity
        // through AppManager once this screen is loaded.
        AppManager.getAppManager().finishActivity(CreateEnterpriseExplainActivity.class, CreateEnterpriseExplainEditNameActivity.class);
    }

    @OnClick({R.id.btn_create_await, R.id.btn_create_accomplish})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A null group blocks both buttons with the same error toast, so neither next screen is
        // opened without it.
        if (group != null) {
            switch (view.getId()) {
                case R.id.btn_create_await://待认证
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("group_id", group.getId());
                    startActivity(EmccCompanyManage1Activity.class, bundle3);
                    break;
                case R.id.btn_create_accomplish://批准认证
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("group", group);
                    startActivity(CompanyCreate1Activity.class, bundle2);
                    break;
            }
        } else {
            showShortToast(getString(R.string.str_error));
        }
    }
}
