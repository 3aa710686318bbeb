package com.garreza.peach.rxjava;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The bus hands each subscriber the posts of its type (and its subtypes: the screens listen to BusEvent), from
 * any thread.
 */
@RunWith(RobolectricTestRunner.class)
public class RxBus2Test {

    @Test
    public void eachSubscriberGetsThePostsOfItsTypeFromAnyThread() throws Exception {
        List<Object> phones = Collections.synchronizedList(new ArrayList<>());
        List<Object> busEvents = Collections.synchronizedList(new ArrayList<>());
        Disposable d1 = RxBus2.getInstance().toObservable(PhoneLinkEvent.class).subscribe(phones::add);
        Disposable d2 = RxBus2.getInstance().toObservable(BusEvent.class).subscribe(busEvents::add);

        PhoneLinkEvent phone = new PhoneLinkEvent("p", "link");
        WxInputEvent words = new WxInputEvent("w", "movie");
        RxBus2.getInstance().post(phone);
        RxBus2.getInstance().post("not an event");
        Thread worker = new Thread(() -> RxBus2.getInstance().post(words));
        worker.start();
        worker.join();

        assertEquals(Arrays.asList(phone), phones);
        assertEquals(Arrays.asList(phone, words), busEvents);
        d1.dispose();
        d2.dispose();
        RxBus2.getInstance().post(phone);
        assertEquals(1, phones.size());
    }
}
