/*
 * Drives the app through its screens in one Robolectric test. Each step lets the main looper run,
 * prints and captures the current activity, then builds whatever activity it started, repeating
 * until a screen starts none. Login and tab selection act on whichever screen that chain ends on,
 * and each is followed through the same loop. The screens counter is shared by all follow calls,
 * so screenshot numbers keep rising through the whole run.
 */
package cn.lanvelin.vientiane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.login.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app: the backend stand-in, then MyApplication and the launcher in Robolectric, going on
 * as the app does. Each screen it reaches is printed (its visible texts) and saved as
 * target/screen-N.png. With -Dapp.user and -Dapp.password it logs in on the login screen; -Dapp.tab
 * then selects that main tab (0 workbench, 1 messages, 2 idle materials, 3 mine). The phone-size
 * screen, the stand-in (started before the app, whose start-up asks it for the units) and the granted
 * permissions are the job tests' (AppFlowTest).
 */
public class AppStart extends AppFlowTest {

    private int screens;

    @Test
    public void startsTheApp() throws Exception {
        // setupActivity takes WelcomeActivity through create, start and resume before the chain is
        // followed.
        Activity screen = follow(Robolectric.setupActivity(WelcomeActivity.class));
        String user = System.getProperty("app.user");
        // Without app.user, the run ends at whichever screen start-up settles on.
        if (user != null) {
            ((EditText) screen.findViewById(R.id.username)).setText(user);
            ((EditText) screen.findViewById(R.id.password)).setText(System.getProperty("app.password", ""));
            screen.findViewById(R.id.login).performClick();
            // Follows from the same screen, because the login click may start the next activity;
            // if it starts none, the login screen is shown again.
            screen = follow(screen);
        }
        String tab = System.getProperty("app.tab");
        // The tab is only selected when the chain ended on MainTabActivity. A value of app.tab
        // that is not a number throws NumberFormatException.
        if (tab != null && screen instanceof MainTabActivity) {
            ((MainTabActivity) screen).selectTab(Integer.parseInt(tab));
            follow(screen);
        }
    }

    /** Shows the screen, then follows the screens it starts until one stays. */
    private Activity follow(Activity screen) throws Exception {
        // 100 rounds of idling with 50 ms sleeps, about 5 seconds, give work running on other
        // threads time to post back to the main looper before the screen is captured.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        show(screen);
        // Robolectric queues started intents, and each call takes one off, so only the first
        // activity started is followed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) return screen;
        // Builds the started activity from the intent's class name, passing the intent so its
        // extras reach it. The recursion ends once a screen starts nothing.
        return follow(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName());
        print(root);
        // Only the latest toast is reported, and it is not cleared, so the same toast can print
        // again on later screens.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The bitmap has a fixed 1080 by 1920 size. Any area the decor view does not cover stays
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Pre-increment numbers the files from 1. FileOutputStream throws if the target directory
        // does not exist.
        File file = new File("target/screen-" + (++screens) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private void print(View view) {
        // A hidden view is skipped together with all its descendants.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is a TextView, so it prints its text when it has some, and its bracketed hint
        // only when it is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            System.out.println("   [" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
