/*
 * Tells a state when a repaint starts and ends.
 */
package com.syviza.libeasinote.whiteboard.states;

public interface RepaintCallback {
	public void onRepaintStart();
	public void onRepaintEnd();
}
