/*
 * Fills one source-site card from a Kv: title, line, update time, type label, an episode or count
 * badge, a corner label, a mask for disabled entries, and a background. The background follows a
 * fixed priority: selected first, then highlighted, then the item's own gradient from the data,
 * and otherwise the layout's original background saved at construction. Callers set the two flags
 * through bindWithFlags, which stores them and then calls bindData. Calling bindData directly
 * reuses whatever flags the last bindWithFlags left. Gradients arrive as a semicolon-separated
 * string that applyGradient parses.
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
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.othershe.cornerlabelview.CornerLabelView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

/**
 * 源站点卡片Holder：标题、线路、更新时间、角标和渐变背景
 */
public class VodSourceSiteHolder extends VodBaseHolder {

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
    @Bind(R.id.rloMain)
    RelativeLayout rloMain;
    @Bind(R.id.lloMask)
    LinearLayout lloMask;

    /**
     * Both flags stay on this recycled holder across binds until bindWithFlags sets them again.
     */
    private boolean selected = false;

    private boolean highlighted = false;

    /**
     * Captured after binding. A card without a gradient can then go back to the layout's own
     * background, even when an earlier item on this view had a gradient applied.
     */
    private Drawable defaultBackground;

    public VodSourceSiteHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);
        defaultBackground = rloMain.getBackground();
    }

    @Override
    public void bindData(Kv data) {
        //取得标题
        txtSlotCenter.setText(data.getString("title"));
        txtSlotCenter2.setText(data.getString("line"));
        if (selected) {
            //设置选中状态
            String gradient = "#A99221;#A99221;4;8;" + GradientDrawable.LINEAR_GRADIENT;
            applyGradient(gradient);
        } else if (highlighted) {
            // The same colour with an alpha byte of 0x50 (80 of 255) in #AARRGGBB form, which
            // gives a translucent version of the selected fill.
            String gradient = "#50A99221;#50A99221;4;8;" + GradientDrawable.LINEAR_GRADIENT;
            applyGradient(gradient);
        } else {
            //设置真实的背景
            this.rloMain.setBackground(defaultBackground);
            if (!StringUtils.isEmpty(data.getString("background"))
                    && !StringUtils.isEmpty(data.getString("backgroundColor"))) {
                // Only the literal background value "gradient" makes backgroundColor count; any
                // other value keeps the default set above.
                if (data.getString("background").equals("gradient")) {
                    String gradient = data.getString("backgroundColor");
                    applyGradient(gradient);
                }
            }
        }

        String updateTime = data.getString("updateTime");
        // Visibility is set in both branches because the view is recycled; an empty time hides the
        // row a previous item may have shown.
        if (!StringUtils.isEmpty(updateTime)) {
            txtSlotCenter3.setVisibility(View.VISIBLE);
            txtSlotCenter3.setText(updateTime);
        } else {
            txtSlotCenter3.setVisibility(View.GONE);
        }

        // isSpace also treats whitespace-only text as blank, unlike the isEmpty checks elsewhere.
        // The corner block further down sets this label's visibility and text again from the same
        // key, so that block decides what finally shows.
        if (!StringUtils.isSpace(data.getString("corner"))) {
            imgCornerLeft.setText1(data.getString("corner"));
        } else {
            imgCornerLeft.setVisibility(View.GONE);
        }

        //类型
        String type = data.getString("type");
        // The raw type key is looked up in Constants.vodTypeMapChinese. A type with no entry gives
        // an empty or null label, and the label is hidden.
        String key = Constants.vodTypeMapChinese.get(type);
        if (StringUtils.isEmpty(key)) {
            txtSlotLeftBottom.setVisibility(View.GONE);
        } else {
            txtSlotLeftBottom.setVisibility(View.VISIBLE);
            txtSlotLeftBottom.setText(key);
        }

        //集数,推荐
        txtSlotRight.setVisibility(View.GONE);
        // gridType defaults to VOD_GRID_TYPE_SOURCE_SITE when absent. Only extended-search cards
        // show the fixed "推荐" badge; every other card shows episode information.
        if (data.getToInt("gridType", Constants.VOD_GRID_TYPE_SOURCE_SITE) == Constants.VOD_GRID_TYPE_EXT_SEARCH) {
            txtSlotRight.setVisibility(View.VISIBLE);
            txtSlotRight.setText("推荐");
        } else {
            // For "movie", the badge uses the first entry of episodes.list: its title, or its
            // "episode" value if the title is empty. An empty list leaves the badge hidden. For
            // other types, a size of 12 shows "12集", and 0 or an absent size keeps it hidden.
            if (type.equals("movie")) {
                Kv episodesKv = data.getAsKv("episodes");
                List<Kv> list = episodesKv.getAsKvList("list");
                if (ObjectUtils.isNotEmpty(list)) {
                    txtSlotRight.setVisibility(View.VISIBLE);
                    //Using first
                    String episodes = list.get(0).getString("title");
                    if (!StringUtils.isEmpty(episodes)) {
                        txtSlotRight.setText(episodes);
                    } else {
                        txtSlotRight.setText(list.get(0).getString("episode"));
                    }
                }
            } else {
                int size = data.getToInt("size", 0);
                if (size > 0) {
                    txtSlotRight.setVisibility(View.VISIBLE);
                    txtSlotRight.setText(size + "集");
                }
            }
        }

        //角标
        String labelType = data.getString("corner");
        String labelColor = data.getString("cornerColor");
        // The label is hidden first and shown only for a non-empty corner. cornerColor must be a
        // string Color.parseColor accepts, such as "#FF0000"; with an empty color the label keeps
        // its current fill.
        imgCornerLeft.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(labelType)) {
            imgCornerLeft.setVisibility(View.VISIBLE);
            imgCornerLeft.setText1(labelType);
            if (!StringUtils.isEmpty(labelColor)) {
                imgCornerLeft.setFillColor(Color.parseColor(labelColor));
            }
        }
        // This holder hides the right corner label on every bind.
        imgCornerRight.setVisibility(View.GONE);

        //不可用时显示遮罩
        if (data.getBoolean("enable")) {
            lloMask.setVisibility(View.GONE);
        } else {
            lloMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flags must be stored before bindData runs, because bindData reads them to choose the
     * background.
     */
    public void bindWithFlags(Kv data, boolean select, boolean high) {
        this.selected = select;
        this.highlighted = high;
        this.bindData(data);
    }

    /**
     * gradient格式: 颜色1;颜色2;方向;圆角;渐变类型
     */
    private void applyGradient(String gradient) {
        String[] sep = gradient.split(";");
        // A string with fewer than five parts changes nothing, so the background bindData set
        // before the call stays.
        if (sep.length >= 5) {
            // An invalid colour, a non-numeric field, or an orientation index outside
            // Orientation.values(), is caught and the old background stays.
            try {
                int primary = Color.parseColor(sep[0]);
                int secondary = Color.parseColor(sep[1]);
                int[] color = {primary, secondary};
                //设置gradient
                GradientDrawable.Orientation gradientOrientation =
                        GradientDrawable.Orientation.values()[Integer.parseInt(sep[2])];
                GradientDrawable gradient1 = new GradientDrawable(gradientOrientation, color);
                // The radius is parsed as an int and applied in pixels.
                gradient1.setCornerRadius(Integer.parseInt(sep[3]));
                // The type is the platform's int constant; for example, the selected and
                // highlighted strings end with LINEAR_GRADIENT's value.
                gradient1.setGradientType(Integer.parseInt(sep[4]));
                this.rloMain.setBackground(gradient1);
            } catch (Exception ignored) {
                //格式错误时保留原背景
            }
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
