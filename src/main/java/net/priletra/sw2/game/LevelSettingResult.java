/*
 * Outcome that LevelSettingScreen reports back to GameScreen when it closes.
 */
package net.priletra.sw2.game;

public enum LevelSettingResult {
  LEVEL_SETTING_APPLIED,
  LEVEL_SETTING_CANCELED
}
