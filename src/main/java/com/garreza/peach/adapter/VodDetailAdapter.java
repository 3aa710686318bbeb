/*
 * Fills the detail header of one video (poster, title, score, credits, intro, summary line and
 * favourite icon) from a Kv map, and wires four action rows: play, trailers, score and favourite.
 * The constructor scales and binds the views, attaches focus and click listeners, and fetches the
 * favourite presenter. bindData must then run to set vod, because every click event carries that
 * field. When any of the four rows gains focus, the shared FocusBorder is hidden and the row's
 * normal background switches to a fixed colour; losing focus shows the border again and switches
 * the colour back. Clicks post a ClickEvent on RxBus2 and do nothing else here.
 */
package com.garreza.peach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.border.FocusBorder;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.presenter.KvLocalDataPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.rxjava.ClickEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.utils.CommonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import java.util.List;

public class VodDetailAdapter extends VodBaseHolder {
    @Bind(R.id.imgPoster)    SimpleDraweeView imgPoster;
    @Bind(R.id.txtScore)     RTextView txtScore;
    @Bind(R.id.txtVodTitle)  TextView txtVodTitle;
    @Bind(R.id.txtVodInfo)   TextView txtVodInfo;
    @Bind(R.id.txtDirectors) TextView txtDirectors;
    @Bind(R.id.txtActors)    TextView txtActors;
    @Bind(R.id.txtIntro)     TextView txtIntro;

    @Bind(R.id.lloTrailers)  RLinearLayout lloTrailers;
    @Bind(R.id.lloPlay)      RLinearLayout lloPlay;
    @Bind(R.id.lloFavorite)  RLinearLayout lloFavorite;
    @Bind(R.id.lloScore)     RLinearLayout lloScore;

    @Bind(R.id.imgFavorite)  ImageView imgFavorite;

    /**
     * The border passed in by the owner. The focus listeners close over the constructor parameter,
     * which refers to the same object.
     */
    private FocusBorder border;

    /**
     * Answers whether vod is a favourite; it is only read when bindData chooses the favourite
     * icon.
     */
    private KvLocalDataPresenter favoritePresenter;
    /**
     * The item from the latest bindData call, read by all four click listeners when a click
     * happens.
     */
    private Kv vod;

    public VodDetailAdapter(View itemView, FocusBorder border) {
        super(itemView);
        // Scaling runs on the inflated tree before binding, so the fields receive views that
        // already have their scaled sizes.
        DisplayManager.scaleViewGroup((ViewGroup)itemView);
        // Fills the @Bind fields. This must come before any listener setup, because those fields
        // are null until bind runs.
        ButterKnife.bind(this, itemView);
        this.border = border;

        // The same on/off pattern is repeated for lloScore, lloTrailers and lloPlay, each with the
        // same two colour values.
        lloFavorite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    border.setVisible(false);
                    lloFavorite.getHelper().setBackgroundColorNormal(-14186509);
                } else {
                    border.setVisible(true);
                    lloFavorite.getHelper().setBackgroundColorNormal(-10855072);
                }
            }
        });

        lloScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    border.setVisible(false);
                    lloScore.getHelper().setBackgroundColorNormal(-14186509);
                } else {
                    border.setVisible(true);
                    lloScore.getHelper().setBackgroundColorNormal(-10855072);
                }
            }
        });

        lloTrailers.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    border.setVisible(false);
                    lloTrailers.getHelper().setBackgroundColorNormal(-14186509);
                } else {
                    border.setVisible(true);
                    lloTrailers.getHelper().setBackgroundColorNormal(-10855072);
                }
            }
        });

        lloPlay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    border.setVisible(false);
                    lloPlay.getHelper().setBackgroundColorNormal(-14186509);
                } else {
                    border.setVisible(true);
                    lloPlay.getHelper().setBackgroundColorNormal(-10855072);
                }
            }
        });

        // Each click only posts an event tagged with the action name. vod is read when the click
        // happens, so a click before bindData posts null.
        lloPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.getInstance().post(new ClickEvent("play", vod));
            }
        });

        lloTrailers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.getInstance().post(new ClickEvent("trailers", vod));
            }
        });

        lloScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.getInstance().post(new ClickEvent("score", vod));
            }
        });

        lloFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus2.getInstance().post(new ClickEvent("favorite", vod));
            }
        });

        // The field is always null at this point in a new holder, so each holder fetches the
        // favourite store from the MainDataPresenter singleton exactly once.
        if (favoritePresenter == null) {
            favoritePresenter = MainDataPresenter.getInstance().getFavorite();
        }
    }

    @Override
    public void bindData(Kv item) {
        // Stored first, so that the click listeners and the favourite lookup below both use this
        // item.
        this.vod = item;

        imgPoster.setImageURI(item.getAsString("image"));
        txtVodTitle.setText(item.getAsString("title"));

        // The score is shown only when the key exists and its text is not blank. A score of "8.5"
        // appears as "8.5分"; a missing or whitespace-only score hides the view entirely (GONE).
        if (item.containsKey("score") && !StringUtils.isSpace(item.getAsString("score"))) {
            txtScore.setText(item.getAsString("score")+"分");
            txtScore.setVisibility(View.VISIBLE);
        } else {
            txtScore.setVisibility(View.GONE);
        }

        // When directors is a List, it is joined with "," by CommonUtils.join; when it is a
        // String, it is used as is. A value of any other type leaves the text as it was.
        if (item.containsKey("directors") && ObjectUtils.isNotEmpty(item.getAsString("directors"))) {
            if (item.get("directors") instanceof List) {
                txtDirectors.setText("导演: " + CommonUtils.join((List)item.get("directors"), ","));
            } else if (item.get("directors") instanceof String) {
                txtDirectors.setText("导演: " + item.getAsString("directors"));
            }
        } else {
            txtDirectors.setText("");
        }

        // Actors follow the same List or String rule as directors, with their own prefix.
        if (item.containsKey("actors") && ObjectUtils.isNotEmpty(item.getAsString("actors"))) {
            if (item.get("actors") instanceof List) {
                txtActors.setText("主演: " + CommonUtils.join((List)item.get("actors"), ","));
            } else if (item.get("actors") instanceof String) {
                txtActors.setText("主演: " + item.getAsString("actors"));
            }
        } else {
            txtActors.setText("");
        }

        // An empty or missing intro gets fixed placeholder text, so the intro line is never left
        // blank.
        if (StringUtils.isEmpty(item.getAsString("intro"))) {
            txtIntro.setText("简介: 暂无简介");
        } else {
            txtIntro.setText("简介: " + item.getAsString("intro"));
        }

        // sampleInfo is shown exactly as stored, without any prefix.
        txtVodInfo.setText(item.getStr("sampleInfo"));

        // The icon is updated only when a presenter was obtained. A non-null findItem(vod) result
        // shows the filled favourite icon; any other result shows the unfilled one.
        if (ObjectUtils.isNotEmpty(favoritePresenter)) {
            imgFavorite.setImageResource(favoritePresenter.findItem(vod) != null ? R.drawable.icon_favorite : R.drawable.icon_favorite_un);
        }

        // The focus request is posted to lloPlay's queue and runs 100 ms later, not during the
        // bind, so each bind ends with focus moving to the play row.
        lloPlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                lloPlay.requestFocus();
            }
        }, 100l);
    }

    /**
     * Adds nothing to the base class's recycling behaviour.
     */
    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    /**
     * Only delegates to the base class; no listeners or presenter state are released here.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
}
