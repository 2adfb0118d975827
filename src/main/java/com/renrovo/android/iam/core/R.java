package com.renrovo.android.iam.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_left = 2130772011;
        public static final int slide_in_right = 2130772012;
        public static final int slide_out_left = 2130772013;
        public static final int slide_out_right = 2130772014;

        private anim() {
        }
    }

    public static final class color {
        public static final int core_identity_accent = 2131099805;
        public static final int core_identity_primary = 2131099806;
        public static final int core_identity_primary_dark = 2131099807;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_close;

        static {
            ic_close = 2131231253;
        }

        private drawable() {
        }
    }

    public static final class style {
        public static final int Theme_Base_Identity = 2132017923;

        private style() {
        }
    }
}
