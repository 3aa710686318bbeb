/*
 * Fills one row describing a video source: the title, the line, an optional update time, a type
 * label looked up in Constants.vodTypeMapChinese, a fixed recommendation tag, a corner label, and
 * a mask over disabled items. The constructor scales the layout, binds the views and records
 * rloMain's original background. bindData puts that background back at the start of every bind, so
 * a recycled row loses the previous item's gradient. It then picks the selected gold, the dimmed
 * gold or the item's own gradient spec, and applyGradient turns that spec into a GradientDrawable.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.Constants;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.blankj.utilcode.util.StringUtils;
import com.othershe.cornerlabelview.CornerLabelView;
import com.ruffian.library.widget.RTextView;

public class VodUpdateSourceHolder extends VodBaseHolder {
    @Bind(R.id.rloMain)
    RelativeLayout rloMain;

    @Bind(R.id.txtSlotCenter)
    RTextView txtSlotCenter;
    @Bind(R.id.txtSlotCenter2)
    RTextView txtSlotCenter2;
    @Bind(R.id.txtSlotCenter3)
    RTextView txtSlotCenter3;
    @Bind(R.id.txtSlotRight)
    RTextView txtSlotRight;
    @Bind(R.id.txtSlotLeftBottom)
    RTextView txtSlotLeftBottom;
    @Bind(R.id.imgCornerLeft)
    CornerLabelView imgCornerLeft;
    @Bind(R.id.imgCornerRight)
    CornerLabelView imgCornerRight;
    @Bind(R.id.lloVodSourceSite)
    LinearLayout lloVodSourceSite;
    @Bind(R.id.lloMask)
    LinearLayout lloMask;

    /**
     * These flags are read only in bindData, where they replace the item's own background spec
     * with a fixed gold one.
     */
    private boolean selected = false;
    private boolean dimmed = false;
    /**
     * Must be captured after ButterKnife.bind, because rloMain is null until then.
     */
    private Drawable defaultBackground;

    public VodUpdateSourceHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup(((ViewGroup) itemView));
        ButterKnife.bind(this, itemView);
        defaultBackground = rloMain.getBackground();
    }

    /**
     * Spec format: start color; end color; an index into GradientDrawable.Orientation.values();
     * corner radius in pixels; gradient type. For "#A99221;#A99221;4;8;0", both ends are the same
     * gold, so the fill is solid. Index 4 is BOTTOM_TOP, the corners are rounded by 8 pixels, and
     * type 0 is LINEAR_GRADIENT.
     */
    private void applyGradient(String gradientColors) {
        // 定义起始颜色数组
        String[] vAry = gradientColors.split(";");
        // A spec with fewer than five fields changes nothing, and any fields after the fifth are
        // ignored.
        if (vAry.length < 5) return;

        // An invalid color, an out-of-range orientation index or a non-numeric number field ends
        // here, and the previous background stays.
        try {
            int[] GRADIENT_COLORS = {
                    Color.parseColor(vAry[0]),
                    Color.parseColor(vAry[1])
            };

            // 渐变方向（水平、垂直、对角线等）
            GradientDrawable.Orientation GRADIENT_ORIENTATION = GradientDrawable.Orientation.values()[Integer.parseInt(vAry[2])];

            // 创建 GradientDrawable 对象
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GRADIENT_ORIENTATION,
                    GRADIENT_COLORS
            );

            // 设置圆角
            gradientDrawable.setCornerRadius(Integer.parseInt(vAry[3]));  // 设定圆角

            // 设置渐变类型
            gradientDrawable.setGradientType(Integer.parseInt(vAry[4]));

            // 应用到背景
            rloMain.setBackground(gradientDrawable);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindData(Kv item) {
        txtSlotCenter.setText(item.getString("title"));
        txtSlotCenter2.setText(item.getString("line"));
        // Selected takes priority over dimmed, and dimmed over the item's spec. The dimmed colors
        // add alpha 0x50 (80/255, about 31%) to the same gold. An item without a spec keeps the
        // layout's background.
        rloMain.setBackground(defaultBackground);
        if (selected) {
            String gradientColors = "#A99221;#A99221;4;8;0";
            applyGradient(gradientColors);
        } else if (dimmed) {
            String gradientColors = "#50A99221;#50A99221;4;8;0";
            applyGradient(gradientColors);
        } else if (!StringUtils.isEmpty(item.getString("background")) && !StringUtils.isEmpty(item.getString("backgroundColor"))) {
            // An item's own spec is used only when background is exactly "gradient" and
            // backgroundColor is non-empty. Any other background value keeps the default.
            if (item.getString("background").equals("gradient")) {
                String gradientColors = item.getString("backgroundColor");
                applyGradient(gradientColors);
            }
        }

        String sUpdateTime = item.getString("updateTime");
        if (!StringUtils.isEmpty(sUpdateTime)) {
            txtSlotCenter3.setVisibility(View.VISIBLE);
            txtSlotCenter3.setText(sUpdateTime);
        } else {
            // GONE, rather than INVISIBLE, so the empty row takes no space.
            txtSlotCenter3.setVisibility(View.GONE);
        }
        // The later corner block decides the final visibility of imgCornerLeft. It hides the view,
        // then shows it again for any non-empty corner.
        if (!StringUtils.isSpace(item.getString("corner"))) {
            imgCornerLeft.setText1(item.getString("corner"));
        } else {
            imgCornerLeft.setVisibility(View.GONE);
        }
        String sType = item.getString("type");
        // An unmapped type yields null, and StringUtils.isEmpty counts null as empty, so the label
        // is hidden.
        sType = Constants.vodTypeMapChinese.get(sType);
        if (StringUtils.isEmpty(sType)) {
            txtSlotLeftBottom.setVisibility(View.GONE);
        } else {
            txtSlotLeftBottom.setVisibility(View.VISIBLE);
            txtSlotLeftBottom.setText(sType);
        }
        {
            //只显示推荐
            txtSlotRight.setVisibility(View.VISIBLE);
            // Every item gets this same tag, whatever its data.
            txtSlotRight.setText("推荐");
        }
        String sImage = item.getString("corner");
        imgCornerLeft.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(sImage)) {
            imgCornerLeft.setVisibility(View.VISIBLE);
            imgCornerLeft.setText1(sImage);
        }
        imgCornerRight.setVisibility(View.GONE);
        // The mask covers the row only when "enable" reads false.
        if (item.getBoolean("enable")) {
            lloMask.setVisibility(View.GONE);
        } else {
            lloMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds nothing to VodBaseHolder's behavior. The background flags are not changed here.
     */
    @Override
    public void preSelect() {
        super.preSelect();
    }

    @Override
    public void select() {
        super.select();
    }
}
