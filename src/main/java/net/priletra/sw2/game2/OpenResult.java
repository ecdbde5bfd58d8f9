/*
 * Outcomes that MineBoard.open reports for a single request to open a cell.
 */
package net.priletra.sw2.game2;

enum OpenResult {
    CANNOT_OPEN, OPEN_SUCCESSFULLY, MINES_GAME_OVER, GAME_CLEAR, UNKNOWN
}
