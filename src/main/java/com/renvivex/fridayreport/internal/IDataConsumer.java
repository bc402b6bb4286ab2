package com.renvivex.fridayreport.internal;

/**
 * Called by RecordDataManager from its worker thread, or directly on the caller's thread through
 * syncSave().
 */
public interface IDataConsumer {

    /**
     * If it use a async consume,Event will be transfer to consumer thread.
     * Otherwise it will keep the same thread.
     * @param object
     */
    void onConsume(Object object);
}
