package androidx.cardview;

public final class R {

    public static final class attr {
        public static final int cardBackgroundColor = 2130968728;
        public static final int cardCornerRadius = 2130968729;
        public static final int cardElevation = 2130968730;
        public static final int cardMaxElevation = 2130968732;
        public static final int cardPreventCornerOverlap = 2130968733;
        public static final int cardUseCompatPadding = 2130968734;
        public static final int cardViewStyle = 2130968735;
        public static final int contentPadding = 2130968879;
        public static final int contentPaddingBottom = 2130968880;
        public static final int contentPaddingLeft = 2130968882;
        public static final int contentPaddingRight = 2130968883;
        public static final int contentPaddingTop = 2130968885;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099692;
        public static final int cardview_light_background = 2131099693;
        public static final int cardview_shadow_end_color = 2131099694;
        public static final int cardview_shadow_start_color = 2131099695;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165266;
        public static final int cardview_default_elevation = 2131165267;
        public static final int cardview_default_radius = 2131165268;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131951630;
        public static final int CardView = 2131951906;
        public static final int CardView_Dark = 2131951907;
        public static final int CardView_Light = 2131951908;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] CardView;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        static {
            int[] iArr = new int[13];
            iArr[0] = 16843071;
            iArr[1] = 16843072;
            iArr[2] = 2130968728;
            iArr[3] = 2130968729;
            iArr[4] = 2130968730;
            iArr[5] = 2130968732;
            iArr[6] = 2130968733;
            iArr[7] = 2130968734;
            iArr[8] = 2130968879;
            iArr[9] = 2130968880;
            iArr[10] = 2130968882;
            iArr[11] = 2130968883;
            iArr[12] = 2130968885;
            CardView = iArr;
        }

        private styleable() {
        }
    }

    private R() {
    }
}
