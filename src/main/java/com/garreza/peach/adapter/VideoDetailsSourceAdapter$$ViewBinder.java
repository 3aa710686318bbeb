/*
 * Wires the six annotated view fields of a VideoDetailsSourceAdapter holder to views found under a
 * source object, and clears them again. bind looks up each id and casts the view to the field's
 * type, and unbind sets the same six fields back to null.
 */
package com.garreza.peach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

public class VideoDetailsSourceAdapter$$ViewBinder<T extends VideoDetailsSourceAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id, failing if it is absent, then casts it to the field's
    // declared type. The quoted text names the field in the message for that failure.
    view = finder.findRequiredView(source, R.id.txtEpisodes, "field 'txtEpisodes'");
    target.txtEpisodes = finder.castView(view, R.id.txtEpisodes, "field 'txtEpisodes'");
    view = finder.findRequiredView(source, R.id.txtSource, "field 'txtSource'");
    target.txtSource = finder.castView(view, R.id.txtSource, "field 'txtSource'");
    view = finder.findRequiredView(source, R.id.rloShade, "field 'rloShade'");
    target.rloShade = finder.castView(view, R.id.rloShade, "field 'rloShade'");
    // The id bubbleView is stored in the field bubbleTextView, so the description uses the field
    // name rather than the id.
    view = finder.findRequiredView(source, R.id.bubbleView, "field 'bubbleTextView'");
    target.bubbleTextView = finder.castView(view, R.id.bubbleView, "field 'bubbleTextView'");
    view = finder.findRequiredView(source, R.id.imvSuperscript, "field 'imvSuperscript'");
    target.imvSuperscript = finder.castView(view, R.id.imvSuperscript, "field 'imvSuperscript'");
    view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
  }

  @Override public void unbind(T target) {
    target.txtEpisodes = null;
    target.txtSource = null;
    target.rloShade = null;
    target.bubbleTextView = null;
    target.imvSuperscript = null;
    target.imgBackground = null;
  }
}
