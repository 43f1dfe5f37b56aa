package me.zenlarel.download;

public final class R {
    private R() {
    }

    public static final class string {
        public static int review_headline = 2131820752;
        public static int review_message = 2131820753;
        public static int review_nope = 2131820754;
        public static int review_okay = 2131820755;

        private string() {

        }
    }

    public static final class style {
        public static int AlertDialog = 2131886081;

        private style() {

        }
    }
}
