package com.garreza.peach;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewTreeObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The window manager's part in a SurfaceView's life: on a device the view gets its surface when it is shown in a
 * visible window (at the window's next draw, once laid out: surfaceCreated, then surfaceChanged with its size), and
 * loses it when it is hidden, detached or its window goes out of view (surfaceDestroyed). Robolectric's SurfaceView
 * never calls its holder's callbacks. Here a SurfaceView of the top screen (Host.top) does as on a device.
 */
@Implements(SurfaceView.class)
public class ShadowSurfaceLifecycle extends ShadowSurfaceView {
    private static final Set<ShadowSurfaceLifecycle> attachedViews = Collections.newSetFromMap(new WeakHashMap<>());
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        update();
        return true;
    };
    private ViewTreeObserver observer;
    private boolean created;
    private int width;
    private int height;

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        observer = realView.getViewTreeObserver();
        observer.addOnPreDrawListener(preDraw);
        attachedViews.add(this);
    }

    @Implementation
    protected void onDetachedFromWindow() {
        attachedViews.remove(this);
        observer.removeOnPreDrawListener(preDraw);
        observer = null;
        update();
        reflector(SurfaceViewReflector.class, realView).onDetachedFromWindow();
    }

    @Implementation
    public void setVisibility(int visibility) {
        reflector(SurfaceViewReflector.class, realView).setVisibility(visibility);
        update();
    }

    /** After the host has shown or covered a screen: each attached SurfaceView gets or loses its surface. */
    static void updateAll() {
        for (ShadowSurfaceLifecycle surface : new ArrayList<>(attachedViews)) {
            surface.update();
        }
    }

    private void update() {
        Activity top = Host.top();
        boolean shown = observer != null && realView.isShown() && realView.getWidth() > 0 && realView.getHeight() > 0
                && top != null && realView.getRootView() == top.getWindow().getDecorView();
        FakeSurfaceHolder holder = getFakeSurfaceHolder();
        if (shown && !created) {
            created = true;
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (shown && (width != realView.getWidth() || height != realView.getHeight())) {
            width = realView.getWidth();
            height = realView.getHeight();
            holder.emitSurfaceChanged(PixelFormat.RGB_565, width, height);
        }
        if (!shown && created) {
            created = false;
            width = 0;
            height = 0;
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        void onDetachedFromWindow();

        @Direct
        void setVisibility(int visibility);
    }
}
