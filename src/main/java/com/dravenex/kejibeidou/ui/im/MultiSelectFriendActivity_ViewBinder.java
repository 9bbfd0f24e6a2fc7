/*
 * Gives ButterKnife the binding for MultiSelectFriendActivity: bind wraps target, finder and
 * source in a new MultiSelectFriendActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiSelectFriendActivity_ViewBinder implements ViewBinder<com.dravenex.kejibeidou.ui.im.MultiSelectFriendActivity>
{
    @Override
    public Unbinder bind(Finder finder, final com.dravenex.kejibeidou.ui.im.MultiSelectFriendActivity target, Object source)
    {
        return new MultiSelectFriendActivity_ViewBinding<>(target, finder, source);
    }

}
