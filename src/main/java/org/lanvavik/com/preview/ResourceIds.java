/*
 * Groups integer resource IDs into nested constant classes, which the activities pass to Android
 * calls such as setContentView, findViewById, getString, Toast.makeText and
 * overridePendingTransition. Every field is a static final int set from a literal, so each one is
 * a compile-time constant that javac copies into the code that uses it. A changed value therefore
 * reaches a caller only when that caller is recompiled. The values have to equal the IDs of the
 * resources packaged with the app; otherwise a lookup finds a different resource or throws
 * Resources.NotFoundException.
 */
package org.lanvavik.com.preview;

/**
 * Holds only nested constant classes, so no instance is needed to read any of them.
 */
public final class ResourceIds {
    /**
     * ManageActivity uses these as enter/exit pairs: the left and right window animations are
     * paired one way when a screen opens and the reverse way when it closes, and the pair is
     * swapped again for right-to-left layouts.
     */
    public static final class AnimIds {
        /**
         * Each value is fixed by the packaged resources, not by its position here.
         */
        public static final int dialog_enter_anim = 0x7f010000;
        public static final int dialog_exit_anim = 0x7f010001;
        public static final int window_fade_enter = 0x7f010002;
        public static final int window_fade_exit = 0x7f010003;
        public static final int window_left_enter = 0x7f010004;
        public static final int window_left_exit = 0x7f010005;
        public static final int window_right_enter = 0x7f010006;
        public static final int window_right_exit = 0x7f010007;
    }

    /**
     * A new entry needs the ID the resource build really assigns; taking the next free number by
     * hand can point at an unrelated resource.
     */
    public static final class ColorIds {
        /**
         * Names are kept exactly as the resources declare them, because the field name is the only
         * link a reader has to the resource.
         */
        public static final int apus_pro_apply = 0x7f020000;
        public static final int btn_blue_press = 0x7f020001;
        public static final int color_33999999 = 0x7f020002;
        public static final int color_7f000000 = 0x7f020003;
        public static final int color_7f444444 = 0x7f020004;
        public static final int color_80dddddd = 0x7f020005;
        public static final int color_80ffffff = 0x7f020006;
        public static final int color_ff444444 = 0x7f020007;
        public static final int color_ff7330BF = 0x7f020008;
        public static final int color_fff2f2f2 = 0x7f020009;
        public static final int page_bg = 0x7f02000a;
        public static final int transparent = 0x7f02000b;
        public static final int white = 0x7f02000c;
    }

    /**
     * Values in this group share the same upper 16 bits, like every other group here, and differ
     * only in the low bits.
     */
    public static final class DialogIds {
        public static final int detainDialog = 0x7f080000;
        public static final int dialogAnim = 0x7f080001;
        public static final int dialogButton = 0x7f080002;
    }

    /**
     * MainActivity also looks up one drawable by name at runtime through getIdentifier, which
     * needs no constant here and returns 0 when the name is absent.
     */
    public static final class DrawableIds {
        public static final int button_selector_bg = 0x7f070001;
        public static final int certificate_setting = 0x7f070002;
        public static final int dialog_cancel = 0x7f070003;
        public static final int fantasy_summary_selector_bg = 0x7f070004;
        public static final int pressed_state_btn_bg = 0x7f070005;
        public static final int right_arrow = 0x7f070006;
        public static final int selector_dialog_btn = 0x7f070007;
        public static final int setting_back = 0x7f070008;
        public static final int stat_sys_download_anim = 0x7f070009;
        public static final int stat_sys_warning = 0x7f07000a;
        public static final int user_close = 0x7f07000b;
        public static final int user_open = 0x7f07000c;
    }

    /**
     * The two activity layouts are passed to setContentView. LayoutIds.certificate_main and
     * ViewIds.certificate_main share a name but hold different values, so always qualify them with
     * the class.
     */
    public static final class LayoutIds {
        /**
         * MainActivity's layout must contain the root_view frame and the certificate_setting image
         * that the activity looks up.
         */
        public static final int activity_main = 0x7f050000;
        public static final int activity_manage = 0x7f050001;
        public static final int certificate_main = 0x7f050002;
        public static final int custom_dialog = 0x7f050003;
        public static final int disagree_dialog = 0x7f050004;
        public static final int install_guide_fragment = 0x7f050005;
        public static final int theme_setting = 0x7f050006;
    }

    /**
     * Some of these go to getString at once, while others are handed as plain ints to
     * Toast.makeText or the dialog content and only resolve to text later.
     */
    public static final class StringIds {
        /**
         * Each ID must name a string resource, because a wrong kind makes getString fail at
         * runtime rather than at compile time.
         */
        public static final int authorization_explain = 0x7f0b0001;
        public static final int cancel = 0x7f0b0002;
        public static final int common_fragment_shader = 0x7f0b0003;
        public static final int common_vertex_shader = 0x7f0b0004;
        public static final int dont_cancel = 0x7f0b0005;
        public static final int download_no_application_title = 0x7f0b0006;
        public static final int download_percent = 0x7f0b0007;
        public static final int download_unknown_title = 0x7f0b0008;
        public static final int exit = 0x7f0b0009;
        public static final int exit_text = 0x7f0b000a;
        public static final int interlakentest = 0x7f0b000b;
        public static final int live_wallpaper_guide_dialog_get_more = 0x7f0b000c;
        public static final int live_wallpaper_guide_dialog_quit = 0x7f0b000d;
        public static final int live_wallpaper_guide_dialog_summary = 0x7f0b000e;
        public static final int live_wallpaper_guide_install_button_text = 0x7f0b000f;
        public static final int live_wallpaper_guide_install_summary = 0x7f0b0010;
        public static final int manage_data = 0x7f0b0011;
        public static final int neptune_empty = 0x7f0b0012;
        public static final int no_available_mail_found = 0x7f0b0013;
        public static final int notification_download_complete = 0x7f0b0014;
        public static final int notification_download_failed = 0x7f0b0015;
        public static final int notification_need_wifi_for_size = 0x7f0b0016;
        public static final int privacy_agree = 0x7f0b0017;
        public static final int privacy_contact = 0x7f0b0018;
        public static final int privacy_contact_main = 0x7f0b0019;
        public static final int privacy_policy = 0x7f0b001a;
        public static final int query_contact = 0x7f0b001b;
        public static final int query_contact_main = 0x7f0b001c;
        public static final int settings = 0x7f0b001d;
        public static final int user_Agreement = 0x7f0b001e;
        public static final int user_experience_plan = 0x7f0b001f;
        public static final int user_terms_privacy_link = 0x7f0b0020;
        public static final int video_fragment_shader = 0x7f0b0021;
        public static final int video_vertex_shader = 0x7f0b0022;
        /**
         * MainActivity uses this as the right-hand button text of the exit dialog on the
         * certificate page.
         */
        public static final int wanna_use = 0x7f0b0023;
        public static final int whether_authorization = 0x7f0b0026;
    }

    /**
     * ManageActivity switches on these in onClick. That compiles only because they are constant
     * expressions, and two equal values in one switch would be a compile error.
     */
    public static final class ViewIds {
        /**
         * Each ID must be unique within the layout that findViewById searches, or the first match
         * is returned.
         */
        public static final int btn_welcome_done = 0x7f030000;
        public static final int certificate_main = 0x7f030001;
        public static final int certificate_setting = 0x7f030002;
        public static final int install_guide_btn = 0x7f030003;
        public static final int install_guide_layout = 0x7f030004;
        public static final int iv_agreement_arrow = 0x7f030005;
        public static final int iv_bg_card = 0x7f030006;
        public static final int iv_exit_view = 0x7f030007;
        public static final int iv_mail_manage_arrow = 0x7f030008;
        public static final int iv_mail_query_arrow = 0x7f030009;
        public static final int iv_manage_arrow = 0x7f03000a;
        public static final int iv_manage_back = 0x7f03000b;
        public static final int iv_policy_arrow = 0x7f03000c;
        public static final int iv_privacy_prompt = 0x7f03000d;
        public static final int iv_setting_back = 0x7f03000e;
        public static final int iv_user_switch = 0x7f03000f;
        public static final int ll_manage_contact = 0x7f030010;
        public static final int ll_query_contact = 0x7f030011;
        public static final int ll_setting_back = 0x7f030012;
        public static final int lock_dialog_message = 0x7f030013;
        public static final int lock_dialog_title = 0x7f030014;
        public static final int rl_manage = 0x7f030015;
        public static final int rl_privacy_policy = 0x7f030016;
        public static final int rl_user_agreement = 0x7f030017;
        public static final int rl_user_experience = 0x7f030018;
        public static final int root_view = 0x7f030019;
        public static final int tv_btn_left = 0x7f03001a;
        public static final int tv_btn_right = 0x7f03001b;
        public static final int tv_content_summary = 0x7f03001c;
        public static final int tv_disagree_left = 0x7f03001d;
        public static final int tv_disagree_right = 0x7f03001e;
        public static final int tv_manage_title = 0x7f03001f;
    }
}
