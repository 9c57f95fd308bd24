package com.example.cmplibrary;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int accept_all_btn = 2131361874;
        public static final int cancel_btn = 2131362035;
        public static final int description_scrollview = 2131362268;
        public static final int msg_body_tv = 2131362664;
        public static final int native_message_v6 = 2131362696;
        public static final int reject_all_btn = 2131362802;
        public static final int show_options_btn = 2131362870;
        public static final int title_tv = 2131363004;

        private id() {
        }
    }

    public static final class layout {
        public static final int sample_native_message_v6 = 2131558708;

        private layout() {
        }
    }

    public static final class string {
        public static final int agree_label = 2131886129;
        public static final int cancel_label = 2131886153;
        public static final int default_message_body = 2131886296;
        public static final int default_title = 2131886297;
        public static final int reject_all_label = 2131886671;
        public static final int show_options_label = 2131886699;

        private string() {
        }
    }
}
