/*
 * Screen where the player spends 1000 hints to unlock all levels. Looping music plays while the
 * screen is in front and is released on pause. Each resume reloads the hint count from GameState
 * into the label.
 */
package com.pelvadex.catrescue.free;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class UnlockLevels extends Activity {

	private Typeface typeface;

	private MediaPlayer mediaPlayer;
	private int hintCount = 0;

	private void playMusic() {
		// onPause releases and nulls the player, so each resume builds a fresh one; with sound off
		// it is created but never started.
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.high);
		}
		mediaPlayer.setLooping(true);

		if(GameState.isSoundOn(this)) mediaPlayer.start();
	}

	private void stopMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onPause() {
		stopMusic();
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.unlocklevels);
		setupFonts();
    }

	@Override
	protected void onResume() {
		playMusic();
		// hintCount is a copy of GameState.hints refreshed on each resume and unlock; the cost check
		// below reads this copy.
		hintCount = GameState.hints;
		((TextView) findViewById(R.id.hintsCount)).setText(" " + hintCount);
		super.onResume();
	}

	private void setupFonts(){

		if(typeface == null){
			// Loaded once per activity instance and reused by the buttons and labels below.
			typeface = Typeface.createFromAsset(getAssets(), "font/1.ttf");
		}

		((Button) findViewById(R.id.ul_getHints)).setTypeface(typeface);
		((Button) findViewById(R.id.ul_unlockLevels)).setTypeface(typeface);

		((TextView) findViewById(R.id.hintsCount)).setTypeface(typeface);
		((TextView) findViewById(R.id.hintsNeeded)).setTypeface(typeface);
		((TextView) findViewById(R.id.labelYourHints)).setTypeface(typeface);
		((TextView) findViewById(R.id.labelYourHints)).setTextColor(Color.GREEN);

	}

	public void onBtnClick(View target) {

		switch (target.getId()) {
			case R.id.ul_unlockLevels:
                // The already-unlocked check comes first, so a second press does not spend hints
                // again.
                if (GameState.isLevelsUnlocked(this)) {


                    Toast.makeText(getApplicationContext(), "Already Unlocked.", Toast.LENGTH_LONG).show();

                } else if(hintCount >= 1000) {

                    // Deducts from the shared count and saves it before the unlock flag is set;
                    // 1250 hints leave 250, and the local copy and label are refreshed from
                    // GameState.
                    GameState.hints -= 1000;
                    GameState.saveHints(getApplicationContext());
                    hintCount = GameState.hints;
                    ((TextView) findViewById(R.id.hintsCount)).setText(" " + hintCount);
                    GameState.setLevelsUnlocked(getApplicationContext(), true);


                    Toast.makeText(getApplicationContext(), "Unlocked All Levels.", Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(getApplicationContext(), "You need 1000 Hints to Unlock all levels.", Toast.LENGTH_LONG).show();

                }
				break;
		}
	}

}
