/*
 * Sends a request to join the group passed under the "group" extra, and shows the logged-in user's
 * small avatar or a default header when that avatar is empty. The title bar's right text button
 * calls TCChatManager.applyAddGroup with the group ID. On completion the SDK listener posts
 * APPLY_ADD_GROUP_SUCCESS to handler, which shows a toast and finishes the activity two seconds
 * later.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;

public class AddGroupVerifyActivity extends BaseWithTitleActivity {

    private static final String TAG = AddGroupVerifyActivity.class.getSimpleName();

    @BindView(R.id.et_add_group_verify)
    EditText etVerify;
    @BindView(R.id.img_add_group_verify_header)
    ImageView imgHeader;
    @BindView(R.id.right_text_btn)
    TextView btnApply;

    private Intent intent;
    private TCGroup mGroup;
    /**
     * Message code sent from the SDK listener to handler; it only has to be distinct among the
     * messages that handler checks.
     */
    private final static int APPLY_ADD_GROUP_SUCCESS = 0x11;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_group_verify);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "验证信息", getString(R.string.send));
        intent = getIntent();
        // Must be non-null by the time the send button is pressed, since applyAddGroup reads its
        // group ID.
        mGroup = (TCGroup) intent.getSerializableExtra("group");
        String logo = BaseApplication.getBaseApplication().getLoginUser().getHeadsmall();
        if (TextUtils.isEmpty(logo)) {
            ImageLoader.getInstance().display(mActivity, R.drawable.img_default_header, imgHeader);
        } else {
            ImageLoader.getInstance().display(mActivity, logo, imgHeader);
        }
    }

    @Override
    protected void setMoreAction() {

    }

    @OnClick({R.id.leftlayout, R.id.right_text_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text_btn:
                //申请进群
                applyAddGroup();
                break;
        }
    }

    /*申请进群*/
    private void applyAddGroup(){
        TCChatManager.getInstance().applyAddGroup(mGroup.getGroupID(), new TCBaseListener() {
            @Override
            public void doComplete() {
                // The toast and finish run in handler rather than here, on the thread whose looper
                // handler was built with.
                handler.sendEmptyMessage(APPLY_ADD_GROUP_SUCCESS);
            }

            // Errors are ignored, so a failed request leaves the screen open with no message.
            @Override
            public void onError(TCError error) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * Built with the no-argument constructor as a field initializer, so it takes the looper of the
     * thread that creates the activity.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case APPLY_ADD_GROUP_SUCCESS:
                    showShortToast(getString(R.string.apply_group_success) + ".两秒后,返回上一页.");
                    // The 2000 ms delay matches the "two seconds" that the toast announces before
                    // the screen closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.finish();
                        }
                    }, 2000);
                    break;
            }
        }
    };
}
