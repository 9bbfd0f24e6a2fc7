/*
 * Shows the phone's contacts (device plus SIM) as a pinyin-sorted, letter-indexed and searchable
 * list. The "phone_book" and "select_more" extras decide the layout and what a row tap does: tick
 * rows and confirm them, return one picked contact, or open contacts who are friends. Loading runs
 * in a fixed order. setMoreAction fetches the friend list, and saveUser replaces the local
 * TCUserSchema table with it on a worker thread. Handler message 1 then starts getPhoneData, which
 * reads contacts off the UI thread and, back on it, marks friends, drops duplicate numbers, sets
 * sort letters and sorts. books is what the adapter draws, sourceBooks is the full set that
 * searches filter, and message 0 repaints.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.AddressBookPhoneAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.MoileUserStateData;
import com.dravenex.kejibeidou.entity.MoileUserStateEntity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.inter.AddressBookClickListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.AddressBookComparatorUtils;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.SystemAddressBookUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.SideBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 手机通讯录页面
 */
public class AddressBookPhoneActivity extends BaseWithTitleActivity implements AddressBookClickListener {
    private static String TAG = AddressBookPhoneActivity.class.getSimpleName();
    /**
     * Letter overlay that the side bar shows while it is touched; it is handed to the side bar in
     * initData.
     */
    @BindView(R.id.lv_address_book_phone_dialog)
    TextView mTextDialog;
    @BindView(R.id.lv_address_book_phone_sidrbar)
    SideBarView mSideBarView;
    @BindView(R.id.rl_include_search)
    RelativeLayout mLlAddressBookPhoneSearchView;
    @BindView(R.id.cetv_address_book_phone_search)
    ClearEditTextView mCetvAddressBookPhoneSearch;
    @BindView(R.id.lv_address_book_phone_listview)
    ListView lvAddressBookPhoneListview;
    @BindView(R.id.rl_address_book_phone_select_view)
    RelativeLayout rlAddressBookPhoneSelectView;
    @BindView(R.id.btn_address_book_phone_select_confirm)
    Button btnAddressBookPhoneSelectConfirm;
    @BindView(R.id.tv_address_book_phone_select_num)
    TextView tvAddressBookPhoneSelectNum;
    @BindView(R.id.ll_address_book_phone_select_show)
    LinearLayout llAddressBookPhoneSelectShow;

    /**
     * Created in initData and set to null in onDestroy; callbacks check it for null before
     * dismissing it.
     */
    private Dialog progressDialog = null;
    private AddressBookPhoneAdapter commonAdapter = null;
    /**
     * Rows the adapter draws. filterData clears and refills this same list, so a tapped position
     * indexes the current, possibly filtered, rows.
     */
    private List<SystemAddressBookEntity> books = new ArrayList<>();
    /**
     * Every loaded contact, filled by filledData; searches filter from this list, never from
     * books.
     */
    private List<SystemAddressBookEntity> sourceBooks = new ArrayList<>();
    private CharacterParserUtils characterParserUtils;
    private AddressBookComparatorUtils pinyinComparator;
    /**
     * From the "phone_book" extra: shows the confirm bar with its n/total count and hides the add
     * buttons.
     */
    private boolean isCheckBox = false;
    /**
     * From the "select_more" extra: together with isCheckBox, row taps toggle ticks; without it, a
     * tap returns that contact.
     */
    private boolean isOneAndCheck = false;
    /**
     * Reported to the adapter through getShowState; it is false in both selection layouts.
     */
    private boolean showAddButton = true;

    @Override
    protected void initPreViewAction() {
        // The extras are read before initData so that the flags can pick the layout there; with no
        // extras both flags stay false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isCheckBox = bundle.getBoolean("phone_book", false);
            isOneAndCheck = bundle.getBoolean("select_more", false);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_book_phone);
        // Binds the @BindView fields and the @OnClick handler; it must follow setContentView so
        // that the views exist.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Callbacks that arrive after destruction then skip their dismiss calls.
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // isCheckBox takes precedence: the confirm bar shows and the add buttons hide. Otherwise
        // select_more shows the single-pick header, and with neither flag the page is the
        // add-friend list with add buttons.
        if (isCheckBox) {
            //通讯录
            rlAddressBookPhoneSelectView.setVisibility(View.VISIBLE);
            showAddButton = false;
        } else {
            if (isOneAndCheck) {
                //单选
                showAddButton = false;
                llAddressBookPhoneSelectShow.setVisibility(View.VISIBLE);
            } else {
                //添加
                llAddressBookPhoneSelectShow.setVisibility(View.GONE);
            }
            rlAddressBookPhoneSelectView.setVisibility(View.GONE);
        }

        // The database must be ready before judgeFriendStatus and saveUser use the DAO session.
        DBUtils.getInstance().init(mActivity);
        setRightText(R.drawable.back, getString(R.string.str_address_book_phone_book), "");
        setBookSearchDrawable();
        // Built here because setMoreAction starts loading and shows this dialog at once.
        progressDialog = getProgressDialog(getString(R.string.str_address_book_phone_book),
                getString(R.string.str_load));

        // The adapter keeps the books list object itself, so changes to that list appear only
        // after notifyDataSetChanged.
        commonAdapter = new AddressBookPhoneAdapter(mActivity,
                R.layout.item_activity_address_book_system_book_list, books, this);
        commonAdapter.setOneAndCheck(isOneAndCheck);
        commonAdapter.setCheckBox(isCheckBox);
        lvAddressBookPhoneListview.setAdapter(commonAdapter);

        //设置右侧触摸监听
        mSideBarView.setTextView(mTextDialog);
        // Used to turn names into pinyin for the sort letters and search, and to order rows.
        characterParserUtils = CharacterParserUtils.getInstance();
        pinyinComparator = new AddressBookComparatorUtils();

    }


    @Override
    protected void setListener() {
        lvAddressBookPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes books, which holds only the matching rows while a search is
                // active.
                SystemAddressBookEntity bookEntity = books.get(position);
                // Multi-select mode toggles the tapped row and single-pick mode returns it; in any
                // other mode only rows marked as friends respond.
                if (isOneAndCheck) {
                    if (isCheckBox) {
                        // The checkbox's drawn state is read and inverted into the entity, because
                        // the adapter redraws rows from the entity's flag.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_item_activity_iv_address_system_book_checkperson);
                        books.get(position).setCheckBox(checkBox.isChecked() ? false : true);
                        commonAdapter.notifyDataSetChanged();
                        // Updates the n/total count, where total is the size of the current,
                        // possibly filtered, list.
                        updateSelectStatus(commonAdapter.getCheckedCount(), books.size());
                    } else {
                        Intent intent = new Intent();
                        // The result Intent carries the whole entity under "book" for the caller.
                        intent.putExtra("book", bookEntity);
                        setResult(RESULT_OK, intent);
                        mActivity.finish();
                    }
                } else {
                    // isFriend is set to 1 only by judgeFriendStatus, when a saved friend has the
                    // same phone number.
                    if (bookEntity.getIsFriend() == 1) {
                        getMoileUserState(bookEntity);
                    }
                }
            }
        });
        //右侧首字母监听
        mSideBarView.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first row of that section; -1 means no contact
                // starts with it, so the list stays where it is.
                int position = commonAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvAddressBookPhoneListview.setSelection(position);
                }
            }
        });
        //搜索
        mCetvAddressBookPhoneSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 这个方法是在改变前调用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 这个方法是在改变时调用
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 这个方法是在改变后调用
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Loading starts with the friend list and ends in getPhoneData, so contacts can be marked
        // as friends.
        getFriendList();
    }

    @Override
    @OnClick({R.id.btn_address_book_phone_select_confirm, R.id.rl_include_search})
    public void onClick(View v) {
        // The base class handles its own views first; this switch acts only on the two ids bound
        // here.
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the search placeholder swaps it for the real field, focuses the field and
            // opens the keyboard.
            case R.id.rl_include_search:
                mLlAddressBookPhoneSearchView.setVisibility(View.GONE);
                mCetvAddressBookPhoneSearch.setVisibility(View.VISIBLE);

                mCetvAddressBookPhoneSearch.requestFocus();
                InputMethodManager manager = (InputMethodManager) mCetvAddressBookPhoneSearch.getContext().
                        getSystemService(Activity.INPUT_METHOD_SERVICE);
                manager.showSoftInput(mCetvAddressBookPhoneSearch, 0);
                break;
            case R.id.btn_address_book_phone_select_confirm:
                // Collects ticked rows from books, so while a search is active only the visible
                // ticked rows are returned.
                List<SystemAddressBookEntity> needBooks = getNeedBookDate();
                if (needBooks.size() > 0) {
                    Intent intent = new Intent();
                    // The list is cast to Serializable for the extra; the caller reads it back
                    // under "needBooks".
                    intent.putExtra("needBooks", (Serializable) needBooks);
                    setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else {
                    showShortToast(getString(R.string.str_address_book_add_select));
                }
                break;
        }
    }

    /**
     * 设置搜索图标
     */
    private void setBookSearchDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // Scales the icon to 1/1.4 of its natural size, with int truncation: a 28x28 icon becomes
        // 20x20.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() / 1.4), (int) (drawable.getMinimumHeight() / 1.4));
        mCetvAddressBookPhoneSearch.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 获取选中的人
     *
     * @return
     */
    private List<SystemAddressBookEntity> getNeedBookDate() {
        // The ticked state lives on each entity, so scanning books finds every row the user
        // ticked.
        List<SystemAddressBookEntity> needBook = new ArrayList<>();
        for (SystemAddressBookEntity book : books) {
            if (book.isCheckBox()) {
                needBook.add(book);
            }
        }
        return needBook;
    }


    /**
     * 获取本地通讯录列表
     */
    private void getPhoneData() {
        // Contacts are read on a background thread while the dialog shows; books, which the
        // adapter holds, is only changed on the UI thread, and message 0 dismisses the dialog and
        // refreshes the list. Once the page is gone (no dialog) nothing is loaded.
        if (progressDialog == null) {
            return;
        }
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Device contacts come first and SIM contacts after, so when a number appears in
                // both, removeDuplicate keeps the device entry.
                final List<SystemAddressBookEntity> contacts = new ArrayList<>();
                // 1.获取手机联系人
                contacts.addAll(SystemAddressBookUtils.getPhoneContacts(mActivity));
                // 2.获取SIM卡联系人
                contacts.addAll(SystemAddressBookUtils.getSIMContacts(mActivity));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Friends are marked before duplicates are removed. filledData copies the
                        // list into sourceBooks, so it must run after removeDuplicate, or a search
                        // would show the duplicates again.
                        books.addAll(contacts);
                        judgeFriendStatus();
                        //删除重复的联系人
                        removeDuplicate(books);
                        // 将联系人姓名转化成拼音
                        filledData();
                        // 按照拼音排序
                        Collections.sort(books, pinyinComparator);
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }

    /**
     * 获取好友列表数据
     */
    private void getFriendList() {
        // The dialog stays up through the friend request and the contact load; the error path
        // dismisses it, and getPhoneData shows it again.
        progressDialog.show();
        String url = "http://api.example/ucenter/user/api/friendList";
        RequestParams params = new RequestParams();
        // The logged-in user's code selects whose friends are returned.
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());
        loadData(url, HttpMethod.GET, params, new EntityCallBack<TCUserMyFriendData>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d(TAG, (e != null ? e.getMessage() : ""));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                getPhoneData();
            }

            @Override
            public void onResponse(TCUserMyFriendData response, int id) {
                // A non-zero state code or a null data list loads the contacts without friend marks,
                // as a failed request does.
                if (response.getState() == null || response.getState().getCode() != 0) {
                    getPhoneData();
                } else {
                    List<TCUserEntity> us = response.getData();
                    if (us != null) {
                        // The contact load starts only after saveUser's writes and message 1, so
                        // judgeFriendStatus reads the new friends.
                        saveUser(us);
                    } else {
                        getPhoneData();
                    }
                }
            }
        });
    }

    /**
     * 保存好友列表数据
     *
     * @param us
     */
    private void saveUser(final List<TCUserEntity> us) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The table is emptied first so that it holds only this response's friends; the
                // work runs on a worker thread because each insert writes to the database.
                DBUtils.getInstance().getDaoSession().deleteAll(TCUserSchema.class);
                for (TCUserEntity u : us) {
                    DBUtils.getInstance().getDaoSession().insert(new TCUserSchema(u));
                }
                // Message 1 is posted after every insert, so getPhoneData, on the UI thread, sees
                // the full table.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 用户搜索
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // books is cleared and refilled in place because the adapter holds this same list object.
        books.clear();
        List<SystemAddressBookEntity> bookDateList = new ArrayList<SystemAddressBookEntity>();

        // An empty query restores every loaded contact.
        if (StringUtils.isEmpty(filterStr)) {
            bookDateList.addAll(sourceBooks);
        } else {
            for (SystemAddressBookEntity bookEntity : sourceBooks) {
                String name = bookEntity.getBookName();
                // A row matches if its name contains the query anywhere or its pinyin starts with
                // the query. The name check is case-sensitive, so "a" and "A" give different
                // results.
                if (name.indexOf(filterStr.toString()) != -1 || characterParserUtils.getSelling(name).startsWith(filterStr.toString())) {
                    bookDateList.add(bookEntity);
                }
            }
        }
        books.addAll(bookDateList);
        // 根据a-z进行排序
        Collections.sort(books, pinyinComparator);
        // Repaints through the handler; in multi-select mode this also recomputes the count
        // against the filtered size.
        handler.sendEmptyMessage(0);
    }

    /**
     * 为ListView填充数据
     */
    private void filledData() {
        for (int i = 0; i < books.size(); i++) {
            // 汉字转换成拼音
            SystemAddressBookEntity bookEntity = books.get(i);
            // The first pinyin character, upper-cased, becomes the section key: pinyin starting
            // with "l" gives "L", and a first character outside A-Z, such as a digit, gives "#".
            String sortString = characterParserUtils.getSelling(books.get(i).getBookName()).substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                bookEntity.setSort(sortString.toUpperCase());
            } else {
                bookEntity.setSort("#");
            }
        }
        // Keeps every loaded contact for filterData; the order here does not matter because
        // filterData sorts its own result.
        sourceBooks.addAll(books);
    }

    /**
     * Created on the UI thread, so worker threads post here to reach the views. Message 0 repaints
     * the list, updates the count in multi-select mode and closes the dialog; message 1 follows
     * saveUser and starts the contact load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isCheckBox) {
                        updateSelectStatus(commonAdapter.getCheckedCount(), books.size());
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    commonAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    getPhoneData();
                    break;
            }
        }
    };

    @Override
    public void addFriendClick(SystemAddressBookEntity bookEntity) {
        // The adapter's add button goes through the same lookup as tapping a friend row.
        getMoileUserState(bookEntity);
    }

    @Override
    public void updateSelectStatus(final int num, final int count) {
        btnAddressBookPhoneSelectConfirm.setText(getString(R.string.str_confirm) + "(" + num + "/" + count + ")");
        tvAddressBookPhoneSelectNum.setText(num + "人");
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean getShowState() {
        // Tells the adapter whether rows show add buttons.
        return showAddButton;
    }

    private void judgeFriendStatus() {
        // Reads the saved friend table; when it is empty, no row is marked.
        List<TCUserSchema> userList_ = DBUtils.getInstance().getDaoSession()
                .queryBuilder(TCUserSchema.class).list();
        if (userList_ == null || userList_.size() <= 0) {
            return;
        } else {
            if (books.size() > 0) {
                // Each friend marks the first row with an equal phone number and stops, and a
                // friend with a null phone never matches. removeDuplicate later keeps that first,
                // marked row.
                for (TCUserSchema user : userList_) {
                    for (SystemAddressBookEntity book : books) {
                        if (user.getPhone() != null && user.getPhone().equals(book.getBookPhoneNumber())) {
                            book.setIsFriend(1);
                            book.setUid(user.getUid());
                            break;
                        } else {
                            continue;
                        }
                    }
                }

            }
        }
    }

    /**
     * For each row, scans from the end and removes any later row with the same phone number, so
     * the first occurrence survives: numbers [A, B, A, A] become [A, B]. Walking j backward keeps
     * the indexes still to be visited valid after each removal.
     */
    public void removeDuplicate(List<SystemAddressBookEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getBookPhoneNumber().equals(list.get(i).getBookPhoneNumber())) {
                    list.remove(j);
                }
            }
        }
    }

    /**
     * Asks the server about the contact's number. State 2 opens that user's home page by user
     * code, any other state opens the contact detail page with the entity, and a response without
     * a mobile user shows a generic error.
     */
    private void getMoileUserState(final SystemAddressBookEntity bookEntity) {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("mobile", bookEntity.getBookPhoneNumber());
        getDataForEntity("http://api.example/ucenter/exuser/getMoileUserState", map, new CallBack<MoileUserStateData>() {
            @Override
            public void onSuccess(MoileUserStateData data) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                MoileUserStateEntity userStateEntity = data.getMobileUser();
                if (userStateEntity != null) {
                    if (2 == userStateEntity.getState()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_code", userStateEntity.getUserCode());
                        startActivity(MyHomePageActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("book", bookEntity);
                        startActivity(AddressBookPhoneInfoActivity.class, bundle);
                    }
                } else {
                    showShortToast(getString(R.string.str_error));
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only error type 4099 shows the server's message to the user; every failure
                // closes the dialog.
                if (4099 == errorType) {
                    showShortToast(message);
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }

}
