package me.zenlarel.gun_mod.base.navigation.api;

public final class R {

    private R() {
    }

    public static final class string {
        public static int error_dialog_cancel_btn = 2131820624;
        public static int error_dialog_retry_btn = 2131820625;
        public static int error_dialog_title = 2131820626;

        private string() {
        }
    }
}
