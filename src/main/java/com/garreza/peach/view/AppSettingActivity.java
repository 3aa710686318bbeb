/*
 * A settings screen that shows stored preferences as radio groups and writes each change back
 * through SPUtils right away. onCreate binds the views and scales the layout, then calls
 * initSettings. initSettings reads each key with a default, checks the matching button and then
 * attaches a listener that stores the new choice. The menu key opens a confirmation popup.
 * Confirming writes default values and runs initSettings again so the buttons match the store. A
 * global focus listener marks the focused RRadioButton as selected.
 */
package com.garreza.peach.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.dialog.SnackPopupWindow;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.utils.SPUtils;
import com.ruffian.library.widget.RRadioButton;

import java.util.ArrayList;

public class AppSettingActivity extends BaseActivity {
    @Bind(R.id.radioSwitch1)
    RRadioButton radioSwitch1;
    @Bind(R.id.radioSwitch2)
    RRadioButton radioSwitch2;
    @Bind(R.id.radioTimeOut1)
    RRadioButton radioTimeOut1;
    @Bind(R.id.radioTimeOut2)
    RRadioButton radioTimeOut2;
    @Bind(R.id.radioTimeOut3)
    RRadioButton radioTimeOut3;
    @Bind(R.id.radioTimeOut4)
    RRadioButton radioTimeOut4;
    @Bind(R.id.radioDecode1)
    RRadioButton radioDecode1;
    @Bind(R.id.radioDecode2)
    RRadioButton radioDecode2;
    @Bind(R.id.radioTexture1)
    RRadioButton radioTexture1;
    @Bind(R.id.radioTexture2)
    RRadioButton radioTexture2;
    @Bind(R.id.lloMain)
    LinearLayout lloMain;

    ArrayList<Integer> selectedValues = new ArrayList<>();
    /**
     * Kept so that initSettings, which runs again after a reset, adds the global focus listener
     * only once.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusListener;
    @Bind(R.id.radioCacheOpen)
    RRadioButton radioCacheOpen;
    @Bind(R.id.radioCacheClose)
    RRadioButton radioCacheClose;
    @Bind(R.id.radioCache)
    RadioGroup radioCache;
    @Bind(R.id.radioWebShowClose)
    RRadioButton radioWebShowClose;
    @Bind(R.id.radioWebShowOpen)
    RRadioButton radioWebShowOpen;
    @Bind(R.id.radioWebShow)
    RadioGroup radioWebShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, because BaseActivity sets the DisplayManager base size
        // and scale factor that scaleViewGroup uses below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        ButterKnife.bind(this);

        DisplayManager.scaleViewGroup(lloMain);
        // The UI is built here rather than in onDataLoaded, so this screen does not wait for the
        // presenter's data.
        initSettings();
    }

    /**
     * Left empty: nothing on this screen depends on the data BaseActivity loads.
     */
    @Override
    void onDataLoaded() {

    }

    /**
     * When this runs again, check() fires the listener already attached, which writes back the
     * value just read. The stored settings therefore do not change.
     */
    private void initSettings() {
        //切换开关
        RadioGroup radioSwitch = (RadioGroup) findViewById(R.id.radioSwitch);
        boolean switchSwitch = SPUtils.getBoolean("KEY_SETTING_SWITCH", true);
        // true maps to radioSwitch1 and false to radioSwitch2; the listener below stores the same
        // mapping in reverse.
        radioSwitch.check(switchSwitch ? R.id.radioSwitch1 : R.id.radioSwitch2);
        radioSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SPUtils.putBoolean("KEY_SETTING_SWITCH", checkedId == R.id.radioSwitch1);
            }
        });
        //获取当前选中的超时时长
        RadioGroup radioTimeOut = (RadioGroup) findViewById(R.id.radioTimeOut);
        // Stored in milliseconds, with 60000 used when the key is absent.
        int currentTimeOut = SPUtils.getInt("KEY_SETTING_TIMEOUT", 60000);
        // Each child must be a RadioButton whose label is a whole number followed by 秒. For
        // example, "30秒" becomes 30, then 30000 ms. If no label matches the stored value, no
        // button is checked. A label that is still not a number after stripping 秒 makes
        // Integer.valueOf throw.
        for (int i = 0; i < radioTimeOut.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioTimeOut.getChildAt(i);
            String text = radioButton.getText().toString().replace("秒", "");
            int value = Integer.valueOf(text) * 1000;
            if (value == currentTimeOut) {
                radioTimeOut.check(radioButton.getId());
                break;
            }
        }
        //监听选择新的超时时长
        radioTimeOut.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the same label-to-milliseconds conversion as the reading loop, so a stored
                // value always matches its button the next time.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                String text = radioButton.getText().toString().replace("秒", "");
                int value = Integer.valueOf(text) * 1000;
                SPUtils.putInt("KEY_SETTING_TIMEOUT", value);
            }
        });
        //解码设置
        RadioGroup radioDecode = (RadioGroup) findViewById(R.id.radioDecode);
        boolean usingDecode = SPUtils.getBoolean("KEY_SETTING_DECODE", true);
        radioDecode.check(usingDecode ? R.id.radioDecode1 : R.id.radioDecode2);
        radioDecode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SPUtils.putBoolean("KEY_SETTING_DECODE", checkedId == R.id.radioDecode1);
            }
        });
        //Texture设置
        RadioGroup radioTexture = (RadioGroup) findViewById(R.id.radioTexture);
        boolean usingTexture = SPUtils.getBoolean("KEY_SETTING_TEXTURE", true);
        radioTexture.check(usingTexture ? R.id.radioTexture1 : R.id.radioTexture2);
        radioTexture.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SPUtils.putBoolean("KEY_SETTING_TEXTURE", checkedId == R.id.radioTexture1);
            }
        });
        //是否开启视频缓存
        RadioGroup radioCache = (RadioGroup) findViewById(R.id.radioCache);
        // The cache and web-show options default to false when unset, unlike the three options
        // above, which default to true.
        boolean cacheSwitch = SPUtils.getBoolean("KEY_VIDEO_CACHE", false);
        radioCache.check(cacheSwitch ? R.id.radioCacheOpen : R.id.radioCacheClose);
        radioCache.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SPUtils.putBoolean("KEY_VIDEO_CACHE", checkedId == R.id.radioCacheOpen);
            }
        });
        //是否显示网页
        RadioGroup radioWebShow = (RadioGroup) findViewById(R.id.radioWebShow);
        boolean webShow = SPUtils.getBoolean("KEY_SETTING_WEB_SHOW", false);
        radioWebShow.check(webShow ? R.id.radioWebShowOpen : R.id.radioWebShowClose);
        radioWebShow.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SPUtils.putBoolean("KEY_SETTING_WEB_SHOW", checkedId == R.id.radioWebShowOpen);
            }
        });

        // The listener is assigned inside the call so the field holds it, and the null check
        // prevents a second registration.
        if (focusListener == null) lloMain.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // The selected state follows focus: the button losing focus is cleared and the one
                // gaining it is set. Views that are not RRadioButtons are ignored.
                if (oldFocus instanceof RRadioButton) {
                    oldFocus.setSelected(false);
                }
                if (newFocus instanceof RRadioButton) {
                    newFocus.setSelected(true);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the menu key opens the popup. In every case the method returns super's result, so
        // the key still passes on.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            final SnackPopupWindow snackPopup = new SnackPopupWindow.SnackPopupWindowBuilder(this).build();
            snackPopup.setTitle("是否将所有参数恢复为缺省值?");
            snackPopup.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //恢复默认设置
                    SPUtils.putBoolean("KEY_SETTING_SWITCH", true);
                    // These reset values match the defaults used when reading in initSettings.
                    // KEY_VIDEO_CACHE is not written, so the cache choice survives a reset.
                    SPUtils.putInt("KEY_SETTING_TIMEOUT", 60000);
                    SPUtils.putBoolean("KEY_SETTING_DECODE", true);
                    SPUtils.putBoolean("KEY_SETTING_TEXTURE", true);
                    // Sets the home page to the title of the presenter's first hot site, so there
                    // must be at least one loaded site.
                    SPUtils.putString("KEY_HOME_PAGE_SITE", MainDataPresenter.getInstance().getHotSites().getSiteAt(0).getString("title"));
                    SPUtils.putBoolean("KEY_SETTING_WEB_SHOW", false);

                    //刷新当前界面的选项
                    initSettings();
                    //关闭弹窗
                    snackPopup.dismiss();
                }
            });
            snackPopup.setExitListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackPopup.dismiss();
                }
            });

            // The popup is shown anchored on the root layout.
            snackPopup.showAt(lloMain);
        }
        return super.onKeyDown(keyCode, event);
    }
}
