package net.pelvalix.intent;

/**
 * Some constants for Intents.
 */
public class IntentKeys {

    /**
     * Intent key - String - Path of selected file.
     */
    public static String filePath = "INTENT_KEY_FILE_PATH";

    /**
     * Start Intent key - Name of previous Screen Class.
     */
    public static String prevScreenClassName = "INTENT_KEY_PREV_SCREEN_CLASS_NAME";

    /**
     * Start Intent key - Path selected on previous Screen 
     */
    public static String prevScreenSelectedPath = "INTENT_KEY_PREV_SCREEN_SELECTED_PATH";
	
	/**
	 * Intent key - kind of screen result command.
	 */
	public static String screenResultCmd = "INTENT_KEY_SCREEN_RESULT_CMD";
	/**
	 * Intent key - value of the screen result command.
	 */
	public static String screenResultCmdValue = "INTENT_KEY_SCREEN_RESULT_CMD_VALUE";
	/**
	 * Intent key - kind of screen command.
	 */
	public static String screenCmd = "INTENT_KEY_SCREEN_CMD";
	/**
	 * Intent key - value of the screen command.
	 */
	public static String screenCmdValue = "INTENT_KEY_SCREEN_CMD_VALUE";
	
}
