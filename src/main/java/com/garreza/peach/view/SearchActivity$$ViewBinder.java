/*
 * Binds the search screen's views to the matching fields of a SearchActivity and wires its four
 * buttons to its click handler. `bind` walks the layout once, looking each view up by id in
 * `source`, casting it to the field's declared type and storing it on `target`. The four button
 * views also get a click listener that forwards to `target.onClick`. `unbind` clears the same
 * sixteen fields, so any code that touches these views after unbinding has to allow for null.
 */
package com.garreza.peach.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garreza.peach.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Generic over T so a subclass of SearchActivity can be bound with the same field and listener
 * wiring.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description rather than
   * returning null when the id is absent from `source`. Every field assigned here is therefore
   * non-null once bind returns.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The `view` local is reused for each lookup; the cast only reads it right after the matching
    // find call.
    view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
    target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
    view = finder.findRequiredView(source, R.id.lloHot, "field 'lloHot'");
    target.lloHot = finder.castView(view, R.id.lloHot, "field 'lloHot'");
    view = finder.findRequiredView(source, R.id.txtSearchWord, "field 'txtSearchWord'");
    target.txtSearchWord = finder.castView(view, R.id.txtSearchWord, "field 'txtSearchWord'");
    // The description names both the field and the method because this view is used twice: stored
    // in btnClear and given the click listener below.
    view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClick'");
    target.btnClear = finder.castView(view, R.id.btnClear, "field 'btnClear'");
    // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
    // doClick, which keeps a held or double-tapped remote key from running onClick repeatedly.
    // btnDelete, btnSearch and btnChinese get the same wrapper below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnChinese, "field 'btnChinese' and method 'onClick'");
    target.btnChinese = finder.castView(view, R.id.btnChinese, "field 'btnChinese'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hrvKeys, "field 'hrvKeys'");
    target.hrvKeys = finder.castView(view, R.id.hrvKeys, "field 'hrvKeys'");
    view = finder.findRequiredView(source, R.id.tvSearchTools, "field 'tvSearchTools'");
    target.tvSearchTools = finder.castView(view, R.id.tvSearchTools, "field 'tvSearchTools'");
    view = finder.findRequiredView(source, R.id.hrvContent, "field 'hrvContent'");
    target.hrvContent = finder.castView(view, R.id.hrvContent, "field 'hrvContent'");
    view = finder.findRequiredView(source, R.id.aviLoading, "field 'aviLoading'");
    target.aviLoading = finder.castView(view, R.id.aviLoading, "field 'aviLoading'");
    view = finder.findRequiredView(source, R.id.tvrHotList, "field 'tvrHotList'");
    target.tvrHotList = finder.castView(view, R.id.tvrHotList, "field 'tvrHotList'");
    view = finder.findRequiredView(source, R.id.tvrRecommendations, "field 'tvrRecommendations'");
    target.tvrRecommendations = finder.castView(view, R.id.tvrRecommendations, "field 'tvrRecommendations'");
    view = finder.findRequiredView(source, R.id.lloInputArea, "field 'lloInputArea'");
    target.lloInputArea = finder.castView(view, R.id.lloInputArea, "field 'lloInputArea'");
    view = finder.findRequiredView(source, R.id.lloWeiXinInput, "field 'lloWeiXinInput'");
    target.lloWeiXinInput = finder.castView(view, R.id.lloWeiXinInput, "field 'lloWeiXinInput'");
    view = finder.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode'");
    target.imgQrCode = finder.castView(view, R.id.imgQrCode, "field 'imgQrCode'");
  }

  /**
   * Nulls every field that bind assigned and nothing else. Click listeners stay attached to the
   * views, but with the fields cleared the activity no longer holds the views through them.
   */
  @Override
  public void unbind(T target) {
    target.lloMain = null;
    target.lloHot = null;
    target.txtSearchWord = null;
    target.btnClear = null;
    target.btnDelete = null;
    target.btnSearch = null;
    target.btnChinese = null;
    target.hrvKeys = null;
    target.tvSearchTools = null;
    target.hrvContent = null;
    target.aviLoading = null;
    target.tvrHotList = null;
    target.tvrRecommendations = null;
    target.lloInputArea = null;
    target.lloWeiXinInput = null;
    target.imgQrCode = null;
  }
}
