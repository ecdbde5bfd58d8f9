/*
 * The kinds of opening passed to navigate; only OPEN_FOR_RESULT exists.
 */
package net.priletra.widget;

/**
 * How Navigator.navigate opens a screen.
 */
public enum Transition {
	OPEN_FOR_RESULT;
}
