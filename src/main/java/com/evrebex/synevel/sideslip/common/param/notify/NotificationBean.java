/*
 * Describes one notification to be sent over RPC: priority, type, titles, source app id,
 * timestamp, an icon string, launch parameters and a list of sub-actions. Instances are made only
 * through Builder, which performs no checks, so any field left unset keeps the Java default of
 * null, 0 or 0L. Sub-actions follow the same pattern with their own nested Builder, and the icon
 * setters for both accept a ready string or convert a Drawable or Bitmap with BitmapUtils.
 */
package com.evrebex.synevel.sideslip.common.param.notify;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.evrebex.synevel.sideslip.common.param.appparam.AppParam;
import com.evrebex.synevel.sideslip.common.utils.BitmapUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * NotificationBean
 * <p>
 * RPC接口的notification部分
 */
public class NotificationBean {
    /**
     * 优先级
     */
    @NotifyPriority
    public int priority;
    /**
     * 通知类型
     */
    @NotifyType
    public int type;
    /**
     * 通知标题
     */
    public String title;

    /**
     * 通知子标题
     */
    public String subTitle;

    /**
     * AppId
     */
    public String appId;

    /**
     * 通知发出时间
     */
    public long timeStamp;

    /**
     * 子功能列表
     */
    public List<SubAction> subActionList;

    /**
     * 图标
     * svg & base64
     */
    public String icon;

    /**
     * 打开该app的参数
     */
    public AppParam startAppParam;

    /**
     * Copies builder fields by reference; the subActionList given to the builder is the same list
     * the bean holds, so changing that list afterwards changes the bean.
     */
    private NotificationBean(Builder builder) {
        startAppParam = builder.startAppParam;
        appId = builder.appId;
        icon = builder.icon;
        priority = builder.priority;
        type = builder.type;
        title = builder.title;
        subTitle = builder.subTitle;
        timeStamp = builder.timeStamp;
        subActionList = builder.subActionList;
    }


    /**
     * With CLASS retention the annotation is not readable at runtime, so nothing enforces these
     * values; an unset priority is 0, which equals LOW.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface NotifyPriority {
        int LOW = 0;

        int MIDDLE = 1;

        int HIGH = 2;
    }

    /**
     * An unset type is 0, which equals ERROR rather than NORMAL, so a normal notification needs an
     * explicit type call.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface NotifyType {

        int ERROR = 0;

        int NORMAL = 1;

        int TIPS = 2;

    }

    /**
     * Each setter returns this for chaining; build can be called more than once, each call
     * producing a separate bean from the current values.
     */
    public static final class Builder {
        private int priority;
        private int type;
        private String title;
        private String subTitle;
        private String appId;
        private long timeStamp;
        private List<SubAction> subActionList;
        private AppParam startAppParam;
        private String icon;

        public Builder startAppParam(AppParam val) {
            startAppParam = val;
            return this;
        }

        public Builder appId(String val) {
            appId = val;
            return this;
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        /**
         * Stores the string BitmapUtils.drawableToBase64 returns; whichever icon overload runs
         * last decides the stored value.
         */
        public Builder icon(Drawable icon) {
            this.icon = BitmapUtils.drawableToBase64(icon);
            return this;
        }

        public Builder icon(Bitmap icon) {
            this.icon = BitmapUtils.bitmapToBase64(icon);
            return this;
        }


        /**
         * Accepts any int; the NotifyPriority constants run 0 to 2 but no bounds check is made
         * here.
         */
        public Builder priority(int val) {
            priority = val;
            return this;
        }

        public Builder type(int val) {
            type = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder subTitle(String val) {
            subTitle = val;
            return this;
        }

        public Builder timeStamp(long val) {
            timeStamp = val;
            return this;
        }

        public Builder subActionList(List<SubAction> val) {
            subActionList = val;
            return this;
        }

        public NotificationBean build() {
            return new NotificationBean(this);
        }
    }

    /**
     * One extra action attached to a notification, built through its own Builder in the same way
     * as the bean.
     */
    public static final class SubAction {
        @SubActionType
        public int subActionType;
        /**
         * 功能名称
         */
        public String title;
        /**
         * 打开功能的参数
         */
        public AppParam param;
        /**
         * 功能正常状态下图标
         * base64
         */
        public String normalIcon;
        /**
         * 功能按下状态下图标
         * base64
         */
        public String pressedIcon;

        private SubAction(Builder builder) {
            title = builder.title;
            param = builder.param;
            normalIcon = builder.normalIcon;
            pressedIcon = builder.pressedIcon;
            subActionType = builder.subActionType;
        }


        public static final class Builder {
            private int subActionType;
            private String title;
            private AppParam param;
            private String normalIcon;
            private String pressedIcon;

            public Builder title(String val) {
                title = val;
                return this;
            }

            public Builder param(AppParam val) {
                param = val;
                return this;
            }

            public Builder normalIcon(String val) {
                normalIcon = val;
                return this;
            }

            /**
             * Converts the Drawable through BitmapUtils at call time and keeps only the resulting
             * string, so later changes to the Drawable are not reflected.
             */
            public Builder normalIcon(Drawable normalIcon) {
                this.normalIcon = BitmapUtils.drawableToBase64(normalIcon);
                return this;
            }

            public Builder normalIcon(Bitmap normalIcon) {
                this.normalIcon = BitmapUtils.bitmapToBase64(normalIcon);
                return this;
            }

            public Builder pressedIcon(String val) {
                pressedIcon = val;
                return this;
            }

            public Builder pressedIcon(Drawable pressedIcon) {
                this.pressedIcon = BitmapUtils.drawableToBase64(pressedIcon);
                return this;
            }

            public Builder pressedIcon(Bitmap pressedIcon) {
                this.pressedIcon = BitmapUtils.bitmapToBase64(pressedIcon);
                return this;
            }

            public Builder subActionType(int subActionType) {
                this.subActionType = subActionType;
                return this;
            }

            public SubAction build() {
                return new SubAction(this);
            }
        }

        /**
         * Only 1 and 2 are defined, so a SubAction built without calling subActionType carries 0,
         * matching neither constant.
         */
        @Retention(RetentionPolicy.CLASS)
        public @interface SubActionType {
            int REFUSE = 1;

            int RECEIVE = 2;
        }
    }
}
