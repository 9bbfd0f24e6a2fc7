/*
 * One image page for PhotoViewActivity: onCreate turns the "uri" argument into a file URI, and
 * onCreateView shows it in a PhotoView through ImageLoader. setCallBack stores the tap hook that
 * the host supplies before adding the page.
 */
package com.dravenex.kejibeidou.ui.common.photoview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewFragment extends Fragment  {
    private String uri;
    private CallBack callBack;
    public interface CallBack {
        void onTapClick();
    }
    private PhotoViewCallbackInterface photoViewCallbackInterface;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = "file://"+getArguments().getString("uri");
    }
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photoview, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview_fragment_photoview);
        ImageLoader.getInstance().display(getContext(),uri,photoView);
        return view;
    }
}
