package com.kwai.allin.ad.base;

public final class R {
    private R() {
    }
    public static final class layout {
        public static final int ad_kwai_logo_layout = 0x7f090021;
        public static final int ad_kwai_simple_tip = 0x7f090022;
        private layout() {
        }
    }
    public static final class drawable {
        public static final int ad_kwai_btn_bg = 0x7f060054;
        public static final int ad_kwai_draw_close = 0x7f060055;
        public static final int ad_kwai_icon_close = 0x7f060056;
        public static final int ad_kwai_icon_tips = 0x7f060057;
        public static final int ad_kwai_tip_bg = 0x7f060058;
        public static final int allin_ad_splash = 0x7f060059;
        private drawable() {
        }
    }
    public static final class string {
        public static final int guaranteed_play_tip_context = 0x7f0d004f;
        public static final int guaranteed_play_tip_ok = 0x7f0d0050;
        public static final int guaranteed_play_tip_title = 0x7f0d0051;
        private string() {
        }
    }
    public static final class style {
        public static final int kwai_ad_dialog = 0x7f0e015e;
        private style() {
        }
    }
    public static final class id {
        public static final int close_btn = 0x7f070041;
        public static final int iv_logo = 0x7f070068;
        public static final int login_container = 0x7f07007c;
        public static final int tv_dialog_message = 0x7f0700e1;
        public static final int tv_dialog_ok = 0x7f0700e2;
        public static final int tv_dialog_title = 0x7f0700e3;
        public static final int tv_name = 0x7f0700e4;
        private id() {
        }
    }
}
