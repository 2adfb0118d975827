package com.renrovo.android.iam.scale;

public final class R {
    private R() {
    }

    public static final class bool {
        public static final int scale_window_light_status = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static final int scale_accent_color = 2131100397;
        public static final int scale_loader_color = 2131100398;
        public static final int scale_primary_color = 2131100399;
        public static final int scale_primary_dark_color = 2131100400;
        public static final int scale_progress_bar_color = 2131100401;
        public static final int scale_status_bar_color = 2131100402;
        public static final int scale_toolbar_color = 2131100403;
        public static final int scale_toolbar_title_color = 2131100404;

        private color() {
        }
    }

    public static final class drawable {
        public static final int progress_drawable = 2131231606;

        private drawable() {
        }
    }

    public static final class id {
        public static final int auth_progress_change_progress_bar;
        public static final int auth_progressbar_loader;
        public static final int auth_web_view;
        public static final int fragment_auth_container;
        public static final int toolbar;

        static {
            auth_progress_change_progress_bar = 2131427460;
            auth_progressbar_loader = 2131427461;
            auth_web_view = 2131427462;
            fragment_auth_container = 2131428034;
            toolbar = 2131428810;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_authorization;
        public static final int fragment_web_authorization;

        static {
            activity_authorization = 2131623972;
            fragment_web_authorization = 2131624216;
        }

        private layout() {
        }
    }

    public static final class style {
        public static final int Scale_Iam_Theme = 2132017668;
        public static final int Scale_Iam_ToolbarStyle = 2132017669;
        public static final int Scale_Iam_ToolbarTitleStyle = 2132017670;

        private style() {
        }
    }
}
