package com.ci.airtrafficcontrol;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
