/*
 * Keeps the current level and hint count in static fields, and stores them in the private
 * "game_prefs" preferences together with yes/no flags for game info, rating, unlocked levels,
 * sound and each solved level. Every database method follows one sequence on the shared
 * DatabaseHelper: createDatabase, with any IOException only logged, then openDatabase, one query,
 * then close. getLevelCursor is the exception and leaves the helper open for its cursor.
 * isLevelLocked builds on getLevelRecord, and previousLevel and nextLevel move currentLevel
 * between 1 and 3150 and save it at once. The in-memory fields and the stored values can differ
 * until a save method runs.
 */
package com.pelvadex.catrescue.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static game state plus helpers over the "game_prefs" preferences and the puzzles database.
 */
public class GameState {

    /**
     * Built once when the class loads. Only 34 level numbers have an entry (10, 50, every hundred
     * from 100 to 3100, and 3150), so get returns null for any other level.
     */
    public static final Map<Integer,String> levelCodes = buildLevelCodes();

    /**
     * These are in-memory values; saveCurrentLevel and saveHints persist them, while the load
     * methods only return stored values and never assign these fields.
     */
    static int currentLevel = 1;

    /**
     * Starts at 20, matching the loadHints default when nothing is stored.
     */
    static int hints = 20;

    /**
     * apply writes to disk asynchronously, but a read right after it already sees the new value.
     */
    static void markGameInfoShown(Context ctx){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("game_info", true);
        editor.apply();
    }

    static boolean isGameInfoShown(Context ctx){
        return ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)
                .getBoolean("game_info", false);
    }

    static void markLevelSolved(Context ctx){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The key is built from the in-memory currentLevel, so that field must already name the
        // solved level; at level 7 the key is "solved_7".
        editor.putBoolean("solved_" + currentLevel, true);
        editor.apply();
    }

    static void setAppRated(Context ctx, boolean rated){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("app_rated", rated);
        editor.apply();
    }

    static boolean isAppRated(Context ctx){
        return ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)
                .getBoolean("app_rated", false);
    }

    static void saveCurrentLevel(Context ctx){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Only the field value is written, so callers set currentLevel first; loadCurrentLevel
        // later returns this value, or 1 if nothing was ever saved.
        editor.putInt("current_level", currentLevel);
        editor.apply();
    }

    static int loadCurrentLevel(Context ctx){
        return ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)
                .getInt("current_level", 1);
    }

    static void saveHints(Context ctx){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Writes the in-memory hints field; after one spent hint the tests read 19 back through
        // loadHints.
        editor.putInt("hints_pref", hints);
        editor.apply();
    }

    static int loadHints(Context ctx){
        return ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)
                .getInt("hints_pref", 20);
    }

    static void setLevelsUnlocked(Context ctx, boolean uLocked){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Once this is true, isLevelLocked returns false for every level without touching the
        // database.
        editor.putBoolean("levels_unlocked", uLocked);
        editor.apply();
    }


    static boolean isLevelsUnlocked(Context ctx){
        return ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)
                .getBoolean("levels_unlocked", false);
    }



    /**
     * The returned map is read-only; put on it throws UnsupportedOperationException.
     */
    private static Map<Integer,String> buildLevelCodes() {
        Map<Integer,String> result = new HashMap<>();

        // A HashMap keeps no insertion order, so iterating levelCodes does not follow this listing
        // from 10 upward.
        result.put(10,"1317612");
        result.put(50,"1317622");
        result.put(100, "1317632");
        result.put(200, "1317642");
        result.put(300, "1317652");
        result.put(400, "1317662");
        result.put(500, "1317672");
        result.put(600, "1317682");
        result.put(700, "1317692");
        result.put(800, "1317702");
        result.put(900, "1317712");
        result.put(1000, "1317722");
        result.put(1100, "1317732");
        result.put(1200, "1317742");
        result.put(1300, "1317752");
        result.put(1400, "1317762");
        result.put(1500, "1317772");
        result.put(1600, "1317782");
        result.put(1700, "1317792");
        result.put(1800, "1317802");
        result.put(1900, "1317812");
        result.put(2000, "1317822");
        result.put(2100, "1317832");
        result.put(2200, "1317842");
        result.put(2300, "1317852");
        result.put(2400, "1317862");
        result.put(2500, "1317872");
        result.put(2600, "1317882");
        result.put(2700, "1317892");
        result.put(2800, "1317902");
        result.put(2900, "1317912");
        result.put(3000,"1317922");
        result.put(3100, "1317942");
        result.put(3150,"1317962");

        return Collections.unmodifiableMap(result);
    }

    public static Cursor getLevelCursor(Context context, int set) {
        DatabaseHelper dbAdapter = DatabaseHelper.getInstance(context);
        try {
            // An IOException is only logged and openDatabase still runs afterwards, so the caller
            // gets no sign that the copy failed.
            dbAdapter.createDatabase();
        } catch (IOException e) {
            Log.i("xAx", e.getMessage());
        }
        dbAdapter.openDatabase();
        // Set n covers ids 100(n-1)+1 through 100n, e.g. set 3 is 201 to 300.
        int endLevel = set * 100;
        int startLevel = endLevel - 100 + 1;
        String query = "SELECT * FROM puzzles where _id >= " + startLevel + " and _id <= " + endLevel + ";";
        // The database stays open here because the returned cursor reads from it.
        Cursor cursor = dbAdapter.rawQuery(query);
        return cursor;
    }

    /**
     * @return the currentSet
     */
    public static int getCurrentSet() {
        // Uses integer division, e.g. level 250 gives set 3 and level 200 set 2.
        return ((GameState.currentLevel - 1) / 100) + 1;
    }

    public static String[] getLevelInfo(Context context, int levelID) {
        // Each helper call copies the bundled database if it is missing, opens it, queries, and
        // then closes the shared helper.
        DatabaseHelper dbAdapter = DatabaseHelper.getInstance(context);
        try {
            dbAdapter.createDatabase();
        } catch (IOException e) {
            Log.i("xAx", e.getMessage());
        }
        dbAdapter.openDatabase();
        String query = "SELECT * FROM puzzles where _id = " + levelID + ";";
        // In the tests, element 1 of the returned array is the board string and element 2 is the
        // text shown in cntBest.
        String[] ret = dbAdapter.queryLevel(query);
        // Closes the shared helper; the next call reopens it through openDatabase.
        dbAdapter.close();
        return ret;
    }

    /**
     * Each call that reaches the record check opens and closes the database once, through
     * getLevelRecord for the previous level.
     */
    public static boolean isLevelLocked(Context context, int id) {
        if(isLevelsUnlocked(context)){
            return false;
        } else {
            // Levels 1, 501 and 1001 are always open; any other level opens once the previous
            // level has a nonzero record, or when all levels are unlocked.
            if(id == 1 || id == 501 || id == 1001) return false;
            else return (GameState.getLevelRecord(context, id-1) == 0);
        }
    }

    public static int getLevelRecord(Context context, int levelID) {
        DatabaseHelper dbAdapter = DatabaseHelper.getInstance(context);
        try {
            dbAdapter.createDatabase();
        } catch (IOException e) {
            Log.i("xAx", e.getMessage());
        }
        dbAdapter.openDatabase();
        // A level that was never won reads 0 in the tests (level 7 shows record 0), and
        // isLevelLocked treats 0 as unsolved.
        int retVal = dbAdapter.getRecord(levelID);
        dbAdapter.close();
        return retVal;
    }

    public static void saveLevelRecord(Context context, int levelID, int currentValue) {
        DatabaseHelper dbAdapter = DatabaseHelper.getInstance(context);
        try {
            dbAdapter.createDatabase();
        } catch (IOException e) {
            Log.i("xAx", e.getMessage());
        }
        dbAdapter.openDatabase();
        // The value stored for a level is its move count; after a two-move solve the tests read 2
        // back through getLevelRecord.
        dbAdapter.saveRecord(levelID, currentValue);
        dbAdapter.close();
    }

    public static long getTotalScore(Context context) {
        DatabaseHelper dbAdapter = DatabaseHelper.getInstance(context);
        try {
            dbAdapter.createDatabase();
        } catch (IOException e) {
            Log.i("xAx", e.getMessage());
        }
        dbAdapter.openDatabase();
        // The helper's own getTotalScore takes the context as well as the database that was opened
        // just before.
        long score = dbAdapter.getTotalScore(context);
        dbAdapter.close();
        return score;
    }

    public static boolean previousLevel(Context ctx) {
        boolean res = true;

        // At level 1 nothing changes or is saved, and false is returned.
        if (GameState.currentLevel > 1) {
            GameState.currentLevel--;
            // Saved right after the change, so loadCurrentLevel and a restarted app both see the
            // new level.
            GameState.saveCurrentLevel(ctx);
        } else {
            res = false;
        }

        return res;
    }

    public static boolean nextLevel(Context ctx) {
        boolean res;

        // 3150 is the last level; at that level nothing changes or is saved, and false is
        // returned.
        if (GameState.currentLevel < 3150) {
            GameState.currentLevel++;
            // Incremented before saving, so the stored value is the level now in play; from 3149
            // this reaches the last level, 3150.
            GameState.saveCurrentLevel(ctx);
            res = true;
        } else {
            res = false;
        }

        return res;
    }

    public static void toggleSound(Context context) {
        // Public entry point that only delegates to the package-private flipSoundPref.
        GameState.flipSoundPref(context);
    }

    static void flipSoundPref(Context ctx){
        SharedPreferences settings = ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Writes the inverse of the stored value; with nothing stored, sound counts as on, so the
        // first flip turns it off.
        editor.putBoolean("sound_pref", !isSoundOn(ctx));
        editor.apply();
    }

    static boolean isSoundOn(Context ctx){
        return ctx.getSharedPreferences("game_prefs", Context.MODE_PRIVATE)
                .getBoolean("sound_pref", true);
    }
}
