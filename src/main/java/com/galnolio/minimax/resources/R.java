package com.galnolio.minimax.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int network_security_config = 0x7f0f0001;
    }

    public static final class string {
        private string() {
        }

        public static final int taptap_sdk_close = 0x7f0c007b;

        public static final int taptap_sdk_other = 0x7f0c007c;

    }

    public static final class layout {
        private layout() {
        }

        public static final int fragment_forum = 0x7f09001f;

        public static final int fragment_webview = 0x7f090020;

        public static final int sdk_activity_container = 0x7f090033;

    }

    public static final class id {
        private id() {
        }

        public static final int back = 0x7f07001b;

        public static final int close = 0x7f07002e;

        public static final int loading = 0x7f070061;

        public static final int other = 0x7f070070;

        public static final int root = 0x7f07007a;

        public static final int sdk_fg_forum_container = 0x7f07007f;

        public static final int taptap_sdk_container = 0x7f07009a;

        public static final int webview = 0x7f0700a9;

    }

    public static final class drawable {
        private drawable() {
        }

        public static final int taptap_action_sheet = 0x7f0600d2;

        public static final int taptap_back = 0x7f0600d3;

        public static final int taptap_close = 0x7f0600d4;

        public static final int taptap_close_normal = 0x7f0600d5;

        public static final int taptap_close_pressed = 0x7f0600d6;

        public static final int taptap_indicator_bg = 0x7f0600d7;

    }

    public static final class color {
        private color() {
        }

        public static final int primary_color = 0x7f040068;

        public static final int taptap_sdk_forum_white = 0x7f04007d;

    }
}
