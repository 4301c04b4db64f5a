package com.rennomex.library_myutils;

public final class R {
	public static final class anim {
		public static final int fade_in = 0x7f040000;
		public static final int fade_ins = 0x7f040001;
		public static final int fade_out = 0x7f040002;
		public static final int push_bottom_in_2 = 0x7f040007;
	}

	public static final class attr {
		public static final int border_color = 0x7f010022;
		public static final int border_overlay = 0x7f010023;
		public static final int border_width = 0x7f010021;
		public static final int bounceEnabled = 0x7f010024;
		public static final int emojiconSize = 0x7f01001e;
		public static final int emojiconTextLength = 0x7f010020;
		public static final int emojiconTextStart = 0x7f01001f;
		public static final int isEnable = 0x7f01002e;
		public static final int itemNumber = 0x7f01002a;
		public static final int lineColor = 0x7f01002b;
		public static final int maskHight = 0x7f01002c;
		public static final int noEmpty = 0x7f01002d;
		public static final int normalTextColor = 0x7f010025;
		public static final int normalTextSize = 0x7f010026;
		public static final int selecredTextColor = 0x7f010027;
		public static final int selecredTextSize = 0x7f010028;
		public static final int unitHight = 0x7f010029;
	}

	public static final class color {
		public static final int common_grey_light = 0x7f090002;
		public static final int maincolor = 0x7f090001;
		public static final int textcolor_orange = 0x7f090003;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060005;
		public static final int activity_vertical_margin = 0x7f060006;
	}

	public static final class drawable {
		public static final int bg_transparent = 0x7f020012;
		public static final int bt_add_pic = 0x7f02001a;
		public static final int bt_nobgd = 0x7f02001b;
		public static final int btn_back = 0x7f02001c;
		public static final int btn_while_normal_shape = 0x7f020022;
		public static final int ic_launcher = 0x7f02017d;
		public static final int icon_addpic_focused = 0x7f0201a0;
		public static final int icon_addpic_unfocused = 0x7f0201a1;
		public static final int mm_title_functionframe_line = 0x7f0201c8;
		public static final int mm_title_functionframe_pressed = 0x7f0201c9;
		public static final int point_big1 = 0x7f0201d7;
		public static final int point_big2 = 0x7f0201d8;
		public static final int spot_selector_big = 0x7f0201f8;
		public static final int title_function_bg = 0x7f020207;
		public static final int title_function_bg8 = 0x7f020208;
		public static final int title_list_selector = 0x7f020209;
	}

	public static final class id {
		public static final int action_settings = 0x7f070253;
		public static final int but_miss = 0x7f070029;
		public static final int city = 0x7f07008e;
		public static final int citypicker = 0x7f070028;
		public static final int couny = 0x7f07008f;
		public static final int datepicker = 0x7f070094;
		public static final int image = 0x7f070053;
		public static final int item_popupwindows_Photo = 0x7f070065;
		public static final int item_popupwindows_camera = 0x7f070064;
		public static final int item_popupwindows_cancel = 0x7f070068;
		public static final int layout_title_right = 0x7f07020a;
		public static final int ll_popup = 0x7f070063;
		public static final int province = 0x7f07008d;
		public static final int timepicker = 0x7f070095;
		public static final int title_leftimg = 0x7f070208;
		public static final int title_midtext = 0x7f070209;
		public static final int title_popup_list = 0x7f070237;
		public static final int titlebar_title = 0x7f070211;
		public static final int tv1 = 0x7f070052;
		public static final int tv2 = 0x7f070054;
		public static final int tv3 = 0x7f070055;
		public static final int viewer = 0x7f070210;
	}

	public static final class layout {
		public static final int activity_city = 0x7f030006;
		public static final int activity_main = 0x7f030011;
		public static final int city_picker = 0x7f030025;
		public static final int datetimepicker = 0x7f03002b;
		public static final int item_popupwindows = 0x7f0300af;
		public static final int layout_title = 0x7f0300bb;
		public static final int main = 0x7f0300bf;
		public static final int title_popup = 0x7f0300d9;
		public static final int title_popup1 = 0x7f0300da;
	}

	public static final class menu {
		public static final int main = 0x7f0c0005;
	}

	public static final class string {
		public static final int action_settings = 0x7f080008;
		public static final int app_name = 0x7f080006;
		public static final int hello_world = 0x7f080007;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f0a0000;
		public static final int AppTheme = 0x7f0a0001;
	}

	public static final class styleable {
		public static final int[] CircleImageView = { 0x7f010021, 0x7f010022,
				0x7f010023 };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_overlay = 2;
		public static final int CircleImageView_border_width = 0;
		public static final int[] CustomHorizontalScrollView = { 0x7f010024 };
		public static final int CustomHorizontalScrollView_bounceEnabled = 0;
		public static final int[] Emojicon = { 0x7f01001e, 0x7f01001f,
				0x7f010020 };
		public static final int Emojicon_emojiconSize = 0;
		public static final int Emojicon_emojiconTextLength = 2;
		public static final int Emojicon_emojiconTextStart = 1;
		public static final int[] NumberPicker = { 0x7f010025, 0x7f010026,
				0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b,
				0x7f01002c, 0x7f01002d, 0x7f01002e };
		public static final int NumberPicker_isEnable = 9;
		public static final int NumberPicker_itemNumber = 5;
		public static final int NumberPicker_lineColor = 6;
		public static final int NumberPicker_maskHight = 7;
		public static final int NumberPicker_noEmpty = 8;
		public static final int NumberPicker_normalTextColor = 0;
		public static final int NumberPicker_normalTextSize = 1;
		public static final int NumberPicker_selecredTextColor = 2;
		public static final int NumberPicker_selecredTextSize = 3;
		public static final int NumberPicker_unitHight = 4;
	}
}
