/*
 * Frame holding a tab label and a delete icon, both inflated from its layout; setText changes the
 * label text only.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

public class DeleteTextView extends FrameLayout {

    private TextView text;
    private ImageView delete;

    public DeleteTextView(Context context) {
        super(context);
        // Passing this as root attaches the inflated layout as this frame's child, so the lookups
        // run on the returned root.
        View inflate = View.inflate(context, R.layout.view_delete_text_view, this);
        delete = (ImageView) inflate.findViewById(R.id.iv_delete);
        text = (TextView) inflate.findViewById(R.id.tv_tab);
    }
    public void setText(String string){
        text.setText(string);
    }


}
