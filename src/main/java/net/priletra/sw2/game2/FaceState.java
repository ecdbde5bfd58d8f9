package net.priletra.sw2.game2;

//
// Rendering mode of the board
//
enum FaceState {
    /**
     * NORMAL draws the mask over mines. GAME_OVER shows where the mines are.
     */
    NORMAL,
    GAME_OVER,
    GAME_CLEAR
}
