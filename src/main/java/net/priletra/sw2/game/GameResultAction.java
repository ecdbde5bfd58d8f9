/*
 * Four possible actions following a game result, one of them CANCELED.
 */
package net.priletra.sw2.game;

public enum GameResultAction {
	NEW_GAME_CLICKED, OPEN_LEVEL_SETTING_CLICKED, OPEN_STATISTICS_CLICKED, CANCELED 
}
