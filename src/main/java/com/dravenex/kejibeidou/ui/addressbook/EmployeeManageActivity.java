/*
 * Shows the members of one address-book group and lets the user search them, jump to a letter from
 * the side bar, and add or edit members. The group entity comes from the launching intent.
 * getGroupUsers fetches the members, and filledData tags each one with an initial and copies the
 * set into sourceGroupUsers. The shown list is then sorted with the pinyin comparator before the
 * adapter redraws. groupUsers is what the adapter displays, while sourceGroupUsers keeps the full
 * fetched set that filterData searches. Adding goes through a form screen or the phone-book
 * picker, and each successful result ends in a fresh fetch.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.CompanyAddressBookManageAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.request.AddGroupUserEntity;
import com.dravenex.kejibeidou.inter.ActivityRefreshListener;
import com.dravenex.kejibeidou.utils.AddressBookGroupUsersUtils;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ActivityRefreshListener so the adapter, which gets this activity as its listener, can
 * call refresh with a row position.
 */
public class EmployeeManageActivity extends BaseWithTitleActivity implements ActivityRefreshListener
{

    private static String TAG = EmployeeManageActivity.class.getSimpleName();
    @BindView(R.id.tv_employee_manage_company_name)
    TextView employeeManageCompanyName;
    @BindView(R.id.btn_click_handle)
    Button employeeManageEmployeeSave;
    @BindView(R.id.lv_employee_manage_employee_list)
    ListView employeeManageEmployeeList;
    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch;
    @BindView(R.id.cetv_employee_manage_company_search)
    ClearEditTextView cetvCompanyManageCompanySearch;
    @BindView(R.id.lv_employee_manage_company_dialog)
    TextView lvCompanyManageCompanyDialog;
    @BindView(R.id.lv_employee_manage_company_sidrbar)
    SideBarView lvCompanyManageCompanySidrbar;

    private CharacterParserUtils characterParserUtils;
    private CompanyAddressBookManageAdapter addressBookAdapter;
    private AddressBookGroupUsersUtils pinyinComparator;
    /**
     * The adapter holds this same list instance, so it is always cleared and refilled in place
     * rather than reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<BookGroupUserEntity> groupUsers = new ArrayList<>();
    /**
     * Snapshot of the whole fetched set with sort letters set; searches read only this list and
     * never change it, so clearing the search box restores every member.
     */
    private List<BookGroupUserEntity> sourceGroupUsers = new ArrayList<>();
    private Dialog progressDialog;

    // 企业信息实体类
    private AddressBookGroupDetailEntity mBookEntity;

    @Override
    protected void initViews()
    {
        setContentView(R.layout.activity_employee_manage);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData()
    {
        // The caller must pass the group under the key bookEntity; its name fills the header and
        // its id is used by the fetch, add and add-by-phone requests.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            mBookEntity = (AddressBookGroupDetailEntity) bundle.getSerializable("bookEntity");
        }
        //设置右边的图标
        setRightText(R.drawable.back, getString(R.string.str_emcc_company_manage_manage_staff), "");
        setBookSearchDrawable();
        progressDialog = getProgressDialog(getString(R.string.str_address_book_title), getString(R.string.str_load));
        employeeManageEmployeeSave.setText(getString(R.string.str_emcc_company_manage_add));
        employeeManageCompanyName.setText(mBookEntity.getName());
        lvCompanyManageCompanySidrbar.setTextView(lvCompanyManageCompanyDialog);
        // 实例化中文转拼音工具类
        characterParserUtils = CharacterParserUtils.getInstance();
        pinyinComparator = new AddressBookGroupUsersUtils();
        // This activity is passed as the ActivityRefreshListener, so a row action from the adapter
        // arrives in refresh(position), which indexes groupUsers.
        addressBookAdapter = new CompanyAddressBookManageAdapter(mActivity, R.layout.item_activity_employee_manage_list, groupUsers, this);
        employeeManageEmployeeList.setAdapter(addressBookAdapter);
    }

    /**
     * description：设置搜索的图标
     */
    private void setBookSearchDrawable()
    {
        //修改搜索图标的大小
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // setCompoundDrawables uses the bounds set here, so the icon is drawn at about 71% of its
        // minimum size; e.g. a 42x42 icon gets bounds 0,0,30,30 (42 / 1.4 = 30, truncated by the
        // int cast).
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() / 1.4), (int) (drawable.getMinimumHeight() / 1.4));
        cetvCompanyManageCompanySearch.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void setMoreAction()
    {
        //获取所有成员
        getGroupUsers();
    }

    @Override
    protected void setListener()
    {
        employeeManageEmployeeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {

            }
        });
        // 右边的sidebar部分
        lvCompanyManageCompanySidrbar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener()
        {

            @Override
            public void onTouchingLetterChanged(String s)
            {
                // 该字母首次出现的位置
                int position = addressBookAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                {
                    employeeManageEmployeeList.setSelection(position);
                }

            }
        });

        // 根据输入框输入值的改变来过滤搜索
        cetvCompanyManageCompanySearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every text change re-filters from sourceGroupUsers; an emptied box brings back
                // the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }


            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }

    /**
     * 添加企业成员相关
     */
    private void addEmployee()
    {
        // Offers two ways to add a member. The form screen gets this group's id and answers under
        // RETURN_REFRESH. The phone-book picker runs in multi-select mode and returns the chosen
        // contacts under RETURN_ADD_REFRESH.
        new EmccActionSheetDialog(mActivity)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.str_emcc_company_manage_auto_add), EmccActionSheetDialog.SheetItemColor.Black,
                        new EmccActionSheetDialog.OnSheetItemClickListener()
                        {
                            @Override
                            public void onClick(int which)
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("groupUsersId", mBookEntity.getId());
                                startActivityForResult(EmployeeAddActivity.class, bundle, RETURN_REFRESH);
                            }
                        })
                .addSheetItem(getString(R.string.str_emcc_company_manage_addrsbook_add), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener()
                {

                    @Override
                    public void onClick(int which)
                    {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("phone_book", true);
                        bundle.putBoolean("select_more", true);
                        startActivityForResult(AddressBookPhoneActivity.class, bundle, RETURN_ADD_REFRESH);

                    }
                }).show();
    }

    /**
     * 获取成员列表
     */
    private void getGroupUsers()
    {
        // Requests this group's members for the logged-in user. On success the shown list is
        // replaced, tagged and snapshotted, then sorted; on failure the dialog closes and the old
        // rows stay.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("orgId", mBookEntity.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.appservice.example/ucenter/exuser/getGroupUsers", map, new CallBack<BookGroupUserData>()
        {
            @Override
            public void onSuccess(BookGroupUserData response)
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                groupUsers.clear();
                groupUsers.addAll(response.getGroupUserList());
                // 根据a-z进行排序源数据
                filledData();
                Collections.sort(groupUsers, pinyinComparator);
                addressBookAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String msg, int errCode)
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 筛选条件 输入框
     *
     * @param filterStr 筛选条件字符
     */
    private void filterData(String filterStr)
    {
        // Builds a fresh result list so sourceGroupUsers is never modified by a search.
        List<BookGroupUserEntity> groupUserDateList = new ArrayList<>();
        // 如果筛选为空则全部显示
        if (StringUtils.isEmpty(filterStr))
        {
            groupUserDateList.addAll(sourceGroupUsers);
        }
        else
        {
            for (BookGroupUserEntity groupUserEntity : sourceGroupUsers)
            {
                String name = groupUserEntity.getName();
                // A member matches if the typed text appears anywhere in the name or starts the
                // name's pinyin from getSelling. Both checks are case-sensitive, as String.indexOf
                // and startsWith are.
                if (name.indexOf(filterStr.toString()) != -1 || characterParserUtils.getSelling(name).startsWith(filterStr.toString()))
                {
                    groupUserDateList.add(groupUserEntity);
                }
            }
        }

        // 根据a-z进行排序
        groupUsers.clear();
        groupUsers.addAll(groupUserDateList);
        // Sorted again because sourceGroupUsers keeps the unsorted fetch order.
        Collections.sort(groupUsers, pinyinComparator);
        addressBookAdapter.notifyDataSetChanged();
    }

    /**
     * 为ListView填充数据
     */
    private void filledData()
    {
        for (int i = 0; i < groupUsers.size(); i++)
        {
            BookGroupUserEntity bookEntity = groupUsers.get(i);
            // 汉字转换成拼音
            String sortString = characterParserUtils.getSelling(groupUsers.get(i).getName()).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]"))
            {
                bookEntity.setSort(sortString.toUpperCase());
            }
            else
            {
                bookEntity.setSort("#");
            }
        }
        // Refreshes the search snapshot from the just-tagged list, before getGroupUsers sorts
        // groupUsers.
        sourceGroupUsers.clear();
        sourceGroupUsers.addAll(groupUsers);
    }

    /**
     * ButterKnife binds both views to this method, so the add button and the search placeholder
     * share one click handler.
     */
    @OnClick({R.id.btn_click_handle, R.id.rl_include_search})
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btn_click_handle:
                // 新增成员
                addEmployee();
                break;
            case R.id.rl_include_search:
                // Swaps the placeholder for the real search box. requestFocus runs before
                // showSoftInput because the keyboard is only shown for the focused view.
                rlIncludeSearch.setVisibility(View.GONE);
                // 显示输入框
                cetvCompanyManageCompanySearch.setVisibility(View.VISIBLE);
                cetvCompanyManageCompanySearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) cetvCompanyManageCompanySearch.getContext().getSystemService(mActivity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cetvCompanyManageCompanySearch, 0);
                break;
            default:
                break;
        }
    }

    //刷新列表请求码
    private final int RETURN_REFRESH = 10;
    //通讯录请求码
    private final int RETURN_ADD_REFRESH = 20;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or form, is ignored and the
        // list is not refetched.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case RETURN_REFRESH: //刷新列表
                    getGroupUsers();
                    break;
                case RETURN_ADD_REFRESH: //添加用户
                    // The picker sends the chosen contacts as a serializable list under needBooks;
                    // if that extra is missing, an error toast is shown and nothing is posted.
                    List<SystemAddressBookEntity> needBooks = (List<SystemAddressBookEntity>) data.getSerializableExtra("needBooks");
                    if (needBooks != null)
                    {
                        //添加成员
                        addUser(needBooks);
                    }
                    else
                    {
                        showShortToast(getString(R.string.str_error));
                    }
                    break;
            }
        }
    }

    /**
     * Builds one apply entry per chosen contact, each holding this group's id, the contact name,
     * the phone number with blanks removed and the current user's code. All entries are posted in
     * a single request.
     */
    private void addUser(List<SystemAddressBookEntity> needBooks)
    {
        progressDialog.show();
        AddGroupUserEntity addGroupUserEntity = new AddGroupUserEntity();
        List<AddGroupUserEntity.ApplylistEntity> list = new ArrayList<>();
        for (SystemAddressBookEntity book : needBooks)
        {
            AddGroupUserEntity.ApplylistEntity entity = new AddGroupUserEntity.ApplylistEntity();
            entity.setGroupId(mBookEntity.getId());
            entity.setName(book.getBookName());
            //去除号码中的空格
            entity.setToken(StringUtils.replaceBlank(book.getBookPhoneNumber()));
            entity.setUserCode(mApplication.getLoginUser().getCode());
            list.add(entity);
        }
        addGroupUserEntity.setApplylist(list);
        postObjectForEntity("http://www.appservice.example/ucenter/exuser/addGroupUserByMobile", addGroupUserEntity, new CallBack<MessagesEntity>()
        {
            @Override
            public void onSuccess(MessagesEntity data)
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                showShortToast(data.getMsg());
                //刷新列表
                getGroupUsers();
            }

            @Override
            public void onFailure(Exception e, String msg, int errCode)
            {
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
                // Only error code 4099 shows the server's message. Success and failure both
                // refetch the member list.
                if (errCode == 4099)
                {
                    showShortToast(msg);
                }
                getGroupUsers();
            }
        });
    }

    /**
     * 实现接口刷新页面
     */
    @Override
    public void refresh(int position)
    {
        // Opens the edit screen for the row at this position in groupUsers, which is the displayed
        // and possibly filtered list. A RESULT_OK return under RETURN_REFRESH triggers a refetch.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bookGroupUser", groupUsers.get(position));
        startActivityForResult(EmployeeEditActivity.class, bundle, RETURN_REFRESH);
    }
}
