// Stand-in for saiwu-bigkoo Android-ConvenientBanner: makes and fills the view of one banner page.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    /** Creates the page view; called once for each page the banner instantiates. */
    View createView(Context context);

    /** Fills the view made by the last createView() with the data of that page. */
    void UpdateUI(Context context, int position, T data);
}
