/*
 * Describes how to reach another app: the target package, action, component class, launch type,
 * data, an extra parameter, categories and typed extras. Gson maps each field to a JSON key.
 * Instances can only be made through Builder, whose setters return the builder so calls chain.
 * build() copies every builder field into a new AppIntent, whose fields are final and are read
 * through getters. Lists are stored by reference and not copied, so a list passed to setCategories
 * or setBundles and changed later shows up in every intent built from it.
 */
package com.evrebex.synevel.sideslip.common.param.appparam;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class AppIntent {
    //启动activity
    public static final int START_ACTIVITY = 0;
    //启动service
    public static final int START_SERVICE = 1;
    //发送广播
    public static final int START_BROADCAST = 2;

    //int
    public static final int TYPE_INT = 0;
    //long
    public static final int TYPE_LONG = 1;
    //boolean
    public static final int TYPE_BOOLEAN = 2;
    //string
    public static final int TYPE_STRING = 3;
    //float
    public static final int TYPE_FLOAT = 4;
    //double
    public static final int TYPE_DOUBLE = 5;


    /**
     * Empty marker annotation kept only in source; by itself it constrains no value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    @SerializedName("packageName")
    private final String packageName;
    @SerializedName("action")
    private final String action;
    /**
     * Launch-type code: START_ACTIVITY is 0, START_SERVICE 1 and START_BROADCAST 2. A builder that
     * never calls setType leaves 0, which is the activity code.
     */
    @SerializedName("type")
    private final int type;
    @SerializedName("className")
    private final String className;
    @SerializedName("data")
    private final AppData data;
    @SerializedName("param")
    private final String param;
    @SerializedName("categories")
    private final List<String> categories;
    @SerializedName("bundles")
    private final List<AppBundle> bundles;

    /**
     * Copies the builder's fields by reference. Later setter calls on the same builder do not
     * change an intent already built, but lists shared with it still can.
     */
    private AppIntent(Builder builder) {
        this.packageName = builder.packageName;
        this.action = builder.action;
        this.type = builder.type;
        this.className = builder.className;
        this.data = builder.data;
        this.param = builder.param;
        this.categories = builder.categories;
        this.bundles = builder.bundles;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAction() {
        return action;
    }

    public int getType() {
        return type;
    }

    public String getClassName() {
        return className;
    }

    public AppData getData() {
        return data;
    }

    public String getParam() {
        return param;
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<AppBundle> getBundles() {
        return bundles;
    }


    /**
     * Mutable holder for the intent's fields; each setter assigns its value and returns this, e.g.
     * new Builder().setPackageName(p).setType(AppIntent.START_SERVICE).build().
     */
    public static class Builder {
        private String packageName;
        private String action;
        private int type;
        private String className;
        private AppData data;
        private String param;
        private List<String> categories;
        private List<AppBundle> bundles;

        /**
         * 构建一个AppIntent
         *
         * @return AppIntent对象
         */
        public AppIntent build() {
            // Each call makes a fresh AppIntent from the builder's current fields, so one builder
            // can yield several intents; strings, data and lists never set stay null.
            return new AppIntent(this);
        }

        /**
         * String 目标APP的包名
         *
         * @param packageName 目标APP的包名
         */
        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /**
         * String 目标APP的action
         *
         * @param action 目标APP的action
         */
        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * int 决定 通信方式 0 startActivity 1 startService 2 startBroadcast
         *
         * @param type 目标APP的启动类型
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * String 组件的类名
         *
         * @param className 组件的类名
         */
        public Builder setClassName(String className) {
            this.className = className;
            return this;
        }

        /**
         * Object 需要携带的数据
         *
         * @param data 需要携带的数据
         */
        public Builder setData(AppData data) {
            this.data = data;
            return this;
        }

        /**
         * String 需要携带的额外参数
         *
         * @param param 需要携带的额外参数
         */
        public Builder setParam(String param) {
            this.param = param;
            return this;
        }

        /**
         * 分类
         *
         * @param categories 分类
         */
        public Builder setCategories(List<String> categories) {
            this.categories = categories;
            return this;
        }

        /**
         * 携带的额外列表
         *
         * @param bundles 需要携带的额外列表
         */
        public Builder setBundles(List<AppBundle> bundles) {
            this.bundles = bundles;
            return this;
        }
    }

    /**
     * One typed extra whose type takes a TYPE_ code, e.g. TYPE_BOOLEAN 2. value is a plain Object,
     * and nothing here checks that its class matches type.
     */
    public final static class AppBundle {
        /**
         * 类型 Int 0 Long 1 Boolean 2 String 3 Float 4 Double 5
         */
        public int type;
        /**
         * 对象的键值
         */
        public String key;
        /**
         * 对象
         */
        public Object value;
    }
}
