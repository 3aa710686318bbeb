/*
 * Connects VodFilterActivity's eight annotated view fields to the views in its inflated layout,
 * and later releases them. bind looks up each view by its resource id through the Finder, fails
 * with the quoted field name if a required view is missing, and casts the view to the field's
 * type. unbind sets the same fields to null.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VodFilterActivity$$ViewBinder<T extends VodFilterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string is what the Finder reports when a required view cannot be found,
        // so it names the target field rather than the id.
        target.trvFilterSectionView = finder.castView((View) finder.findRequiredView(source, R.id.trvFilterSectionView, "field 'trvFilterSectionView'"), R.id.trvFilterSectionView, "field 'trvFilterSectionView'");
        target.trvContentView = finder.castView((View) finder.findRequiredView(source, R.id.trvContentView, "field 'trvContentView'"), R.id.trvContentView, "field 'trvContentView'");
        target.btnMore = finder.castView((View) finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'"), R.id.btnMore, "field 'btnMore'");
        target.aviLoading = finder.castView((View) finder.findRequiredView(source, R.id.aviLoading, "field 'aviLoading'"), R.id.aviLoading, "field 'aviLoading'");
        target.lloMain = finder.castView((View) finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'"), R.id.lloMain, "field 'lloMain'");
        target.txtWord = finder.castView((View) finder.findRequiredView(source, R.id.txtWord, "field 'txtWord'"), R.id.txtWord, "field 'txtWord'");
        target.imgQrCode = finder.castView((View) finder.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode'"), R.id.imgQrCode, "field 'imgQrCode'");
        target.lloCrossFilterInput = finder.castView((View) finder.findRequiredView(source, R.id.lloCrossFilterInput, "field 'lloCrossFilterInput'"), R.id.lloCrossFilterInput, "field 'lloCrossFilterInput'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the activity's references to the views, and each of these
        // fields reads null until bind runs again.
        target.trvFilterSectionView = null;
        target.trvContentView = null;
        target.btnMore = null;
        target.aviLoading = null;
        target.lloMain = null;
        target.txtWord = null;
        target.imgQrCode = null;
        target.lloCrossFilterInput = null;
    }
}
