/*
 * Drives the history, favorite, follow and search-history presenters through addFirst, save,
 * removeAt, clear and findItem. Each test checks the list held in memory and then what a new
 * presenter loads from the same file name. Saves finish on other threads, so every file check goes
 * through readBack, which polls fresh loads rather than reading once.
 */
package com.garreza.peach.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garreza.peach.entity.Kv;
import com.garreza.peach.parse.callback.IAppCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/**
 * The local lists (history, favorites, follows, search history): newest first, one record per title and type,
 * ten at most, and what is saved is what a new instance loads from the same file (as MainDataPresenter does).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {

    private static Kv vod(String title, String type) {
        // Only title and type are set, the two fields every list matches records on.
        return Kv.by("title", title).set("type", type);
    }

    private static List<String> titles(KvLocalDataPresenter list) {
        List<String> titles = new ArrayList<>();
        for (Kv kv : list.getItems()) {
            // Each record is rendered as "title/type", e.g. "t5/movie", so the order checks
            // compare both keys.
            titles.add(kv.getStr("title") + "/" + kv.getStr("type"));
        }
        return titles;
    }

    /** The saves run on their own threads: loads new instances until one holds the expected titles. */
    private static <P extends KvLocalDataPresenter> P readBack(Supplier<P> create, List<String> expected) throws Exception {
        P loaded = null;
        // At most 40 loads with 50 ms pauses, about two seconds. If no load matches, the final
        // assertion reports the last list loaded, and that last presenter is returned for further
        // checks.
        for (int i = 0; i < 40; i++) {
            loaded = create.get();
            loaded.load();
            if (titles(loaded).equals(expected)) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals(expected, titles(loaded));
        return loaded;
    }

    @Test
    public void historyKeepsTheNewestTenOnePerTitleAndTypeAndLoadsThemBack() throws Exception {
        HistoryDataPresenter history = new HistoryDataPresenter("vodHistoryData.json");
        history.load();
        assertEquals(0, history.size());
        // This adds eleven records, t0 to t10, so the cap of ten drops t0.
        for (int i = 0; i <= 10; i++) {
            history.addFirst(vod("t" + i, "movie").set("duration", i * 1000).set("detail", Kv.by("id", i)));
        }
        assertEquals(Arrays.asList("t10/movie", "t9/movie", "t8/movie", "t7/movie", "t6/movie", "t5/movie",
                "t4/movie", "t3/movie", "t2/movie", "t1/movie"), titles(history));
        // watching again moves the record to the front without dropping the oldest; another type is another record
        history.addFirst(vod("t5", "movie").set("duration", 99));
        // Tracing the previous step: re-adding t5/movie moves it to the front and keeps ten
        // records. Adding t5/tv then makes eleven, which drops the oldest, t1.
        history.addFirst(vod("t5", "tv"));
        List<String> expected = Arrays.asList("t5/tv", "t5/movie", "t10/movie", "t9/movie", "t8/movie", "t7/movie",
                "t6/movie", "t4/movie", "t3/movie", "t2/movie");
        assertEquals(expected, titles(history));

        HistoryDataPresenter loaded = readBack(() -> new HistoryDataPresenter("vodHistoryData.json"), expected);
        // Index 1 is t5/movie, and its duration of 99 rather than 5000 shows that the re-added
        // record replaced the old one.
        assertEquals(99, loaded.getItemAt(1).getToInt("duration", -1));
        // The nested detail object also survives the trip through the file.
        assertEquals(10, loaded.findItem(vod("t10", "movie")).getAsKv("detail").getToInt("id", -1));
    }

    @Test
    public void theFileHoldsTheLastListAfterQuickChanges() throws Exception {
        // each change saves on its own thread: the last list must be the one left in the file
        HistoryDataPresenter history = new HistoryDataPresenter("vodHistoryData.json");
        history.load();
        for (int round = 0; round < 20; round++) {
            for (int i = 0; i < 12; i++) {
                // Twelve additions per round, twenty rounds in all, each triggering a save; only
                // the newest ten of each round should remain.
                history.addFirst(vod("r" + round + "t" + i, "movie").set("detail", Kv.by("id", i)));
            }
            // The expected titles are taken once, before polling, from the in-memory list.
            readBack(() -> new HistoryDataPresenter("vodHistoryData.json"), titles(history));
        }
    }

    @Test
    public void favoritesToggleAndRemovalsAndClearingAreSaved() throws Exception {
        FavoriteDataPresenter favorite = new FavoriteDataPresenter("vodFavoriteData.json");
        favorite.load();
        favorite.save(vod("a", "movie"));
        favorite.save(vod("b", "movie"));
        favorite.save(vod("c", "tv"));
        // Saving a/movie a second time removes it, leaving c/tv and b/movie, newest first.
        favorite.save(vod("a", "movie"));
        assertEquals(Arrays.asList("c/tv", "b/movie"), titles(favorite));
        readBack(() -> new FavoriteDataPresenter("vodFavoriteData.json"), Arrays.asList("c/tv", "b/movie"));

        FollowDataPresenter follow = new FollowDataPresenter("vodFollowData.json");
        follow.load();
        follow.addFirst(vod("x", "tv"));
        follow.addFirst(vod("y", "tv"));
        follow.addFirst(vod("z", "tv"));
        // The list is z, y, x at this point, so index 1 removes y.
        follow.removeAt(1);
        readBack(() -> new FollowDataPresenter("vodFollowData.json"), Arrays.asList("z/tv", "x/tv"));

        CountDownLatch cleared = new CountDownLatch(1);
        favorite.clear(new IAppCallback() {
            @Override
            public void onSuccess(Object data) {
                cleared.countDown();
            }
        });
        // Clearing reports through the callback, and the empty file is checked only after that, or
        // after two seconds.
        assertTrue(cleared.await(2, TimeUnit.SECONDS));
        readBack(() -> new FavoriteDataPresenter("vodFavoriteData.json"), new ArrayList<>());
    }

    @Test
    public void everyListMatchesARecordOnTitleAndType() {
        // Each presenter gets its own file name, so the four lists do not share storage.
        KvLocalDataPresenter[] lists = {new HistoryDataPresenter("h.json"), new FavoriteDataPresenter("f.json"),
                new FollowDataPresenter("w.json"), new SearchHistoryDataPresenter("s.json")};
        for (KvLocalDataPresenter list : lists) {
            list.load();
            list.addFirst(vod("x", "movie"));
            String name = list.getClass().getSimpleName();
            assertNotNull(name, list.findItem(vod("x", "movie")));
            // Matching needs both title and type: the same title with another type, or another
            // title with the same type, finds nothing.
            assertNull(name, list.findItem(vod("x", "tv")));
            assertNull(name, list.findItem(vod("y", "movie")));
        }
    }
}
