/*
 * Fills a recommendation card from the Kv it is given: the poster image, the title, an optional
 * rating shown as text and as up to five stars, and an optional info label. The constructor keeps
 * the stars' original drawables. This lets bindData restore every star before lighting the ones
 * the new rating earns. Holders are reused, and without that reset the stars lit for the previous
 * item would stay lit.
 */
package com.garreza.peach.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.manager.DisplayManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ruffian.library.widget.RTextView;

public class RecommendationsAdapter extends VodBaseHolder {
    @Bind(R.id.imgBackground)
    SimpleDraweeView imgBackground;
    @Bind(R.id.txtSlot1)
    RTextView txtSlot1;
    @Bind(R.id.img_star_1)
    ImageView img_star_1;
    @Bind(R.id.img_star_2)
    ImageView img_star_2;
    @Bind(R.id.img_star_3)
    ImageView img_star_3;
    @Bind(R.id.img_star_4)
    ImageView img_star_4;
    @Bind(R.id.img_star_5)
    ImageView img_star_5;
    @Bind(R.id.txtSlot2)
    RTextView txtSlot2;
    @Bind(R.id.txtSlotRight)
    RTextView txtSlotRight;

    /**
     * Holds the drawables read from the five star views right after binding, in the order
     * img_star_1 to img_star_5. bindData puts them back because the half-star step replaces a
     * star's drawable.
     */
    private final Drawable[] starDrawables;

    public RecommendationsAdapter(View view) {
        super(view);
        DisplayManager.scaleViewGroup((ViewGroup) view);
        ButterKnife.bind(this, view);
        // This must come after ButterKnife.bind, because the star fields are null before it.
        starDrawables = new Drawable[]{img_star_1.getDrawable(), img_star_2.getDrawable(), img_star_3.getDrawable(), img_star_4.getDrawable(), img_star_5.getDrawable()};
    }

    @Override
    public void bindData(Kv keyValue) {
        imgBackground.setImageURI(keyValue.getStr("image"));
        txtSlot1.setText(keyValue.getStr("title"));
        // The reset pass removes any colour filter and restores the original drawable on all five
        // stars. An item with no rating, or with fewer stars, then shows none of the previous
        // item's highlighting.
        ImageView[] stars = {img_star_1, img_star_2, img_star_3, img_star_4, img_star_5};
        for (int s = 0; s < stars.length; s++) {
            stars[s].clearColorFilter();
            stars[s].setImageDrawable(starDrawables[s]);
        }
        if (keyValue.containsKey("rating")) {
            txtSlot2.setText(keyValue.getStr("rating"));
            //绑定评分
            float rating = 0.0f;
            // A rating that is not a number leaves rating at 0, so the text still shows but no
            // star is lit.
            try {
                rating = Float.parseFloat(keyValue.getStr("rating"));
            } catch (NumberFormatException e) {
            }
            // Example: rating 7.6 gives 3 full stars, since 7.6 / 2 is truncated to 3. last_rating
            // is 8, the first decimal digit of 7.6 / 2 = 3.8, so the fourth star gets the half
            // icon.
            int all_star_count = (int) (rating / 2);
            int last_rating = (int) (5 * rating) % 10;
            // Stars change only when at least one full star is earned. A rating of 1.6 gives
            // all_star_count 0, so no half star appears even though last_rating is 8.
            if (all_star_count > 0) {
                boolean is_half_star = last_rating >= 5;
                ImageView[] allImageVew = {img_star_1, img_star_2, img_star_3, img_star_4, img_star_5};
                int i = 0;
                for (; i < all_star_count; i++) {
                    allImageVew[i].setColorFilter(Color.parseColor("#ffd200"));
                }
                // When the loop ends, i equals all_star_count, so the half icon goes on the star
                // right after the last full one.
                if (is_half_star)
                    allImageVew[i].setImageResource(R.drawable.icon_half_star);
            }
        }
        // GONE hides the label and frees its space, so an item without info shows no stale text.
        if (keyValue.containsKey("info")) {
            txtSlotRight.setVisibility(View.VISIBLE);
            txtSlotRight.setText(keyValue.getText("info"));
        } else
            txtSlotRight.setVisibility(View.GONE);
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
