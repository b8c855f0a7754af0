/*
 * Keeps the running Application instance in a static field set during onCreate, so getContext can
 * hand it out to code that has no Context, and returns null before then.
 */
package com.valriza.snakegame.application;

import adrt.ADRTLogCatReader;

import android.app.Application;

public class MyApplication extends Application {
	private static MyApplication context;
	
	@Override
	public void onCreate() {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate();
		context = this;
	}
	
	public static MyApplication getContext() {
		return context;
	}
}
