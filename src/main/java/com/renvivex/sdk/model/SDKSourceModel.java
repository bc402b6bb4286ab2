/*
 * Describes one video input source: its SDKSourceItem type, original name, display alias, whether
 * it appears in the source list, and two signal flags. Constructors chain from fewer to more
 * arguments. Depending on the form, name falls back to originName or to the enum constant's name.
 * Equality and hash code use only sourceItem, so two models for the same source count as equal
 * even if their names or flags differ, for example in a HashSet.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.interfaces.ISDKSourceHelper;

/**
 * 视频源的详细信息模型
 *
 */
public class SDKSourceModel {
    public String name;
    /**
     * By default a source is visible and both signal flags are false. Only the five-argument
     * constructor sets hideWhenNoSignal, and no constructor sets hasSignal.
     */
    public boolean visible = true;
    public boolean hasSignal = false;
    public boolean hideWhenNoSignal = false;
    public ISDKSourceHelper.SDKSourceItem sourceItem;
    public String originName;

    public SDKSourceModel() {
    }

    public SDKSourceModel(ISDKSourceHelper.SDKSourceItem sourceItem) {
        this.sourceItem = sourceItem;
        // Both names take the enum constant's name, so a null sourceItem throws
        // NullPointerException here.
        name = originName = sourceItem.name();
    }

    public SDKSourceModel(ISDKSourceHelper.SDKSourceItem sourceItem, String originName) {
        this.sourceItem = sourceItem;
        this.originName = originName;
        name = originName;
    }

    public SDKSourceModel(ISDKSourceHelper.SDKSourceItem sourceItem, String originName, String name) {
        this.sourceItem = sourceItem;
        this.originName = originName;
        this.name = name;
    }

    public SDKSourceModel(ISDKSourceHelper.SDKSourceItem sourceItem, String originName, String name,
                          boolean visible, boolean hideWhenNoSignal) {
        // Delegates to the four-argument constructor for the names and visibility, then adds
        // hideWhenNoSignal.
        this(sourceItem, originName, name, visible);
        this.hideWhenNoSignal = hideWhenNoSignal;
    }

    /**
     * 输入源的详细信息
     * @param sourceItem  输入源的设备类型
     * @param originName  原始的输入源名称，和{PC_USB:PC, AV:AV, HDMI1:HDMI1}
     * @param name  别名，HDMI1的别名可以设置为HDMI OPS
     * @param visible  是否在源选择的列表中显示
     */
    public SDKSourceModel(ISDKSourceHelper.SDKSourceItem sourceItem, String originName, String name,
                          boolean visible) {
        this(sourceItem, originName, name);
        this.sourceItem = sourceItem;
        this.originName = originName;
        this.name = name;
        this.visible = visible;
    }

    /**
     * 重写equals方法，主要用于两个对象的比较方法
     * @param o Input object
     * @return 返回两个对象的比较
     */
    @Override
    public boolean equals(Object o) {
        // Different subclasses never match because of the getClass check. Two models whose
        // sourceItem is null are equal, and both hash to 0.
        if (o == null || getClass() != o.getClass())
            return false;
        SDKSourceModel that = (SDKSourceModel) o;
        return sourceItem == that.sourceItem;
    }

    @Override
    public int hashCode() {
        return sourceItem != null ? sourceItem.hashCode() : 0;
    }

    @Override
    public String toString() {

        // sourceItem may be null, for example after the no-argument constructor; it is then
        // printed as null.
        return "SourceModel{" +
                "name='" + name + '\'' +
                ", sourceItem=" + (sourceItem != null ? sourceItem.name() : null) +
                ", originName='" + originName + '\'' +
                ", visible='" + visible + '\'' +
                ", hasSignal='" + hasSignal + '\'' +
                ", hideWhenNoSignal='" + hideWhenNoSignal + '\'' +
                '}';
    }
}
