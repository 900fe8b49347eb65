package com.huawei.hms.networkkit.embedded;

/**
 * Stores resource IDs.
 */
public final class R {
    private R() {
    }

    /**
     * Used for array resources.
     */
    public static final class array {
        public static final int huawei_module_network_services = 0x7f030000;

        private array() {
        }
    }

    /**
     * Used for string resources.
     */
    public static final class string {
        /**
         * Identifies the HTTPDNS domain name.
         */
        public static final int networkkit_httpdns_domain = 0x7f1200ba;
    
        public static final int spec_ip_0 = 0x7f1200cb;
    
        public static final int spec_ip_1 = 0x7f1200cc;
    
        public static final int spec_ip_2 = 0x7f1200cd;
    
        private string() {
        }
    }
}
