/*
 * Binds a BannerEntity to one banner page under the convenientbanner Holder contract. createView
 * inflates the page and keeps it, and UpdateUI fills in its image and caption and installs the
 * click handler. A click goes to the ImageClickListener if one is set. Otherwise, for any type but
 * 99, addBehva posts a read statistic through the BaseActivity context, and the type picks a
 * detail screen or web page to open.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.InformationDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.common.WebActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.HashMap;

public class EmccBannerHolderView implements Holder<BannerEntity> {
    private Context mContext;
    /**
     * When set, this listener replaces all built-in click routing and the read statistic. Left
     * null, the type-based navigation in UpdateUI applies.
     */
    private ImageClickListener mImageClickListener;
    /**
     * Holds the page from the latest createView call. UpdateUI reads its children, so createView
     * must run before UpdateUI.
     */
    private View view;

    public EmccBannerHolderView(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnImageClickListener(ImageClickListener mImageClickListener) {
        this.mImageClickListener = mImageClickListener;
    }

    @Override
    public View createView(Context context) {
        // Inflates with the application context and no parent, so layout parameters declared on
        // the layout's root element are not applied by this call.
        view = LayoutInflater.from(BaseApplication.getBaseApplication()).inflate(R.layout.view_banner_layout, null, false);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, final BannerEntity data) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_banner_image);
        TextView title = (TextView) view.findViewById(R.id.tv_banner_title);
        RelativeLayout rlTranslucence = (RelativeLayout) view.findViewById(R.id.rl_translucence);

        // An empty caption clears the translucent backdrop and leaves the title text as it was. A
        // non-empty caption sets both.
        if (StringUtils.isEmpty(data.getImgText())) {
            rlTranslucence.setBackgroundResource(0);
        } else {
            rlTranslucence.setBackgroundResource(R.drawable.translucence);
            title.setText(data.getImgText());
        }

        ImageLoaderUtils.getInstance().loadImage(BaseApplication.getBaseApplication(), data.getImgUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered listener receives the entity and nothing else happens: no statistic
                // and no navigation.
                if (mImageClickListener != null) {
                    mImageClickListener.onBannerClick(data);
                } else {
                    // Type 99 marks a banner that only logs when clicked.
                    if (99 != data.getType()) {
                        // The statistic is posted before routing. It is sent even when type 2 or
                        // an unlisted type opens nothing because the link is empty.
                        addBehva(data.getCode());
                        // Types 0, 1, 3 and 4 each start their own detail activity and pass
                        // getRelCode under a screen-specific extra key. Type 2 and any unlisted
                        // value open WebActivity with getLink under "iUrl".
                        if (data.getType() == 0) {
                            Intent intentMore = new Intent(mContext, InformationDetailsActivity.class);
                            intentMore.putExtra("news_detail_code", data.getRelCode());
                            mContext.startActivity(intentMore);
                        } else if (1 == data.getType()) {
                            Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                            intent.putExtra("project_detail_code", data.getRelCode());
                            mContext.startActivity(intent);
                        } else if (2 == data.getType()) {
                            // An empty link means the click starts no screen.
                            if (!StringUtils.isEmpty(data.getLink())) {
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("iUrl", data.getLink());
                                mContext.startActivity(intent);
                            }
                        } else if (3 == data.getType()) {
                            Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                            intent.putExtra("activity_detail_code", data.getRelCode());
                            mContext.startActivity(intent);
                        } else if (4 == data.getType()) {
                            Intent intent = new Intent(mContext, DemandDetailActivity.class);
                            intent.putExtra("demand_detail_code", data.getRelCode());
                            mContext.startActivity(intent);
                        } else {
                            if (!StringUtils.isEmpty(data.getLink())) {
                                Intent intent = new Intent(mContext, WebActivity.class);
                                intent.putExtra("iUrl", data.getLink());
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        LogUtils.d("不能点击的banner");
                    }
                }
            }
        });
    }


    /**
     * banner统计点击阅读
     */
    public void addBehva(final String relatedCode) {
        // postDataForEntity exists only on BaseActivity, so any other context, or null, skips the
        // request and just logs.
        if (mContext != null && mContext instanceof BaseActivity) {
            String url = "http://www.appserver.example/changedig/behav/addBehva";
            HashMap<String, Object> params = new HashMap<>();
            // The user code comes from the logged-in user held by the application. relatedType 9
            // and optype 3 are sent as fixed values.
            params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            params.put("relatedCode", relatedCode);
            params.put("relatedType", 9);
            params.put("optype", 3);
            ((BaseActivity) mContext).postDataForEntity(url, params, new CallBack<MessagesEntity>() {

                @Override
                public void onSuccess(MessagesEntity data) {
                    LogUtils.d("banner点击阅读==  code" + relatedCode);
                }

                @Override
                public void onFailure(Exception e, String message, int errorType) {
                    LogUtils.d("banner点击阅读访问网络异常");
                }
            });
        } else {
            LogUtils.d("banner点击阅读转换访问网络异常");
        }
    }

    public interface ImageClickListener {
        void onBannerClick(BannerEntity data);
    }



}
