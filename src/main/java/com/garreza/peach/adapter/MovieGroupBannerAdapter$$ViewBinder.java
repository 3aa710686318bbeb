/*
 * Connects the three view fields of a MovieGroupBannerAdapter holder to the views with the
 * matching ids in the source, and nulls them again on unbind.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class MovieGroupBannerAdapter$$ViewBinder<T extends MovieGroupBannerAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        // Each lookup passes a field description so that a layout lacking the id fails with the
        // field's name, and castView converts the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.lloFocusView, "field 'lloFocusView'");
        target.lloFocusView = finder.castView(view, R.id.lloFocusView, "field 'lloFocusView'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'");
        target.trvContentView = finder.castView(view, R.id.trvContentView, "field 'trvContentView'");
    }

    @Override
    public void unbind(T target) {
        target.lloFocusView = null;
        target.banner = null;
        target.trvContentView = null;
    }
}
