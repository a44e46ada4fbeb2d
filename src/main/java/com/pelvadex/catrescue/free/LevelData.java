/*
 * Plain holder for one level's size, piece count, minimum moves, grid and name.
 */
package com.pelvadex.catrescue.free;

public class LevelData {
	int minMoves;
	int rows;
	int columns;
	int pieceCount;
	int[][] board;
	String name;
}
