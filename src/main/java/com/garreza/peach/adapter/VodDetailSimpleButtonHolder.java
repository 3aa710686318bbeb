/*
 * Fills a video detail card with the title, a combined tag/area/year/info line, the poster,
 * directors, actors and intro, and can show a menu of two buttons. bindWithFocus always calls
 * bindData first, then shows or hides the menu through setMenuFocused. When the row is focused and
 * a positive key code is passed, it forwards that key to handleKey. The fields focused,
 * currentIndex, lastIndex, menuButtons and menuTags carry the menu state from one call to the
 * next. Enter or DPAD center posts a CrossSearchClickEvent on RxBus2 with the selected button's
 * tag and the bound item.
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
import com.garreza.peach.rxjava.CrossSearchClickEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VodDetailSimpleButtonHolder extends VodBaseHolder {
  @Bind(R.id.imgPoster) SimpleDraweeView imgPoster;
  @Bind(R.id.vodTitle) TextView vodTitle;
  @Bind(R.id.vodCards) TextView vodCards;
  @Bind(R.id.vodDirectors) TextView vodDirectors;
  @Bind(R.id.vodActors) TextView vodActors;
  @Bind(R.id.vodIntro) TextView vodIntro;
  @Bind(R.id.btnDoPlay) LinearLayout btnDoPlay;
  @Bind(R.id.btnDetail) LinearLayout btnDetail;
  @Bind(R.id.lloMenu) LinearLayout lloMenu;
  /**
   * Records whether the menu is showing. setMenuFocused checks it so that focusing an already
   * focused row keeps the current selection instead of resetting it.
   */
  private boolean focused = false;
  /**
   * menuButtons and menuTags are parallel arrays: the same index gives the highlighted button and
   * the tag posted for it. setMenuFocused fills only indexes 0 and 1.
   */
  private LinearLayout[] menuButtons = new LinearLayout[4];
  private String[] menuTags = new String[4];
  private Kv item;
  /**
   * The highest index that up/down navigation may reach before wrapping. setMenuFocused sets it to
   * 1 when the menu opens.
   */
  private int lastIndex = 3;
  private int currentIndex = 0;
  private int unactivatedColor;
  private int activatedColor;

  /**
   * The item view is scaled before ButterKnife binds the fields. Both highlight colors are read
   * once here, and handleKey reuses them on every key press.
   */
  public VodDetailSimpleButtonHolder(View itemView) {
    super(itemView);
    DisplayManager.scaleViewGroup((ViewGroup) itemView);
    ButterKnife.bind(this, itemView);
    unactivatedColor = itemView.getResources().getColor(R.color.unactivated_menu_text);
    activatedColor = itemView.getResources().getColor(R.color.activated_menu_text);
  }

  @Override
  public void bindData(Kv item) {
    // The item is kept so that a later Enter press can post it with the event.
    this.item = item;
    vodTitle.setText(item.getStr("title"));
    String tagsStr = "";
    // Tags are split on ';' and joined with " / ". For example, "Drama;Crime" gives "Drama /
    // Crime", but "A;Crime" gives no tags at all because "A" is a single character.
    if (StringUtils.isNotEmpty(item.getStr("tags"))) {
      String[] tempStr = item.getStr("tags").split(";");
      // tags are only shown when none of them is a single character
      boolean flag = false;
      for (String s : tempStr) {
        if (s.length() == 1) {
          flag = true;
          break;
        }
      }
      if (!flag) {
        tagsStr = StringUtils.join(tempStr, " / ");
      }
    }
    List<String> tempList = new ArrayList<>();
    if (StringUtils.isNotEmpty(item.getStr("area"))) tempList.add(item.getStr("area"));
    // A year is added only when the text is non-empty and getToInt with default 0 yields a value
    // above zero, so "0" is left out.
    if (StringUtils.isNotEmpty(item.getStr("year")) && item.getToInt("year", 0) > 0) {
      tempList.add(item.getStr("year"));
    }
    if (!StringUtils.isEmpty(item.getStr("info"))) tempList.add(item.getStr("info"));
    String cardStr = StringUtils.join(tempList, " / ");
    if (StringUtils.isNotEmpty(tagsStr)) {
      tagsStr += " / ";
    }
    // The tag text goes in front of the other details. For example, tags "Drama / Crime" with area
    // "US" and year "2010" give "Drama / Crime / US / 2010".
    cardStr = tagsStr + cardStr;
    vodCards.setText(cardStr);
    imgPoster.setImageURI(item.getStr("image"));
    vodDirectors.setText("导演:" + StringUtils.join(item.getAsStringList("directors"), ","));
    vodActors.setText("主演:" + StringUtils.join(item.getAsStringList("actors"), ","));
    vodIntro.setText("简介:" + item.getStr("intro"));
  }

  /**
   * A key of zero or less only rebinds the item and sets the menu's visibility. No navigation or
   * click takes place.
   */
  public void bindWithFocus(Kv item, boolean isFocus, int key) {
    bindData(item);
    if (isFocus) {
      setMenuFocused(true);
      if (focused) {
        if (key > 0) handleKey(key);
      }
    } else {
      setMenuFocused(false);
    }
  }

  /**
   * On a change from unfocused to focused, the menu is shown, the first button is highlighted and
   * lastIndex is set to 1. Calling with true while already focused changes nothing. Calling with
   * false hides the menu and resets the index to 0, and it removes the highlight first only if a
   * button was highlighted.
   */
  private void setMenuFocused(boolean flag) {
    if (flag && !focused) {
      lloMenu.setFocusable(true);
      lloMenu.setVisibility(View.VISIBLE);
      lastIndex = 1;
      currentIndex = 0;
      menuButtons[0] = btnDoPlay;
      menuButtons[1] = btnDetail;
      menuTags[0] = "btnDoPlay";
      menuTags[1] = "btnDetail";
      btnDoPlay.setVisibility(View.VISIBLE);
      btnDetail.setVisibility(View.VISIBLE);
      menuButtons[currentIndex].setBackgroundColor(activatedColor);
    }

    if (!flag) {
      if (focused) {
        menuButtons[currentIndex].setBackgroundColor(unactivatedColor);
      }
      currentIndex = 0;
      lloMenu.setFocusable(false);
      lloMenu.setVisibility(View.GONE);
    }
    focused = flag;
  }

  /**
   * Up and down move the highlight and wrap around. With lastIndex 1, up from 0 goes to 1 and down
   * from 1 goes back to 0. Left, right and any other key change nothing.
   */
  private void handleKey(int key) {
    LinearLayout currentMenu;
    switch (key) {
      case KeyEvent.KEYCODE_DPAD_UP:
        menuButtons[currentIndex].setBackgroundColor(unactivatedColor);
        currentIndex--;
        if (currentIndex < 0) {
          currentIndex = lastIndex;
        }
        currentMenu = menuButtons[currentIndex];
        currentMenu.setBackgroundColor(activatedColor);
        break;
      case KeyEvent.KEYCODE_DPAD_DOWN:
        menuButtons[currentIndex].setBackgroundColor(unactivatedColor);
        currentIndex++;
        if (currentIndex > lastIndex) {
          currentIndex = 0;
        }
        currentMenu = menuButtons[currentIndex];
        currentMenu.setBackgroundColor(activatedColor);
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT:
        break;
      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
        // The tag is "btnDoPlay" or "btnDetail", depending on the highlighted button.
        String menuTag = menuTags[currentIndex];
        RxBus2.getInstance().post(new CrossSearchClickEvent(menuTag, item));
        break;
    }
  }
}
