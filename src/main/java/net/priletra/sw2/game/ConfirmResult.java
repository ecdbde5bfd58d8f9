/*
 * Answers decoded by ConfirmDialog.readResult; NOT_APPLICABLE covers a missing or unrecognised
 * value.
 */
package net.priletra.sw2.game;

public enum ConfirmResult {
	POSITIVE, NEGATIVE, NEUTRAL, NOT_APPLICABLE
}
