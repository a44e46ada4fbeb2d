/*
 * Robolectric tests of the screens past home and of game state. They cover the level selection
 * marks and set paging, trading hints to unlock all levels, push messages turned into
 * notifications, reading ad settings from JSON with Gson, and the level lock and set rules in
 * GameState. Progress is written through GameState before a screen is opened. It is then read back
 * from the views, the toast text or GameState itself.
 */
package com.pelvadex.catrescue.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.pelvadex.xpromo.ads.AdInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    /**
     * Builds the grid cell for one level with no recycled view and writes the resource id of its
     * star or lock image into image[0]. It returns the level number followed by the step text,
     * shown as record/steps, for example "1 7/7".
     */
    private static String cell(GridView grid, int position, int[] image) {
        View view = grid.getAdapter().getView(position, null, grid);
        ImageView star = view.findViewById(R.id.starLockImgView);
        image[0] = shadowOf(star.getDrawable()).getCreatedFromResId();
        return ((TextView) view.findViewById(R.id.textView1)).getText() + " "
                + ((TextView) view.findViewById(R.id.lvStat)).getText();
    }

    @Test
    public void levelSelectionShowsMarksAndMovesBetweenSets() throws Exception {
        // Index 2 of the level info is used as the least step count. Level 1 gets a record equal
        // to it, and level 2 gets one that is three steps worse.
        int steps1 = Integer.parseInt(GameState.getLevelInfo(app, 1)[2]);
        int steps2 = Integer.parseInt(GameState.getLevelInfo(app, 2)[2]);
        GameState.saveLevelRecord(app, 1, steps1);
        GameState.saveLevelRecord(app, 2, steps2 + 3);
        LevelOne game = play(startHome());
        click(game, "Levels");
        LevelSelect select = follow(game, LevelSelect.class);
        GridView grid = select.findViewById(R.id.gridView1);
        int[] image = new int[1];
        // A record equal to the least steps shows a star and a worse record shows a tick. An
        // unplayed open level shows 0 and a blank image, and the level after it is locked.
        assertEquals("1 " + steps1 + "/" + steps1, cell(grid, 0, image));
        assertEquals(R.drawable.star, image[0]);
        assertEquals("2 " + (steps2 + 3) + "/" + steps2, cell(grid, 1, image));
        assertEquals(R.drawable.tick, image[0]);
        assertTrue(cell(grid, 2, image).startsWith("3 0/"));
        assertEquals(R.drawable.dummy, image[0]);
        cell(grid, 3, image);
        assertEquals(R.drawable.lock, image[0]);
        TextView label = select.findViewById(R.id.levelsText);
        // Down on the first set keeps 1 to 100. Thirty-one Up clicks reach set 32, which is 3101
        // to 3150, so the 32nd click shows that Up stops at the last set, and that set holds only
        // 50 levels.
        click(select, "Down");
        assertEquals("1 to 100", label.getText().toString());
        for (int i = 0; i < 32; i++) {
            click(select, "Up");
        }
        assertEquals("3101 to 3150", label.getText().toString());
        assertEquals(50, grid.getAdapter().getCount());
    }

    @Test
    public void unlockLevelsTradesThousandHints() throws Exception {
        // Hints are set in the static field and then saved, so the unlock screen reads 1500.
        // Unlocking costs 1000 and leaves 500, and a second press must not charge again.
        GameState.hints = 1500;
        GameState.saveHints(app);
        LevelOne game = play(startHome());
        click(game, "Next");
        press(dialog(game, 211), DialogInterface.BUTTON_NEGATIVE);
        UnlockLevels unlock = follow(game, UnlockLevels.class);
        assertEquals(" 1500", ((TextView) unlock.findViewById(R.id.hintsCount)).getText().toString());
        click(unlock, "Unlock Levels");
        assertEquals("Unlocked All Levels.", ShadowToast.getTextOfLatestToast());
        assertEquals(500, GameState.loadHints(app));
        assertFalse(GameState.isLevelLocked(app, 3150));
        click(unlock, "Unlock Levels");
        assertEquals("Already Unlocked.", ShadowToast.getTextOfLatestToast());
        assertEquals(500, GameState.hints);
        // With the unlock flag cleared and only 500 hints left, a fresh UnlockLevels screen must
        // refuse and leave level 3150 locked.
        GameState.setLevelsUnlocked(app, false);
        unlock = Robolectric.buildActivity(UnlockLevels.class).setup().get();
        click(unlock, "Unlock Levels");
        assertEquals("You need 1000 Hints to Unlock all levels.", ShadowToast.getTextOfLatestToast());
        assertTrue(GameState.isLevelLocked(app, 3150));
    }

    @Test
    public void pushMessagePostsNotificationThatReopensApp() {
        PAFirebaseMessagingService service = Robolectric.buildService(PAFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // In the RemoteMessage stub, null text gives a message with no notification part, and such
        // a message must post nothing.
        service.onMessageReceived(new RemoteMessage(null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        service.onMessageReceived(new RemoteMessage("New levels are here"));
        // The message text becomes the title of notification id 0, and that notification's content
        // intent reopens HomeActivity.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("New levels are here", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent reopen = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), reopen.getComponent().getClassName());
    }

    @Test
    public void adInfoIsReadFromJson() {
        // Keys missing from the JSON keep Java defaults: shuffleFullAds is false and exitAd is
        // null, which toString prints as 'null'. Each empty object still counts as one list entry.
        AdInfo info = new Gson().fromJson("{\"enabled\":true,\"shuffleIconAds\":true,\"packageName\":\"p\","
                + "\"fullAds\":[{},{}],\"iconAds\":[{}]}", AdInfo.class);
        assertTrue(info.getShuffleIconAds());
        assertFalse(info.getShuffleFullAds());
        assertEquals(2, info.getFullAds().size());
        assertEquals(1, info.getIconAds().size());
        assertTrue(info.toString().startsWith("AdInfo{enabled=true, shuffleIconAds=true, shuffleFullAds=false, packageName='p', exitAd='null'"));
    }

    @Test
    public void levelLocksAndSetsFollowTheLevelNumbers() {
        // Levels 501 and 1001 start open with no records, while 502 opens only once 501 has a
        // record. Sets hold 100 levels, so level 100 is in set 1 and level 101 is in set 2.
        assertFalse(GameState.isLevelLocked(app, 501));
        assertFalse(GameState.isLevelLocked(app, 1001));
        assertTrue(GameState.isLevelLocked(app, 502));
        GameState.saveLevelRecord(app, 501, 9);
        assertFalse(GameState.isLevelLocked(app, 502));
        GameState.currentLevel = 100;
        assertEquals(1, GameState.getCurrentSet());
        GameState.currentLevel = 101;
        assertEquals(2, GameState.getCurrentSet());
    }
}
