/*
 * ButterKnife binder for UpgradeDialog. bind looks up the eight views annotated with @Bind by id
 * inside the source view and assigns each to the matching dialog field; unbind sets all eight back
 * to null. Because findRequiredView throws when an id is not found, the source view must contain
 * every id, so bind must run after the dialog's layout is set.
 */
package com.garreza.peach.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

/**
 * T is bounded by UpgradeDialog so the binder can write its package-visible fields directly.
 */
public class UpgradeDialog$$ViewBinder<T extends UpgradeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wkd_txt_update_info, "field 'wkdTxtUpdateInfo'");
        target.wkdTxtUpdateInfo = finder.castView(view, R.id.wkd_txt_update_info, "field 'wkdTxtUpdateInfo'");
        view = finder.findRequiredView(source, R.id.wkd_update_scrollview, "field 'wkdUpdateScrollview'");
        target.wkdUpdateScrollview = finder.castView(view, R.id.wkd_update_scrollview, "field 'wkdUpdateScrollview'");
        view = finder.findRequiredView(source, R.id.wkd_update_sure, "field 'wkdUpdateSure'");
        target.wkdUpdateSure = finder.castView(view, R.id.wkd_update_sure, "field 'wkdUpdateSure'");
        view = finder.findRequiredView(source, R.id.wkd_update_cancel, "field 'wkdUpdateCancel'");
        target.wkdUpdateCancel = finder.castView(view, R.id.wkd_update_cancel, "field 'wkdUpdateCancel'");
        view = finder.findRequiredView(source, R.id.linear_tips_upgrade, "field 'linearTipsUpgrade'");
        target.linearTipsUpgrade = finder.castView(view, R.id.linear_tips_upgrade, "field 'linearTipsUpgrade'");
        view = finder.findRequiredView(source, R.id.wkd_update_back, "field 'wkdUpdateBack'");
        target.wkdUpdateBack = finder.castView(view, R.id.wkd_update_back, "field 'wkdUpdateBack'");
        view = finder.findRequiredView(source, R.id.linear_no_upgrade, "field 'linearNoUpgrade'");
        target.linearNoUpgrade = finder.castView(view, R.id.linear_no_upgrade, "field 'linearNoUpgrade'");
        view = finder.findRequiredView(source, R.id.linear_check_upgrade, "field 'linearCheckUpgrade'");
        target.linearCheckUpgrade = finder.castView(view, R.id.linear_check_upgrade, "field 'linearCheckUpgrade'");
    }

    @Override
    public void unbind(T target) {
        target.wkdTxtUpdateInfo = null;
        target.wkdUpdateScrollview = null;
        target.wkdUpdateSure = null;
        target.wkdUpdateCancel = null;
        target.linearTipsUpgrade = null;
        target.wkdUpdateBack = null;
        target.linearNoUpgrade = null;
        target.linearCheckUpgrade = null;
    }
}
