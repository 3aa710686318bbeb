package com.garreza.peach.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garreza.peach.Host;
import com.garreza.peach.R;
import com.garreza.peach.entity.Kv;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.presenter.VodSourcesPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The detail screen: started as the home tile and a search result start it, driven with the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class VodDetailTest {

    @Before
    public void setUp() {
        Host.reset();
    }

    /** The detail as the home tile "江湖夜雨" (view://detail, data "1004,tv") starts it: a douban-format detail. */
    private void openDetailFromHomeTile() {
        if (!(Host.top() instanceof MainActivity)) {
            Host.startApp();
        }
        Intent intent = new Intent(Host.top(), VodDetailActivity.class);
        intent.putExtra("arguments", Kv.by("dataFormat", "douban").set("id", "1004").set("type", "tv").toJson());
        Host.launch(VodDetailActivity.class, intent);
        Host.focusTop();
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("8.4分"), 30000));
        Host.run(500);
    }

    @Test
    public void aHomeTileOpensTheDoubanDetailAndPlayShowsTheSourcesWithTheirEpisodes() {
        openDetailFromHomeTile();
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList(
                "江湖夜雨", "8.4分", "导演: 孟江", "主演: 顾长风,沈月", "简介: 十年之约，江湖故人再聚夜雨楼。",
                "预告片/剧照", "推荐影片", "小城故事", "演职员")));
        // OK on 播放 (focused when the screen opens) asks the backend for the title's play sources
        assertEquals(R.id.lloPlay, Host.top().getWindow().getDecorView().findFocus().getId());
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // the sources come in as each site answers, in any order: every card, scrolled into view
        assertTrue(Host.texts().toString(), Host.runUntil(() -> rowTexts("播放资源").contains("静态站"), 30000));
        assertTrue(rowTexts("播放资源").containsAll(Arrays.asList("采集站", "静态站", "4集")));
    }

    /** The detail as SearchActivity's result click opens it (the backend's result item under "haiguai"), then OK on 播放. */
    static void openSearchResultAndPressPlay() {
        Host.startApp();
        Kv result = Kv.by("vodId", "1004").set("idsList", "1004").set("title", "江湖夜雨").set("type", "tv")
                .set("score", "8.4").set("directors", Arrays.asList("孟江")).set("actors", Arrays.asList("顾长风", "沈月"))
                .set("intro", "十年之约，江湖故人再聚夜雨楼。").set("year", "2017").set("gridType", 11)
                .set("section", "detail").set("label", "详情");
        Intent intent = new Intent(Host.top(), VodDetailActivity.class);
        intent.putExtra("arguments", Kv.by("dataFormat", "haiguai").set("data", result).toJson());
        Host.launch(VodDetailActivity.class, intent);
        Host.focusTop();
        // the related titles come from Douban's search for the title
        assertTrue(Host.texts().toString(), Host.runUntil(() -> Host.texts().contains("小城故事"), 30000));
        Host.top().findViewById(R.id.lloPlay).requestFocus();
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    @Test
    public void okOnASourceOfASearchResultStartsThePlayerWithThatSourceAndItsFirstEpisode() {
        openSearchResultAndPressPlay();
        assertTrue(Host.runUntil(() -> Host.texts().contains("视频应用"), 30000));

        RecyclerView sources = sectionList("播放资源");
        View second = sources.getLayoutManager().findViewByPosition(1);
        String line = textOf(second, R.id.txtSlotCenter2);
        assertTrue(second.requestFocus());
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof VodPlayerActivity, 30000));

        // what the player reads: the sources section and the chosen one
        Kv config = MainDataPresenter.getInstance().getConfig();
        assertEquals(1, config.getToInt("current", -1));
        VodSourcesPresenter played = new VodSourcesPresenter(config.getAsKv("presenter")).setSelectedIndex(1);
        assertEquals(line, played.getSelectedItem().getStr("line"));
        assertEquals("江湖夜雨", played.getVodTitle());
        assertEquals("第1集", played.getSelectedEpisodeList().get(0).getStr("title"));
    }

    @Test
    public void aSiteItemOpensItsDetailThroughTheSitesScript() {
        Host.startApp();
        // as MainActivity opens a site grid item's OpenDetailEvent: the item's onClick
        Intent intent = new Intent(Host.top(), VodDetailActivity.class);
        intent.putExtra("arguments", Kv.by("action", "detail").set("dataFormat", "static")
                .set("data", "http://static.example/detail?id=1004").toJson());
        Host.launch(VodDetailActivity.class, intent);
        Host.focusTop();
        assertTrue(Host.runUntil(() -> Host.texts().contains("8.4分"), 30000));
        assertTrue(Host.texts().toString(), Host.texts().containsAll(Arrays.asList(
                "江湖夜雨", "导演: 孟江", "主演: 顾长风,沈月", "简介: 十年之约，江湖故人再聚夜雨楼。")));
        // the script's related titles make the second row
        assertTrue(sectionList("相关推荐").getAdapter().getItemCount() > 0);
    }

    @Test
    public void favoriteTogglesAndIsReadBackWhenTheScreenOpensAgain() {
        openDetailFromHomeTile();
        assertEquals(R.drawable.icon_favorite_un, favoriteIcon());
        Host.top().findViewById(R.id.lloFavorite).requestFocus();
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Host.run(1000);
        assertEquals(R.drawable.icon_favorite, favoriteIcon());
        File file = new File(Host.top().getFilesDir(), "vodFavoriteData.json");
        assertTrue(Host.runUntil(() -> file.exists() && com.blankj.utilcode.util.FileIOUtils.readFile2String(file).contains("江湖夜雨"), 5000));

        // BACK closes the screen; the saved favorite is read back from its file and shown when it opens again
        Host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(Host.runUntil(() -> Host.top() instanceof MainActivity, 5000));
        MainDataPresenter.getInstance().getFavorite().load();
        assertNotNull(MainDataPresenter.getInstance().getFavorite().findItem(Kv.by("title", "江湖夜雨").set("type", "tv")));
        openDetailFromHomeTile();
        assertEquals(R.drawable.icon_favorite, favoriteIcon());

        // OK again takes it out
        Host.top().findViewById(R.id.lloFavorite).requestFocus();
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Host.run(1000);
        assertEquals(R.drawable.icon_favorite_un, favoriteIcon());
        assertTrue(Host.runUntil(() -> !com.blankj.utilcode.util.FileIOUtils.readFile2String(file).contains("江湖夜雨"), 5000));
    }

    @Test
    public void photosOpenAtTheChosenImageAndMoveWithLeftAndRight() {
        openDetailFromHomeTile();
        // the row holds the trailer, then the three photos: OK on the second photo
        RecyclerView photos = sectionList("预告片/剧照");
        photos.getLayoutManager().findViewByPosition(2).requestFocus();
        Host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(Host.runUntil(() -> Host.top() instanceof PhotoActivity, 10000));
        Host.focusTop();
        assertTrue(shownImage(), shownImage().contains("photo=2"));
        Host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shownImage(), shownImage().contains("photo=3"));
        Host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(shownImage(), shownImage().contains("photo=1"));
        Host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(shownImage(), shownImage().contains("photo=3"));
    }

    private static String shownImage() {
        SimpleDraweeView image = Host.top().findViewById(R.id.imageView);
        return String.valueOf(image.getController());
    }

    private static int favoriteIcon() {
        ImageView icon = Host.top().findViewById(R.id.imgFavorite);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** The item list of the detail row whose label starts with the given text. */
    static RecyclerView sectionList(String label) {
        View labelView = textViewStarting(Host.top().getWindow().getDecorView(), label);
        assertNotNull(Host.texts().toString(), labelView);
        return ((View) labelView.getParent()).findViewById(R.id.tvSection);
    }

    /** The texts of every card in the row with the given label, each scrolled into view in turn. */
    private static List<String> rowTexts(String label) {
        List<String> out = new ArrayList<>();
        if (textViewStarting(Host.top().getWindow().getDecorView(), label) == null) {
            return out;
        }
        RecyclerView list = sectionList(label);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Host.run(50);
            collectTexts(list.getLayoutManager().findViewByPosition(i), out);
        }
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString().trim());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static String textOf(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View textViewStarting(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textViewStarting(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
