/*
 * Finds the board reached after the first move of a shortest solution, using a breadth-first
 * search over board strings where '.' is empty. A board is solved when 'X' sits at row 2, column
 * 5. Each dequeued board is expanded into every one-piece slide, enqueue keeps only unseen boards
 * with their parent, and pathLength follows parents back to the start. parents and frontier
 * persist across solve calls.
 */
package com.pelvadex.catrescue.free;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class BoardSolver
{

	Map<String, String> parents = new HashMap<String, String>();
	Queue<String> frontier = new LinkedList<String>();
	private String firstMove;

	/**
	 * The first parent recorded is kept; in breadth-first order it lies on a shortest path.
	 */
	void enqueue(String curr, String prev){
		if (!parents.containsKey(curr)) {
			parents.put(curr, prev);
			frontier.add(curr);
		}
	}

	int pathLength(String curr){
		String prevBoard = parents.get(curr);
		int len;
		if (prevBoard == null) {
			len = 0;
		} else {
			len = pathLength(prevBoard) + 1;
		}

		if(len == 1) {
			firstMove = curr;
		}
		return len;
	}
	
	static int index(int r, int c) {
		return (r * 6) + c;
	}

	static boolean matchesType(char car, String types) {
		return types.indexOf(car) != -1;
	}

	static int pieceLength(char car) {
		return matchesType(car, "3C") ? 3
				: matchesType(car, "2BX") ? 2
				: 0/0; // throws for unknown pieces
	}

	static char cellAt(String currBoard, int r, int c) {
		return (inBounds(r, 6) && inBounds(c, 6)) ? currBoard.charAt(index(r, c)) : '@';
	}

	static boolean inBounds(int r, int rows) {
		return (r >= 0) && (r < rows);
	}

	static boolean isSolved(String currBoard) {
		return 'X' == cellAt(currBoard, 2, 5);
	}

	static int countEmpty(String currBoard, int row, int col,
			int deltaRow, int deltaCol)
	{
		int n = 0;
		// Counting starts at the given cell itself, and the '@' returned off the board ends the
		// run.
		while ('.' == cellAt(currBoard, row + n * deltaRow, col + n * deltaCol)) {
			n++;
		}
		return n;
	}

	void tryMoves(String currBoard, int row, int col,
			String types,
			int maxCount, int deltaRow, int deltaCol, int m)
	{
		// Jumps to the first cell past the empty run. A matching piece there can slide into the
		// run one cell per loop pass: its letter is written at the new front, '.' is written L
		// cells behind, and each intermediate board is enqueued. Example: empty rows 2-4 and a B
		// at rows 0-1 give three boards.
		row += maxCount * deltaRow;
		col += maxCount * deltaCol;
		char car = cellAt(currBoard, row, col);
		if (matchesType(car, types)) {
			int L = pieceLength(car);
			StringBuilder sb = new StringBuilder(currBoard);
			for (int i = 0; i < m; i++) {
				row -= deltaRow;
				col -= deltaCol;
				sb.setCharAt(index(row, col), car);
				sb.setCharAt(index(row + deltaRow * L, col + deltaCol * L), '.');
				String nextBoard = sb.toString();
				enqueue(nextBoard, currBoard);
			}
		}
	}

	void expandMoves(String currBoard) {
		for (int row = 0; row < 6; row++) {
			for (int col = 0; col < 6; col++) {
				if ('.' == cellAt(currBoard, row, col)) {
					int nU = countEmpty(currBoard, row, col, -1, 0);
					int nD = countEmpty(currBoard, row, col, +1, 0);
					int nL = countEmpty(currBoard, row, col, 0, -1);
					int nR = countEmpty(currBoard, row, col, 0, +1);
					// nU + nD counts this cell twice, so m is the whole empty run; every cell of
					// the run regenerates the same boards, and enqueue drops the repeats.
					tryMoves(currBoard, row, col, "BC", nU, -1, 0, nU + nD - 1);
					tryMoves(currBoard, row, col, "BC", nD, +1, 0, nU + nD - 1);
					tryMoves(currBoard, row, col, "23X", nL, 0, -1, nL + nR - 1);
					tryMoves(currBoard, row, col, "23X", nR, 0, +1, nL + nR - 1);
				}
			}
		}
	}
	
	public String solve(String currBoard)
	{
		enqueue(currBoard, null);
		while (!frontier.isEmpty()) {

			currBoard = frontier.remove();
			if (isSolved(currBoard)) {
				// Run only to set firstMove. If the start is already solved or no solution exists,
				// firstMove keeps its previous value, initially null.
				pathLength(currBoard);
				break;
			}
			expandMoves(currBoard);

		}
		return firstMove;
	}

}
