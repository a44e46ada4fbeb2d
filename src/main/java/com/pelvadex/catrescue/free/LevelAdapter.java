/*
 * Binds each puzzles row from the cursor to a grid cell showing the level number, a record/steps
 * figure and a status icon.
 */
package com.pelvadex.catrescue.free;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LevelAdapter extends SimpleCursorAdapter {

    public LevelAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to);
    }
    
    /**
     * Cursor columns used: 0 id, 2 steps, 3 record
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    	int id = cursor.getInt(0);
    	int record = cursor.getInt(3);
    	int best = cursor.getInt(2);

		TextView statView = view.findViewById(R.id.lvStat);
		statView.setText(record+"/"+best);
		
		TextView numberView = view.findViewById(R.id.textView1);
		numberView.setText(""+id);
		view.setTag(""+id);
    	
		ImageView imgView = view.findViewById(R.id.starLockImgView);
		// Checked in order: a record equal to steps gives a star, any other positive record a
		// tick, and an unplayed level a lock if GameState reports it locked, otherwise a blank.
		// Example: record 15 with steps 12 shows a tick.
		if(record == best){
			imgView.setImageResource(R.drawable.star);
		} else if(record>0) {
			imgView.setImageResource(R.drawable.tick);
		} else if(GameState.isLevelLocked(context, id)){
			imgView.setImageResource(R.drawable.lock);
		} else {
			imgView.setImageResource(R.drawable.dummy);
		}
    }
    
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
    	final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, because the grid adds the view itself; it is bound at once.
        View v = inflater.inflate(R.layout.custom_grid_item, parent, false);
        bindView(v, context, cursor);
        return v;
    }

}
