package com.google.android.gms.appindexing;

public final class R {
    public static final class id {
        public static final int adjust_height = 2131296306;
        public static final int adjust_width = 2131296307;
        public static final int auto = 2131296330;
        public static final int dark = 2131296435;
        public static final int icon_only = 2131296541;
        public static final int light = 2131296610;
        public static final int none = 2131296708;
        public static final int normal = 2131296709;
        public static final int standard = 2131296868;
        public static final int wide = 2131297010;
        public static final int wrap_content = 2131297013;
    }
    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131623969;
        public static final int auth_google_play_services_client_google_display_name = 2131623970;
        public static final int common_google_play_services_enable_button = 2131623980;
        public static final int common_google_play_services_enable_text = 2131623981;
        public static final int common_google_play_services_enable_title = 2131623982;
        public static final int common_google_play_services_install_button = 2131623983;
        public static final int common_google_play_services_install_text_phone = 2131623984;
        public static final int common_google_play_services_install_text_tablet = 2131623985;
        public static final int common_google_play_services_install_title = 2131623986;
        public static final int common_google_play_services_notification_ticker = 2131623991;
        public static final int common_google_play_services_unknown_issue = 2131623996;
        public static final int common_google_play_services_unsupported_text = 2131623997;
        public static final int common_google_play_services_unsupported_title = 2131623998;
        public static final int common_google_play_services_update_button = 2131623999;
        public static final int common_google_play_services_update_text = 2131624000;
        public static final int common_google_play_services_update_title = 2131624001;
        public static final int common_google_play_services_updating_text = 2131624002;
        public static final int common_google_play_services_updating_title = 2131624003;
        public static final int common_google_play_services_wear_update_text = 2131624004;
        public static final int common_open_on_phone = 2131624005;
        public static final int common_signin_button_text = 2131624006;
        public static final int common_signin_button_text_long = 2131624007;
        public static final int common_google_play_services_api_unavailable_text = 2131623979;
        public static final int common_google_play_services_invalid_account_text = 2131623987;
        public static final int common_google_play_services_invalid_account_title = 2131623988;
        public static final int common_google_play_services_network_error_text = 2131623989;
        public static final int common_google_play_services_network_error_title = 2131623990;
        public static final int common_google_play_services_restricted_profile_text = 2131623992;
        public static final int common_google_play_services_restricted_profile_title = 2131623993;
        public static final int common_google_play_services_sign_in_failed_text = 2131623994;
        public static final int common_google_play_services_sign_in_failed_title = 2131623995;
    }
    public static final class integer {
        public static final int google_play_services_version = 2131361798;
    }
    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230839;
        public static final int common_google_signin_btn_icon_dark = 2131230840;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131230841;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230842;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230843;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131230844;
        public static final int common_google_signin_btn_icon_light = 2131230845;
        public static final int common_google_signin_btn_icon_light_disabled = 2131230846;
        public static final int common_google_signin_btn_icon_light_focused = 2131230847;
        public static final int common_google_signin_btn_icon_light_normal = 2131230848;
        public static final int common_google_signin_btn_icon_light_pressed = 2131230849;
        public static final int common_google_signin_btn_text_dark = 2131230850;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230851;
        public static final int common_google_signin_btn_text_dark_focused = 2131230852;
        public static final int common_google_signin_btn_text_dark_normal = 2131230853;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230854;
        public static final int common_google_signin_btn_text_light = 2131230855;
        public static final int common_google_signin_btn_text_light_disabled = 2131230856;
        public static final int common_google_signin_btn_text_light_focused = 2131230857;
        public static final int common_google_signin_btn_text_light_normal = 2131230858;
        public static final int common_google_signin_btn_text_light_pressed = 2131230859;
        public static final int common_ic_googleplayservices = 2131230860;
        public static final int common_plus_signin_btn_icon_dark = 2131230861;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131230862;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131230863;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131230864;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131230865;
        public static final int common_plus_signin_btn_icon_light = 2131230866;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131230867;
        public static final int common_plus_signin_btn_icon_light_focused = 2131230868;
        public static final int common_plus_signin_btn_icon_light_normal = 2131230869;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131230870;
        public static final int common_plus_signin_btn_text_dark = 2131230871;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131230872;
        public static final int common_plus_signin_btn_text_dark_focused = 2131230873;
        public static final int common_plus_signin_btn_text_dark_normal = 2131230874;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131230875;
        public static final int common_plus_signin_btn_text_light = 2131230876;
        public static final int common_plus_signin_btn_text_light_disabled = 2131230877;
        public static final int common_plus_signin_btn_text_light_focused = 2131230878;
        public static final int common_plus_signin_btn_text_light_normal = 2131230879;
        public static final int common_plus_signin_btn_text_light_pressed = 2131230880;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 2131099706;
        public static final int common_google_signin_btn_text_dark = 2131099707;
        public static final int common_google_signin_btn_text_dark_default = 2131099708;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099709;
        public static final int common_google_signin_btn_text_dark_focused = 2131099710;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099711;
        public static final int common_google_signin_btn_text_light = 2131099712;
        public static final int common_google_signin_btn_text_light_default = 2131099713;
        public static final int common_google_signin_btn_text_light_disabled = 2131099714;
        public static final int common_google_signin_btn_text_light_focused = 2131099715;
        public static final int common_google_signin_btn_text_light_pressed = 2131099716;
        public static final int common_plus_signin_btn_text_dark = 2131099717;
        public static final int common_plus_signin_btn_text_dark_default = 2131099718;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099719;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099720;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099721;
        public static final int common_plus_signin_btn_text_light = 2131099722;
        public static final int common_plus_signin_btn_text_light_default = 2131099723;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099724;
        public static final int common_plus_signin_btn_text_light_focused = 2131099725;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099726;
    }
    public static final class styleable {
        public static final int[] LoadingImageView = {2130968663, 2130968743, 2130968744};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130968645, 2130968679, 2130968918};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
    public static final class attr {
        public static final int buttonSize = 2130968645;
        public static final int circleCrop = 2130968663;
        public static final int colorScheme = 2130968679;
        public static final int imageAspectRatio = 2130968743;
        public static final int imageAspectRatioAdjust = 2130968744;
        public static final int scopeUris = 2130968918;
    }
}
