/*
 * Supplies ButterKnife with a StoryDetailsActivity binding by constructing
 * StoryDetailsActivity_ViewBinding from the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoryDetailsActivity_ViewBinder implements ViewBinder<StoryDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, StoryDetailsActivity target, Object source) {
        return new StoryDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
