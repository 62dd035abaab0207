package com.ixrero.mhyxt.vivo;

public  final class R {
    public R() {
    }

    public static final class xml {
        public static final int network_security_config = 2131230720;
        public xml() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
        public static final int BaseUnityTheme = 2131165185;
        public static final int UnityThemeSelector = 2131165186;
        public static final int UnityThemeSelector_Translucent = 2131165187;
        public static final int mProgress_circle = 2131165188;
        public style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int game_view_content_description = 2131099649;
        public static final int hidemessage = 2131099650;
        public static final int hidetitle = 2131099651;
        public string() {
        }
    }

    public static final class mipmap {
        public static final int ad_logo_img = 2131034112;
        public static final int app_icon = 2131034113;
        public static final int app_icon_round = 2131034114;
        public static final int detail_bn_normal = 2131034115;
        public static final int detail_bn_pressed = 2131034116;
        public static final int health = 2131034117;
        public static final int ic_launcher = 2131034118;
        public static final int install_bn_normal_bg_img = 2131034119;
        public static final int install_bn_pressed_bg_img = 2131034120;
        public static final int open_bn_normal = 2131034121;
        public static final int open_bn_pressed = 2131034122;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_normal = 2131034123;
        public static final int vivo_module_biz_ui_interstitial_detail_bn_pressed = 2131034124;
        public mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_h5 = 2130968576;
        public static final int activity_health = 2130968577;
        public static final int activity_main = 2130968578;
        public static final int button_layout = 2130968579;
        public static final int dialog_login = 2130968580;
        public static final int layout_stream_large_image = 2130968581;
        public static final int layout_stream_multi_image = 2130968582;
        public static final int layout_stream_no_image = 2130968583;
        public static final int layout_stream_tiny_image = 2130968584;
        public static final int native_ads_dialog = 2130968585;
        public layout() {
        }
    }

    public static final class id {
        public static final int btn_back = 2130903040;
        public static final int btn_install = 2130903041;
        public static final int cancel = 2130903042;
        public static final int hidemessage = 2130903043;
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
        public static final int pb = 2130903054;
        public static final int rl_button = 2130903055;
        public static final int text_fuwu = 2130903056;
        public static final int text_hide = 2130903057;
        public static final int title = 2130903058;
        public static final int tv_ad_mark_text = 2130903059;
        public static final int tv_app_title = 2130903060;
        public static final int tv_desc = 2130903061;
        public static final int tv_title = 2130903062;
        public static final int webview = 2130903063;
        public static final int without_login_pay = 2130903064;
        public static final int without_login_pay_aliPay = 2130903065;
        public static final int without_login_pay_weiXin = 2130903066;
        public id() {
        }
    }

    public static final class drawable {
        public static final int bg_detail_btn = 2130837504;
        public static final int bg_install_btn = 2130837505;
        public static final int bg_open_btn = 2130837506;
        public static final int choice_back = 2130837507;
        public static final int ic_launcher_background = 2130837508;
        public static final int loading = 2130837509;
        public static final int progressbar_circle_1 = 2130837510;
        public static final int shape_round = 2130837511;
        public static final int shape_round_top = 2130837512;
        public drawable() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
        public color() {
        }
    }

}
