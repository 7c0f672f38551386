package com.raldador.acefxt.baidu;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
