package com.evrebex.captain.fenranor.ui.widgets.container;

/**
 * 页面容器中的一页：导航按钮与页面
 */
public class PageBean {
    private final String name;
    private final BasePage<?> page;
    private final NavigatorItemView navigatorItemView;

    public PageBean(String name, BasePage<?> page, NavigatorItemView navigatorItemView) {
        this.name = name;
        this.page = page;
        this.navigatorItemView = navigatorItemView;
    }

    public String getName() {
        return name;
    }

    public BasePage<?> getPage() {
        return page;
    }

    public NavigatorItemView getNavigatorItemView() {
        return navigatorItemView;
    }
}
