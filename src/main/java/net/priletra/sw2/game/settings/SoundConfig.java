package net.priletra.sw2.game.settings;

public class SoundConfig {
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static int noteDivisor = 10;
    public static float volumeScale = 3.0f;

    /**
     * These are computed once at class load with integer division: 1760 / 10 = 176 and 440 / 10 =
     * 44. Changing noteDivisor later leaves them unchanged.
     */
    public static int A6_high = 1760 / SoundConfig.noteDivisor;
    public static int A6_altHigh = 1760 / SoundConfig.noteDivisor;
    public static int a_lowFrequency = 440 / SoundConfig.noteDivisor;
    public static int E7_higher = 1760 / SoundConfig.noteDivisor;
}
