package me.zenlarel.gun_mod;

public final class R {
    private R() {
    }

    public static final class string {

        public static int app_name = 2131820573;
        public static int default_web_client_id = 2131820603;
        public static int gcm_defaultSenderId = 2131820631;
        public static int google_api_key = 2131820635;
        public static int google_app_id = 2131820636;
        public static int google_crash_reporting_api_key = 2131820637;
        public static int google_storage_bucket = 2131820638;
        public static int project_id = 2131820751;

        private string() {

        }
    }

    public static final class color {
        public static int adsBackgroundDark = 2131034139;
        public static int adsBackgroundLight = 2131034140;
        public static int white = 2131034893;
        public static int black = 2131034148;
        public static int transparent = 2131034892;
        public static int primaryColor = 2131034848;
        public static int primaryColorDark = 2131034849;
        public static int primaryDarkColor = 2131034850;
        public static int primaryDarkColorDark = 2131034851;
        public static int primaryLightColor = 2131034852;
        public static int primaryLightColorDark = 2131034853;
        public static int primaryTextColor = 2131034854;
        public static int primaryTextColorDark = 2131034855;
        public static int primaryTextColorOnDark = 2131034856;
        public static int ratingBarColorActive = 2131034865;
        public static int ratingBarColorActiveDark = 2131034866;
        public static int ratingBarColorGray = 2131034867;
        public static int ratingBarColorGrayDark = 2131034868;
        public static int secondaryColor = 2131034871;
        public static int secondaryColorDark = 2131034872;
        public static int secondaryDarkColor = 2131034873;
        public static int secondaryDarkColorDark = 2131034874;
        public static int secondaryLightColor = 2131034875;
        public static int secondaryLightColorDark = 2131034876;
        public static int secondaryTextColor = 2131034877;
        public static int secondaryTextColorDark = 2131034878;
        public static int secondaryTextColorOnDark = 2131034879;

        private color() {

        }
    }

    public static final class dimen {
        public static int spacing = 2131100441;

        private dimen() {

        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {

        }
    }

    public static final class id {

        public static int coordinator = 2131230885;
        public static int fragmentContainer = 2131230970;

        private id() {

        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131165334;

        private drawable() {

        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {

        }
    }

    public static final class style {
        public static int AdButton = 2131886080;
        public static int AppTheme = 2131886091;
        public static int AppTheme_AdContainer = 2131886092;
        public static int AppTheme_DownloadLabel = 2131886093;
        public static int AppTheme_NativeAd = 2131886094;
        public static int AppTheme_TextStyle = 2131886095;
        public static int RatingBar = 2131886423;
        public static int ToolBarStyle = 2131886883;

        private style() {

        }
    }

    public static final class xml {

        public static int paths = 2132017154;
        private xml() {

        }
    }

}
