/*
 * Base for the app's screen-flow tests. One backend server is started per test class on its
 * configured port and stopped afterwards, and each test first resets the static state that the app
 * and its libraries keep from one Robolectric test to the next. The helpers build on each other:
 * waitFor runs the main looper until a condition holds, next turns the intent an activity started
 * into a live activity, and start, login, openIcon and logout chain these to walk from the welcome
 * screen through login to the workbench and back. tap, itemAt and laidOut draw frames, so views
 * are measured and placed as on a device before they are checked or clicked.
 */
package cn.lanvelin.vientiane.modular;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.home.adapter.DesktopIconAdapter;
import cn.lanvelin.vientiane.modular.login.activity.WelcomeActivity;
import cn.lanvelin.vientiane.util.AndroidUiUtil;
import cn.lanvelin.vientiane.util.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import stub.server.BackendServer;

/**
 * Drives the app's own screens from its start against the backend stand-in, on a phone-size
 * screen: 1080x1920 pixels, text measured and drawn as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppFlowTest {

    /**
     * Static because JUnit's class-level hooks are static; one server answers every test in the
     * class.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(BackendServer.configuredPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void freshStart() {
        // As in a new process, the last tap lies long before this test's clock (which starts anew).
        ReflectionHelpers.setStaticField(AndroidUiUtil.class, "lastClickTime", -3_600_000L);
        // The app's one toast belongs to the application of an earlier test.
        ReflectionHelpers.setStaticField(ToastUtil.class, "toast", null);
        // ButterKnife takes taps again once the main looper has run its re-enabling; an earlier
        // test may have ended before it did.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the folders it resolved, and each test's files and cache folders are new.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Granted up front so that the screens' runtime permission checks for storage, camera,
        // audio and location pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds; each round idles the main looper so that
        // posted work and results handed over from background threads get run, then sleeps to let
        // those threads move on.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** The screen that {@code from} started, once it has started one. */
    protected static Activity next(Activity from) throws Exception {
        // Returns null instead of failing when nothing is started in time, leaving the assertion
        // to the caller; peek is used while waiting so that the intent stays queued for
        // getNextStartedActivity.
        if (!waitFor(() -> shadowOf(from).peekNextStartedActivity() != null)) return null;
        Intent started = shadowOf(from).getNextStartedActivity();
        // The class named in the intent is built with that same intent and taken through setup to
        // resumed, so the new screen reads its extras as it would on a device.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    protected static Activity start() throws Exception {
        // The welcome screen only passes on to another screen, and that next screen is what
        // callers get; login is handed it as the login screen.
        return next(Robolectric.setupActivity(WelcomeActivity.class));
    }

    /** Logs in on the login screen; returns the screen it opens. */
    protected static Activity login(Activity loginScreen, String user, String password) throws Exception {
        ((EditText) loginScreen.findViewById(R.id.username)).setText(user);
        ((EditText) loginScreen.findViewById(R.id.password)).setText(password);
        // Goes through tap, so the one-second gap that the screens need between taps is kept.
        tap(loginScreen.findViewById(R.id.login));
        return next(loginScreen);
    }

    /**
     * Runs the main looper with its clock going and draws the screen as frames would, so that the
     * refresh spinner the app starts to reload a list ends its animation and asks for the reload
     * (with real view animations on). Each frame is drawn before the clock goes on: a spinner
     * started just before is drawn from its start, as a window does, or Robolectric's own animation
     * runner ends the animation without telling the view, and no reload is asked for.
     */
    protected static boolean settle(Activity screen, BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds: each draws a frame and then moves the looper clock on by 50 ms, so the
        // app's clock advances at most 5 seconds, while wall time runs about 2 seconds plus the
        // drawing.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            frame(screen.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** Draws the window as a frame does: views that scroll or animate move on while drawn. */
    protected static void frame(View root) {
        // mAttachInfo is set only while the view is attached to a window, and a view's drawing
        // time is read from it.
        Object window = ReflectionHelpers.getField(root, "mAttachInfo");
        if (window == null) return; // not in a window: nothing draws it
        // A frame's drawing time, as the window sets it before it draws.
        ReflectionHelpers.setField(window, "mDrawingTime", SystemClock.uptimeMillis());
        // Drawing into a bitmap of the view's size runs the whole draw pass; Math.max keeps the
        // bitmap at least 1x1, since createBitmap rejects a zero width or height, as a view has
        // before its first layout.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** The view as its window lays it out and draws it, at phone size. */
    protected static <T extends View> T laidOut(T view) {
        // Idling first lets pending layout run, so the frame draws the current positions.
        shadowOf(Looper.getMainLooper()).idle();
        frame(view.getRootView());
        return view;
    }

    /** Whether the view is laid out with a part of it inside its window. */
    protected static boolean onScreen(View view) {
        // isShown needs the view and all its ancestors to be visible; getGlobalVisibleRect is
        // false when no part of the view falls inside the window, for example when it is scrolled
        // out of sight.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Taps the view a second after the last tap, as a user does (the screens drop faster taps),
     * scrolled into sight as a user would; fails when the view is not on screen.
     */
    protected static boolean tap(View view) {
        // Asks the parents, scroll views and lists included, to bring the whole view into sight at
        // once.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Moving the clock on a second both clears the screens' tap-spacing check and lets any
        // scroll come to rest before the frame is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frame(view.getRootView());
        if (!onScreen(view)) throw new AssertionError("not on screen: " + view);
        // Returns performClick's result, which is true only when a click listener ran.
        return view.performClick();
    }

    /** The item at the position of a list, the list scrolled to it; null when it is not there. */
    protected static View itemAt(RecyclerView list, int position) {
        // A list binds a holder for a position only once it is laid out near the screen, so it is
        // scrolled there and given a frame before the holder is looked up.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the item at the position of a list, scrolled to it first; false when it is not there. */
    protected static boolean clickItem(RecyclerView list, int position) {
        View item = itemAt(list, position);
        return item != null && tap(item);
    }

    /** Taps the workbench icon with this title on the main tabs; returns the screen it opens. */
    protected static Activity openIcon(Activity main, String title) throws Exception {
        ((MainTabActivity) main).selectTab(0);
        // An array so that the lambda can write to it; -1 means not found, and if titles repeat
        // the last matching index wins.
        int[] position = {-1};
        waitFor(() -> {
            RecyclerView grid = main.findViewById(R.id.recyclerView);
            if (grid != null && grid.getAdapter() != null) {
                DesktopIconAdapter icons = (DesktopIconAdapter) grid.getAdapter();
                for (int i = 0; i < icons.getData().size(); i++) {
                    // Only entries of item type 2 are compared by title; every other entry in the
                    // grid is skipped.
                    if (icons.getData().get(i).getItemType() == 2 && title.equals(icons.getData().get(i).getTitle())) position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        // Gives null when the icon does not appear within waitFor's ten seconds or the tap on it
        // fails.
        return position[0] >= 0 && clickItem(main.findViewById(R.id.recyclerView), position[0]) ? next(main) : null;
    }

    /** Logs out through the mine tab's account screen; returns the login screen it opens. */
    protected static Activity logout(Activity main) throws Exception {
        ((MainTabActivity) main).selectTab(3);
        // The entry belongs to the mine tab's views, which may not exist yet, so it is waited for
        // before the tap.
        waitFor(() -> main.findViewById(R.id.lyt_account_safe) != null);
        tap(main.findViewById(R.id.lyt_account_safe));
        Activity account = next(main);
        tap(account.findViewById(R.id.tv_logout));
        return next(account);
    }
}
