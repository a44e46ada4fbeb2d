/*
 * Robolectric tests of the home screen: its button row and bottom banner, the sound toggle and its
 * background music, the store links with a browser fallback, the exit dialog on back, and the game
 * info dialog that keeps returning until it is confirmed. Each test starts a fresh HomeActivity
 * through the shared AppTest helpers. It then inspects that activity through Robolectric shadows,
 * a MediaPlayer create listener and the request list kept by the AdsManager stub.
 */
package com.pelvadex.catrescue.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.staticads.lib.AdsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTest {

    @Test
    public void startOpensHomeWithFiveButtonsAndBanner() throws Exception {
        HomeActivity home = startHome();
        StringBuilder shown = new StringBuilder();
        // Every child of the Play button's parent is read as a Button, so the expected text below
        // lists the whole row in order. A child that is not shown would add " (hidden)", and the
        // expected text has none.
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.btnPlay).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            shown.append(((Button) child).getText()).append(child.isShown() ? "" : " (hidden)").append('\n');
        }
        System.out.println("Home screen buttons:\n" + shown + "Dialog: "
                + shadowOf(dialog(home, 222)).getTitle() + "\nAds asked for: " + AdsManager.requests);
        assertEquals("Play\nHard Levels\nSound\nUnlock Levels\nMore Games\n", shown.toString());
        // The AdsManager stub records each request as space@position and throws for a space that
        // init did not register. A one-element list therefore proves that a single banner was
        // asked for, in a registered space at the bottom.
        assertEquals("[MainScreenBottomBanner@BOTTOM]", AdsManager.requests.toString());
        assertTrue(home.getApplication() instanceof CatRescueApplication);
    }

    /**
     * Returns the resource id of the drawable that the sound toggle's background shows for the
     * button's present state, so the tests can tell the on image from the off image.
     */
    private static int idleImage(HomeActivity home) {
        Drawable states = home.findViewById(R.id.soundToggle).getBackground();
        return shadowOf(states.getCurrent()).getCreatedFromResId();
    }

    @Test
    public void soundButtonFlipsSettingImagesAndMusic() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer the app creates is appended here, so the last entry is always the
        // newest player, and index 0 is the one started with the home screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HomeActivity home = startHome();
        assertTrue(players.get(0).isPlaying());
        assertEquals(R.drawable.selected, idleImage(home));
        click(home, "Sound");
        assertFalse(GameState.isSoundOn(app));
        assertEquals(R.drawable.pressed, idleImage(home));
        // With sound off, opening a game from home leaves home unfinished, and the newest player
        // stays silent.
        assertFalse(play(home).isFinishing());
        assertFalse(players.get(players.size() - 1).isPlaying());
        click(home, "Sound");
        assertTrue(GameState.isSoundOn(app));
        // Turning sound back on must start the music again at once, not only on the next screen.
        assertTrue(players.get(players.size() - 1).isPlaying());
        assertEquals(R.drawable.selected, idleImage(home));
        play(home);
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void storeButtonsOpenStorePagesWithBrowserFallback() throws Exception {
        HomeActivity home = startHome();
        click(home, "Unlock Levels");
        assertEquals("market://details?id=com.example.catrescue.pro", shadowOf(home).getNextStartedActivity().getDataString());
        click(home, "More Games");
        assertEquals("market://search?q=pub:examplepublisher", shadowOf(home).getNextStartedActivity().getDataString());
        // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves. Only the http store search is given a handler, so the market link
        // now fails and the third click must fall back to the browser URL.
        shadowOf(app).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:examplepublisher"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
        click(home, "More Games");
        assertEquals(browser.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsExitDialog() throws Exception {
        HomeActivity home = startHome();
        home.onBackPressed();
        press(dialog(home, 114), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.catrescue.pro", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
        // A new home screen is needed because the first one is finishing. The negative button must
        // finish this one too, but without opening any store page.
        home = startHome();
        home.onBackPressed();
        press(dialog(home, 114), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());
    }

    @Test
    public void gameInfoShowsUntilItsOkIsPressed() throws Exception {
        HomeActivity home = startHome();
        // Dismissing the game info dialog without pressing OK leaves it due, so the next home
        // screen shows dialog 222 again.
        dialog(home, 222).dismiss();
        assertEquals(Integer.valueOf(222), shadowOf(startHome()).getLastShownDialogId());
        // OK on the first screen's dialog stops every later home screen from showing a dialog at
        // all.
        press(dialog(home, 222), DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(startHome()).getLastShownDialogId());
    }
}
