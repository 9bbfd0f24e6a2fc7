/*
 * Displays one image page for PhotoActivity. Each factory method stores either a path string or a
 * Bitmap in the fragment arguments, and onCreate reads both keys back. onCreateView shows the
 * bitmap in a PhotoView when one is present; otherwise it passes the path to ImageLoader. onCreate
 * casts the host activity to PhotoActivity, so this fragment must be hosted by PhotoActivity.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.net.dravenex.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.photoview.PhotoViewCallbackInterface;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivityFragment extends Fragment {
    private Context mContext;
    private static final String PHOTO_TYPE_BITMAP = "photo_type_bitmap";
    private static final String PHOTO_TYPE_URI = "photo_type_uri";
    private String uri;
    private Bitmap bitmap;

    private PhotoViewCallbackInterface photoViewCallbackInterface;

    //为图片添加类型为URI的支持
    public static PhotoActivityFragment newInstance(String uri) {
        Bundle bundle = new Bundle();
        // The String is stored with putSerializable, but onCreate reads it back with getString,
        // which works because the stored value is a String.
        bundle.putSerializable(PHOTO_TYPE_URI ,uri);
        PhotoActivityFragment photoActivityFragment = new PhotoActivityFragment();
        photoActivityFragment.setArguments(bundle);
        return photoActivityFragment;
    }
    /**
     * onCreateView displays the bitmap argument; the uri stays null for fragments made here.
     */
    public static PhotoActivityFragment newInstance(Bitmap bitmap) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PHOTO_TYPE_BITMAP ,bitmap);
        PhotoActivityFragment photoActivityFragment = new PhotoActivityFragment();
        photoActivityFragment.setArguments(bundle);
        return photoActivityFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than PhotoActivity.
        photoViewCallbackInterface = (PhotoActivity) getActivity();
        // Exactly one of bitmap and uri is non-null, depending on which newInstance built this
        // fragment.
        bitmap = getArguments().getParcelable(PHOTO_TYPE_BITMAP);
        uri = getArguments().getString(PHOTO_TYPE_URI);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photoview, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview_fragment_photoview);
        // A bitmap argument wins; the path is loaded only when no bitmap was given.
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            ImageLoader.getInstance().display(getContext(),uri,photoView);
        }
        return view;
    }
}
