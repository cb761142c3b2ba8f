package net.brivoza.socialhelper;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131689503;
        public static final int social_cancel = 2131689725;
        public static final int social_error = 2131689726;
        public static final int social_error_appid_empty = 2131689727;
        public static final int social_img_not_found = 2131689728;
        public static final int social_qq_uninstall = 2131689729;
        public static final int social_qq_unionid_not_set = 2131689730;
        public static final int social_share_error = 2131689731;
        public static final int social_wb_uninstall = 2131689732;
        public static final int social_wx_uninstall = 2131689733;
        public static final int social_wx_version_low_error = 2131689734;

        private string() {
        }
    }

    public static final class drawable {
        public static final int retry_btn_default = 2131231192;
        public static final int retry_btn_press = 2131231193;
        public static final int retry_btn_selector = 2131231194;
        public static final int weibosdk_common_shadow_top = 2131231342;
        public static final int weibosdk_empty_failed = 2131231343;

        private drawable() {
        }
    }
}
