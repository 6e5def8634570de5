package com.welnorix;

public final class R {
    public static final class attr {
        public static final int adSize         = 0x7f010000;
        public static final int adSizes         = 0x7f010001;
        public static final int adUnitId         = 0x7f010002;
        public static final int buttonSize       = 0x7f010010;
        public static final int circleCrop       = 0x7f010005;
        public static final int colorScheme       = 0x7f010011;
        public static final int imageAspectRatio       = 0x7f010004;
        public static final int imageAspectRatioAdjust       = 0x7f010003;
        public static final int layout_aspectRatio       = 0x7f01000f;
        public static final int layout_heightPercent       = 0x7f010007;
        public static final int layout_marginBottomPercent       = 0x7f01000c;
        public static final int layout_marginEndPercent       = 0x7f01000e;
        public static final int layout_marginLeftPercent       = 0x7f010009;
        public static final int layout_marginPercent       = 0x7f010008;
        public static final int layout_marginRightPercent       = 0x7f01000b;
        public static final int layout_marginStartPercent       = 0x7f01000d;
        public static final int layout_marginTopPercent       = 0x7f01000a;
        public static final int layout_widthPercent       = 0x7f010006;
        public static final int scopeUris       = 0x7f010012;
    }
    public static final class anim {
        public static final int in_from_right       = 0x7f050000;
        public static final int out_to_left         = 0x7f050001;
    }
    public static final class color {
        public static final int colorAccent       = 0x7f080000;
        public static final int colorPrimary      = 0x7f080001;
        public static final int colorPrimaryDark  = 0x7f080002;

        public static final int common_action_bar_splitter                        = 0x7f080003;
        public static final int common_google_signin_btn_text_dark                = 0x7f080014;
        public static final int common_google_signin_btn_text_dark_default        = 0x7f080004;
        public static final int common_google_signin_btn_text_dark_disabled       = 0x7f080005;
        public static final int common_google_signin_btn_text_dark_focused        = 0x7f080006;
        public static final int common_google_signin_btn_text_dark_pressed        = 0x7f080007;
        public static final int common_google_signin_btn_text_light               = 0x7f080015;
        public static final int common_google_signin_btn_text_light_default       = 0x7f080008;
        public static final int common_google_signin_btn_text_light_disabled      = 0x7f080009;
        public static final int common_google_signin_btn_text_light_focused       = 0x7f08000a;
        public static final int common_google_signin_btn_text_light_pressed       = 0x7f08000b;
        public static final int common_plus_signin_btn_text_dark                  = 0x7f080016;
        public static final int common_plus_signin_btn_text_dark_default          = 0x7f08000c;
        public static final int common_plus_signin_btn_text_dark_disabled         = 0x7f08000d;
        public static final int common_plus_signin_btn_text_dark_focused          = 0x7f08000e;
        public static final int common_plus_signin_btn_text_dark_pressed          = 0x7f08000f;
        public static final int common_plus_signin_btn_text_light                 = 0x7f080017;
        public static final int common_plus_signin_btn_text_light_default         = 0x7f080010;
        public static final int common_plus_signin_btn_text_light_disabled        = 0x7f080011;
        public static final int common_plus_signin_btn_text_light_focused         = 0x7f080012;
        public static final int common_plus_signin_btn_text_light_pressed         = 0x7f080013;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin  = 0x7f090000;
        public static final int activity_vertical_margin    = 0x7f090001;
    }
    public static final class drawable {
        public static final int age_red                                       = 0x7f020000;
        public static final int age_stroke                                    = 0x7f020001;
        public static final int app_icon                                      = 0x7f020002;
        public static final int bg_button                                     = 0x7f020003;
        public static final int bg_button_disable                             = 0x7f020004;
        public static final int bg_popup                                      = 0x7f020005;
        public static final int blacknwhitetick                               = 0x7f020006;
        public static final int button_red                                    = 0x7f020007;
        public static final int button_stroke                                 = 0x7f020008;
        public static final int car                                           = 0x7f020009;
        public static final int car_red                                       = 0x7f02000a;
        public static final int checked                                       = 0x7f02000b;
        public static final int coloredtick                                   = 0x7f02000c;
        public static final int common_full_open_on_phone                     = 0x7f02000d;
        public static final int common_google_signin_btn_icon_dark            = 0x7f02000e;
        public static final int common_google_signin_btn_icon_dark_disabled   = 0x7f02000f;
        public static final int common_google_signin_btn_icon_dark_focused    = 0x7f020010;
        public static final int common_google_signin_btn_icon_dark_normal     = 0x7f020011;
        public static final int common_google_signin_btn_icon_dark_pressed    = 0x7f020012;
        public static final int common_google_signin_btn_icon_light           = 0x7f020013;
        public static final int common_google_signin_btn_icon_light_disabled  = 0x7f020014;
        public static final int common_google_signin_btn_icon_light_focused   = 0x7f020015;
        public static final int common_google_signin_btn_icon_light_normal    = 0x7f020016;
        public static final int common_google_signin_btn_icon_light_pressed   = 0x7f020017;
        public static final int common_google_signin_btn_text_dark            = 0x7f020018;
        public static final int common_google_signin_btn_text_dark_disabled   = 0x7f020019;
        public static final int common_google_signin_btn_text_dark_focused    = 0x7f02001a;
        public static final int common_google_signin_btn_text_dark_normal     = 0x7f02001b;
        public static final int common_google_signin_btn_text_dark_pressed   = 0x7f02001c;
        public static final int common_google_signin_btn_text_light           = 0x7f02001d;
        public static final int common_google_signin_btn_text_light_disabled  = 0x7f02001e;
        public static final int common_google_signin_btn_text_light_focused   = 0x7f02001f;
        public static final int common_google_signin_btn_text_light_normal    = 0x7f020020;
        public static final int common_google_signin_btn_text_light_pressed   = 0x7f020021;
        public static final int common_ic_googleplayservices                  = 0x7f020022;
        public static final int common_plus_signin_btn_icon_dark           = 0x7f020023;
        public static final int common_plus_signin_btn_icon_dark_disabled  = 0x7f020024;
        public static final int common_plus_signin_btn_icon_dark_focused   = 0x7f020025;
        public static final int common_plus_signin_btn_icon_dark_normal    = 0x7f020026;
        public static final int common_plus_signin_btn_icon_dark_pressed   = 0x7f020027;
        public static final int common_plus_signin_btn_icon_light          = 0x7f020028;
        public static final int common_plus_signin_btn_icon_light_disabled  = 0x7f020029;
        public static final int common_plus_signin_btn_icon_light_focused   = 0x7f02002a;
        public static final int common_plus_signin_btn_icon_light_normal    = 0x7f02002b;
        public static final int common_plus_signin_btn_icon_light_pressed   = 0x7f02002c;
        public static final int common_plus_signin_btn_text_dark            = 0x7f02002d;
        public static final int common_plus_signin_btn_text_dark_disabled   = 0x7f02002e;
        public static final int common_plus_signin_btn_text_dark_focused    = 0x7f02002f;
        public static final int common_plus_signin_btn_text_dark_normal     = 0x7f020030;
        public static final int common_plus_signin_btn_text_dark_pressed    = 0x7f020031;
        public static final int common_plus_signin_btn_text_light           = 0x7f020032;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020033;
        public static final int common_plus_signin_btn_text_light_focused  = 0x7f020034;
        public static final int common_plus_signin_btn_text_light_normal   = 0x7f020035;
        public static final int common_plus_signin_btn_text_light_pressed  = 0x7f020036;
        public static final int cross                                         = 0x7f020037;
        public static final int edit_text_bg                                  = 0x7f020038;
        public static final int edittext_background                           = 0x7f020039;
        public static final int female                                        = 0x7f02003a;
        public static final int female_red                                    = 0x7f02003b;
        public static final int fivestar                                      = 0x7f02003c;
        public static final int four__outof_four_star_rating                  = 0x7f02003d;
        public static final int fourstar                                      = 0x7f02003e;
        public static final int left                                          = 0x7f02003f;
        public static final int male                                          = 0x7f020040;
        public static final int male_red                                      = 0x7f020041;
        public static final int married                                       = 0x7f020042;
        public static final int married_red                                   = 0x7f020043;
        public static final int moto                                          = 0x7f020044;
        public static final int moto_red                                      = 0x7f020045;
        public static final int one_outof_four_star_rating                    = 0x7f020046;
        public static final int one_outof_three_star_rating                   = 0x7f020047;
        public static final int onestar                                       = 0x7f020048;
        public static final int right                                         = 0x7f020049;
        public static final int rounded_left                                  = 0x7f02004a;
        public static final int rounded_right                                 = 0x7f02004b;
        public static final int scrollbar_track_thumb                         = 0x7f02004c;
        public static final int scrollbar_vertical_thumb                      = 0x7f02004d;
        public static final int single_star                                   = 0x7f02004e;
        public static final int single_star_dim                               = 0x7f02004f;
        public static final int single_star_half_dim                          = 0x7f020050;
        public static final int spinner_progress                              = 0x7f020051;
        public static final int square                                        = 0x7f020052;
        public static final int three_outof_four_star_rating                  = 0x7f020053;
        public static final int three_outof_three_star_rating                 = 0x7f020054;
        public static final int threestar                                     = 0x7f020055;
        public static final int thumbs_down_star_rating                       = 0x7f020056;
        public static final int thumbs_up_star_rating                         = 0x7f020057;
        public static final int two_outof_four_star_rating                    = 0x7f020058;
        public static final int two_outof_three_star_rating                   = 0x7f020059;
        public static final int twostar                                       = 0x7f02005a;
        public static final int unchecked                                     = 0x7f02005b;
        public static final int unmarried                                     = 0x7f02005c;
        public static final int unmarried_red                                 = 0x7f02005d;
        public static final int jaldevel_cross                                  = 0x7f02005e;
        public static final int unsel                                         = 0x7f02005f;
    }
    public static final class id {
        public static final int adjust_height                                 = 0x7f0c0000;
        public static final int adjust_width                                  = 0x7f0c0001;
        public static final int age_layout                                    = 0x7f0c0015;
        public static final int age_question_tv                               = 0x7f0c0016;
        public static final int age_range1_layout                             = 0x7f0c0017;
        public static final int age_range2_layout                             = 0x7f0c001b;
        public static final int age_range_tv1                                 = 0x7f0c0018;
        public static final int age_range_tv2                                 = 0x7f0c0019;
        public static final int age_range_tv3                                 = 0x7f0c001a;
        public static final int age_range_tv4                                 = 0x7f0c001c;
        public static final int age_range_tv5                                 = 0x7f0c001d;
        public static final int age_range_tv6                                 = 0x7f0c001e;
        public static final int auto                                          = 0x7f0c0006;
        public static final int background_wrapper                            = 0x7f0c0073;
        public static final int black_overlay                                 = 0x7f0c006d;
        public static final int car_dummy_layout                              = 0x7f0c0035;
        public static final int check_option_1                                = 0x7f0c0058;
        public static final int check_option_2                                = 0x7f0c0059;
        public static final int check_option_3                                = 0x7f0c005a;
        public static final int check_option_4                                = 0x7f0c005b;
        public static final int crossButton                                   = 0x7f0c0076;
        public static final int dark                                          = 0x7f0c0007;
        public static final int edit_text_option_five                         = 0x7f0c004e;
        public static final int edit_text_option_four                         = 0x7f0c004d;
        public static final int edit_text_option_one                          = 0x7f0c004a;
        public static final int edit_text_option_six                          = 0x7f0c004f;
        public static final int edit_text_option_three                        = 0x7f0c004c;
        public static final int edit_text_option_two                          = 0x7f0c004b;
        public static final int female_image_layout                           = 0x7f0c000c;
        public static final int female_iv                                     = 0x7f0c000d;
        public static final int female_tv                                     = 0x7f0c000e;
        public static final int foreground_layout                             = 0x7f0c006c;
        public static final int gender_female_dummy_layout                    = 0x7f0c0013;
        public static final int gender_inner_layout                           = 0x7f0c000b;
        public static final int gender_layout                                 = 0x7f0c0009;
        public static final int gender_male_dummy_layout                      = 0x7f0c0014;
        public static final int gender_question_tv                            = 0x7f0c000a;
        public static final int gender_selector_iv                            = 0x7f0c0012;
        public static final int icon_only                                     = 0x7f0c0003;
        public static final int image_option_1                                = 0x7f0c0054;
        public static final int image_option_2                                = 0x7f0c0055;
        public static final int image_option_3                                = 0x7f0c0056;
        public static final int image_option_4                                = 0x7f0c0057;
        public static final int label_powered_by_jaldevel                       = 0x7f0c0044;
        public static final int light                                         = 0x7f0c0008;
        public static final int logo                                          = 0x7f0c0074;
        public static final int mainLayoutContainer                           = 0x7f0c0075;
        public static final int male_image_layout                             = 0x7f0c000f;
        public static final int male_iv                                       = 0x7f0c0010;
        public static final int male_tv                                       = 0x7f0c0011;
        public static final int marital_selector_iv                           = 0x7f0c0028;
        public static final int marital_status_inner_layout                   = 0x7f0c0021;
        public static final int marital_status_layout                         = 0x7f0c001f;
        public static final int marital_status_question_tv                    = 0x7f0c0020;
        public static final int married_dummy_layout                          = 0x7f0c002a;
        public static final int married_image_layout                           = 0x7f0c0025;
        public static final int married_iv                                    = 0x7f0c0026;
        public static final int married_tv                                    = 0x7f0c0027;
        public static final int max_rate_text                                 = 0x7f0c005f;
        public static final int menu_settings                                 = 0x7f0c0078;
        public static final int min_rate_text                                 = 0x7f0c005d;
        public static final int moto_dummy_layout                             = 0x7f0c0036;
        public static final int none                                          = 0x7f0c0002;
        public static final int open_ended_question_next_button               = 0x7f0c0050;
        public static final int option_container                              = 0x7f0c0046;
        public static final int option_five                                   = 0x7f0c0049;
        public static final int option_four                                   = 0x7f0c0048;
        public static final int option_one                                    = 0x7f0c0042;
        public static final int option_scroll                                 = 0x7f0c0045;
        public static final int option_seven                                  = 0x7f0c0052;
        public static final int option_six                                    = 0x7f0c0051;
        public static final int option_submit                                 = 0x7f0c003f;
        public static final int option_three                                  = 0x7f0c0047;
        public static final int option_two                                    = 0x7f0c0043;
        public static final int play_image                                    = 0x7f0c006f;
        public static final int play_time_tv                                  = 0x7f0c0072;
        public static final int play_tv                                       = 0x7f0c006e;
        public static final int progress_bar                                  = 0x7f0c0071;
        public static final int progress_bar_layout                           = 0x7f0c0070;
        public static final int qualification_inner_layout                    = 0x7f0c0039;
        public static final int qualification_layout                          = 0x7f0c0037;
        public static final int qualification_question_tv                     = 0x7f0c0038;
        public static final int qualification_tv_1                            = 0x7f0c003a;
        public static final int qualification_tv_2                            = 0x7f0c003b;
        public static final int qualification_tv_3                            = 0x7f0c003c;
        public static final int qualification_tv_4                            = 0x7f0c003d;
        public static final int qualification_tv_5                            = 0x7f0c003e;
        public static final int question_image                                = 0x7f0c0053;
        public static final int question_text                                 = 0x7f0c0041;
        public static final int rate_image_eight                              = 0x7f0c0067;
        public static final int rate_image_five                               = 0x7f0c0064;
        public static final int rate_image_four                               = 0x7f0c0063;
        public static final int rate_image_nine                               = 0x7f0c0068;
        public static final int rate_image_one                                = 0x7f0c005e;
        public static final int rate_image_seven                              = 0x7f0c0066;
        public static final int rate_image_six                                = 0x7f0c0065;
        public static final int rate_image_ten                                = 0x7f0c0060;
        public static final int rate_image_three                              = 0x7f0c0062;
        public static final int rate_image_two                                = 0x7f0c0061;
        public static final int rate_image_zero                               = 0x7f0c0069;
        public static final int scroll_container                              = 0x7f0c0040;
        public static final int spinner_layout                                = 0x7f0c005c;
        public static final int standard                                      = 0x7f0c0004;
        public static final int surface_layout                                = 0x7f0c006a;
        public static final int surface_view                                  = 0x7f0c006b;
        public static final int unmarried_dummy_layout                        = 0x7f0c0029;
        public static final int unmarried_image_layout                        = 0x7f0c0022;
        public static final int unmarried_iv                                  = 0x7f0c0023;
        public static final int unmarried_tv                                  = 0x7f0c0024;
        public static final int vehicle_car_image_layout                      = 0x7f0c002e;
        public static final int vehicle_car_iv                                = 0x7f0c002f;
        public static final int vehicle_car_tv                                = 0x7f0c0030;
        public static final int vehicle_inner_layout                          = 0x7f0c002d;
        public static final int vehicle_layout                                = 0x7f0c002b;
        public static final int vehicle_moto_image_layout                     = 0x7f0c0031;
        public static final int vehicle_moto_iv                               = 0x7f0c0032;
        public static final int vehicle_moto_tv                               = 0x7f0c0033;
        public static final int vehicle_question_tv                           = 0x7f0c002c;
        public static final int vehicle_selector_iv                           = 0x7f0c0034;
        public static final int vf                                            = 0x7f0c0077;
        public static final int wide                                          = 0x7f0c0005;
    }
    public static final class integer {
        public static final int google_play_services_version       = 0x7f0a0000;
    }

    public static final class layout {
        public static final int demo_graphic_land_layout       = 0x7f040000;
        public static final int demo_graphic_layout         = 0x7f040001;
        public static final int template_land_1          = 0x7f040002;
        public static final int template_land_100        = 0x7f040003;
        public static final int template_land_101        = 0x7f040004;
        public static final int template_land_12         = 0x7f040005;
        public static final int template_land_13         = 0x7f040006;
        public static final int template_land_14         = 0x7f040007;
        public static final int template_land_15         = 0x7f040008;
        public static final int template_land_16         = 0x7f040009;
        public static final int template_land_17         = 0x7f04000a;
        public static final int template_land_19         = 0x7f04000b;
        public static final int template_land_2          = 0x7f04000c;
        public static final int template_land_20         = 0x7f04000d;
        public static final int template_land_22         = 0x7f04000e;
        public static final int template_land_23         = 0x7f04000f;
        public static final int template_land_24         = 0x7f040010;
        public static final int template_land_25         = 0x7f040011;
        public static final int template_land_26         = 0x7f040012;
        public static final int template_land_27         = 0x7f040013;
        public static final int template_land_3          = 0x7f040014;
        public static final int template_land_33         = 0x7f040015;
        public static final int template_land_34         = 0x7f040016;
        public static final int template_land_35         = 0x7f040017;
        public static final int template_land_36         = 0x7f040018;
        public static final int template_land_37         = 0x7f040019;
        public static final int template_land_38         = 0x7f04001a;
        public static final int template_land_4          = 0x7f04001b;
        public static final int template_land_5          = 0x7f04001c;
        public static final int template_land_6          = 0x7f04001d;
        public static final int template_land_7          = 0x7f04001e;
        public static final int template_land_8          = 0x7f04001f;
        public static final int template_land_9          = 0x7f040020;
        public static final int template_port_1          = 0x7f040021;
        public static final int template_port_100        = 0x7f040022;
        public static final int template_port_101        = 0x7f040023;
        public static final int template_port_12         = 0x7f040024;
        public static final int template_port_13         = 0x7f040025;
        public static final int template_port_14         = 0x7f040026;
        public static final int template_port_15         = 0x7f040027;
        public static final int template_port_16         = 0x7f040028;
        public static final int template_port_17         = 0x7f040029;
        public static final int template_port_19         = 0x7f04002a;
        public static final int template_port_2          = 0x7f04002b;
        public static final int template_port_20         = 0x7f04002c;
        public static final int template_port_22         = 0x7f04002d;
        public static final int template_port_23         = 0x7f04002e;
        public static final int template_port_24         = 0x7f04002f;
        public static final int template_port_25         = 0x7f040030;
        public static final int template_port_26         = 0x7f040031;
        public static final int template_port_27         = 0x7f040032;
        public static final int template_port_3          = 0x7f040033;
        public static final int template_port_33         = 0x7f040034;
        public static final int template_port_34         = 0x7f040035;
        public static final int template_port_35         = 0x7f040036;
        public static final int template_port_36         = 0x7f040037;
        public static final int template_port_37         = 0x7f040038;
        public static final int template_port_38         = 0x7f040039;
        public static final int template_port_4          = 0x7f04003a;
        public static final int template_port_5          = 0x7f04003b;
        public static final int template_port_6          = 0x7f04003c;
        public static final int template_port_7          = 0x7f04003d;
        public static final int template_port_8          = 0x7f04003e;
        public static final int template_port_9          = 0x7f04003f;
        public static final int template_port_confirm_reward = 0x7f040040;
        public static final int template_port_confirm_reward_landscape = 0x7f040041;
        public static final int jaldevel_sdk_main             = 0x7f040042;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030002;
    }

    public static final class menu {
        public static final int activity_main = 0x7f0b0000;
    }
    public static final class string {
        public static final int accept                                                  = 0x7f060020;
        public static final int app_name                                                = 0x7f060021;
        public static final int auth_google_play_services_client_facebook_display_name  = 0x7f060022;
        public static final int auth_google_play_services_client_google_display_name    = 0x7f060023;
        public static final int common_android_wear_notification_needs_update_text      = 0x7f060000;
        public static final int common_android_wear_update_text                         = 0x7f060001;
        public static final int common_android_wear_update_title                        = 0x7f060002;
        public static final int common_google_play_services_api_unavailable_text        = 0x7f060003;
        public static final int common_google_play_services_enable_button               = 0x7f060004;
        public static final int common_google_play_services_enable_text                 = 0x7f060005;
        public static final int common_google_play_services_enable_title                = 0x7f060006;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060007;
        public static final int common_google_play_services_install_button              = 0x7f060008;
        public static final int common_google_play_services_install_text_phone          = 0x7f060009;
        public static final int common_google_play_services_install_text_tablet         = 0x7f06000a;
        public static final int common_google_play_services_install_title               = 0x7f06000b;
        public static final int common_google_play_services_invalid_account_text        = 0x7f06000c;
        public static final int common_google_play_services_invalid_account_title       = 0x7f06000d;
        public static final int common_google_play_services_needs_enabling_title        = 0x7f06000e;
        public static final int common_google_play_services_network_error_text          = 0x7f06000f;
        public static final int common_google_play_services_network_error_title         = 0x7f060010;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f060011;
        public static final int common_google_play_services_notification_ticker         = 0x7f060012;
        public static final int common_google_play_services_sign_in_failed_text         = 0x7f060013;
        public static final int common_google_play_services_sign_in_failed_title        = 0x7f060014;
        public static final int common_google_play_services_unknown_issue               = 0x7f060015;
        public static final int common_google_play_services_unsupported_text            = 0x7f060016;
        public static final int common_google_play_services_unsupported_title           = 0x7f060017;
        public static final int common_google_play_services_update_button               = 0x7f060018;
        public static final int common_google_play_services_update_text                 = 0x7f060019;
        public static final int common_google_play_services_update_title                = 0x7f06001a;
        public static final int common_google_play_services_updating_text               = 0x7f06001b;
        public static final int common_google_play_services_updating_title              = 0x7f06001c;
        public static final int common_open_on_phone                                    = 0x7f06001d;
        public static final int common_signin_button_text                               = 0x7f06001e;
        public static final int common_signin_button_text_long                          = 0x7f06001f;
        public static final int create_calendar_message                                 = 0x7f060024;
        public static final int create_calendar_title                                   = 0x7f060025;
        public static final int decline                                                 = 0x7f060026;
        public static final int hello_world                                             = 0x7f060027;
        public static final int menu_settings                                           = 0x7f060028;
        public static final int store_picture_message                                   = 0x7f060031;
        public static final int store_picture_title                                     = 0x7f060032;
    }

    public static final class style {
        public static final int AppBaseTheme      = 0x7f070000;
        public static final int AppTheme          = 0x7f070001;
        public static final int Theme_IAPTheme    = 0x7f070002;
        public static final int Theme_Transparent = 0x7f070003;
        public static final int boldText          = 0x7f070004;
        public static final int normalText        = 0x7f070005;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {
            com.welnorix.R.attr.adSize,
            com.welnorix.R.attr.adSizes,
            com.welnorix.R.attr.adUnitId
        };
        public static final int AdsAttrs_adSize         = 0;
        public static final int AdsAttrs_adSizes         = 1;
        public static final int AdsAttrs_adUnitId         = 2;
        public static final int[] SignInButton = {
            com.welnorix.R.attr.buttonSize,
            com.welnorix.R.attr.colorScheme,
            com.welnorix.R.attr.scopeUris
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris   = 2;
        public static final int[] PercentLayout_Layout = {
            com.welnorix.R.attr.layout_widthPercent,
            com.welnorix.R.attr.layout_heightPercent,
            com.welnorix.R.attr.layout_marginPercent,
            com.welnorix.R.attr.layout_marginLeftPercent,
            com.welnorix.R.attr.layout_marginTopPercent,
            com.welnorix.R.attr.layout_marginRightPercent,
            com.welnorix.R.attr.layout_marginBottomPercent,
            com.welnorix.R.attr.layout_marginStartPercent,
            com.welnorix.R.attr.layout_marginEndPercent,
            com.welnorix.R.attr.layout_aspectRatio
        };
        public static final int PercentLayout_Layout_layout_aspectRatio = 9;
        public static final int PercentLayout_Layout_layout_heightPercent = 1;
        public static final int PercentLayout_Layout_layout_marginBottomPercent = 6;
        public static final int PercentLayout_Layout_layout_marginEndPercent = 8;
        public static final int PercentLayout_Layout_layout_marginLeftPercent = 3;
        public static final int PercentLayout_Layout_layout_marginPercent = 2;
        public static final int PercentLayout_Layout_layout_marginRightPercent = 5;
        public static final int PercentLayout_Layout_layout_marginStartPercent = 7;
        public static final int PercentLayout_Layout_layout_marginTopPercent = 4;
        public static final int PercentLayout_Layout_layout_widthPercent = 0;
        public static final int[] LoadingImageView = {
            com.welnorix.R.attr.imageAspectRatioAdjust,
            com.welnorix.R.attr.imageAspectRatio,
            com.welnorix.R.attr.circleCrop
        };
        public static final int LoadingImageView_circleCrop         = 2;
        public static final int LoadingImageView_imageAspectRatio   = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;

    }
}
