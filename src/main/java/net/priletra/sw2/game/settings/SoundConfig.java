package net.priletra.sw2.game.settings;

public class SoundConfig {
    public static boolean marksActivated = true;
    public static boolean musicEnabled = true;
    public static int sizeDivisor = 10;
    public static float volumeScale = 3.0f;

    /**
     * These are computed once at class load with integer division: 1760 / 10 = 176 and 440 / 10 =
     * 44. Changing sizeDivisor later leaves them unchanged.
     */
    public static int boardWidth = 1760 / SoundConfig.sizeDivisor;
    public static int boardHeight = 1760 / SoundConfig.sizeDivisor;
    public static int panelWidth = 440 / SoundConfig.sizeDivisor;
    public static int panelHeight = 1760 / SoundConfig.sizeDivisor;
}
