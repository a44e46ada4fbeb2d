/*
 * Plays level screens end to end: a level is stored, the app is started from its launcher, and
 * LevelOne is driven with real touch events and button clicks. Board state is compared through
 * boardString, 36 characters read row by row as a 6 by 6 grid, so index row*6+col is one cell and
 * "." is an empty cell. Results are checked in the database and game_prefs through GameState, and
 * dialogs are checked by the id the activity showed last. The level 1 solution is two drags: the
 * column-5 piece down one cell, then the target right four cells.
 */
package com.pelvadex.catrescue.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.staticads.lib.AdsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GameTest extends AppTest {

    // Level 1: the target (row 2) is blocked by a 3-cell vertical piece at column 5 that can
    // only go down one cell; two moves solve it.
    static final String LEVEL_1 = ".....B333..BXX...C333..C.333.C.333..";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses on a cell, slides by steps cells (each one event) along one axis, releases. */
    static void drag(LevelOne game, int row, int col, int dRow, int dCol, int steps) {
        LevelOne.GraphicsView board = game.boardView;
        // Coordinates are cell centres. With cellWidth 100, column 0 gives x = 50 and each step
        // adds 100, so a step never lands on a cell boundary.
        int x = col * LevelOne.cellWidth + LevelOne.cellWidth / 2;
        int y = row * LevelOne.cellHeight + LevelOne.cellHeight / 2;
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            x += dCol * LevelOne.cellWidth;
            y += dRow * LevelOne.cellHeight;
            board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // With steps 0 the release comes at the press point, which counts as a press without a
        // slide.
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LevelOne playLevel(int level) throws Exception {
        // The level is set in memory and saved to game_prefs before the home screen starts, so
        // Play opens it.
        GameState.currentLevel = level;
        GameState.saveCurrentLevel(app);
        return play(startHome());
    }

    @Test
    public void playOpensTheSavedLevel() throws Exception {
        LevelOne game = playLevel(7);
        String[] level = GameState.getLevelInfo(app, 7);
        // The board on screen is the stored layout unchanged, and the record reads 0 because level
        // 7 has never been won.
        assertEquals(level[1], game.boardView.boardString());
        assertTrue(LevelOne.cellWidth > 0);
        assertEquals("7", text(game, R.id.levelNumber));
        assertEquals(level[2], text(game, R.id.cntBest));
        assertEquals("0", text(game, R.id.cntRecord));
        assertEquals("20", text(game, R.id.hintsNumber));
    }

    @Test
    public void hardLevelsOpenSelectionOnSet11() throws Exception {
        HomeActivity home = startHome();
        click(home, "Hard Levels");
        // The Hard Levels path goes through LevelOne, which starts LevelSelect on set 11, levels
        // 1001 to 1100, right away.
        LevelOne game = follow(home, LevelOne.class);
        LevelSelect select = follow(game, LevelSelect.class);
        assertEquals("1001 to 1100", text(select, R.id.levelsText));
    }

    @Test
    public void dragSlidesIntoFreeCellsAlongItsAxisOnly() throws Exception {
        LevelOne game = playLevel(1);
        // Row 2 is "XX...C": the target slides from columns 0-1 to 3-4, and the fifth step is
        // ignored because column 5 is taken.
        drag(game, 2, 0, 0, 1, 5);  // target: stops at the vertical piece in column 5
        assertEquals(".....B333..B...XXC333..C.333.C.333..", game.boardView.boardString());
        assertEquals("1", text(game, R.id.movesCount));
        // A drag that moves nothing, like this one and the next, adds no move and no history
        // entry.
        drag(game, 1, 0, 1, 0, 2);  // a horizontal piece does not move down
        drag(game, 3, 3, 0, 0, 0);  // a press without a slide
        assertEquals("1", text(game, R.id.movesCount));
        assertEquals(1, game.moveHistory.size());
        drag(game, 4, 5, 1, 0, 3);  // the vertical piece goes down one cell, then the edge
        assertEquals("2", text(game, R.id.movesCount));
        // Column 5 of row 2 is now free, and the piece fills rows 3 to 5 of the last column, so
        // index 35 is C.
        assertEquals(".....B333..B...XX.333..C.333.C.333.C", game.boardView.boardString());
    }

    private static void solveLevel1(LevelOne game) {
        drag(game, 2, 5, 1, 0, 1);
        drag(game, 2, 0, 0, 1, 4);
    }

    @Test
    public void winSavesRecordMarksSolvedAndShowsDialog() throws Exception {
        LevelOne game = playLevel(1);
        solveLevel1(game);
        assertEquals(2, GameState.getLevelRecord(app, 1));
        assertTrue(app.getSharedPreferences("game_prefs", 0).getBoolean("solved_1", false));
        assertTrue(dialog(game, 212).isShowing());
        // Exactly two ad requests are recorded: the bottom banner when the screen opened and an
        // interstitial when the win dialog appeared.
        assertEquals("[MainScreenBottomBanner@BOTTOM, Interstitial@dialog]", AdsManager.requests.toString());
        GameState.saveLevelRecord(app, 1, 1);  // a better record stays
        click(game, "Restart");
        solveLevel1(game);
        // The lower saved record, 1, survives a later two-move win.
        assertEquals(1, GameState.getLevelRecord(app, 1));
    }

    @Test
    public void nextAndPreviousFollowLocksAndBounds() throws Exception {
        LevelOne game = playLevel(1);
        click(game, "Next");
        // Level 2 is still locked because level 1 has record 0, so Next shows dialog 211 and the
        // level stays at 1.
        dialog(game, 211);
        assertEquals(1, GameState.currentLevel);
        solveLevel1(game);
        press(dialog(game, 212), DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, GameState.loadCurrentLevel(app));
        assertEquals(GameState.getLevelInfo(app, 2)[1], game.boardView.boardString());
        click(game, "Prev");
        assertEquals("1", text(game, R.id.levelNumber));
        click(game, "Next");
        click(game, "Next");
        // Level 3 is locked because level 2 has no record, so the second Next stops at level 2.
        dialog(game, 211);
        assertEquals(2, GameState.currentLevel);
        GameState.setLevelsUnlocked(app, true);
        // With all levels unlocked, only the bounds stop Next at 3150 and Prev at 1.
        GameState.currentLevel = 3150;
        click(game, "Next");
        assertEquals(3150, GameState.currentLevel);
        GameState.currentLevel = 1;
        click(game, "Prev");
        assertEquals(1, GameState.currentLevel);
    }

    @Test
    public void restartAndUndoTakeBackDragsAndHints() throws Exception {
        HomeActivity home = startHome();
        click(home, "Play");
        // Built without follow, so no looper time passes and Restart runs before any delayed work
        // of the new screen.
        LevelOne game = Robolectric.buildActivity(LevelOne.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(game, "Restart");  // pressed as soon as the screen opens
        assertEquals(LEVEL_1, game.boardView.boardString());
        drag(game, 2, 0, 0, 1, 2);
        drag(game, 2, 5, 1, 0, 1);
        // Undo takes back only the last drag, that of the column-5 piece, which leaves the target
        // at columns 2-3 and the move count at 1.
        click(game, "Undo");
        assertEquals("1", text(game, R.id.movesCount));
        assertEquals(".....B333..B..XX.C333..C.333.C.333..", game.boardView.boardString());
        click(game, "Hint");
        // A move made by a hint is undone like a drag: the board returns to its state before the
        // hint and the count stays 1.
        click(game, "Undo");
        assertEquals(".....B333..B..XX.C333..C.333.C.333..", game.boardView.boardString());
        assertEquals("1", text(game, R.id.movesCount));
        click(game, "Restart");
        assertEquals(LEVEL_1, game.boardView.boardString());
        assertEquals("0", text(game, R.id.movesCount));
        assertTrue(game.moveHistory.isEmpty());
        drag(game, 2, 0, 0, 1, 2);
        // Moves from the previous screen do not carry over to the new LevelOne.
        game = playLevel(2);  // a new game screen has nothing to undo
        click(game, "Undo");
        assertEquals(GameState.getLevelInfo(app, 2)[1], game.boardView.boardString());
    }

    @Test
    public void hintAppliesSolverMoveAndSpendsOneHint() throws Exception {
        LevelOne game = playLevel(1);
        click(game, "Hint");
        // The solver's first move is the column-5 piece down one cell, and the spent hint is saved
        // at once.
        assertEquals(".....B333..BXX....333..C.333.C.333.C", game.boardView.boardString());
        assertEquals("19", text(game, R.id.hintsNumber));
        assertEquals(19, GameState.loadHints(app));
        click(game, "Hint");  // this hint solves the level
        dialog(game, 212);
        assertEquals(2, GameState.getLevelRecord(app, 1));
        click(game, "Hint");
        assertEquals("Level completed", ShadowToast.getTextOfLatestToast());
        // A hint on a finished level only shows a toast and spends nothing, so the count stays at
        // 18.
        assertEquals(18, GameState.hints);
        GameState.hints = 0;
        click(game, "Restart");
        click(game, "Hint");
        // With no hints left, Hint shows dialog 221 and leaves the board untouched.
        dialog(game, 221);
        assertEquals(LEVEL_1, game.boardView.boardString());
    }

    @Test
    public void levelsButtonPicksUnlockedLevelAndGuardsLockedOnes() throws Exception {
        LevelOne game = playLevel(1);
        solveLevel1(game);
        click(game, "Levels");
        LevelSelect select = follow(game, LevelSelect.class);
        GridView grid = select.findViewById(R.id.gridView1);
        // Grid position 2 is level 3, locked because level 2 has no record; position 1 is level 2,
        // open since level 1 was won.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 3);
        press(dialog(select, 111), DialogInterface.BUTTON_NEGATIVE);
        // The negative button of dialog 111 starts UnlockLevels.
        assertEquals(UnlockLevels.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 2);
        assertTrue(select.isFinishing());
        // Passing the finished LevelSelect's result back to LevelOne loads level 2 and stores it
        // as the current level.
        shadowOf(game).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals(2, GameState.loadCurrentLevel(app));
        assertEquals(GameState.getLevelInfo(app, 2)[1], game.boardView.boardString());
    }

    @Test
    public void rateUsOnEveryFifthLevelOpensStoreOnce() throws Exception {
        LevelOne game = playLevel(5);
        click(game, "Hint");
        click(game, "Hint");
        // At level 5 an unrated app shows dialog 213 in place of the usual win dialog; its
        // positive button opens the store page and marks the app as rated.
        press(dialog(game, 213), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.pelvadex.catrescue.free", store.getDataString());
        assertTrue(GameState.isAppRated(app));
        click(game, "Restart");
        click(game, "Hint");
        click(game, "Hint");
        // Once the app is rated, the same win shows the normal dialog 212.
        dialog(game, 212);
    }
}
