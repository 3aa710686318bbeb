/*
 * Hosts a home content page that listens on the app's RxBus2 event bus while its view exists.
 * onCreateView inflates and scales the layout once, then subscribes to BusEvent delivery on the
 * main thread. The subscription is tied to the fragment lifecycle and also collected in a
 * CompositeDisposable that onDestroy disposes. Leaving the view detaches the kept root and clears
 * Fresco's in-memory image caches.
 */
package com.garreza.peach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.rxjava.BusEvent;
import com.garreza.peach.rxjava.HomeGridChangeEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressLint("ValidFragment")
public class WebContentFragment extends RxFragment {
    private final String       TAG        = "WebContentFragment";
    private View rootView;
    private CompositeDisposable disposables;
    private boolean initialized;

    @SuppressLint("ValidFragment")
    public WebContentFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // A kept root view is returned as is, which also avoids subscribing to the bus a second
        // time.
        if (rootView != null) {
            return rootView;
        }
        Log.i(TAG, "homefragment onCreateView");
        rootView = inflater.inflate(R.layout.fragment_home_content, container, false);
        DisplayManager.scaleViewGroup((LinearLayout) rootView.findViewById(R.id.lloMain));
        ButterKnife.bind(this, rootView);
        // The container must exist before subscribeEvents runs, since its onSubscribe adds to it.
        disposables = new CompositeDisposable();
        initialized = true;
        initViews();
        subscribeEvents();
        initData();
        return rootView;
    }

    private void subscribeEvents() {
        // bindToLifecycle ends the stream at the lifecycle event opposite to the one where it
        // started; here that is onDestroyView, because subscribing happens in onCreateView.
        RxBus2.getInstance().toObservable(BusEvent.class)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BusEvent>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onNext(BusEvent event) {
                    handleEvent(event);
                }

                @Override
                public void onError(Throwable e) {

                }

                // Picks HomeGridChangeEvent instances out of the incoming bus events.
                public void handleEvent(BusEvent event) {
                    if (event instanceof HomeGridChangeEvent) {
                        HomeGridChangeEvent homeGridEvent = (HomeGridChangeEvent) event;
                    }
                }
            });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            Log.e(TAG, "释放view");
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            // Clearing Fresco's memory caches frees decoded images once the page's view is
            // released.
            Fresco.getImagePipeline().clearMemoryCaches();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check skips disposing twice and covers the case where no view was ever created,
        // leaving disposables null.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i(TAG, "homefragment setUserVisibleHint");
        }
    }

    private void initViews() {
    }

    private void initData() {

    }
}
