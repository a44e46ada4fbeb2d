/*
 * Checks the puzzle rules without Android. It tests how BoardParser splits a 36-cell board string
 * into pieces. It also tests that BoardSolver advances a board by one shortest-path move per call,
 * or returns null when the board cannot be solved.
 */
package com.pelvadex.catrescue.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RulesTest {

    /**
     * Loads the board into the shared BoardParser instance, which findBlocks then reads. Each
     * piece is listed as X for the target, or h or v for its direction, followed by its length and
     * its start cell; for example, XX at cells 12 and 13 gives X2@12.
     */
    private static String pieces(String board) {
        BoardParser.getInstance().setLevel(board);
        List<String> found = new ArrayList<>();
        for (Segment s : BoardParser.getInstance().findBlocks()) {
            found.add((s.target ? "X" : s.horizontal ? "h" : "v") + s.length + "@" + s.position);
        }
        return found.toString();
    }

    @Test
    public void parserSplitsNeighbouringPiecesAndColumns() {
        // Two 2-pieces and two 3-pieces touching in rows; a 2-piece ending on the last cell.
        assertEquals("[h2@0, h2@2, X2@12, h2@14, h3@18, h3@21, h2@34]",
                pieces("2222..      XX22..333333          22".replace(' ', '.')));
        // Stacked vertical pieces in one column: B over B, and C over B.
        assertEquals("[X2@13, v2@0, v2@12, v3@3, v2@21]",
                pieces("B..C..B..C..BXXC..B..B.....B........"));
    }

    @Test
    public void solverGivesShortestFirstMoveOrNull() {
        // The hardest level: each hint is a first move of a shortest path, so 16 hints solve it.
        String board = "22C..C..CCCCXXCCCCBB.CC.BB22........";
        // Each call returns the board after one move, and the board is checked unsolved before
        // every call. Exactly 16 moves are therefore needed, and all 16 are taken.
        for (int move = 0; move < 16; move++) {
            assertFalse(BoardSolver.isSolved(board));
            board = new BoardSolver().solve(board);
        }
        assertTrue(BoardSolver.isSolved(board));
        // The 2-piece right of the target can only leave the exit row's last cells for another
        // cell of that row.
        assertNull(new BoardSolver().solve("............XX.22..................."));
    }
}
