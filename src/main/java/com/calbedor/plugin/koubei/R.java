package com.calbedor.plugin.koubei;

public final class R {

    public static final class anim {
        public static final int popup_alpha_in = 0x6F040000;
        public static final int popup_alpha_out = 0x6F040001;

        public static final int popup_bottom_enter = 0x6F040002;

        public static final int popup_bottom_exit = 0x6F040003;
        public static final int popup_enter = 0x6F040004;

        public static final int popup_exit = 0x6F040005;

        public static final int reverse_anim = 0x6F040006;
        public static final int rotating = 0x6F040007;
        public static final int scale_big = 0x6F040008;
    }

    public static final class array {
        public static final int comment_list_tabs = 0x6F060000;
        public static final int publish_multi_dimension = 0x6F060001;
        public static final int publish_multi_dimension_hint = 0x6F060002;
        public static final int publish_multi_dimension_id = 0x6F060003;
        public static final int publish_overall_feeling = 0x6F060004;
        public static final int publish_overall_feeling_hint = 0x6F060005;
    }

    public static final class attr {
        public static final int alpha_factor = 0x6F010001;
        public static final int auto_select_effect = 0x6F010022;
        public static final int circular_parallax = 0x6F010004;

        public static final int inner_parallax_factor = 0x6F010002;

        public static final int max_select = 0x6F010023;

        public static final int parallax_factor = 0x6F010000;

        public static final int parallax_views_num = 0x6F010003;
        public static final int scrollable_autoMaxScroll = 0x6F01000C;
        public static final int scrollable_autoMaxScrollViewId = 0x6F01000D;
        public static final int scrollable_closeUpAnimationMillis = 0x6F01000A;
        public static final int scrollable_closeUpAnimatorInterpolator = 0x6F01000B;
        public static final int scrollable_considerIdleMillis = 0x6F010007;

        public static final int scrollable_defaultCloseUp = 0x6F010008;

        public static final int scrollable_friction = 0x6F010009;
        public static final int scrollable_maxScroll = 0x6F010005;
        public static final int scrollable_scrollerFlywheel = 0x6F010006;
        public static final int scrollable_scrollingHeaderId = 0x6F01000E;
        public static final int srb_backgroundColor = 0x6F010011;
        public static final int srb_borderColor = 0x6F01000F;
        public static final int srb_drawBorderEnabled = 0x6F010020;
        public static final int srb_fillColor = 0x6F010010;
        public static final int srb_gravity = 0x6F010021;
        public static final int srb_isIndicator = 0x6F01001D;

        public static final int srb_maxStarSize = 0x6F010019;
        public static final int srb_numberOfStars = 0x6F010017;
        public static final int srb_pressedBackgroundColor = 0x6F010015;
        public static final int srb_pressedBorderColor = 0x6F010013;
        public static final int srb_pressedFillColor = 0x6F010014;
        public static final int srb_pressedStarBackgroundColor = 0x6F010016;
        public static final int srb_rating = 0x6F01001E;

        public static final int srb_starBackgroundColor = 0x6F010012;
        public static final int srb_starBorderWidth = 0x6F01001B;
        public static final int srb_starCornerRadius = 0x6F01001C;
        public static final int srb_starSize = 0x6F010018;

        public static final int srb_starsSeparation = 0x6F01001A;
        public static final int srb_stepSize = 0x6F01001F;
    }

    public static final class color {
        public static final int ask_txt_selector = 0x6F070062;
        public static final int barchart_axis_solid = 0x6F070000;
        public static final int bgcolor01 = 0x6F070001;
        public static final int bgcolor02 = 0x6F070002;
        public static final int bgcolor03 = 0x6F070003;
        public static final int bgcolor04 = 0x6F070004;
        public static final int bgcolor05 = 0x6F070005;
        public static final int bgcolor10 = 0x6F070006;
        public static final int bgcolor20 = 0x6F070007;
        public static final int bgcolor31 = 0x6F070008;
        public static final int bgcolor33 = 0x6F070009;
        public static final int bgcolor35 = 0x6F07000A;
        public static final int bgcolor40 = 0x6F07000B;
        public static final int bgcolor41 = 0x6F07000C;

        public static final int c_a1 = 0x6F07000D;
        public static final int c_a1_9100 = 0x6F07000E;

        public static final int c_a1_955 = 0x6F07000F;

        public static final int c_a1_alpha_10 = 0x6F070010;

        public static final int c_a1_alpha_30 = 0x6F070011;

        public static final int c_a1_p = 0x6F070012;

        public static final int c_a1_p_9100 = 0x6F070013;

        public static final int c_a1_p_955 = 0x6F070014;

        public static final int c_a1_w_9100 = 0x6F070015;

        public static final int c_a2_9100 = 0x6F070016;

        public static final int c_a2_955 = 0x6F070017;

        public static final int c_a2_p_9100 = 0x6F070018;

        public static final int c_a2_w_9100 = 0x6F070019;

        public static final int c_a3 = 0x6F07001A;

        public static final int c_a3_9100 = 0x6F07001B;

        public static final int c_a3_955 = 0x6F07001C;

        public static final int c_a3_p = 0x6F07001D;

        public static final int c_a4 = 0x6F07001E;

        public static final int c_a4_9100 = 0x6F07001F;

        public static final int c_a4_955 = 0x6F070020;
        public static final int c_a4_p = 0x6F070021;
        public static final int c_a5 = 0x6F070022;

        public static final int c_a5_955 = 0x6F070023;

        public static final int c_a5_p = 0x6F070024;

        public static final int c_a6_955 = 0x6F070025;

        public static final int c_b1 = 0x6F070026;
        public static final int c_b1_955 = 0x6F070027;
        public static final int c_b2 = 0x6F070028;
        public static final int c_b2_955 = 0x6F070029;
        public static final int c_b2_955_alpha_60 = 0x6F07002A;
        public static final int c_b3 = 0x6F07002B;
        public static final int c_b3_9100 = 0x6F07002C;
        public static final int c_b3_955 = 0x6F07002D;
        public static final int c_b4 = 0x6F07002E;
        public static final int c_b4_9100 = 0x6F07002F;
        public static final int c_b4_955 = 0x6F070030;
        public static final int c_b5 = 0x6F070031;
        public static final int c_b5_9100 = 0x6F070032;
        public static final int c_b5_955 = 0x6F070033;
        public static final int c_b6 = 0x6F070034;
        public static final int c_b6_9100 = 0x6F070035;
        public static final int c_b6_955 = 0x6F070036;
        public static final int c_b7 = 0x6F070037;
        public static final int c_b7_9100 = 0x6F070038;
        public static final int c_b7_955 = 0x6F070039;
        public static final int c_b8 = 0x6F07003A;
        public static final int c_b8_9100 = 0x6F07003B;
        public static final int c_b8_955 = 0x6F07003C;
        public static final int c_b9 = 0x6F07003D;
        public static final int c_b9_955 = 0x6F07003E;

        public static final int c_car_owner = 0x6F07003F;
        public static final int c_fe4a3b = 0x6F070040;
        public static final int color01 = 0x6F070041;
        public static final int color01_alpha50 = 0x6F070042;
        public static final int color02 = 0x6F070043;
        public static final int color04 = 0x6F070044;
        public static final int color05 = 0x6F070045;
        public static final int color06 = 0x6F070046;
        public static final int color07 = 0x6F070047;
        public static final int color08 = 0x6F070048;
        public static final int color09 = 0x6F070049;
        public static final int color09_alpha95 = 0x6F07004A;
        public static final int color10 = 0x6F07004B;
        public static final int color12 = 0x6F07004C;
        public static final int color14 = 0x6F07004D;
        public static final int color15 = 0x6F07004E;
        public static final int color1680 = 0x6F07004F;
        public static final int color16_alpha_80 = 0x6F070050;
        public static final int home_search_edit_bg = 0x6F070051;
        public static final int k_color_a1 = 0x6F070052;

        public static final int ranking_order_tv_bg = 0x6F070053;
        public static final int ranking_series_price_range = 0x6F070054;
        public static final int refresh_head_text_color = 0x6F070055;
        public static final int textcolor01 = 0x6F070056;
        public static final int textcolor02 = 0x6F070057;
        public static final int textcolor03 = 0x6F070058;
        public static final int textcolor04 = 0x6F070059;
        public static final int textcolor05 = 0x6F07005A;
        public static final int textcolor06 = 0x6F07005B;
        public static final int textcolor07 = 0x6F07005C;
        public static final int textcolor09 = 0x6F07005D;

        public static final int textcolor15 = 0x6F07005E;
        public static final int textcolor17 = 0x6F07005F;
        public static final int textcolor23 = 0x6F070060;
        public static final int transparent_background = 0x6F070061;
        public static final int negative_label_txt_selector = 0x6F070063;
        public static final int positive_label_txt_selector = 0x6F070064;
        public static final int public_button_text = 0x6F070065;
        public static final int quality_video_label_txt_selector = 0x6F070066;
        public static final int small_video_topic_txt_selector = 0x6F070067;
        public static final int sort_rules_txt_selector = 0x6F070068;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x6F050000;

        public static final int activity_item_image_height = 0x6F050001;

        public static final int activity_item_image_width = 0x6F050002;
        public static final int activity_vertical_margin = 0x6F050003;

        public static final int ah_common_listview_divider_height = 0x6F050004;
        public static final int ahtm_view_120px = 0x6F050005;
        public static final int ahtm_view_80px = 0x6F050006;
        public static final int appwidget_height = 0x6F050007;
        public static final int appwidget_width = 0x6F050008;
        public static final int banner_rl_margin = 0x6F050009;
        public static final int camera_control_button_gap = 0x6F05000a;
        public static final int camera_height = 0x6F05000b;
        public static final int camera_photo_preview_grid = 0x6F05000c;
        public static final int camera_photo_preview_grid_item_h = 0x6F05000d;
        public static final int camera_photo_preview_grid_item_h_space = 0x6F05000e;
        public static final int camera_photo_preview_grid_item_v_space = 0x6F05000f;

        public static final int camera_photo_preview_grid_item_w = 0x6F050010;
        public static final int camera_width = 0x6F050011;
        public static final int car_filter_margin = 0x6F050012;
        public static final int common_bottom_bar_height = 0x6F050013;
        public static final int common_bottom_tabs_hight = 0x6F050014;
        public static final int common_margin = 0x6F050015;
        public static final int common_sliding_scroll_view_horizontal = 0x6F050016;
        public static final int common_sliding_scroll_view_radius = 0x6F050017;
        public static final int common_sliding_scroll_view_vertical = 0x6F050018;
        public static final int common_sub_navigation_hight = 0x6F050019;
        public static final int common_tab_host_horizontal = 0x6F05001a;
        public static final int common_tab_host_radius = 0x6F05001b;
        public static final int common_tab_host_vertical = 0x6F05001c;
        public static final int common_top_bar_divider_height = 0x6F05001d;
        public static final int common_top_bar_height = 0x6F05001e;
        public static final int common_top_title_hight = 0x6F05001f;
        public static final int divider_height = 0x6F050020;
        public static final int divider_line_height = 0x6F050021;
        public static final int font01 = 0x6F050022;
        public static final int font02 = 0x6F050023;
        public static final int font03 = 0x6F050024;
        public static final int font04 = 0x6F050025;
        public static final int font05 = 0x6F050026;
        public static final int font06 = 0x6F050027;
        public static final int font07 = 0x6F050028;
        public static final int font08 = 0x6F050029;
        public static final int font09 = 0x6F05002a;
        public static final int font10 = 0x6F05002b;
        public static final int font11 = 0x6F05002c;
        public static final int font12 = 0x6F05002d;
        public static final int font13 = 0x6F05002e;
        public static final int hint_y_offset = 0x6F05002f;
        public static final int list_remark_size_smaller = 0x6F050030;
        public static final int news_gallery_height = 0x6F050031;
        public static final int quickindex_overlay_height = 0x6F050032;

        public static final int quickindex_overlay_width = 0x6F050033;

        public static final int seriesimg_gridview_horizontalSpacing = 0x6F050034;
        public static final int seriesimg_gridview_margin_top = 0x6F050035;
        public static final int seriesimg_gridview_verticalSpacing = 0x6F050036;
        public static final int showcase_view_radius_series_dealer = 0x6F050037;
        public static final int size_default_height = 0x6F050038;
        public static final int smallimg_high = 0x6F050039;
        public static final int smallimg_width = 0x6F05003a;
        public static final int specimg_high = 0x6F05003b;
        public static final int specimg_width = 0x6F05003c;
        public static final int star_width = 0x6F05003d;
        public static final int sub_title_height = 0x6F05003e;
        public static final int t1 = 0x6F05003f;
        public static final int t10 = 0x6F050040;
        public static final int t11 = 0x6F050041;
        public static final int t2 = 0x6F050042;

        public static final int t21 = 0x6F050043;

        public static final int t22 = 0x6F050044;
        public static final int t3 = 0x6F050045;
        public static final int t4 = 0x6F050046;
        public static final int t5 = 0x6F050047;
        public static final int t6 = 0x6F050048;
        public static final int t7 = 0x6F050049;
        public static final int t8 = 0x6F05004a;
        public static final int t9 = 0x6F05004b;
        public static final int text_margin = 0x6F05004c;
        public static final int textsize01 = 0x6F05004d;
        public static final int textsize02 = 0x6F05004e;
        public static final int textsize03 = 0x6F05004f;
        public static final int textsize04 = 0x6F050050;
        public static final int textsize05 = 0x6F050051;
        public static final int textsize06 = 0x6F050052;
        public static final int textsize07 = 0x6F050053;
        public static final int textsize08 = 0x6F050054;
        public static final int textsize09 = 0x6F050055;
        public static final int textsize10 = 0x6F050056;
        public static final int title_height = 0x6F050057;
        public static final int updatebar_content_height = 0x6F050058;

        public static final int updatebar_height = 0x6F050059;
        public static final int updatebar_padding = 0x6F05005a;
        public static final int updowndatebar_height = 0x6F05005b;

        public static final int used_car_detail_marks_common_margin_value = 0x6F05005c;
        public static final int used_car_detail_marks_layout_height = 0x6F05005d;
        public static final int used_car_detail_marks_layout_width = 0x6F05005e;
    }

    public static final class style {
        public static final int Theme_CustomDialogNoTitleFullScreen = 0x6F0A0000;
        public static final int dialog = 0x6F0A0001;
        public static final int dialog_left_btn = 0x6F0A0002;
        public static final int dialog_ok_btn = 0x6F0A0003;
        public static final int invitel_dialog = 0x6F0A0004;
        public static final int myDialogTheme = 0x6F0A0005;
        public static final int progress_dialog = 0x6F0A0006;
        public static final int publish_guide_dialog = 0x6F0A0007;
        public static final int transparent = 0x6F0A0008;
        public static final int useDefaultDialog = 0x6F0A0009;
        public static final int variable_height_style = 0x6F0A000a;
    }

    public static final class string {
        public static final int app_name = 0x6F090000;
        public static final int ask_lowest_price = 0x6F090001;

        public static final int batteryconsumption = 0x6F090002;

        public static final int cancel = 0x6F090003;

        public static final int common_show_history_comment = 0x6F090004;
        public static final int current_city_non_dealer = 0x6F090005;
        public static final int empty_listview_text = 0x6F090006;

        public static final int expandable_collapse = 0x6F090007;
        public static final int expandable_expand = 0x6F090008;

        public static final int history_chat_current_comment = 0x6F090009;
        public static final int history_chat_del_comment = 0x6F09000a;
        public static final int host = 0x6F09000b;

        public static final int image_content = 0x6F09000c;

        public static final int koubei = 0x6F09000d;
        public static final int koubei_all = 0x6F09000e;
        public static final int koubei_allcount = 0x6F09000f;
        public static final int koubei_average_batteryconsumption = 0x6F090010;
        public static final int koubei_average_oilconsumption = 0x6F090011;

        public static final int koubei_batteryconsumption = 0x6F090012;
        public static final int koubei_being_reviewed = 0x6F090013;
        public static final int koubei_category = 0x6F090014;
        public static final int koubei_comment = 0x6F090015;
        public static final int koubei_detail_buy_address = 0x6F090016;
        public static final int koubei_detail_has_been_deleted = 0x6F090017;
        public static final int koubei_detail_last_over = 0x6F090018;

        public static final int koubei_detail_previous_over = 0x6F090019;
        public static final int koubei_freemaintaincount = 0x6F09001a;

        public static final int koubei_frequency = 0x6F09001b;

        public static final int koubei_has_been_no_data = 0x6F09001c;

        public static final int koubei_individual = 0x6F09001d;

        public static final int koubei_kilometre = 0x6F09001e;
        public static final int koubei_list_title = 0x6F09001f;
        public static final int koubei_name = 0x6F090020;

        public static final int koubei_no_data = 0x6F090021;
        public static final int koubei_nodata_notice = 0x6F090022;
        public static final int koubei_notbatteryconsumption = 0x6F090023;
        public static final int koubei_notkoubei = 0x6F090024;
        public static final int koubei_notoilconsumption = 0x6F090025;
        public static final int koubei_notrank = 0x6F090026;
        public static final int koubei_notscore = 0x6F090027;
        public static final int koubei_number_participation = 0x6F090028;
        public static final int koubei_number_provide = 0x6F090029;
        public static final int koubei_oilconsumption = 0x6F09002a;
        public static final int koubei_payedmaintaincount = 0x6F09002b;
        public static final int koubei_replycount = 0x6F09002c;

        public static final int koubei_send = 0x6F09002d;
        public static final int koubei_series = 0x6F09002e;
        public static final int koubei_totalcost = 0x6F09002f;
        public static final int koubei_wan_yuan = 0x6F090030;
        public static final int live_news_count_review = 0x6F090031;
        public static final int live_state_living = 0x6F090032;
        public static final int live_state_prepare = 0x6F090033;
        public static final int live_state_replay = 0x6F090034;
        public static final int load_fail = 0x6F090035;
        public static final int load_succeed = 0x6F090036;
        public static final int loading = 0x6F090037;
        public static final int loading_video = 0x6F090038;
        public static final int message_permission_always_failed = 0x6F090039;
        public static final int message_permission_rationale = 0x6F09003a;
        public static final int message_setting_comeback = 0x6F09003b;
        public static final int network_error_info = 0x6F09003c;
        public static final int no_data = 0x6F09003d;
        public static final int no_publish_koubei = 0x6F09003e;
        public static final int not_filled_in_spec_name = 0x6F09003f;
        public static final int oilconsumption = 0x6F090040;
        public static final int open_push_koubei_cencel_btn_text = 0x6F090041;
        public static final int open_push_koubei_hint = 0x6F090042;

        public static final int open_push_ok_btn_text = 0x6F090043;
        public static final int permission_denied = 0x6F090044;
        public static final int phase1_v0_label = 0x6F090045;
        public static final int phase1_v1v2_label = 0x6F090046;
        public static final int play_loading = 0x6F090047;
        public static final int praise_count = 0x6F090048;

        public static final int publish_koubei_append_tips = 0x6F090049;
        public static final int publish_koubei_picture_local_not_exist = 0x6F09004a;
        public static final int publish_koubei_picture_not_exist = 0x6F09004b;
        public static final int publish_koubei_step_one_tips = 0x6F09004c;
        public static final int publish_koubei_step_two_tips = 0x6F09004d;
        public static final int publish_koubei_upload_more_img_tips = 0x6F09004e;
        public static final int publish_ok_tip = 0x6F09004f;
        public static final int pull_to_refresh = 0x6F090050;
        public static final int pullup_to_load = 0x6F090051;
        public static final int refresh_fail = 0x6F090052;
        public static final int refresh_succeed = 0x6F090053;

        public static final int refreshing = 0x6F090054;
        public static final int release_to_load = 0x6F090055;
        public static final int release_to_refresh = 0x6F090056;
        public static final int repeat_play = 0x6F090057;
        public static final int reply_count = 0x6F090058;
        public static final int setting = 0x6F090059;

        public static final int t_header_ellipsis_tip = 0x6F09005a;
        public static final int t_header_pullto_tip = 0x6F09005b;
        public static final int t_header_refreshing_tip = 0x6F09005c;
        public static final int t_header_releaseto_tip = 0x6F09005d;
        public static final int tabsub_main_return = 0x6F09005e;
        public static final int title_dialog = 0x6F09005f;
        public static final int v0_tip1 = 0x6F090060;

        public static final int v1_tip3 = 0x6F090061;

        public static final int v1v2_tip1 = 0x6F090062;

        public static final int v2_tip3 = 0x6F090063;

        public static final int video_state_play = 0x6F090064;
    }

    public static final class drawable {
        public static final int add_video_icon = 0x6F020000;
        public static final int advert_avatar = 0x6F020001;
        public static final int advert_common_label = 0x6F020002;
        public static final int advert_line_label = 0x6F020003;
        public static final int akindex_des_bg = 0x6F020004;
        public static final int akindex_ranking_first_tv_bg = 0x6F020005;
        public static final int akindex_ranking_other_tv_bg = 0x6F020006;
        public static final int akindex_ranking_second_tv_bg = 0x6F020007;

        public static final int akindex_ranking_third_tv_bg = 0x6F020008;
        public static final int arrow_blue_down = 0x6F020009;
        public static final int arrow_gray_up = 0x6F02000a;
        public static final int arrow_right = 0x6F02000b;

        public static final int arrow_right_blue = 0x6F02000c;

        public static final int bar_btn_icon_camera = 0x6F02000d;

        public static final int bar_btn_icon_pic = 0x6F02000e;
        public static final int bg_comment_item = 0x6F02000f;
        public static final int bg_list_item = 0x6F020010;

        public static final int bg_negative_tags_selector = 0x6F020011;

        public static final int bg_positive_tags_selector = 0x6F020012;

        public static final int bg_quality_video_tags_selector = 0x6F020013;

        public static final int bg_small_video_mask = 0x6F020014;
        public static final int bg_small_video_topic_selector = 0x6F020015;

        public static final int blue_btn_corners__bg = 0x6F020016;

        public static final int blue_circle_bg_normal = 0x6F020017;

        public static final int blue_circle_bg_pressed = 0x6F020018;

        public static final int blue_hint_point = 0x6F020019;

        public static final int blue_question_mark = 0x6F02001a;
        public static final int bottombar_shadow = 0x6F02001b;

        public static final int btn_back_black = 0x6F02001c;
        public static final int btn_back_white = 0x6F02001d;

        public static final int btn_blue_round_corner_bg = 0x6F02001e;

        public static final int btn_icon_approval = 0x6F02001f;
        public static final int btn_icon_approvaled = 0x6F020020;
        public static final int btn_icon_reply = 0x6F020021;

        public static final int btn_menu = 0x6F020022;
        public static final int btn_menu_shadow = 0x6F020023;
        public static final int but_good_smaller = 0x6F020024;
        public static final int camera_icon = 0x6F020025;

        public static final int chat_butttle_left_bg = 0x6F020026;
        public static final int chat_butttle_right_bg = 0x6F020027;
        public static final int chat_tip_icon_left = 0x6F020028;
        public static final int chat_tip_icon_right = 0x6F020029;
        public static final int choose_video = 0x6F02002a;
        public static final int circle_back = 0x6F02002b;
        public static final int circle_check_selector = 0x6F02002c;
        public static final int circle_checked = 0x6F02002d;
        public static final int circle_unchecked = 0x6F02002e;
        public static final int close_map = 0x6F02002f;
        public static final int club_card_icon_close_white_selector = 0x6F020030;
        public static final int club_card_icon_collection_normal = 0x6F020031;
        public static final int club_card_icon_collection_selected = 0x6F020032;
        public static final int collect_item_selector = 0x6F020033;
        public static final int common_black_corner_bg = 0x6F020034;
        public static final int common_btn_bg_active = 0x6F020035;
        public static final int common_btn_major_bg_selector = 0x6F020036;
        public static final int common_btn_minor_bg_selector = 0x6F020037;
        public static final int common_button = 0x6F020038;
        public static final int delete_scene_img_black = 0x6F020039;
        public static final int detail_cover_shadow_bg = 0x6F02003a;
        public static final int detail_pinned_header_label_bg = 0x6F02003b;
        public static final int detail_quality_label_bg = 0x6F02003c;
        public static final int drive_licence_img = 0x6F02003d;
        public static final int driving_permit_img = 0x6F02003e;
        public static final int explain_icon = 0x6F02003f;
        public static final int follow_checkbox_off = 0x6F020040;
        public static final int follow_checkbox_on = 0x6F020041;
        public static final int follow_chejiahao_checkbox_selector = 0x6F020042;
        public static final int forms_icon_select = 0x6F020043;
        public static final int forms_icon_select_off = 0x6F020044;
        public static final int forms_icon_select_selector = 0x6F020045;
        public static final int gray_square_blur_bg = 0x6F020046;
        public static final int ic_launcher = 0x6F020047;
        public static final int icon_add = 0x6F020048;
        public static final int icon_ak = 0x6F020049;

        public static final int icon_back_white = 0x6F02004a;
        public static final int icon_close = 0x6F02004b;
        public static final int icon_close_dialog = 0x6F02004c;

        public static final int icon_close_white_normal = 0x6F02004d;
        public static final int icon_close_white_pressed = 0x6F02004e;

        public static final int icon_club_share = 0x6F02004f;

        public static final int icon_comment_smaller = 0x6F020050;
        public static final int icon_desc = 0x6F020051;
        public static final int icon_desc_publish_txt = 0x6F020052;
        public static final int icon_desc_publish_video = 0x6F020053;
        public static final int icon_detail_quality = 0x6F020054;
        public static final int icon_down_arrow = 0x6F020055;
        public static final int icon_electric = 0x6F020056;
        public static final int icon_excellent_append = 0x6F020057;
        public static final int icon_excellent_append_ev = 0x6F020058;
        public static final int icon_feed_comment = 0x6F020059;
        public static final int icon_gasoline = 0x6F02005a;
        public static final int icon_gold = 0x6F02005b;
        public static final int icon_homepage_recommend = 0x6F02005c;
        public static final int icon_homepage_recommend_ev = 0x6F02005d;
        public static final int icon_jinghua = 0x6F02005e;

        public static final int icon_jinghua_ev = 0x6F02005f;
        public static final int icon_manjijing = 0x6F020060;
        public static final int icon_manjijing_ev = 0x6F020061;
        public static final int icon_mark = 0x6F020062;

        public static final int icon_medal = 0x6F020063;
        public static final int icon_more = 0x6F020064;
        public static final int icon_more_chat = 0x6F020065;
        public static final int icon_new_function = 0x6F020066;
        public static final int icon_new_play = 0x6F020067;
        public static final int icon_praise_n = 0x6F020068;
        public static final int icon_praise_p = 0x6F020069;

        public static final int icon_publish_img_txt = 0x6F02006a;
        public static final int icon_publish_koubei_selector = 0x6F02006b;
        public static final int icon_publish_video = 0x6F02006c;
        public static final int icon_quality_no_problem = 0x6F02006d;
        public static final int icon_repeat_play = 0x6F02006e;
        public static final int icon_repeat_play_p = 0x6F02006f;

        public static final int icon_search = 0x6F020070;
        public static final int icon_see_detail = 0x6F020071;
        public static final int icon_see_smaller = 0x6F020072;
        public static final int icon_share_list = 0x6F020073;

        public static final int icon_share_normal = 0x6F020074;
        public static final int icon_share_pressed = 0x6F020075;
        public static final int icon_share_selector = 0x6F020076;
        public static final int icon_share_top_logo = 0x6F020077;
        public static final int icon_smallvideo_play = 0x6F020078;
        public static final int icon_smallvideo_play_count = 0x6F020079;
        public static final int icon_smallvideo_post_error = 0x6F02007a;
        public static final int icon_smallvideo_post_ok = 0x6F02007b;
        public static final int icon_sv1 = 0x6F02007c;
        public static final int icon_sv2 = 0x6F02007d;
        public static final int icon_sv3 = 0x6F02007e;

        public static final int icon_tuijian = 0x6F02007f;
        public static final int icon_tuijian_ev = 0x6F020080;
        public static final int icon_up_arrow = 0x6F020081;
        public static final int icon_video_live = 0x6F020082;
        public static final int icon_video_live_p = 0x6F020083;
        public static final int icon_video_live_selector = 0x6F020084;

        public static final int icon_video_play_selector = 0x6F020085;
        public static final int icon_video_repeat_play_selector = 0x6F020086;
        public static final int icon_vip_reputation_list = 0x6F020087;
        public static final int img_icon_rotate = 0x6F020088;
        public static final int input_btn_icon_delete_gray = 0x6F020089;
        public static final int input_btn_icon_delete_red = 0x6F02008a;
        public static final int k_add_image = 0x6F02008b;
        public static final int koubei_arrow_right_gray = 0x6F02008c;
        public static final int koubei_common_bg_dialog = 0x6F02008d;
        public static final int koubei_common_bg_dialog_left_btn = 0x6F02008e;

        public static final int koubei_common_bg_dialog_leftbtn_nor = 0x6F02008f;
        public static final int koubei_common_bg_dialog_leftbtn_sel = 0x6F020090;

        public static final int koubei_common_bg_dialog_ok_btn = 0x6F020091;

        public static final int koubei_common_bg_dialog_okbtn_nor = 0x6F020092;

        public static final int koubei_common_bg_dialog_okbtn_sel = 0x6F020093;

        public static final int koubei_common_bg_dialog_right_btn = 0x6F020094;
        public static final int koubei_common_bg_dialog_rightbtn_nor = 0x6F020095;

        public static final int koubei_common_bg_dialog_rightbtn_sel = 0x6F020096;

        public static final int koubei_common_bg_progress_dialog = 0x6F020097;

        public static final int koubei_common_listview_progressbar = 0x6F020098;
        public static final int koubei_common_loading_progressbar = 0x6F020099;

        public static final int koubei_common_menu_dialog_bg = 0x6F02009a;

        public static final int koubei_common_menu_dialog_bg_end = 0x6F02009b;
        public static final int koubei_common_menu_dialog_bg_start = 0x6F02009c;

        public static final int koubei_common_menu_dialog_only_one_bg = 0x6F02009d;

        public static final int koubei_common_menu_dialog_only_one_bg_n = 0x6F02009e;

        public static final int koubei_common_menu_dialog_only_one_bg_p = 0x6F02009f;

        public static final int koubei_common_menu_divider_line = 0x6F0200a0;

        public static final int koubei_common_menu_end_bg = 0x6F0200a1;
        public static final int koubei_common_menu_end_bg_p = 0x6F0200a2;
        public static final int koubei_common_menu_start_bg = 0x6F0200a3;
        public static final int koubei_common_menu_start_bg_p = 0x6F0200a4;
        public static final int koubei_common_night_bg_dialog = 0x6F0200a5;

        public static final int koubei_common_toast_icon_loading = 0x6F0200a6;
        public static final int koubei_list_item_selector = 0x6F0200a7;
        public static final int koubei_notice_icon = 0x6F0200a8;
        public static final int koubei_poster_bottom_bg = 0x6F0200a9;
        public static final int koubei_poster_share_bg = 0x6F0200aa;
        public static final int koubei_poster_share_bottom_bg = 0x6F0200ab;
        public static final int koubei_publish_input_normal_bg = 0x6F0200ac;
        public static final int koubei_publish_input_warning_bg = 0x6F0200ad;
        public static final int koubei_publish_new_scene_tag_bg = 0x6F0200ae;
        public static final int koubei_publish_scene_tag_bg = 0x6F0200af;
        public static final int koubei_publish_select_img_bg = 0x6F0200b0;

        public static final int koubei_send_btn_bg = 0x6F0200b1;
        public static final int list_divider = 0x6F0200b2;
        public static final int live_list_item_selector = 0x6F0200b3;
        public static final int loading_icon = 0x6F0200b4;
        public static final int logo_180_136 = 0x6F0200b5;
        public static final int logo_default_big = 0x6F0200b6;
        public static final int logo_default_small = 0x6F0200b7;
        public static final int main_commit = 0x6F0200b8;
        public static final int mask = 0x6F0200b9;
        public static final int nav_back_seletor = 0x6F0200ba;
        public static final int nav_close_seletor = 0x6F0200bb;

        public static final int nav_icon_close_black = 0x6F0200bc;
        public static final int nav_icon_close_white = 0x6F0200bd;
        public static final int nav_share_selector = 0x6F0200be;

        public static final int nav_star_selector = 0x6F0200bf;
        public static final int negative_label_selected_bg = 0x6F0200c0;
        public static final int negative_label_unselected_bg = 0x6F0200c1;

        public static final int new_energy_expert_icon = 0x6F0200c2;
        public static final int next_btn_bg = 0x6F0200c3;

        public static final int owner_checkbox_off_b = 0x6F0200c4;
        public static final int owner_checkbox_on_b = 0x6F0200c5;
        public static final int owner_checkbox_selector = 0x6F0200c6;
        public static final int pic_bottombar_btn_input_box = 0x6F0200c7;

        public static final int positive_label_selected_bg = 0x6F0200c8;
        public static final int positive_label_unselected_bg = 0x6F0200c9;
        public static final int post_keyboard_down = 0x6F0200ca;
        public static final int praise_icon_selector = 0x6F0200cb;
        public static final int price_car_down = 0x6F0200cc;
        public static final int price_car_up = 0x6F0200cd;
        public static final int progressbar_star = 0x6F0200ce;
        public static final int publish_cursor_color = 0x6F0200cf;
        public static final int publish_drawable_left = 0x6F0200d0;
        public static final int publish_guide_know = 0x6F0200d1;
        public static final int publish_major = 0x6F0200d2;

        public static final int publish_new_icon = 0x6F0200d3;
        public static final int publish_progressbar_bg = 0x6F0200d4;
        public static final int publish_reputation_icon = 0x6F0200d5;
        public static final int publish_small_video_icon = 0x6F0200d6;
        public static final int publish_star = 0x6F0200d7;
        public static final int publish_star_full = 0x6F0200d8;
        public static final int publish_video_location_shape = 0x6F0200d9;
        public static final int pull_icon_big = 0x6F0200da;
        public static final int pullup_icon_big = 0x6F0200db;
        public static final int ranking_order_tv_gray_bg = 0x6F0200dc;
        public static final int ranking_order_tv_orange_bg = 0x6F0200dd;

        public static final int rounded_bottom_gray_scene_bg = 0x6F0200de;
        public static final int rounded_rectangle_blue_bg = 0x6F0200df;
        public static final int rounded_rectangle_gray_scene_bg = 0x6F0200e0;

        public static final int rounded_top_gray_scene_bg = 0x6F0200e1;

        public static final int scene_divider = 0x6F0200e2;
        public static final int search_edit_corners_grey = 0x6F0200e3;
        public static final int searchbar_icon_search = 0x6F0200e4;
        public static final int shape_blue_button_circle_rect = 0x6F0200e5;
        public static final int shape_gradient_shadow_quality_video_bottom = 0x6F0200e6;

        public static final int shape_gradient_shadow_quality_video_top = 0x6F0200e7;

        public static final int shape_koubei_helpful = 0x6F0200e8;
        public static final int shape_koubei_series_recomend = 0x6F0200e9;

        public static final int shape_line_dash = 0x6F0200ea;
        public static final int small_video_topic_selected_bg = 0x6F0200eb;

        public static final int small_video_topic_unselected_bg = 0x6F0200ec;

        public static final int smallvideo_circle_background = 0x6F0200ed;

        public static final int smallvideo_circle_progress_bar = 0x6F0200ee;

        public static final int square_arrow = 0x6F0200ef;

        public static final int submit_successful = 0x6F0200f0;

        public static final int t_banner_dot_bg = 0x6F0200f1;

        public static final int time_line_icon = 0x6F0200f2;

        public static final int tip_star1 = 0x6F0200f3;

        public static final int topic_page_bottom_edit = 0x6F0200f4;

        public static final int trend_down = 0x6F0200f5;

        public static final int trend_stationary = 0x6F0200f6;

        public static final int trend_up = 0x6F0200f7;

        public static final int triangle_shape = 0x6F0200f8;
        public static final int user_icon_business_vip = 0x6F0200f9;
        public static final int user_icon_vip = 0x6F0200fa;
        public static final int userpic_default = 0x6F0200fb;

        public static final int v_carowner = 0x6F0200fc;
        public static final int verify_process = 0x6F0200fd;
        public static final int video_icon_play = 0x6F0200fe;

        public static final int video_icon_play_p = 0x6F0200ff;
        public static final int video_player_center_load_progress_icon = 0x6F020100;

        public static final int video_player_loading = 0x6F020101;
        public static final int videoplayer_play = 0x6F020102;

        public static final int white_map_flag = 0x6F020103;
        public static final int white_square_blur_bg = 0x6F020104;
    }

    public static final class id {
        public static final int ImageView_image = 0x6F080334;
        public static final int Seriesnam_e = 0x6F0800D5;
        public static final int action_add_video = 0x6F0800CE;
        public static final int action_post_choose = 0x6F0800CB;
        public static final int action_post_error = 0x6F08020C;
        public static final int action_post_error_img = 0x6F0800C5;
        public static final int action_post_error_txt = 0x6F0800C6;
        public static final int action_post_ok = 0x6F0800C4;
        public static final int action_post_progress = 0x6F0800C7;
        public static final int action_post_progress_txt = 0x6F0800C9;
        public static final int action_post_progressbar = 0x6F0800C8;
        public static final int add_img_layout = 0x6F080165;
        public static final int add_quality_video_img = 0x6F080324;
        public static final int add_root_layout = 0x6F080164;
        public static final int add_spec_bg = 0x6F080215;
        public static final int add_spec_label = 0x6F080216;
        public static final int add_spec_layout = 0x6F080214;
        public static final int add_video_bg = 0x6F0800CD;
        public static final int add_video_label = 0x6F0800CF;
        public static final int add_video_layout = 0x6F0800CC;
        public static final int addcoverlayout = 0x6F080311;
        public static final int addcovertips1 = 0x6F080312;
        public static final int addcovertips2 = 0x6F080313;
        public static final int advert_comm_singlepic_img = 0x6F080020;
        public static final int advert_comm_singlepic_title = 0x6F08001F;
        public static final int advert_comm_threepic = 0x6F080022;
        public static final int advert_comm_threepic2 = 0x6F080023;
        public static final int advert_comm_threepic3 = 0x6F080024;
        public static final int advert_comm_threepic_title = 0x6F080021;
        public static final int advert_comment_item_container = 0x6F080016;
        public static final int advert_comment_item_dsp = 0x6F08001C;
        public static final int advert_comment_item_tag = 0x6F08001B;
        public static final int advert_comment_item_text1 = 0x6F080019;
        public static final int advert_comment_item_text2 = 0x6F08001A;
        public static final int advert_container = 0x6F0801E3;
        public static final int advert_holder_container = 0x6F08001D;
        public static final int advert_image_banner_layout_ad_layout = 0x6F080026;
        public static final int advert_image_banner_layout_anchor = 0x6F08002A;
        public static final int advert_image_banner_layout_dsp = 0x6F080028;
        public static final int advert_image_banner_layout_image = 0x6F080027;
        public static final int advert_image_banner_layout_margin_bottom = 0x6F080029;
        public static final int advert_item_root_layout = 0x6F080025;
        public static final int advert_item_user_img_layout = 0x6F080018;
        public static final int advert_series_item_layout_ad = 0x6F08002F;
        public static final int advert_series_item_layout_date = 0x6F080031;
        public static final int advert_series_item_layout_dsp = 0x6F080030;
        public static final int advert_series_item_layout_image = 0x6F08002D;
        public static final int advert_series_item_layout_title = 0x6F08002E;
        public static final int advert_series_item_root_container = 0x6F08002B;
        public static final int advert_user_item_lay = 0x6F080017;
        public static final int ahtipview = 0x6F080201;
        public static final int ak_ranking_num = 0x6F08003B;
        public static final int ak_ranking_progress = 0x6F08003D;
        public static final int ak_ranking_progress_num = 0x6F08003E;
        public static final int ak_ranking_series = 0x6F08003C;
        public static final int ak_ranking_trend = 0x6F08003F;
        public static final int akindex_desc = 0x6F080035;
        public static final int akindex_desc_img = 0x6F080038;
        public static final int akindex_desc_layout = 0x6F080032;
        public static final int akindex_ranking_form_title = 0x6F080039;
        public static final int akindex_ranking_item_container = 0x6F08003A;
        public static final int akindex_ranking_root = 0x6F080036;
        public static final int akindex_ranking_title = 0x6F080033;
        public static final int akindex_ranking_title_layout = 0x6F080037;
        public static final int append_head_layout = 0x6F08018D;
        public static final int append_layout_maintain_costs = 0x6F0801C8;
        public static final int append_layout_score = 0x6F0801CB;
        public static final int append_layout_title = 0x6F08011A;
        public static final int append_stars_score = 0x6F0801CD;
        public static final int append_tv_score = 0x6F0801CC;
        public static final int append_txt_consumption_t = 0x6F0801C2;
        public static final int append_txt_drivenkiloms = 0x6F0801C1;
        public static final int append_txt_drivenkiloms_t = 0x6F0801C0;
        public static final int append_txt_electric_consumption = 0x6F0801C7;
        public static final int append_txt_electric_consumption_t = 0x6F0801C6;
        public static final int append_txt_freemaintain_count = 0x6F0801C4;
        public static final int append_txt_maintain_costs = 0x6F0801CA;
        public static final int append_txt_maintain_costs_t = 0x6F0801C9;
        public static final int append_txt_oil_consumption = 0x6F0801C3;
        public static final int append_txt_payedmaintain_count = 0x6F0801C5;
        public static final int arrow = 0x6F08034B;
        public static final int arrowLayout = 0x6F08034A;
        public static final int article_bottombar = 0x6F080069;
        public static final int article_comment_ApprovalLabel = 0x6F080082;
        public static final int article_comment_imgApproval = 0x6F080081;
        public static final int article_comment_imgReply = 0x6F08007F;
        public static final int article_comment_item_carname = 0x6F080071;
        public static final int article_comment_item_container = 0x6F08006D;
        public static final int article_comment_item_content = 0x6F080072;
        public static final int article_comment_item_date = 0x6F08007E;
        public static final int article_comment_item_floor = 0x6F080070;
        public static final int article_comment_item_img = 0x6F080073;
        public static final int article_comment_item_me = 0x6F080078;
        public static final int article_comment_item_me_content = 0x6F08007A;
        public static final int article_comment_item_me_layout = 0x6F080075;
        public static final int article_comment_item_me_line = 0x6F080077;
        public static final int article_comment_item_reply_img = 0x6F08007B;
        public static final int article_comment_item_user_img = 0x6F080056;
        public static final int article_comment_item_username = 0x6F08006F;
        public static final int article_comment_label_item_container = 0x6F080045;
        public static final int article_comment_label_item_text = 0x6F080047;
        public static final int article_comment_layout = 0x6F080074;
        public static final int article_comment_list_container = 0x6F080048;
        public static final int article_comment_relativeLayout_approval = 0x6F080080;
        public static final int article_comment_reply = 0x6F08007D;
        public static final int article_list_item_label = 0x6F0802E5;
        public static final int article_user_item_lay = 0x6F08006E;
        public static final int bannerview = 0x6F080367;
        public static final int bigv_reputation_coverimg = 0x6F080368;
        public static final int bigv_reputation_video_play = 0x6F080369;
        public static final int bigv_reputation_video_playcount = 0x6F08036A;
        public static final int blank_line = 0x6F080066;
        public static final int bottom_ask_price_layout = 0x6F080116;
        public static final int bottom_filler_view = 0x6F0802FD;
        public static final int bottom_line = 0x6F08001E;
        public static final int bottom_tool_bar_layout = 0x6F080307;
        public static final int bottom_view = 0x6F0800E0;
        public static final int btn_center_line = 0x6F080175;
        public static final int btn_collapse_keyboard = 0x6F08030B;
        public static final int btn_layout = 0x6F080173;
        public static final int btn_publish = 0x6F0800C1;
        public static final int btn_select_image = 0x6F080309;
        public static final int btn_select_video = 0x6F08030A;
        public static final int btnextstep = 0x6F080246;
        public static final int btpublish = 0x6F08030C;
        public static final int btpublishappend = 0x6F08015A;
        public static final int buttoncancel = 0x6F080085;
        public static final int buttonsure = 0x6F080086;
        public static final int buycar_purpose__drawer_list = 0x6F080350;
        public static final int buycar_purpose_bottom_btn = 0x6F08034F;
        public static final int buycar_purpose_bottom_layout = 0x6F08034E;
        public static final int buycar_purpose_layout_title = 0x6F08034D;
        public static final int car_wrapper_brand_list = 0x6F08004D;
        public static final int car_wrapper_series_list = 0x6F08004E;
        public static final int car_wrapper_specs_list = 0x6F08004F;
        public static final int cardview_video = 0x6F08016B;
        public static final int carspec_recommend1 = 0x6F08019D;
        public static final int carspec_recommend2 = 0x6F0801A4;
        public static final int carspec_recommend3 = 0x6F0801AB;
        public static final int carspec_thumnail = 0x6F080194;
        public static final int category_drawer_list = 0x6F080352;
        public static final int categorylayout_title = 0x6F080351;
        public static final int change_cover_tv = 0x6F080315;
        public static final int chargemaintenancelayout = 0x6F080146;
        public static final int chat_history_blank_view = 0x6F08005C;
        public static final int chat_history_comment_time = 0x6F080059;
        public static final int chat_history_content = 0x6F08005A;
        public static final int chat_history_current_comment = 0x6F08005B;
        public static final int chat_history_username = 0x6F080057;
        public static final int child_item_recyclerview = 0x6F08018F;
        public static final int choose_spec_layout_title = 0x6F08005D;
        public static final int close_img = 0x6F080301;
        public static final int close_iv = 0x6F0800B0;
        public static final int club_series_fragment_publish = 0x6F0802C3;
        public static final int comment_from_TextView = 0x6F080079;
        public static final int comment_item_header = 0x6F08006B;
        public static final int comment_list_layout = 0x6F080068;
        public static final int comment_tab_bar = 0x6F0801B5;
        public static final int comment_tab_bar_layout = 0x6F0801B4;
        public static final int comment_viewpager = 0x6F0801B6;
        public static final int common_navigation_bar = 0x6F0800E1;
        public static final int common_topbar_layout = 0x6F080040;
        public static final int consult_price_card_container = 0x6F080193;
        public static final int consult_price_container = 0x6F080192;
        public static final int container = 0x6F08011B;
        public static final int content_foot_layout = 0x6F080190;
        public static final int content_fragment = 0x6F08000B;
        public static final int content_head_layout = 0x6F08018C;
        public static final int content_img = 0x6F080170;
        public static final int content_layout = 0x6F080171;
        public static final int content_lv = 0x6F0800A8;
        public static final int contentlayout = 0x6F080160;
        public static final int continue_to_choose_video = 0x6F0800EE;
        public static final int coverimg = 0x6F080314;
        public static final int cpfcomplain = 0x6F080158;
        public static final int cpffault = 0x6F080156;
        public static final int cpfmaintenance = 0x6F080154;
        public static final int cpfoil = 0x6F080152;
        public static final int current_word_count_tv = 0x6F080305;
        public static final int dealer_drawer_list = 0x6F080354;
        public static final int dealerlayout = 0x6F08022B;
        public static final int dealerlayout_title = 0x6F080353;
        public static final int description = 0x6F0800D8;
        public static final int detail_item_container = 0x6F0801CF;
        public static final int detail_item_footer_container = 0x6F0801DE;
        public static final int dialog_1 = 0x6F08016E;
        public static final int dialog_2 = 0x6F080177;
        public static final int dialog_container = 0x6F08016C;
        public static final int dianlayout = 0x6F080242;
        public static final int digitalwheelview = 0x6F080098;
        public static final int dimension_container = 0x6F0802FB;
        public static final int dimension_scene_container = 0x6F0802FC;
        public static final int dimension_stars = 0x6F08030D;
        public static final int divider_line = 0x6F080292;
        public static final int downlayout = 0x6F0802EC;
        public static final int drive_licence_img = 0x6F0800E9;
        public static final int drive_licence_label = 0x6F0800EA;
        public static final int drive_permit_label = 0x6F0800E8;
        public static final int drived_kilometre = 0x6F0802D0;
        public static final int driving_permit_img = 0x6F0800E7;
        public static final int driving_permit_layout = 0x6F0800EC;
        public static final int duration = 0x6F080064;
        public static final int edchargemaintenancecount = 0x6F08014A;
        public static final int edfreemaintenancecount = 0x6F080144;
        public static final int edit_routine_cruising = 0x6F08023C;
        public static final int edit_winter_cruising = 0x6F080241;
        public static final int edmaintenancecost = 0x6F080150;
        public static final int electriclayout = 0x6F080136;
        public static final int endurance_mileage_et = 0x6F080134;
        public static final int endurance_mileage_lab = 0x6F080131;
        public static final int endurance_mileage_rl = 0x6F080130;
        public static final int endurance_mileage_unit = 0x6F080133;
        public static final int errorLayout = 0x6F08004C;
        public static final int et_content = 0x6F080255;
        public static final int et_title = 0x6F080011;
        public static final int etdian = 0x6F080245;
        public static final int etelectric = 0x6F08013A;
        public static final int etgongli = 0x6F080222;
        public static final int etkoubeititle = 0x6F080318;
        public static final int etluocheprice = 0x6F08021E;
        public static final int etmileage = 0x6F080128;
        public static final int etoil = 0x6F08012E;
        public static final int f_item_list_footer_content_container = 0x6F08009A;
        public static final int filter_AHSlidingTabBar = 0x6F0800B9;
        public static final int filter_album = 0x6F08025A;
        public static final int filter_bar_container = 0x6F080259;
        public static final int floading = 0x6F08009C;
        public static final int fragment_content = 0x6F080042;
        public static final int fragment_root_container = 0x6F0801F5;
        public static final int fragment_search_action_textview = 0x6F080340;
        public static final int fragment_search_history_web_view = 0x6F080345;
        public static final int fragment_search_input_layout = 0x6F080341;
        public static final int fragment_search_keyword_autocompleteview = 0x6F080342;
        public static final int fragment_search_layout = 0x6F08033E;
        public static final int fragment_search_load_progress_bar = 0x6F080346;
        public static final int fragment_search_loadingLayout = 0x6F080347;
        public static final int fragment_search_result_web_view = 0x6F080344;
        public static final int fragment_search_suggestion_listview = 0x6F080348;
        public static final int fragment_search_topcontainer = 0x6F08033F;
        public static final int fragment_search_topcontainer_divider = 0x6F080343;
        public static final int fragment_top_view = 0x6F08009D;
        public static final int freemaintenancelayout = 0x6F080140;
        public static final int function_layout = 0x6F080114;
        public static final int function_left_btn = 0x6F080291;
        public static final int function_right_btn = 0x6F080293;
        public static final int gridimg = 0x6F0801CE;
        public static final int groupview_top_divider = 0x6F08018A;
        public static final int guide_img = 0x6F080300;
        public static final int guide_recyclerview = 0x6F0802FF;
        public static final int guide_root = 0x6F0802FE;
        public static final int head_view = 0x6F080326;
        public static final int header_item_container = 0x6F08017A;
        public static final int history_comment = 0x6F08007C;
        public static final int horizontal_bar_channel_title = 0x6F0800AD;
        public static final int horizontal_navigation_container = 0x6F0800AE;
        public static final int host_sign_TextView = 0x6F08006C;
        public static final int ic_head = 0x6F08036B;
        public static final int ic_load = 0x6F08036D;
        public static final int ic_pull_arrow = 0x6F08036C;
        public static final int imageView = 0x6F0801F4;
        public static final int image_price = 0x6F080197;
        public static final int image_price_recommend1 = 0x6F0801A1;
        public static final int image_price_recommend2 = 0x6F0801A8;
        public static final int image_price_recommend3 = 0x6F0801AF;
        public static final int imgArrow = 0x6F080101;
        public static final int imgVip = 0x6F080058;
        public static final int img_arrow = 0x6F08031E;
        public static final int img_arrow_down = 0x6F0800D2;
        public static final int img_container = 0x6F080163;
        public static final int img_des1 = 0x6F0800DC;
        public static final int img_des2 = 0x6F0800DE;
        public static final int img_electric = 0x6F08027E;
        public static final int img_excellent_append = 0x6F080183;
        public static final int img_medal_level = 0x6F0802D1;
        public static final int img_medallevel = 0x6F080182;
        public static final int img_new_function = 0x6F080261;
        public static final int img_new_function_with_errorLayout = 0x6F080267;
        public static final int img_oil = 0x6F08027A;
        public static final int img_publish_reputation_root = 0x6F08025F;
        public static final int img_publish_reputation_root_layout = 0x6F08025E;
        public static final int img_publish_reputation_with_errorLayout = 0x6F080265;
        public static final int img_publish_reputation_with_errorLayout_layout = 0x6F080264;
        public static final int img_return = 0x6F080202;
        public static final int img_top_margin = 0x6F080206;
        public static final int img_v_level = 0x6F0802CA;
        public static final int img_white_arrow = 0x6F080282;
        public static final int imgakindex = 0x6F08026E;
        public static final int imgarrow1 = 0x6F080143;
        public static final int imgarrow2 = 0x6F080149;
        public static final int imghelpfulcount = 0x6F0801E0;
        public static final int imgrank = 0x6F080276;
        public static final int imgscore = 0x6F080272;
        public static final int imgviewcount = 0x6F080186;
        public static final int intell_list_error_view = 0x6F0800A9;
        public static final int invite_iv = 0x6F0800AF;
        public static final int item_image = 0x6F080366;
        public static final int item_owner_koubei_date = 0x6F0800B2;
        public static final int item_owner_koubei_status = 0x6F0800B3;
        public static final int item_owner_koubei_title = 0x6F0800B1;
        public static final int iv_add = 0x6F080258;
        public static final int iv_back = 0x6F08000D;
        public static final int iv_backgrand = 0x6F08000C;
        public static final int iv_bottom_navigation_share = 0x6F080115;
        public static final int iv_del = 0x6F080015;
        public static final int iv_delete = 0x6F080254;
        public static final int iv_map_icon = 0x6F080013;
        public static final int iv_reply = 0x6F08008C;
        public static final int iv_share_logo = 0x6F0802CC;
        public static final int iv_share_qrcode = 0x6F0802D6;
        public static final int ivarrow1 = 0x6F080122;
        public static final int ivarrow5 = 0x6F080228;
        public static final int ivarrow6 = 0x6F08022D;
        public static final int ivarrow7 = 0x6F080234;
        public static final int ivdelete = 0x6F080252;
        public static final int ivimage = 0x6F080251;
        public static final int ivmarjor1 = 0x6F080121;
        public static final int ivmarjor10 = 0x6F080243;
        public static final int ivmarjor11 = 0x6F080239;
        public static final int ivmarjor12 = 0x6F08023F;
        public static final int ivmarjor2 = 0x6F080126;
        public static final int ivmarjor3 = 0x6F08012C;
        public static final int ivmarjor4 = 0x6F080138;
        public static final int ivmarjor5 = 0x6F080142;
        public static final int ivmarjor6 = 0x6F080148;
        public static final int ivmarjor7 = 0x6F08014E;
        public static final int ivmarjor8 = 0x6F08013D;
        public static final int ivmarjor9 = 0x6F080132;
        public static final int ivspacemajor = 0x6F08015F;
        public static final int ivstart1 = 0x6F0802BB;
        public static final int ivstart2 = 0x6F0802BC;
        public static final int ivstart3 = 0x6F0802BD;
        public static final int ivstart4 = 0x6F0802BE;
        public static final int ivstart5 = 0x6F0802BF;
        public static final int k_main_banner = 0x6F0801FB;
        public static final int k_main_data_container = 0x6F0801F9;
        public static final int k_main_data_view_container = 0x6F0801F8;
        public static final int k_main_promotion_container = 0x6F0801FC;
        public static final int k_main_root = 0x6F0801F6;
        public static final int k_main_tab_container = 0x6F0801FE;
        public static final int k_main_title = 0x6F0801F7;
        public static final int k_main_toolbar_container = 0x6F0801FD;
        public static final int k_main_viewpager_container = 0x6F080200;
        public static final int k_ranking_filter = 0x6F0800F6;
        public static final int k_ranking_filter_layout = 0x6F0800F5;
        public static final int k_ranking_item_container = 0x6F0800F9;
        public static final int k_ranking_series_container = 0x6F0800FB;
        public static final int k_ranking_series_img = 0x6F0800FA;
        public static final int keyboard_placeholder_view = 0x6F080308;
        public static final int keyboard_toolbar_ll = 0x6F080247;
        public static final int know_img = 0x6F080302;
        public static final int koubeImage_a = 0x6F0802AE;
        public static final int koubeImage_b = 0x6F0802B1;
        public static final int koubeImage_c = 0x6F0802B4;
        public static final int koubei_ShareDrawer = 0x6F0801BB;
        public static final int koubei_bottombar = 0x6F0801B9;
        public static final int koubei_cardbox_common_footer = 0x6F080166;
        public static final int koubei_cardbox_common_footer_bottom_line = 0x6F080169;
        public static final int koubei_cardbox_common_footer_left_tag = 0x6F080167;
        public static final int koubei_cardbox_common_footer_right_tag = 0x6F080168;
        public static final int koubei_detail_favoritor_iv = 0x6F08008D;
        public static final int koubei_detail_item_series_containter = 0x6F0801E8;
        public static final int koubei_detail_item_series_image = 0x6F0801E9;
        public static final int koubei_detail_item_series_price = 0x6F0801EC;
        public static final int koubei_detail_item_series_tag = 0x6F0801ED;
        public static final int koubei_detail_item_series_title = 0x6F0801EB;
        public static final int koubei_detail_item_series_title_layout = 0x6F0801EA;
        public static final int koubei_detail_main_container = 0x6F0802C0;
        public static final int koubei_detail_share_iv = 0x6F08008E;
        public static final int koubei_fgm_container = 0x6F0800B8;
        public static final int koubei_fgm_detail_container = 0x6F0801B1;
        public static final int koubei_head_layout_title = 0x6F08026C;
        public static final int koubei_label_layout = 0x6F080283;
        public static final int koubei_list_head_promotion_banner = 0x6F08028D;
        public static final int koubei_list_video_holder_key = 0x6F080000;
        public static final int koubei_main_fragment_head = 0x6F0801FA;
        public static final int koubei_media_layout_a = 0x6F0802AD;
        public static final int koubei_media_layout_b = 0x6F0802B0;
        public static final int koubei_media_layout_c = 0x6F0802B3;
        public static final int koubei_popup_item_series_container = 0x6F0800DA;
        public static final int koubei_popup_item_spec_container = 0x6F08024A;
        public static final int koubei_popup_item_title_container = 0x6F08024D;
        public static final int koubei_series_list_head_container = 0x6F08026A;
        public static final int koubei_series_list_item_container = 0x6F08028E;
        public static final int koubei_series_sharedrawer = 0x6F080262;
        public static final int koubei_title = 0x6F0801B7;
        public static final int koubei_video_ad_jump_key = 0x6F080001;
        public static final int koubei_video_listener_key = 0x6F080002;
        public static final int koubei_video_tag_a = 0x6F0802AF;
        public static final int koubei_video_tag_b = 0x6F0802B2;
        public static final int koubei_video_tag_c = 0x6F0802B5;
        public static final int last_reputation_img = 0x6F080096;
        public static final int layout01 = 0x6F0801F0;
        public static final int layout02 = 0x6F0801F1;
        public static final int layout03 = 0x6F0801F2;
        public static final int layout04 = 0x6F0801F3;
        public static final int layout_append = 0x6F0802A1;
        public static final int layout_append_carinfo = 0x6F0801BF;
        public static final int layout_best = 0x6F0802A5;
        public static final int layout_bottom = 0x6F0800BB;
        public static final int layout_buyplace = 0x6F08029C;
        public static final int layout_buyplacetext_l = 0x6F08029E;
        public static final int layout_buyplacetext_r = 0x6F08029D;
        public static final int layout_buyprice_pricetext_l = 0x6F080295;
        public static final int layout_buyprice_pricetext_r = 0x6F080294;
        public static final int layout_carinfo = 0x6F0801D0;
        public static final int layout_change_spec = 0x6F08026B;
        public static final int layout_club_publish_container = 0x6F0800BC;
        public static final int layout_consult = 0x6F080199;
        public static final int layout_content = 0x6F08029F;
        public static final int layout_content_a = 0x6F0802A4;
        public static final int layout_content_b = 0x6F0802A8;
        public static final int layout_content_c = 0x6F0802A0;
        public static final int layout_datepurchase = 0x6F0801D9;
        public static final int layout_eletric = 0x6F080299;
        public static final int layout_fuel_consumption_l = 0x6F080298;
        public static final int layout_fuel_consumption_r = 0x6F080297;
        public static final int layout_images = 0x6F0802AC;
        public static final int layout_inquiry_price = 0x6F08025D;
        public static final int layout_koubei_operation = 0x6F0800B4;
        public static final int layout_koubei_part = 0x6F0802CD;
        public static final int layout_label = 0x6F0800D3;
        public static final int layout_oil = 0x6F080296;
        public static final int layout_qrcode = 0x6F0802D5;
        public static final int layout_quality_carinfo = 0x6F0801E4;
        public static final int layout_ranking_container = 0x6F080281;
        public static final int layout_ranking_list_tabs = 0x6F0800F0;
        public static final int layout_scene_title = 0x6F080103;
        public static final int layout_share_graphs = 0x6F0802C5;
        public static final int layout_share_graphs_content = 0x6F0802C6;
        public static final int layout_spec = 0x6F0800D0;
        public static final int layout_title = 0x6F080067;
        public static final int layout_title_center = 0x6F080268;
        public static final int layout_video = 0x6F080189;
        public static final int layout_worst = 0x6F0802A9;
        public static final int left = 0x6F080009;
        public static final int leftBtn = 0x6F080174;
        public static final int line = 0x6F08005E;
        public static final int line0 = 0x6F08031C;
        public static final int line01 = 0x6F080124;
        public static final int line02 = 0x6F08021F;
        public static final int line03 = 0x6F080129;
        public static final int line04 = 0x6F080135;
        public static final int line05 = 0x6F08022A;
        public static final int line06 = 0x6F08022F;
        public static final int line07 = 0x6F08013F;
        public static final int line08 = 0x6F080236;
        public static final int line09 = 0x6F08012F;
        public static final int line1 = 0x6F08002C;
        public static final int line10 = 0x6F08013B;
        public static final int line11 = 0x6F080145;
        public static final int line12 = 0x6F08014B;
        public static final int line13 = 0x6F080151;
        public static final int line2 = 0x6F080248;
        public static final int line3 = 0x6F08025B;
        public static final int line_1 = 0x6F0800A5;
        public static final int line_under_tabbar = 0x6F0801FF;
        public static final int linear_layout = 0x6F08008B;
        public static final int linear_recommend1 = 0x6F08019C;
        public static final int linear_recommend2 = 0x6F0801A3;
        public static final int linear_recommend3 = 0x6F0801AA;
        public static final int list_koubeiview = 0x6F0801B3;
        public static final int list_view = 0x6F080043;
        public static final int listview_comment_list = 0x6F08004B;
        public static final int listview_koubeis = 0x6F0800BA;
        public static final int listview_specs = 0x6F080250;
        public static final int live_list_aherrorlayout = 0x6F0800A7;
        public static final int live_list_ahpullview = 0x6F0800A6;
        public static final int live_list_layout_title = 0x6F0800A4;
        public static final int ll_additional = 0x6F08035C;
        public static final int ll_car_info = 0x6F0802C8;
        public static final int ll_menu_bar_bottom = 0x6F080050;
        public static final int ll_top_logo = 0x6F0802C7;
        public static final int loading = 0x6F080065;
        public static final int loading_icon = 0x6F0802DD;
        public static final int loading_image = 0x6F080178;
        public static final int loading_progress_view = 0x6F080179;
        public static final int loadmore_view = 0x6F0802D9;
        public static final int loadstate = 0x6F08009B;
        public static final int loadstate_tv = 0x6F0802DC;
        public static final int locationlayout = 0x6F080226;
        public static final int lv_footview = 0x6F080099;
        public static final int main_activity_container = 0x6F080118;
        public static final int main_fragment_container = 0x6F0801EE;
        public static final int main_return = 0x6F0801BC;
        public static final int mainlayout = 0x6F080119;
        public static final int maintenancecostlayout = 0x6F08014C;
        public static final int malfunction_description_layout = 0x6F0800D7;
        public static final int mask_layer = 0x6F080061;
        public static final int message = 0x6F080172;
        public static final int modify_btn = 0x6F0802F3;
        public static final int move_root = 0x6F08000F;
        public static final int move_view = 0x6F080010;
        public static final int navrightview = 0x6F0801BE;
        public static final int network_error = 0x6F080044;
        public static final int next_reputation_img = 0x6F080097;
        public static final int no_problem = 0x6F0801E7;
        public static final int oiluselayout = 0x6F08012A;
        public static final int overall_feeling_et = 0x6F08030E;
        public static final int owner_article_item_cb = 0x6F0802E1;
        public static final int owner_article_item_date = 0x6F0802E3;
        public static final int owner_article_item_desc = 0x6F0802E4;
        public static final int owner_article_item_title = 0x6F0802E2;
        public static final int owner_collect_article_errorlayout = 0x6F0802E0;
        public static final int owner_collect_article_list = 0x6F0802DF;
        public static final int owner_history_koubei_errorlayout = 0x6F0802E7;
        public static final int owner_history_koubei_list = 0x6F0802E6;
        public static final int owner_koubei_errorlayout = 0x6F0800A3;
        public static final int owner_koubei_list = 0x6F08009E;
        public static final int owner_koubei_nodata_layout = 0x6F08009F;
        public static final int owner_koubei_nodata_notice = 0x6F0800A1;
        public static final int owner_koubei_nodata_notice_icon = 0x6F0800A0;
        public static final int ownner_koubei_send = 0x6F0800A2;
        public static final int pageList_before_ivline = 0x6F080083;
        public static final int pageList_ivline = 0x6F080087;
        public static final int page_select_Container = 0x6F080084;
        public static final int parentview = 0x6F080253;
        public static final int person_name = 0x6F080052;
        public static final int pic_content_comment = 0x6F080055;
        public static final int pinned_head_view_container = 0x6F0801B8;
        public static final int pinned_header_label_item_tv = 0x6F080093;
        public static final int platform_label_item_text = 0x6F080095;
        public static final int pleasure_content = 0x6F0802D2;
        public static final int point_color = 0x6F080046;
        public static final int pop_menu_list = 0x6F0800B7;
        public static final int poster_bg = 0x6F0802D4;
        public static final int preview_btn = 0x6F0802F4;
        public static final int prompt_meg1 = 0x6F0802F2;
        public static final int prompt_meg2 = 0x6F0802F5;
        public static final int prompt_meg3 = 0x6F0802F6;
        public static final int prompt_pic = 0x6F0802F0;
        public static final int prompt_title = 0x6F0802F1;
        public static final int publish_bottom_recyclerview = 0x6F0802F7;
        public static final int publish_comment_tv = 0x6F080090;
        public static final int publish_complete_img = 0x6F080323;
        public static final int publish_complete_item_img = 0x6F0802F9;
        public static final int publish_complete_recycler_root = 0x6F0802F8;
        public static final int publish_complete_root = 0x6F0802EE;
        public static final int publish_complete_title = 0x6F0802EF;
        public static final int publish_img = 0x6F080260;
        public static final int publish_img_errorLayout = 0x6F080266;
        public static final int publish_progress_bar = 0x6F08020E;
        public static final int publish_reputation_root = 0x6F08025C;
        public static final int publish_reputation_scene_id = 0x6F080003;
        public static final int publish_reputation_with_errorLayout = 0x6F080263;
        public static final int publish_selected_img_count = 0x6F080004;
        public static final int publish_selected_video_count = 0x6F080005;
        public static final int publish_topic_navigation_bar = 0x6F080319;
        public static final int pull_bottom_layout = 0x6F0802DA;
        public static final int pull_icon = 0x6F080328;
        public static final int pull_last_over_text = 0x6F0802DE;
        public static final int pull_layout = 0x6F080327;
        public static final int pull_refresh_over_text = 0x6F08032B;
        public static final int pullup_icon = 0x6F0802DB;
        public static final int pullview_comment_list = 0x6F08004A;
        public static final int purposelayout = 0x6F080232;
        public static final int quality_feedback_check = 0x6F0800D9;
        public static final int quality_head_layout = 0x6F08018E;
        public static final int quality_label_img = 0x6F080094;
        public static final int quality_label_tagflow = 0x6F080322;
        public static final int quality_title = 0x6F080321;
        public static final int quality_txt_drivenkiloms = 0x6F0801E6;
        public static final int quality_txt_drivenkiloms_t = 0x6F0801E5;
        public static final int quality_view = 0x6F0801EF;
        public static final int ranking_list_error_view = 0x6F0800F4;
        public static final int ranking_list_fragment_error_view = 0x6F0800F8;
        public static final int ranking_list_fragment_list = 0x6F0800F7;
        public static final int ranking_list_navigation_bar = 0x6F0800EF;
        public static final int ranking_list_tabs = 0x6F0800F1;
        public static final int ranking_list_viewpager = 0x6F0800F3;
        public static final int ranking_nav_seg = 0x6F0800F2;
        public static final int ranking_ratingbar = 0x6F0800FF;
        public static final int recommend_topic_big_item_view = 0x6F080325;
        public static final int recyclerview = 0x6F080256;
        public static final int recyclerview_item_entity = 0x6F080006;
        public static final int recyclerview_item_position = 0x6F080007;
        public static final int refresh_topview = 0x6F080049;
        public static final int refreshing_icon = 0x6F08032A;
        public static final int remainder_layout = 0x6F0800E5;
        public static final int repeat = 0x6F080062;
        public static final int replyLayout = 0x6F080053;
        public static final int reply_count = 0x6F080054;
        public static final int reply_count_tv = 0x6F08008F;
        public static final int retateView = 0x6F0802E8;
        public static final int right = 0x6F08000A;
        public static final int rightBtn = 0x6F080176;
        public static final int rl_akindex_container = 0x6F08026D;
        public static final int rl_electric_consumption_container = 0x6F08027D;
        public static final int rl_location = 0x6F080012;
        public static final int rl_oil_consumption_container = 0x6F080279;
        public static final int rl_rank_container = 0x6F080275;
        public static final int rl_score_container = 0x6F080271;
        public static final int rl_small_video_container = 0x6F080289;
        public static final int rl_small_video_root = 0x6F080284;
        public static final int rl_small_video_title = 0x6F080285;
        public static final int rlayout_score_title = 0x6F08015C;
        public static final int root_layout = 0x6F08015B;
        public static final int rotateProgressBar = 0x6F080335;
        public static final int rotateimage = 0x6F0802ED;
        public static final int routine_cruising_lab = 0x6F080238;
        public static final int routine_cruising_range_layout = 0x6F080237;
        public static final int routine_cruising_unit = 0x6F08023B;
        public static final int sale_inquiry_commit = 0x6F080117;
        public static final int save_draft_tv = 0x6F080211;
        public static final int scene_complain = 0x6F080159;
        public static final int scene_content = 0x6F080107;
        public static final int scene_fault = 0x6F080157;
        public static final int scene_image = 0x6F080207;
        public static final int scene_image_desc = 0x6F080209;
        public static final int scene_img = 0x6F08010A;
        public static final int scene_img_container = 0x6F080108;
        public static final int scene_img_delete = 0x6F080208;
        public static final int scene_img_desc = 0x6F08010B;
        public static final int scene_img_root = 0x6F080109;
        public static final int scene_item_img_container = 0x6F080205;
        public static final int scene_item_smallvideo_container = 0x6F08020A;
        public static final int scene_maintenance = 0x6F080155;
        public static final int scene_oil = 0x6F080153;
        public static final int scene_recyclerview = 0x6F080306;
        public static final int scene_stars = 0x6F080105;
        public static final int scene_title = 0x6F080104;
        public static final int scene_video_container = 0x6F080106;
        public static final int scene_video_cover = 0x6F08010E;
        public static final int scene_video_desc = 0x6F080112;
        public static final int scene_video_root = 0x6F08010C;
        public static final int scene_video_tag_duration = 0x6F080111;
        public static final int scene_video_tag_img = 0x6F080110;
        public static final int scene_video_tag_layout = 0x6F08010D;
        public static final int scene_view = 0x6F080191;
        public static final int score_ranking_form_title = 0x6F080338;
        public static final int score_ranking_item_container = 0x6F080339;
        public static final int score_ranking_num = 0x6F08033A;
        public static final int score_ranking_ratingbar = 0x6F08033C;
        public static final int score_ranking_ratingbar_num = 0x6F08033D;
        public static final int score_ranking_root = 0x6F080336;
        public static final int score_ranking_series = 0x6F08033B;
        public static final int score_ranking_title = 0x6F080337;
        public static final int scroll_layout = 0x6F0802FA;
        public static final int scrollable_layout = 0x6F0801B2;
        public static final int search_container = 0x6F080349;
        public static final int search_input_layout = 0x6F080203;
        public static final int search_keyword_autocompleteview = 0x6F080204;
        public static final int searchcontent = 0x6F08034C;
        public static final int select_label_gridview = 0x6F0800D6;
        public static final int select_label_publish_root = 0x6F0800C0;
        public static final int select_publish_back = 0x6F0800DB;
        public static final int select_spec_title = 0x6F080355;
        public static final int select_spec_title_back = 0x6F080356;
        public static final int select_spec_title_title = 0x6F080357;
        public static final int seriesNameTitle = 0x6F080269;
        public static final int series_bottom_inquiry_root = 0x6F080113;
        public static final int series_container = 0x6F0801E2;
        public static final int series_fragment_publish_layout = 0x6F0802C2;
        public static final int series_koubei_count = 0x6F080102;
        public static final int series_name = 0x6F0800FC;
        public static final int series_name_recommend1 = 0x6F08019E;
        public static final int series_name_recommend2 = 0x6F0801A5;
        public static final int series_name_recommend3 = 0x6F0801AC;
        public static final int series_price_range = 0x6F0800FE;
        public static final int series_ranking = 0x6F0800FD;
        public static final int series_score = 0x6F080100;
        public static final int series_topic_label = 0x6F08031F;
        public static final int series_tv = 0x6F080218;
        public static final int single_multiple_view_selected_img = 0x6F080008;
        public static final int slgouche = 0x6F080231;
        public static final int sllayout = 0x6F08011D;
        public static final int slpingfen = 0x6F08015D;
        public static final int slscore = 0x6F08013E;
        public static final int small_video_lay = 0x6F08020B;
        public static final int small_video_layout = 0x6F0800C2;
        public static final int small_video_list_fra_item_recycler = 0x6F08035E;
        public static final int small_video_list_fra_recycler_item_des = 0x6F08035B;
        public static final int small_video_list_fra_recycler_item_img = 0x6F080331;
        public static final int small_video_list_item_bottom_divider = 0x6F080362;
        public static final int small_video_list_item_left = 0x6F080360;
        public static final int small_video_list_item_right = 0x6F080361;
        public static final int small_video_list_item_top_divider = 0x6F08035F;
        public static final int small_video_play_count = 0x6F080333;
        public static final int small_video_quality_label = 0x6F080332;
        public static final int small_video_series_name = 0x6F08035A;
        public static final int smallvideo_container = 0x6F080162;
        public static final int sort_bottom_list = 0x6F0802B9;
        public static final int sort_layout = 0x6F08028A;
        public static final int spec_layout = 0x6F080217;
        public static final int spec_list = 0x6F08005F;
        public static final int spec_tv = 0x6F08021A;
        public static final int speclayout = 0x6F08011F;
        public static final int split_line = 0x6F0802CF;
        public static final int start = 0x6F080063;
        public static final int start_blur_view = 0x6F08010F;
        public static final int state_tv = 0x6F080329;
        public static final int stick_imagecard_title = 0x6F080364;
        public static final int stick_tag = 0x6F080365;
        public static final int sub_main_fragment_container = 0x6F0802C1;
        public static final int svlayout = 0x6F080212;
        public static final int text_consult = 0x6F08019A;
        public static final int text_des_recommend1 = 0x6F0801A0;
        public static final int text_des_recommend2 = 0x6F0801A7;
        public static final int text_des_recommend3 = 0x6F0801AE;
        public static final int text_info_recommend1 = 0x6F0801A2;
        public static final int text_info_recommend2 = 0x6F0801A9;
        public static final int text_info_recommend3 = 0x6F0801B0;
        public static final int text_price = 0x6F080195;
        public static final int text_price_des = 0x6F080196;
        public static final int text_price_info = 0x6F080198;
        public static final int text_price_recommend1 = 0x6F08019F;
        public static final int text_price_recommend2 = 0x6F0801A6;
        public static final int text_price_recommend3 = 0x6F0801AD;
        public static final int thumb = 0x6F080060;
        public static final int time_vertical_line = 0x6F08018B;
        public static final int timelayout = 0x6F080223;
        public static final int timeline_img = 0x6F080092;
        public static final int timeline_layout = 0x6F080091;
        public static final int tip_line = 0x6F080041;
        public static final int title = 0x6F08016F;
        public static final int title_car_info = 0x6F080184;
        public static final int title_container = 0x6F08016D;
        public static final int title_content = 0x6F080180;
        public static final int title_content_container = 0x6F08017D;
        public static final int title_cover_container = 0x6F08017B;
        public static final int title_cover_img = 0x6F08017C;
        public static final int title_menu = 0x6F0801BD;
        public static final int title_place_view = 0x6F08017E;
        public static final int title_user_container = 0x6F080181;
        public static final int toolbar_container = 0x6F0800BD;
        public static final int toolbar_img = 0x6F0800BE;
        public static final int toolbar_title = 0x6F0800BF;
        public static final int top_divider_line = 0x6F08028F;
        public static final int top_layout = 0x6F080076;
        public static final int topic_video_spec_label = 0x6F08031D;
        public static final int topic_video_title = 0x6F08031B;
        public static final int topic_video_title_label = 0x6F08031A;
        public static final int toplayout = 0x6F0802E9;
        public static final int triangle_shape = 0x6F080034;
        public static final int turn_page_layout = 0x6F0801BA;
        public static final int tvCancel = 0x6F0802EA;
        public static final int tvFinish = 0x6F0802EB;
        public static final int tvInputCountNotice = 0x6F08011C;
        public static final int tv_boughtmonths = 0x6F0802CE;
        public static final int tv_car_des = 0x6F08019B;
        public static final int tv_change_spec = 0x6F0800D1;
        public static final int tv_dimension_evaluation = 0x6F08030F;
        public static final int tv_koubei_cardbox_video_title = 0x6F08016A;
        public static final int tv_koubei_operation = 0x6F0800B5;
        public static final int tv_koubei_operation_hint = 0x6F0800B6;
        public static final int tv_map_content = 0x6F080014;
        public static final int tv_more_video = 0x6F080288;
        public static final int tv_name = 0x6F080257;
        public static final int tv_newest = 0x6F080287;
        public static final int tv_overall_evaluation = 0x6F080316;
        public static final int tv_overall_evaluation_tips = 0x6F080317;
        public static final int tv_publish = 0x6F08000E;
        public static final int tv_publish_txt = 0x6F0800DD;
        public static final int tv_publish_video = 0x6F0800DF;
        public static final int tv_same_series_tag = 0x6F080363;
        public static final int tv_series_publish = 0x6F0802C4;
        public static final int tv_series_spec_name = 0x6F0802CB;
        public static final int tv_share_qrcode_subtitle = 0x6F0802D8;
        public static final int tv_share_qrcode_title = 0x6F0802D7;
        public static final int tv_shootvideo_guide = 0x6F080310;
        public static final int tv_sort = 0x6F08028C;
        public static final int tv_sort_rule = 0x6F0802BA;
        public static final int tv_title = 0x6F080051;
        public static final int tv_total_count = 0x6F08028B;
        public static final int tv_user_name = 0x6F0802C9;
        public static final int tv_video_count = 0x6F080286;
        public static final int tvaddress = 0x6F080229;
        public static final int tvaddresslab = 0x6F080227;
        public static final int tvcarlab = 0x6F08011E;
        public static final int tvchargemaintenancelab = 0x6F080147;
        public static final int tvchelianglab = 0x6F08021B;
        public static final int tvcontent = 0x6F080161;
        public static final int tvdealer = 0x6F08022E;
        public static final int tvdealerlab = 0x6F08022C;
        public static final int tvdiandanwei = 0x6F080244;
        public static final int tvdianlab = 0x6F08023A;
        public static final int tvelectricdanwei = 0x6F080139;
        public static final int tvelectriclab = 0x6F080137;
        public static final int tvfreemaintenancelab = 0x6F080141;
        public static final int tvkm = 0x6F080127;
        public static final int tvlab = 0x6F08015E;
        public static final int tvluochelab = 0x6F08021C;
        public static final int tvluochewan = 0x6F08021D;
        public static final int tvmaintenancecostlab = 0x6F08014D;
        public static final int tvmanyilab = 0x6F080230;
        public static final int tvmileagelab = 0x6F080125;
        public static final int tvoildanwei = 0x6F08012D;
        public static final int tvoillab = 0x6F08012B;
        public static final int tvpurpose = 0x6F080235;
        public static final int tvpurposelab = 0x6F080233;
        public static final int tvsavetime = 0x6F080210;
        public static final int tvscorelab = 0x6F08013C;
        public static final int tvspeclab = 0x6F080120;
        public static final int tvspecname = 0x6F080123;
        public static final int tvtime = 0x6F080225;
        public static final int tvtimelab = 0x6F080224;
        public static final int tvxingshigongli = 0x6F080221;
        public static final int tvxingshilab = 0x6F080220;
        public static final int tvyuan = 0x6F08014F;
        public static final int txtGroupKoubeiCount = 0x6F08024F;
        public static final int txtGroupname = 0x6F08024E;
        public static final int txtKoubeicount = 0x6F08024C;
        public static final int txtPosttime = 0x6F0802B8;
        public static final int txtSTitle = 0x6F08020F;
        public static final int txtSeriesName = 0x6F080249;
        public static final int txtSeriesname = 0x6F0800D4;
        public static final int txtSpecname = 0x6F08024B;
        public static final int txt_content_rule = 0x6F080213;
        public static final int txt_datepurchase = 0x6F0801DB;
        public static final int txt_datepurchase_t = 0x6F0801DA;
        public static final int txt_drivenkiloms = 0x6F0801D6;
        public static final int txt_drivenkiloms_t = 0x6F0801D5;
        public static final int txt_electric = 0x6F08027F;
        public static final int txt_electric_consumption = 0x6F0801D8;
        public static final int txt_electric_consumption_t = 0x6F0801D7;
        public static final int txt_electric_unit = 0x6F080280;
        public static final int txt_eletric_consumption_l = 0x6F08029B;
        public static final int txt_eletric_consumption_r = 0x6F08029A;
        public static final int txt_oil = 0x6F08027B;
        public static final int txt_oil_consumption = 0x6F0801D4;
        public static final int txt_oil_consumption_t = 0x6F0801D3;
        public static final int txt_oil_unit = 0x6F08027C;
        public static final int txt_place = 0x6F080187;
        public static final int txt_spec = 0x6F080185;
        public static final int txt_totalcost = 0x6F0801D2;
        public static final int txt_totalcost_t = 0x6F0801D1;
        public static final int txt_warning = 0x6F0801DF;
        public static final int txt_winter_range = 0x6F0801DD;
        public static final int txt_winter_range_t = 0x6F0801DC;
        public static final int txtakindex = 0x6F08026F;
        public static final int txtakindexdes = 0x6F080270;
        public static final int txtappend = 0x6F0802A2;
        public static final int txtappendcontent = 0x6F0802A3;
        public static final int txtbest = 0x6F0802A6;
        public static final int txtbestcontent = 0x6F0802A7;
        public static final int txtcommentcount = 0x6F0802B6;
        public static final int txthelpfulcount = 0x6F0801E1;
        public static final int txtnumber = 0x6F080274;
        public static final int txtpic = 0x6F0802B7;
        public static final int txtrank = 0x6F080277;
        public static final int txtscore = 0x6F080273;
        public static final int txtseriesnumber = 0x6F080278;
        public static final int txtspecname = 0x6F08032E;
        public static final int txtusername = 0x6F08032F;
        public static final int txtviewcount = 0x6F080188;
        public static final int txtworst = 0x6F0802AA;
        public static final int txtworstcontent = 0x6F0802AB;
        public static final int upDrawer = 0x6F08006A;
        public static final int update_spec_tv = 0x6F080219;
        public static final int upgrade_verification = 0x6F0800EB;
        public static final int userImage = 0x6F08032C;
        public static final int user_header = 0x6F0802D3;
        public static final int user_name = 0x6F08035D;
        public static final int username_layout = 0x6F08032D;
        public static final int verify_process_des1 = 0x6F0800E4;
        public static final int verify_process_des2 = 0x6F0800E6;
        public static final int verify_process_des3 = 0x6F0800ED;
        public static final int verify_process_layout = 0x6F0800E2;
        public static final int verify_process_phase1_label = 0x6F0800E3;
        public static final int video_cover_image = 0x6F0800C3;
        public static final int video_duration = 0x6F08020D;
        public static final int video_list_aherrorlayout = 0x6F0800AC;
        public static final int video_list_ahpullview = 0x6F0800AB;
        public static final int video_list_layout_title = 0x6F0800AA;
        public static final int video_list_slidingtabbar = 0x6F080359;
        public static final int video_time_length = 0x6F0800CA;
        public static final int video_topic_layout = 0x6F080320;
        public static final int vip_carowner_label = 0x6F080330;
        public static final int vip_reputation_function_layout = 0x6F080290;
        public static final int vip_reputation_tag = 0x6F08017F;
        public static final int whelllayout = 0x6F080088;
        public static final int winter_cruising_lab = 0x6F08023E;
        public static final int winter_cruising_range_layout = 0x6F08023D;
        public static final int winter_cruising_unit = 0x6F080240;
        public static final int word_count_prompt_ll = 0x6F080303;
        public static final int word_count_prompt_tv = 0x6F080304;
        public static final int wrapper_layout = 0x6F080358;
        public static final int wvday = 0x6F08008A;
        public static final int wvyear = 0x6F080089;
    }

    public static final class layout {

        public static final int activity_location = 0x6F030000;
        public static final int activity_publish_small_video = 0x6F030001;

        public static final int advert_comment_item = 0x6F030002;
        public static final int advert_comment_singlepic_item = 0x6F030003;
        public static final int advert_comment_threepic_item = 0x6F030004;
        public static final int advert_image_banner_layout = 0x6F030005;
        public static final int advert_series_item_layout = 0x6F030006;
        public static final int akindex_desc_view = 0x6F030007;

        public static final int akindex_ranking_container = 0x6F030008;

        public static final int akindex_ranking_item = 0x6F030009;

        public static final int article_chat_history_activity = 0x6F03000a;
        public static final int article_chat_history_fragment = 0x6F03000b;

        public static final int article_comment_item = 0x6F03000c;

        public static final int article_comment_label_item = 0x6F03000d;

        public static final int article_comment_list = 0x6F03000e;

        public static final int car_brand_select_layout = 0x6F03000f;

        public static final int car_picture_bottom_content = 0x6F030010;

        public static final int chat_history_item_left = 0x6F030011;
        public static final int chat_history_item_right = 0x6F030012;

        public static final int choose_spec_fragment = 0x6F030013;

        public static final int club_video_player_view_mute_complete = 0x6F030014;

        public static final int club_video_player_view_mute_init = 0x6F030015;

        public static final int club_video_player_view_mute_loading = 0x6F030016;

        public static final int collect_list_foot_layout = 0x6F030017;

        public static final int comment_list_layout = 0x6F030018;

        public static final int common_comment_header = 0x6F030019;

        public static final int common_comment_item = 0x6F03001a;

        public static final int date_seleter_layout = 0x6F03001b;

        public static final int detail_bottom_content = 0x6F03001c;

        public static final int detail_pinned_header_label_item = 0x6F03001d;

        public static final int detail_quality_label_item = 0x6F03001e;
        public static final int detail_turn_page_layout = 0x6F03001f;

        public static final int digital_seleter_layout = 0x6F030020;

        public static final int f_item_list = 0x6F030021;

        public static final int fragment_koubei_list = 0x6F030022;

        public static final int fragment_live_list = 0x6F030023;

        public static final int home_recommend_fragment_list = 0x6F030024;

        public static final int home_video_list = 0x6F030025;

        public static final int horizontal_bar_layout = 0x6F030026;

        public static final int horizontal_navigation_container = 0x6F030027;

        public static final int invitel_dialog = 0x6F030028;

        public static final int item_koubei = 0x6F030029;

        public static final int k_detail_pop_menu = 0x6F03002a;

        public static final int k_inside_series_fragment = 0x6F03002b;

        public static final int k_main_toolbar_item = 0x6F03002c;

        public static final int k_publish_quality_video_layout = 0x6F03002d;

        public static final int k_publish_selection_layout = 0x6F03002e;

        public static final int k_publish_verify_process_layout = 0x6F03002f;

        public static final int k_publish_verify_process_none_layout = 0x6F030030;
        public static final int k_publish_verify_process_v1v2_layout = 0x6F030031;
        public static final int k_ranking_list_activity = 0x6F030032;
        public static final int k_ranking_list_filter = 0x6F030033;
        public static final int k_ranking_list_fragment = 0x6F030034;

        public static final int k_ranking_list_item = 0x6F030035;

        public static final int k_scene_content = 0x6F030036;

        public static final int k_scene_img_desc = 0x6F030037;

        public static final int k_scene_video_desc = 0x6F030038;

        public static final int k_series_bottom_inquiry_price = 0x6F030039;
        public static final int kou_bei_main_activity = 0x6F03003a;

        public static final int koubei_append = 0x6F03003b;

        public static final int koubei_append_fragment = 0x6F03003c;
        public static final int koubei_car_pinfen_layout = 0x6F03003d;
        public static final int koubei_cardbox_common_video_footer = 0x6F03003e;

        public static final int koubei_cardbox_video = 0x6F03003f;

        public static final int koubei_common_dialog_nightmode = 0x6F030040;

        public static final int koubei_common_fragment_title = 0x6F030041;

        public static final int koubei_common_layout_dialog = 0x6F030042;

        public static final int koubei_common_layout_progress_dialog = 0x6F030043;

        public static final int koubei_common_menu_dialog_item = 0x6F030044;

        public static final int koubei_detail_content_head = 0x6F030045;

        public static final int koubei_detail_expandable_childview = 0x6F030046;

        public static final int koubei_detail_expandable_childview_item = 0x6F030047;

        public static final int koubei_detail_foot_consult_price = 0x6F030048;

        public static final int koubei_detail_fragment = 0x6F030049;

        public static final int koubei_detail_fragment_title = 0x6F03004a;
        public static final int koubei_detail_item_append_head = 0x6F03004b;
        public static final int koubei_detail_item_content_foot = 0x6F03004c;
        public static final int koubei_detail_item_content_head = 0x6F03004d;

        public static final int koubei_detail_item_footer = 0x6F03004e;

        public static final int koubei_detail_item_quality_head = 0x6F03004f;
        public static final int koubei_detail_item_series = 0x6F030050;

        public static final int koubei_detail_main = 0x6F030051;

        public static final int koubei_detail_quality_childview_item = 0x6F030052;
        public static final int koubei_image_add_flow = 0x6F030053;
        public static final int koubei_item_imageview = 0x6F030054;
        public static final int koubei_live_layout = 0x6F030055;
        public static final int koubei_main_fragment = 0x6F030056;

        public static final int koubei_main_fragment_title = 0x6F030057;

        public static final int koubei_main_layout = 0x6F030058;
        public static final int koubei_new_publish_dimension_img_item = 0x6F030059;
        public static final int koubei_new_publish_dimension_video_item = 0x6F03005a;

        public static final int koubei_new_publish_main_fragment = 0x6F03005b;

        public static final int koubei_new_publish_stepone = 0x6F03005c;

        public static final int koubei_new_publish_stepthree = 0x6F03005d;

        public static final int koubei_new_publish_steptwo = 0x6F03005e;

        public static final int koubei_popup_item_series = 0x6F03005f;

        public static final int koubei_popup_item_spec = 0x6F030060;

        public static final int koubei_popup_item_title = 0x6F030061;

        public static final int koubei_popupwindow = 0x6F030062;
        public static final int koubei_publish_image_item = 0x6F030063;
        public static final int koubei_publish_scene_img_item = 0x6F030064;
        public static final int koubei_publish_scene_item = 0x6F030065;
        public static final int koubei_publish_scene_layout = 0x6F030066;
        public static final int koubei_publish_scene_smallvideo_item = 0x6F030067;

        public static final int koubei_publish_scene_tag_item = 0x6F030068;

        public static final int koubei_series_fragment = 0x6F030069;

        public static final int koubei_series_fragment_title_center = 0x6F03006a;
        public static final int koubei_series_list_head = 0x6F03006b;

        public static final int koubei_series_list_item = 0x6F03006c;

        public static final int koubei_smallvideo_layout = 0x6F03006d;

        public static final int koubei_sort_bottom_dialog = 0x6F03006e;

        public static final int koubei_sort_bottom_list_item = 0x6F03006f;

        public static final int koubei_starslayout = 0x6F030070;

        public static final int koubei_sub = 0x6F030071;
        public static final int layout_float_koubei_round_btn = 0x6F030072;
        public static final int layout_poster_share_graphs = 0x6F030073;
        public static final int load_more = 0x6F030074;

        public static final int new_publish_scene_tag_item = 0x6F030075;
        public static final int owner_collect_article = 0x6F030076;
        public static final int owner_collect_koubei_item = 0x6F030077;
        public static final int owner_history_koubei = 0x6F030078;

        public static final int pic_rotate_activity = 0x6F030079;

        public static final int picture_main_content = 0x6F03007a;

        public static final int publish_complete = 0x6F03007b;

        public static final int publish_complete_recycler_item = 0x6F03007c;

        public static final int publish_dimension_fragment = 0x6F03007d;

        public static final int publish_guide_dialog = 0x6F03007e;

        public static final int publish_guide_item = 0x6F03007f;

        public static final int publish_keyboard_top_toolbar = 0x6F030080;

        public static final int publish_new_demension_layout = 0x6F030081;
        public static final int publish_new_scene_item = 0x6F030082;

        public static final int publish_new_scene_layout = 0x6F030083;

        public static final int publish_overall_feeling_fragment = 0x6F030084;

        public static final int publish_step_three_top_view = 0x6F030085;

        public static final int publish_step_two_top_view = 0x6F030086;

        public static final int publish_topic_small_video_layout = 0x6F030087;
        public static final int quality_label_content = 0x6F030088;
        public static final int quality_no_problem = 0x6F030089;

        public static final int quality_video_label_item = 0x6F03008a;

        public static final int quality_video_publish_complete = 0x6F03008b;
        public static final int recommend_topic_list_big_item = 0x6F03008c;
        public static final int refresh_head = 0x6F03008d;

        public static final int reputation_list_detail_userinfo_layout = 0x6F03008e;
        public static final int reputation_list_small_video_item = 0x6F03008f;

        public static final int rotate_image_view = 0x6F030090;

        public static final int score_ranking_container = 0x6F030091;

        public static final int score_ranking_item = 0x6F030092;

        public static final int search_fragment_layout = 0x6F030093;
        public static final int search_main_layout = 0x6F030094;
        public static final int search_tip_item = 0x6F030095;

        public static final int select_buycar_purpose_fragment = 0x6F030096;
        public static final int select_category_fragment = 0x6F030097;
        public static final int select_dealer_fragment = 0x6F030098;

        public static final int select_spec_layout = 0x6F030099;
        public static final int semantic_platform_label_item = 0x6F03009a;

        public static final int small_video_list = 0x6F03009b;
        public static final int small_video_list_fra_recycler_item = 0x6F03009c;
        public static final int small_video_list_head = 0x6F03009d;

        public static final int small_video_list_item = 0x6F03009e;
        public static final int small_video_list_same_series_tag = 0x6F03009f;
        public static final int stick_imagecard_title = 0x6F0300a0;
        public static final int t_item_banner = 0x6F0300a1;
        public static final int t_view_banner2 = 0x6F0300a2;
        public static final int vip_reputation_video_item = 0x6F0300a3;

        public static final int vw_update_bar = 0x6F0300a4;
    }

    public static final class styleable {
        public static final int ParallaxScroll_alpha_factor = 0x00000001;

        public static final int ParallaxScroll_circular_parallax = 0x00000004;

        public static final int ParallaxScroll_inner_parallax_factor = 0x00000002;

        public static final int ParallaxScroll_parallax_factor = 0x00000000;
        public static final int ParallaxScroll_parallax_views_num = 0x00000003;
        public static final int ScrollableLayout_scrollable_autoMaxScroll = 0x00000007;
        public static final int ScrollableLayout_scrollable_autoMaxScrollViewId = 0x00000008;
        public static final int ScrollableLayout_scrollable_closeUpAnimationMillis = 0x00000005;
        public static final int ScrollableLayout_scrollable_closeUpAnimatorInterpolator = 0x00000006;
        public static final int ScrollableLayout_scrollable_considerIdleMillis = 0x00000002;
        public static final int ScrollableLayout_scrollable_defaultCloseUp = 0x00000003;
        public static final int ScrollableLayout_scrollable_friction = 0x00000004;
        public static final int ScrollableLayout_scrollable_maxScroll = 0x00000000;
        public static final int ScrollableLayout_scrollable_scrollerFlywheel = 0x00000001;
        public static final int ScrollableLayout_scrollable_scrollingHeaderId = 0x00000009;
        public static final int SimpleRatingBar_srb_backgroundColor = 0x00000002;
        public static final int SimpleRatingBar_srb_borderColor = 0x00000000;
        public static final int SimpleRatingBar_srb_drawBorderEnabled = 0x00000011;
        public static final int SimpleRatingBar_srb_fillColor = 0x00000001;

        public static final int SimpleRatingBar_srb_gravity = 0x00000012;
        public static final int SimpleRatingBar_srb_isIndicator = 0x0000000e;
        public static final int SimpleRatingBar_srb_maxStarSize = 0x0000000a;
        public static final int SimpleRatingBar_srb_numberOfStars = 0x00000008;
        public static final int SimpleRatingBar_srb_pressedBackgroundColor = 0x00000006;

        public static final int SimpleRatingBar_srb_pressedBorderColor = 0x00000004;
        public static final int SimpleRatingBar_srb_pressedFillColor = 0x00000005;
        public static final int SimpleRatingBar_srb_pressedStarBackgroundColor = 0x00000007;
        public static final int SimpleRatingBar_srb_rating = 0x0000000f;

        public static final int SimpleRatingBar_srb_starBackgroundColor = 0x00000003;

        public static final int SimpleRatingBar_srb_starBorderWidth = 0x0000000c;

        public static final int SimpleRatingBar_srb_starCornerRadius = 0x0000000d;
        public static final int SimpleRatingBar_srb_starSize = 0x00000009;

        public static final int SimpleRatingBar_srb_starsSeparation = 0x0000000b;

        public static final int SimpleRatingBar_srb_stepSize = 0x00000010;
        public static final int TagFlowLayout_auto_select_effect = 0x00000000;
        public static final int TagFlowLayout_max_select = 0x00000001;
        public static final int[] ParallaxScroll = {
            0x6F010000, 0x6F010001, 0x6F010002, 0x6F010003, 0x6F010004
        };
        public static final int[] ScrollableLayout = {
            0x6F010005, 0x6F010006, 0x6F010007, 0x6F010008, 0x6F010009, 0x6F01000A, 0x6F01000B, 0x6F01000C, 0x6F01000D, 0x6F01000E
        };
        public static final int[] SimpleRatingBar = {
            0x6F01000F, 0x6F010010, 0x6F010011, 0x6F010012, 0x6F010013, 0x6F010014, 0x6F010015, 0x6F010016, 0x6F010017, 0x6F010018, 0x6F010019, 0x6F01001A, 0x6F01001B, 0x6F01001C, 0x6F01001D, 0x6F01001E, 0x6F01001F, 0x6F010020, 0x6F010021
        };
        public static final int[] TagFlowLayout = {
            0x6F010022, 0x6F010023
        };
    }

}
