package com.evrebex.synevel.whiteboard.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.k0;
import com.google.protobuf.l0;

public final class WhiteboardSDK
{

    /**
     * The message and its builder both implement this interface, so code that only reads fields
     * can take either one.
     */
    public interface WBGestureEraserEndCmdOrBuilder extends l0 {

        /**
         * 页面ID
         */
        boolean hasPageId();

        /**
         * 页面ID
         */
        String getPageId();

        /**
         * 页面ID
         */
        com.google.protobuf.ByteString
                getPageIdBytes();

        /**
         * 新的Shape ID
         */
        boolean hasShapeId();

        /**
         * 新的Shape ID
         */
        String getShapeId();

        /**
         * 新的Shape ID
         */
        com.google.protobuf.ByteString
                getShapeIdBytes();

        /**
         * 点列表
         */
        java.util.List<WBPoint>
        getPointsList();

        /**
         * 点列表
         */
        WBPoint getPoints(int index);

        /**
         * 点列表
         */
        int getPointsCount();

        /**
         * 新增的图形列表
         */
        java.util.List<WBShapeInfo>
        getAddShapesList();

        /**
         * 新增的图形列表
         */
        WBShapeInfo getAddShapes(int index);

        /**
         * 新增的图形列表
         */
        int getAddShapesCount();

        /**
         * 删除的图形ID列表
         */
        java.util.List<String>
        getDelShapeIdsList();

        /**
         * 删除的图形ID列表
         */
        int getDelShapeIdsCount();

        /**
         * 删除的图形ID列表
         */
        String getDelShapeIds(int index);

        /**
         * 删除的图形ID列表
         */
        com.google.protobuf.ByteString
                getDelShapeIdsBytes(int index);

        @Override
        boolean isInitialized();

        @Override
        k0 getDefaultInstanceForType_2();
    }

    /**
     * 手势橡皮擦结束命令
     */
    public static final class WBGestureEraserEndCmd extends
            GeneratedMessageLite<
                    WBGestureEraserEndCmd, WBGestureEraserEndCmd.Builder> implements
            WBGestureEraserEndCmdOrBuilder {

        /**
         * This one empty message is shared by every fresh builder and default lookup. It must
         * never be mutated, which is why every builder setter calls copyOnWrite before writing.
         */
        private static final WBGestureEraserEndCmd DEFAULT_INSTANCE = new WBGestureEraserEndCmd();

        /**
         * 手势橡皮擦结束命令
         */
        public static final class Builder extends
                GeneratedMessageLite.a_2<
                        WBGestureEraserEndCmd, Builder> implements
                WBGestureEraserEndCmdOrBuilder {
            private Builder() {
                // A new builder starts on the shared default message and makes no copy until the
                // first mutation. The constructor is private, so callers get builders only through
                // the message class.
                super(DEFAULT_INSTANCE);
            }

            /**
             * 页面ID
             */
            @Override
            public boolean hasPageId() {
                // Reads go straight to the current instance without copying, so they are cheap and
                // always show the latest state of the builder.
                return instance.hasPageId();
            }
            /**
             * 页面ID
             */
            @Override
            public String getPageId() {
                return instance.getPageId();
            }
            /**
             * 页面ID
             */
            @Override
            public com.google.protobuf.ByteString
            getPageIdBytes() {
                return instance.getPageIdBytes();
            }
            /**
             * 页面ID
             */
            public Builder setPageId(
                    String value) {
                // The builder may still share its instance with DEFAULT_INSTANCE or with a message
                // already returned by build(). copyOnWrite gives it a private copy first, so this
                // setter never changes a message someone else holds.
                copyOnWrite();
                instance.setPageId(value);
                return this;
            }
            /**
             * 页面ID
             */
            public Builder clearPageId() {
                // After this call hasPageId() reports false again; this is different from setting
                // an empty ID.
                copyOnWrite();
                instance.clearPageId();
                return this;
            }
            /**
             * 页面ID
             */
            public Builder setPageIdBytes(
                    com.google.protobuf.ByteString value) {
                // This sets the raw encoded bytes of the page ID; getPageId() later reads them
                // back as a String.
                copyOnWrite();
                instance.setPageIdBytes(value);
                return this;
            }

            /**
             * 新的Shape ID
             */
            @Override
            public boolean hasShapeId() {
                return instance.hasShapeId();
            }
            /**
             * 新的Shape ID
             */
            @Override
            public String getShapeId() {
                return instance.getShapeId();
            }
            /**
             * 新的Shape ID
             */
            @Override
            public com.google.protobuf.ByteString
            getShapeIdBytes() {
                return instance.getShapeIdBytes();
            }
            /**
             * 新的Shape ID
             */
            public Builder setShapeId(
                    String value) {
                copyOnWrite();
                instance.setShapeId(value);
                return this;
            }
            /**
             * 新的Shape ID
             */
            public Builder clearShapeId() {
                // After this call hasShapeId() reports false again, not an empty value that is
                // set.
                copyOnWrite();
                instance.clearShapeId();
                return this;
            }
            /**
             * 新的Shape ID
             */
            public Builder setShapeIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setShapeIdBytes(value);
                return this;
            }

            /**
             * 点列表
             */
            @Override
            public java.util.List<WBPoint> getPointsList() {
                // The list is wrapped read-only so callers cannot edit the points behind the
                // builder's back. All changes must go through the builder methods, which copy the
                // instance first.
                return java.util.Collections.unmodifiableList(
                        instance.getPointsList());
            }
            /**
             * 点列表
             */
            @Override
            public int getPointsCount() {
                return instance.getPointsCount();
            }/**
             * 点列表
             */
            @Override
            public WBPoint getPoints(int index) {
                // The index must be from 0 to getPointsCount() - 1.
                return instance.getPoints(index);
            }
            /**
             * 点列表
             */
            public Builder setPoints(
                    int index, WBPoint value) {
                // This replaces an existing point, so the index must already be in range; it does
                // not grow the list.
                copyOnWrite();
                instance.setPoints(index, value);
                return this;
            }
            /**
             * 点列表
             */
            public Builder setPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setPoints(index, builderForValue);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(WBPoint value) {
                copyOnWrite();
                instance.addPoints(value);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(
                    int index, WBPoint value) {
                // This inserts before the given index, so the valid range is 0 to
                // getPointsCount(), where the top value appends.
                copyOnWrite();
                instance.addPoints(index, value);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(
                    WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(builderForValue);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addPoints(
                    int index, WBPoint.Builder builderForValue) {
                copyOnWrite();
                instance.addPoints(index, builderForValue);
                return this;
            }
            /**
             * 点列表
             */
            public Builder addAllPoints(
                    Iterable<? extends WBPoint> values) {
                // This appends after any existing points and does not replace them; call
                // clearPoints first to overwrite. For example, 3 existing points plus 2 values
                // gives a count of 5.
                copyOnWrite();
                instance.addAllPoints(values);
                return this;
            }
            /**
             * 点列表
             */
            public Builder clearPoints() {
                copyOnWrite();
                instance.clearPoints();
                return this;
            }
            /**
             * 点列表
             */
            public Builder removePoints(int index) {
                // Later points move down by one, so indexes held from before the removal shift.
                copyOnWrite();
                instance.removePoints(index);
                return this;
            }

            /**
             * 新增的图形列表
             */
            @Override
            public java.util.List<WBShapeInfo> getAddShapesList() {
                // This is wrapped read-only for the same reason as the points list: edits made
                // directly on the instance's list would skip copyOnWrite.
                return java.util.Collections.unmodifiableList(
                        instance.getAddShapesList());
            }
            /**
             * 新增的图形列表
             */
            @Override
            public int getAddShapesCount() {
                return instance.getAddShapesCount();
            }/**
             * 新增的图形列表
             */
            @Override
            public WBShapeInfo getAddShapes(int index) {
                return instance.getAddShapes(index);
            }
            /**
             * 新增的图形列表
             */
            public Builder setAddShapes(
                    int index, WBShapeInfo value) {
                // This replaces an existing shape, so the index must be below getAddShapesCount().
                copyOnWrite();
                instance.setAddShapes(index, value);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder setAddShapes(
                    int index, WBShapeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setAddShapes(index, builderForValue);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(WBShapeInfo value) {
                copyOnWrite();
                instance.addAddShapes(value);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(
                    int index, WBShapeInfo value) {
                // The valid insert positions are 0 to getAddShapesCount().
                copyOnWrite();
                instance.addAddShapes(index, value);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(
                    WBShapeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addAddShapes(builderForValue);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAddShapes(
                    int index, WBShapeInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addAddShapes(index, builderForValue);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder addAllAddShapes(
                    Iterable<? extends WBShapeInfo> values) {
                // This appends to the shapes already added; it does not replace them.
                copyOnWrite();
                instance.addAllAddShapes(values);
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder clearAddShapes() {
                copyOnWrite();
                instance.clearAddShapes();
                return this;
            }
            /**
             * 新增的图形列表
             */
            public Builder removeAddShapes(int index) {
                // Later shapes move down by one after the removal.
                copyOnWrite();
                instance.removeAddShapes(index);
                return this;
            }

            /**
             * 删除的图形ID列表
             */
            @Override
            public java.util.List<String>
            getDelShapeIdsList() {
                // This is read-only for the same reason; add or clear IDs through the builder so
                // the copy step runs.
                return java.util.Collections.unmodifiableList(
                        instance.getDelShapeIdsList());
            }
            /**
             * 删除的图形ID列表
             */
            @Override
            public int getDelShapeIdsCount() {
                return instance.getDelShapeIdsCount();
            }/**
             * 删除的图形ID列表
             */
            @Override
            public String getDelShapeIds(int index) {
                return instance.getDelShapeIds(index);
            }
            /**
             * 删除的图形ID列表
             */
            @Override
            public com.google.protobuf.ByteString
            getDelShapeIdsBytes(int index) {
                return instance.getDelShapeIdsBytes(index);
            }
            /**
             * 删除的图形ID列表
             */
            public Builder setDelShapeIds(
                    int index, String value) {
                // This replaces the ID at an existing position and does not grow the list.
                copyOnWrite();
                instance.setDelShapeIds(index, value);
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder addDelShapeIds(
                    String value) {
                // Duplicate IDs are not filtered here; each call appends one entry.
                copyOnWrite();
                instance.addDelShapeIds(value);
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder addAllDelShapeIds(
                    Iterable<String> values) {
                // This appends every value in order after the IDs already present.
                copyOnWrite();
                instance.addAllDelShapeIds(values);
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder clearDelShapeIds() {
                copyOnWrite();
                instance.clearDelShapeIds();
                return this;
            }
            /**
             * 删除的图形ID列表
             */
            public Builder addDelShapeIdsBytes(
                    com.google.protobuf.ByteString value) {
                // This appends the ID as raw encoded bytes; getDelShapeIds later reads it back as
                // a String.
                copyOnWrite();
                instance.addDelShapeIdsBytes(value);
                return this;
            }
        }

    }

}
