package me.zenlarel.core;

public final class R {
    private R() {
    }

    public static final class string {
        public static int download_description_behaviour_pack = 2131820606;
        public static int download_description_mcpack = 2131820607;
        public static int download_description_mcworld = 2131820608;
        public static int download_description_resource_pack = 2131820609;
        public static int download_title_behaviour_pack = 2131820610;
        public static int download_title_mcpack = 2131820611;
        public static int download_title_mcworld = 2131820612;
        public static int download_title_resource_pack = 2131820613;

        private string() {

        }
    }
}
