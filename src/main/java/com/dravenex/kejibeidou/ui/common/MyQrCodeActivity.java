/*
 * Shows a QR code for either the logged-in user or a group, chosen by the isGroup extra.
 * initPreViewAction reads the extras and builds the text to encode. initData starts encoding that
 * text into a bitmap with a logo on a new thread and meanwhile fills in the avatar, name, title
 * and hint. When the thread ends it sends message 1 to a Handler, which shows the bitmap only if
 * encoding succeeded. initPreViewAction must run before initData, or richCodeStr is still empty
 * when encoding starts.
 */
package com.dravenex.kejibeidou.ui.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.BitmapUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.library.zxing.encode.CodeCreator;
import com.google.zxing.WriterException;

/**
 * 我的二维码
 */
public class MyQrCodeActivity extends BaseWithTitleActivity {

    @BindView(R.id.iv_rich_code_userimage)
    ImageView ivRichCodeUserimage;
    @BindView(R.id.tv_rich_code_username)
    TextView tvRichCodeUsername;
    @BindView(R.id.tv_rich_code_address)
    TextView tvRichCodeAddress;
    @BindView(R.id.iv_rich_code_code)
    ImageView ivRichCodeCode;
    @BindView(R.id.tv_rich_code_hihe)
    TextView tvRichCodeHihe;

    /**
     * These defaults stay in place when the intent has no extras; then the encoded text is the
     * empty richCodeStr and the avatar URL and name are empty too.
     */
    private boolean isGroup = false;
    private String code = "";
    private String imageUrl = "";
    private String deName = "";
    private String richCodeStr = "";
    private Bitmap richCode;

    @Override
    protected void initPreViewAction() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            isGroup = bundle.getBoolean("isGroup", false);
            // For a group, the image and name come from the extras; for a person, they come from
            // the logged-in user. Both branches read code from the extras.
            if (isGroup) {
                imageUrl = bundle.getString("groupImage");
                deName = bundle.getString("groupName");
                code = bundle.getString("code");
                richCodeStr = CodeCreator.getGroupSign(code);
            } else {
                imageUrl = mApplication.getLoginUser().getGraphicUrl();
                deName = mApplication.getLoginUser().getName();
                code = bundle.getString("code");
                richCodeStr = CodeCreator.getPersonSign(code);
            }
        }
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_qr_code);
        // Binds the @BindView fields above, so initData must not run before this.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        // Encoding only starts a thread and returns at once, so the user data is filled in while
        // the bitmap is still being built.
        initRichScanCode(richCodeStr);
        initUserData();
    }

    private void initUserData() {
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, imageUrl, ivRichCodeUserimage);
        tvRichCodeUsername.setText(deName);
        // Only the personal code shows the city line; for a group it is set to GONE, so it takes
        // no space in the layout.
        if (!isGroup) {
            setRightText(R.drawable.back, "我的二维码", "");
            tvRichCodeHihe.setText("扫描二维码，添加为好友吧！");
            tvRichCodeAddress.setVisibility(View.VISIBLE);
            tvRichCodeAddress.setText(mApplication.getLoginUser().getCityName());
        } else {
            setRightText(R.drawable.back, "群二维码", "");
            tvRichCodeAddress.setVisibility(View.GONE);
            tvRichCodeHihe.setText("扫描二维码，加入群!");
        }
    }

    /**
     * Encoding is done on a new thread so the bitmap work does not block the caller. The result
     * goes to the richCode field rather than straight into the view.
     */
    private void initRichScanCode(final String codeText) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // richCode is written on the worker thread and read later in the Handler,
                    // after the message below has been sent.
                    richCode = CodeCreator.createQRCodeAndLogo(codeText, BitmapUtils.getResourcesBitmap(mActivity, R.drawable.img_default_share_logo));
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                // The message is sent whether or not encoding succeeded, so the Handler has to
                // check richCode for null itself.
                handle.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * A Handler made without a Looper attaches to the thread that constructs the activity. Its
     * handleMessage therefore runs there, not on the encoding thread.
     */
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 is the only message this activity sends; the null check covers a failed
            // encode.
            if (null != richCode && msg.what == 1) {
                ivRichCodeCode.setImageBitmap(richCode);
            }
        }
    };
}
