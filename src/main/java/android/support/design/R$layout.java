/*
 * Maps layout resource names to the int identifiers that the Android resource system uses to find
 * each layout, so code can pass R$layout.x rather than a literal number. Every field is a public
 * static final int, and the class has no methods. Most fields take their value inline, while the
 * thirteen design_ entries other than design_menu_item_action_area get theirs in the static
 * initializer. Values rise in the order the fields are declared, with gaps between groups, and no
 * two fields share a value.
 */
package android.support.design;

/**
 * Each field initialised inline is a compile-time constant, so javac copies its value into any
 * class that reads it. Changing a number here without recompiling those readers leaves them with
 * the old identifier.
 */
public final class R$layout {
    /**
     * The abc_ group runs without a gap from 2131361792 to 2131361818, which gives 27 values for
     * the 27 fields through abc_select_dialog_material. Each field needs its own value, or two
     * names would resolve to the same layout.
     */
    public static final int abc_action_bar_title_item = 2131361792;
    public static final int abc_action_bar_up_container = 2131361793;
    public static final int abc_action_bar_view_list_nav_layout = 2131361794;
    public static final int abc_action_menu_item_layout = 2131361795;
    public static final int abc_action_menu_layout = 2131361796;
    public static final int abc_action_mode_bar = 2131361797;
    public static final int abc_action_mode_close_item_material = 2131361798;
    public static final int abc_activity_chooser_view = 2131361799;
    public static final int abc_activity_chooser_view_list_item = 2131361800;
    public static final int abc_alert_dialog_button_bar_material = 2131361801;
    public static final int abc_alert_dialog_material = 2131361802;
    public static final int abc_alert_dialog_title_material = 2131361803;
    public static final int abc_dialog_title_material = 2131361804;
    public static final int abc_expanded_menu_layout = 2131361805;
    public static final int abc_list_menu_item_checkbox = 2131361806;
    public static final int abc_list_menu_item_icon = 2131361807;
    public static final int abc_list_menu_item_layout = 2131361808;
    public static final int abc_list_menu_item_radio = 2131361809;
    public static final int abc_popup_menu_header_item_layout = 2131361810;
    public static final int abc_popup_menu_item_layout = 2131361811;
    public static final int abc_screen_content_include = 2131361812;
    public static final int abc_screen_simple = 2131361813;
    public static final int abc_screen_simple_overlay_action_mode = 2131361814;
    public static final int abc_screen_toolbar = 2131361815;
    public static final int abc_search_dropdown_item_icons_2line = 2131361816;
    public static final int abc_search_view = 2131361817;
    public static final int abc_select_dialog_material = 2131361818;
    /**
     * This is a blank final, assigned only in the static block below. It is therefore not a
     * constant variable, so readers load it at run time instead of inlining it, and it cannot
     * serve as a switch case label.
     */
    public static final int design_bottom_navigation_item;
    public static final int design_bottom_sheet_dialog;
    public static final int design_layout_snackbar;
    public static final int design_layout_snackbar_include;
    public static final int design_layout_tab_icon;
    public static final int design_layout_tab_text;
    /**
     * Unlike its design_ neighbours, this field is initialised inline. Its value, 2131361887,
     * still falls between design_layout_tab_text (2131361886) and design_navigation_item
     * (2131361888), so the design_ range 2131361881 to 2131361894 stays contiguous at 14 entries.
     */
    public static final int design_menu_item_action_area = 2131361887;
    public static final int design_navigation_item;
    public static final int design_navigation_item_header;
    public static final int design_navigation_item_separator;
    public static final int design_navigation_item_subheader;
    public static final int design_navigation_menu;
    public static final int design_navigation_menu_item;
    public static final int design_text_input_password_icon;
    /**
     * The notification layouts occupy 2131361945 through 2131361959, fifteen consecutive values
     * for the fifteen fields that follow.
     */
    public static final int notification_action = 2131361945;
    public static final int notification_action_tombstone = 2131361946;
    public static final int notification_media_action = 2131361947;
    public static final int notification_media_cancel_action = 2131361948;
    public static final int notification_template_big_media = 2131361949;
    public static final int notification_template_big_media_custom = 2131361950;
    public static final int notification_template_big_media_narrow = 2131361951;
    public static final int notification_template_big_media_narrow_custom = 2131361952;
    public static final int notification_template_custom_big = 2131361953;
    public static final int notification_template_icon_group = 2131361954;
    public static final int notification_template_lines_media = 2131361955;
    public static final int notification_template_media = 2131361956;
    public static final int notification_template_media_custom = 2131361957;
    public static final int notification_template_part_chronometer = 2131361958;
    public static final int notification_template_part_time = 2131361959;
    /**
     * From here the values skip ahead, first to 2131361965 and then to 2131361973, so the numbers
     * are not contiguous across groups and only keep rising in declaration order.
     */
    public static final int select_dialog_item_material = 2131361965;
    public static final int select_dialog_multichoice_material = 2131361966;
    public static final int select_dialog_singlechoice_material = 2131361967;
    public static final int support_simple_spinner_dropdown_item = 2131361973;

    static {
        design_bottom_navigation_item = 2131361881;
        design_bottom_sheet_dialog = 2131361882;
        design_layout_snackbar = 2131361883;
        design_layout_snackbar_include = 2131361884;
        design_layout_tab_icon = 2131361885;
        design_layout_tab_text = 2131361886;
        design_navigation_item = 2131361888;
        design_navigation_item_header = 2131361889;
        design_navigation_item_separator = 2131361890;
        design_navigation_item_subheader = 2131361891;
        design_navigation_menu = 2131361892;
        design_navigation_menu_item = 2131361893;
        design_text_input_password_icon = 2131361894;
    }
}
