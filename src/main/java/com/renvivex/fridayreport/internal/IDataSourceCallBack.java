package com.renvivex.fridayreport.internal;

import java.util.List;

public interface IDataSourceCallBack {

    /**
     * resultCode is one of the Result constants below.
     */
    void onResult(int resultCode,List<String> datas);

    /**
     * Holder for result codes only. The private constructor throws, so even a reflective call
     * can't create an instance.
     */
    class Result {
        public final static int RESULT_OK = 1001;//reqeust sucess
        public final static int RESULT_CODE_EMPTY = 1002;//the data source is empty.
        public final static int RESULT_CODE_DATA_EMPTY = 1003;//the datas after parsed is empty.
        public final static int RESULT_CODE_IO_EXCEPTION = 1004;//some io error happen,such as IOException.

        private Result() {
            throw new IllegalAccessError("Utility class");
        }
    }

    /**
     * Called when the data source is full.
     */
    void onFull();
}
