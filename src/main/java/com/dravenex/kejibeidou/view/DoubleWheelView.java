/*
 * Dialog with two linked scroll wheels: the left lists years from the current year down to 1950,
 * and the right, chosen by tag, lists either "至今" followed by years from now down to the left
 * year, or the months of the left year. onCreate builds both lists, finds the start positions from
 * the defaults and wires the listeners; turning the left wheel rebuilds the right list and resets
 * it to its first item. The latest picks are kept in selectedLeft and selectedRight and handed to
 * the OnSelectListener when the confirm button is tapped.
 */
package com.dravenex.kejibeidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.widget.adapters.AbstractWheelTextAdapter;
import com.dravenex.kejibeidou.view.widget.views.OnWheelChangedListener;
import com.dravenex.kejibeidou.view.widget.views.OnWheelScrollListener;
import com.dravenex.kejibeidou.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 描述:自定义两个 可滚动的滚轮控件
 */
public class DoubleWheelView extends Dialog implements View.OnClickListener {
    private Context context;
    private WheelView leftWheelView;
    private WheelView rightWheelView;
    private List<String> yearList = new ArrayList<String>();
    private List<String> rightDataList = new ArrayList<>();
    private TextView sure;
    private View vChangeBirth, vChangeBirthChild;
    private ArrayList<String> firstWheelData = new ArrayList<String>();
    private ArrayList<String> secondWheelData = new ArrayList<String>();
    private int currentYear = getYear();
    private int currentMonth = 1;
    private CalendarTextAdapter mYearAdapter; //左边滚轮数据
    private CalendarTextAdapter mMonthAdapter; //右边滚轮数据
    private int maxTextSize = 22;  //选中状态下的字体大小dp
    private int minTextSize = 14;
    /**
     * Set by setDate; when it is already true as onCreate runs, initData is skipped.
     */
    private boolean issetdata = false;
    /**
     * Start year for the left wheel; a value outside 1950 to the current year finds no index, so
     * the wheel starts at index 0.
     */
    private int defYear = 2016; //默认的年份
    private int defYearIndex; //默认的年份在滚轮的位置
    private int defRightDataIndex; //默认的第二个滚轮的位置
    private String defRightData;
    /**
     * Expected to be YEAR (1) or MONTH (2); any other value leaves the right list empty.
     */
    private int tag;//标记要初始化第二个滚轮的滚动到指定数据
    private final int YEAR = 1; //标记要显示两个 年+至今数据
    private final int MONTH = 2;//标记要显示两个 年+月 数据
    /**
     * Reported on confirm; null until preset by the second constructor or filled in onCreate.
     */
    private String selectedLeft; //左边滚轮选择的
    private String selectedRight;//右边滚轮选择的


    /**
     * defYear stays 2016 and defRightData stays null, so the right wheel starts at index 0: "至今"
     * for YEAR, month 1 for MONTH.
     */
    public DoubleWheelView(Context context, int tag) {
        super(context, R.style.WheelViewDialog);
        this.context = context;
        this.tag = tag;
    }

    public DoubleWheelView(Context context, int tag, int defYear, String defRightData) {
        super(context, R.style.WheelViewDialog);
        this.context = context;
        this.tag = tag;
        this.defYear = defYear; //左边滚轮初始化位置
        this.defRightData = defRightData;//右边滚轮初始化位置
        // Preset so pressing the confirm button without scrolling still reports the default
        // choice. With the first constructor, onCreate fills them from the wheels.
        selectedLeft = String.valueOf(defYear);
        selectedRight = defRightData;
        Log.e("", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_double_wheel_view);
        leftWheelView = (WheelView) findViewById(R.id.left_wheelView);
        rightWheelView = (WheelView) findViewById(R.id.right_wheelView);
        vChangeBirth = findViewById(R.id.parent);
        vChangeBirthChild = findViewById(R.id.child);
        sure = (TextView) findViewById(R.id.btn_myinfo_sure);
        vChangeBirth.setOnClickListener(this);
        vChangeBirthChild.setOnClickListener(this);
        sure.setOnClickListener(this);
        if (!issetdata) //如果未设置默认时间，就使用当前时间作为日期滚轮的默认时间
            initData();
        // initYears appends without clearing, so yearList holds the years once only if this runs
        // once per dialog.
        initYears();
        initDefYearIndex(defYear);
        mYearAdapter = new CalendarTextAdapter(context, yearList, defYearIndex, maxTextSize, minTextSize);
        leftWheelView.setVisibleItems(5);
        leftWheelView.setViewAdapter(mYearAdapter);
        leftWheelView.setCurrentItem(defYearIndex);
        initRightWheelData(defYear, tag);//根据tag初始化右边滚轮数据：年+至今，或者月份
        initDefRightDataIndex(defRightData, tag); //这个步骤里面defRightDataIndex从点击的地方得到的；rightDataList.get(0)是"至今"
        mMonthAdapter = new CalendarTextAdapter(context, rightDataList, defRightDataIndex, maxTextSize, minTextSize);
        rightWheelView.setVisibleItems(5);
        rightWheelView.setViewAdapter(mMonthAdapter);
        rightWheelView.setCurrentItem(defRightDataIndex);
        if (selectedLeft == null)
            selectedLeft = yearList.get(defYearIndex);
        // The isEmpty guard covers a tag other than YEAR or MONTH, for which the right list stays
        // empty.
        if (selectedRight == null && !rightDataList.isEmpty())
            selectedRight = rightDataList.get(defRightDataIndex);
        setDoubleWheelViewPosition(); //设置一下这个滚轮的宽和高
        // 添加change事件
        leftWheelView.addChangingListener(new OnWheelChangedListener() { //划过的时候数据改变

            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //数据发生改变的时候会调用
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                //改变左边滚轮选择项
                selectedLeft = currentText;
                setTextviewSize(currentText, mYearAdapter);
                // Year items are numeric text, so parseInt succeeds here.
                currentYear = Integer.parseInt(currentText);
                // Called for its side effect on monthNum; initRightWheelData repeats the same
                // month count.
                getMonthNum(currentYear);
                initRightWheelData(currentYear, tag); //左边滚轮滚动，第二个滚轮数据跟着变化;
                // The new adapter wraps the same rightDataList object that initRightWheelData just
                // refilled.
                mMonthAdapter = new CalendarTextAdapter(context, rightDataList, 0, maxTextSize, minTextSize);// 因为年份发生了变化，所以第二个滚轮回到第一项
                rightWheelView.setVisibleItems(5);
                rightWheelView.setViewAdapter(mMonthAdapter);
                rightWheelView.setCurrentItem(0);
            }
        });
        // 添加滚动事件
        leftWheelView.addScrollingListener(new OnWheelScrollListener() { //停止滚动的时候数据改变
            public void onScrollingStarted(WheelView wheel) {
            }

            // Re-applies the large size to the item the wheel settles on.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYearAdapter);
            }
        });
        // 添加change事件
        rightWheelView.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                selectedRight = currentText;
                setTextviewSize(currentText, mMonthAdapter);
            }
        });

        // 添加滚动事件
        rightWheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMonthAdapter);
            }
        });
    }

    /**
     * 用来初始化左边滚轮要显示的 当前年份---1950
     */
    public void initYears() {
        // Descending order: index 0 is the current year, so index k holds year getYear() - k.
        int year = getYear();
        for (int i = year; i > 1949; i--) {
            yearList.add(String.valueOf(i));
        }
    }

    /**
     * 找到默认的DefYear在滚轮中的位置
     *
     * @param defYear
     */
    private void initDefYearIndex(int defYear) {
        // The local tag counts steps from the current year and shadows the field. After the loop
        // defYearIndex = getYear() - defYear when defYear is in range, e.g. the year before the
        // current one gives 1; otherwise the previous value (0 at first) is kept.
        int tag = 0;
        int year = getYear();
        for (int i = year; i > 1949; i--) {
            if (defYear == i) {
                this.defYearIndex = tag;
                break;
            }
            tag++;
        }
    }

    /**
     * 找到默认的defRightData在右边滚轮中的位置
     *
     * @param defRightData
     */
    private void initDefRightDataIndex(String defRightData, int tag) {
        int flag = 0;
        switch (tag) {
            case YEAR://第二个滚轮要显示 年+至今
                // Scans the whole list without breaking; entries are distinct, so at most one
                // matches. With no match, such as a null default, the index keeps its previous
                // value, 0 at first.
                for (int i = 0; i < rightDataList.size(); i++) {
                    if (rightDataList.get(i).equals(defRightData)) {
                        this.defRightDataIndex = flag;
                    }
                    flag++;
                }
                Log.e("", "");
                break;
            case MONTH:
                // Rebuilds the list for defYear so the search covers the months it shows; month m
                // in range gives index m - 1, e.g. "5" gives 4.
                initRightWheelData(defYear, MONTH);//得到rightdata的结构有 年+月
                for (int i = 1; i < getMonthNum(defYear) + 1; i++) {
                    if (String.valueOf(i).equals(defRightData)) {
                        this.defRightDataIndex = flag;
                        break;
                    }
                    flag++;
                }
                break;
        }

    }

    /**
     * 初始化右边滚轮的数据
     *
     * @param defYear
     * @param tag
     */
    public void initRightWheelData(int defYear, int tag) {
        // For YEAR with defYear two years before the current one, the list is "至今", the current
        // year, the year before and defYear: four items. A defYear after the current year leaves
        // only "至今".
        switch (tag) {
            case YEAR://第二个滚轮要显示 年+至今
                rightDataList.clear();
                rightDataList.add("至今");
                for (int i = getYear(); i >= defYear; i--) {
                    rightDataList.add(String.valueOf(i));
                }
                break;
            case MONTH:
                rightDataList.clear();
                // 12 for any year other than the current one, else only up to the current month.
                int monthNum = getMonthNum(defYear);
                for (int i = 1; i <= monthNum; i++) {
                    rightDataList.add(String.valueOf(i));
                }
                break;
        }
    }


    /***
     * 设置选择监听
     *
     * @param
     */
    public void setBirthdayListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String left, String right);
    }

    private OnSelectListener onSelectListener;

    @Override
    public void onClick(View v) {
        if (v == sure) {
            if (onSelectListener != null) {
                onSelectListener.onSelect(selectedLeft, selectedRight);
                Log.e("", "");
            }
        } else {
            if (v == vChangeBirthChild) {
                return;
            } else {
                this.dismiss();
            }
        }
        this.dismiss();
    }

    /**
     * 设置字体大小
     *
     * @param curriteItemText
     * @param adapter
     */
    public void setTextviewSize(String curriteItemText, CalendarTextAdapter adapter) {
        // Matching is by text, not position: every created item view showing that text is enlarged
        // and all others shrunk.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public int getYear() {
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);
        return year;
    }

    public int getMonth() {
        Calendar ca = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January's 0 becomes 1.
        int month = ca.get(Calendar.MONTH);
        return month + 1;
    }

    public int getDay() {
        Calendar ca = Calendar.getInstance();
        // Calendar.DATE is the day of the month.
        int day = ca.get(Calendar.DATE);
        return day;
    }

    public void initData() {
        // Seeds year and month from today and marks the defaults as set; currentMonth is then
        // reset to 1.
        setDate(getYear(), getMonth());
        currentMonth = 1;
    }

    /**
     * 设置默认日期的年月日
     *
     * @param year
     * @param month
     */
    public void setDate(int year, int month) {
        // Calling this before the dialog is created makes onCreate skip initData.
        this.issetdata = true;
        this.currentYear = year;
        this.currentMonth = month;

        // monthNum becomes the current month in the current year and 12 in any other year.
        if (year == getYear()) {
            this.monthNum = getMonth();

        } else {
            this.monthNum = 12;
        }
    }

    private int monthNum; //定义年份的月份数

    /**
     * 根据年份设置月份数据
     *
     * @param mCurrentYear
     */
    private int getMonthNum(int mCurrentYear) {
        // Also stores the result in monthNum, which setMonth reads.
        if (mCurrentYear != getYear()) {
            this.monthNum = 12;
        } else {
            this.monthNum = getMonth();
        }
        return this.monthNum;
    }


    /**
     * 改变年份时，设置月份的显示
     *
     * @param month
     */
    public int setMonth(int month) {
        // Returns month - 1 for month in 1 to monthNum - 1; any other month falls through to
        // monthNum - 1, e.g. with monthNum 12, 5 gives 4 and 12 gives 11.
        int monthIndex = 0;
        for (int i = 1; i < monthNum; i++) {
            if (month == i) {
                break;
            }
            monthIndex++;
        }
        return monthIndex;
    }

    /**
     * 设置这个滚轮的宽和高
     */
    private void setDoubleWheelViewPosition() {
        // Stretches the dialog across the width and offsets it down by the display height; the
        // cast means the context must be an Activity.
        Window birthWindow = this.getWindow();
        WindowManager.LayoutParams wl = birthWindow.getAttributes();
        wl.x = 0;// 这里定义对话框的位置,左
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();// 这里定义对话框的位置：下
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高
        // Applies the edited attributes to the dialog's window.
        this.onWindowAttributesChanged(wl);
    }

    /**
     * Text adapter over a list it shares by reference, so refilling rightDataList in place changes
     * what the right adapter reports.
     */
    private class CalendarTextAdapter extends AbstractWheelTextAdapter {
        List<String> list;

        protected CalendarTextAdapter(Context context, List<String> list,
                                      int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_wheel_view, 0, currentItem,
                    maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending "" turns the entry into a String; a null entry would show as "null".
            return list.get(index) + "";
        }
    }
}
