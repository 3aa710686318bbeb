/*
 * Fills a video detail card from a Kv item using the same rules for tags, area, year and info as
 * the button variant. It keeps no item and has no menu or key handling.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class VodDetailSimpleHolder extends VodBaseHolder {
  @Bind(R.id.imgPoster) SimpleDraweeView imgPoster;
  @Bind(R.id.vodTitle) TextView vodTitle;
  @Bind(R.id.vodCards) TextView vodCards;
  @Bind(R.id.vodDirectors) TextView vodDirectors;
  @Bind(R.id.vodActors) TextView vodActors;
  @Bind(R.id.vodIntro) TextView vodIntro;

  /**
   * Scales the item view, then binds the fields, so the bound views belong to the already scaled
   * hierarchy.
   */
  public VodDetailSimpleHolder(View itemView) {
    super(itemView);
    DisplayManager.scaleViewGroup((ViewGroup) itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindData(Kv item) {
    vodTitle.setText(item.getStr("title"));
    String tagsStr = "";
    // If any tag separated by ';' is a single character, all tags are dropped. Otherwise they are
    // joined with " / ", so "Comedy;Family" becomes "Comedy / Family".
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
    // Only a year text that gives a positive int with default 0 is shown. Empty text or "0" is
    // skipped.
    if (StringUtils.isNotEmpty(item.getStr("year")) && item.getToInt("year", 0) > 0) {
      tempList.add(item.getStr("year"));
    }
    if (!StringUtils.isEmpty(item.getStr("info"))) tempList.add(item.getStr("info"));
    String cardStr = StringUtils.join(tempList, " / ");
    if (StringUtils.isNotEmpty(tagsStr)) {
      tagsStr += " / ";
    }
    // Tags come first, followed by area, year and info. For example, tag "Comedy" with year "2015"
    // gives "Comedy / 2015".
    cardStr = tagsStr + cardStr;
    vodCards.setText(cardStr);
    imgPoster.setImageURI(item.getStr("image"));
    vodDirectors.setText("导演:" + StringUtils.join(item.getAsStringList("directors"), ","));
    vodActors.setText("主演:" + StringUtils.join(item.getAsStringList("actors"), ","));
    vodIntro.setText("简介:" + item.getStr("intro"));
  }
}
