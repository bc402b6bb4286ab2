/*
 * Holds one process-wide boolean flag, false until setFlag is called, reached through a lazily
 * created shared instance.
 */
package com.syviza.libeasinote.application;

public class ToggleSingleton {
	private static ToggleSingleton instance=null;
	private ToggleSingleton(){
		
	}
	private boolean flag=false;
	public static ToggleSingleton getInstance(){
		if(instance == null) {
			synchronized (ToggleSingleton.class) {
				// Checked again inside the lock so threads racing past the first check create only
				// one instance.
				if (instance == null) {
					instance = new ToggleSingleton();
				}
			}
		}
		return instance;
	}
	public ToggleSingleton setFlag(boolean flag){
		this.flag=flag;
		return instance;
	}
	
	public boolean isFlag(){
		return flag;
	}
}
