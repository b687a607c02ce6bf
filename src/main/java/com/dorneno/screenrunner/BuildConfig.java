package com.dorneno.screenrunner;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
