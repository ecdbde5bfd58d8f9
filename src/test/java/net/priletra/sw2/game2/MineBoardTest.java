/*
 * Checks MineBoard on fixed grids built from 0/1 arrays. It covers the flood open of empty areas,
 * when a game is won or lost, and the flag, question, none mark cycle.
 */
package net.priletra.sw2.game2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.priletra.sw2.game.settings.SoundConfig;
import net.priletra.sw2.mines.grid.MineGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineBoardTest {

	/**
	 * Rows of the array are y and columns are x, as getCell(x, y) reads them; 1 marks a mine.
	 */
	static MineBoard board(int[][] mines) {
		MineGenerator generator = new MineGenerator();
		generator.setCells(mines);
		MineBoard board = new MineBoard();
		board.setGrid(new GridBuilder().buildGrid(generator));
		return board;
	}

	@Test
	public void anEmptyCellOpensItsAreaAndTheBorderButLeavesFlagsAndOtherAreas() {
		MineBoard board = board(new int[][] {
			{ 0, 0, 0, 1, 0 },
			{ 0, 0, 0, 1, 0 },
			{ 1, 1, 1, 1, 0 },
			{ 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0 } });
		// The flag at (2, 1) must survive the flood that opens its neighbours.
		board.toggleMark(2, 1);

		// (0, 0) and (1, 0) touch no mine, so they spread. (2, 0), (0, 1) and (1, 1) each touch a
		// mine, so they open as the border without spreading. As a result (4, 0), past the mine
		// column, and (0, 3), past the mine row, stay masked.
		assertEquals(OpenResult.OPEN_SUCCESSFULLY, board.open(0, 0));
		for (int[] open : new int[][] { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 0, 1 }, { 1, 1 } }) {
			assertEquals(CellState.UNMASK, board.getCell(open[0], open[1]).state);
		}
		assertEquals(CellState.FLAG, board.getCell(2, 1).state);
		assertEquals(CellState.MASK, board.getCell(4, 0).state);
		assertEquals(CellState.MASK, board.getCell(0, 3).state);
		assertEquals(0, board.getCell(1, 0).value);

		// Opening below the mine row floods rows 3 and 4 but stops at (4, 2), which touches two
		// mines, so (4, 1) stays masked.
		board.open(0, 4);
		for (int x = 0; x < 5; x++) {
			assertEquals(CellState.UNMASK, board.getCell(x, 3).state);
			assertEquals(CellState.UNMASK, board.getCell(x, 4).state);
		}
		assertEquals(CellState.MASK, board.getCell(4, 1).state);
	}

	@Test
	public void theGameIsClearOnceEverySafeCellIsOpenAndNotBefore() {
		// With one mine at (0, 0), every other cell counts 1, so each open uncovers only that
		// cell.
		MineBoard board = board(new int[][] { { 1, 0 }, { 0, 0 } });

		assertEquals(OpenResult.OPEN_SUCCESSFULLY, board.open(1, 0));
		assertEquals(OpenResult.CANNOT_OPEN, board.open(1, 0));
		assertEquals(OpenResult.OPEN_SUCCESSFULLY, board.open(0, 1));
		board.toggleMark(1, 1);
		// A flagged cell refuses to open until the flag is removed; opening the third safe cell
		// then wins.
		assertEquals(OpenResult.CANNOT_OPEN, board.open(1, 1));
		board.toggleMark(1, 1);
		assertEquals(OpenResult.GAME_CLEAR, board.open(1, 1));

		// On a fresh board, opening the mine loses at once.
		assertEquals(OpenResult.MINES_GAME_OVER, board(new int[][] { { 1, 0 }, { 0, 0 } }).open(0, 0));
	}

	@Test
	public void marksCycleFlagQuestionNoneAndSkipTheQuestionWhenMarksAreOff() {
		MineBoard board = board(new int[][] { { 1, 0 }, { 0, 0 } });

		// toggleMark returns true when it changed the cell. An opened cell takes no mark and
		// returns false.
		assertTrue(board.toggleMark(0, 0));
		assertEquals(CellState.FLAG, board.getCell(0, 0).state);
		assertTrue(board.toggleMark(0, 0));
		assertEquals(CellState.QUESTION, board.getCell(0, 0).state);
		assertTrue(board.toggleMark(0, 0));
		assertEquals(CellState.MASK, board.getCell(0, 0).state);

		board.open(1, 0);
		assertFalse(board.toggleMark(1, 0));
		assertEquals(CellState.UNMASK, board.getCell(1, 0).state);

		// marksActivated is static, so finally restores it for the tests that follow. With it off,
		// two toggles go flag, then none.
		SoundConfig.marksActivated = false;
		try {
			board.toggleMark(0, 0);
			board.toggleMark(0, 0);
			assertEquals(CellState.MASK, board.getCell(0, 0).state);
		} finally {
			SoundConfig.marksActivated = true;
		}
	}
}
