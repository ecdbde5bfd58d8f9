/*
 * The reasons a screen can close; CLOSE_NORMALLY is the only one.
 */
package net.priletra.widget;

/**
 * Why a screen closes; passed to Screen.onClose.
 */
public enum CloseMode {
	CLOSE_NORMALLY;
}
