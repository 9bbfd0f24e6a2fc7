/*
 * Lists a group's administrators as swipe rows: each row is a HorizontalScrollView whose content
 * is sized to the screen width, with a delete button beside it. ScrollViewOnTouchListener treats a
 * short tap as opening the member's home page and a longer drag as a swipe, then snaps the row
 * closed or open by the button's width. The delete button opens a confirm dialog, and on confirm
 * it passes the row position to the ItemButtonClickListener set through setListener. Rebinding
 * scrolls a row back to its start.
 */
package com.dravenex.kejibeidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 描述：设置管理员
 *
 */
public class GroupAdminListAdapter extends CommonAdapter<BookGroupUserEntity> {
    private static final String TAG = GroupAdminListAdapter.class.getSimpleName();
    private ItemButtonClickListener listener;

    public GroupAdminListAdapter(Context context, int layoutId, List<BookGroupUserEntity> datas) {
        super(context, layoutId, datas);
    }

    /////////////////////////////////////////////////////////////////////////////
    // Inner Methods
    /////////////////////////////////////////////////////////////////////////////
    public void setListener(ItemButtonClickListener listener){
        // May stay null, in which case the confirm button does nothing.
        this.listener = listener;
    }
    @Override
    protected void convert(ViewHolder viewHolder, BookGroupUserEntity item, int position) {
        HorizontalScrollView hsvSession = viewHolder.getView(R.id.hsv_item_list_set_admin);
        RelativeLayout rlContent = viewHolder.getView(R.id.rl_item_set_admin_content);

        ImageView imgHeader = viewHolder.getView(R.id.img_item_admin_header);
        TextView tvName = viewHolder.getView(R.id.tv_item_admin_name);
        TextView btnDelete = viewHolder.getView(R.id.btn_set_admin_delete);
        //设置滑动item的宽度为屏幕为的宽度
        rlContent.getLayoutParams().width = BaseApplication.getBaseApplication().getScreenWidth();
        if (!TextUtils.isEmpty(item.getGraphicUrl())) {
            ImageLoader.getInstance().display(mContext, item.getGraphicUrl(), imgHeader);
        } else {
            ImageLoader.getInstance().display(mContext, R.drawable.img_default_header, imgHeader);
        }
        tvName.setText(item.getName());
        // 给每个菜单项布局视图设置触摸监听器，这里通过实现接口OnTouchListener
        hsvSession.setOnTouchListener(new ScrollViewOnTouchListener(hsvSession, position, btnDelete.getWidth()));
        // 给删除按钮添加监听器
        btnDelete.setOnClickListener(new DeleteAdminClickListener(position));
        // A recycled row may still be scrolled from its previous item, so it is reset before it
        // shows.
        if (hsvSession.getScrollX() != 0){
            hsvSession.scrollTo(0, 0);
        }
    }
    /////////////////////////////////////////////////////////////////////////////
    // Inner Class
    /////////////////////////////////////////////////////////////////////////////
    /**
     * 自定义OnTouchListener接口实现类，对列表的菜单项布局视图元素的触摸事件进行控制处理
     */
    private class ScrollViewOnTouchListener implements View.OnTouchListener {
        // 菜单布局视图
        HorizontalScrollView hsvSession;
        /** The x of Motion Event: ACTION_UP will judge this value */
        float historicX = Float.NaN;
        long historicTime;

        int position;

        // 判断是否是点击
        static final int DELTA_ON_CLICK = 20;
        /**
         * Width of the delete button as read when the row was bound; half of it is the snap
         * threshold.
         */
        int controllerWidth;



        /**
         * 构造方法
         *
         * @param hsvSession
         *            菜单布局视图
         */
        public ScrollViewOnTouchListener(HorizontalScrollView hsvSession, int position, int controllerWidth) {
            this.hsvSession = hsvSession;
            this.position = position;
            this.controllerWidth = controllerWidth;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true on ACTION_DOWN claims the gesture so that ACTION_UP reaches this
            // listener; any other action returns false and goes to the view's own touch handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 手指接触屏幕，记录当前的x坐标和系统时间
                    historicX = event.getX();
                    historicTime = System.currentTimeMillis();
                    return true;
                case MotionEvent.ACTION_UP:
                    // 判断是否是点击事件
                    if (Math.abs(event.getX() - historicX) < DELTA_ON_CLICK) {
                        // A horizontal move under 20 pixels between down and up counts as a tap.
                        // For example, down at 100 and up at 112 opens the member's home page with
                        // user_code set to the member's code.
                        BookGroupUserEntity userEntity = mDatas.get(position);
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", userEntity.getCode());
                        mContext.startActivity(intent);
                    } else {
                        // 根据滑动距离判断，是复原界面还是打开删除界面，实现未完全拉开删除项时的自动伸缩效果
                        LogUtils.i(TAG, "非点击事件");
                        int scrollX = hsvSession.getScrollX();
                        // Example: with a 200-pixel button, releasing at scrollX 90 snaps closed
                        // and releasing at 120 snaps fully open.
                        if (scrollX < controllerWidth / 2) {
                            hsvSession.smoothScrollTo(0, 0);
                        } else {
                            hsvSession.smoothScrollTo(controllerWidth, 0);
                            // notifyDataSetChanged rebinds the visible rows, and convert scrolls
                            // each rebound row with a nonzero offset back to 0.
                            notifyDataSetChanged();
                        }
                    }
                    return true;
            }
            return false;
        }
    }

    /**
     * 删除点击事件
     */
    class DeleteAdminClickListener implements View.OnClickListener{

        private int position;

        public DeleteAdminClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_set_admin_delete:
                    // Nothing is removed here: confirming only forwards the captured position, and
                    // cancelling runs an empty handler.
                    new EmccAlertDialog(mContext).builder()
                            .setMsg("确定取消此员工的管理员身份吗？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null){
                                        // v here is the dialog's confirm button view, not the
                                        // row's delete button.
                                        listener.onItemBtnClick(v,position);
                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    break;
            }
        }
    }
}
