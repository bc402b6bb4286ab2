package com.renvivex.fridayreport.internal;

public interface IPostDataSource {

    /**
     * Results arrive through the callback from setDataSourceCallBack, so set that callback before
     * requesting.
     */
    void requestData();

    void setDataSourceCallBack(IDataSourceCallBack callBack);

    /**
     * Clean up the cache of post data.
     */
    void cleanCache();
}
