package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.FileUtil;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;

import java.io.File;

public class MultilpicSelect {
    private Context mContext;
    public EmccActionSheetDialog mDialog;

    public MultilpicSelect(Context context) {
        mContext = context;
        final String PHOTO_DIR = FileUtil.getImageDcimDir(mContext);
        // mDialog is always null at this point in a new instance, so the dialog is always built
        // here.
        if (mDialog == null) {
            mDialog = new EmccActionSheetDialog(mContext).builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(mContext.getString(R.string.str_emcc_company_manage_company_logo_photo), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The photo is written under the DCIM image directory with a
                            // millisecond time-stamp name. The camera is started without a result,
                            // so the path joins the chosen pictures now; a photo that was not taken
                            // cannot be read and is dropped when the screen loads them again.
                            String mFileName = System.currentTimeMillis() + ".jpg";
                            File mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
                            Bimp.drr.add(mCurrentPhotoFile.getPath());
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra("output", Uri.fromFile(mCurrentPhotoFile));
                            mContext.startActivity(intent);
                        }
                    })
                    .addSheetItem(mContext.getString(R.string.str_emcc_company_manage_company_logo_album), EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(mContext, SelectPicsActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
        }
    }
    /**
     * 显示选择图片dialog
     */
    public void showPicsSeletDialog(int num) {
        // The dialog only opens while fewer than 9 pictures are chosen, the same limit the grid
        // uses.
        if (num < 9) {
            mDialog.show();
        }
    }
}
