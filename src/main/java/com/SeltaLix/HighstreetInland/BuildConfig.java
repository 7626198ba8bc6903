package com.SeltaLix.HighstreetInland;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mili.mnsyj.mi";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "XiaoMi";
    public static final boolean GAME_CANSHOWMOVIE = true;
    public static final int GAME_CHANNEL_ID = 2;
    public static final boolean SDK_CHANGE_ACCOUNT = false;
    public static final boolean SDK_CHANGE_QUIT = true;
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "1.4.0";
}
