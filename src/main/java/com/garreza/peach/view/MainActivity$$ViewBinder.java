/*
 * Attaches MainActivity's layout views to its fields by resource id and routes clicks on three of
 * them to the activity's single onClick handler. bind must run after the activity's layout is set,
 * because every lookup goes through findRequiredView; unbind later drops the view references by
 * setting each bound field back to null.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garreza.peach.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rloMain, "field 'rloMain'");
        target.rloMain = finder.castView(view, R.id.rloMain, "field 'rloMain'");
        view = (View) finder.findRequiredView(source, R.id.lloSearch, "field 'lloSearch' and method 'onClick'");
        target.lloSearch = finder.castView(view, R.id.lloSearch, "field 'lloSearch'");
        // lloSearch, lloCnSearch and lloRemote all forward to the same target.onClick, which tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lloCnSearch, "field 'lloCnSearch' and method 'onClick'");
        target.lloCnSearch = finder.castView(view, R.id.lloCnSearch, "field 'lloCnSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lloRemote, "field 'lloRemote' and method 'onClick'");
        target.lloRemote = finder.castView(view, R.id.lloRemote, "field 'lloRemote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txtAppName, "field 'txtAppName'");
        target.txtAppName = finder.castView(view, R.id.txtAppName, "field 'txtAppName'");
        view = (View) finder.findRequiredView(source, R.id.hRView, "field 'hrView'");
        target.hrView = finder.castView(view, R.id.hRView, "field 'hrView'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.lloFullVideo, "field 'lloFullVideo'");
        target.lloFullVideo = finder.castView(view, R.id.lloFullVideo, "field 'lloFullVideo'");
    }

    @Override
    public void unbind(T target) {
        target.rloMain = null;
        target.lloSearch = null;
        target.lloCnSearch = null;
        target.lloRemote = null;
        target.txtAppName = null;
        target.hrView = null;
        target.viewPager = null;
        target.lloFullVideo = null;
    }
}
