package com.obteno.antimosquito;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int btn_mosquito_off=0x7f020001;
        public static final int btn_mosquito_on=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int splashscreen=0x7f020004;
    }
    public static final class id {
        public static final int btnMosquito=0x7f070000;
        public static final int imgSplashScreen=0x7f070001;
    }
    public static final class layout {
        public static final int activity_menu_principal=0x7f030000;
        public static final int activity_splash_screen=0x7f030001;
    }
    public static final class raw {
        public static final int snd_mosquito=0x7f040000;
    }
    public static final class string {
        public static final int antimosquito_off=0x7f050003;
        public static final int antimosquito_on=0x7f050002;
        public static final int antimosquito_turning_off=0x7f050005;
        public static final int antimosquito_turning_on=0x7f050004;
        public static final int app_name=0x7f050001;
        public static final int ga_trackingId=0x7f050000;
    }
}
