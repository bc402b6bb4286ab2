package com.syviza.libeasinote.whiteboard.states;

import android.view.MotionEvent;

/**
 * A whiteboard mode that is entered, left, fed touch events, and can be aborted by gesture.
 */
public interface WhiteboardState {
	/**
	 * 进入这个状态.
	 * 
	 * @param from 旧的状态
	 */
	public void onStateEntered(WhiteboardState from);
	
	/**
	 * 退出这个状态
	 * 
	 * @param to 新的状态
	 */
	public void onStateChanged(WhiteboardState to, boolean addToUndoStack);
	
	/**
	 * 处理触屏事件.
	 */
	public boolean onTouchEvent(MotionEvent event);

	/**
	 * 通过手势退出这个状态
	 */
	public void abortState();
	
}
