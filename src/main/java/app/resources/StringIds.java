/*
 * Holds a fixed table of named int constants, each name bound at compile time to one distinct
 * number, so other code can refer to an entry by name instead of by its raw value. Values rise
 * strictly from top to bottom. They come in runs that step by one, separated by skipped ranges,
 * and nothing is computed or changed at run time.
 */
package app.resources;

/**
 * Declared final so it cannot be subclassed. It has no methods or instance fields, so every use
 * goes through the static constants.
 */
public final class StringIds {
   /**
    * Each field is a static final int set from a literal, which makes it a compile-time constant
    * that javac copies into every class reading it. After a value changes, those callers must be
    * recompiled or they keep the old number. This first run holds 39 entries, from 2131623937 up
    * to 2131623975.
    */
   public static final int abc_action_bar_home_description = 2131623937;

   public static final int abc_action_bar_up_description = 2131623938;

   public static final int abc_action_menu_overflow_description = 2131623939;

   public static final int abc_action_mode_done = 2131623940;

   public static final int abc_activity_chooser_view_see_all = 2131623941;

   public static final int abc_activitychooserview_choose_application = 2131623942;

   public static final int abc_capital_off = 2131623943;

   public static final int abc_capital_on = 2131623944;

   /**
    * The step-by-one sequence continues without a break here: 2131623944 on the line above, plus
    * one, gives 2131623945.
    */
   public static final int abc_font_family_body_1_material = 2131623945;

   public static final int abc_font_family_body_2_material = 2131623946;

   public static final int abc_font_family_button_material = 2131623947;

   public static final int abc_font_family_caption_material = 2131623948;

   public static final int abc_font_family_display_1_material = 2131623949;

   public static final int abc_font_family_display_2_material = 2131623950;

   public static final int abc_font_family_display_3_material = 2131623951;

   public static final int abc_font_family_display_4_material = 2131623952;

   public static final int abc_font_family_headline_material = 2131623953;

   public static final int abc_font_family_menu_material = 2131623954;

   public static final int abc_font_family_subhead_material = 2131623955;

   public static final int abc_font_family_title_material = 2131623956;

   /**
    * No two values in the table coincide. That lets code that switches on these numbers tell the
    * names apart, and a switch with two case labels holding the same constant value would not
    * compile.
    */
   public static final int abc_menu_alt_shortcut_label = 2131623957;

   public static final int abc_menu_ctrl_shortcut_label = 2131623958;

   public static final int abc_menu_delete_shortcut_label = 2131623959;

   public static final int abc_menu_enter_shortcut_label = 2131623960;

   public static final int abc_menu_function_shortcut_label = 2131623961;

   public static final int abc_menu_meta_shortcut_label = 2131623962;

   public static final int abc_menu_shift_shortcut_label = 2131623963;

   public static final int abc_menu_space_shortcut_label = 2131623964;

   public static final int abc_menu_sym_shortcut_label = 2131623965;

   public static final int abc_prepend_shortcut_label = 2131623966;

   public static final int abc_search_hint = 2131623967;

   public static final int abc_searchview_description_clear = 2131623968;

   public static final int abc_searchview_description_query = 2131623969;

   public static final int abc_searchview_description_search = 2131623970;

   public static final int abc_searchview_description_submit = 2131623971;

   public static final int abc_searchview_description_voice = 2131623972;

   public static final int abc_shareactionprovider_share_with = 2131623973;

   public static final int abc_shareactionprovider_share_with_application = 2131623974;

   /**
    * This is the last of the first run. The next constant jumps from 2131623975 to 2131624010, a
    * gap of 35, so none of the numbers in between is bound to a name here.
    */
   public static final int abc_toolbar_collapse_description = 2131623975;

   /**
    * The mdtp_ group again steps by one, covering 40 entries from 2131624010 through 2131624049.
    */
   public static final int mdtp_am = 2131624010;

   public static final int mdtp_ampm_circle_radius_multiplier = 2131624011;

   public static final int mdtp_cancel = 2131624012;

   public static final int mdtp_circle_radius_multiplier = 2131624013;

   public static final int mdtp_circle_radius_multiplier_24HourMode = 2131624014;

   public static final int mdtp_date = 2131624015;

   public static final int mdtp_date_v1_monthyear = 2131624016;

   public static final int mdtp_date_v2_daymonthyear = 2131624017;

   public static final int mdtp_day_of_week_label_typeface = 2131624018;

   public static final int mdtp_day_picker_description = 2131624019;

   public static final int mdtp_deleted_key = 2131624020;

   public static final int mdtp_done_label = 2131624021;

   public static final int mdtp_hour_picker_description = 2131624022;

   public static final int mdtp_item_is_selected = 2131624023;

   public static final int mdtp_minute_picker_description = 2131624024;

   public static final int mdtp_next_month_arrow_description = 2131624025;

   /**
    * These three neighbours sit at 2131624026, 2131624027 and 2131624028, in the same order as
    * their lines.
    */
   public static final int mdtp_numbers_radius_multiplier_inner = 2131624026;

   public static final int mdtp_numbers_radius_multiplier_normal = 2131624027;

   public static final int mdtp_numbers_radius_multiplier_outer = 2131624028;

   public static final int mdtp_ok = 2131624029;

   public static final int mdtp_pm = 2131624030;

   public static final int mdtp_previous_month_arrow_description = 2131624031;

   public static final int mdtp_radial_numbers_typeface = 2131624032;

   public static final int mdtp_sans_serif = 2131624033;

   public static final int mdtp_second_picker_description = 2131624034;

   public static final int mdtp_select_day = 2131624035;

   public static final int mdtp_select_hours = 2131624036;

   public static final int mdtp_select_minutes = 2131624037;

   public static final int mdtp_select_seconds = 2131624038;

   public static final int mdtp_select_year = 2131624039;

   public static final int mdtp_selection_radius_multiplier = 2131624040;

   public static final int mdtp_text_size_multiplier_inner = 2131624041;

   public static final int mdtp_text_size_multiplier_inner_v2 = 2131624042;

   public static final int mdtp_text_size_multiplier_normal = 2131624043;

   public static final int mdtp_text_size_multiplier_outer = 2131624044;

   public static final int mdtp_text_size_multiplier_outer_v2 = 2131624045;

   public static final int mdtp_time = 2131624046;

   public static final int mdtp_time_placeholder = 2131624047;

   public static final int mdtp_time_separator = 2131624048;

   public static final int mdtp_year_picker_description = 2131624049;

   /**
    * After the mdtp_ run, the value jumps by 34, from 2131624049 to 2131624083. The final constant
    * below follows 12 further on.
    */
   public static final int search_menu_title = 2131624083;

   /**
    * This is the largest value in the table. To keep the ascending order, a constant added after
    * it needs a number above 2131624095.
    */
   public static final int status_bar_notification_info_overflow = 2131624095;
}
