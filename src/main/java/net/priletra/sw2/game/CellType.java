/*
 * Cell kinds from CellColors.typeOf; UNKNOWN covers any colour it does not recognise.
 */
package net.priletra.sw2.game;

public enum CellType {
	BOMB, COUNTER, VACANT, UNKNOWN
}
