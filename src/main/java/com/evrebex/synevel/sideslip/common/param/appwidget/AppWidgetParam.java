/*
 * Holds an immutable set of widget display and launch data: two icon strings, a title, an id and
 * an AppIntent. Values are gathered on the nested Builder and copied once into a new instance by
 * build, after which only getters expose them.
 */
package com.evrebex.synevel.sideslip.common.param.appwidget;

import com.evrebex.synevel.sideslip.common.param.appparam.AppIntent;

/**
 * AppWidgetParam
 * <p>
 * RPC接口的appwidget部分
 */
public class AppWidgetParam {
    /**
     * 普通态图标
     */
    private String normalIcon;
    /**
     * 高亮态图标
     */
    private String highlightIcon;
    /**
     * 标题
     */
    private String name;
    /**
     * app id
     */
    private String id;

    /**
     * 参数
     */
    private AppIntent params;

    /**
     * Copies each builder field at construction, so later setter calls on the same Builder do not
     * change an already built instance; the AppIntent reference itself is shared, not cloned.
     */
    private AppWidgetParam(Builder builder) {
        normalIcon = builder.normalIcon;
        highlightIcon = builder.highlightIcon;
        name = builder.name;
        id = builder.id;
        params = builder.params;
    }

    public String getHighlightIcon() {
        return highlightIcon;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public AppIntent getParams() {
        return params;
    }

    /**
     * Leaves every field null; being private, it is reachable only from this class or through
     * reflection.
     */
    private AppWidgetParam() {

    }

    public static final class Builder {
        private String normalIcon;
        private String highlightIcon;
        private String name;
        private String id;
        private AppIntent params;



        public Builder normalIcon(String val) {
            normalIcon = val;
            return this;
        }

        public Builder highlightIcon(String val) {
            highlightIcon = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public Builder params(AppIntent val) {
            params = val;
            return this;
        }

        public AppWidgetParam build() {
            return new AppWidgetParam(this);
        }
    }
}
