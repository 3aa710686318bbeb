package com.garreza.peach;

import android.hardware.input.InputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.InputEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's input dispatcher for injected events (Instrumentation.sendKeySync and the like): on a device the system
 * delivers an event an app injects to its focused window; Robolectric has no dispatcher and drops it. Here the event
 * goes, on the main thread, to the window a device would focus (the top screen's newest dialog or popup that can take
 * focus, else the top screen), given the window focus as the window manager would, and the caller waits until it is
 * handled, as INJECT_INPUT_EVENT_MODE_WAIT_FOR_FINISH does.
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowInputInjection extends ShadowInputManagerGlobal {

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return deliver(event);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final CountDownLatch handled = new CountDownLatch(1);
        final boolean[] delivered = new boolean[1];
        main.post(() -> {
            delivered[0] = deliver(event);
            // Queued behind the view root's own dispatch message, so it runs once the event is handled.
            main.post(handled::countDown);
        });
        if (mode == InputManager.INJECT_INPUT_EVENT_MODE_ASYNC) {
            return true;
        }
        try {
            return handled.await(10, TimeUnit.SECONDS) && delivered[0];
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    private static boolean deliver(InputEvent event) {
        ViewRootImpl root = focusedWindow();
        if (root == null) {
            return false;
        }
        if (!root.getView().hasWindowFocus()) {
            // The window manager gives the focus to the top window; Robolectric gives it to none.
            Shadow.<ShadowViewRootImpl>extract(root).callWindowFocusChanged(true);
        }
        root.dispatchInputEvent(event);
        return true;
    }

    /**
     * The window a device would give the focus: of the top screen (Host's top activity), its newest dialog or
     * popup that is shown and can take focus, else the screen's own window.
     */
    private static ViewRootImpl focusedWindow() {
        List<ViewRootImpl> roots = new ArrayList<>(
                ReflectionHelpers.<List<ViewRootImpl>>getField(WindowManagerGlobal.getInstance(), "mRoots"));
        android.app.Activity top = Host.top();
        ViewRootImpl screen = top == null ? null : top.getWindow().getDecorView().getViewRootImpl();
        if (screen == null) {
            return null;
        }
        IBinder token = params(screen).token;
        for (int i = roots.size() - 1; i >= 0; i--) {
            WindowManager.LayoutParams params = params(roots.get(i));
            if (roots.get(i) == screen || params == null || !roots.get(i).getView().isShown()
                    || (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
                continue;
            }
            boolean subWindow = params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW;
            if (params.token == token || subWindow) {
                return roots.get(i);
            }
        }
        return screen;
    }

    private static WindowManager.LayoutParams params(ViewRootImpl root) {
        View view = root.getView();
        return view != null && view.getLayoutParams() instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) view.getLayoutParams() : null;
    }
}
