/*
 * Shows the members of one address-book group as a list sorted by pinyin sort letters, with a
 * letter side bar for jumping and a search box that filters the list. The group and a launch mode
 * come in through intent extras. getGroupUsers loads the members, filledData gives each one a sort
 * letter and copies them into sourceGroupUsers, and filterData rebuilds the shown list groupUsers
 * from that copy. Tapping a registered member does one of four things depending on the mode:
 * forwards a message into a chat, returns the member to the caller, opens a share dialog, or opens
 * the member's home page. A pop-up menu lets the user leave the group through a confirm dialog and
 * a POST request.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.CompanyAddressBookAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ShareDialogListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.utils.AddressBookGroupUsersUtils;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.DialogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预览通讯录群成员列表
 */
public class CompanyAddressBookActivity extends BaseWithTitleActivity {

    private static String TAG = CompanyAddressBookActivity.class.getSimpleName();


    /**
     * Intent extra key whose int value picks what a member tap does; it is read in
     * initPreViewAction with a default of 0.
     */
    public static String INTENT_ACTION = "intent_action";

    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch; //搜索布局
    @BindView(R.id.cetv_company_address_book_search)
    ClearEditTextView cetvCompanyAddressBookSearch; //搜索框
    @BindView(R.id.lv_company_address_book_listview)
    ListView lvCompanyAddressBookListview; //通讯录群成员列表
    @BindView(R.id.lv_company_address_book_dialog)
    TextView lvCompanyAddressBookDialog; //中间弹出提示栏
    @BindView(R.id.lv_company_address_book_sidrbar)
    SideBarView lvCompanyAddressBookSidrbar; //右侧导航栏

    //选择弹出框
    private LinearLayout exitCompany;
    /**
     * The pop-up and its inflated view are built on the first showMorePopwindow call and reused
     * after that.
     */
    private View popView;
    private PopupWindow popupWindow;

    private CompanyAddressBookAdapter addressBookAdapter;
    /**
     * Built once in initAlert and shown only from the pop-up's exit option.
     */
    private EmccAlertDialog alert = null;//退群提示框

    /**
     * One comparator shared by the sort after loading and the sort after each filter, so both
     * orders match.
     */
    private AddressBookGroupUsersUtils pinyinComparator;
    private CharacterParserUtils characterParserUtils;//汉字转换拼音工具类

    //通讯录组织机构实体类
    private AddressBookHomeMyBookEntity mBookEntity;//上层页面传过来的群组
    /**
     * The adapter is given this same list object, so the list is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    private List<BookGroupUserEntity> groupUsers = new ArrayList<>();//群成员
    /**
     * Unfiltered members, filled by filledData; filterData reads only from here, so a search shows
     * nothing until a load has succeeded.
     */
    private List<BookGroupUserEntity> sourceGroupUsers = new ArrayList<>();

    /**
     * One dialog shared by the load request and the exit request.
     */
    private Dialog progressDialog;
    /**
     * The item click listener handles 1, 2 and 3 specially and treats every other value as a
     * home-page open.
     */
    private int type = 0;// 0 查看个人主页, 1 发起聊天事件 2 加入群聊事件 3:分享转发消息的事件
    /**
     * Set only in mode 1 and handed to ChatMainActivity together with the chosen session.
     */
    private TCMessage message;//转发的消息体
    /**
     * Set only in mode 3; while it is null, showShareDialog does nothing.
     */
    private ShareEntity shareEntity;//分享实体


    @Override
    protected void initPreViewAction() {
        // With no extras, mBookEntity stays null and the mode stays 0.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mBookEntity = (AddressBookHomeMyBookEntity) bundle.getSerializable("bookEntity");
            type = bundle.getInt(INTENT_ACTION, 0);
            // The forwarded message is read only for mode 1 and the share entity only for mode 3.
            if (type == 1) {
                message = (TCMessage) bundle.getSerializable("message");
            } else if (type == 3) {
                shareEntity = (ShareEntity) bundle.getSerializable("share");
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_company_address_book);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {


        // Admins get the title through setRightText with an empty right text; everyone else gets
        // setTitleContent with the more icon.
        if (mBookEntity != null && mBookEntity.isAdmin()) {
            setRightText(R.drawable.back, mBookEntity.getName() + getString(R.string.title_addressbook), "");
        } else {
            setTitleContent(R.drawable.back, mBookEntity.getName() + getString(R.string.title_addressbook), R.drawable.img_title_more);

        }

        progressDialog = getProgressDialog(getString(R.string.str_address_book_title), getString(R.string.str_load));

        setBookSearchDrawable();


        initAlert();

        // The side bar reports the touched letter in the centre TextView.
        lvCompanyAddressBookSidrbar.setTextView(lvCompanyAddressBookDialog);
        characterParserUtils = CharacterParserUtils.getInstance();

        pinyinComparator = new AddressBookGroupUsersUtils();
        // The adapter gets groupUsers itself, and the click handler and filterData depend on that.
        addressBookAdapter = new CompanyAddressBookAdapter(mActivity, R.layout.item_list_book_group_user,
                groupUsers);
        addressBookAdapter.setIsCreator(mBookEntity.isCreator());

        lvCompanyAddressBookListview.setAdapter(addressBookAdapter);
    }

    @Override
    protected void setListener() {

        lvCompanyAddressBookListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes groupUsers directly because it is the adapter's own list, so it
                // still matches after filtering.
                BookGroupUserEntity bookEntity = groupUsers.get(position);

                // Only status 2 counts as registered; any other status just shows a toast.
                if (2 == bookEntity.getStatus()) { //已注册
                    // Mode 1 reuses or builds the member's session and opens the chat with action
                    // 1 and the forwarded message.
                    if (type == 1) {
                        TCSession session = getSessionById(bookEntity);
                        Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
                        chatIntent.putExtra(ChatMainActivity.INTENT_ACTION, 1);
                        chatIntent.putExtra("session", session);
                        chatIntent.putExtra("message", message);
                        startActivity(chatIntent);
                    } else if (type == 2) {
                        // Mode 2 returns the tapped member under result code 293 and closes.
                        Intent data = new Intent();
                        data.putExtra("user", bookEntity);
                        setResult(293, data); //设置返回数据
                        finish(); //关闭Activity
                    } else if (type == 3) {//分享转发消息
                        // Mode 3 builds the session the same way and asks for confirmation in the
                        // share dialog before anything is sent.
                        TCSession session = getSessionById(bookEntity);
                        showShareDialog(session);
                    } else {
                        // Any other mode opens the member's home page keyed by user_code.
                        Bundle bundle = new Bundle();
                        bundle.putString("user_code", bookEntity.getCode());
                        startActivity(MyHomePageActivity.class, bundle);

                    }
                } else {
                    showShortToast("此用户暂未注册" + getString(R.string.app_name) + "App");
                }
            }
        });

        lvCompanyAddressBookSidrbar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection gives -1 when no member has that letter; for example,
                // touching Q with no Q members leaves the scroll position unchanged.
                int Postion = addressBookAdapter.getPositionForSection(s.charAt(0));
                if (Postion != -1) {
                    lvCompanyAddressBookListview.setSelection(Postion);
                }
            }
        });

        // Each text change runs filterData with the full current text; the before and after hooks
        // are unused.
        cetvCompanyAddressBookSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据输入框的内容来过滤数据并且刷新ListView
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示分享对话框
     *
     * @param session
     */
    private void showShareDialog(TCSession session) {

        // Without a share entity, no dialog appears and the tap has no effect.
        if (shareEntity != null) {
            DialogUtils.showShareCardDialog(this, session, shareEntity, new ShareDialogListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(final ShareEntity shareEntity, final String content) {
                    Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
                    chatIntent.putExtra(ChatMainActivity.INTENT_ACTION, 2);
                    chatIntent.putExtra("session", session);
                    chatIntent.putExtra("share", shareEntity);
                    // The extra text key is added only for non-empty input, so the chat screen
                    // gets no key at all for blank text.
                    if (!TextUtils.isEmpty(content)) {
                        chatIntent.putExtra("share_extra_text", content);
                    }
                    startActivity(chatIntent);

                    /**
                     * 发送分享完成广播
                     */
                    sendBroadcast(new Intent("com.kejibeidou.action.ACTION_SHARE_FINISHED"));
                    finish();
                }
            });
        }
    }

    /**
     * 生成会话
     *
     * @param bookEntity
     */
    private TCSession getSessionById(BookGroupUserEntity bookEntity) {
        // The session is looked up with the tapped member's code and chat type 100; a new
        // session for the member is built only when that lookup returns null.
        TCSession session = TCChatManager.getInstance().getSessionByID(bookEntity.getCode(), 100);

        // A locally built session uses chat type 100 and the member's code as its sender id, the
        // same values the lookup above uses.
        if (session == null) {
            session = new TCSession();
            session.setChatType(100);
            session.setSessionName(bookEntity.getName());
            session.setSessionHead(bookEntity.getGraphicUrl());
            session.setFromId(bookEntity.getCode());
        }
        return session;
    }

    /**
     * Base-class hook, used here to start loading the group members.
     */
    @Override
    protected void setMoreAction() {
        //请求数据并显示
        getGroupUsers();
    }


    /**
     * 设置更多弹出框 选项
     */
    private void showMorePopwindow(View v) {

        // The view and listener are created only once; later calls only reconfigure and show the
        // existing window.
        if (popupWindow == null) {

            LayoutInflater inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popView = inflater.inflate(R.layout.view_company_addressbook_more_dialog, null);
            exitCompany = (LinearLayout) popView.findViewById(R.id.ll_company_addressbook_exit); //退群
            exitCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //执行退出群动作
                    popupWindow.dismiss();
                    alert.show();

                }
            });
            popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Focusable, outside-touchable and a background drawable are set together so that a touch
        // outside the window can dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        // Anchored directly below the tapped view.
        popupWindow.showAsDropDown(v);//显示在点击按钮的正下方
    }

    /**
     * 初始化退群dialog
     */
    private void initAlert() {

        // The positive button calls exitGroup; the negative handler is empty, so cancelling
        // triggers no request.
        alert = new EmccAlertDialog(mActivity).builder();
        alert.setMsg(getString(R.string.str_company_address_book_exit_info))
                .setPositiveButton(getString(R.string.str_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        exitGroup();
                    }
                }).setNegativeButton(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 设置搜索框图标大小
     */
    private void setBookSearchDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // Each side is divided by 1.4 and truncated; for example, a 42-pixel minimum width gives
        // 30. setCompoundDrawables uses these bounds as set.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() / 1.4), (int) (drawable.getMinimumHeight() / 1.4));//需要设置一下图片的大小
        cetvCompanyAddressBookSearch.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    @OnClick(R.id.rl_include_search)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The rightlayout id opens the more pop-up under the tapped view.
            case R.id.rightlayout: //更多选项
                showMorePopwindow(v);
                break;
            case R.id.rl_include_search: //搜索
                //显示搜索框
                rlIncludeSearch.setVisibility(View.GONE);
                //自动获取焦点/弹出系统键盘
                cetvCompanyAddressBookSearch.setVisibility(View.VISIBLE);
                cetvCompanyAddressBookSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) cetvCompanyAddressBookSearch.getContext().getSystemService(mActivity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(cetvCompanyAddressBookSearch, 0);
                break;
        }
    }


    /**
     * 退群
     */
    private void exitGroup() {

        progressDialog.show();
        final String url = "http://www.addressbook-service.example/ucenter/exuser/exitGroup";
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("groupId", mBookEntity.getId());
        // The exit type is sent as the string "1", next to the logged-in user's code and the group
        // id.
        map.put("exitType", "1");

        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                showShortToast(data.getMsg());
                // After a successful exit, the screen closes with result code 304 and shows the
                // server's message first.
                setResult(304);
                mActivity.finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On failure the screen stays open, and a generic error string is shown instead of
                // the callback's message.
                showShortToast(getString(R.string.str_error));
            }
        });


    }


    /**
     * 请求数据并填充
     */
    private void getGroupUsers() {
        progressDialog.show();
        final String url = "http://www.addressbook-service.example/ucenter/exuser/getGroupUsers";
        Map<String, String> map = new HashMap<>();
        // The group id goes out under the orgId key.
        map.put("orgId", mBookEntity.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData response) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                //添加数据并以拼音排序
                List<BookGroupUserEntity> users = response.getGroupUserList();
                // In mode 1 the logged-in user's own entry is removed from the loaded members. The
                // break is needed because continuing a for-each after remove would throw
                // ConcurrentModificationException, so only the first match is removed.
                if (type == 1) {
                    for (BookGroupUserEntity entity : users) {
                        if (entity.getCode().equals(ChatCommon.getLoginResult(mActivity).getCode())) {
                            users.remove(entity);
                            break;
                        }
                    }
                }
                // The loaded members are appended to groupUsers before any sort letters are set.
                groupUsers.addAll(users);


                // filledData must run before the sort so every entry carries its letter, and it
                // copies the unsorted entries into sourceGroupUsers.
                filledData(); //以拼音填充数据
                Collections.sort(groupUsers, pinyinComparator); //以拼音排序

                addressBookAdapter.notifyDataSetChanged();


            }

            // A failed load only closes the progress dialog: no toast is shown and the list is
            // unchanged.
            @Override
            public void onFailure(Exception e, String message, int errorType) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 根据搜索输入框的内容来过滤数据并更新列表
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {

        // The shown list is cleared first and rebuilt from sourceGroupUsers, so earlier filters
        // never narrow later ones.
        groupUsers.clear(); //先清除展示数据
        List<BookGroupUserEntity> groupUserDateList = new ArrayList<>();

        // An empty filter brings back every member.
        if (StringUtils.isEmpty(filterStr)) {
            groupUserDateList.addAll(sourceGroupUsers);
        } else {
            for (BookGroupUserEntity groupUserEntity : sourceGroupUsers) {
                String name = groupUserEntity.getName();
                // A member matches if the name contains the text or the name's spelling starts
                // with it; both String checks are case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1
                        || characterParserUtils.getSelling(name).startsWith(
                        filterStr.toString())) {
                    groupUserDateList.add(groupUserEntity);
                }
            }
        }

        // 根据a-z进行排序
        groupUsers.addAll(groupUserDateList);
        // The rebuilt list is sorted again, because sourceGroupUsers was copied before the first
        // sort.
        Collections.sort(groupUsers, pinyinComparator);//将数据进行排序
        addressBookAdapter.notifyDataSetChanged();
    }


    /**
     * Gives each shown member one uppercase sort letter from the first character of its spelling:
     * a spelling beginning with w gives W, and one beginning with a digit or symbol gives #. The
     * method then copies the whole list into sourceGroupUsers.
     */
    private void filledData() {

        for (int i = 0; i < groupUsers.size(); i++) {
            BookGroupUserEntity bookEntity = groupUsers.get(i);
            //获取拼音首字母
            String sortString = characterParserUtils.getSelling(groupUsers.get(i).getName())
                    .substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                bookEntity.setSort(sortString.toUpperCase());
            } else {
                bookEntity.setSort("#");
            }
        }

        // This copy is the only place sourceGroupUsers is filled, so filtering depends on this
        // running after a load.
        sourceGroupUsers.addAll(groupUsers);
    }

}
