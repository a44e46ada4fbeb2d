/*
 * Turns the level string into Segment pieces. setLevel must run before findBlocks, which reads the
 * static levelString. findBlocks scans the string once: runs of '2', '3' or 'X' become horizontal
 * segments, while each 'B' or 'C' cell is only noted as a Marker. addPairs then groups those
 * markers by column into vertical segments and appends them after the horizontal ones.
 */
package com.pelvadex.catrescue.free;

import android.content.Context;

import java.util.ArrayList;

/**
 * Parses a 6x6 level string into segments.
 * '2', '3' and 'X' are horizontal pieces, 'B' and 'C' are vertical pieces.
 */
public class BoardParser
{
	public static String levelString;
	private int counter = 1;
	
	private static BoardParser instance = null;
	
	private BoardParser(){}
	
	/**
	 * Lazily creates one shared instance on the first call.
	 */
	public static BoardParser getInstance(){
		if(instance == null)
			instance = new BoardParser();
		return instance;
	}
	
	public ArrayList<Segment> findBlocks()
	{
		char state = 'n';
		Segment seg = null;
		ArrayList<Segment> res = new ArrayList<Segment>();
		ArrayList<Marker> vers = new ArrayList<Marker>();
		for(int i = 0; i < levelString.length(); i++)
		{
			if(state == 'n')
			{
				state = levelString.charAt(i);
				if(state == '2' || state == '3')
				{
					seg = new Segment(false, 1, i);
				}
				else if(state == 'X'){
					seg = new Segment(false, 1, i);
					seg.target=true;
				}
				else if(state == 'C' || state == 'B')
				{
					Marker ver = new Marker();
					ver.kind= state;
					ver.position= i;
					
					vers.add(ver);
					state = 'n';
				}
				else
				{
					state = 'n';
				}
			}
			
			else if(state == '2' || state == '3' || state == 'X')
			{
				// A run ends when the character changes or the piece already has its full length,
				// so same-letter pieces side by side split correctly: in "2222" the third
				// character closes the first segment. i-- makes the loop reread the closing
				// character in state 'n', so it can start the next piece.
				if(state != levelString.charAt(i) || (levelString.charAt(i) == '2'&& seg.length==2) || (levelString.charAt(i) == '3' && seg.length==3))
				{
					if(seg != null)
						res.add(seg);
					state = 'n';
					// get rollback one step
					i--;
				}
				else // state == levelString.charAt(i)
				{
					seg.length++;
					seg.horizontal = true;
				}
				
				// add the segment still open at the end of the string
				if(i == (levelString.length() - 1))
				{
					res.add(seg);
				}
			}
		}
		return addPairs(vers, res);
	}
	
	private ArrayList<Segment> addPairs(ArrayList<Marker> vers, ArrayList<Segment> res)
	{
		VersionBucket[] cls = new VersionBucket[6];
		for(int i = 0; i < cls.length; i++)
			cls[i] = new VersionBucket();
		for(int i = 0; i < vers.size(); i++)
		{
			Marker temp = vers.get(i);
			// position % 6 is the column, so each bucket collects one column's B and C cells,
			// added top to bottom in increasing index.
			cls[(temp.position % 6)].versions.add(temp);	
		}
		for(int i = 0; i < cls.length; i++)
		{
			Segment c1 = null;
			Segment b1 = null;
			for(int j = 0; j < cls[i].versions.size(); j++)
			{
				if(cls[i].versions.get(j).kind == 'C')
				{
					// 36 is one past the last cell of a 6x6 board, so the first marker replaces
					// it. Example: 'C' cells at 4, 10 and 16 give one vertical segment of length 3
					// at position 4.
					if(c1 == null)
						c1 = new Segment(false, 0, 36);
					if(cls[i].versions.get(j).position < c1.position)
						c1.position = cls[i].versions.get(j).position;
					c1.length ++;
					if(c1.length == 3)
					{
						res.add(c1);
						c1 = null;
					}
				}
				else
				{
					if(b1 == null)
						b1 = new Segment(false, 0, 36);
					if(cls[i].versions.get(j).position < b1.position)
						b1.position = cls[i].versions.get(j).position;
					b1.length ++;
					if(b1.length == 2)
					{
						res.add(b1);
						b1 = null;
					}
				}
			}
			
		}
		return res;
	}

	public void setLevel(String level)
	{
		levelString = level;
	}
	
	public String getLevelString(Context context)
	{
		// Returns element 1 of the level info for GameState.currentLevel; levelString is left
		// unchanged.
		return GameState.getLevelInfo(context, GameState.currentLevel)[1];
	}
}
