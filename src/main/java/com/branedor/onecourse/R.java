package com.branedor.onecourse;

public final class R {
    public static final class anim {
        public static final int alpha_in_top=0x7f040000;
        public static final int push_bottom_in=0x7f040001;
        public static final int push_bottom_out=0x7f040002;
        /**
         * 向左滑入
         */
        public static final int push_left_in=0x7f040003;
        public static final int push_left_out=0x7f040004;
        public static final int push_right_in=0x7f040005;
        public static final int push_right_out=0x7f040006;
        public static final int slide_in_from_bottom=0x7f040007;
        public static final int slide_in_from_top=0x7f040008;
        public static final int slide_out_right=0x7f040009;
        /**
         * 消失
         */
        public static final int slide_out_to_bottom=0x7f04000a;
        public static final int slide_out_to_top=0x7f04000b;
        public static final int tran_in_left=0x7f04000c;
        public static final int tran_in_right=0x7f04000d;
        public static final int tran_out_left=0x7f04000e;
        public static final int tran_out_right=0x7f04000f;
        public static final int tran_out_top=0x7f040010;
    }
    public static final class array {
        public static final int arrUsernames=0x7f0a0000;
        public static final int img_src_data=0x7f0a0001;
        public static final int pay_way=0x7f0a0002;
        public static final int filed_array=0x7f0a0003;
    }
    public static final class attr {
        public static final int border_color=0x7f010014;
        public static final int border_width=0x7f010013;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        /** 设置刷新Header的背景色
         */
        public static final int ptrHeaderBackground=0x7f010001;
        /** 设置header文本的字体颜色
         */
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        /** 设置当拉动列表视图的时候是否应该旋转可拉动的Drawable
         */
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
    }
    public static final class color {
        public static final int border_btn_blue=0x7f0b000a;
        public static final int border_btn_gray=0x7f0b000b;
        public static final int border_common=0x7f0b001b;
        public static final int btn_checked_blue=0x7f0b001e;
        public static final int btn_common_shadow=0x7f0b001f;
        public static final int common_bg=0x7f0b0000;
        public static final int common_black=0x7f0b0002;
        public static final int common_blue=0x7f0b0007;
        public static final int common_border_deep_gray=0x7f0b0003;
        public static final int common_border_gray=0x7f0b0004;
        public static final int common_lcrradiobutton_border=0x7f0b0013;
        public static final int common_lcrradiobutton_content=0x7f0b0014;
        public static final int common_lcrradiobutton_txt_normal=0x7f0b0015;
        public static final int common_lcrradiobutton_txt_selected=0x7f0b0016;
        public static final int common_lrlineradiobutton_border=0x7f0b0017;
        public static final int common_lrlineradiobutton_content=0x7f0b0018;
        public static final int common_lrlineradiobutton_txt_normal=0x7f0b0019;
        public static final int common_lrlineradiobutton_txt_selected=0x7f0b001a;
        public static final int common_lrradiobutton_border=0x7f0b000f;
        public static final int common_lrradiobutton_content=0x7f0b0010;
        public static final int common_lrradiobutton_txt_normal=0x7f0b0011;
        public static final int common_lrradiobutton_txt_selected=0x7f0b0012;
        public static final int common_orange=0x7f0b0005;
        public static final int common_red=0x7f0b0006;
        public static final int common_sharebutton_txt_normal=0x7f0b001d;
        public static final int common_sharebutton_txt_selected=0x7f0b001c;
        public static final int common_tab_txt_normal=0x7f0b000d;
        public static final int common_tab_txt_selected=0x7f0b000e;
        public static final int common_title_bg=0x7f0b000c;
        public static final int common_trans=0x7f0b0008;
        public static final int common_trans_half=0x7f0b0009;
        public static final int common_white=0x7f0b0001;
        public static final int dialog_prompt_txtColor=0x7f0b0020;
        public static final int sch_color_com_btn_selector=0x7f0b0021;
        public static final int sch_color_com_tab_selector=0x7f0b0022;
        public static final int sch_color_lcrradiobutton_selector=0x7f0b0023;
        public static final int sch_color_lrradiobutton_selector=0x7f0b0024;
        public static final int sch_color_sharebutton_selector=0x7f0b0025;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080005;
        public static final int activity_vertical_margin=0x7f080006;
        public static final int corners=0x7f080007;
        public static final int divider_height=0x7f080008;
        public static final int header_footer_left_right_padding=0x7f080003;
        public static final int header_footer_top_bottom_padding=0x7f080004;
        public static final int index_bar_view_margin=0x7f08000b;
        public static final int index_bar_view_text_size=0x7f080009;
        public static final int index_bar_view_width=0x7f08000a;
        public static final int indicator_corner_radius=0x7f080001;
        public static final int indicator_internal_padding=0x7f080002;
        public static final int indicator_right_padding=0x7f080000;
    }
    public static final class drawable {
        public static final int beijing=0x7f020000;
        public static final int bg_border_white_bottom=0x7f020001;
        public static final int bg_border_white_corners=0x7f020002;
        public static final int bg_border_white_left=0x7f020003;
        public static final int bg_border_white_left_top=0x7f020004;
        public static final int bg_border_white_right=0x7f020005;
        public static final int bg_border_white_right_bottom=0x7f020006;
        public static final int bg_border_white_top=0x7f020007;
        public static final int bg_border_white_top_bottom=0x7f020008;
        public static final int bianzu=0x7f020009;
        public static final int btn_border_bg=0x7f02000a;
        public static final int custom_progress_bar=0x7f02000b;
        public static final int default_ptr_flip=0x7f02000c;
        public static final int default_ptr_rotate=0x7f02000d;
        public static final int extension_code=0x7f02000e;
        public static final int filter_arrow=0x7f02000f;
        public static final int gongkaike=0x7f020010;
        public static final int home_logo=0x7f020011;
        public static final int home_pic_indicator=0x7f020012;
        public static final int ic_error_page=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int ic_play=0x7f020015;
        public static final int img_arrow=0x7f020016;
        public static final int img_back=0x7f020017;
        public static final int img_check=0x7f020018;
        public static final int img_check_false=0x7f020019;
        public static final int img_check_true=0x7f02001a;
        public static final int img_right_arrow=0x7f02001b;
        public static final int img_welcome=0x7f02001c;
        public static final int indicator_arrow=0x7f02001d;
        public static final int indicator_bg_bottom=0x7f02001e;
        public static final int indicator_bg_top=0x7f02001f;
        public static final int indicator_normal=0x7f020020;
        public static final int indicator_selected=0x7f020021;
        public static final int loading=0x7f020022;
        public static final int loading_0=0x7f020023;
        public static final int loading_1=0x7f020024;
        public static final int loading_2=0x7f020025;
        public static final int loading_3=0x7f020026;
        public static final int loading_4=0x7f020027;
        public static final int loading_5=0x7f020028;
        public static final int loading_6=0x7f020029;
        public static final int loading_7=0x7f02002a;
        public static final int logoin=0x7f02002b;
        public static final int mediacontroller_bg=0x7f02002c;
        public static final int mediacontroller_pause01=0x7f02002d;
        public static final int mediacontroller_pause02=0x7f02002e;
        public static final int mediacontroller_pause_button=0x7f02002f;
        public static final int mediacontroller_play01=0x7f020030;
        public static final int mediacontroller_play02=0x7f020031;
        public static final int mediacontroller_play_button=0x7f020032;
        public static final int mediacontroller_seekbar=0x7f020033;
        public static final int mediacontroller_seekbar01=0x7f020034;
        public static final int mediacontroller_seekbar02=0x7f020035;
        public static final int mediacontroller_seekbar_thumb=0x7f020036;
        public static final int player_lock_off=0x7f020037;
        public static final int player_lock_off1=0x7f020038;
        public static final int player_lock_on=0x7f020039;
        public static final int player_next_highlight=0x7f02003a;
        public static final int player_pause_highlight=0x7f02003b;
        public static final int player_play_highlight=0x7f02003c;
        public static final int player_prev_highlight=0x7f02003d;
        public static final int player_progress=0x7f02003e;
        public static final int player_progress_background=0x7f02003f;
        public static final int player_progress_second=0x7f020040;
        public static final int player_progress_thumb=0x7f020041;
        public static final int player_progress_thumb_pressed=0x7f020042;
        public static final int player_quality_current_background=0x7f020043;
        public static final int player_seek_thumb=0x7f020044;
        public static final int player_seekbar_horizontal=0x7f020045;
        public static final int qiyexiu=0x7f020046;
        public static final int register_shuru=0x7f020047;
        public static final int register_shurukuang=0x7f020048;
        public static final int register_wancheng=0x7f020049;
        public static final int register_xiayibu=0x7f02004a;
        public static final int sch__arrow_down=0x7f02004b;
        public static final int sch__arrow_next=0x7f02004c;
        public static final int sch__dialog_prompt_fail=0x7f02004d;
        public static final int sch__dialog_prompt_success=0x7f02004e;
        public static final int sch__home_chuangke=0x7f02004f;
        public static final int sch__home_lianxisheng=0x7f020050;
        public static final int sch__home_meiyu=0x7f020051;
        public static final int sch__sharebutton_normal=0x7f020052;
        public static final int sch__sharebutton_selected=0x7f020053;
        public static final int sch_com_btn_selector=0x7f020054;
        public static final int sch_com_cource_normal=0x7f020055;
        public static final int sch_com_cource_selected=0x7f020056;
        public static final int sch_com_course_selector=0x7f020057;
        public static final int sch_com_find_normal=0x7f020058;
        public static final int sch_com_find_selected=0x7f020059;
        public static final int sch_com_find_selector=0x7f02005a;
        public static final int sch_com_home_normal=0x7f02005b;
        public static final int sch_com_home_selected=0x7f02005c;
        public static final int sch_com_home_selector=0x7f02005d;
        public static final int sch_com_nonet=0x7f02005e;
        public static final int sch_com_personal_normal=0x7f02005f;
        public static final int sch_com_personal_selected=0x7f020060;
        public static final int sch_com_personal_selector=0x7f020061;
        public static final int sch_com_store_normal=0x7f020062;
        public static final int sch_com_store_selected=0x7f020063;
        public static final int sch_com_store_selector=0x7f020064;
        public static final int sch_course_flash_default=0x7f020065;
        public static final int sch_home_default=0x7f020066;
        public static final int sch_lcrradiobutton_center_bg=0x7f020067;
        public static final int sch_lcrradiobutton_center_bg_=0x7f020068;
        public static final int sch_lcrradiobutton_left_bg=0x7f020069;
        public static final int sch_lcrradiobutton_right_bg=0x7f02006a;
        public static final int sch_lrlineradiobutton_selector=0x7f02006b;
        public static final int sch_lrradiobutton_left_bg=0x7f02006c;
        public static final int sch_lrradiobutton_right_bg=0x7f02006d;
        public static final int sch_search_delete=0x7f02006e;
        public static final int sch_search_icon=0x7f02006f;
        public static final int sch_sharebutton_selector=0x7f020070;
        public static final int sch_title_back_radiobutton=0x7f020071;
        public static final int sch_title_back_second=0x7f020072;
        public static final int shape_rectangle=0x7f020073;
        public static final int shape_rectangle_blue=0x7f020074;
        public static final int shape_rectangle_gray=0x7f020075;
        public static final int shape_rectangle_remenlingyu=0x7f020076;
        public static final int shape_rectangle_round=0x7f020077;
        public static final int shape_rectangle_teacher=0x7f020078;
        public static final int shape_rectangle_yingjia=0x7f020079;
        public static final int shuru=0x7f02007a;
        public static final int ssdk_auth_title_back=0x7f02007b;
        public static final int ssdk_back_arr=0x7f02007c;
        public static final int ssdk_logo=0x7f02007d;
        public static final int ssdk_oks_auth_follow_cb_chd=0x7f02007e;
        public static final int ssdk_oks_auth_follow_cb_unc=0x7f02007f;
        public static final int ssdk_oks_auth_title_back=0x7f020080;
        public static final int ssdk_oks_blue_point=0x7f020081;
        public static final int ssdk_oks_btn_back_nor=0x7f020082;
        public static final int ssdk_oks_classic_platform_corners_bg=0x7f020083;
        public static final int ssdk_oks_edittext_back=0x7f020084;
        public static final int ssdk_oks_img_cancel=0x7f020085;
        public static final int ssdk_oks_light_blue_point=0x7f020086;
        public static final int ssdk_oks_logo_qq=0x7f020087;
        public static final int ssdk_oks_logo_sinaweibo=0x7f020088;
        public static final int ssdk_oks_logo_wechat=0x7f020089;
        public static final int ssdk_oks_logo_wechatfavorite=0x7f02008a;
        public static final int ssdk_oks_logo_wechatmoments=0x7f02008b;
        public static final int ssdk_oks_pin=0x7f02008c;
        public static final int ssdk_oks_ptr_ptr=0x7f02008d;
        public static final int ssdk_oks_shake_to_share_back=0x7f02008e;
        public static final int ssdk_oks_skyblue_actionbar_back_btn=0x7f02008f;
        public static final int ssdk_oks_skyblue_actionbar_ok_btn=0x7f020090;
        public static final int ssdk_oks_skyblue_editpage_bg=0x7f020091;
        public static final int ssdk_oks_skyblue_editpage_close=0x7f020092;
        public static final int ssdk_oks_skyblue_editpage_divider=0x7f020093;
        public static final int ssdk_oks_skyblue_editpage_image_bg=0x7f020094;
        public static final int ssdk_oks_skyblue_editpage_image_remove=0x7f020095;
        public static final int ssdk_oks_skyblue_platform_checked=0x7f020096;
        public static final int ssdk_oks_skyblue_platform_checked_disabled=0x7f020097;
        public static final int ssdk_oks_skyblue_platform_list_item=0x7f020098;
        public static final int ssdk_oks_skyblue_platform_list_item_selected=0x7f020099;
        public static final int ssdk_oks_skyblue_platform_list_selector=0x7f02009a;
        public static final int ssdk_oks_title_back=0x7f02009b;
        public static final int ssdk_oks_title_shadow=0x7f02009c;
        public static final int ssdk_oks_yaoyiyao=0x7f02009d;
        public static final int ssdk_title_div=0x7f02009e;
        public static final int test=0x7f02009f;
        public static final int video_brightness_bg=0x7f0200a0;
        public static final int video_num_bg=0x7f0200a1;
        public static final int video_num_front=0x7f0200a2;
        public static final int video_volumn_bg=0x7f0200a3;
        public static final int view_frame=0x7f0200a4;
        public static final int yingzaiqianyan=0x7f0200a5;
        public static final int yiyuanshipin=0x7f0200a6;
    }
    public static final class id {
        public static final int about_contact=0x7f09003a;
        public static final int about_contact_content=0x7f09003b;
        public static final int about_contact_icon=0x7f09003c;
        public static final int about_contact_layout=0x7f090039;
        public static final int about_customer_service=0x7f090046;
        public static final int about_customer_service_content=0x7f090047;
        public static final int about_customer_service_icon=0x7f090048;
        public static final int about_customer_service_layout=0x7f090045;
        public static final int about_introduce=0x7f090049;
        public static final int about_website=0x7f09003e;
        public static final int about_website_content=0x7f09003f;
        public static final int about_website_icon=0x7f090040;
        public static final int about_website_layout=0x7f09003d;
        public static final int about_wechat=0x7f090042;
        public static final int about_wechat_content=0x7f090043;
        public static final int about_wechat_icon=0x7f090044;
        public static final int about_wechat_layout=0x7f090041;
        public static final int account_image=0x7f09004b;
        public static final int account_image_icon=0x7f09004c;
        public static final int account_image_layout=0x7f09004a;
        public static final int account_phone=0x7f090051;
        public static final int account_phone_layout=0x7f090050;
        public static final int account_sure=0x7f090056;
        public static final int account_updatePwd=0x7f090054;
        public static final int account_updatePwd_icon=0x7f090055;
        public static final int account_updatePwd_layout=0x7f090053;
        public static final int account_username=0x7f09004e;
        public static final int account_username_layout=0x7f09004d;
        public static final int action_settings=0x7f09019b;
        public static final int add_photo_camra=0x7f0900e0;
        public static final int add_photo_cancel=0x7f0900e4;
        public static final int add_photo_choice=0x7f0900e2;
        public static final int agent_lrRadioButton=0x7f090057;
        public static final int agent_viewPager=0x7f090058;
        public static final int alert_selpicture=0x7f0900dd;
        public static final int article_imageView1=0x7f0900e1;
        public static final int both=0x7f090003;
        public static final int buff=0x7f09017b;
        public static final int buttom_lin=0x7f09016c;
        public static final int button1=0x7f090166;
        public static final int button3=0x7f090182;
        public static final int buy_colect=0x7f090059;
        public static final int cash_IDNumber=0x7f090072;
        public static final int cash_IDNumber_et=0x7f090073;
        public static final int cash_IDNumber_layout=0x7f090071;
        public static final int cash_bank=0x7f09007e;
        public static final int cash_bank_et=0x7f09007f;
        public static final int cash_bank_layout=0x7f09007d;
        public static final int cash_cardNumber=0x7f09007b;
        public static final int cash_cardNumber_et=0x7f09007c;
        public static final int cash_cardNumber_layout=0x7f09007a;
        public static final int cash_introduce=0x7f090080;
        public static final int cash_mode=0x7f090078;
        public static final int cash_mode_layout=0x7f090077;
        public static final int cash_mode_sp=0x7f090079;
        public static final int cash_name=0x7f09006f;
        public static final int cash_name_et=0x7f090070;
        public static final int cash_name_layout=0x7f09006e;
        public static final int cash_phone=0x7f090075;
        public static final int cash_phone_et=0x7f090076;
        public static final int cash_phone_layout=0x7f090074;
        public static final int cash_sure=0x7f090081;
        public static final int check=0x7f09014c;
        public static final int company_business=0x7f090010;
        public static final int company_contact=0x7f090011;
        public static final int company_image=0x7f09000d;
        public static final int company_name=0x7f09000f;
        public static final int company_play=0x7f09000e;
        public static final int company_top_layout=0x7f09000c;
        public static final int conflict_cancel=0x7f090014;
        public static final int conflict_confirm=0x7f090013;
        public static final int conflict_text=0x7f090012;
        public static final int course_collection=0x7f09001d;
        public static final int course_forward=0x7f09001c;
        public static final int course_grid_anthology=0x7f090021;
        public static final int course_image=0x7f090016;
        public static final int course_introduction=0x7f090019;
        public static final int course_lecturer=0x7f090018;
        public static final int course_middle_layout=0x7f09001a;
        public static final int course_name=0x7f090017;
        public static final int course_play=0x7f090025;
        public static final int course_played=0x7f09001b;
        public static final int course_scrollView=0x7f090015;
        public static final int course_title_anthology=0x7f09001e;
        public static final int course_top_layout=0x7f090024;
        public static final int course_total_number=0x7f090020;
        public static final int course_type_content=0x7f090157;
        public static final int course_type_icon=0x7f090156;
        public static final int course_type_number=0x7f090158;
        public static final int course_update_number=0x7f09001f;
        public static final int couser_add=0x7f090022;
        public static final int couser_buy=0x7f090023;
        public static final int customer_agent_one=0x7f090063;
        public static final int customer_agent_two=0x7f090064;
        public static final int customer_image=0x7f09005f;
        public static final int customer_name=0x7f090060;
        public static final int customer_phone=0x7f090061;
        public static final int customer_top_layout=0x7f09005e;
        public static final int customer_type=0x7f090062;
        public static final int dialog_alipay=0x7f0900de;
        public static final int dialog_cancel=0x7f0900dc;
        public static final int dialog_confirm=0x7f0900db;
        public static final int dialog_promptContainer=0x7f090185;
        public static final int dialog_prompt_content=0x7f090189;
        public static final int dialog_prompt_icon=0x7f090187;
        public static final int dialog_prompt_sure=0x7f09018a;
        public static final int dialog_prompt_title=0x7f090188;
        public static final int dialog_prompt_titleContainer=0x7f090186;
        public static final int dialog_text=0x7f0900da;
        public static final int dialog_wechat=0x7f0900df;
        public static final int disabled=0x7f090004;
        public static final int et_mobile=0x7f090052;
        public static final int et_nickname=0x7f09004f;
        public static final int et_vc1=0x7f0900b7;
        public static final int extension_image=0x7f090066;
        public static final int extensioncode_name=0x7f090065;
        public static final int field_pullGridView=0x7f090029;
        public static final int fl_inner=0x7f09014d;
        public static final int flip=0x7f09000a;
        public static final int font=0x7f090171;
        public static final int gridview=0x7f090000;
        public static final int head_back=0x7f09018b;
        public static final int head_cancel=0x7f09005b;
        public static final int head_editAll=0x7f09018c;
        public static final int head_layout=0x7f09005a;
        public static final int head_send=0x7f09005d;
        public static final int head_title=0x7f09005c;
        public static final int home_banner=0x7f0900ef;
        public static final int home_content=0x7f090153;
        public static final int home_content_icon=0x7f090152;
        public static final int home_field=0x7f0900ec;
        public static final int home_grid_companyShow=0x7f0900f5;
        public static final int home_grid_oneMoney=0x7f0900f3;
        public static final int home_grid_openClass=0x7f0900f1;
        public static final int home_hot_content=0x7f090155;
        public static final int home_hot_layout=0x7f090154;
        public static final int home_icon=0x7f0900e8;
        public static final int home_lecturer=0x7f0900ed;
        public static final int home_search=0x7f0900e9;
        public static final int home_search_et=0x7f0900ea;
        public static final int home_search_iv=0x7f0900eb;
        public static final int home_title_companyShow=0x7f0900f4;
        public static final int home_title_oneMoney=0x7f0900f2;
        public static final int home_title_openClass=0x7f0900f0;
        public static final int home_top_layout=0x7f0900e7;
        public static final int imageView2=0x7f0900e3;
        public static final int image_lock=0x7f09016b;
        public static final int income_cash=0x7f09006c;
        public static final int income_detail=0x7f09006d;
        public static final int income_image=0x7f090068;
        public static final int income_lrRadioButton=0x7f090082;
        public static final int income_name=0x7f090069;
        public static final int income_phone=0x7f09006a;
        public static final int income_top_layout=0x7f090067;
        public static final int income_type=0x7f09006b;
        public static final int income_viewPager=0x7f090083;
        public static final int item_content=0x7f090165;
        public static final int item_course_collection=0x7f090114;
        public static final int item_course_forward=0x7f090113;
        public static final int item_course_layout=0x7f09010f;
        public static final int item_course_name=0x7f090110;
        public static final int item_course_played=0x7f090112;
        public static final int item_date=0x7f090128;
        public static final int item_home_image=0x7f09010d;
        public static final int item_home_play=0x7f09010e;
        public static final int item_image=0x7f090129;
        public static final int item_jishu=0x7f090121;
        public static final int item_lecturer=0x7f09011e;
        public static final int item_njishu=0x7f090131;
        public static final int item_nlecturer=0x7f09012e;
        public static final int item_npayment=0x7f090134;
        public static final int item_ntitle=0x7f09012b;
        public static final int item_orderNum=0x7f090127;
        public static final int item_orderNumber=0x7f090126;
        public static final int item_order_balance=0x7f090135;
        public static final int item_order_date=0x7f090118;
        public static final int item_order_del=0x7f090125;
        public static final int item_order_image=0x7f090119;
        public static final int item_order_jishu=0x7f090120;
        public static final int item_order_layout=0x7f090115;
        public static final int item_order_lecturer=0x7f09011d;
        public static final int item_order_njishu=0x7f090130;
        public static final int item_order_nlecturer=0x7f09012d;
        public static final int item_order_npayment=0x7f090133;
        public static final int item_order_ntitle=0x7f09012a;
        public static final int item_order_orderNum=0x7f090117;
        public static final int item_order_orderNumber=0x7f090116;
        public static final int item_order_payment=0x7f090123;
        public static final int item_order_title=0x7f09011a;
        public static final int item_payment=0x7f090124;
        public static final int item_title=0x7f09011b;
        public static final int lcrRG_center=0x7f09018f;
        public static final int lcrRG_left=0x7f09018e;
        public static final int lcrRG_radioGroup=0x7f09018d;
        public static final int lcrRG_right=0x7f090190;
        public static final int lecture_course=0x7f09002e;
        public static final int lecture_course_content=0x7f09002f;
        public static final int lecture_image=0x7f09002b;
        public static final int lecture_introduction=0x7f09002c;
        public static final int lecture_introduction_content=0x7f09002d;
        public static final int lecture_scrollView=0x7f09002a;
        public static final int list_title=0x7f090031;
        public static final int list_top_layout=0x7f090030;
        public static final int ll1=0x7f090111;
        public static final int login_login=0x7f0900c5;
        public static final int logoin_bottom_rl=0x7f0900c6;
        public static final int logoin_forget_pwd=0x7f0900c7;
        public static final int logoin_layout=0x7f0900c0;
        public static final int logoin_phone=0x7f0900c2;
        public static final int logoin_phone_rl=0x7f0900c1;
        public static final int logoin_pwd=0x7f0900c4;
        public static final int logoin_pwd_rl=0x7f0900c3;
        public static final int logoin_register=0x7f0900c8;
        public static final int lrRG_left=0x7f090197;
        public static final int lrRG_radioGroup=0x7f090196;
        public static final int lrRG_right=0x7f090198;
        public static final int lrlineRG_left=0x7f090193;
        public static final int lrlineRG_line=0x7f090195;
        public static final int lrlineRG_radioGroup=0x7f090192;
        public static final int lrlineRG_right=0x7f090194;
        public static final int main_fragmentContanier=0x7f090038;
        public static final int main_tabContainer=0x7f090033;
        public static final int manualOnly=0x7f090005;
        public static final int mediacontroller_file_name=0x7f090148;
        public static final int mediacontroller_play_pause=0x7f090144;
        public static final int mediacontroller_seekbar=0x7f090147;
        public static final int mediacontroller_time_current=0x7f090145;
        public static final int mediacontroller_time_total=0x7f090146;
        public static final int movie_name=0x7f090169;
        public static final int movie_time=0x7f09016a;
        public static final int new_paw=0x7f0900d4;
        public static final int next=0x7f090173;
        public static final int not_order_ll1=0x7f09012c;
        public static final int not_order_ll2=0x7f09012f;
        public static final int not_order_ll3=0x7f090132;
        public static final int old_paw=0x7f0900d3;
        public static final int one_grid_hot=0x7f0900a4;
        public static final int one_grid_lecturer=0x7f0900a6;
        public static final int one_grid_recommend=0x7f0900a0;
        public static final int one_grid_winner=0x7f0900a2;
        public static final int one_title_hot=0x7f0900a3;
        public static final int one_title_lecturer=0x7f0900a5;
        public static final int one_title_recommend=0x7f09009f;
        public static final int one_title_winner=0x7f0900a1;
        public static final int open_search_et=0x7f090027;
        public static final int open_search_iv=0x7f090028;
        public static final int open_search_layout=0x7f090026;
        public static final int operation_bg=0x7f090176;
        public static final int operation_full=0x7f090177;
        public static final int operation_percent=0x7f090178;
        public static final int operation_volume_brightness=0x7f090175;
        public static final int order_ll1=0x7f09011c;
        public static final int order_ll2=0x7f09011f;
        public static final int order_ll3=0x7f090122;
        public static final int order_lrRadioButton=0x7f090084;
        public static final int order_pay=0x7f090085;
        public static final int order_pay_not=0x7f090086;
        public static final int page_bt=0x7f090143;
        public static final int page_iv=0x7f090142;
        public static final int parcel_lrRadioButton=0x7f0900a7;
        public static final int paw_submit=0x7f0900d5;
        public static final int pay=0x7f09014b;
        public static final int pb=0x7f090179;
        public static final int personal_agent=0x7f090108;
        public static final int personal_collection=0x7f0900fd;
        public static final int personal_customer=0x7f0900fa;
        public static final int personal_extension_code=0x7f0900f9;
        public static final int personal_image=0x7f0900f7;
        public static final int personal_income=0x7f0900fb;
        public static final int personal_order=0x7f0900fc;
        public static final int personal_phone=0x7f0900f8;
        public static final int personal_setting=0x7f0900ff;
        public static final int personal_study_record=0x7f0900fe;
        public static final int personal_top_layout=0x7f0900f6;
        public static final int pinnedListView=0x7f090199;
        public static final int play=0x7f09016d;
        public static final int play1=0x7f090172;
        public static final int play_end_time=0x7f09016f;
        public static final int preview_view=0x7f0900e5;
        public static final int product_price=0x7f09014a;
        public static final int product_subject=0x7f090149;
        public static final int pullDownFromTop=0x7f090006;
        public static final int pullFromEnd=0x7f090007;
        public static final int pullFromStart=0x7f090008;
        public static final int pullGridView=0x7f0900ae;
        public static final int pullListView=0x7f090191;
        public static final int pullUpFromBottom=0x7f090009;
        public static final int pull_refresh_scrollview=0x7f0900ee;
        public static final int pull_to_refresh_image=0x7f09014e;
        public static final int pull_to_refresh_progress=0x7f09014f;
        public static final int pull_to_refresh_sub_text=0x7f090151;
        public static final int pull_to_refresh_text=0x7f090150;
        public static final int record_buy=0x7f090101;
        public static final int record_buy_consume=0x7f0900ad;
        public static final int record_buy_image=0x7f0900a9;
        public static final int record_buy_lecturer=0x7f0900ab;
        public static final int record_buy_name=0x7f0900aa;
        public static final int record_buy_number=0x7f0900ac;
        public static final int record_buy_scrollView=0x7f0900a8;
        public static final int record_lrRadioButton=0x7f090100;
        public static final int record_study=0x7f090102;
        public static final int record_study_image=0x7f0900af;
        public static final int record_study_name=0x7f0900b0;
        public static final int record_study_number=0x7f0900b1;
        public static final int register_bianzu=0x7f0900c9;
        public static final int register_code_et=0x7f0900cf;
        public static final int register_code_layout=0x7f0900ce;
        public static final int register_code_tv=0x7f0900d0;
        public static final int register_phone_et=0x7f0900cb;
        public static final int register_phone_layout=0x7f0900ca;
        public static final int register_pwd_et=0x7f0900cd;
        public static final int register_pwd_layout=0x7f0900cc;
        public static final int register_submit=0x7f0900d1;
        public static final int retake_next_out=0x7f0900ba;
        public static final int retake_next_tishi=0x7f0900bd;
        public static final int retake_nexy_ll1=0x7f0900bb;
        public static final int retake_paw=0x7f0900bc;
        public static final int retake_paw_ll1=0x7f0900b2;
        public static final int retake_paw_ll2=0x7f0900b3;
        public static final int retake_paw_ll3=0x7f0900b5;
        public static final int retake_paw_ll4=0x7f0900b6;
        public static final int retake_phone=0x7f0900b4;
        public static final int retake_submit=0x7f0900b9;
        public static final int rotate=0x7f09000b;
        public static final int row_inital=0x7f090109;
        public static final int row_money=0x7f09010c;
        public static final int row_name=0x7f09010a;
        public static final int row_phone=0x7f09010b;
        public static final int row_title=0x7f0900e6;
        public static final int scrollview=0x7f090002;
        public static final int search_image=0x7f090137;
        public static final int search_layout=0x7f090136;
        public static final int search_lecturer=0x7f09013b;
        public static final int search_name=0x7f090139;
        public static final int search_number=0x7f09013c;
        public static final int search_right_layout=0x7f090138;
        public static final int search_type=0x7f09013a;
        public static final int search_view=0x7f090032;
        public static final int seekBar=0x7f09016e;
        public static final int setting_aboutus=0x7f090088;
        public static final int setting_aboutus_icon=0x7f090089;
        public static final int setting_aboutus_layout=0x7f090087;
        public static final int setting_clearCache=0x7f09008e;
        public static final int setting_clearCache_icon=0x7f09008f;
        public static final int setting_clearCache_layout=0x7f09008d;
        public static final int setting_currVersion=0x7f09008b;
        public static final int setting_currVersion_icon=0x7f09008c;
        public static final int setting_currVersion_layout=0x7f09008a;
        public static final int setting_sign_out=0x7f090090;
        public static final int shop_cart_balance=0x7f090107;
        public static final int shop_cart_bottom_layout=0x7f090104;
        public static final int shop_cart_buy=0x7f090162;
        public static final int shop_cart_choose=0x7f09015b;
        public static final int shop_cart_choose_all=0x7f090105;
        public static final int shop_cart_class=0x7f090159;
        public static final int shop_cart_content_layout=0x7f090164;
        public static final int shop_cart_edit=0x7f09015a;
        public static final int shop_cart_icon=0x7f09015d;
        public static final int shop_cart_introduction=0x7f090161;
        public static final int shop_cart_listView=0x7f090103;
        public static final int shop_cart_middle_layout=0x7f09015c;
        public static final int shop_cart_name=0x7f09015e;
        public static final int shop_cart_number=0x7f090163;
        public static final int shop_cart_right_layout=0x7f090160;
        public static final int shop_cart_total=0x7f090106;
        public static final int shop_cart_update_number=0x7f09015f;
        public static final int spinner_title=0x7f09013d;
        public static final int sudu=0x7f09017a;
        public static final int sudu2=0x7f090174;
        public static final int surface_view=0x7f090167;
        public static final int tab_find=0x7f090036;
        public static final int tab_home=0x7f090034;
        public static final int tab_personal=0x7f090037;
        public static final int tab_record=0x7f090035;
        public static final int teacher_row_class=0x7f090140;
        public static final int teacher_row_inital=0x7f09013e;
        public static final int teacher_row_money=0x7f090141;
        public static final int teacher_row_name=0x7f09013f;
        public static final int titleSecond_Contanier=0x7f0900d6;
        public static final int titleSecond_center=0x7f0900d9;
        public static final int titleSecond_left=0x7f0900d7;
        public static final int titleSecond_right=0x7f0900d8;
        public static final int title_fl=0x7f090168;
        public static final int tv_vc1=0x7f0900b8;
        public static final int tv_version=0x7f0900d2;
        public static final int update_confirmPwd=0x7f090098;
        public static final int update_confirmPwd_et=0x7f090099;
        public static final int update_confirmPwd_layout=0x7f090097;
        public static final int update_getCode=0x7f09009b;
        public static final int update_getCode_btn=0x7f09009d;
        public static final int update_getCode_et=0x7f09009c;
        public static final int update_getCode_layout=0x7f09009a;
        public static final int update_newPwd=0x7f090095;
        public static final int update_newPwd_et=0x7f090096;
        public static final int update_newPwd_layout=0x7f090094;
        public static final int update_oldPwd=0x7f090092;
        public static final int update_oldPwd_et=0x7f090093;
        public static final int update_oldPwd_layout=0x7f090091;
        public static final int update_submit=0x7f09009e;
        public static final int user_collect=0x7f0900bf;
        public static final int user_collect_icon=0x7f0900be;
        public static final int video_next=0x7f090183;
        public static final int video_played_time=0x7f09017d;
        public static final int video_pre=0x7f090181;
        public static final int video_redirect=0x7f090180;
        public static final int video_seekbar=0x7f09017e;
        public static final int video_sound=0x7f090184;
        public static final int video_total_time=0x7f09017f;
        public static final int vv=0x7f09017c;
        public static final int waitdialogmessagetv=0x7f09019a;
        public static final int webview=0x7f090001;
        public static final int zhiliang=0x7f090170;
    }
    public static final class layout {
        public static final int activity_company_play=0x7f030000;
        public static final int activity_conflict=0x7f030001;
        public static final int activity_course_detail=0x7f030002;
        public static final int activity_course_play=0x7f030003;
        public static final int activity_course_type=0x7f030004;
        public static final int activity_course_type1=0x7f030005;
        public static final int activity_fileld=0x7f030006;
        public static final int activity_lecture_detail=0x7f030007;
        public static final int activity_lecture_list=0x7f030008;
        public static final int activity_main=0x7f030009;
        public static final int activity_my_about_us=0x7f03000a;
        public static final int activity_my_account_manager=0x7f03000b;
        public static final int activity_my_agent_detail=0x7f03000c;
        public static final int activity_my_collection=0x7f03000d;
        public static final int activity_my_contact_us=0x7f03000e;
        public static final int activity_my_customer=0x7f03000f;
        public static final int activity_my_extension=0x7f030010;
        public static final int activity_my_extensioncode=0x7f030011;
        public static final int activity_my_income=0x7f030012;
        public static final int activity_my_income_cash=0x7f030013;
        public static final int activity_my_income_detail=0x7f030014;
        public static final int activity_my_order=0x7f030015;
        public static final int activity_my_setting=0x7f030016;
        public static final int activity_my_updatepwd=0x7f030017;
        public static final int activity_one_money=0x7f030018;
        public static final int activity_parcel=0x7f030019;
        public static final int activity_record_buy=0x7f03001a;
        public static final int activity_record_study=0x7f03001b;
        public static final int activity_retake_paw=0x7f03001c;
        public static final int activity_retake_paw1=0x7f03001d;
        public static final int activity_search=0x7f03001e;
        public static final int activity_search_open=0x7f03001f;
        public static final int activity_splash=0x7f030020;
        public static final int activity_user_collect=0x7f030021;
        public static final int activity_userlogin=0x7f030022;
        public static final int activity_userregister=0x7f030023;
        public static final int activity_version=0x7f030024;
        public static final int activity_webview=0x7f030025;
        public static final int change_paw_activity=0x7f030026;
        public static final int common_title_second=0x7f030027;
        public static final int dialog_common=0x7f030028;
        public static final int dialog_select=0x7f030029;
        public static final int dialog_select_pic=0x7f03002a;
        public static final int filter_index_bar_view=0x7f03002b;
        public static final int filter_preview_view=0x7f03002c;
        public static final int filter_row_view=0x7f03002d;
        public static final int filter_row_view_section=0x7f03002e;
        public static final int fragment_agent=0x7f03002f;
        public static final int fragment_tab_home=0x7f030030;
        public static final int fragment_tab_personal=0x7f030031;
        public static final int fragment_tab_record=0x7f030032;
        public static final int fragment_tab_shopcart=0x7f030033;
        public static final int fragment_tab_store=0x7f030034;
        public static final int item_agent_row=0x7f030035;
        public static final int item_agent_row_section=0x7f030036;
        public static final int item_home_pic=0x7f030037;
        public static final int item_income_row=0x7f030038;
        public static final int item_income_row_section=0x7f030039;
        public static final int item_lecturer_course=0x7f03003a;
        public static final int item_order_payment=0x7f03003b;
        public static final int item_order_payment_not=0x7f03003c;
        public static final int item_search=0x7f03003d;
        public static final int item_spinner=0x7f03003e;
        public static final int item_teacher_row=0x7f03003f;
        public static final int loading_page_empty=0x7f030040;
        public static final int loading_page_error=0x7f030041;
        public static final int loading_page_loading=0x7f030042;
        public static final int mediacontroller=0x7f030043;
        public static final int pay_external=0x7f030044;
        public static final int pay_result=0x7f030045;
        public static final int pull_to_refresh_header_horizontal=0x7f030046;
        public static final int pull_to_refresh_header_vertical=0x7f030047;
        public static final int tab_home_content=0x7f030048;
        public static final int tab_home_content_hot=0x7f030049;
        public static final int tab_home_course_type=0x7f03004a;
        public static final int tab_home_open_class=0x7f03004b;
        public static final int tab_home_show_type=0x7f03004c;
        public static final int tab_shopcart=0x7f03004d;
        public static final int tab_shopcart_content=0x7f03004e;
        public static final int tab_shopcart_header=0x7f03004f;
        public static final int test_item_text=0x7f030050;
        public static final int text=0x7f030051;
        public static final int vedio_play=0x7f030052;
        public static final int video_activity_play=0x7f030053;
        public static final int video_view_controler=0x7f030054;
        public static final int view_dialog_prompt=0x7f030055;
        public static final int view_gridview=0x7f030056;
        public static final int view_gridview1=0x7f030057;
        public static final int view_header=0x7f030058;
        public static final int view_lcrradiobutton=0x7f030059;
        public static final int view_line=0x7f03005a;
        public static final int view_listview=0x7f03005b;
        public static final int view_lrlineradiobutton=0x7f03005c;
        public static final int view_lrradiobutton=0x7f03005d;
        public static final int view_pinned_listview=0x7f03005e;
        public static final int waitprogressdialog=0x7f03005f;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class raw {
        public static final int libarm=0x7f050000;
    }
    public static final class string {
        public static final int SDCard_not_install=0x7f060068;
        public static final int action_settings=0x7f060067;
        public static final int app_name=0x7f060065;
        public static final int cart_add=0x7f0600ba;
        public static final int cart_added=0x7f0600bb;
        public static final int cart_buyed=0x7f0600bd;
        public static final int cart_del=0x7f0600be;
        public static final int cart_not_empty=0x7f0600bf;
        public static final int cart_remove=0x7f0600bc;
        public static final int com_cancle=0x7f06007e;
        public static final int com_click_add=0x7f060084;
        public static final int com_click_buy=0x7f060083;
        public static final int com_collection=0x7f060082;
        public static final int com_del=0x7f060086;
        public static final int com_forward=0x7f060081;
        public static final int com_nonet=0x7f06007f;
        public static final int com_played=0x7f060080;
        public static final int com_search=0x7f060085;
        public static final int com_sure=0x7f06007d;
        public static final int company_business=0x7f0600d0;
        public static final int company_contact=0x7f0600d1;
        public static final int company_name=0x7f0600cf;
        public static final int course_anthology=0x7f0600cc;
        public static final int course_class=0x7f0600ca;
        public static final int course_consume=0x7f0600cd;
        public static final int course_introduction=0x7f0600cb;
        public static final int course_lecturer=0x7f0600c9;
        public static final int course_name=0x7f0600c8;
        public static final int course_type=0x7f0600ce;
        public static final int failed_id=0x7f060072;
        public static final int get_verifycode=0x7f06006f;
        public static final int get_verifycode_again=0x7f06006e;
        public static final int hello_world=0x7f060066;
        public static final int input_not_null=0x7f060071;
        public static final int jishu=0x7f060073;
        public static final int lecturer_gold_course=0x7f0600d3;
        public static final int lecturer_introduction=0x7f0600d2;
        public static final int load_error=0x7f06006c;
        public static final int loading=0x7f06006d;
        public static final int logoin_phone=0x7f0600da;
        public static final int logoin_pwd=0x7f0600db;
        public static final int logoin_wangji=0x7f0600d8;
        public static final int logoin_zhuce=0x7f0600d9;
        public static final int mediacontroller_play_pause=0x7f060006;
        public static final int more=0x7f06006b;
        public static final int my_agent=0x7f060074;
        public static final int my_agent_one=0x7f060075;
        public static final int my_agent_two=0x7f060076;
        public static final int my_income_detail=0x7f060077;
        public static final int no_more=0x7f060069;
        public static final int no_result=0x7f06006a;
        public static final int pay_result_callback_msg=0x7f0600dd;
        public static final int pay_result_tip=0x7f0600dc;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f06000a;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f06000c;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f06000b;
        public static final int pull_to_refresh_pull_label=0x7f060007;
        public static final int pull_to_refresh_refreshing_label=0x7f060009;
        public static final int pull_to_refresh_release_label=0x7f060008;
        public static final int sch_courceList_category=0x7f0600d6;
        public static final int sch_courceList_videocount=0x7f0600d7;
        public static final int sch_tab_home=0x7f060078;
        public static final int sch_tab_personal=0x7f06007c;
        public static final int sch_tab_record=0x7f060079;
        public static final int sch_tab_shopcart=0x7f06007a;
        public static final int sch_tab_store=0x7f06007b;
        public static final int ssdk_alipay=0x7f06005d;
        public static final int ssdk_alipay_client_inavailable=0x7f06002d;
        public static final int ssdk_baidutieba=0x7f06005a;
        public static final int ssdk_baidutieba_client_inavailable=0x7f06002b;
        public static final int ssdk_bluetooth=0x7f060050;
        public static final int ssdk_douban=0x7f06003d;
        public static final int ssdk_dropbox=0x7f060047;
        public static final int ssdk_email=0x7f060038;
        public static final int ssdk_evernote=0x7f06003f;
        public static final int ssdk_facebook=0x7f060034;
        public static final int ssdk_facebookmessenger=0x7f060059;
        public static final int ssdk_flickr=0x7f060045;
        public static final int ssdk_foursquare=0x7f060042;
        public static final int ssdk_google_plus_client_inavailable=0x7f060022;
        public static final int ssdk_googleplus=0x7f060041;
        public static final int ssdk_instagram=0x7f060049;
        public static final int ssdk_instagram_client_inavailable=0x7f060025;
        public static final int ssdk_instapager_email_or_password_incorrect=0x7f060058;
        public static final int ssdk_instapager_login_html=0x7f06000d;
        public static final int ssdk_instapaper=0x7f060053;
        public static final int ssdk_instapaper_email=0x7f060054;
        public static final int ssdk_instapaper_login=0x7f060056;
        public static final int ssdk_instapaper_logining=0x7f060057;
        public static final int ssdk_instapaper_pwd=0x7f060055;
        public static final int ssdk_kaixin=0x7f060037;
        public static final int ssdk_kakaostory=0x7f06004e;
        public static final int ssdk_kakaostory_client_inavailable=0x7f060029;
        public static final int ssdk_kakaotalk=0x7f06004d;
        public static final int ssdk_kakaotalk_client_inavailable=0x7f060028;
        public static final int ssdk_laiwang=0x7f06005b;
        public static final int ssdk_laiwang_client_inavailable=0x7f06002c;
        public static final int ssdk_laiwangmoments=0x7f06005c;
        public static final int ssdk_line=0x7f06004f;
        public static final int ssdk_line_client_inavailable=0x7f060027;
        public static final int ssdk_linkedin=0x7f060040;
        public static final int ssdk_mingdao=0x7f06004c;
        public static final int ssdk_mingdao_share_content=0x7f060061;
        public static final int ssdk_neteasemicroblog=0x7f06003c;
        public static final int ssdk_oks_cancel=0x7f06000e;
        public static final int ssdk_oks_finish=0x7f06000f;
        public static final int ssdk_oks_list_friends=0x7f060017;
        public static final int ssdk_oks_multi_share=0x7f060013;
        public static final int ssdk_oks_pull_to_refresh=0x7f060019;
        public static final int ssdk_oks_refreshing=0x7f06001b;
        public static final int ssdk_oks_release_to_refresh=0x7f06001a;
        public static final int ssdk_oks_select_a_friend=0x7f06001d;
        public static final int ssdk_oks_select_one_plat_at_least=0x7f060016;
        public static final int ssdk_oks_shake2share=0x7f06001c;
        public static final int ssdk_oks_share=0x7f060012;
        public static final int ssdk_oks_share_canceled=0x7f060015;
        public static final int ssdk_oks_share_completed=0x7f060014;
        public static final int ssdk_oks_share_failed=0x7f060018;
        public static final int ssdk_oks_share_to=0x7f060011;
        public static final int ssdk_oks_sharing=0x7f060010;
        public static final int ssdk_pinterest=0x7f060044;
        public static final int ssdk_pinterest_client_inavailable=0x7f060024;
        public static final int ssdk_pocket=0x7f060052;
        public static final int ssdk_qq=0x7f060043;
        public static final int ssdk_qq_client_inavailable=0x7f060023;
        public static final int ssdk_qzone=0x7f060030;
        public static final int ssdk_renren=0x7f060036;
        public static final int ssdk_share_to_baidutieba=0x7f06005e;
        public static final int ssdk_share_to_mingdao=0x7f060062;
        public static final int ssdk_share_to_qq=0x7f060060;
        public static final int ssdk_share_to_qzone=0x7f06005f;
        public static final int ssdk_share_to_qzone_default=0x7f060063;
        public static final int ssdk_shortmessage=0x7f060039;
        public static final int ssdk_sinaweibo=0x7f06002e;
        public static final int ssdk_sohumicroblog=0x7f06003a;
        public static final int ssdk_sohusuishenkan=0x7f06003b;
        public static final int ssdk_tencentweibo=0x7f06002f;
        public static final int ssdk_tumblr=0x7f060046;
        public static final int ssdk_twitter=0x7f060035;
        public static final int ssdk_use_login_button=0x7f060064;
        public static final int ssdk_vkontakte=0x7f060048;
        public static final int ssdk_website=0x7f06001f;
        public static final int ssdk_wechat=0x7f060031;
        public static final int ssdk_wechat_client_inavailable=0x7f060021;
        public static final int ssdk_wechatfavorite=0x7f060033;
        public static final int ssdk_wechatmoments=0x7f060032;
        public static final int ssdk_weibo_oauth_regiseter=0x7f06001e;
        public static final int ssdk_weibo_upload_content=0x7f060020;
        public static final int ssdk_whatsapp=0x7f060051;
        public static final int ssdk_whatsapp_client_inavailable=0x7f06002a;
        public static final int ssdk_yixin=0x7f06004a;
        public static final int ssdk_yixin_client_inavailable=0x7f060026;
        public static final int ssdk_yixinmoments=0x7f06004b;
        public static final int ssdk_youdao=0x7f06003e;
        public static final int tab_home_companyShow=0x7f0600c7;
        public static final int tab_home_filed=0x7f0600c0;
        public static final int tab_home_hot=0x7f0600c3;
        public static final int tab_home_lecturer=0x7f0600c4;
        public static final int tab_home_oneClass=0x7f0600c6;
        public static final int tab_home_openClass=0x7f0600c5;
        public static final int tab_home_recommend=0x7f0600c1;
        public static final int tab_home_winner=0x7f0600c2;
        public static final int tab_record_buy=0x7f0600d4;
        public static final int tab_record_study=0x7f0600d5;
        public static final int test=0x7f060070;
        public static final int user_about_us=0x7f06009c;
        public static final int user_account_manager=0x7f060097;
        public static final int user_agent=0x7f060096;
        public static final int user_clear_cache=0x7f06009e;
        public static final int user_code=0x7f06009b;
        public static final int user_collection=0x7f060093;
        public static final int user_confirm_pwd=0x7f06009a;
        public static final int user_contact_us=0x7f06009f;
        public static final int user_current_version=0x7f06009d;
        public static final int user_customer=0x7f060090;
        public static final int user_customer_service=0x7f0600a2;
        public static final int user_extension_code=0x7f06008f;
        public static final int user_income=0x7f060091;
        public static final int user_income_IDNumber=0x7f0600b2;
        public static final int user_income_alipayNumber=0x7f0600b7;
        public static final int user_income_bankAccount=0x7f0600b8;
        public static final int user_income_bankNumber=0x7f0600b6;
        public static final int user_income_cash=0x7f0600a4;
        public static final int user_income_cash_apply=0x7f0600a5;
        public static final int user_income_detail=0x7f0600a6;
        public static final int user_income_introduce=0x7f0600b9;
        public static final int user_income_mode=0x7f0600b4;
        public static final int user_income_name=0x7f0600b1;
        public static final int user_income_phone=0x7f0600b3;
        public static final int user_income_wechatNumber=0x7f0600b5;
        public static final int user_login=0x7f060089;
        public static final int user_new_pwd=0x7f060099;
        public static final int user_old_pwd=0x7f060098;
        public static final int user_order=0x7f060092;
        public static final int user_order_balance=0x7f0600af;
        public static final int user_order_del=0x7f0600ae;
        public static final int user_order_lecturer=0x7f0600ab;
        public static final int user_order_number=0x7f0600ac;
        public static final int user_order_orderNumber=0x7f0600a9;
        public static final int user_order_pay=0x7f0600b0;
        public static final int user_order_pay_has=0x7f0600ad;
        public static final int user_order_payment=0x7f0600a8;
        public static final int user_order_payment_not=0x7f0600a7;
        public static final int user_order_title=0x7f0600aa;
        public static final int user_phone=0x7f06008d;
        public static final int user_resgister=0x7f06008a;
        public static final int user_setPwd=0x7f06008b;
        public static final int user_setting=0x7f060095;
        public static final int user_sign_out=0x7f06008e;
        public static final int user_study_record=0x7f060094;
        public static final int user_type_agent=0x7f060088;
        public static final int user_type_common=0x7f060087;
        public static final int user_us_introduce=0x7f0600a3;
        public static final int user_username=0x7f06008c;
        public static final int user_website=0x7f0600a0;
        public static final int user_wechat=0x7f0600a1;
        public static final int vitamio_init_decoders=0x7f060001;
        public static final int vitamio_name=0x7f060000;
        public static final int vitamio_videoview_error_button=0x7f060005;
        public static final int vitamio_videoview_error_text_invalid_progressive_playback=0x7f060003;
        public static final int vitamio_videoview_error_text_unknown=0x7f060004;
        public static final int vitamio_videoview_error_title=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070002;
        /**
         * Application theme.
         */
        public static final int AppTheme=0x7f070003;
        public static final int MediaController_SeekBar=0x7f070000;
        public static final int MediaController_Text=0x7f070001;
        public static final int MyDialog=0x7f070004;
        public static final int MyDialogStyle=0x7f070007;
        public static final int ProgressBarBig=0x7f070006;
        public static final int PullToRefreshView=0x7f070005;
        public static final int WaitProgressDialog=0x7f070009;
        public static final int WaitProgressTransparentDialog=0x7f070008;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView.
   <p>Includes the following attributes:</p>
   <table>
  <colgroup align="left" />
  <colgroup align="left" />
  <tr><th>Attribute</th><th>Description</th></tr>
  <tr><td><code>{@link #CircleImageView_border_color com.branedor.onecourse:border_color}</code></td><td></td></tr>
  <tr><td><code>{@link #CircleImageView_border_width com.branedor.onecourse:border_width}</code></td><td></td></tr>
   </table>
   @see #CircleImageView_border_color
   @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView={
                0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#border_color}
          attribute's value can be found in the {link #CircleImageView} array.
          @attr name com.branedor.onecourse:border_color
        */
        public static final int CircleImageView_border_color=1;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#border_width}
          attribute's value can be found in the {link #CircleImageView} array.
          @attr name com.branedor.onecourse:border_width
        */
        public static final int CircleImageView_border_width=0;
        public static final int[] PullToRefresh={
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrAnimationStyle}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrAnimationStyle
        */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrDrawable}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrDrawable
        */
        public static final int PullToRefresh_ptrDrawable=6;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrDrawableBottom}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrDrawableBottom
        */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrDrawableEnd}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrDrawableEnd
        */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrDrawableStart}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrDrawableStart
        */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrDrawableTop}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrDrawableTop
        */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrHeaderSubTextColor}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrHeaderSubTextColor
        */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrHeaderTextAppearance}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrListViewExtrasEnabled}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrListViewExtrasEnabled
        */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrMode}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrMode
        */
        public static final int PullToRefresh_ptrMode=4;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrOverScroll}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrOverScroll
        */
        public static final int PullToRefresh_ptrOverScroll=9;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrRefreshableViewBackground}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrRefreshableViewBackground
        */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrRotateDrawableWhilePulling}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrRotateDrawableWhilePulling
        */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrScrollingWhileRefreshingEnabled}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrScrollingWhileRefreshingEnabled
        */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrShowIndicator}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrShowIndicator
        */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /**
          <p>This symbol is the offset where the {link com.branedor.onecourse.R.attr#ptrSubHeaderTextAppearance}
          attribute's value can be found in the {link #PullToRefresh} array.
          @attr name com.branedor.onecourse:ptrSubHeaderTextAppearance
        */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
    }
}
