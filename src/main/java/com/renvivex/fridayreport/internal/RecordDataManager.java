/*
 * Hands events to an IDataConsumer, either asynchronously through an unbounded queue drained by
 * one worker thread, or synchronously on the caller's thread. The constructor starts the worker,
 * record enqueues, syncSave bypasses the queue, and release stops the worker and drops the queue.
 * Because one thread drains the queue in order, queued events reach the consumer in the order they
 * were recorded, while syncSave events can overtake them.
 */
package com.renvivex.fridayreport.internal;

import com.renvivex.fridayreport.internal.bean.IBaseEvent;
import com.renvivex.fridayreport.util.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * It can be use a async method cunsume customer event,
 * using a queue that a single worker thread drains.
 */
public class RecordDataManager {

    /**
     * it's a unlimited queue,so the max data size is the operator system limit.
     */
    private LinkedBlockingQueue mLinkedBlockingQueue;
    private CustomerRunnable mCustomerRunnable;
    private ExecutorService mExecutors;
    private Future mFuture;
    private IDataConsumer mConsumer;

    /**
     * The worker is submitted at once, so the consumer must be ready to receive events as soon as
     * the constructor returns.
     */
    public RecordDataManager(IDataConsumer consumer) {
        mLinkedBlockingQueue = new LinkedBlockingQueue();
        mConsumer = consumer;
        mCustomerRunnable = new CustomerRunnable(mLinkedBlockingQueue, consumer);
        mExecutors = Executors.newSingleThreadExecutor();
        mFuture = mExecutors.submit(mCustomerRunnable);
    }

    public void release() {
        if (mFuture != null) {
            // cancel(true) interrupts the worker blocked in take, which ends its loop; clear then
            // drops any events not yet consumed.
            mFuture.cancel(true);
            mFuture = null;
        }
        if (mExecutors != null) {
            mExecutors.shutdown();
            mExecutors = null;
        }
        mCustomerRunnable = null;
        if (mLinkedBlockingQueue != null) {
            mLinkedBlockingQueue.clear();
            mLinkedBlockingQueue = null;
        }
        mConsumer = null;
    }

    public void record(Object event) {
        // An unbounded LinkedBlockingQueue has a capacity of Integer.MAX_VALUE, so offer fails
        // only once that many events are waiting.
        boolean success = mLinkedBlockingQueue.offer(event);
        if (!success) {
            LogUtil.e("record error");
        }
    }

    public void syncSave(IBaseEvent event) {
        // The event is consumed on the caller's thread, possibly while the worker consumes queued
        // events, so the consumer can be called from two threads at once.
        mConsumer.onConsume(event);
    }

    /**
     * Execute the consume method.
     */
    class CustomerRunnable implements Runnable {

        private BlockingQueue mQueue;
        private IDataConsumer mConsumer;

        CustomerRunnable(BlockingQueue queue, IDataConsumer consumer) {
            mQueue = queue;
            mConsumer = consumer;
        }

        @Override
        public void run() {
            boolean interrupted;
            do {
                interrupted = false;
                try {
                    // take blocks until an event arrives. A RuntimeException from the consumer is
                    // logged and the loop moves on to the next event.
                    consume(mQueue.take());
                } catch (InterruptedException e) {
                    LogUtil.e("CustomerRunnable take", e);
                    interrupted = true;
                    // Only an interrupt ends the loop, and the interrupt flag is restored so the
                    // executor still sees it.
                    Thread.currentThread().interrupt();
                } catch (RuntimeException e) {
                    LogUtil.e("CustomerRunnable consume", e);
                }
            } while (!interrupted);
        }

        private void consume(Object object) {
            mConsumer.onConsume(object);
        }
    }
}
