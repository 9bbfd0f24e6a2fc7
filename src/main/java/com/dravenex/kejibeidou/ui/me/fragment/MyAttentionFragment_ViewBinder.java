/*
 * Creates the ButterKnife binding for MyAttentionFragment from the fragment, the finder and the
 * view source.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAttentionFragment_ViewBinder implements ViewBinder<MyAttentionFragment> {
    @Override
    public Unbinder bind(Finder finder, final MyAttentionFragment target, Object source) {
        return new MyAttentionFragment_ViewBinding<>(target, finder, source);
    }
}
