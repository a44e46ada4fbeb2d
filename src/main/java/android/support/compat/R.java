package android.support.compat;

/**
 * Each nested class groups integer resource identifiers. Names that also appear in the
 * android.support.v7.recyclerview copy carry the same values there, so a change to one value must
 * be made in both files.
 */
public final class R {

    public static final class styleable {
        /**
         * These index constants give positions in the array with the same prefix. For example,
         * FontFamilyFont_fontStyle = 0 selects 2130772169 from FontFamilyFont, and
         * FontFamilyFont_fontWeight = 2 selects 2130772171.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;

        /**
         * The FontFamily indices run from 0 to 5, one for each entry of the six-element FontFamily
         * array. Reordering that array without renumbering these constants reads the wrong
         * attribute.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Both arrays are in ascending order, and the index constants depend on that order.
         * Inserting an element shifts every later index.
         */
        public static final int[] FontFamily = {2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168};
        public static final int[] FontFamilyFont = {2130772169, 2130772170, 2130772171};
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131099694;
    }

    public static final class layout {
        public static final int notification_action = 2130903076;
        public static final int notification_action_tombstone = 2130903077;
        public static final int notification_template_custom_big = 2130903084;
        public static final int notification_template_icon_group = 2130903085;
        public static final int notification_template_part_chronometer = 2130903089;
        public static final int notification_template_part_time = 2130903090;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492869;
    }

    /**
     * These values are not laid out in name order. action_divider 2131427510 comes after
     * action_text 2131427505, while line1 2131427334 is far below both. Look each value up by name
     * and never derive it from a neighbour.
     */
    public static final class id {
        public static final int action_container = 2131427503;
        public static final int action_divider = 2131427510;
        public static final int action_image = 2131427504;
        public static final int action_text = 2131427505;
        public static final int actions = 2131427519;
        public static final int async = 2131427361;
        public static final int blocking = 2131427362;
        public static final int chronometer = 2131427515;
        public static final int forever = 2131427363;
        public static final int icon = 2131427397;
        public static final int icon_group = 2131427520;
        public static final int info = 2131427516;
        public static final int italic = 2131427364;
        public static final int line1 = 2131427334;
        public static final int line3 = 2131427335;
        public static final int normal = 2131427344;
        public static final int notification_background = 2131427518;
        public static final int notification_main_column = 2131427512;
        public static final int notification_main_column_container = 2131427511;
        public static final int right_icon = 2131427517;
        public static final int right_side = 2131427513;
        public static final int text = 2131427339;
        public static final int text2 = 2131427340;
        public static final int time = 2131427514;
        public static final int title = 2131427341;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837640;
        public static final int notification_bg = 2130837641;
        public static final int notification_bg_low = 2130837642;
        public static final int notification_bg_low_normal = 2130837643;
        public static final int notification_bg_low_pressed = 2130837644;
        public static final int notification_bg_normal = 2130837645;
        public static final int notification_bg_normal_pressed = 2130837646;
        public static final int notification_icon_background = 2130837647;
        public static final int notification_template_icon_bg = 2130837670;
        public static final int notification_template_icon_low_bg = 2130837671;
        public static final int notification_tile_bg = 2130837648;
        public static final int notify_panel_notification_icon_bg = 2130837649;
    }

    /**
     * Four entries (content margin, main column padding, media narrow margin, right side padding)
     * sit in a lower run, 2131165200 to 2131165204, apart from the rest. Offsets between these
     * values have no meaning.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165267;
        public static final int compat_button_inset_vertical_material = 2131165268;
        public static final int compat_button_padding_horizontal_material = 2131165269;
        public static final int compat_button_padding_vertical_material = 2131165270;
        public static final int compat_control_corner_material = 2131165271;
        public static final int notification_action_icon_size = 2131165287;
        public static final int notification_action_text_size = 2131165288;
        public static final int notification_big_circle_margin = 2131165289;
        public static final int notification_content_margin_start = 2131165202;
        public static final int notification_large_icon_height = 2131165290;
        public static final int notification_large_icon_width = 2131165291;
        public static final int notification_main_column_padding_top = 2131165203;
        public static final int notification_media_narrow_margin = 2131165204;
        public static final int notification_right_icon_size = 2131165292;
        public static final int notification_right_side_padding_top = 2131165200;
        public static final int notification_small_icon_background_padding = 2131165293;
        public static final int notification_small_icon_size_as_large = 2131165294;
        public static final int notification_subtext_size = 2131165295;
        public static final int notification_top_pad = 2131165296;
        public static final int notification_top_pad_large_text = 2131165297;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131361792;
        public static final int notification_icon_bg_color = 2131361845;
        public static final int ripple_material_light = 2131361856;
        public static final int secondary_text_default_material_light = 2131361858;
    }
}
