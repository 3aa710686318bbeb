package com.garreza.peach;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.input.InputManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreza.peach.presenter.CrossSearchPresenter;
import com.garreza.peach.presenter.MainDataPresenter;
import com.garreza.peach.view.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric, as Android would do it: runs the main looper while worker
 * threads answer, creates each activity that the app starts, destroys those that finish, and delivers remote keys
 * to the top window's view root (so D-pad keys move focus as on a device).
 */
public final class Host {
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The media players the app has made since it started, oldest first (TestMainApp registers each). */
    static final List<ShadowMediaPlayer> players = new ArrayList<>();
    /** The start command's pace: the app's clock follows real time (tests move it 20 ms a step, far ahead of it). */
    static boolean realPace;
    private static long pacedAt;

    private Host() {
    }

    /** A fresh app state for a test: the presenter's loaded config and the activities of an earlier test go. */
    public static void reset() {
        controllers.clear();
        try {
            Constructor<MainDataPresenter> constructor = MainDataPresenter.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field instance = MainDataPresenter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, constructor.newInstance());
            CrossSearchPresenter.getInstance().release();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends a test's app: waits for its HTTP requests in flight and their answers, then closes its screens. */
    static void finishApp(okhttp3.OkHttpClient client) {
        runUntil(() -> client == null || client.dispatcher().runningCallsCount() == 0, 10000);
        run(200);
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isDestroyed()) {
                (stopped(c) ? c : c.pause().stop()).destroy();
            }
        }
        controllers.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app from its launcher screen and runs it until the home screen shows. */
    public static Activity startApp() {
        launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        runUntil(() -> top() != null && top().getClass().getSimpleName().startsWith("MainActivity"), 60000);
        run(1000);
        return top();
    }

    /** Starts a screen as a device does: the one below is paused, the new one created and shown, then the one below stopped. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<? extends Activity> below = topController();
        if (below != null) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        if (below != null) {
            below.stop();
        }
        return controller.get();
    }

    /** Runs the app until the condition holds (true) or the time is up (false). */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (realPace) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                long now = System.currentTimeMillis();
                SystemClock.sleep(pacedAt == 0 ? 20 : now - pacedAt);
                pacedAt = now;
            } else {
                SystemClock.sleep(20);
            }
        }
    }

    public static void run(long millis) {
        runUntil(() -> false, millis);
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component == null) {
                continue;
            }
            ActivityController<? extends Activity> existing = null;
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                for (ActivityController<? extends Activity> c : controllers) {
                    if (!c.get().isFinishing() && c.get().getClass().getName().equals(component.getClassName())) {
                        existing = c;
                    }
                }
            }
            if (existing != null) {
                // brought to the front as a device does: the top paused, the screen given the intent and resumed
                ActivityController<? extends Activity> below = topController();
                if (!stopped(below)) {
                    below.pause();
                }
                controllers.remove(existing);
                controllers.add(existing);
                (stopped(existing) ? existing.restart() : existing).newIntent(next).resume();
                if (existing != below && !stopped(below)) {
                    below.stop();
                }
            } else {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
                    launch(cls, next);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                // a finishing screen is paused, the one now on top comes back if it was stopped, then it is destroyed
                controllers.remove(c);
                boolean wasStopped = stopped(c);
                if (!wasStopped) {
                    c.pause();
                }
                ActivityController<? extends Activity> top = topController();
                if (top != null && stopped(top)) {
                    top.restart().resume();
                }
                (wasStopped ? c : c.stop()).destroy();
            }
        }
        ShadowSurfaceLifecycle.updateAll();
    }

    /** The app's media players, oldest first. */
    public static List<ShadowMediaPlayer> players() {
        return players;
    }

    /** The URL a media player was given ("" before one). */
    public static String source(ShadowMediaPlayer player) {
        return player.getDataSource() == null ? "" : ReflectionHelpers.getField(player.getDataSource(), "dataSource");
    }

    /** The newest activity that is not finishing. */
    public static Activity top() {
        ActivityController<? extends Activity> c = topController();
        return c == null ? null : c.get();
    }

    private static boolean stopped(ActivityController<? extends Activity> c) {
        return ReflectionHelpers.<Boolean>getField(c.get(), "mStopped");
    }

    private static ActivityController<? extends Activity> topController() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return controllers.get(i);
            }
        }
        return null;
    }

    /** A remote key (down and up), delivered as the system delivers keys: to the focused window (ShadowInputInjection). */
    public static void key(int keyCode) {
        long now = SystemClock.uptimeMillis();
        InputManagerGlobal.getInstance().injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0),
                InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_FINISH);
        shadowOf(Looper.getMainLooper()).idle();
        InputManagerGlobal.getInstance().injectInputEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0),
                InputManager.INJECT_INPUT_EVENT_MODE_WAIT_FOR_FINISH);
        run(300);
    }

    /** Remote keys in turn, each as {@link #key(int)}. */
    public static void keys(int... keyCodes) {
        for (int keyCode : keyCodes) {
            key(keyCode);
        }
    }

    /** The texts shown on the top screen and its dialog. */
    public static List<String> texts() {
        return texts(false);
    }

    /** The texts of the top screen and its dialog; with onScreen, only those inside the screen (not a pager's other pages). */
    public static List<String> texts(boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out, onScreen);
        Dialog dialog = topDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out, onScreen);
        }
        return out;
    }

    /** The newest dialog showing over the top screen; a covered screen's dialog stays in its window, under the top. */
    private static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.content.Context owner = dialogs.get(i).getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && owner == top()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out, boolean onScreen) {
        if (!v.isShown() || onScreen && !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out, onScreen);
            }
        }
    }

    public static void savePicture(String path) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            // the dialog's window over the screen, dimmed behind and placed by its gravity, as the window manager does
            android.view.WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            View view = dialog.getWindow().getDecorView();
            if ((attrs.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(android.graphics.Color.argb((int) (attrs.dimAmount * 255), 0, 0, 0));
            }
            android.graphics.Rect frame = new android.graphics.Rect();
            android.view.Gravity.apply(attrs.gravity, view.getWidth(), view.getHeight(),
                    new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), frame);
            canvas.translate(frame.left, frame.top);
            view.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private static android.app.Application servicesApp;
    private static int serviceStartId;

    /**
     * Runs the services the app has stopped or started since the last call, as Android would: onDestroy on a stop,
     * onCreate once and onStartCommand on each start. Robolectric's bindService hands out only a binder set
     * beforehand, so paho's MqttService (what MqttAndroidClient binds) is created first and its real binder set.
     */
    @SuppressWarnings("unchecked")
    public static void runServices() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (servicesApp != app) {
            services.clear();
            servicesApp = app;
            org.robolectric.android.controller.ServiceController<org.eclipse.paho.android.service.MqttService> paho =
                    Robolectric.buildService(org.eclipse.paho.android.service.MqttService.class).create();
            services.put(org.eclipse.paho.android.service.MqttService.class.getName(), paho);
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, org.eclipse.paho.android.service.MqttService.class),
                    paho.get().onBind(new Intent(app, org.eclipse.paho.android.service.MqttService.class)));
        }
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            if (intent.getComponent() != null && services.containsKey(intent.getComponent().getClassName())) {
                services.remove(intent.getComponent().getClassName()).destroy();
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(
                            (Class<? extends android.app.Service>) Class.forName(name), intent).create());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.get(name).withIntent(intent).startCommand(0, ++serviceStartId);
        }
    }

    /** The root view of the newest window (a PopupWindow included), e.g. to click a popup's button. */
    public static View latestWindow() {
        java.util.List<?> views = org.robolectric.util.ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        return (View) views.get(views.size() - 1);
    }

    /** Gives the top screen's window the input focus, as Android does for the window in front, so remote keys reach it. */
    public static void focusTop() {
        org.robolectric.shadows.ShadowViewRootImpl root =
                org.robolectric.shadow.api.Shadow.extract(top().getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone's GET on DeviceServer (127.0.0.1:49331), made off the main thread while the app runs; the reply's body. */
    public static String phone(String path) {
        java.util.concurrent.CompletableFuture<String> reply = java.util.concurrent.CompletableFuture.supplyAsync(() -> {
            try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:"
                    + com.garreza.peach.server.DeviceServer.port + path).openStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        if (!runUntil(reply::isDone, 15000)) {
            throw new AssertionError("no reply to " + path);
        }
        run(300);
        return reply.join();
    }

    public static boolean deviceServerListening() {
        try (java.net.Socket s = new java.net.Socket("127.0.0.1", com.garreza.peach.server.DeviceServer.port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
