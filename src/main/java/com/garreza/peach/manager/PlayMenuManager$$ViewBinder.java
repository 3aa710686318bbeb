/*
 * Fills the view fields of a PlayMenuManager from a layout and clears them again. bind looks up
 * each id in the source through the Finder as a required view and casts it to the field's type.
 * unbind sets the same fourteen fields back to null. The two lists must name the same fields, and
 * the manager may only touch its views after bind has run.
 */
package com.garreza.peach.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.garreza.peach.R;

/**
 * ButterKnife.bind(this, contentView) in the PlayMenuManager constructor reaches this class
 * through its $$ViewBinder name. It can only write the target's fields because they are
 * package-visible.
 */
public class PlayMenuManager$$ViewBinder<T extends PlayMenuManager> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so the layout must contain all fourteen ids.
        view = finder.findRequiredView(source, R.id.lloMain, "field 'lloMain'");
        // castView converts to the field's declared type, such as LinearLayout or TvRecyclerView,
        // so the view in the layout must be of that type.
        target.lloMain = finder.castView(view, R.id.lloMain, "field 'lloMain'");
        view = finder.findRequiredView(source, R.id.hrvSource, "field 'hrvSource'");
        target.hrvSource = finder.castView(view, R.id.hrvSource, "field 'hrvSource'");
        view = finder.findRequiredView(source, R.id.hrvStage, "field 'hrvStage'");
        target.hrvStage = finder.castView(view, R.id.hrvStage, "field 'hrvStage'");
        view = finder.findRequiredView(source, R.id.hrvEpisode, "field 'hrvEpisode'");
        target.hrvEpisode = finder.castView(view, R.id.hrvEpisode, "field 'hrvEpisode'");
        view = finder.findRequiredView(source, R.id.hrvScreenScale, "field 'hrvScreenScale'");
        target.hrvScreenScale = finder.castView(view, R.id.hrvScreenScale, "field 'hrvScreenScale'");
        view = finder.findRequiredView(source, R.id.txtChangeSource, "field 'txtChangeSource'");
        target.txtChangeSource = finder.castView(view, R.id.txtChangeSource, "field 'txtChangeSource'");
        view = finder.findRequiredView(source, R.id.lloChangeSource, "field 'lloChangeSource'");
        target.lloChangeSource = finder.castView(view, R.id.lloChangeSource, "field 'lloChangeSource'");
        view = finder.findRequiredView(source, R.id.txtFilter, "field 'txtFilter'");
        target.txtFilter = finder.castView(view, R.id.txtFilter, "field 'txtFilter'");
        view = finder.findRequiredView(source, R.id.lloFilter, "field 'lloFilter'");
        target.lloFilter = finder.castView(view, R.id.lloFilter, "field 'lloFilter'");
        view = finder.findRequiredView(source, R.id.txtScreenScale, "field 'txtScreenScale'");
        target.txtScreenScale = finder.castView(view, R.id.txtScreenScale, "field 'txtScreenScale'");
        view = finder.findRequiredView(source, R.id.lloScreenScale, "field 'lloScreenScale'");
        target.lloScreenScale = finder.castView(view, R.id.lloScreenScale, "field 'lloScreenScale'");
        view = finder.findRequiredView(source, R.id.txtVodTitle, "field 'txtVodTitle'");
        target.txtVodTitle = finder.castView(view, R.id.txtVodTitle, "field 'txtVodTitle'");
        view = finder.findRequiredView(source, R.id.lloPage, "field 'lloPage'");
        target.lloPage = finder.castView(view, R.id.lloPage, "field 'lloPage'");
        view = finder.findRequiredView(source, R.id.lloButton, "field 'lloButton'");
        target.lloButton = finder.castView(view, R.id.lloButton, "field 'lloButton'");
    }

    @Override
    public void unbind(T target) {
        target.lloMain = null;
        target.hrvSource = null;
        target.hrvStage = null;
        target.hrvEpisode = null;
        target.hrvScreenScale = null;
        target.txtChangeSource = null;
        target.lloChangeSource = null;
        target.txtFilter = null;
        target.lloFilter = null;
        target.txtScreenScale = null;
        target.lloScreenScale = null;
        target.txtVodTitle = null;
        target.lloPage = null;
        target.lloButton = null;
    }
}
