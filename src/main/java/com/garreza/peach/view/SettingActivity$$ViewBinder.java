/*
 * Connects a SettingActivity to its layout views through ButterKnife. bind looks up each required
 * view id in the source with the finder, casts it into the matching activity field, and for the
 * update, Weixin and player-setting rows also installs a debouncing click listener that forwards
 * to the activity's onClick. unbind sets the same twenty-two fields back to null, so it pairs with
 * an earlier bind on the same target, and it leaves the click listeners on the views.
 * findRequiredView throws when an id is absent from the inflated layout, so the layout must
 * contain every id before bind runs.
 */
package com.garreza.peach.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garreza.peach.R;

/**
 * Typed on T extends SettingActivity so bind and unbind can write the package-visible view fields
 * directly; those fields must stay non-private for this to compile.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused throughout: each lookup result is cast into its field,
        // and where a listener follows, it is set on that same view before the next lookup
        // overwrites the variable.
        View view;
        // The trailing description string only names the field in the exception message when the
        // id is missing or the view has the wrong type; it plays no part in the lookup itself.
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
        target.imvIcon = finder.castView(view, R.id.imvIcon, "field 'imvIcon'");
        view = finder.findRequiredView(source, R.id.lloUpdate, "field 'lloUpdate' and method 'onClick'");
        target.lloUpdate = finder.castView(view, R.id.lloUpdate, "field 'lloUpdate'");
        // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a burst of
        // presses reaches onClick once; all three listeners call the same onClick, which tells the
        // rows apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lloQQGroup, "field 'lloQQGroup'");
        target.lloQQGroup = finder.castView(view, R.id.lloQQGroup, "field 'lloQQGroup'");
        view = finder.findRequiredView(source, R.id.lloWeixin, "field 'lloWeixin' and method 'onClick'");
        target.lloWeixin = finder.castView(view, R.id.lloWeixin, "field 'lloWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lloWifi, "field 'lloWifi'");
        target.lloWifi = finder.castView(view, R.id.lloWifi, "field 'lloWifi'");
        view = finder.findRequiredView(source, R.id.imvNetLink, "field 'imvNetLink'");
        target.imvNetLink = finder.castView(view, R.id.imvNetLink, "field 'imvNetLink'");
        view = finder.findRequiredView(source, R.id.txtIpAddress, "field 'txtIpAddress'");
        target.txtIpAddress = finder.castView(view, R.id.txtIpAddress, "field 'txtIpAddress'");
        view = finder.findRequiredView(source, R.id.txtVersion, "field 'txtVersion'");
        target.txtVersion = finder.castView(view, R.id.txtVersion, "field 'txtVersion'");
        view = finder.findRequiredView(source, R.id.txtWiFi, "field 'txtWiFi'");
        target.txtWiFi = finder.castView(view, R.id.txtWiFi, "field 'txtWiFi'");
        view = finder.findRequiredView(source, R.id.txtTimeOut, "field 'txtTimeOut'");
        target.txtTimeOut = finder.castView(view, R.id.txtTimeOut, "field 'txtTimeOut'");
        view = finder.findRequiredView(source, R.id.txtUserName, "field 'txtUserName'");
        target.txtUserName = finder.castView(view, R.id.txtUserName, "field 'txtUserName'");
        // The layout id txtAndroidVer differs from the field name txtAndroidVersion: the lookup
        // and cast use the id, while the message string uses the field name.
        view = finder.findRequiredView(source, R.id.txtAndroidVer, "field 'txtAndroidVersion'");
        target.txtAndroidVersion = finder.castView(view, R.id.txtAndroidVer, "field 'txtAndroidVersion'");
        view = finder.findRequiredView(source, R.id.txtProduct, "field 'txtProduct'");
        target.txtProduct = finder.castView(view, R.id.txtProduct, "field 'txtProduct'");
        view = finder.findRequiredView(source, R.id.txtCpuAbi, "field 'txtCpuAbi'");
        target.txtCpuAbi = finder.castView(view, R.id.txtCpuAbi, "field 'txtCpuAbi'");
        view = finder.findRequiredView(source, R.id.txtCpuAbi2, "field 'txtCpuAbi2'");
        target.txtCpuAbi2 = finder.castView(view, R.id.txtCpuAbi2, "field 'txtCpuAbi2'");
        view = finder.findRequiredView(source, R.id.txtBrand, "field 'txtBrand'");
        target.txtBrand = finder.castView(view, R.id.txtBrand, "field 'txtBrand'");
        view = finder.findRequiredView(source, R.id.txtDevice, "field 'txtDevice'");
        target.txtDevice = finder.castView(view, R.id.txtDevice, "field 'txtDevice'");
        view = finder.findRequiredView(source, R.id.layoutInfo, "field 'layoutInfo'");
        target.layoutInfo = finder.castView(view, R.id.layoutInfo, "field 'layoutInfo'");
        view = finder.findRequiredView(source, R.id.txtQQLabel, "field 'txtQQLabel'");
        target.txtQQLabel = finder.castView(view, R.id.txtQQLabel, "field 'txtQQLabel'");
        view = finder.findRequiredView(source, R.id.layoutImv, "field 'layoutImv'");
        target.layoutImv = finder.castView(view, R.id.layoutImv, "field 'layoutImv'");
        view = finder.findRequiredView(source, R.id.lloPlayerSetting, "field 'lloPlayerSetting' and method 'onClick'");
        target.lloPlayerSetting = finder.castView(view, R.id.lloPlayerSetting, "field 'lloPlayerSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every view reference so the activity stops holding the old layout; after this runs,
     * any code reading these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.lloMain = null;
        target.imvIcon = null;
        target.lloUpdate = null;
        target.lloQQGroup = null;
        target.lloWeixin = null;
        target.lloWifi = null;
        target.imvNetLink = null;
        target.txtIpAddress = null;
        target.txtVersion = null;
        target.txtWiFi = null;
        target.txtTimeOut = null;
        target.txtUserName = null;
        target.txtAndroidVersion = null;
        target.txtProduct = null;
        target.txtCpuAbi = null;
        target.txtCpuAbi2 = null;
        target.txtBrand = null;
        target.txtDevice = null;
        target.layoutInfo = null;
        target.txtQQLabel = null;
        target.layoutImv = null;
        target.lloPlayerSetting = null;
    }
}
