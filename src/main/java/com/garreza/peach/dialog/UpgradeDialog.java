/*
 * Dialog that sets wkd_dialog_upgrade as its content when created and declares eight view fields
 * for that layout, marked for ButterKnife binding. The fields stay null until
 * UpgradeDialog$$ViewBinder.bind runs against the inflated content.
 */
package com.garreza.peach.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.garreza.peach.R;

/**
 * 版本升级解决方案
 */

public class UpgradeDialog extends Dialog {

    @Bind(R.id.wkd_txt_update_info)
    TextView wkdTxtUpdateInfo;
    @Bind(R.id.wkd_update_scrollview)
    ScrollView wkdUpdateScrollview;
    @Bind(R.id.wkd_update_sure)
    Button wkdUpdateSure;
    @Bind(R.id.wkd_update_cancel)
    Button wkdUpdateCancel;
    @Bind(R.id.linear_tips_upgrade)
    LinearLayout linearTipsUpgrade;
    @Bind(R.id.wkd_update_back)
    Button wkdUpdateBack;
    @Bind(R.id.linear_no_upgrade)
    LinearLayout linearNoUpgrade;
    @Bind(R.id.linear_check_upgrade)
    LinearLayout linearCheckUpgrade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wkd_dialog_upgrade);
    }

    /**
     * Protected, so only subclasses or code in this package can create it.
     */
    protected UpgradeDialog(Context context) {
        super(context);
    }
}
