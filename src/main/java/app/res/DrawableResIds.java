/*
 * Holds 188 int constants whose names are in alphabetical order and whose values strictly increase
 * in declaration order, from 2131230761 to 2131231347. Runs of consecutive values are broken by
 * gaps, so the values cannot be treated as one dense range or found from a neighbour by adding an
 * offset. As static final ints with constant initializers, they are compile-time constants.
 * Classes that use them get the value copied in when compiled, so a changed value here reaches
 * them only after they are recompiled.
 */
package app.res;

/**
 * Declared abstract, so the class cannot be instantiated; every member is a static constant.
 */
public abstract class DrawableResIds {
  /**
   * The 79 abc_ constants take every value from 2131230761 to 2131230839. Within this run each
   * value is one more than the line above; for example, abc_btn_check_material_anim, fifth in the
   * run, is 2131230761 + 4 = 2131230765.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230761;
  public static final int abc_action_bar_item_background_material = 2131230762;
  public static final int abc_btn_borderless_material = 2131230763;
  public static final int abc_btn_check_material = 2131230764;
  public static final int abc_btn_check_material_anim = 2131230765;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230766;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230767;
  public static final int abc_btn_colored_material = 2131230768;
  public static final int abc_btn_default_mtrl_shape = 2131230769;
  public static final int abc_btn_radio_material = 2131230770;
  public static final int abc_btn_radio_material_anim = 2131230771;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230772;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230773;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230774;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230775;
  public static final int abc_cab_background_internal_bg = 2131230776;
  public static final int abc_cab_background_top_material = 2131230777;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230778;
  public static final int abc_control_background_material = 2131230779;
  public static final int abc_dialog_material_background = 2131230780;
  public static final int abc_edit_text_material = 2131230781;
  public static final int abc_ic_ab_back_material = 2131230782;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230783;
  public static final int abc_ic_clear_material = 2131230784;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230785;
  public static final int abc_ic_go_search_api_material = 2131230786;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230788;
  public static final int abc_ic_menu_overflow_material = 2131230789;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230791;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230792;
  public static final int abc_ic_search_api_material = 2131230793;
  public static final int abc_ic_voice_search_api_material = 2131230794;
  public static final int abc_item_background_holo_dark = 2131230795;
  public static final int abc_item_background_holo_light = 2131230796;
  public static final int abc_list_divider_material = 2131230797;
  public static final int abc_list_divider_mtrl_alpha = 2131230798;
  public static final int abc_list_focused_holo = 2131230799;
  public static final int abc_list_longpressed_holo = 2131230800;
  public static final int abc_list_pressed_holo_dark = 2131230801;
  public static final int abc_list_pressed_holo_light = 2131230802;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230803;
  public static final int abc_list_selector_background_transition_holo_light = 2131230804;
  public static final int abc_list_selector_disabled_holo_dark = 2131230805;
  public static final int abc_list_selector_disabled_holo_light = 2131230806;
  public static final int abc_list_selector_holo_dark = 2131230807;
  public static final int abc_list_selector_holo_light = 2131230808;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230809;
  public static final int abc_popup_background_mtrl_mult = 2131230810;
  /**
   * The run is still unbroken here: abc_ratingbar_indicator_material is the 51st abc_ entry and
   * holds 2131230761 + 50 = 2131230811.
   */
  public static final int abc_ratingbar_indicator_material = 2131230811;
  public static final int abc_ratingbar_material = 2131230812;
  public static final int abc_ratingbar_small_material = 2131230813;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230814;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230817;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230818;
  public static final int abc_seekbar_thumb_material = 2131230819;
  public static final int abc_seekbar_tick_mark_material = 2131230820;
  public static final int abc_seekbar_track_material = 2131230821;
  public static final int abc_spinner_mtrl_am_alpha = 2131230822;
  /**
   * The values strictly increase, so none repeats, and any set of these constants can share one
   * switch as case labels without a duplicate-label compile error.
   */
  public static final int abc_spinner_textfield_background_material = 2131230823;
  public static final int abc_star_black_48dp = 2131230824;
  public static final int abc_star_half_black_48dp = 2131230825;
  public static final int abc_switch_thumb_material = 2131230826;
  public static final int abc_switch_track_mtrl_alpha = 2131230827;
  public static final int abc_tab_indicator_material = 2131230828;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
  public static final int abc_text_cursor_material = 2131230830;
  public static final int abc_text_select_handle_left_mtrl = 2131230831;
  public static final int abc_text_select_handle_middle_mtrl = 2131230832;
  public static final int abc_text_select_handle_right_mtrl = 2131230833;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230834;
  public static final int abc_textfield_default_mtrl_alpha = 2131230835;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230836;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230837;
  public static final int abc_textfield_search_material = 2131230838;
  /**
   * abc_vector_test closes the first run at 2131230839. The next constant jumps to 2131230849, so
   * the nine values 2131230840 to 2131230848 belong to no constant here.
   */
  public static final int abc_vector_test = 2131230839;
  /**
   * The two avd_ constants are adjacent at 2131230849 and 2131230850. A gap of 16 unused values
   * follows before the btn_ run.
   */
  public static final int avd_hide_password = 2131230849;
  public static final int avd_show_password = 2131230850;
  /**
   * The eight btn_ constants fill 2131230867 to 2131230874 without gaps. The next value used is
   * 2131230920, skipping 45 values.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230867;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230868;
  public static final int btn_checkbox_unchecked_mtrl = 2131230869;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230870;
  public static final int btn_radio_off_mtrl = 2131230871;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230872;
  public static final int btn_radio_on_mtrl = 2131230873;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230874;
  /**
   * The five design_ constants run from 2131230920 to 2131230924. After them the values jump to
   * 2131231110, so the 185 values in between belong to no constant in this class.
   */
  public static final int design_fab_background = 2131230920;
  public static final int design_ic_visibility = 2131230921;
  public static final int design_ic_visibility_off = 2131230922;
  public static final int design_password_eye = 2131230923;
  public static final int design_snackbar_background = 2131230924;
  /**
   * The ic_ constants form short runs: 2131231110 on its own, six call entries at 2131231118 to
   * 2131231123, then 2131231126 and 2131231127. Stepping from one ic_ value to the next by adding
   * one therefore does not work.
   */
  public static final int ic_arrow_back_black_24 = 2131231110;
  public static final int ic_call_answer = 2131231118;
  public static final int ic_call_answer_low = 2131231119;
  public static final int ic_call_answer_video = 2131231120;
  public static final int ic_call_answer_video_low = 2131231121;
  public static final int ic_call_decline = 2131231122;
  public static final int ic_call_decline_low = 2131231123;
  public static final int ic_clear_black_24 = 2131231126;
  public static final int ic_clock_black_24dp = 2131231127;
  /**
   * ic_keyboard_black_24dp at 2131231144 is followed by three m3 chip entries at 2131231147 to
   * 2131231149, then four mtrl entries at 2131231157 to 2131231160.
   */
  public static final int ic_keyboard_black_24dp = 2131231144;
  public static final int ic_m3_chip_check = 2131231147;
  public static final int ic_m3_chip_checked_circle = 2131231148;
  public static final int ic_m3_chip_close = 2131231149;
  public static final int ic_mtrl_checked_circle = 2131231157;
  public static final int ic_mtrl_chip_checked_black = 2131231158;
  public static final int ic_mtrl_chip_checked_circle = 2131231159;
  public static final int ic_mtrl_chip_close_circle = 2131231160;
  /**
   * ic_search_black_24 at 2131231173 and indeterminate_static at 2131231203 each stand alone, 30
   * values apart.
   */
  public static final int ic_search_black_24 = 2131231173;
  public static final int indeterminate_static = 2131231203;
  /**
   * The eleven m3_ constants take every value from 2131231211 to 2131231221. The ten material_
   * constants after them run without gaps from 2131231223 to 2131231232, skipping only 2131231222.
   */
  public static final int m3_avd_hide_password = 2131231211;
  public static final int m3_avd_show_password = 2131231212;
  public static final int m3_bottom_sheet_drag_handle = 2131231213;
  public static final int m3_password_eye = 2131231214;
  public static final int m3_popupmenu_background_overlay = 2131231215;
  public static final int m3_radiobutton_ripple = 2131231216;
  public static final int m3_selection_control_ripple = 2131231217;
  public static final int m3_tabs_background = 2131231218;
  public static final int m3_tabs_line_indicator = 2131231219;
  public static final int m3_tabs_rounded_line_indicator = 2131231220;
  public static final int m3_tabs_transparent_background = 2131231221;
  public static final int material_cursor_drawable = 2131231223;
  public static final int material_ic_calendar_black_24dp = 2131231224;
  public static final int material_ic_clear_black_24dp = 2131231225;
  public static final int material_ic_edit_black_24dp = 2131231226;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231227;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231228;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231229;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231230;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131231231;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131231232;
  /**
   * The 37 mtrl_ constants cover 2131231239 to 2131231275 with no gaps. For example,
   * mtrl_switch_thumb, the 25th, is 2131231239 + 24 = 2131231263.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131231239;
  public static final int mtrl_checkbox_button = 2131231240;
  public static final int mtrl_checkbox_button_checked_unchecked = 2131231241;
  public static final int mtrl_checkbox_button_icon = 2131231242;
  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231243;
  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231244;
  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231245;
  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231246;
  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231247;
  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231248;
  public static final int mtrl_checkbox_button_unchecked_checked = 2131231249;
  public static final int mtrl_dialog_background = 2131231250;
  public static final int mtrl_dropdown_arrow = 2131231251;
  public static final int mtrl_ic_arrow_drop_down = 2131231252;
  public static final int mtrl_ic_arrow_drop_up = 2131231253;
  public static final int mtrl_ic_cancel = 2131231254;
  public static final int mtrl_ic_check_mark = 2131231255;
  public static final int mtrl_ic_checkbox_checked = 2131231256;
  public static final int mtrl_ic_checkbox_unchecked = 2131231257;
  public static final int mtrl_ic_error = 2131231258;
  public static final int mtrl_ic_indeterminate = 2131231259;
  public static final int mtrl_navigation_bar_item_background = 2131231260;
  public static final int mtrl_popupmenu_background = 2131231261;
  public static final int mtrl_popupmenu_background_overlay = 2131231262;
  public static final int mtrl_switch_thumb = 2131231263;
  public static final int mtrl_switch_thumb_checked = 2131231264;
  public static final int mtrl_switch_thumb_checked_pressed = 2131231265;
  public static final int mtrl_switch_thumb_checked_unchecked = 2131231266;
  public static final int mtrl_switch_thumb_pressed = 2131231267;
  public static final int mtrl_switch_thumb_pressed_checked = 2131231268;
  public static final int mtrl_switch_thumb_pressed_unchecked = 2131231269;
  public static final int mtrl_switch_thumb_unchecked = 2131231270;
  public static final int mtrl_switch_thumb_unchecked_checked = 2131231271;
  public static final int mtrl_switch_thumb_unchecked_pressed = 2131231272;
  public static final int mtrl_switch_track = 2131231273;
  public static final int mtrl_switch_track_decoration = 2131231274;
  public static final int mtrl_tabs_default_indicator = 2131231275;
  /**
   * navigation_empty_icon at 2131231285 starts an unbroken run of 14 values. The run continues
   * through the 13 notification_ and notify_ entries and ends at 2131231298.
   */
  public static final int navigation_empty_icon = 2131231285;
  public static final int notification_action_background = 2131231286;
  public static final int notification_bg = 2131231287;
  public static final int notification_bg_low = 2131231288;
  public static final int notification_bg_low_normal = 2131231289;
  public static final int notification_bg_low_pressed = 2131231290;
  public static final int notification_bg_normal = 2131231291;
  public static final int notification_bg_normal_pressed = 2131231292;
  public static final int notification_icon_background = 2131231293;
  public static final int notification_oversize_large_icon_bg = 2131231294;
  public static final int notification_template_icon_bg = 2131231295;
  public static final int notification_template_icon_low_bg = 2131231296;
  public static final int notification_tile_bg = 2131231297;
  public static final int notify_panel_notification_icon_bg = 2131231298;
  /**
   * test_level_drawable at 2131231341 comes after a gap of 42 unused values. It is set apart from
   * the two tooltip_ constants at 2131231346 and 2131231347.
   */
  public static final int test_level_drawable = 2131231341;
  public static final int tooltip_frame_dark = 2131231346;
  /**
   * This is the highest value in the class, so the declared values span 2131230761 to 2131231347,
   * with 188 of those 587 values used.
   */
  public static final int tooltip_frame_light = 2131231347;
}
