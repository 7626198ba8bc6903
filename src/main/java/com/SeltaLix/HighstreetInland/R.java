package com.SeltaLix.HighstreetInland;

public final class R {

    public static final class xml {
        public static final int file_paths = 0x7f060000;
    }

    public static final class style {
        public static final int Theme = 0x7f050000;
        public static final int ThemeOverlay = 0x7f050004;
        public static final int ThemeOverlay_AppCompat = 0x7f050005;
        public static final int ThemeOverlay_AppCompat_Dark = 0x7f050006;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f050007;
        public static final int ThemeOverlay_AppCompat_Light = 0x7f050008;
        public static final int Theme_AppCompat = 0x7f050001;
        public static final int Theme_AppCompat_Light = 0x7f050002;
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f050003;
        public static final int UnityThemeSelector = 0x7f050009;
        public static final int UnityThemeSelector_Translucent = 0x7f05000a;
    }

    public static final class string {
        public static final int app_name = 0x7f040000;
    }

    public static final class layout {
        public static final int tap_banner_close = 0x7f030000;
    }

    public static final class id {
        public static final int bannerContainer = 0x7f020000;
        public static final int splash_ad_container = 0x7f020001;
        public static final int splash_holder = 0x7f020002;
        public static final int xiaomi_banner_close = 0x7f020003;
    }

    public static final class drawable {
        public static final int app_banner = 0x7f010000;
        public static final int app_icon = 0x7f010001;
    }
}
