/*
 * Runs pages that have a title bar. The TitleBar helper wraps whatever content the subclass sets,
 * adds layout/base_title_bar when the content brings none, and offers setters that the four title
 * presets combine. After each setContentView the right area and title view are copied into fields,
 * and the status bar colour is applied from mStatusBarTint. Besides the creation hooks and
 * shortcuts, requests go to HttpUtil, except one GET variant that maps the raw answer straight
 * onto the callback's data class.
 */
package com.dravenex.kejibeidou.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.http.HttpManager;
import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.ErrorType;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.Callback;
import cn.net.dravenex.frame.http.okhttp.callback.StringCallback;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.HttpUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.NetworkUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 带标题栏的Activity基类。
 * <p>
 * onCreate runs, in this order: {@link #initPreViewAction()} (read the intent, before any view),
 * {@link #initViews()} (setContentView and ButterKnife.bind), {@link #initData()},
 * {@link #setListener()} and {@link #setMoreAction()} (usually the first load).
 * <p>
 * The title bar is made of the views leftlayout (left_btn, base_left_text), title and rightlayout
 * (right_btn, right_btn_label, right_text_btn: the label shows the word of a right icon that no
 * plain shape says). A content layout that carries those views itself keeps them; any
 * other content layout gets layout/base_title_bar put above it. leftlayout and rightlayout click
 * through {@link #onClick(View)}, whose default closes the page on leftlayout.
 */
public abstract class BaseWithTitleActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * dataType of {@link #getDataForEntity(String, Map, int, CallBack)}: an answer of the chat
     * server, {"state":{"code":0,"msg":"..."}, ...}.
     */
    private static final int DATA_TYPE_STATE = 1;

    protected Activity mActivity;
    protected BaseApplication mApplication;
    /**
     * The title bar's right area (rightlayout) once the content is set; null before.
     */
    protected View mRightLayout;
    /**
     * The title bar's title (id title) once the content is set; null before.
     */
    protected TextView titileTextView;

    private TitleBar mTitleBar;
    /**
     * Whether the status bar takes the title colour; see {@link #setStartBarTint(boolean)}.
     */
    private boolean mStatusBarTint = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // When the Application object is of another class, this falls back to the static
        // BaseApplication instance.
        mApplication = getApplication() instanceof BaseApplication
                ? (BaseApplication) getApplication() : BaseApplication.getBaseApplication();
        // The bar must exist before initViews runs, because initViews calls setContentView and the
        // overrides below use mTitleBar.
        mTitleBar = new TitleBar(this, this);
        // The page is registered before the hooks run; onDestroy removes it again.
        AppManager.getAppManager().addActivity(this);

        // The intent is read before any view exists, and setMoreAction runs last with views, data
        // and listeners ready.
        initPreViewAction();
        initViews();
        initData();
        setListener();
        setMoreAction();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 页面创建前的操作（读取传入参数等），在setContentView之前执行
     */
    protected void initPreViewAction() {
    }

    /**
     * 加载布局并绑定控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听
     */
    protected void setListener() {
    }

    /**
     * 其他操作（如首次加载数据）
     */
    protected abstract void setMoreAction();

    /**
     * Title-bar clicks come here; the back area closes the page.
     */
    @Override
    public void onClick(View v) {
        // Only leftlayout is handled here. Subclasses that override onClick for rightlayout or
        // their own views must call super, or finish themselves, to keep the back action.
        if (v.getId() == R.id.leftlayout) {
            finish();
        }
    }

    // ------------------------------------------------------------------ content and title bar

    @Override
    public void setContentView(int layoutResID) {
        // The wrapped root becomes the content. Both fields are refreshed from the new bar on
        // every call, so a second setContentView replaces them.
        super.setContentView(mTitleBar.wrap(layoutResID));
        mRightLayout = mTitleBar.getRightLayout();
        titileTextView = mTitleBar.getTitleView();
        // The tint is applied on every setContentView. mStatusBarTint starts true, so each page
        // gets the app colour unless setStartBarTint(false) was called first.
        applyStatusBarTint();
    }

    @Override
    public void setContentView(View view) {
        // A view without layout params fills the window under the bar.
        super.setContentView(mTitleBar.wrap(view, null));
        mRightLayout = mTitleBar.getRightLayout();
        titileTextView = mTitleBar.getTitleView();
        applyStatusBarTint();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(mTitleBar.wrap(view, params));
        mRightLayout = mTitleBar.getRightLayout();
        titileTextView = mTitleBar.getTitleView();
        applyStatusBarTint();
    }

    /**
     * 标题栏：左侧图标、标题、右侧文字按钮
     *
     * @param leftDrawable 左侧图标，0 不显示
     * @param title        标题
     * @param rightText    右侧文字，为空时不显示
     */
    protected void setRightText(int leftDrawable, String title, String rightText) {
        // Clearing the right icon also hides its word label. An empty rightText hides the right
        // text. show() reveals a base bar that was added hidden.
        mTitleBar.setLeftImage(leftDrawable);
        mTitleBar.setTitle(title);
        mTitleBar.setRightImage(0);
        mTitleBar.setRightText(rightText);
        mTitleBar.show();
    }

    /**
     * 标题栏：左侧图标、标题、右侧图标
     *
     * @param leftDrawable  左侧图标，0 不显示
     * @param title         标题
     * @param rightDrawable 右侧图标，0 不显示
     */
    protected void setTitleContent(int leftDrawable, String title, int rightDrawable) {
        // setRightText(null) hides any right text first, so only the icon remains; a rightDrawable
        // of 0 leaves the right side empty.
        mTitleBar.setLeftImage(leftDrawable);
        mTitleBar.setTitle(title);
        mTitleBar.setRightText(null);
        mTitleBar.setRightImage(rightDrawable);
        mTitleBar.show();
    }

    /**
     * 标题栏：左侧文字、标题、右侧文字（如 取消 / 标题 / 保存）
     */
    protected void setText(String leftText, String title, String rightText) {
        // The left icon is cleared first, so setLeftText alone decides whether leftlayout shows:
        // an empty leftText makes it invisible.
        mTitleBar.setLeftImage(0);
        mTitleBar.setLeftText(leftText);
        mTitleBar.setTitle(title);
        mTitleBar.setRightImage(0);
        mTitleBar.setRightText(rightText);
        mTitleBar.show();
    }

    /**
     * 标题栏：左侧文字（为空时左侧不显示）、标题、右侧图标
     */
    protected void setLeftText(String leftText, String title, int rightDrawable) {
        // As in setText, clearing the icon lets the text decide leftlayout. An empty leftText
        // hides the left side while the title and right icon still show.
        mTitleBar.setLeftImage(0);
        mTitleBar.setLeftText(leftText);
        mTitleBar.setTitle(title);
        mTitleBar.setRightText(null);
        mTitleBar.setRightImage(rightDrawable);
        mTitleBar.show();
    }

    /**
     * 设置标题栏背景色
     *
     * @param colorRes 颜色资源，如 android.R.color.transparent
     */
    protected void setTitleBarTint(int colorRes) {
        // The colour resource is resolved to a colour value. TitleBar also makes the bar visible,
        // so this reveals a hidden base bar even without show().
        mTitleBar.setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * 状态栏是否着色。Called before setContentView it only records the choice; afterwards it
     * applies at once.
     */
    protected void setStartBarTint(boolean isTint) {
        // The flag is kept for later setContentView calls, which apply it again.
        mStatusBarTint = isTint;
        applyStatusBarTint();
    }

    private void applyStatusBarTint() {
        // This acts on the window, not on the bar views, so it takes effect whether or not content
        // has been set.
        mTitleBar.tintStatusBar(mStatusBarTint);
    }

    // ------------------------------------------------------------------ helpers

    protected void showShortToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    protected void showShortToast(int resId) {
        ToastUtils.showToast(this, getString(resId));
    }

    /**
     * 加载进度框（未显示，调用方自行 show / dismiss）
     */
    protected Dialog getProgressDialog(String title, String message) {
        // The dialog is returned unshown; a null or empty message becomes an empty one, and the
        // back key can still cancel it.
        return TitleBar.createProgressDialog(this, title, message);
    }

    protected void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startActivityForResult(Class<?> cls, int requestCode) {
        // With a null bundle the started activity gets no extras; the result comes back through
        // onActivityResult with requestCode.
        startActivityForResult(cls, null, requestCode);
    }

    protected void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing happens when the view is null. The view's window token tells the input method
        // which window's keyboard to close.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void showSoftKeyboard() {
        // The soft input mode asks for the keyboard when the window gains focus. The explicit
        // showSoftInput covers a view that already has focus, if there is one.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // ------------------------------------------------------------------ requests (utils.HttpUtil)

    protected void loadData(String url, HttpMethod method, RequestParams params, Callback callback) {
        HttpUtil.getInstance().loadData(this, url, method, params, callback);
    }

    protected void getDataForEntity(String url, CallBack callBack) {
        // This form sends the URL with no query map.
        HttpUtil.getInstance().getDataForEntity(this, url, callBack);
    }

    protected void getDataForEntity(String url, Map<String, String> map, CallBack callBack) {
        HttpUtil.getInstance().getDataForEntity(this, url, map, callBack);
    }

    /**
     * GET 请求，按 dataType 解析应答
     *
     * @param dataType {@link #DATA_TYPE_STATE} for the chat server (tj_sdk), whose answers carry a
     *                 "state" block instead of the {"success":...} envelope: the whole answer is
     *                 mapped onto the callback's data class, which reads the state itself. Any
     *                 other value is the same as {@link #getDataForEntity(String, Map, CallBack)}.
     */
    protected void getDataForEntity(String url, Map<String, String> map, int dataType, final CallBack callBack) {
        // Any dataType other than 1 goes through the HttpUtil path unchanged.
        if (dataType != DATA_TYPE_STATE) {
            getDataForEntity(url, map, callBack);
            return;
        }
        // With no connection the request is not sent and the callback is never called. Callers
        // waiting for onSuccess or onFailure get neither, only the toast.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, "请检查网络连接是否正常");
            return;
        }
        // Gson writes a null map as null in this log line.
        LogUtils.e("请求URL:  " + url + "      get提交参数:    " + new Gson().toJson(map));
        RequestParams params = new RequestParams();
        // With a null map the URL is sent without added query parameters.
        if (map != null) {
            params.addQueryStringParameter(map);
        }
        // HttpManager is called directly, not through HttpUtil, so the answer string reaches the
        // parsing below as it arrived.
        HttpManager.getInstance().requestGet(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception gives an empty message. The failure is reported as
                // ERROR_NETWORK, then a toast is shown on mActivity.
                callBack.onFailure(e, e == null ? "" : e.getMessage(), ErrorType.ERROR_NETWORK);
                ToastUtils.showToast(mActivity, "网络异常");
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(String response, int id) {
                LogUtils.e("BaseWithTitleActivity", "get 网络返回数据:  " + response);
                Object data;
                try {
                    // The whole answer is decoded into the class the callback names. For
                    // {"state":{"code":0,"msg":"..."}} that class must hold a state field itself,
                    // since nothing here checks the code.
                    data = new Gson().fromJson(response, callBack.getDataClass());
                } catch (Exception e) {
                    // Malformed JSON or a type mismatch ends here as ERROR_DATA with the generic
                    // server message, and onSuccess is skipped.
                    callBack.onFailure(new JsonParseException("data parse exception!"), "服务器异常",
                            ErrorType.ERROR_DATA);
                    return;
                }
                // Gson returns null for an empty body. For example, a response of "" gives null
                // data, which is reported like a parse failure rather than passed to onSuccess.
                if (data == null) {
                    callBack.onFailure(new JsonParseException("data parse exception!"), "服务器异常",
                            ErrorType.ERROR_DATA);
                } else {
                    callBack.onSuccess(data);
                }
            }
        });
    }

    protected void postDataForEntity(String url, Map<String, Object> map, CallBack callBack) {
        HttpUtil.getInstance().postDataForEntity(this, url, map, callBack);
    }

    protected void postObjectForEntity(String url, Object param, CallBack callBack) {
        // param is passed to HttpUtil as one object rather than a map.
        HttpUtil.getInstance().postObjectForEntity(this, url, param, callBack);
    }

    protected void postFormForEntity(String url, Map<String, Object> params, CallBack callBack) {
        HttpUtil.getInstance().postFormForEntity(this, url, params, callBack);
    }

    protected void postFormForImgBitmapEntity(String url, Map<String, Object> params,
                                              List<Map<String, Bitmap>> fileList, CallBack callBack) {
        // Each map in fileList pairs names with Bitmaps; the maps go to HttpUtil along with the
        // plain params.
        HttpUtil.getInstance().postFormForImgBitmapEntity(this, url, params, fileList, callBack);
    }

    protected void postFormForImgBitmapOnly(String url, Map<String, Object> params,
                                            List<Map<String, Bitmap>> fileList, CallBack callBack) {
        HttpUtil.getInstance().postFormForImgBitmapOnly(this, url, params, fileList, callBack);
    }

    /**
     * The title bar of one activity: finds its views (in the content layout, or in
     * layout/base_title_bar put above it) and sets them. Shared by the base activities that have a
     * title.
     */
    static final class TitleBar {
        /**
         * Finding any one of these ids in the content means it brings its own bar, so the shared
         * layout is not added. title and base_left_text are not in this list, so on their own they
         * do not count.
         */
        private static final int[] TITLE_IDS = {R.id.base_title_bar, R.id.leftlayout, R.id.rightlayout,
                R.id.left_btn, R.id.right_btn, R.id.right_text_btn};
        /**
         * Right icons whose placeholder no plain shape says, each with the word shown beside it.
         */
        private static final int[][] RIGHT_IMAGE_WORDS = {
                {R.drawable.share_blue_60, R.string.base_title_right_share},
                {R.drawable.publish, R.string.base_title_right_publish},
                {R.drawable.open_creation_user_head, R.string.base_title_right_mine}};

        private final Activity activity;
        /**
         * Receives the clicks of leftlayout and rightlayout; each activity passes itself.
         */
        private final View.OnClickListener clickListener;

        /**
         * These are set by finishWrap on each wrap and stay null until content is set; every
         * setter checks for null or the view type before using them.
         */
        private View bar;
        private View leftLayout;
        private View rightLayout;
        private View leftImage;
        private View leftText;
        private View title;
        private View rightImage;
        private View rightText;
        private View rightLabel;
        /**
         * Status bar colour before the first tint, kept so that untinting restores it.
         */
        private Integer originalStatusBarColor;

        TitleBar(Activity activity, View.OnClickListener clickListener) {
            this.activity = activity;
            this.clickListener = clickListener;
        }

        View wrap(int layoutResID) {
            // The layout is inflated into the vertical root, so its own layout params apply as a
            // LinearLayout child.
            LinearLayout root = newRoot();
            LayoutInflater.from(activity).inflate(layoutResID, root, true);
            return finishWrap(root);
        }

        View wrap(View content, ViewGroup.LayoutParams params) {
            LinearLayout root = newRoot();
            // Without given params the view's own are used; with neither, it fills the root in
            // both directions.
            if (params == null) {
                params = content.getLayoutParams();
            }
            if (params == null) {
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                root.addView(content, params);
            }
            return finishWrap(root);
        }

        private LinearLayout newRoot() {
            LinearLayout root = new LinearLayout(activity);
            // The root is vertical, so a title bar inserted at index 0 sits above the content.
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        }

        /**
         * Puts the base title bar on top unless the content already has one, then looks up the
         * title views and routes the two click areas to the activity.
         */
        private View finishWrap(LinearLayout root) {
            boolean hasOwn = false;
            // The search stops at the first id found; a single match is enough.
            for (int id : TITLE_IDS) {
                if (root.findViewById(id) != null) {
                    hasOwn = true;
                    break;
                }
            }
            if (!hasOwn) {
                // The bar is inflated with the root as parent for its layout params but not
                // attached. It is then added at index 0 and kept GONE until show() or
                // setBackgroundColor reveals it.
                View titleBar = LayoutInflater.from(activity).inflate(R.layout.base_title_bar, root, false);
                titleBar.setVisibility(View.GONE);
                root.addView(titleBar, 0);
            }
            // Any lookup may return null when the content brings only part of a bar; the setters
            // check each view.
            bar = root.findViewById(R.id.base_title_bar);
            leftLayout = root.findViewById(R.id.leftlayout);
            rightLayout = root.findViewById(R.id.rightlayout);
            leftImage = root.findViewById(R.id.left_btn);
            leftText = root.findViewById(R.id.base_left_text);
            title = root.findViewById(R.id.title);
            rightImage = root.findViewById(R.id.right_btn);
            rightText = root.findViewById(R.id.right_text_btn);
            rightLabel = root.findViewById(R.id.right_btn_label);
            // A custom bar without the base_title_bar id is taken to be leftlayout's parent, but
            // never the root itself, so show() and setBackgroundColor cannot act on the whole
            // page.
            if (bar == null && leftLayout != null && leftLayout.getParent() instanceof View) {
                bar = (View) leftLayout.getParent();
                if (bar == root) {
                    bar = null;
                }
            }
            // Only the two areas get the listener; the icons and texts inside them click through
            // their parent.
            if (leftLayout != null) {
                leftLayout.setOnClickListener(clickListener);
            }
            if (rightLayout != null) {
                rightLayout.setOnClickListener(clickListener);
            }
            return root;
        }

        View getRightLayout() {
            return rightLayout;
        }

        TextView getTitleView() {
            // Returns null when the title view is missing or is not a TextView.
            return title instanceof TextView ? (TextView) title : null;
        }

        void show() {
            if (bar != null) {
                bar.setVisibility(View.VISIBLE);
            }
        }

        void setBackgroundColor(int color) {
            if (bar != null) {
                bar.setBackgroundColor(color);
                bar.setVisibility(View.VISIBLE);
            }
        }

        void setTitle(String text) {
            // A null title is shown as empty text.
            if (title instanceof TextView) {
                ((TextView) title).setText(text == null ? "" : text);
            }
        }

        void setLeftImage(int drawable) {
            if (leftImage instanceof ImageView) {
                // With a non-zero id the icon shows, any left text is hidden and leftlayout
                // becomes visible. With 0 the icon is hidden and leftlayout stays visible only if
                // the left text is already showing.
                if (drawable != 0) {
                    ((ImageView) leftImage).setImageResource(drawable);
                    leftImage.setVisibility(View.VISIBLE);
                } else {
                    leftImage.setVisibility(View.GONE);
                }
            }
            if (drawable != 0) {
                hideLeftText();
                setVisible(leftLayout, true);
            } else {
                setVisible(leftLayout, leftText instanceof TextView && leftText.getVisibility() == View.VISIBLE);
            }
        }

        void setLeftText(String text) {
            // Empty or null text hides both the text and leftlayout, even when a left icon is
            // showing, which is why the presets clear the icon before calling this.
            boolean shown = !TextUtils.isEmpty(text);
            if (leftText instanceof TextView) {
                ((TextView) leftText).setText(shown ? text : "");
                leftText.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
            setVisible(leftLayout, shown);
        }

        private void hideLeftText() {
            if (leftText != null) {
                leftText.setVisibility(View.GONE);
            }
        }

        void setRightImage(int drawable) {
            if (rightImage instanceof ImageView) {
                if (drawable != 0) {
                    ((ImageView) rightImage).setImageResource(drawable);
                    rightImage.setVisibility(View.VISIBLE);
                } else {
                    rightImage.setVisibility(View.GONE);
                }
            }
            if (rightLabel instanceof TextView) {
                // word stays 0 when no row matches, and a drawable of 0 matches none, so clearing
                // the icon also clears the label. For example, the publish drawable sets the label
                // to base_title_right_publish.
                int word = 0;
                for (int[] pair : RIGHT_IMAGE_WORDS) {
                    // If a drawable appeared in two rows, the later row would win, since the loop
                    // does not stop.
                    if (pair[0] == drawable) {
                        word = pair[1];
                    }
                }
                ((TextView) rightLabel).setText(word != 0 ? activity.getString(word) : "");
                rightLabel.setVisibility(word != 0 ? View.VISIBLE : View.GONE);
            }
        }

        void setRightText(String text) {
            if (rightText instanceof TextView) {
                // Empty or null text hides the right text button; it does not touch rightlayout.
                boolean shown = !TextUtils.isEmpty(text);
                ((TextView) rightText).setText(shown ? text : "");
                rightText.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }

        private static void setVisible(View view, boolean visible) {
            if (view != null) {
                // Hidden areas use INVISIBLE, not GONE, so leftlayout keeps its space in the bar.
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        /**
         * Colours the status bar with the app colour, or gives it back the colour it had before.
         */
        void tintStatusBar(boolean tint) {
            Window window = activity.getWindow();
            // setStatusBarColor exists from API 21 on; on older systems, or with no window, the
            // status bar is left as it is.
            if (window == null || android.os.Build.VERSION.SDK_INT < 21) {
                return;
            }
            if (tint) {
                // Only the first tint records the colour, so repeated tints do not overwrite the
                // saved colour with the app colour.
                if (originalStatusBarColor == null) {
                    originalStatusBarColor = window.getStatusBarColor();
                }
                // The translucent status flag is cleared and system bar backgrounds are drawn,
                // which the window needs before the colour set next shows.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(R.color.base_status_bar));
            } else if (originalStatusBarColor != null) {
                // Only the colour is given back, and the record is cleared so that a later tint
                // captures it again; the flags set while tinting remain.
                window.setStatusBarColor(originalStatusBarColor);
                originalStatusBarColor = null;
            }
        }

        static Dialog createProgressDialog(Context context, String title, String message) {
            ProgressDialog dialog = new ProgressDialog(context);
            // A null or empty title leaves the dialog untitled.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            // A null or empty message becomes an empty one.
            dialog.setMessage(TextUtils.isEmpty(message) ? "" : message);
            dialog.setIndeterminate(true);
            // Outside touches do not dismiss it; the dialog is returned unshown for the caller to
            // show and dismiss.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
