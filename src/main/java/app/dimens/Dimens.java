/*
 * Declares named int constants, one per field, in a final class with no methods, so other code
 * refers to each value by name. Most fields get their value inline, which makes them compile-time
 * constants that the Java compiler copies into every class that reads them. Seven fields are blank
 * finals assigned in the static block at the bottom, so they are not constant expressions: reads
 * go through the field at run time, they cannot serve as switch case labels, and reading one runs
 * the class initializer. Values rise in declaration order with a few skips, and the static block's
 * values fill the slots next to their fields.
 */
package app.dimens;

/**
 * Silences unused-member warnings from tools that honour this key; the annotation has source
 * retention, so nothing of it reaches the class file or affects run time.
 */
@SuppressWarnings("unused")
public final class Dimens
{
	/**
	 * Fields with an inline value are constant variables: if one changes here, every class that
	 * reads it must be recompiled, because those classes hold a copy of the number rather than a
	 * reference to this field.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f0602f8;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f0602f9;
	public static final int abc_action_bar_default_height_material = 0x7f0602fa;
	public static final int abc_action_bar_default_padding_end_material = 0x7f0602fb;
	public static final int abc_action_bar_default_padding_start_material = 0x7f0602fc;
	public static final int abc_action_bar_elevation_material = 0x7f0602fd;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0602fe;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f0602ff;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f060300;
	public static final int abc_action_bar_stacked_max_height = 0x7f060301;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f060302;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060303;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060304;
	public static final int abc_action_button_min_height_material = 0x7f060305;
	public static final int abc_action_button_min_width_material = 0x7f060306;
	public static final int abc_action_button_min_width_overflow_material = 0x7f060307;
	public static final int abc_alert_dialog_button_bar_height = 0x7f060308;
	public static final int abc_alert_dialog_button_dimen = 0x7f060309;
	public static final int abc_button_inset_horizontal_material = 0x7f06030a;
	public static final int abc_button_inset_vertical_material = 0x7f06030b;
	public static final int abc_button_padding_horizontal_material = 0x7f06030c;
	public static final int abc_button_padding_vertical_material = 0x7f06030d;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f06030e;
	public static final int abc_config_prefDialogWidth = 0x7f06030f;
	public static final int abc_control_corner_material = 0x7f060310;
	public static final int abc_control_inset_material = 0x7f060311;
	public static final int abc_control_padding_material = 0x7f060312;
	public static final int abc_dialog_corner_radius_material = 0x7f060313;
	public static final int abc_dialog_fixed_height_major = 0x7f060314;
	public static final int abc_dialog_fixed_height_minor = 0x7f060315;
	public static final int abc_dialog_fixed_width_major = 0x7f060316;
	public static final int abc_dialog_fixed_width_minor = 0x7f060317;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060318;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f060319;
	public static final int abc_dialog_min_width_major = 0x7f06031a;
	public static final int abc_dialog_min_width_minor = 0x7f06031b;
	public static final int abc_dialog_padding_material = 0x7f06031c;
	public static final int abc_dialog_padding_top_material = 0x7f06031d;
	public static final int abc_dialog_title_divider_material = 0x7f06031e;
	public static final int abc_disabled_alpha_material_dark = 0x7f06031f;
	public static final int abc_disabled_alpha_material_light = 0x7f060320;
	public static final int abc_dropdownitem_icon_width = 0x7f060321;
	public static final int abc_dropdownitem_text_padding_left = 0x7f060322;
	public static final int abc_dropdownitem_text_padding_right = 0x7f060323;
	public static final int abc_edit_text_inset_bottom_material = 0x7f060324;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f060325;
	public static final int abc_edit_text_inset_top_material = 0x7f060326;
	public static final int abc_floating_window_z = 0x7f060327;
	/**
	 * Numbering jumps from 0x7f060327 on the line above to 0x7f06032b here, so the three values
	 * between them have no field in this class.
	 */
	public static final int abc_list_item_padding_horizontal_material = 0x7f06032b;
	public static final int abc_panel_menu_list_width = 0x7f06032c;
	public static final int abc_progress_bar_height_material = 0x7f06032d;
	public static final int abc_search_view_preferred_height = 0x7f06032e;
	public static final int abc_search_view_preferred_width = 0x7f06032f;
	public static final int abc_seekbar_track_background_height_material = 0x7f060330;
	public static final int abc_seekbar_track_progress_height_material = 0x7f060331;
	public static final int abc_select_dialog_padding_start_material = 0x7f060332;
	public static final int abc_switch_padding = 0x7f060333;
	public static final int abc_text_size_body_1_material = 0x7f060334;
	public static final int abc_text_size_body_2_material = 0x7f060335;
	public static final int abc_text_size_button_material = 0x7f060336;
	public static final int abc_text_size_caption_material = 0x7f060337;
	public static final int abc_text_size_display_1_material = 0x7f060338;
	public static final int abc_text_size_display_2_material = 0x7f060339;
	public static final int abc_text_size_display_3_material = 0x7f06033a;
	public static final int abc_text_size_display_4_material = 0x7f06033b;
	public static final int abc_text_size_headline_material = 0x7f06033c;
	public static final int abc_text_size_large_material = 0x7f06033d;
	public static final int abc_text_size_medium_material = 0x7f06033e;
	public static final int abc_text_size_menu_header_material = 0x7f06033f;
	public static final int abc_text_size_menu_material = 0x7f060340;
	public static final int abc_text_size_small_material = 0x7f060341;
	public static final int abc_text_size_subhead_material = 0x7f060342;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f060343;
	public static final int abc_text_size_title_material = 0x7f060344;
	public static final int abc_text_size_title_material_toolbar = 0x7f060345;
	/**
	 * Skips 0x7f060346 and 0x7f060347 after the previous field's 0x7f060345.
	 */
	public static final int cardview_compat_inset_shadow = 0x7f060348;
	public static final int cardview_default_elevation = 0x7f060349;
	public static final int cardview_default_radius = 0x7f06034a;
	/**
	 * Skips 0x7f06034b after the previous field's 0x7f06034a.
	 */
	public static final int compat_button_inset_horizontal_material = 0x7f06034c;
	public static final int compat_button_inset_vertical_material = 0x7f06034d;
	public static final int compat_button_padding_horizontal_material = 0x7f06034e;
	public static final int compat_button_padding_vertical_material = 0x7f06034f;
	public static final int compat_control_corner_material = 0x7f060350;
	public static final int compat_notification_large_icon_max_height = 0x7f060351;
	public static final int compat_notification_large_icon_max_width = 0x7f060352;
	/**
	 * Skips 0x7f060353 after the previous field's 0x7f060352.
	 */
	public static final int design_appbar_elevation = 0x7f060354;
	public static final int design_bottom_navigation_active_item_max_width = 0x7f060355;
	public static final int design_bottom_navigation_active_item_min_width = 0x7f060356;
	public static final int design_bottom_navigation_active_text_size = 0x7f060357;
	public static final int design_bottom_navigation_elevation = 0x7f060358;
	public static final int design_bottom_navigation_height = 0x7f060359;
	public static final int design_bottom_navigation_icon_size = 0x7f06035a;
	public static final int design_bottom_navigation_item_max_width = 0x7f06035b;
	public static final int design_bottom_navigation_item_min_width = 0x7f06035c;
	public static final int design_bottom_navigation_margin = 0x7f06035d;
	public static final int design_bottom_navigation_shadow_height = 0x7f06035e;
	public static final int design_bottom_navigation_text_size = 0x7f06035f;
	public static final int design_bottom_sheet_modal_elevation = 0x7f060360;
	/**
	 * Declared without a value, this blank final must be assigned exactly once in the static block
	 * or the class does not compile; it gets 0x7f060361 there, between its neighbours 0x7f060360
	 * and 0x7f060362, and as a non-constant it cannot be a switch case label.
	 */
	public static final int design_bottom_sheet_peek_height_min;
	public static final int design_fab_border_width = 0x7f060362;
	public static final int design_fab_elevation = 0x7f060363;
	public static final int design_fab_image_size = 0x7f060364;
	/**
	 * This field and the next are blank finals that take 0x7f060365 and 0x7f060366 in the static
	 * block, filling the gap between 0x7f060364 above and 0x7f060367 below.
	 */
	public static final int design_fab_size_mini;
	public static final int design_fab_size_normal;
	public static final int design_fab_translation_z_hovered_focused = 0x7f060367;
	public static final int design_fab_translation_z_pressed = 0x7f060368;
	public static final int design_navigation_elevation = 0x7f060369;
	public static final int design_navigation_icon_padding = 0x7f06036a;
	/**
	 * Blank final set to 0x7f06036b in the static block, between 0x7f06036a and 0x7f06036c.
	 */
	public static final int design_navigation_icon_size;
	public static final int design_navigation_item_horizontal_padding = 0x7f06036c;
	public static final int design_navigation_item_icon_padding = 0x7f06036d;
	public static final int design_navigation_max_width = 0x7f06036e;
	public static final int design_navigation_padding_bottom = 0x7f06036f;
	/**
	 * Blank final set to 0x7f060370 in the static block, between 0x7f06036f and 0x7f060371.
	 */
	public static final int design_navigation_separator_vertical_padding;
	public static final int design_snackbar_action_inline_max_width = 0x7f060371;
	public static final int design_snackbar_background_corner_radius = 0x7f060372;
	public static final int design_snackbar_elevation = 0x7f060373;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f060374;
	public static final int design_snackbar_max_width = 0x7f060375;
	public static final int design_snackbar_min_width = 0x7f060376;
	public static final int design_snackbar_padding_horizontal = 0x7f060377;
	/**
	 * This field and the next are blank finals that take 0x7f060378 and 0x7f060379 in the static
	 * block, between 0x7f060377 and 0x7f06037a.
	 */
	public static final int design_snackbar_padding_vertical;
	public static final int design_snackbar_padding_vertical_2lines;
	public static final int design_snackbar_text_size = 0x7f06037a;
	public static final int design_tab_max_width = 0x7f06037b;
	public static final int design_tab_scrollable_min_width = 0x7f06037c;
	public static final int design_tab_text_size = 0x7f06037d;
	public static final int design_tab_text_size_2line = 0x7f06037e;
	public static final int design_textinput_caption_translate_y = 0x7f06037f;
	public static final int disabled_alpha_material_dark = 0x7f060380;
	public static final int disabled_alpha_material_light = 0x7f060381;
	public static final int fastscroll_default_thickness = 0x7f060382;
	public static final int fastscroll_margin = 0x7f060383;
	public static final int fastscroll_minimum_range = 0x7f060384;
	public static final int highlight_alpha_material_colored = 0x7f060385;
	public static final int highlight_alpha_material_dark = 0x7f060386;
	public static final int highlight_alpha_material_light = 0x7f060387;
	public static final int hint_alpha_material_dark = 0x7f060388;
	public static final int hint_alpha_material_light = 0x7f060389;
	public static final int hint_pressed_alpha_material_dark = 0x7f06038a;
	public static final int hint_pressed_alpha_material_light = 0x7f06038b;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06038c;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f06038d;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f06038e;
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f06038f;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f060390;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f060391;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f060392;
	public static final int mtrl_bottomappbar_height = 0x7f060393;
	public static final int mtrl_btn_corner_radius = 0x7f060394;
	public static final int mtrl_btn_dialog_btn_min_width = 0x7f060395;
	public static final int mtrl_btn_disabled_elevation = 0x7f060396;
	public static final int mtrl_btn_disabled_z = 0x7f060397;
	public static final int mtrl_btn_elevation = 0x7f060398;
	public static final int mtrl_btn_focused_z = 0x7f060399;
	public static final int mtrl_btn_hovered_z = 0x7f06039a;
	public static final int mtrl_btn_icon_btn_padding_left = 0x7f06039b;
	public static final int mtrl_btn_icon_padding = 0x7f06039c;
	public static final int mtrl_btn_inset = 0x7f06039d;
	public static final int mtrl_btn_letter_spacing = 0x7f06039e;
	public static final int mtrl_btn_padding_bottom = 0x7f06039f;
	public static final int mtrl_btn_padding_left = 0x7f0603a0;
	public static final int mtrl_btn_padding_right = 0x7f0603a1;
	public static final int mtrl_btn_padding_top = 0x7f0603a2;
	public static final int mtrl_btn_pressed_z = 0x7f0603a3;
	public static final int mtrl_btn_stroke_size = 0x7f0603a4;
	public static final int mtrl_btn_text_btn_icon_padding = 0x7f0603a5;
	public static final int mtrl_btn_text_btn_padding_left = 0x7f0603a6;
	public static final int mtrl_btn_text_btn_padding_right = 0x7f0603a7;
	public static final int mtrl_btn_text_size = 0x7f0603a8;
	public static final int mtrl_btn_z = 0x7f0603a9;
	public static final int mtrl_card_elevation = 0x7f0603aa;
	public static final int mtrl_card_spacing = 0x7f0603ab;
	public static final int mtrl_chip_pressed_translation_z = 0x7f0603ac;
	public static final int mtrl_chip_text_size = 0x7f0603ad;
	public static final int mtrl_fab_elevation = 0x7f0603ae;
	public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0603af;
	public static final int mtrl_fab_translation_z_pressed = 0x7f0603b0;
	public static final int mtrl_navigation_elevation = 0x7f0603b1;
	public static final int mtrl_navigation_item_horizontal_padding = 0x7f0603b2;
	public static final int mtrl_navigation_item_icon_padding = 0x7f0603b3;
	public static final int mtrl_snackbar_background_corner_radius = 0x7f0603b4;
	public static final int mtrl_snackbar_margin = 0x7f0603b5;
	public static final int mtrl_textinput_box_bottom_offset = 0x7f0603b6;
	public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0603b7;
	public static final int mtrl_textinput_box_corner_radius_small = 0x7f0603b8;
	public static final int mtrl_textinput_box_label_cutout_padding = 0x7f0603b9;
	public static final int mtrl_textinput_box_padding_end = 0x7f0603ba;
	public static final int mtrl_textinput_box_stroke_width_default = 0x7f0603bb;
	public static final int mtrl_textinput_box_stroke_width_focused = 0x7f0603bc;
	public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0603bd;
	public static final int mtrl_toolbar_default_height = 0x7f0603be;
	public static final int notification_action_icon_size = 0x7f0603bf;
	public static final int notification_action_text_size = 0x7f0603c0;
	public static final int notification_big_circle_margin = 0x7f0603c1;
	public static final int notification_content_margin_start = 0x7f0603c2;
	public static final int notification_large_icon_height = 0x7f0603c3;
	public static final int notification_large_icon_width = 0x7f0603c4;
	public static final int notification_main_column_padding_top = 0x7f0603c5;
	public static final int notification_media_narrow_margin = 0x7f0603c6;
	public static final int notification_right_icon_size = 0x7f0603c7;
	public static final int notification_right_side_padding_top = 0x7f0603c8;
	public static final int notification_small_icon_background_padding = 0x7f0603c9;
	public static final int notification_small_icon_size_as_large = 0x7f0603ca;
	public static final int notification_subtext_size = 0x7f0603cb;
	public static final int notification_top_pad = 0x7f0603cc;
	public static final int notification_top_pad_large_text = 0x7f0603cd;
	/**
	 * Skips five values, 0x7f0603ce through 0x7f0603d2, after the previous field's 0x7f0603cd.
	 */
	public static final int tooltip_corner_radius = 0x7f0603d3;
	public static final int tooltip_horizontal_padding = 0x7f0603d4;
	public static final int tooltip_margin = 0x7f0603d5;
	public static final int tooltip_precise_anchor_extra_offset = 0x7f0603d6;
	public static final int tooltip_precise_anchor_threshold = 0x7f0603d7;
	public static final int tooltip_vertical_padding = 0x7f0603d8;
	public static final int tooltip_y_offset_non_touch = 0x7f0603d9;
	public static final int tooltip_y_offset_touch = 0x7f0603da;

	/**
	 * Runs once, when the class is first initialized, for example when another class reads one of
	 * the seven blank finals; reading an inline constant from elsewhere does not trigger it,
	 * because that value is already copied into the reader.
	 */
	static
	{
		// Each of these assignments must stay in this block and appear once: moving one out or
		// assigning the same field twice is a compile error for a static blank final.
		design_bottom_sheet_peek_height_min = 0x7f060361;
		design_fab_size_mini = 0x7f060365;
		design_fab_size_normal = 0x7f060366;
		design_navigation_icon_size = 0x7f06036b;
		design_navigation_separator_vertical_padding = 0x7f060370;
		design_snackbar_padding_vertical = 0x7f060378;
		design_snackbar_padding_vertical_2lines = 0x7f060379;
	}
}
