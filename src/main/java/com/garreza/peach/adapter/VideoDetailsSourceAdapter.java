/*
 * Holds one source entry in a video's details list. Construction scales the item layout and binds
 * its views, bindSource looks up the site record for a VodSource, and setAdviseVisible shows or
 * hides the bubble based on that record. setAdviseVisible does nothing until bindSource has stored
 * a non-null site record, so bindSource must run first.
 */
package com.garreza.peach.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.SiteSourcesInfo;
import com.garreza.peach.entity.VodSource;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.MainDataPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.library.bubbleview.BubbleTextView;

import org.apache.commons.lang3.StringUtils;

public class VideoDetailsSourceAdapter extends RecyclerView.ViewHolder {
    @Bind(R.id.bubbleView)
    BubbleTextView bubbleTextView;
    @Bind(R.id.txtEpisodes)
    TextView txtEpisodes;
    @Bind(R.id.txtSource)
    TextView txtSource;
    @Bind(R.id.rloShade)
    RelativeLayout rloShade;

    @Bind(R.id.imvSuperscript)
    SimpleDraweeView imvSuperscript;
    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;

    private int index = 0;
    private SiteSourcesInfo siteSourcesInfo;
    private boolean adviseDisabled = false;
    public VideoDetailsSourceAdapter(View v) {
        super(v);
        DisplayManager.scaleViewGroup((ViewGroup)v);
        ButterKnife.bind(this, v);
    }



    public void bindSource(String advise, VodSource vodSource) {
        // Resolves the site record through the shared MainDataPresenter instance, keyed by the
        // source's site value. The result may be null, and setAdviseVisible checks for that.
        siteSourcesInfo = MainDataPresenter.getInstance().getSiteInfo().findSite(vodSource.getSite());
    }

    public void setAdviseVisible(boolean visible) {
        // The bubble is changed only when a site is bound, advice is not disabled and the site's
        // advise text is non-empty. In every other case its current visibility is left as it was.
        if (siteSourcesInfo != null && !adviseDisabled) {
            if (StringUtils.isNotEmpty(siteSourcesInfo.getAdvise())) {
                bubbleTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        if (adviseDisabled) {
        }
    }





}
