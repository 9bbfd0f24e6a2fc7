/*
 * Collects a name for a new group. initPreViewAction reads a group user id, a group name, a
 * picture reference, a picture-type flag and a group type from the launching intent's extras.
 * initData shows the group name and picture. When onClick receives the title bar's right view, it
 * forwards those values and the trimmed typed name to MultiSelectEnterpriseMemberActivity. A text
 * watcher shows the clear icon only while the field has text. Tapping the icon empties the field
 * and gives it focus again.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.im.MultiSelectEnterpriseMemberActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;

public class WriteGroupNameActivity extends BaseWithTitleActivity {

    private static String TAG = WriteGroupNameActivity.class.getSimpleName();
    @BindView(R.id.iv_write_group_name_img)
    ImageView mIvWriteGroupNameImg;
    @BindView(R.id.et_write_group_name)
    EditText mEtWriteGroupName;
    @BindView(R.id.ctv_write_group_name_clear)
    ImageView mCtvWriteGroupNameClear;
    @BindView(R.id.group_name)
    TextView groupName;
    /**
     * Picture-type flag from the extras. When true, imgId holds the picture parameter as a String;
     * when false, imgId holds it parsed to an Integer. The flag is passed on unchanged.
     */
    private boolean type;
    /**
     * Either a String or an Integer, depending on type. It is declared as Object so one field and
     * one display call can handle both forms.
     */
    private Object imgId;
    private String groupUsersId;
    private String groupNameStr;
    private int groupType = 0;

    @Override
    protected void initPreViewAction() {
        Bundle b = this.getIntent().getExtras();
        // With no extras, every field keeps its default: type false, imgId null and groupType 0.
        if (b != null) {
            groupUsersId = b.getString(CompanySelectActivit.GROUP_USER_ID);
            groupNameStr = b.getString(CompanySelectActivit.GROUP_NAME);
            type = b.getBoolean(SelectGroupPictureActivity.PARAM_TYPE, false);
            if (type) {
                imgId = b.getString(SelectGroupPictureActivity.PARAM);
            } else {
                // When type is false, the PARAM extra must hold a decimal integer string. For
                // example, "12" becomes Integer 12. Any other value, including a missing one
                // (which concatenates to "null"), makes parseInt throw NumberFormatException.
                imgId = Integer.parseInt(b.getString(SelectGroupPictureActivity.PARAM) + "");
            }
            groupType = b.getInt("group_type", 0);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_write_group_name);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_write_group_name), getString(R.string.str_next));

        groupName.setText(groupNameStr);
        // Passes imgId as stored, so the loader receives a String or an Integer depending on type.
        ImageLoaderUtils.getInstance().display(mActivity,imgId,mIvWriteGroupNameImg);
    }

    @Override
    protected void setListener() {

        mEtWriteGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only when the changed Editable is the field's own text buffer, so this
                // watcher ignores any other source.
                if (s == mEtWriteGroupName.getText()) {
                    int length = s.length();
                    if (length == 0) {
                        mCtvWriteGroupNameClear.setVisibility(View.INVISIBLE);
                    } else
                        mCtvWriteGroupNameClear.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * The annotation wires only the clear icon. The rightlayout case runs only when this method is
     * called with that view, after the base class has handled the click.
     */
    @OnClick(R.id.ctv_write_group_name_clear)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:

                Bundle bundle = new Bundle();
                bundle.putString("groupid", groupUsersId);
                // The name is trimmed, and an empty result is still sent.
                bundle.putString("groupname", mEtWriteGroupName.getText().toString().trim());
                bundle.putBoolean("type", type);
                // Turns imgId back into a String, so an Integer 12 is sent as "12" and type tells
                // the receiver how to read it.
                bundle.putString("img", imgId + "");
                bundle.putInt("select_intent", 2);
                bundle.putInt("group_type", groupType);
                startActivity(MultiSelectEnterpriseMemberActivity.class, bundle);

                break;
            case R.id.ctv_write_group_name_clear:
                mEtWriteGroupName.setText("");
                mEtWriteGroupName.requestFocus();
                break;
        }
    }
}
