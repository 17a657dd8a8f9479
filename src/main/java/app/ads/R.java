package app.ads;

public final class R {
   
public static final class attr {
        public static final int layout_auto_baseheight=0x7f000001;
        public static final int layout_auto_basewidth=0x7f000000;
        }
   
public static final class drawable {
     public static final int over_ad_about_close=0x7f020004;
                                                public static final int over_ad_action_button=0x7f020008;
                                                public static final int over_ad_action_close=0x7f020001;
                                                public static final int over_ad_close_icon=0x7f020002;
                                                public static final int over_ad_flag=0x7f020006;
                                                public static final int over_ad_gradient_gray=0x7f020009;
                                                public static final int over_ad_rate_half=0x7f02000a;
                                                public static final int over_ad_rate_off=0x7f020007;
                                                public static final int over_ad_rate_on=0x7f020003;
                                                public static final int over_ad_rating_star=0x7f020005;
                }
   
public static final class id {
     public static final int height=0x7f070002;
                                                public static final int margin=0x7f070003;
                                                public static final int marginBottom=0x7f070000;
                                                public static final int marginLeft=0x7f07000b;
                                                public static final int marginRight=0x7f070012;
                                                public static final int marginTop=0x7f070015;
                                                public static final int over_ad_about_app_name=0x7f070008;
                                                public static final int over_ad_about_close_button=0x7f070004;
                                                public static final int over_ad_about_icon=0x7f070005;
                                                public static final int over_ad_about_text=0x7f07000d;
                                                public static final int over_ad_action=0x7f070009;
                                                public static final int over_ad_app_name=0x7f07000e;
                                                public static final int over_ad_close=0x7f070010;
                                                public static final int over_ad_icon=0x7f070013;
                                                public static final int over_ad_main=0x7f070014;
                                                public static final int padding=0x7f07000c;
                                                public static final int paddingBottom=0x7f07000f;
                                                public static final int paddingLeft=0x7f070001;
                                                public static final int paddingRight=0x7f070006;
                                                public static final int paddingTop=0x7f070011;
                                                public static final int textSize=0x7f07000a;
                                                public static final int width=0x7f070007;
                }
   
public static final class layout {
     public static final int over_ad_about=0x7f080001;
                                                public static final int over_ad_main=0x7f080000;
                }
   
public static final class string {
     public static final int app_name=0x7f050000;
                }
   
public static final class styleable {
        public static final int[] AutoLayout_Layout = {
            0x7f010000, 0x7f010001
        };
        public static final int AutoLayout_Layout_layout_auto_baseheight = 1;
        public static final int AutoLayout_Layout_layout_auto_basewidth = 0;
        }
    }
