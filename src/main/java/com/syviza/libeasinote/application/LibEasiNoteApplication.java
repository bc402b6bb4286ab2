/*
 * Keeps the running Application instance in a static field once Android calls onCreate.
 */
package com.syviza.libeasinote.application;

import android.app.Application;
import android.content.Context;

public class LibEasiNoteApplication extends Application {
	private static Context applicationContext;
	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
	}
}
