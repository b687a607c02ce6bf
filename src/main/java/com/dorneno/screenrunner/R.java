package com.dorneno.screenrunner;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int thumbnail_btimap_width=0x7f040002;
        public static final int thumbnail_btimap_height=0x7f040003;
        public static final int gallery_item_width=0x7f040004;
        public static final int gallery_item_height=0x7f040005;
        public static final int gallery_horizontal_spacing=0x7f040006;
        public static final int gallery_vertical_spacing=0x7f040007;
        public static final int gallery_padding_horizontal=0x7f040008;
        public static final int gallery_padding_vertical=0x7f040009;
        public static final int diy_skin_label_icon_size=0x7f04000a;
        public static final int user_guide_content_width=0x7f04000b;
        public static final int user_guide_content_height=0x7f04000c;
        public static final int info_dialog_width=0x7f04000d;
    }
    public static final class drawable {
        public static final int black_bg=0x7f020000;
        public static final int check_background=0x7f020001;
        public static final int close_share=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int info=0x7f020004;
        public static final int info_background=0x7f020005;
        public static final int info_dialog_bg=0x7f020006;
        public static final int info_iconfans=0x7f020007;
        public static final int info_sc=0x7f020008;
        public static final int info_title=0x7f020009;
        public static final int main_activity_background=0x7f02000a;
        public static final int qd_item_bg=0x7f02000b;
        public static final int qd_item_pressed_bg=0x7f02000c;
        public static final int rating_item_bg=0x7f02000d;
        public static final int rating_item_bg_normal=0x7f02000e;
        public static final int rating_item_bg_selected=0x7f02000f;
        public static final int share_banner=0x7f020010;
        public static final int share_contact=0x7f020011;
        public static final int share_feedback=0x7f020012;
        public static final int share_iconfans=0x7f020013;
        public static final int share_rating=0x7f020014;
        public static final int share_weibo=0x7f020015;
        public static final int show_connect_successful_icon=0x7f020016;
        public static final int show_mac_icon=0x7f020017;
        public static final int show_wifi_icon=0x7f020018;
        public static final int user_guid_icon00=0x7f020019;
        public static final int user_guid_icon01=0x7f02001a;
        public static final int user_guid_icon02=0x7f02001b;
        public static final int user_guid_icon03=0x7f02001c;
        public static final int user_guid_icon04=0x7f02001d;
        public static final int user_guide_background=0x7f02001e;
        public static final int user_guide_icon00=0x7f02001f;
        public static final int user_guide_icon01=0x7f020020;
        public static final int user_guide_icon02=0x7f020021;
        public static final int user_guide_icon03=0x7f020022;
        public static final int user_guide_icon04=0x7f020023;
        public static final int user_guide_logo=0x7f020024;
    }
    public static final class id {
        public static final int user_guide=0x7f080000;
        public static final int check_icon=0x7f080001;
        public static final int check_introduce=0x7f080002;
        public static final int info=0x7f080003;
        public static final int diy_skin_icon=0x7f080004;
        public static final int diy_skin_cover=0x7f080005;
        public static final int rootview=0x7f080006;
        public static final int content=0x7f080007;
        public static final int banner=0x7f080008;
        public static final int goodComment=0x7f080009;
        public static final int weibo=0x7f08000a;
        public static final int feedback=0x7f08000b;
        public static final int contactUs=0x7f08000c;
        public static final int iconfans=0x7f08000d;
        public static final int version=0x7f08000e;
        public static final int close=0x7f08000f;
        public static final int logo=0x7f080010;
        public static final int guide_content=0x7f080011;
        public static final int progress_content=0x7f080012;
        public static final int user_guide_icon=0x7f080013;
        public static final int user_guide_introduce=0x7f080014;
        public static final int share_to_weibo=0x7f080015;
        public static final int share_image_to_weibo=0x7f080016;
        public static final int sendEmail=0x7f080017;
        public static final int sendFeedback=0x7f080018;
        public static final int contactus=0x7f080019;
        public static final int action_settings=0x7f08001a;
    }
    public static final class layout {
        public static final int check_item_view=0x7f030000;
        public static final int diy_skin_item_view=0x7f030001;
        public static final int photo_view=0x7f030002;
        public static final int sc_info=0x7f030003;
        public static final int splash=0x7f030004;
        public static final int user_guide=0x7f030005;
        public static final int user_guide_item=0x7f030006;
        public static final int weibo_view=0x7f030007;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int action_settings=0x7f050001;
        public static final int hello_world=0x7f050002;
        public static final int user_guide_01=0x7f050003;
        public static final int user_guide_02=0x7f050004;
        public static final int user_guide_03=0x7f050005;
        public static final int user_guide_04=0x7f050006;
        public static final int open_wifi=0x7f050007;
        public static final int open_desktop_client=0x7f050008;
        public static final int connect_successful=0x7f050009;
        public static final int share_goodcomment=0x7f05000a;
        public static final int share_weibo=0x7f05000b;
        public static final int share_feedback=0x7f05000c;
        public static final int share_contact=0x7f05000d;
        public static final int share_iconfans=0x7f05000e;
        public static final int receive_jpg_successful=0x7f05000f;
        public static final int please_check_your_sdcard=0x7f050010;
        public static final int please_check_your_wifi=0x7f050011;
        public static final int sdcard_not_exist=0x7f050012;
        public static final int the_picture_not_exits=0x7f050013;
        public static final int iconfans_email_subject=0x7f050014;
        public static final int iconfans_email_body=0x7f050015;
        public static final int iconfans_email_chooser=0x7f050016;
        public static final int send_successful=0x7f050017;
        public static final int send_failure=0x7f050018;
        public static final int sina_weibo_oauth_successful=0x7f050019;
        public static final int sina_weibo_oauth_failure=0x7f05001a;
        public static final int weibo_message=0x7f05001b;
        public static final int open_gallery=0x7f05001c;
        public static final int open_photo_view=0x7f05001d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int NoBlackBorderDialog=0x7f060002;
    }
}
