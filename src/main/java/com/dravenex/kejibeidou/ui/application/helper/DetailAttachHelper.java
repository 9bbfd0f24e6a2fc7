/*
 * Builds one row per attachment inside a given container and lets the user hand an attachment to
 * the download screen. The static of factory stores the context and container; setAttachData
 * inflates an item_attachment row per entry, fills in its name, formatted size and type icon, and
 * appends the row to the container. Tapping a row's download icon passes that entry to
 * startDownTask, which packs its name, size and URL into a TasksManagerModel and opens
 * MyDownloadActivity with it.
 */
package com.dravenex.kejibeidou.ui.application.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.AttachEntity;
import com.dravenex.kejibeidou.ui.me.download.MyDownloadActivity;
import com.dravenex.kejibeidou.ui.me.download.TasksManagerModel;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.List;

/**
 * @function 资讯  Attach Helper
 */
public class DetailAttachHelper {
    private Context context;

    public static DetailAttachHelper of(Context context, ViewGroup rootView) {
        return new DetailAttachHelper(context, rootView);
    }

    private DetailAttachHelper(Context context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    private ViewGroup rootView;


    /**
     * Rows are only appended, and existing children of rootView are left in place, so calling this
     * twice shows each attachment twice. A null or empty list adds nothing.
     */
    public void setAttachData(final List<AttachEntity> attachs) {
        if (attachs != null && attachs.size() > 0) {
            for (int i = 0; i < attachs.size(); i++) {
                View attachView = LayoutInflater.from(context).inflate(R.layout.item_attachment, null);
                ImageView imgType = (ImageView) attachView.findViewById(R.id.img_attachment_type);
                ImageView imgDownload = (ImageView) attachView.findViewById(R.id.img_attachment_download);
                // Held in a final local so the anonymous listener captures this row's own entry.
                final AttachEntity att = attachs.get(i);
                imgDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startDownTask(att);
                    }
                });
                TextView tvTitle = (TextView) attachView.findViewById(R.id.tv_attachment_name);
                TextView tvSize = (TextView) attachView.findViewById(R.id.tv_attachment_size);
                tvTitle.setText(attachs.get(i).getFileName());
                tvSize.setText(FileUtil.formatFielSize(attachs.get(i).getAttSize()));
                // Icon choice: type code 0 gets the PDF icon, while 1 and any other code get the
                // Word icon. With an empty file name the layout's default image stays.
                if (!StringUtils.isEmpty(attachs.get(i).getFileName())) {
                    int fileType = FileUtil.getFileType(attachs.get(i).getFileName());
                    if (1 == fileType) {
                        imgType.setImageResource(R.drawable.file_type_word);
                    } else if (0 == fileType) {
                        imgType.setImageResource(R.drawable.file_type_pdf);
                    } else {
                        imgType.setImageResource(R.drawable.file_type_word);
                    }
                }
                rootView.addView(attachView);
            }
        }
    }

    /**
     * A null entry starts nothing. The model reaches MyDownloadActivity under the extra key
     * newTask.
     */
    private void startDownTask(AttachEntity att) {
        if (null != att) {
            TasksManagerModel model = new TasksManagerModel();
            model.setName(att.getFileName());
            model.setSize(att.getAttSize());
            model.setUrl(att.getAttachUrl());
            Intent intent = new Intent(context, MyDownloadActivity.class);
            intent.putExtra("newTask", model);
            context.startActivity(intent);
        }
    }
}
