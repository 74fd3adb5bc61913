package com.talnevel.realworld;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
