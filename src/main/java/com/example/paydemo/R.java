package com.example.paydemo;

public  final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2131230720;
        private xml() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131099648;
        private string() {
        }
    }

    public static final class mipmap {
        public static final int ad_logo_img = 2131034112;
        public static final int detail_bn_normal = 2131034115;
        public static final int detail_bn_pressed = 2131034116;
        public static final int ic_launcher = 2131034118;
        public static final int install_bn_normal_bg_img = 2131034119;
        public static final int install_bn_pressed_bg_img = 2131034120;
        public static final int open_bn_normal = 2131034121;
        public static final int open_bn_pressed = 2131034122;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal = 2131034123;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed = 2131034124;
        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2130968578;
        public static final int layout_stream_large_image = 2130968581;
        public static final int layout_stream_multi_image = 2130968582;
        public static final int layout_stream_no_image = 2130968583;
        public static final int layout_stream_tiny_image = 2130968584;
        public static final int native_ads_dialog = 2130968585;
        private layout() {
        }
    }

    public static final class id {
        public static final int btn_install = 2130903041;
        public static final int iv_ad_mark_logo = 2130903044;
        public static final int iv_icon = 2130903045;
        public static final int iv_image = 2130903046;
        public static final int iv_image1 = 2130903047;
        public static final int iv_image2 = 2130903048;
        public static final int ll_app_info = 2130903049;
        public static final int ll_multi_image = 2130903050;
        public static final int login = 2130903051;
        public static final int login_pay = 2130903052;
        public static final int native_ads_rl = 2130903053;
        public static final int tv_ad_mark_text = 2130903059;
        public static final int tv_app_title = 2130903060;
        public static final int tv_desc = 2130903061;
        public static final int tv_title = 2130903062;
        public static final int without_login_pay = 2130903064;
        public static final int without_login_pay_aliPay = 2130903065;
        public static final int without_login_pay_weiXin = 2130903066;
        private id() {
        }
    }

    public static final class drawable {
        public static final int bg_detail_btn = 2130837504;
        public static final int bg_install_btn = 2130837505;
        public static final int bg_open_btn = 2130837506;
        public static final int ic_launcher_background = 2130837508;
        public static final int shape_round = 2130837511;
        public static final int shape_round_top = 2130837512;
        private drawable() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
        private color() {
        }
    }

}
