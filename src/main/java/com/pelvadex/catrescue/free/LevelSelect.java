/*
 * Shows one page of 100 levels in a grid and returns the picked level to the activity that started
 * it. The page comes from GameState's current set, or is 11 whenever the launching intent carries
 * any extras. The arrow handlers then move it between 1 and 32, each time replacing the cursor and
 * adapter. Tapping a locked level opens a dialog that can lead to UnlockLevels. Looping music
 * plays only while the activity is resumed and the sound setting is on.
 */
package com.pelvadex.catrescue.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.staticads.lib.AdsManager;
import com.staticads.lib.BannerPosition;

public class LevelSelect extends Activity {
    /**
     * Current set number; set k covers levels (k-1)*100+1 to k*100.
     */
    private int page;
    private Cursor cursor;
    private GridView gridView;
    private Typeface typeface;
    private MediaPlayer music;


    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 111:
                return new AlertDialog.Builder(this)
                        .setIcon(R.drawable.lock_dialog)
                        .setTitle(getString(R.string.str_levelLocked))
                        .setMessage(getString(R.string.str_clearOtherLevels))
                        .setPositiveButton(R.string.str_Ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setNegativeButton(getString(R.string.str_unlockLevels), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent unLockLevels = new Intent(LevelSelect.this,
                                        UnlockLevels.class);
                                startActivity(unLockLevels);
                            }
                        }).create();
        }
        return super.onCreateDialog(id);
    }

    private void startMusic() {
        if (music == null) {
            music = MediaPlayer.create(LevelSelect.this, R.raw.high);
        }
        music.setLooping(true);
        if (GameState.isSoundOn(LevelSelect.this)) {
            music.start();
        }
    }

    private void stopMusic() {
        if (music != null) {
            music.stop();
            music.release();
            music = null;
        }
    }

    @Override
    protected void onPause() {
        stopMusic();
        super.onPause();
    }

    @Override
    protected void onResume() {
        startMusic();
        super.onResume();
    }

    private void applyTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(),
                    "font/1.ttf");
        }
        ((TextView) findViewById(R.id.labelLevels)).setTypeface(typeface);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, as the platform requires; both
        // calls run before super.onCreate here.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.levelscreen);

        super.onCreate(savedInstanceState);
        applyTypeface();
        Bundle extras = getIntent().getExtras();
        // Any extras at all, whatever their keys, select set 11.
        if (extras != null) {
            page = 11;
        } else {
            page = GameState.getCurrentSet();
        }

        gridView = findViewById(R.id.gridView1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each cell's tag must hold its level number as text; it is parsed here and
                // checked against the saved lock state.
                int lev = Integer.parseInt("" + view.getTag());
                if (!GameState.isLevelLocked(getApplicationContext(), lev)) {
                    // The level is written into this activity's own launching intent, which is
                    // then handed back as the result data with RESULT_OK.
                    Intent intent = getIntent();
                    intent.putExtra("SELECTED_LEVEL", "" + view.getTag());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showDialog(111);
                }


            }
        });

        loadLevels();
        loadBanner();
    }

    private void loadBanner() {
        try {
            AdsManager.onCreate(this);
        } catch (Throwable w) {
        }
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

    private void loadLevels() {
        // The previous cursor is closed before a new one replaces it, since the adapter below is
        // rebuilt on the new cursor.
        if (cursor != null)
            cursor.close();
        cursor = GameState.getLevelCursor(LevelSelect.this, page);
        // For page 2 this gives 101 to 200; for page 32 it gives 3101 to 3200, and the cap makes
        // the label read 3101 to 3150.
        int start = (page - 1) * 100 + 1;
        int last = start + 99;
        if (last > 3150) {
            last = 3150;
        }
        ((TextView) findViewById(R.id.levelsText)).setText(start + " " + getString(R.string.str_to) + " " + last);
        // The adapter binds the cursor's _id column into each cell's text1 view.
        String[] from = new String[]{"_id"};
        int[] to = new int[]{android.R.id.text1};
        LevelAdapter adapter = new LevelAdapter(this, android.R.layout.simple_list_item_1, cursor, from, to);
        gridView.setAdapter(adapter);

    }

    private static final int FIRST_SET = 1;
    private static final int LAST_SET = 32;

    public void upSet(View v) {
        // Sets are bounded to 1 through 32; a tap at either end does nothing and does not reload.
        if (page < LAST_SET) {
            page++;
            loadLevels();
        }
    }

    public void downSet(View v) {
        if (page > FIRST_SET) {
            page--;
            loadLevels();
        }
    }

    @Override
    protected void onDestroy() {
        // The last cursor is closed here because loadLevels closes a cursor only when replacing
        // it.
        if (cursor != null)
            cursor.close();
        super.onDestroy();
        try {
            AdsManager.onDestroy(this);
        } catch (Throwable w) {
        }
    }

}
