/*
 * Runs one screen of a 6x6 sliding-block puzzle: it sizes a square board once layout has run,
 * builds the board view from the current level, turns drags into one-cell block moves, and shows
 * win, lock, rating and hint dialogs. Block state is shared through the static blocks list and
 * cell sizes, and through the board view's grid, where each cell holds a block index plus one.
 * Every drag or hint pushes a LevelData snapshot onto moveHistory, which undo pops. The level,
 * records, hints and lock status come from GameState, and level strings from BoardParser.
 */
package com.pelvadex.catrescue.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.staticads.lib.c_2;
import com.staticads.lib.d;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class LevelOne extends Activity {
	/**
	 * Pixel size of one cell, set in initBoard and read by the drawing and touch code; cellHeight
	 * always equals it.
	 */
	public static int cellWidth;
	public static int cellHeight;
	/**
	 * Blocks of the loaded level, in parser order. Each block's index field matches its place
	 * here, and the grid stores that place plus one.
	 */
	public static ArrayList<Segment> blocks;
	/**
	 * Undo stack: drag snapshots carry the block's index and old position, and hint snapshots
	 * carry rows == -9 and the board string in name.
	 */
	public ArrayList<LevelData> moveHistory = new ArrayList<LevelData>();
	public TextView movesView, recordView, levelView, bestView;
	int boardSize;
	GraphicsView boardView;
	private Typeface typeface;
	/**
	 * Set by performHint and cleared again in onResume. The handler only acts on the failure
	 * messages while it is still true.
	 */
	private boolean hintPending;
	private MediaPlayer musicPlayer;

	/**
	 * Request code that lets onActivityResult recognise the level picker's answer.
	 */
	private final int levelSelectRequest = 101;

	/**
	 * Creates the player only once, so calling this again after a pause reuses it. stopMusic nulls
	 * the player, so the next call builds a new one. Looping is always set, but playback starts
	 * only when GameState reports sound on.
	 */
	private void startMusic()
	{
		if(musicPlayer==null)
		{
			musicPlayer = MediaPlayer.create(this, R.raw.high);
		}
		musicPlayer.setLooping(true);
		if(GameState.isSoundOn(this))
		{
		musicPlayer.start();
		}
	}

	/**
	 * Releases the player and drops the reference, so startMusic can later create a fresh one
	 * instead of using a released player.
	 */
	private void stopMusic()
	{
		if(musicPlayer!=null)
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}
	/**
	 * Loads the font asset once and caches it, then applies it to the fixed set of labels and
	 * colours the hint count green.
	 */
	private void applyTypeface() {
		if (typeface == null)
			typeface = Typeface.createFromAsset(getAssets(), "font/1.ttf");
		((TextView) findViewById(R.id.labelRecord)).setTypeface(typeface);
		((TextView) findViewById(R.id.labelMoves)).setTypeface(typeface);
		((TextView) findViewById(R.id.labelBest)).setTypeface(typeface);
		((TextView) findViewById(R.id.labelLevel)).setTypeface(typeface);
		((TextView) findViewById(R.id.levelNumber)).setTypeface(typeface);
		((TextView) findViewById(R.id.labelHints)).setTypeface(typeface);
		((TextView) findViewById(R.id.hintsNumber)).setTypeface(typeface);
		((TextView) findViewById(R.id.hintsNumber)).setTextColor(Color.GREEN);
	}
	 private void showHintCount(String string) {
		 ((TextView) findViewById(R.id.hintsNumber)).setText(string);
	 }
	/**
	 * The title feature is requested before setContentView, because the platform rejects window
	 * features once content has been set.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.gamescreen);
		// measureBoard reads the layout size, which is 0 until layout has run, so setup is posted
		// on the board's layout, which runs it after its first layout pass.
		findViewById(R.id.boardLayout).post(new Runnable(){

			@Override
			public void run() {
				initBoard();
				// Any extras on the launching intent, whatever their keys, send the player
				// straight to the level picker. That picker gets the "show1000" extra, and its
				// answer comes back through onActivityResult.
				Bundle extras = getIntent().getExtras();
				if(extras!=null)
				{
				Intent levInt = new Intent(LevelOne.this, LevelSelect.class);
				levInt.putExtra("show1000", "show");
				startActivityForResult(levInt, levelSelectRequest);
				}
				
			}

		});
	}


	public void refreshAd() {
	

		// Calls d.a with an empty callback. showInterstitial already posts its work to the UI
		// thread, so this method may be called from any thread.
		showInterstitial();
	
	}

	 public void showInterstitial()
	    {
	        runOnUiThread(new Runnable() {
	            public void run()
	            {
					d.a("Interstitial", new c_2() {

						@Override
						public void b() {
						}

						@Override
						public void a() {
						}

					});
	            }
	        });
	    }
	

	/**
	 * The order matters here: the level number and BoardParser.levelString must be set before
	 * GraphicsView is built, because its constructor parses blocks right away. cellWidth also
	 * needs boardSize. Example: a 620 px board leaves 600 px after a 10 px margin on each side,
	 * giving 100 px cells.
	 */
	public void initBoard() {

		measureBoard();
		cellWidth = (boardSize - 20) / 6;
		cellHeight = cellWidth;
		movesView = findViewById(R.id.movesCount);
		recordView = findViewById(R.id.cntRecord);
		levelView = findViewById(R.id.levelNumber);
		bestView = findViewById(R.id.cntBest);
		
		GameState.currentLevel = GameState.loadCurrentLevel(this);
		BoardParser.levelString = GameState.getLevelInfo(this,GameState.currentLevel)[1];
		
		applyTypeface();
		boardView = new GraphicsView(this);
		LinearLayout boardLayout = findViewById(R.id.boardLayout);
		boardLayout.addView(boardView, boardSize, boardSize);
	}
	
	
	/**
	 * Builds the dialog for each id that showDialog uses. The platform caches a built dialog and
	 * reuses it for that id. 211 is next level locked, 212 level done, 213 level done with a
	 * rating prompt, 214 previous level locked, 217 info, and 221 no hints left.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		switch (id) 
		{
		case 211:
			return new AlertDialog.Builder(LevelOne.this)
			.setIcon(R.drawable.lock_dialog)
			.setTitle(getString(R.string.str_levelLocked))
			.setMessage(getString(R.string.str_clearThisLevel))
			.setPositiveButton(getString(R.string.str_Ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					
				}
			})
			.setNegativeButton(getString(R.string.str_unlockLevels), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					Intent unLockLevels = new Intent (LevelOne.this, UnlockLevels.class);
					startActivity(unLockLevels);
				}
			})
			.create();
		case 212:
			return new AlertDialog.Builder(LevelOne.this)
			.setIcon(R.drawable.tick_dialog)
			.setTitle(getString(R.string.str_congrats))
			.setMessage(getString(R.string.str_levelCompleted))
			.setPositiveButton(getString(R.string.str_nextLevel), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					// Checks the lock before advancing. reloadLevel runs only when
					// GameState.nextLevel reports true, so a refused advance leaves the board as
					// it is.
					if(GameState.isLevelLocked(getApplicationContext(), GameState.currentLevel+1))
						{
		                    showDialog(211);
						}
					else if(GameState.nextLevel(getApplicationContext()))
					boardView.reloadLevel();
				}
			})
			.setNegativeButton(getString(R.string.str_done), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{		
					
				}
			})
			.create();
		case 213:
											return new AlertDialog.Builder(LevelOne.this)
											.setIcon(R.drawable.star_dialog)
											.setTitle(getString(R.string.str_congrats))
											.setMessage(getString(R.string.str_levelCompletedRateUs))
											.setPositiveButton(getString(R.string.str_rateus), new DialogInterface.OnClickListener()
											{
												public void onClick(DialogInterface dialog, int whichButton)
												{
													
												Intent intent = new Intent(Intent.ACTION_VIEW);
												intent.setData(Uri.parse("market://details?id=" + getPackageName()));
												startActivity(intent);
												GameState.setAppRated(getApplication(), true);
												}
											})
											.setNeutralButton(getString(R.string.str_nextLevel), new DialogInterface.OnClickListener() 
											{
												public void onClick(DialogInterface dialog, int whichButton)
												{
													if(GameState.isLevelLocked(getApplicationContext(), GameState.currentLevel+1))
														{
										                    showDialog(211);
														}
													else if(GameState.nextLevel(getApplicationContext()))
													boardView.reloadLevel();
												}
											})
											.setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() 
											{
												public void onClick(DialogInterface dialog, int whichButton)
												{
													
												}
											})
											.create();
			case 214:
				return new AlertDialog.Builder(LevelOne.this)
				.setIcon(R.drawable.lock_dialog)
				.setTitle(getString(R.string.str_levelLocked))
				.setMessage(getString(R.string.str_lockedUnlockOthersFirst))
				.setPositiveButton(getString(R.string.str_Ok), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						
					}
				})
				.setNegativeButton(getString(R.string.str_unlockLevels), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						Intent unLockLevels = new Intent (LevelOne.this, UnlockLevels.class);
						startActivity(unLockLevels);
					}
				})
				.create();
		case 217:
			return new AlertDialog.Builder(LevelOne.this)
			.setTitle(getString(R.string.string_game_info))
			.setMessage(getString(R.string.string_levels_unlocked))
			.setPositiveButton(getString(R.string.str_Ok), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					
				}
			})
			.create();
		case 221:
			return new AlertDialog.Builder(LevelOne.this)
			.setTitle(getString(R.string.str_insufficientHints))
			.setMessage(getString(R.string.str_NoSufficientHintsGetForFree))
			.setPositiveButton(getString(R.string.str_getHints), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{

				}
			})
			.setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{			
					
				}
			})
			.create();
		default:
			return super.onCreateDialog(id);
		}
	}
	
	/**
	 * Uses the smaller side of the layout, so the board stays square and fits either way.
	 */
	private void measureBoard() {
		int width = (findViewById(R.id.boardLayout)).getWidth();
		int height = (findViewById(R.id.boardLayout)).getHeight();
		if (width < height)
			boardSize = width;
		else
			boardSize = height;
		}
	
	
	/**
	 * Checks the lock on the level before this one and shows dialog 214 if it is locked. Otherwise
	 * the board reloads only if GameState.previousLevel reports a change.
	 */
	public void performPrev(View v){
		if(GameState.isLevelLocked(getApplicationContext(), (GameState.currentLevel-1)))
		{
			showDialog(214);
		}
		else if(GameState.previousLevel(getApplicationContext()))
		boardView.reloadLevel();
		
	}
	public void performNext(View v) {
		
		if(GameState.isLevelLocked(getApplicationContext(), (GameState.currentLevel+1)))
		{
			showDialog(211);
		}
		else if(GameState.nextLevel(getApplicationContext()))
		boardView.reloadLevel();
	}
	public void performRestart(View v) {
		boardView.restartLevel();
	}

	public void performShowLevels(View v) {
		startActivityForResult(new Intent(LevelOne.this,LevelSelect.class),levelSelectRequest);
	}

	/**
	 * The picker returns the level number as a string. It is parsed, loaded into the board, and
	 * then saved, so the next launch resumes there.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(levelSelectRequest==requestCode)
		{
			if(resultCode==RESULT_OK)
			{
				String selLev = data.getStringExtra("SELECTED_LEVEL");
				GameState.currentLevel = Integer.parseInt(selLev);
				boardView.reloadLevel();
				GameState.saveCurrentLevel(this);
				
			}
		}
	}
	private final int UPDATE_HINTS = 110;
	private final int NO_HINTS = 111;
	private final int INAPP_FAILED = 112;
	private final int UPDATE_FAILED = 113;
	private final int UPDATED_HINTCOUNT = 114;
	/**
	 * Hint work and its feedback go through this handler, so UI updates run on the thread that
	 * owns it. The failure messages are ignored unless a hint request is still pending.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_HINTS)
			{
				// Applies the hint first, then uses up the hint, shows the new count and saves it.
				boardView.applyHint();

					GameState.hints--;
				
					showHintCount(""+GameState.hints);
					GameState.saveHints(getApplicationContext());
			}
			else if (msg.what == NO_HINTS && hintPending)
			{
				showDialog(221);
			}
			else if (msg.what == INAPP_FAILED && hintPending)
			{
				Toast.makeText(LevelOne.this, getString(R.string.str_failedSpending), Toast.LENGTH_LONG).show();
			}
			else if (msg.what == UPDATE_FAILED && hintPending)
			{
				Toast.makeText(LevelOne.this, getString(R.string.str_failedUpdating), Toast.LENGTH_LONG).show();
			}
			else if (msg.what == UPDATED_HINTCOUNT)
			{
				showHintCount(""+msg.obj);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Cells 16 and 17 are row 2, columns 4 and 5. "XX" there means the target already sits at the
	 * exit, so no hint is spent and a toast is shown instead.
	 */
	public void performHint(View v) {
					String currentState = boardView.boardString();
					if (!currentState.substring(16, 18).equalsIgnoreCase("XX"))
					{
						hintPending = true;
						if (GameState.hints > 0)
						{
							if (hintPending)
							{
								// With hints left, UPDATE_HINTS is queued and hintPending is
								// cleared at once. With no hints left, NO_HINTS is sent with the
								// flag still set, so dialog 221 appears.
								Message msg = handler.obtainMessage(UPDATE_HINTS);
								msg.obj = GameState.hints;
								handler.sendMessage(msg);
								hintPending = false;
							}
							else
							{
								Message msg = handler.obtainMessage(UPDATED_HINTCOUNT);
								msg.obj = GameState.hints;
								handler.sendMessage(msg);
							}
						}
						else
						{
							handler.sendEmptyMessage(NO_HINTS);
						}
					}
					else
					{
						Toast.makeText(this, getString(R.string.str_levelcompleted), Toast.LENGTH_LONG).show();
					}
				}

	/**
	 * Does nothing on an empty history. Otherwise it hands the newest snapshot to undoMove, which
	 * also pops it.
	 */
	public void performUndo(View v) {
		if(moveHistory.size()>0){
			boardView.undoMove(moveHistory.get(moveHistory.size()-1));
		}
	}
	@Override
	public void onStart() {
		super.onStart();
				// Any Throwable from d.b is caught and discarded, so the screen still starts.
				// onStop and onDestroy do the same with d.c and d.d.
				try{
				 d.b(this);
				}catch(Throwable e){

				}
	}

	@Override
	public void onStop() {
		super.onStop();
				try{
				 d.c(this);
				}catch(Throwable e){
				}
	}

	@Override
	protected void onResume() {
				// A request left pending before the pause is dropped, so late failure messages
				// show nothing.
				hintPending = false;
		startMusic();
				showHintCount(""+GameState.hints);
		super.onResume();
	}

	@Override
	protected void onPause() {
		stopMusic();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{

			d.d(this);
		}catch(Throwable e){
		}
	}
	
	/**
	 * Owns the grid, draws the board, and turns drags into moves. Each drag is judged against
	 * touchDownX/Y, which move forward one cell with each accepted shift.
	 */
	public class GraphicsView extends View {
		/**
		 * grid[row][col] holds 0 for an empty cell or blocks index + 1. Block moves write it
		 * directly, and undo restores it by copying.
		 */
		int[][] grid = new int[6][6];
		Bitmap targetBitmap;
		Bitmap horizontal2Bitmap;
		Bitmap horizontal3Bitmap;
		Bitmap vertical2Bitmap;
		Bitmap vertical3Bitmap;
		Bitmap boardBitmap;
		/**
		 * moves counts finished drags and applied hints, while steps counts single-cell shifts.
		 * Both go into snapshots so undo can restore them.
		 */
		int moves = 0;
		int steps = 0;
		boolean hasMoved = false;
		/**
		 * selectedBlock is -1 when no drag is active. onDraw uses it to draw that block at its
		 * dragged offset.
		 */
		int selectedPos = -1;
		int selectedBlock = -1;
		int touchDownX, touchDownY;
		int currentX, currentY;
		/**
		 * Index of the target block in blocks, set by buildGrid. checkWin compares the grid
		 * against it plus one.
		 */
		int targetBlock;
		private boolean solved;

		public GraphicsView(Context context) {
			super(context);
			targetBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.yellow);
			horizontal2Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hor2);
			horizontal3Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.hor3);
			vertical2Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ver2);
			vertical3Bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.ver3);
			boardBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.board);
			setFocusable(true);
			setFocusableInTouchMode(true);
			// Parses whatever level BoardParser currently holds, which initBoard set beforehand,
			// then fills the grid from the result.
			blocks = BoardParser.getInstance().findBlocks();
			indexBlocks();
			buildGrid();
		}

		public String hintBoard(String currBoard) {
			BoardSolver solver = new BoardSolver();
			return solver.solve(currBoard);
		}

		/**
		 * Matches reloadLevel apart from the label text. The level string is read again from
		 * BoardParser, and the history is cleared so undo cannot step into the old board.
		 */
		private void restartLevel() {
			moves = 0;
			steps = 0;
			grid = new int[6][6];
			BoardParser.getInstance().setLevel(
					BoardParser.getInstance().getLevelString(getContext()));
			blocks = BoardParser.getInstance().findBlocks();
			indexBlocks();
			buildGrid();
			moveHistory.clear();
			invalidate();
			movesView.setText("0");
		}

		private void reloadLevel() {
			moves = 0;
			steps = 0;
			grid = new int[6][6];
			BoardParser.getInstance().setLevel(
					BoardParser.getInstance().getLevelString(getContext()));
			blocks = BoardParser.getInstance().findBlocks();
			indexBlocks();
			buildGrid();
			moveHistory.clear();
			invalidate();
			movesView.setText(moves + "");
		}

		/**
		 * Keeps each block's index field equal to its place in the list. Snapshots store that
		 * index, and undo looks the block up by it.
		 */
		private void indexBlocks() {
			for (int i = 0; i < blocks.size(); i++)
				blocks.get(i).index = i;
		}

		private void updateLabels() {
			
			String level = GameState.getLevelInfo(getContext(), GameState.currentLevel)[0];
			String best = GameState.getLevelInfo(getContext(), GameState.currentLevel)[2];
			String record = GameState.getLevelInfo(getContext(), GameState.currentLevel)[3];
			
			bestView.setText(best);
			levelView.setText(level);
			recordView.setText(record);
		}

		/**
		 * The grid must already be zeroed, because only occupied cells are written. Example: a
		 * horizontal block of length 2 at position 12, stored as list index 0, puts 1 into
		 * grid[2][0] and grid[2][1]. A vertical block walks down the rows instead.
		 */
		private void buildGrid() {
			updateLabels();
			solved = false;
			for (int i = 0; i < blocks.size(); i++) {
				Segment temp = blocks.get(i);
				int[] coords = toCoords(temp.position);
				int pi = coords[0];
				int pj = coords[1];

				if (temp.target) {
					targetBlock = i;
				}
				if (temp.horizontal) {
					for (int j = 0; j < temp.length; j++) {
						grid[pi][pj] = i + 1;
						pj++;
					}
				} else {
					for (int j = 0; j < temp.length; j++) {
						grid[pi][pj] = i + 1;
						pi++;
					}
				}
			}
		}

		/**
		 * Position is row * 6 + column. For example, 14 becomes row 2, column 2.
		 */
		private int[] toCoords(int pos) {
			int[] result = new int[2];
			result[0] = pos / 6;
			result[1] = pos % 6;
			return result;
		}

		//@formatter:off
		public String boardString() {
			// Each occupied cell's letter is inserted at its own index in ascending order. Earlier
			// indices are then fixed and later ones are still dots, so the first 36 characters
			// form the board. Codes: X is the target, 2 and 3 are horizontal lengths, B and C are
			// vertical lengths 2 and 3, and . is empty.
			String nBoard = "....................................";
			StringBuffer strbuf = new StringBuffer(nBoard);

			for (int pos = 0; pos < 36; pos++) {
				int[] coords = toCoords(pos);
				int blockID = grid[coords[0]][coords[1]] - 1;
				if (blockID != -1) {
					if (blocks.get(blockID).target)
						strbuf.insert(pos, 'X');
					else if (blocks.get(blockID).horizontal
							&& blocks.get(blockID).length == 2)
						strbuf.insert(pos, '2');
					else if (blocks.get(blockID).horizontal
							&& blocks.get(blockID).length == 3)
						strbuf.insert(pos, '3');
					else if (!blocks.get(blockID).horizontal
							&& blocks.get(blockID).length == 2)
						strbuf.insert(pos, 'B');
					else if (!blocks.get(blockID).horizontal
							&& blocks.get(blockID).length == 3)
						strbuf.insert(pos, 'C');
				}
			}
			return strbuf.substring(0, 36);
		}
		//@formatter:on

		private boolean isEmptyCell(int pos) {
			int[] coords = toCoords(pos);
			return (grid[coords[0]][coords[1]] == 0);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			
			boolean result = false;
			switch (event.getAction()) {
			// A touch below the board maps to a cell above 35 and selects nothing. Touching a
			// block pushes a snapshot of its index, position, counters and a grid copy before any
			// shift, so undo can return to the state before the drag.
			case MotionEvent.ACTION_DOWN: {
				result = true;
				touchDownX = (int) event.getX();
				touchDownY = (int) event.getY();
				int cell = cellAt(touchDownX, touchDownY);
				if (cell <= 35) {
					selectedBlock = pickBlock(cell);

					if (selectedBlock != -1) {
						LevelData snapshot = new LevelData();
						snapshot.rows = blocks.get(selectedBlock).index;
						snapshot.columns = blocks.get(selectedBlock).position;
						snapshot.minMoves = moves;
						snapshot.pieceCount = steps;
						int[][] gridCopy = new int[6][6];
						copyGrid(grid, gridCopy);
						snapshot.board = gridCopy;
						moveHistory.add(snapshot);
					}
				}

				else {
					selectedBlock = -1;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (selectedBlock != -1) {
					result = true;
					Segment temp = blocks.get(selectedBlock);
					int[] coords = toCoords(temp.position);
					// horizontal
					if (temp.horizontal) {
						currentX = (int) event.getX();
						if (currentX > touchDownX) {
							// This only redraws when the next cell to the right is free. The
							// actual move waits for half a cell of travel.
							if (temp.position + temp.length <= 35)
								if (isEmptyCell(temp.position + temp.length))
								invalidate();
							// The rightmost cell must not be in column 5. Example: position 12
							// with length 2 ends at 13, and 13 % 6 = 1, so a 50 px drag with 100
							// px cells shifts it. The vacated left cell is cleared and the cell
							// past its right end is filled.
							if (currentX - touchDownX >= cellWidth / 2
									&& (temp.position + (temp.length - 1)) % 6 < 5)
								if (isEmptyCell(temp.position + temp.length)) {
									grid[coords[0]][coords[1]] = 0;
									grid[coords[0]][coords[1] + temp.length] = selectedBlock + 1;
									temp.position++;
									steps++;
									hasMoved = true;
									// Moves the reference point one cell on, so the next shift
									// needs another half cell of drag.
									touchDownX += cellWidth;
									// Only the target's rightward slide can reach the exit cell,
									// so the win check runs only then during dragging.
									if (selectedBlock == targetBlock)
										checkWin(true);
									invalidate();
								}

						} else {
							// move left
							if (temp.position - 1 >= 0)
								if (isEmptyCell(temp.position - 1))
									invalidate();
							if (touchDownX - currentX >= cellWidth / 2
									&& temp.position % 6 > 0)
								if (isEmptyCell(temp.position - 1)) {
									// Moving left clears the block's rightmost cell and fills the
									// one before its leftmost. The check position % 6 > 0 keeps
									// the block from wrapping into the previous row.
									grid[coords[0]][coords[1] + temp.length - 1] = 0;
									grid[coords[0]][coords[1] - 1] = selectedBlock + 1;
									temp.position--;
									steps++;
									hasMoved = true;
									touchDownX -= cellWidth;
									invalidate();

								}

						}
					}
					// vertical
					else {
						// down
						currentY = (int) event.getY();
						if (currentY > touchDownY) {
							// The cell below the bottom end is position + length * 6. Example:
							// position 4 with length 3 checks 22, which is row 3, column 4, and
							// must be at most 35 to be on the board.
							if (temp.position + temp.length * 6 <= 35)
								if (isEmptyCell(temp.position + temp.length * 6))
									invalidate();
							if (currentY - touchDownY >= cellHeight / 2)
								if (temp.position + temp.length * 6 <= 35)
									if (isEmptyCell(temp.position + temp.length * 6)) {
										grid[coords[0]][coords[1]] = 0;
										int[] p = toCoords(temp.position + temp.length * 6);
										grid[p[0]][p[1]] = selectedBlock + 1;
										temp.position += 6;
										steps++;
										hasMoved = true;
										touchDownY += cellHeight;
										invalidate();
									}
						} else {
							// up
							if (temp.position - 6 >= 0)
								if (isEmptyCell(temp.position - 6))
									invalidate();
							if (touchDownY - currentY >= cellHeight / 2)
								if (temp.position - 6 >= 0)
									if (isEmptyCell(temp.position - 6)) {
										// p1 is the cell above the top end, which gets filled, and
										// p2 is the bottom cell, which gets cleared, before
										// position goes up one row.
										int[] p1 = toCoords(temp.position - 6);
										int[] p2 = toCoords(temp.position
												+ (temp.length - 1) * 6);
										grid[p1[0]][p1[1]] = selectedBlock + 1;
										grid[p2[0]][p2[1]] = 0;
										temp.position -= 6;
										steps++;
										hasMoved = true;
										touchDownY -= cellHeight;
										invalidate();

									}
						}
					}

				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				result = true;
				if (selectedBlock != -1) {
					// Only a drag that shifted the block counts as a move. A tap or a drag that
					// never moved removes the snapshot pushed on ACTION_DOWN, so the undo history
					// only holds real moves.
					if (hasMoved) {
						moves++;
						movesView.setText(moves + "");
						hasMoved = false;
					} else {

						moveHistory.remove(moveHistory.size() - 1);
					}

					blocks.get(selectedBlock).selected = false;
					selectedBlock = -1;
				}

				invalidate();
				break;
			}
			}

			return result;

		}

		private int pickBlock(int cell) {
			int[] coords = toCoords(cell);
			int pos = grid[coords[0]][coords[1]] - 1;
			if (pos != -1)
				blocks.get(pos).selected = true;
			return pos;
		}

		/**
		 * During a drag, moves has not yet been increased for the drag underway, so user adds 1.
		 * Example: with 7 moves done, a winning drag records 8. A stored record of 0 counts as
		 * none, so the first win always saves.
		 */
		private void checkWin(boolean user) {
			int tempMove = moves;
			if (user) {
				tempMove += 1;
			}

			if (grid[2][5] == targetBlock + 1) {
				if (GameState.getLevelRecord(getContext(), GameState.currentLevel) > tempMove
						|| GameState.getLevelRecord(getContext(),GameState.currentLevel) == 0) {
					GameState.saveLevelRecord(getContext(),GameState.currentLevel,tempMove);
				}
				
				GameState.markLevelSolved(getContext());
				
				onLevelComplete("You win");
			}
		}

		private void onLevelComplete(String msg) {
			
			// Every fifth level shows the rating dialog until the app is marked rated. All other
			// wins show the plain completion dialog.
			if(!GameState.isAppRated(getContext()) && GameState.currentLevel%5==0)
			{
				showDialog(213);
			}
			else
			{
				showDialog(212);
			}
			if (GameState.currentLevel % 100 == 0 ||GameState.currentLevel == 3150
					||GameState.currentLevel == 10 || GameState.currentLevel == 50) {
				onMilestone();
			}
			
			solved = true;
			
			refreshAd();

		}

		private void onMilestone() {
			

		}

		private int cellAt(int x, int y) {
			// Maps a touch to a cell index: (y / cellHeight) * 6 + x / cellWidth, the column kept
			// within 5. The 10 px margin is not subtracted.
			int column = Math.min(x / cellWidth, 5);
			int row = y / cellHeight;
			return row * 6 + column;
		}

		/**
		 * The selected block is drawn at its grid place plus the live drag offset. It is clamped
		 * so it stays within the board, leaving a 9–10 px margin on the right and bottom edges and
		 * 5 px on the left and top.
		 */
		protected void onDraw(Canvas canvas) {
		/* drawing background */
			canvas.drawBitmap(boardBitmap, null, new Rect(0, 0,
					getWidth(), getHeight()), null);
			
			if (selectedBlock != -1) {
				Segment temp = blocks.get(selectedBlock);

				if (temp.horizontal) {
					int x1 = temp.position % 6 * cellWidth + 10 + (currentX - touchDownX);
					int x2 = temp.position % 6 * cellWidth + temp.length * cellWidth + 10
							+ (currentX - touchDownX);
					int y1 = temp.position / 6 * cellHeight + 10;
					int y2 = temp.position / 6 * cellHeight + cellHeight + 10;
					if (x2 > getWidth() - 9) {
						x2 = getWidth() - 9;
						x1 = temp.position % 6 * cellWidth + 10;
					}
					
					if (x1 < 6) {
						x1 = 5;
						x2 = temp.length * cellWidth + 10;

					}
					if (temp.target) {
						canvas.drawBitmap(targetBitmap, null, new Rect(x1, y1,
								x2, y2), null);
					} else if (temp.length == 2) {
						canvas.drawBitmap(horizontal2Bitmap, null, new Rect(x1,
								y1, x2, y2), null);

					} else {
						canvas.drawBitmap(horizontal3Bitmap, null, new Rect(x1,
								y1, x2, y2), null);

					}
				} else {
					int x1 = temp.position % 6 * cellWidth + 10;
					int x2 = x1 + cellWidth;
					int y1 = temp.position / 6 * cellHeight + 10 + (currentY - touchDownY);
					int y2 = y1 + temp.length * cellHeight;
					if (y1 < 6) {
						y1 = 5;
						y2 = y1 + temp.length * cellHeight;

					}
					if (y2 > getHeight() - 9) {
						y2 = getHeight() - 10;
						y1 = getHeight() - 10 - temp.length * cellHeight;

					}

					if (temp.target) {
						canvas.drawBitmap(targetBitmap, null, new Rect(x1, y1,
								x2, y2), null);
					} else if (temp.length == 2) {
						canvas.drawBitmap(vertical2Bitmap, null, new Rect(x1,
								y1, x2, y2), null);
					} else {
						canvas.drawBitmap(vertical3Bitmap, null, new Rect(x1,
								y1, x2, y2), null);
					}
				}
			}
			drawBlocks(targetBlock, canvas);
		}

		/**
		 * pos is the target's index. Every other unselected block is drawn first, and the target
		 * last, so it appears on top. A selected block is skipped here, because onDraw has already
		 * drawn it at its dragged place.
		 */
		private void drawBlocks(int pos, Canvas canvas) {
			for (int i = 0; i < pos; i++) {
				Segment temp = blocks.get(i);
				if (!temp.selected) {
					if (temp.horizontal) {
						if (temp.length == 2)
							canvas.drawBitmap(
									horizontal2Bitmap,
									null,
									new Rect(temp.position % 6 * cellWidth + 10,
											temp.position / 6 * cellHeight + 10, temp.position
													% 6
													* cellWidth
													+ temp.length
													* cellWidth
													+ 10, temp.position / 6
													* cellHeight + cellHeight
													+ 10), null);
						else

							canvas.drawBitmap(
									horizontal3Bitmap,
									null,
									new Rect(temp.position % 6 * cellWidth + 10,
											temp.position / 6 * cellHeight + 10, temp.position
													% 6
													* cellWidth
													+ temp.length
													* cellWidth
													+ 10, temp.position / 6
													* cellHeight + cellHeight
													+ 10), null);
					} else if (temp.length == 2)
						canvas.drawBitmap(
								vertical2Bitmap,
								null,
								new Rect(temp.position % 6 * cellWidth + 10, temp.position / 6
										* cellHeight + 10, temp.position % 6
										* cellWidth + 10 + cellWidth, (temp.position / 6 + temp.length)
										* cellHeight + 10), null);
					else
						canvas.drawBitmap(
								vertical3Bitmap,
								null,
								new Rect(temp.position % 6 * cellWidth + 10, temp.position / 6
										* cellHeight + 10, temp.position % 6
										* cellWidth + 10 + cellWidth, (temp.position / 6 + temp.length)
										* cellHeight + 10), null);

				}
			}
			if (pos < blocks.size() - 1)
				for (int i = pos + 1; i < blocks.size(); i++) {
					Segment temp = blocks.get(i);
					if (!temp.selected) {
						if (temp.horizontal) {
							if (temp.length == 2)
								canvas.drawBitmap(
										horizontal2Bitmap,
										null,
										new Rect(temp.position % 6 * cellWidth + 10,
												temp.position / 6 * cellHeight + 10,
												temp.position % 6 * cellWidth
														+ temp.length * cellWidth
														+ 10, temp.position / 6
														* cellHeight
														+ cellHeight + 10), null);
							else

								canvas.drawBitmap(
										horizontal3Bitmap,
										null,
										new Rect(temp.position % 6 * cellWidth + 10,
												temp.position / 6 * cellHeight + 10,
												temp.position % 6 * cellWidth
														+ temp.length * cellWidth
														+ 10, temp.position / 6
														* cellHeight
														+ cellHeight + 10), null);
						} else if (temp.length == 2)
							canvas.drawBitmap(
									vertical2Bitmap,
									null,
									new Rect(temp.position % 6 * cellWidth + 10, temp.position / 6
											* cellHeight + 10, temp.position % 6
											* cellWidth + 10 + cellWidth, (temp.position / 6 + temp.length)
											* cellHeight + 10), null);
						else
							canvas.drawBitmap(
									vertical3Bitmap,
									null,
									new Rect(temp.position % 6 * cellWidth + 10, temp.position / 6
											* cellHeight + 10, temp.position % 6
											* cellWidth + 10 + cellWidth, (temp.position / 6 + temp.length)
											* cellHeight + 10), null);

					}
				}

			Segment temp = blocks.get(pos);
			if (!temp.selected) {
				if (temp.horizontal) {
					canvas.drawBitmap(targetBitmap, null, new Rect(temp.position % 6
							* cellWidth + 10, temp.position / 6 * cellHeight + 10,
							temp.position % 6 * cellWidth + temp.length * cellWidth + 10,
							temp.position / 6 * cellHeight + cellHeight + 10), null);
				} else {
					canvas.drawBitmap(targetBitmap, null, new Rect(temp.position % 6
							* cellWidth + 10, temp.position / 6 * cellHeight + 10,
							temp.position % 6 * cellWidth + 10 + cellWidth,
							(temp.position / 6 + temp.length) * cellHeight + 10), null);
				}
			}
		}

		/**
		 * rows == -9 marks a hint snapshot. The board is rebuilt from the saved string and moves
		 * drops by one, because the hint had added one. Other snapshots put one block back at its
		 * old position, restore the counters, and copy the saved grid over the live one.
		 */
		public void undoMove(LevelData snapshot) {
			if (snapshot.rows == -9) {
				String currentState = snapshot.name;
				BoardParser.getInstance().setLevel(currentState);
				grid = new int[6][6];
				blocks = BoardParser.getInstance().findBlocks();
				indexBlocks();
				buildGrid();
				moveHistory.remove(moveHistory.size() - 1);
				invalidate();
				moves--;
				movesView.setText(moves+"");
				return;
			}

			blocks.get(snapshot.rows).position = snapshot.columns;
			steps = snapshot.pieceCount;
			moves = snapshot.minMoves;
			copyGrid(snapshot.board, grid);
			movesView.setText(moves + "");
			moveHistory.remove(moveHistory.size() - 1);
			invalidate();
		}

		/**
		 * BoardSolver.solve gets the current board string, and its result is parsed as the new
		 * level. The old string is pushed under the -9 marker so undo can restore it. checkWin
		 * gets false because moves was already increased.
		 */
		public void applyHint() {
			String currentState = boardString();
			if (!currentState.substring(16, 18).equalsIgnoreCase("XX"))
			{
				String afterHint = hintBoard(currentState);
				BoardParser.getInstance().setLevel(afterHint);
				grid = new int[6][6];
				blocks = BoardParser.getInstance().findBlocks();
				LevelData snapshot = new LevelData();
				snapshot.rows = -9;
				snapshot.name = currentState;
				moveHistory.add(snapshot);
				moves++;
				movesView.setText(moves + "");
				indexBlocks();
				buildGrid();
				invalidate();

				if (afterHint.substring(16, 18).equalsIgnoreCase("XX"))
					checkWin(false);
			}
		}

		/**
		 * Copies row by row into the existing destination arrays, which must be at least as large
		 * as the source. This keeps undo snapshots apart from later changes to the live grid.
		 */
		public void copyGrid(int[][] source, int[][] destination) {
			for (int i = 0; i < source.length; i++) {
				System.arraycopy(source[i], 0, destination[i], 0,
						source[i].length);
			}
		}

	}
	
	/**
	 * Does the same lock check and advance as performNext.
	 */
	public void clickNextLevel(View view)
	{
		if(GameState.isLevelLocked(getApplicationContext(), (GameState.currentLevel+1)))
		{
			showDialog(211);
		}
		else if(GameState.nextLevel(getApplicationContext()))
		boardView.reloadLevel();
	}
	public void clickDone(View view)
	{
	
	}
}
