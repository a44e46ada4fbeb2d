package android.support.v7.recyclerview;

/**
 * This holds the same identifiers as the android.support.compat copy, plus RecyclerView, fast
 * scroll and item touch entries. Shared names must keep equal values in both files.
 */
public final class R {
    public static final class styleable {
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * The RecyclerView indices 0 to 10 address the eleven-element RecyclerView array. For
         * example, RecyclerView_spanCount = 3 selects 2130772205, and
         * RecyclerView_android_orientation = 0 selects 16842948.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] FontFamily = {2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168};
        public static final int[] FontFamilyFont = {2130772169, 2130772170, 2130772171};
        /**
         * The elements are in ascending order, and every RecyclerView_ index depends on it. Adding
         * an attribute means renumbering all indices after the insertion point.
         */
        public static final int[] RecyclerView = {16842948, 16842993, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212};
    }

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
        /**
         * This identifier exists only in this copy, not in the android.support.compat one.
         */
        public static final int item_touch_helper_previous_elevation = 2131427333;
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

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165267;
        public static final int compat_button_inset_vertical_material = 2131165268;
        public static final int compat_button_padding_horizontal_material = 2131165269;
        public static final int compat_button_padding_vertical_material = 2131165270;
        public static final int compat_control_corner_material = 2131165271;
        /**
         * The fastscroll and item_touch_helper dimensions appear only in this copy.
         */
        public static final int fastscroll_default_thickness = 2131165274;
        public static final int fastscroll_margin = 2131165275;
        public static final int fastscroll_minimum_range = 2131165276;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165284;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165285;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165286;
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
}
