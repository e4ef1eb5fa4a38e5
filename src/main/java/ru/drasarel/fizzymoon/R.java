package ru.drasarel.fizzymoon;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int blakg=0x7f070000;
        public static final int fon=0x7f070001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int i1=0x7f020000;
        public static final int i10=0x7f020001;
        public static final int i11=0x7f020002;
        public static final int i12=0x7f020003;
        public static final int i13=0x7f020004;
        public static final int i14=0x7f020005;
        public static final int i15=0x7f020006;
        public static final int i16=0x7f020007;
        public static final int i17=0x7f020008;
        public static final int i18=0x7f020009;
        public static final int i19=0x7f02000a;
        public static final int i2=0x7f02000b;
        public static final int i20=0x7f02000c;
        public static final int i21=0x7f02000d;
        public static final int i22=0x7f02000e;
        public static final int i23=0x7f02000f;
        public static final int i24=0x7f020010;
        public static final int i25=0x7f020011;
        public static final int i26=0x7f020012;
        public static final int i27=0x7f020013;
        public static final int i28=0x7f020014;
        public static final int i29=0x7f020015;
        public static final int i3=0x7f020016;
        public static final int i30=0x7f020017;
        public static final int i31=0x7f020018;
        public static final int i32=0x7f020019;
        public static final int i33=0x7f02001a;
        public static final int i34=0x7f02001b;
        public static final int i35=0x7f02001c;
        public static final int i36=0x7f02001d;
        public static final int i37=0x7f02001e;
        public static final int i38=0x7f02001f;
        public static final int i39=0x7f020020;
        public static final int i4=0x7f020021;
        public static final int i40=0x7f020022;
        public static final int i41=0x7f020023;
        public static final int i42=0x7f020024;
        public static final int i43=0x7f020025;
        public static final int i44=0x7f020026;
        public static final int i45=0x7f020027;
        public static final int i46=0x7f020028;
        public static final int i47=0x7f020029;
        public static final int i48=0x7f02002a;
        public static final int i5=0x7f02002b;
        public static final int i6=0x7f02002c;
        public static final int i7=0x7f02002d;
        public static final int i8=0x7f02002e;
        public static final int i9=0x7f02002f;
        public static final int ic_launcher=0x7f020030;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0006;
        public static final int adView=0x7f0a0004;
        public static final int button1=0x7f0a0001;
        public static final int gridView1=0x7f0a0005;
        public static final int linearlayout=0x7f0a0000;
        public static final int progressBar1=0x7f0a0002;
        public static final int webview=0x7f0a0003;
    }
    public static final class layout {
        public static final int activity_full_image=0x7f030000;
        public static final int activity_main=0x7f030001;
    }
    public static final class menu {
        public static final int full_image=0x7f090000;
        public static final int main=0x7f090001;
    }
    public static final class string {
        public static final int action_settings=0x7f040003;
        public static final int admob_publisher_id=0x7f040001;
        public static final int app_name=0x7f040002;
        public static final int ga_trackingId=0x7f040000;
        public static final int hello_world=0x7f040004;
        public static final int info=0x7f040005;
        public static final int save1=0x7f040006;
        public static final int save2=0x7f040007;
        public static final int title_activity_full_image=0x7f040009;
        public static final int toast=0x7f040008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
