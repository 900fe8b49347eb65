package com.huawei.hms.mlsdk.fr;

public final class R {
    private R() {
    }

    /**
     * R.style
     */
    public static final class style {
        private style() {
        }

        public static final int Base_Translucent = 0x7f130119;
    }

    /**
     * R.id
     */
    public static final class id {
        private id() {
        }

        public static final int enable_service_text = 0x7f0900e0;
    }

    /**
     * R.color
     */
    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 0x7f060073;
        public static final int emui_color_gray_7 = 0x7f060075;
        public static final int emui_color_gray_10 = 0x7f060074;
    }

    /**
     * R.array
     */
    public static final class array {
        private array() {
        }

        public static final int huawei_module_network_services = 0x7f030000;
    }

    /**
     * R.string
     */
    public static final class string {
        private string() {
        }

        public static final int spec_ip_0 = 0x7f1200cb;
        public static final int spec_ip_1 = 0x7f1200cc;
        public static final int spec_ip_2 = 0x7f1200cd;
        public static final int networkkit_httpdns_domain = 0x7f1200ba;
        public static final int hms_apk_not_installed_hints = 0x7f12003e;
        public static final int hms_bindfaildlg_message = 0x7f12003f;
        public static final int hms_bindfaildlg_title = 0x7f120040;
        public static final int hms_confirm = 0x7f120041;
        public static final int hms_is_spoof = 0x7f120042;
        public static final int hms_spoof_hints = 0x7f120043;
    }

    /**
     * R.layout
     */
    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 0x7f0c0020;
    }
}
