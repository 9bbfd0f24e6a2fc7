/*
 * Shows one news item fetched by its code: initPreViewAction reads the code from the Intent,
 * initViews and initData prepare the views, and setMoreAction triggers getData, whose callback
 * fills the title, HTML body, attachments, tags, company block, recommendations and action icons.
 * The downloaded InformationDetailsData is kept in newDetail. It is the shared state that the
 * like, interest and collect handlers read to choose a request, and update after a request
 * succeeds. Image attachments are inlined into the HTML in place of numbered markers, while the
 * remaining attachments become download rows. Share and download actions pass prepared entities to
 * other activities through Intent extras.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;
import cn.sharesdk.framework.ShareSDK;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.AttachmentEntity;
import com.dravenex.kejibeidou.entity.InformationDetailsData;
import com.dravenex.kejibeidou.entity.LikeRecommandEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.helper.DetailCompanyHelper;
import com.dravenex.kejibeidou.ui.application.helper.DetailTapHelper;
import com.dravenex.kejibeidou.ui.common.ShareOutActivity;
import com.dravenex.kejibeidou.ui.common.WebActivity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 内容（news）详情界面
 */
public class InformationDetailsActivity extends CommentActionActivity {
    /**
     * 传入内容编号的 Intent 键
     */
    public static final String NEWS_DETAIL_CODE = "news_detail_code";
    private static final String TAG = InformationDetailsActivity.class.getSimpleName();
    /**
     * 数据
     */
    private InformationDetailsData newDetail;
    /**
     * Code of the shown item, read from the Intent. It is sent as code when loading, and as
     * relatedCode in every addBehva and delBehva request.
     */
    private String newsDetailCode = "";
    /**
     * Created in initData and shown while getData runs. It is dismissed on success, on a reply
     * without success, and on failure.
     */
    private Dialog progressDialog;
    @BindView(R.id.tv_details_title)
    TextView tvDetailsTitle;
    @BindView(R.id.tv_detail_other_info)
    TextView tvDetailOtherInfo;
    @BindView(R.id.tv_publish_name)
    TextView tvPublisher;
    @BindView(R.id.wv_information_details)
    RichEditor wvContent;
    @BindView(R.id.ll_recommand)
    LinearLayout llecommand;
    @BindView(R.id.ll_information_details_like_recommand)
    LinearLayout llLikeRecommand;
    @BindView(R.id.of_company_layout)
    LinearLayout ofompanyLayout;
    @BindView(R.id.detail_tabs_layout)
    LinearLayout detailTabsLayout;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.ll_attachments)
    LinearLayout llAttachment;
    @BindView(R.id.rl_see_origon)
    RelativeLayout rlSeeOrigon;


    /**
     * These action icons are found with findViewById in initViews rather than bound by annotation.
     * setCannotClick and setCanClick toggle like, interested and collection, but not share, around
     * each behaviour request.
     */
    ImageView ivAddLike;
    /**
     * Like count badge: it shows the number on a red background when the count is above zero, and
     * is blank with no background otherwise.
     */
    TextView tvLikeCount;

    ImageView ivAddInterested;
    ImageView ivAddCollection;
    ImageView ivAddShare;

    /**
     * Width written into each inlined image's style. The default 320 is replaced in
     * initPreViewAction by the screen width in dp minus 20; a 360 dp screen gives 340.
     */
    private int imgShowWidth = 320;
    /**
     * Attachments of type 1, in server order. A marker's number indexes this list, and its first
     * entry supplies the share picture.
     */
    List<AttachmentEntity> images = new ArrayList<>();
    /**
     * Every other attachment, each shown as a download row.
     */
    List<AttachmentEntity> attachs = new ArrayList<>();
    /**
     * Body HTML after markers have been replaced with image tags; it is also the text from which
     * the share summary is taken.
     */
    private String tempHtml = "";

    @Override
    protected void initPreViewAction() {
        imgShowWidth = mApplication.getSrceenWidthDp() - 20;

        newsDetailCode = getIntent().getStringExtra(NEWS_DETAIL_CODE);
        // The same 4 is sent as relatedType by addBehva and delBehva, together with the same item
        // code.
        setCommentListSrc(newsDetailCode, 4);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_information_details);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        ShareSDK.initSDK(this);

        ivAddLike = (ImageView) findViewById(R.id.iv_add_like);
        ivAddInterested = (ImageView) findViewById(R.id.iv_add_interested);
        ivAddCollection = (ImageView) findViewById(R.id.iv_add_collection);
        ivAddShare = (ImageView) findViewById(R.id.iv_add_share);
        tvLikeCount = (TextView) findViewById(R.id.tv_add_like_count);
        // super.initViews runs last, after the layout and every view field of this class are in
        // place.
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        progressDialog = getProgressDialog("", "");
        setTitleContent(R.drawable.back, getString(R.string.information_details), 0);

        wvContent.getSettings().setDefaultTextEncodingName("UTF -8");
        // Returning true marks each touch as handled, so the editor never reacts to taps or drags
        // itself.
        wvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;// 禁止scrollview与webview的触摸冲突
            }
        });

    }


    /**
     * super.onClick runs first so the parent still handles its own ids. The see-original row only
     * becomes visible once a loaded item has a non-empty url.
     */
    @OnClick({R.id.rl_see_origon, R.id.iv_add_collection, R.id.iv_add_share, R.id.iv_add_like, R.id.iv_add_interested})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_see_origon:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("iUrl", newDetail.getContent().getUrl());
                startActivity(intent);
                break;
            case R.id.iv_add_collection:
                setClickCollect();
                break;
            case R.id.iv_add_share:
                setClickShare();
                break;
            case R.id.iv_add_like:
                setClickLike();
                break;
            case R.id.iv_add_interested:
                setClickInterested();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Loads the item before the parent's own action runs.
        getData();
        super.setMoreAction();
    }

    /**
     * Posts the item code together with the logged-in user's code and enterprise id. The reply
     * also carries like, interest and collect states, and the callback rebuilds the page from it.
     */
    private void getData() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("code", newsDetailCode);
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity("http://www.detail-host.example/changedig/news/queryDetailApp", map, new CallBack<InformationDetailsData>() {

            @Override
            public void onSuccess(InformationDetailsData data) {
                // A reply without success changes no view; only the dialog is dismissed.
                if (data.isSuccess()) {
                    newDetail = data;

                    tempHtml = data.getContent().getContent();

                    String regular = "EMCC_CHANGEDIG_CON_IMG#[0-9]*";
                    String replaceStr = "EMCC_CHANGEDIG_CON_IMG#";
                    List<AttachmentEntity> attachmentEntityList = data.getContent().getAttachmentList();
                    // With no attachment list, the body is shown with its markers left in place.
                    if (attachmentEntityList != null) {

                        // Type 1 entries go to images in order, so marker numbers count only image
                        // attachments. With attachments [file, image A, image B], marker #1 maps
                        // to image B.
                        for (int i = 0; i < attachmentEntityList.size(); i++) {
                            if (attachmentEntityList.get(i).getType() == 1) {
                                images.add(attachmentEntityList.get(i));
                            } else {
                                attachs.add(attachmentEntityList.get(i));
                            }
                        }

                        Pattern p = Pattern.compile(regular);
                        // The matcher scans the body as it was before any replacement, because
                        // reassigning tempHtml does not change the string the matcher was created
                        // on.
                        Matcher m = p.matcher(tempHtml);

                        while (m.find()) {
                            // Removing the marker prefix leaves the image index; a marker ending
                            // in #12 gives 12.
                            int index = Integer.valueOf(m.group().replace(replaceStr, ""));
                            // Numbers past the end of images are left in the text. For an index
                            // that fits, the lookahead replaces every copy of that exact marker,
                            // so replacing #1 leaves #12 alone. Later repeats of a marker that was
                            // already handled find nothing left to change.
                            if (index < images.size())
                                tempHtml = tempHtml.replaceAll(m.group() + "(?![0-9])", "<p style='text-align:center'><img src='" + images.get(index).getNetAddr() + " 'style='width:" + imgShowWidth + ";height: auto'></p>");

                        }
                        LogUtils.i(TAG, tempHtml);
                    }

                    tvDetailsTitle.setText(data.getContent().getHeadline());

                    // Source, publish time and read count are joined with three spaces. When the
                    // source is non-empty, only its own characters are coloured, the first
                    // source.length() of the string; source "ABC" colours positions 0 to 2.
                    String otherInfo = data.getContent().getSource() + "   " + data.getContent().getPublishTime() + "   " + data.getContent().getReadCount() + "浏览";
                    String source = data.getContent().getSource();
                    if (!StringUtils.isEmpty(source)) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(otherInfo);
                        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a9)), 0, source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvDetailOtherInfo.setText(ssb);
                    } else
                        tvDetailOtherInfo.setText(otherInfo);

                    wvContent.setHtml(tempHtml);

                    // The see-original row, which opens the item's url in WebActivity, is shown
                    // only when that url is non-empty.
                    if (!StringUtils.isEmpty(newDetail.getContent().getUrl())) {
                        rlSeeOrigon.setVisibility(View.VISIBLE);
                    } else {
                        rlSeeOrigon.setVisibility(View.GONE);
                    }

                    // The tag row is filled only when the reply has a tag list.
                    if (data.getContent().getTags() != null)
                        DetailTapHelper.of(mActivity, detailTabsLayout).setTagsData(data.getContent().getTags());

                    // Each non-image attachment gets one inflated row. att is captured as a final
                    // local so that each row's download button starts its own attachment.
                    for (int i = 0; i < attachs.size(); i++) {
                        View attachView = LayoutInflater.from(mActivity).inflate(R.layout.item_attachment, null);
                        ImageView imgType = (ImageView) attachView.findViewById(R.id.img_attachment_type);
                        final ImageView imgDownload = (ImageView) attachView.findViewById(R.id.img_attachment_download);

                        final AttachmentEntity att = attachs.get(i);
                        imgDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startDownTask(att);
                            }
                        });

                        TextView tvTitle = (TextView) attachView.findViewById(R.id.tv_attachment_name);
                        TextView tvSize = (TextView) attachView.findViewById(R.id.tv_attachment_size);

                        tvTitle.setText(attachs.get(i).getName());
                        tvSize.setText(FileUtil.formatFielSize(attachs.get(i).getAttSize()));

                        // File type 0 shows the pdf icon; 1 and every other value show the word
                        // icon.
                        int fileType = FileUtil.getFileType(attachs.get(i).getName());
                        if (1 == fileType)
                            imgType.setImageResource(R.drawable.file_type_word);
                        else if (0 == fileType)
                            imgType.setImageResource(R.drawable.file_type_pdf);
                        else
                            imgType.setImageResource(R.drawable.file_type_word);


                        llAttachment.addView(attachView);

                    }

                    // The company block appears only when pubRange equals "1" and an enterprise
                    // name is present; otherwise it is hidden.
                    if (!StringUtils.isEmpty(newDetail.getContent().getPubRange()) && newDetail.getContent().getPubRange().equals("1") && !StringUtils.isEmpty(newDetail.getContent().getEnterpriseName())) {
                        ofompanyLayout.setVisibility(View.VISIBLE);
                        DetailCompanyHelper.of(mActivity, ofompanyLayout).setCompanyData(newDetail.getContent().getEnterpriseHead(), newDetail.getContent().getEnterpriseName(), newDetail.getContent().getEnterpriseDescription(), newDetail.getContent().getEnterpriseCode());
                    } else
                        ofompanyLayout.setVisibility(View.GONE);

                    // The recommendations section is hidden when the list is null or empty. Each
                    // row opens another instance of this activity for the recommended item's code.
                    if (data.getLikecontents() != null) {
                        final List<LikeRecommandEntity> recommands = data.getLikecontents();
                        if (recommands.size() > 0) {
                            llecommand.setVisibility(View.VISIBLE);
                            for (int i = 0; i < recommands.size(); i++) {
                                final LikeRecommandEntity recommand = recommands.get(i);
                                View recommandView = InformationDetailsActivity.this.getLayoutInflater().inflate(R.layout.item_like_recommand, null);

                                TextView tvTitle = (TextView) recommandView.findViewById(R.id.tv_like_recommand_title);
                                tvTitle.setText(recommand.getHeadline());

                                recommandView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mActivity, InformationDetailsActivity.class);
                                        intent.putExtra(InformationDetailsActivity.NEWS_DETAIL_CODE, recommand.getCode());
                                        startActivity(intent);
                                    }
                                });
                                llLikeRecommand.addView(recommandView);
                            }
                        } else
                            llecommand.setVisibility(View.GONE);
                    } else {
                        llecommand.setVisibility(View.GONE);
                    }


                    if (data.getContent().getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + data.getContent().getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }

                    // States 1 and 0 pick the done icon and the plain icon. Any other value leaves
                    // the current icon unchanged, and the same holds for interest and collection.
                    if (data.getContent_like_state() == 1) {
                        ivAddLike.setImageResource(R.drawable.action_add_like_done);
                    } else if (data.getContent_like_state() == 0) {
                        ivAddLike.setImageResource(R.drawable.action_add_like);
                    }

                    if (data.getContent_interest_state() == 1) {
                        ivAddInterested.setImageResource(R.drawable.action_add_interested_done);
                    } else if (data.getContent_interest_state() == 0) {
                        ivAddInterested.setImageResource(R.drawable.action_add_interested);
                    }

                    if (data.getContent_collect_state() == 1) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                    } else if (data.getContent_collect_state() == 0) {
                        ivAddCollection.setImageResource(R.drawable.action_add_collection);
                    }

                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure only the dialog is dismissed, and the page stays as it was.
                progressDialog.dismiss();
            }
        });

    }

    //点赞，关注，收藏
    public void setClickShare() {
        showShare();
    }

    /**
     * Like toggles with optype 1: state 1 sends delBehva and state 0 sends addBehva. Before the
     * item loads, or for any other state, nothing is sent.
     */
    public void setClickLike() {
        if (newDetail != null) {
            if (1 == newDetail.getContent_like_state()) {
                delBehva(1);
            } else if (newDetail.getContent_like_state() == 0) {
                addBehva(1);
            }
        }
    }

    /**
     * Same toggle for interest, using optype 8.
     */
    public void setClickInterested() {
        if (newDetail != null) {
            if (1 == newDetail.getContent_interest_state()) {
                delBehva(8);
            } else if (newDetail.getContent_interest_state() == 0) {
                addBehva(8);
            }
        }
    }

    /**
     * Same toggle for collection, using optype 2.
     */
    public void setClickCollect() {
        if (newDetail != null) {
            if (1 == newDetail.getContent_collect_state()) {

                delBehva(2);

                // RESULT_OK is set as soon as the uncollect request is sent, not in the delBehva
                // callback.
                setResult(RESULT_OK);

            } else if (newDetail.getContent_collect_state() == 0) {
                addBehva(2);
            }
        }
    }


    /**
     * Records a behaviour for this item; the success branch maps optype 1 to like, 2 to collect
     * and 8 to interest. The three toggle icons are disabled until the reply arrives, which keeps
     * a second tap from sending an overlapping request. Both success and failure re-enable them.
     */
    public void addBehva(final int optype) {

        setCannotClick();

        String url = "http://www.detail-host.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", newsDetailCode);
        params.put("relatedType", 4);
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {

                setCanClick();

                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "收藏成功", Toast.LENGTH_SHORT);
                    newDetail.setContent_collect_state(1);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection_done);
                } else if (8 == optype) {
                    ToastUtils.showToast(mActivity, "以后会增加推荐相关的资讯", Toast.LENGTH_SHORT);
                    newDetail.setContent_interest_state(1);
                    ivAddInterested.setImageResource(R.drawable.action_add_interested_done);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "点赞成功", Toast.LENGTH_SHORT);
                    newDetail.setContent_like_state(1);
                    // The count is incremented locally rather than reloaded, and the badge is
                    // redrawn with the same rule as in getData.
                    newDetail.getContent().setLikeCount(newDetail.getContent().getLikeCount() + 1);

                    if (newDetail.getContent().getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + newDetail.getContent().getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }

                    ivAddLike.setImageResource(R.drawable.action_add_like_done);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "操作失败", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Reverse of addBehva, with the same parameters and the same icon locking. On success it
     * resets the matching state to 0.
     */
    public void delBehva(final int optype) {
        setCannotClick();
        String url = "http://www.detail-host.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", newsDetailCode);
        params.put("relatedType", 4);
        params.put("optype", optype);

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                setCanClick();

                if (2 == optype) {
                    ToastUtils.showToast(mActivity, "取消收藏", Toast.LENGTH_SHORT);
                    newDetail.setContent_collect_state(0);
                    ivAddCollection.setImageResource(R.drawable.action_add_collection);
                } else if (8 == optype) {
                    ToastUtils.showToast(mActivity, "以后会减少推荐相关的资讯", Toast.LENGTH_SHORT);
                    newDetail.setContent_interest_state(0);
                    ivAddInterested.setImageResource(R.drawable.action_add_interested);
                } else if (1 == optype) {
                    ToastUtils.showToast(mActivity, "取消点赞", Toast.LENGTH_SHORT);
                    newDetail.setContent_like_state(0);

                    // The count is decremented locally; 1 becomes 0, which clears the badge.
                    newDetail.getContent().setLikeCount(newDetail.getContent().getLikeCount() - 1);

                    if (newDetail.getContent().getLikeCount() > 0) {
                        tvLikeCount.setBackgroundResource(R.drawable.detal_count_red);
                        tvLikeCount.setText("" + newDetail.getContent().getLikeCount());
                    } else {
                        tvLikeCount.setBackgroundResource(0);
                        tvLikeCount.setText("");
                    }

                    ivAddLike.setImageResource(R.drawable.action_add_like);
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                setCanClick();
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });

    }


    /**
     * Share is not disabled; it sends no behaviour request.
     */
    public void setCannotClick() {
        ivAddLike.setClickable(false);
        ivAddInterested.setClickable(false);
        ivAddCollection.setClickable(false);
    }

    public void setCanClick() {
        ivAddLike.setClickable(true);
        ivAddInterested.setClickable(true);
        ivAddCollection.setClickable(true);
    }

    /**
     * Does nothing before the item loads. The summary is taken from tempHtml through
     * StringUtils.getNoHTMLString with a limit of 20. The picture is the first image attachment's
     * address, or SHARE_IMGURL when there are no images or that address is empty.
     */
    private void showShare() {
        if (newDetail != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.url = "http://www.detail-host.example/mShare/appDetails.html?code=" + newDetail.getContent().getCode();
            shareEntity.shareId = newDetail.getContent().getCode();
            shareEntity.shareTitle = newDetail.getContent().getHeadline();
            shareEntity.shareContent = StringUtils.getNoHTMLString(tempHtml, 20);

            if (images.size() <= 0)
                shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
            else {
                if (StringUtils.isEmpty(images.get(0).getNetAddr()))
                    shareEntity.sharePic = ShareOutActivity.SHARE_IMGURL;
                else
                    shareEntity.sharePic = images.get(0).getNetAddr();
            }

            // The type is sent as the enum ordinal, so reordering ShareEntity.TYPE changes the
            // value that is sent.
            shareEntity.type = ShareEntity.TYPE.SHARE_ADVISORY.ordinal();

            Intent intent = new Intent(mActivity, ShareOutActivity.class);
            intent.putExtra("Share_data", shareEntity);
            startActivity(intent);
        }
    }

    /**
     * Passes the attachment's name, size and address to the download screen as the newTask extra.
     * A null attachment is ignored.
     */
    private void startDownTask(AttachmentEntity att) {
        if (att != null) {
            TasksManagerModel model = new TasksManagerModel();
            model.setName(att.getName());
            model.setSize(att.getAttSize());
            model.setUrl(att.getNetAddr());

            Intent intent = new Intent(mActivity, MyDownloadActivity.class);

            intent.putExtra("newTask", model);

            startActivity(intent);
        }
    }
}
