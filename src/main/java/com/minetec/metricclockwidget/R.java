package com.minetec.metricclockwidget;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int num0=0x7f020001;
        public static final int num1=0x7f020002;
        public static final int num2=0x7f020003;
        public static final int num3=0x7f020004;
        public static final int num4=0x7f020005;
        public static final int num5=0x7f020006;
        public static final int num6=0x7f020007;
        public static final int num7=0x7f020008;
        public static final int num8=0x7f020009;
        public static final int num9=0x7f02000a;
        public static final int point=0x7f02000b;
        public static final int widget_bg=0x7f02000c;
    }
    public static final class id {
        public static final int ImageViewFirstDigit=0x7f060000;
        public static final int ImageViewFourthDigit=0x7f060003;
        public static final int ImageViewSecondDigit=0x7f060001;
        public static final int ImageViewThirdDigit=0x7f060002;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int widget=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class xml {
        public static final int metricclockwidget=0x7f040000;
    }
}
