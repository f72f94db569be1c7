/*
 * Maps string resource names to int identifiers used with Android's resource lookup, such as
 * Resources.getString, which fetches the text for the current configuration. All fields are
 * compile-time constants initialised inline, so classes that read them embed the number and must
 * be recompiled if it changes.
 */
package android.support.design;

public final class R$string {
    /**
     * The abc_ strings run without a gap from 2131623941 to 2131623971, which gives thirty-one
     * values for the thirty-one fields, in the same order as the names are declared.
     */
    public static final int abc_action_bar_home_description = 2131623941;
    public static final int abc_action_bar_home_description_format = 2131623942;
    public static final int abc_action_bar_home_subtitle_description_format = 2131623943;
    public static final int abc_action_bar_up_description = 2131623944;
    public static final int abc_action_menu_overflow_description = 2131623945;
    public static final int abc_action_mode_done = 2131623946;
    public static final int abc_activity_chooser_view_see_all = 2131623947;
    public static final int abc_activitychooserview_choose_application = 2131623948;
    public static final int abc_capital_off = 2131623949;
    public static final int abc_capital_on = 2131623950;
    public static final int abc_font_family_body_1_material = 2131623951;
    public static final int abc_font_family_body_2_material = 2131623952;
    public static final int abc_font_family_button_material = 2131623953;
    public static final int abc_font_family_caption_material = 2131623954;
    public static final int abc_font_family_display_1_material = 2131623955;
    public static final int abc_font_family_display_2_material = 2131623956;
    public static final int abc_font_family_display_3_material = 2131623957;
    public static final int abc_font_family_display_4_material = 2131623958;
    public static final int abc_font_family_headline_material = 2131623959;
    public static final int abc_font_family_menu_material = 2131623960;
    public static final int abc_font_family_subhead_material = 2131623961;
    public static final int abc_font_family_title_material = 2131623962;
    public static final int abc_search_hint = 2131623963;
    public static final int abc_searchview_description_clear = 2131623964;
    public static final int abc_searchview_description_query = 2131623965;
    public static final int abc_searchview_description_search = 2131623966;
    public static final int abc_searchview_description_submit = 2131623967;
    public static final int abc_searchview_description_voice = 2131623968;
    public static final int abc_shareactionprovider_share_with = 2131623969;
    public static final int abc_shareactionprovider_share_with_application = 2131623970;
    public static final int abc_toolbar_collapse_description = 2131623971;
    /**
     * Past the abc_ group the values jump with gaps (2131623985, 2131623989, 2131623996), yet they
     * keep rising in declaration order, and each field still gets its own value.
     */
    public static final int appbar_scrolling_view_behavior = 2131623985;
    public static final int bottom_sheet_behavior = 2131623989;
    public static final int character_counter_pattern = 2131623996;
    /**
     * This identifier, 2131624075, and the four path_password_ entries after it form a consecutive
     * run that ends at 2131624079.
     */
    public static final int password_toggle_content_description = 2131624075;
    public static final int path_password_eye = 2131624076;
    public static final int path_password_eye_mask_strike_through = 2131624077;
    public static final int path_password_eye_mask_visible = 2131624078;
    public static final int path_password_strike_through = 2131624079;
    /**
     * The last two values, 2131624097 and 2131624105, are the highest in the class. A new entry
     * must not reuse any number above, or two names would resolve to the same string.
     */
    public static final int search_menu_title = 2131624097;
    public static final int status_bar_notification_info_overflow = 2131624105;
}
