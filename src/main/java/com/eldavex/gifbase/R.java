package com.eldavex.gifbase;

public final class R {
	public static final class anim {
		public static final int slide_in_from_bottom = 0x7f040000;
		public static final int slide_in_from_top = 0x7f040001;
		public static final int slide_out_to_bottom = 0x7f040002;
		public static final int slide_out_to_top = 0x7f040003;
	}

	public static final class attr {
		public static final int freezesAnimation = 0x7f01001c;
		public static final int gifSource = 0x7f01001a;
		public static final int isOpaque = 0x7f01001b;
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int sriv_border_color = 0x7f010018;
		public static final int sriv_border_width = 0x7f010017;
		public static final int sriv_left_bottom_corner_radius = 0x7f010015;
		public static final int sriv_left_top_corner_radius = 0x7f010013;
		public static final int sriv_oval = 0x7f010019;
		public static final int sriv_right_bottom_corner_radius = 0x7f010016;
		public static final int sriv_right_top_corner_radius = 0x7f010014;
	}

	public static final class color {
		public static final int black = 0x7f080001;
		public static final int dark_green = 0x7f080004;
		public static final int green = 0x7f080003;
		public static final int grey = 0x7f080002;
		public static final int white = 0x7f080000;
	}

	public static final class dimen {
		public static final int image_size = 0x7f050007;
		public static final int indicator_right_padding = 0x7f050000;
		public static final int header_footer_left_right_padding = 0x7f050003;
		public static final int space_size = 0x7f050008;
		public static final int activity_horizontal_margin = 0x7f050005;
		public static final int activity_vertical_margin = 0x7f050006;
		public static final int header_footer_top_bottom_padding = 0x7f050004;
		public static final int indicator_corner_radius = 0x7f050001;
		public static final int indicator_internal_padding = 0x7f050002;
	}

	public static final class drawable {
		public static final int text_indicator = 0x7f020030;
		public static final int ic_indicator = 0x7f020011;
		public static final int pic_dir = 0x7f020021;
		public static final int indicator_bg_bottom = 0x7f02001d;
		public static final int ic_edittext_clear = 0x7f02000e;
		public static final int ic_emoji_menu_disable_select = 0x7f02000f;
		public static final int ic_dir_bg = 0x7f02000d;
		public static final int ic_settings = 0x7f020018;
		public static final int ic_send = 0x7f020017;
		public static final int shape_more_normal = 0x7f02002a;
		public static final int ic_clear_cache = 0x7f02000a;
		public static final int ic_launcher = 0x7f020012;
		public static final int ic_splash = 0x7f020019;
		public static final int ic_default_jpg = 0x7f02000c;
		public static final int ic_version_check = 0x7f02001b;
		public static final int indicator_bg_top = 0x7f02001e;
		public static final int lottery_list_selector_disabled_holo_light = 0x7f020020;
		public static final int ic_search = 0x7f020015;
		public static final int item_selector_bg = 0x7f02001f;
		public static final int ic_about_app = 0x7f020007;
		public static final int selector_more = 0x7f020025;
		public static final int selector_qq = 0x7f020026;
		public static final int shape_search_bg = 0x7f02002d;
		public static final int shape_wechat_normal = 0x7f02002e;
		public static final int ic_progress_rotate = 0x7f020014;
		public static final int ic_default_gif = 0x7f02000b;
		public static final int bg_toast = 0x7f020001;
		public static final int dir_choose = 0x7f020006;
		public static final int indicator_arrow = 0x7f02001c;
		public static final int default_error = 0x7f020003;
		public static final int ic_toast = 0x7f02001a;
		public static final int selector_wehat = 0x7f020027;
		public static final int ic_menu_default = 0x7f020013;
		public static final int shape_loading_dialog = 0x7f020029;
		public static final int selector_indicator = 0x7f020024;
		public static final int asy = 0x7f020000;
		public static final int default_ptr_flip = 0x7f020004;
		public static final int ic_search_gray = 0x7f020016;
		public static final int shape_wechat_selected = 0x7f02002f;
		public static final int ic_feedback = 0x7f020010;
		public static final int shape_llyt_share = 0x7f020028;
		public static final int shape_search = 0x7f02002c;
		public static final int shape_more_selected = 0x7f02002b;
		public static final int selector_cell_bg = 0x7f020023;
		public static final int ic_check = 0x7f020008;
		public static final int default_ptr_rotate = 0x7f020005;
		public static final int ic_checked = 0x7f020009;
		public static final int default_check = 0x7f020002;
		public static final int pictures_no = 0x7f020022;
	}

	public static final class id {
		public static final int grid = 0x7f060023;
		public static final int flip = 0x7f06000a;
		public static final int edit_search = 0x7f06000c;
		public static final int fl_inner = 0x7f06003e;
		public static final int image_grid = 0x7f06000e;
		public static final int id_gd_searchemoji = 0x7f06001d;
		public static final int category_btn = 0x7f060025;
		public static final int id_tv_cacheSize = 0x7f060020;
		public static final int checkmark = 0x7f060038;
		public static final int pull_to_refresh_image = 0x7f06003f;
		public static final int id_im_emojidisplay = 0x7f060010;
		public static final int id_tv_emoji = 0x7f06002e;
		public static final int id_tv_load = 0x7f06003d;
		public static final int pull_to_refresh_text = 0x7f060041;
		public static final int id_divider = 0x7f06001c;
		public static final int id_rlly_check = 0x7f060021;
		public static final int id_iv_emojimenu = 0x7f06002a;
		public static final int footer = 0x7f060024;
		public static final int id_tv_search = 0x7f060017;
		public static final int manualOnly = 0x7f060005;
		public static final int id_dir_choose = 0x7f060035;
		public static final int id_sl_emojimenu = 0x7f060018;
		public static final int actionbar_title = 0x7f06000d;
		public static final int both = 0x7f060003;
		public static final int id_item_select = 0x7f060029;
		public static final int gridview = 0x7f060000;
		public static final int action_shared = 0x7f060044;
		public static final int scrollview = 0x7f060002;
		public static final int id_iv_check = 0x7f06002d;
		public static final int disabled = 0x7f060004;
		public static final int mask = 0x7f060037;
		public static final int id_lv_specialemoji = 0x7f060027;
		public static final int id_tv_aboutApp = 0x7f06001e;
		public static final int toast_content = 0x7f060043;
		public static final int id_tv_emojiName = 0x7f060011;
		public static final int id_rlly_search = 0x7f060016;
		public static final int id_item_image = 0x7f060028;
		public static final int pullDownFromTop = 0x7f060006;
		public static final int id_tv_browser_emojiName = 0x7f060015;
		public static final int id_iv_route = 0x7f06002f;
		public static final int id_tv_version = 0x7f060022;
		public static final int pull_to_refresh_sub_text = 0x7f060042;
		public static final int id_llyt_menucontent = 0x7f060019;
		public static final int id_gd_emoji = 0x7f060012;
		public static final int id_tv_browser_emojiType = 0x7f060013;
		public static final int id_tv_shareToWechat = 0x7f06003a;
		public static final int id_dir_item_image = 0x7f060032;
		public static final int id_flyt_emojicontent = 0x7f06001a;
		public static final int pullUpFromBottom = 0x7f060009;
		public static final int id_dir_item_name = 0x7f060033;
		public static final int id_im_browser_emojidisplay = 0x7f060014;
		public static final int action_menu_search = 0x7f060045;
		public static final int id_tv_shareMore = 0x7f06003c;
		public static final int webview = 0x7f060001;
		public static final int rotate = 0x7f06000b;
		public static final int pullFromEnd = 0x7f060007;
		public static final int id_rlly_cleanCache = 0x7f06001f;
		public static final int id_dir_item_count = 0x7f060034;
		public static final int pullFromStart = 0x7f060008;
		public static final int id_gifiv_emoji = 0x7f06002c;
		public static final int id_tv_point = 0x7f060031;
		public static final int id_tv_shareToQQ = 0x7f06003b;
		public static final int id_tv_count = 0x7f060026;
		public static final int id_tv_detail = 0x7f060030;
		public static final int line = 0x7f06002b;
		public static final int image = 0x7f060036;
		public static final int id_tv_emojiType = 0x7f06000f;
		public static final int id_iv_searchemojidisplay = 0x7f06001b;
		public static final int id_llyt_share = 0x7f060039;
		public static final int pull_to_refresh_progress = 0x7f060040;
	}

	public static final class layout {
		public static final int actionbar_title = 0x7f030001;
		public static final int activity_default = 0x7f030002;
		public static final int activity_emoji_browser = 0x7f030004;
		public static final int activity_settings = 0x7f030007;
		public static final int activity_splash = 0x7f030008;
		public static final int activity_main = 0x7f030005;
		public static final int fragment_multi_image = 0x7f03000a;
		public static final int grid_item = 0x7f03000c;
		public static final int item_b_top_nav_layout = 0x7f03000d;
		public static final int item_emoji_menu = 0x7f03000f;
		public static final int item_special_emoji = 0x7f030010;
		public static final int layout_loading_dialog = 0x7f030011;
		public static final int list_dir_item = 0x7f030012;
		public static final int list_item_camera = 0x7f030013;
		public static final int list_item_image = 0x7f030014;
		public static final int menu_share_layout = 0x7f030015;
		public static final int pull_to_refresh_header_vertical = 0x7f030017;
		public static final int pull_to_refresh_header_horizontal = 0x7f030016;
		public static final int item_emoji = 0x7f03000e;
		public static final int fragment_emoji = 0x7f030009;
		public static final int actionbar_search_view = 0x7f030000;
		public static final int toast_common_layout = 0x7f030018;
		public static final int activity_emoji = 0x7f030003;
		public static final int activity_search = 0x7f030006;
		public static final int fragment_special_emoji = 0x7f03000b;
	}

	public static final class menu {
		public static final int local_pics_select = 0x7f0a0000;
		public static final int menu_search = 0x7f0a0001;
	}

	public static final class string {
		public static final int app_name = 0x7f070006;
		public static final int check_update = 0x7f07000e;
		public static final int share_to_qq = 0x7f070009;
		public static final int hello_world = 0x7f07001a;
		public static final int pull_to_refresh_release_label = 0x7f070001;
		public static final int building = 0x7f070017;
		public static final int pull_to_refresh_pull_label = 0x7f070000;
		public static final int please_download_wechat = 0x7f070015;
		public static final int gif_empty = 0x7f070016;
		public static final int title_activity_local_pics_select = 0x7f070019;
		public static final int please_download_qq = 0x7f070014;
		public static final int network_error = 0x7f07000a;
		public static final int share_to_firendcircle = 0x7f070008;
		public static final int pull_to_refresh_refreshing_label = 0x7f070002;
		public static final int clear_cache = 0x7f07000d;
		public static final int result_is_empty = 0x7f070018;
		public static final int errcode_cancel = 0x7f070011;
		public static final int share_to_wechat = 0x7f070007;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070004;
		public static final int about_app = 0x7f07000c;
		public static final int feedback = 0x7f07000f;
		public static final int folder_all = 0x7f07001c;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070003;
		public static final int errcode_success = 0x7f070010;
		public static final int errcode_deny = 0x7f070012;
		public static final int action_settings = 0x7f07001b;
		public static final int errcode_unknown = 0x7f070013;
		public static final int no_more_data = 0x7f07000b;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070005;
		public static final int msg_no_camera = 0x7f07001d;
		public static final int msg_amount_limit = 0x7f07001e;
	}

	public static final class style {
		public static final int loading_dialog_style = 0x7f090003;
		public static final int AppBaseTheme = 0x7f090000;
		public static final int myActionBarStyle = 0x7f090002;
		public static final int AppTheme = 0x7f090001;
	}

	public static final class styleable {
		public static final int[] GifTextureView = { 0x7f01001a, 0x7f01001b };
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int[] GifView = { 0x7f01001c };
		public static final int GifView_freezesAnimation = 0;
		public static final int[] RoundImageView = { 0x0101011d, 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
				0x7f010019 };
		public static final int RoundImageView_sriv_right_top_corner_radius = 2;
		public static final int RoundImageView_sriv_border_width = 5;
		public static final int RoundImageView_android_scaleType = 0;
		public static final int RoundImageView_sriv_border_color = 6;
		public static final int RoundImageView_sriv_left_bottom_corner_radius = 3;
		public static final int RoundImageView_sriv_right_bottom_corner_radius = 4;
		public static final int RoundImageView_sriv_left_top_corner_radius = 1;
		public static final int RoundImageView_sriv_oval = 7;
		public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001,
				0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
				0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
				0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
				0x7f010011, 0x7f010012 };
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrDrawableStart = 7;
	}
}
