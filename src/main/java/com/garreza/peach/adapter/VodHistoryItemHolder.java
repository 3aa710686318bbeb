/*
 * Shows one watch-history entry from a Kv map and, in edit mode, a vertical menu of action buttons
 * moved by remote-control keys. bindData fills the poster, title and watched status according to
 * dataType. It then reads isEdit and onKey from the same map. setEditMode shows or hides the menu
 * and rebuilds the button list. handleKey moves a highlight through the buttons or posts a
 * HistoryClickEvent naming the highlighted button together with the bound data. The edit state
 * lives in holder fields, so key presses arrive by binding the item again with onKey set.
 */
package com.garreza.peach.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.rxjava.HistoryClickEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

import org.apache.commons.lang3.StringUtils;

public class VodHistoryItemHolder extends VodBaseHolder {
    @Bind(R.id.lloHistoryItem)
    LinearLayout lloHistoryItem;

    @Bind(R.id.lloMenu)
    LinearLayout lloMenu;

    @Bind(R.id.lloMain)
    RRelativeLayout lloMain;

    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;

    @Bind(R.id.txtStatus)
    RTextView txtStatus;

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Bind(R.id.btnContinue)
    LinearLayout btnContinue;

    @Bind(R.id.btnResetPlay)
    LinearLayout btnResetPlay;

    @Bind(R.id.btnDetail)
    LinearLayout btnDetail;

    @Bind(R.id.btnDelete)
    LinearLayout btnDelete;

    /**
     * Map from the last bindData call; handleKey sends it with the click event.
     */
    private Kv data;
    /**
     * True after a bind with isEdit true. setEditMode uses it to know whether a button is
     * currently highlighted and must be cleared.
     */
    private boolean editing = false;
    // Menu buttons currently shown in edit mode, in focus order, with their event names
    private LinearLayout[] buttons = new LinearLayout[4];
    private String[] buttonNames = new String[4];
    /**
     * Highest valid index into buttons for the current menu: 3 for dataType 0, 1 for types 1 and
     * 2.
     */
    private int lastIndex = 3;
    /**
     * Index of the highlighted button, kept within 0..lastIndex by the wrap-around in handleKey.
     */
    private int focusIndex = 0;
    // dataType the menu was last configured for while editing
    private int editingType = 0;
    /**
     * Backgrounds for a normal and a highlighted menu button, read once in the constructor so
     * highlight changes need no resource lookups.
     */
    private int unactivatedColor;
    private int activatedColor;

    public VodHistoryItemHolder(View itemView) {
        super(itemView);
        DisplayManager.scaleViewGroup((ViewGroup) itemView);
        ButterKnife.bind(this, itemView);

        unactivatedColor = itemView.getResources().getColor(R.color.unactivated_menu_text);
        activatedColor = itemView.getResources().getColor(R.color.activated_menu_text);
    }

    /**
     * Status text for movies, built from a played duration formatted by CommonUtils.generateTime.
     */
    private String getWatchedTimeText(int duration) {
        return "观看至 " + CommonUtils.generateTime(duration);
    }

    /**
     * Status text for series. For type tv, a bare title such as 5 becomes 第5集. For zongyi, a title
     * such as 12 becomes 12期. A title that already contains the marker, or any other type, is
     * appended unchanged after the same prefix.
     */
    private String buildStatusText(String type, String title) {
        if (type.equals("tv")) {
            if (title.indexOf("集") == -1) {
                return "观看至 第" + title + "集";
            }
        } else if (type.equals("zongyi")) {
            if (title.indexOf("期") == -1) {
                return "观看至 " + title + "期";
            }
        }

        return "观看至 " + title;
    }

    /**
     * Only the switch into edit mode, or a change of dataType while editing, resets the menu and
     * focus. Other repeated binds with isEdit true keep the current highlight, so key presses
     * accumulate across binds.
     */
    private void setEditMode(int dataType, boolean isEdit) {
        // Rebuilds the menu on the first edit bind, or when dataType changes while editing, for
        // example when a holder is reused for a different kind of entry.
        if (isEdit && (!editing || dataType != editingType)) {
            // Clears the old highlight before focusIndex is reset. Otherwise the previously
            // focused button would stay coloured.
            if (editing) {
                buttons[focusIndex].setBackgroundColor(unactivatedColor);
            }
            lloMenu.setFocusable(true);
            lloMenu.setVisibility(View.VISIBLE);
            // dataType 0 offers all four actions. Types 1 and 2 offer only detail and delete and
            // hide the two playback buttons. Other values keep buttons and lastIndex from the
            // previous configuration.
            if (dataType == 0) {
                lastIndex = 3;
                focusIndex = 0;

                buttons[0] = btnContinue;
                buttons[1] = btnResetPlay;
                buttons[2] = btnDetail;
                buttons[3] = btnDelete;

                buttonNames[0] = "btnContinue";
                buttonNames[1] = "btnResetPlay";
                buttonNames[2] = "btnDetail";
                buttonNames[3] = "btnDelete";

                btnContinue.setVisibility(View.VISIBLE);
                btnResetPlay.setVisibility(View.VISIBLE);
                btnDetail.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            } else if (dataType == 1 || dataType == 2) {
                lastIndex = 1;
                focusIndex = 0;

                buttons[0] = btnDetail;
                buttons[1] = btnDelete;

                buttonNames[0] = "btnDetail";
                buttonNames[1] = "btnDelete";

                btnContinue.setVisibility(View.GONE);
                btnResetPlay.setVisibility(View.GONE);
                btnDetail.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            }

            // Highlights the first button, since both branches set focusIndex to 0.
            buttons[focusIndex].setBackgroundColor(activatedColor);
            editingType = dataType;
        }

        // Leaving edit mode clears the highlight only if one was shown, then resets focus and
        // hides the menu. A bind with isEdit false while not editing just keeps the menu hidden.
        if (!isEdit) {
            if (editing) {
                buttons[focusIndex].setBackgroundColor(unactivatedColor);
            }

            focusIndex = 0;
            lloMenu.setFocusable(false);
            lloMenu.setVisibility(View.GONE);
        }

        // Recorded last, so the checks above compare against the state from the previous bind.
        editing = isEdit;
    }

    private void handleKey(int dataType, int onKey) {
        switch (onKey) {
            // Left and right do nothing; only up and down move the highlight.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                buttons[focusIndex].setBackgroundColor(unactivatedColor);
                // Moving up from index 0 wraps to lastIndex; with two buttons, 0 goes to 1.
                focusIndex -= 1;

                if (focusIndex < 0) {
                    focusIndex = lastIndex;
                }

                buttons[focusIndex].setBackgroundColor(activatedColor);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                buttons[focusIndex].setBackgroundColor(unactivatedColor);
                // Moving down past lastIndex wraps to 0; with four buttons, 3 goes to 0.
                focusIndex += 1;

                if (focusIndex > lastIndex) {
                    focusIndex = 0;
                }

                buttons[focusIndex].setBackgroundColor(activatedColor);
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Posts the highlighted button's name, for example btnDelete, with the whole bound
                // map, so receivers on RxBus2 know which entry it refers to.
                RxBus2.getInstance().post(new HistoryClickEvent(buttonNames[focusIndex], data));
                break;
        }
    }

    @Override
    public void bindData(Kv data) {
        this.data = data;

        // A missing dataType counts as 0, a played entry with a nested detail map.
        int dataType = data.getToInt("dataType", 0);

        switch (dataType) {
            case 0:
                // Type 0 reads image, title and type from the nested detail map, but duration and
                // episodeTitle from the top-level map.
                Kv kv = data.getAsKv("detail");

                imgBackground.setImageURI(kv.getStr("image"));
                txtTitle.setText(kv.getStr("title"));
                txtStatus.setVisibility(View.VISIBLE);
                // StringUtils.equals accepts a null type. Movies show the time watched; other
                // types show the episode text.
                if (StringUtils.equals(kv.getStr("type"), "movie")) {
                    txtStatus.setText(getWatchedTimeText(data.getToInt("duration", 0)));
                } else {
                    txtStatus.setText(buildStatusText(kv.getStr("type"), data.getStr("episodeTitle")));
                }
                break;
            case 1:
                imgBackground.setImageURI(data.getStr("image"));
                txtTitle.setText(data.getStr("title"));
                txtStatus.setVisibility(View.GONE);
                break;
            case 2:
                imgBackground.setImageURI(data.getStr("image"));
                txtTitle.setText(data.getStr("title"));
                txtStatus.setVisibility(View.GONE);
                break;
        }

        // isEdit must be present and true; anything else takes the branch that hides the menu.
        if (this.data.containsKey("isEdit") && this.data.getBoolean("isEdit")) {
            setEditMode(dataType, true);
            if (editing) {
                if (this.data.containsKey("onKey") && this.data.getToInt("onKey", 0) > 0) {
                    handleKey(dataType, this.data.getToInt("onKey", 0));
                    // Resets onKey in the shared map so a later bind of the same map does not
                    // replay the key.
                    this.data.set("onKey", 0);
                }
            }
        } else {
            setEditMode(dataType, false);
        }
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
