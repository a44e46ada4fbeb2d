/*
 * Base for Robolectric tests that run the real activities. Before each test it takes the test
 * application, registers media info for the raw sound resource, clears the DatabaseHelper
 * singleton, sets currentLevel back to 1 and empties the recorded ad requests. Its helpers open
 * the screen another one started, press buttons by label or dialog constant, and fetch the last
 * shown dialog. Each UI helper idles the main looper afterwards, so work posted by a click has run
 * before a test asserts.
 */
package com.pelvadex.catrescue.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.staticads.lib.AdsManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

/** Starts the app as a launcher does and follows its intents; statics are reset per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void resetApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MediaInfo(1000, 0) gives the resource a 1000 ms duration and no preparation delay;
        // ShadowMediaPlayer rejects a data source it has no info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + app.getPackageName() + "/" + R.raw.high), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Nulling the static instance makes the next getInstance build a helper for this test's
        // application instead of reusing the one from the previous test.
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        GameState.currentLevel = 1;
        AdsManager.requests.clear();
    }

    protected HomeActivity startHome() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (HomeActivity) Robolectric.buildActivity(type, launch).setup().get();
    }

    /** Opens the activity that from asked for last, as Android would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so the next call returns the
        // intent after it; with none queued it returns null and getComponent throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return opened;
    }

    protected static LevelOne play(HomeActivity home) {
        click(home, "Play");
        return follow(home, LevelOne.class);
    }

    protected static void click(Activity activity, String text) {
        Button button = find(activity.getWindow().getDecorView(), text);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button find(View view, String text) {
        // Depth-first search in child order: the first button whose text matches wins, and null
        // comes back when none does.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog dialog(Activity activity, int id) {
        assertEquals(Integer.valueOf(id), shadowOf(activity).getLastShownDialogId());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
