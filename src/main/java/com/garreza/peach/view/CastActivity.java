/*
 * Shows the LAN address and port of DeviceServer so a phone can reach it. While the screen is up,
 * it hands each CastVodEvent from RxBus2 on to VideoCastPlayerActivity. onDataLoaded builds the
 * layout, fills in the address and then subscribes. The subscription is bound to the activity
 * lifecycle and is also kept in disposables.
 */
package com.garreza.peach.view;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreza.peach.MainApp;
import com.garreza.peach.R;
import com.garreza.peach.manager.DisplayManager;
import com.garreza.peach.rxjava.CastVodEvent;
import com.garreza.peach.rxjava.RxBus2;
import com.garreza.peach.server.DeviceServer;
import com.garreza.peach.utils.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The phone-cast screen: shows the address of the cast service (DeviceServer). While it is in
 * front, DeviceServer's /castVod posts CastVodEvent here, and the cast video plays in
 * VideoCastPlayerActivity (as the home screens do with a WarpActionEvent "CastVodEvent").
 */
public class CastActivity extends BaseActivity {

    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_cast);
        LinearLayout lloMain = (LinearLayout) findViewById(R.id.lloMain);
        DisplayManager.scaleViewGroup(lloMain);
        ((TextView) findViewById(R.id.txtPath)).setText(NetworkUtils.getIpAddress(this) + ":" + DeviceServer.port);
        subscribeCastVod();
    }

    private void subscribeCastVod() {
        // Events are handled on the main thread because onCastVod starts an activity.
        RxBus2.getInstance().toObservable(CastVodEvent.class).compose(this.<CastVodEvent>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CastVodEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the subscription in disposables lets it be disposed along with
                        // the others that field holds.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CastVodEvent event) {
                        onCastVod(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCastVod(CastVodEvent castVodEvent) {
        //停止本身播放
        MainApp.finishActivity(VideoCastPlayerActivity.class);
        //开始新的播放
        Intent intent = new Intent(this, VideoCastPlayerActivity.class);
        // Reorder-to-front brings an existing instance forward rather than creating another when
        // one is still in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("sourceSite", castVodEvent.getLine());
        // The shown title joins the title and the episode with "-".
        intent.putExtra("title", castVodEvent.getTitle() + "-" + castVodEvent.getEpisode());
        intent.putExtra("url", castVodEvent.getUrl());
        intent.putExtra("vodId", castVodEvent.getVodId());
        intent.putExtra("image", castVodEvent.getImage());
        startActivity(intent);
    }
}
