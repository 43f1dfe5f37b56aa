package me.zenlarel.gun_mod.base.resources;

public final class R {
  private R() {}

  public static final class id {
    public static int linearLayout = 2131231020;
    public static int btnCancel = 2131230849;
    public static int button = 2131230851;
    public static int cta = 2131230889;
    public static int content_area = 2131230882;
    public static int guideline2 = 2131230982;
    public static int fragmentContainer = 2131230970;
    public static int loading = 2131231023;
    public static int title = 2131231253;
    public static int body = 2131230841;
    public static int details_description = 2131230907;
    public static int details_title = 2131230910;
    public static int details_author = 2131230906;
    public static int next_btn = 2131231098;
    public static int next_btn_container = 2131231099;
    public static int details_picture = 2131230909;
    public static int preview = 2131231129;
    public static int downloads_picture = 2131230927;
    public static int imageView = 2131230996;
    public static int tvTextError = 2131231269;
    public static int btnRetry = 2131230850;
    public static int toolbar = 2131231257;
    public static int drawer_layout = 2131230936;
    public static int scrollable = 2131231153;
    public static int webview = 2131231284;
    public static int ad_view = 2131230817;
    public static int fab_btn = 2131230954;
    public static int body_wrap = 2131230842;
    public static int install_btn_bp = 2131231001;
    public static int details_next = 2131230908;
    public static int spinner_next_btn = 2131231200;
    public static int download_btn_bp_spinner = 2131230920;
    public static int install_btn_mcpack = 2131231002;
    public static int download_btn_mcpack_spinner = 2131230922;
    public static int download_btn_mcpack = 2131230921;
    public static int install_btn_mcworld = 2131231003;
    public static int download_btn_mcworld_spinner = 2131230924;
    public static int install_btn_rp = 2131231004;
    public static int download_btn_rp_spinner = 2131230926;
    public static int ad_container = 2131230807;
    public static int rp_group = 2131231142;
    public static int mcworld_group = 2131231051;
    public static int mcpack_group = 2131231050;
    public static int download_btn_mcworld = 2131230923;
    public static int download_btn_rp = 2131230925;
    public static int bp_group = 2131230848;
    public static int download_btn_bp = 2131230919;
    public static int ad_content = 2131230808;
    public static int flowContainer = 2131230968;
    public static int spin_kit = 2131231198;
    public static int rvItems = 2131231143;
    public static int layoutContainer = 2131231013;
    public static int wrapper = 2131231292;
    public static int spinner_ad = 2131231199;
    public static int nav_about = 2131231087;


    private id() {}
  }

  public static final class layout {
    public static int fragment_root_navigation = 2131427383;
    public static int fragment_splash_flow = 2131427385;
    public static int fragment_splash = 2131427384;
    public static int fragment_download = 2131427380;
    public static int fragment_details = 2131427379;
    public static int fragment_instructions = 2131427381;
    public static int error_dialog = 2131427378;
    public static int grid_item = 2131427391;
    public static int fragment_list = 2131427382;
    public static int ad_item = 2131427358;
      public static int ad_item2 = 2131427359;
      public static int ad_item3 = 2131427360;
      public static int ad_dialog = 2131427357;
    public static int list_item = 2131427394;
    private layout() {}
    }

  public static final class dimen {
    public static int activity_horizontal_margin = 2131099729;
    public static int activity_vertical_margin = 2131099730;
    public static int spacing_small = 2131100443;
    public static int spacing_large = 2131100442;
    public static int viewPadding = 2131100452;
    public static int contentPadding = 2131099744;
    public static int cornerRadius = 2131099745;
    public static int cardElevation = 2131099732;
    public static int gnt_spacing = 2131099815;

    private dimen() {}
  }

  public static final class color {
    public static int transparent = 2131034892;
    public static int appBackground = 2131034143;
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
    public static int adsBackgroundLight = 2131034140;
    public static int adsBackgroundDark = 2131034139;

        private color() {}
    }

    public static final class string {
    public static int detail_fragment_label = 2131820605;
    public static int detail_fragment_instruction_text = 2131820604;
    public static int unable_to_open_file = 2131820765;
    public static int err_timeout_title = 2131820622;
    public static int err_long_loading = 2131820620;
    public static int btn_cancel = 2131820582;
    public static int btn_begin = 2131820581;
    public static int btn_open_in_minecraft = 2131820587;
    public static int ad_dialog_next_btn_label = 2131820571;
    public static int home_fragment_label = 2131820641;
    public static int guide_fragment_label = 2131820639;
    public static int err_loading_failure_title = 2131820619;
    public static int err_timeout = 2131820621;
    public static int err_loading_failure = 2131820618;
    public static int err_gdpr_title = 2131820614;
    public static int err_install_from_play_title = 2131820617;
    public static int err_install_from_play_failure = 2131820616;
    public static int err_gpdr_failure = 2131820615;
    public static int content_description_mod_s_picture = 2131820602;
    public static int btn_download_mcworld = 2131820585;
    public static int btn_download_mcpack = 2131820584;
    public static int btn_download_resource_pack = 2131820586;
    public static int btn_download_behaviour_pack = 2131820583;
    public static int btn_retry = 2131820588;
    public static int content_description_crafting_guide_button = 2131820601;
    public static int download_description_behaviour_pack = 2131820606;
    public static int download_description_mcpack = 2131820607;
    public static int download_description_mcworld = 2131820608;
    public static int download_description_resource_pack = 2131820609;
    public static int download_title_behaviour_pack = 2131820610;
    public static int download_title_mcpack = 2131820611;
    public static int download_title_mcworld = 2131820612;
    public static int download_title_resource_pack = 2131820613;
    public static int app_name = 2131820573;
    public static int menu_about = 2131820682;
    public static int item_btn = 2131820643;
    public static int one_moment_please = 2131820745;
    public static int toast_watch_video_to_unlock = 2131820764;
    public static int thumb_content_description = 2131820763;

        private string() {}
    }

    public static final class drawable {
    public static int gradient = 2131165321;
    public static int tab_icon = 2131165421;
    public static int ic_mcaddon = 2131165340;
    public static int placeholder = 2131165419;
        public static int ic_map = 2131165339;
        public static int ic_ad_badge = 2131165322;
        public static int ic_lock = 2131165335;
        public static int splash_picture = 2131165420;
        public static int button_group_divider = 2131165313;
        public static int ic_behavour_pack = 2131165324;
        public static int ic_resource_pack = 2131165345;
        public static int gnt_rounded_corners_shape = 2131165320;
        public static int gnt_outline_shape = 2131165319;

        private drawable() {}
    }

    public static final class menu {
        public static int main_hamburger = 2131558400;

        private menu() {}
    }

    public static final class style {
        public static int AppTheme_TextStyle = 2131886095;
      public static int AppTheme_NativeAd = 2131886094;
      public static int AppTheme_AdContainer = 2131886092;
      public static int AppTheme_DownloadLabel = 2131886093;
      public static int AdButton = 2131886080;
      public static int ToolBarStyle = 2131886883;
      public static int RatingBar = 2131886423;
    public static int AppTheme = 2131886091;

        private style() {}
    }

  public static final class attr {
    public static int activity_horizontal_margin = 2130903084;
    public static int activity_vertical_margin = 2130903085;
    public static int spacing_small = 2130904024;
    public static int spacing_large = 2130904023;
    public static int viewPadding = 2130904261;
    public static int contentPadding = 2130903366;
    public static int spacing = 2130904022;
    public static int fabIconColor = 2130903511;
    public static int fabBackgroundColor = 2130903506;
    public static int adsBackground = 2130903090;
    public static int spinnerColor = 2130904027;
    public static int ratingBarColor = 2130903952;
    public static int dialogNextButtonBackgroundColor = 2130903421;
    public static int accentSurfaceTextColor = 2130903046;
    public static int accentSurfaceBackgroundColor = 2130903045;
    public static int contentDrawableTint = 2130903359;

        private attr() {}
    }
}
