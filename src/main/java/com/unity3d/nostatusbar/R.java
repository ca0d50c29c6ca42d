package com.unity3d.nostatusbar;

public final class R {
    private R() { }

    public static final class style {
        public static final int UnityStatusBarTheme = 0x7f0c0008;
        public static final int UnityTransparentStatusBarTheme = 0x7f0c000b;

        private style() { }
    }
}
