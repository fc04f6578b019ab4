package com.jalnelin.client;

public final class R
{

        public static final class string
        {

                public static final int common_google_play_services_api_unavailable_text = 0x7f070013;
                public static final int common_google_play_services_enable_button = 0x7f070014;
                public static final int common_google_play_services_enable_text = 0x7f070015;
                public static final int common_google_play_services_enable_title = 0x7f070016;
                public static final int common_google_play_services_install_button = 0x7f070017;
                public static final int common_google_play_services_install_text_phone = 0x7f070018;
                public static final int common_google_play_services_install_text_tablet = 0x7f070019;
                public static final int common_google_play_services_install_title = 0x7f07001a;
                public static final int common_google_play_services_invalid_account_text = 0x7f07001b;
                public static final int common_google_play_services_invalid_account_title = 0x7f07001c;
                public static final int common_google_play_services_network_error_text = 0x7f07001d;
                public static final int common_google_play_services_network_error_title = 0x7f07001e;
                public static final int common_google_play_services_notification_ticker = 0x7f07001f;
                public static final int common_google_play_services_restricted_profile_text = 0x7f070022;
                public static final int common_google_play_services_restricted_profile_title = 0x7f070023;
                public static final int common_google_play_services_sign_in_failed_text = 0x7f070024;
                public static final int common_google_play_services_sign_in_failed_title = 0x7f070025;
                public static final int common_google_play_services_unknown_issue = 0x7f070026;
                public static final int common_google_play_services_unsupported_text = 0x7f070027;
                public static final int common_google_play_services_unsupported_title = 0x7f070028;
                public static final int common_google_play_services_update_button = 0x7f070029;
                public static final int common_google_play_services_update_text = 0x7f07002a;
                public static final int common_google_play_services_update_title = 0x7f07002b;
                public static final int common_google_play_services_updating_text = 0x7f07002c;
                public static final int common_google_play_services_updating_title = 0x7f07002d;
                public static final int common_google_play_services_wear_update_text = 0x7f07002e;
                public static final int common_open_on_phone = 0x7f07002f;
                public static final int common_signin_button_text = 0x7f070030;
                public static final int common_signin_button_text_long = 0x7f070031;

                public string()
                {
                }
        }

        public static final class styleable
        {

                public static final int LoadingImageView[] = {
                        2130772176, 2130772177, 2130772178
                };
                public static final int LoadingImageView_circleCrop = 2;
                public static final int LoadingImageView_imageAspectRatio = 1;
                public static final int LoadingImageView_imageAspectRatioAdjust = 0;
                public static final int SignInButton[] = {
                        2130772211, 2130772212, 2130772213
                };
                public static final int SignInButton_buttonSize = 0;
                public static final int SignInButton_colorScheme = 1;
                public static final int SignInButton_scopeUris = 2;

                public styleable()
                {
                }
        }

        public static final class integer
        {

                public static final int google_play_services_version = 0x7f0b0006;

                public integer()
                {
                }
        }

        public static final class id
        {

                public static final int adjust_height = 0x7f0e0033;
                public static final int adjust_width = 0x7f0e0034;
                public static final int auto = 0x7f0e003d;
                public static final int dark = 0x7f0e003e;
                public static final int icon_only = 0x7f0e003a;
                public static final int light = 0x7f0e003f;
                public static final int none = 0x7f0e0010;
                public static final int standard = 0x7f0e003b;
                public static final int wide = 0x7f0e003c;

                public id()
                {
                }
        }

        public static final class drawable
        {

                public static final int common_full_open_on_phone = 0x7f02004b;
                public static final int common_google_signin_btn_icon_dark = 0x7f02004c;
                public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02004d;
                public static final int common_google_signin_btn_icon_dark_focused = 0x7f02004e;
                public static final int common_google_signin_btn_icon_dark_normal = 0x7f02004f;
                public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020050;
                public static final int common_google_signin_btn_icon_light = 0x7f020051;
                public static final int common_google_signin_btn_icon_light_disabled = 0x7f020052;
                public static final int common_google_signin_btn_icon_light_focused = 0x7f020053;
                public static final int common_google_signin_btn_icon_light_normal = 0x7f020054;
                public static final int common_google_signin_btn_icon_light_pressed = 0x7f020055;
                public static final int common_google_signin_btn_text_dark = 0x7f020056;
                public static final int common_google_signin_btn_text_dark_disabled = 0x7f020057;
                public static final int common_google_signin_btn_text_dark_focused = 0x7f020058;
                public static final int common_google_signin_btn_text_dark_normal = 0x7f020059;
                public static final int common_google_signin_btn_text_dark_pressed = 0x7f02005a;
                public static final int common_google_signin_btn_text_light = 0x7f02005b;
                public static final int common_google_signin_btn_text_light_disabled = 0x7f02005c;
                public static final int common_google_signin_btn_text_light_focused = 0x7f02005d;
                public static final int common_google_signin_btn_text_light_normal = 0x7f02005e;
                public static final int common_google_signin_btn_text_light_pressed = 0x7f02005f;
                public static final int common_ic_googleplayservices = 0x7f020060;
                public static final int common_plus_signin_btn_icon_dark = 0x7f020061;
                public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020062;
                public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020063;
                public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020064;
                public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020065;
                public static final int common_plus_signin_btn_icon_light = 0x7f020066;
                public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020067;
                public static final int common_plus_signin_btn_icon_light_focused = 0x7f020068;
                public static final int common_plus_signin_btn_icon_light_normal = 0x7f020069;
                public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02006a;
                public static final int common_plus_signin_btn_text_dark = 0x7f02006b;
                public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02006c;
                public static final int common_plus_signin_btn_text_dark_focused = 0x7f02006d;
                public static final int common_plus_signin_btn_text_dark_normal = 0x7f02006e;
                public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02006f;
                public static final int common_plus_signin_btn_text_light = 0x7f020070;
                public static final int common_plus_signin_btn_text_light_disabled = 0x7f020071;
                public static final int common_plus_signin_btn_text_light_focused = 0x7f020072;
                public static final int common_plus_signin_btn_text_light_normal = 0x7f020073;
                public static final int common_plus_signin_btn_text_light_pressed = 0x7f020074;

                public drawable()
                {
                }
        }

        public static final class color
        {

                public static final int common_action_bar_splitter = 0x7f0d0016;
                public static final int common_google_signin_btn_text_dark = 0x7f0d0063;
                public static final int common_google_signin_btn_text_dark_default = 0x7f0d0017;
                public static final int common_google_signin_btn_text_dark_disabled = 0x7f0d0018;
                public static final int common_google_signin_btn_text_dark_focused = 0x7f0d0019;
                public static final int common_google_signin_btn_text_dark_pressed = 0x7f0d001a;
                public static final int common_google_signin_btn_text_light = 0x7f0d0064;
                public static final int common_google_signin_btn_text_light_default = 0x7f0d001b;
                public static final int common_google_signin_btn_text_light_disabled = 0x7f0d001c;
                public static final int common_google_signin_btn_text_light_focused = 0x7f0d001d;
                public static final int common_google_signin_btn_text_light_pressed = 0x7f0d001e;
                public static final int common_plus_signin_btn_text_dark = 0x7f0d0065;
                public static final int common_plus_signin_btn_text_dark_default = 0x7f0d001f;
                public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0d0020;
                public static final int common_plus_signin_btn_text_dark_focused = 0x7f0d0021;
                public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0d0022;
                public static final int common_plus_signin_btn_text_light = 0x7f0d0066;
                public static final int common_plus_signin_btn_text_light_default = 0x7f0d0023;
                public static final int common_plus_signin_btn_text_light_disabled = 0x7f0d0024;
                public static final int common_plus_signin_btn_text_light_focused = 0x7f0d0025;
                public static final int common_plus_signin_btn_text_light_pressed = 0x7f0d0026;

                public color()
                {
                }
        }

        public static final class attr
        {

                public static final int buttonSize = 0x7f0100f3;
                public static final int circleCrop = 0x7f0100d2;
                public static final int colorScheme = 0x7f0100f4;
                public static final int imageAspectRatio = 0x7f0100d1;
                public static final int imageAspectRatioAdjust = 0x7f0100d0;
                public static final int scopeUris = 0x7f0100f5;

                public attr()
                {
                }
        }
}
