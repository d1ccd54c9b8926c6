package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        /**
         * 关闭按钮
         */
        public static final int umeng_union_close = 2131231539;
        /**
         * 标识
         */
        public static final int umeng_union_mark = 2131231540;

        private drawable() {
        }
    }

    public static final class id {

        /**
         * 横幅图片
         */
        public static final int u_push_notification_banner_image = 2131363435;

        /**
         * 内容
         */
        public static final int u_push_notification_content = 2131363436;

        /**
         * 图标
         */
        public static final int u_push_notification_icon = 2131363437;

        /**
         * 标题
         */
        public static final int u_push_notification_title = 2131363438;

        /**
         * 顶部
         */
        public static final int u_push_notification_top = 2131363439;
        public static final int notification_bar_image=2131362927;

        private id() {
        }
    }

    public static final class layout {

        /**
         * 带图横幅布局
         */
        public static final int upush_notification_banner = 2131558820;
        public static final int upush_bar_image_notification=2131558819;

        private layout() {
        }
    }

    public static final class string {


        /**
         * 应用名称
         */
        public static final int app_name = 2131820597;

        private string() {
        }
    }

    public static final class style {

        /**
         * 友盟 推送通知
         */
        public static final int UPushNotifyActivity = 2131886633;

        private style() {
        }
    }
}
