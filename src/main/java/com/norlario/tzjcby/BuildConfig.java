package com.norlario.tzjcby;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
