package com.velreza.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int adSize = 2130968612;
        public static final int adSizes = 2130968613;
        public static final int adUnitId = 2130968614;
        public static final int circleCrop = 2130968858;
        public static final int imageAspectRatio = 2130969175;
        public static final int imageAspectRatioAdjust = 2130969176;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230951;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131361944;
        public static final int adjust_width = 2131361945;
        public static final int none = 2131362707;
        public static final int normal = 2131362708;
        public static final int slide = 2131362887;
        public static final int wrap_content = 2131363093;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427346;

        private integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886132;
        public static final int common_google_play_services_enable_button = 2131886257;
        public static final int common_google_play_services_enable_text = 2131886258;
        public static final int common_google_play_services_enable_title = 2131886259;
        public static final int common_google_play_services_install_button = 2131886260;
        public static final int common_google_play_services_install_title = 2131886262;
        public static final int common_google_play_services_notification_ticker = 2131886264;
        public static final int common_google_play_services_unknown_issue = 2131886265;
        public static final int common_google_play_services_unsupported_text = 2131886266;
        public static final int common_google_play_services_update_button = 2131886267;
        public static final int common_google_play_services_update_text = 2131886268;
        public static final int common_google_play_services_update_title = 2131886269;
        public static final int common_open_on_phone = 2131886272;
        public static final int common_signin_button_text = 2131886273;
        public static final int common_signin_button_text_long = 2131886274;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131952470;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] AdsAttrs = new int[]{2130968612, 2130968613, 2130968614};
        public static final int[] LoadingImageView = new int[]{2130968858, 2130969175, 2130969176};

        private styleable() {
        }
    }
}
