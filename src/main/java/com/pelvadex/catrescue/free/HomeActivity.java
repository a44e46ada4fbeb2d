/*
 * Runs the main menu. On creation it loads saved hints into GameState, sets the asset font on the
 * menu buttons and shows the bottom banner. It also shows a game info dialog until the user
 * confirms it once. Looping music is created on resume and released on pause, and the sound
 * button's background is redrawn whenever music starts or stops, to match the saved sound setting.
 * Each AdsManager lifecycle call mirrors the activity's own and ignores any error it throws.
 * Button taps route through onBtnClick, and back press is replaced by a dialog that offers the
 * paid version or exits.
 */
package com.pelvadex.catrescue.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.staticads.lib.AdsManager;
import com.staticads.lib.BannerPosition;

public class HomeActivity extends Activity {

    private static final String TAG = HomeActivity.class.getSimpleName();
    private MediaPlayer music;
    private boolean soundOn = true;
    private Typeface typeface;
    private Button soundToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_layout);
        // Hints are read into the static GameState field here, before any level screen can be
        // opened from this menu.
        GameState.hints = GameState.loadHints(this);
        soundToggle = findViewById(R.id.soundToggle);
        applyTypeface();
        loadBanner();
        // The info dialog keeps appearing on each creation until its OK button records that it was
        // seen; dismissing it any other way records nothing.
        if (!GameState.isGameInfoShown(this)) {
            showDialog(222);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity closes only through one of the dialog's two
        // buttons, both of which call finish.
        showDialog(114);
    }

    private void loadBanner() {
        try {
            AdsManager.onCreate(this);
        } catch (Throwable w) {
        }
        // The space name must be one of those registered in AdsManager.init by the application
        // class; showBanner still runs if onCreate threw.
        AdsManager.showBanner(this, "MainScreenBottomBanner", BannerPosition.BOTTOM);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            AdsManager.onStart(this);
        } catch (Throwable w) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            AdsManager.onStop(this);
        } catch (Throwable w) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            AdsManager.onDestroy(this);
        } catch (Throwable w) {
        }
    }

    /**
     * The player is reused while it exists. After stopMusic releases it the field is null, so the
     * next call builds a new one. Looping is set even when sound is off.
     */
    private void startMusic() {
        if (music == null) {
            music = MediaPlayer.create(this, R.raw.high);
        }
        music.setLooping(true);
        if (GameState.isSoundOn(this) && soundOn) {
            music.start();
        }
        updateSoundButton();
    }

    private void stopMusic() {
        if (music != null) {
            music.stop();
            music.release();
            music = null;
        }
        updateSoundButton();
    }

    /**
     * Chooses which of two drawables marks pressed or focused and which marks idle. With sound on,
     * idle shows selected and a press shows pressed; with sound off the two are swapped. The empty
     * state set goes last because a StateListDrawable uses the first entry that matches, and an
     * empty set matches every state.
     */
    private void updateSoundButton() {
        if (GameState.isSoundOn(this)) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.pressed));
            states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.pressed));
            states.addState(new int[]{}, getResources().getDrawable(R.drawable.selected));
            soundToggle.setBackgroundDrawable(states);
        } else {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(R.drawable.selected));
            states.addState(new int[]{android.R.attr.state_focused}, getResources().getDrawable(R.drawable.selected));
            states.addState(new int[]{}, getResources().getDrawable(R.drawable.pressed));
            soundToggle.setBackgroundDrawable(states);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releasing the player here pairs with startMusic in onResume, so music stops whenever
        // this activity leaves the foreground.
        stopMusic();
    }

    private void applyTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(),
                    "font/1.ttf");
        }
        ((Button) findViewById(R.id.btnPlay)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnMoreGames)).setTypeface(typeface);
        ((Button) findViewById(R.id.btnUnlockLevels)).setTypeface(typeface);
        ((Button) findViewById(R.id.soundToggle)).setTypeface(typeface);
        ((Button) findViewById(R.id.levelsHard)).setTypeface(typeface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startMusic();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // showDialog calls this only the first time each id is requested, then reuses the returned
        // dialog.
        switch (id) {
            case 114:
                return new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.str_dialogRemoveAdsTitle))
                        .setMessage(getString(R.string.str_dialogRemoveAdsBody))
                        .setPositiveButton(getString(R.string.str_getPro), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                // Opens the store listing of the paid version, then finishes just
                                // as the exit button does.
                                i.setData(Uri.parse("market://details?id=com.example.catrescue.pro"));
                                startActivity(i);
                                HomeActivity.this.finish();
                            }
                        })
                        .setNegativeButton(getString(R.string.str_exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                HomeActivity.this.finish();
                            }
                        })
                        .create();
            case 222:
                return new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.string_game_info))
                        .setMessage(getString(R.string.string_levels_unlocked))
                        .setPositiveButton(getString(R.string.str_Ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                GameState.markGameInfoShown(getApplicationContext());
                            }
                        })
                        .create();

        }
        return super.onCreateDialog(id);
    }

    public void onBtnClick(View target) {
        switch (target.getId()) {
            case R.id.btnPlay:
                Intent intentPlay = new Intent(this, LevelOne.class);
                // Play starts the level activity for a result with request code 101, whereas
                // levelsHard starts it without a result and with a show1000 extra.
                startActivityForResult(intentPlay, 101);
                break;
            case R.id.levelsHard:
                Intent levInt = new Intent(HomeActivity.this, LevelOne.class);
                levInt.putExtra("show1000", "show");
                startActivity(levInt);
                break;
            case R.id.soundToggle:
                // The persisted setting flips first, so startMusic or stopMusic read the new value
                // and redraw the button to match.
                GameState.toggleSound(this);
                if (GameState.isSoundOn(this)) {
                    startMusic();
                } else {
                    stopMusic();
                }
                break;
            case R.id.btnUnlockLevels:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.catrescue.pro"));
                startActivity(intent);
                break;
            case R.id.btnMoreGames:
                try {
                    // If no app handles the market scheme, ActivityNotFoundException is caught and
                    // the same search opens as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:examplepublisher")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:examplepublisher")));
                }
                break;
        }
    }

}
