/*
 * Turns a comma-separated tag string into clickable chips inside a flow layout, and each chip
 * opens the search results screen for its own text. The flow layout is found once in the
 * constructor. setTagsData hides the whole container when there are no tags and otherwise rebuilds
 * the chips.
 */
package com.dravenex.kejibeidou.ui.application.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.SearchAllReturnActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

/**
 * @function 资讯  Tap Helper
 */
public class DetailTapHelper {
    private Context context;
    private ViewGroup rootView;
    private BGAFlowLayout flLabel;


    public static DetailTapHelper of(Context context, ViewGroup rootView) {
        return new DetailTapHelper(context, rootView);
    }

    private DetailTapHelper(Context context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
        init();
    }

    private void init() {
        flLabel = (BGAFlowLayout) rootView.findViewById(R.id.fl_information_details_label);
    }

    public void setTagsData(String tagStr) {
        if (StringUtils.isEmpty(tagStr)) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);

            // String.split drops trailing empty pieces but keeps inner ones, so "a,,b," yields
            // "a", "", "b", and an empty chip is added for the middle piece.
            String[] tags = tagStr.split(",");
            if (tags != null) {
                // Clearing first makes repeated calls replace the chips instead of piling them up.
                flLabel.removeAllViews();
                for (String item : tags) {
                    View tagItemView = View.inflate(context, R.layout.tv_item_label, null);
                    TextView tvTag = (TextView) tagItemView.findViewById(R.id.tv_label);
                    tvTag.setText(item);
                    tvTag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SearchAllReturnActivity.class);
                            // The loop variable is captured, so each chip sends its own tag as the
                            // keywords extra.
                            intent.putExtra("keywords", item);
                            context.startActivity(intent);
                        }
                    });
                    flLabel.addView(tvTag);
                }
            }
        }
    }


}
