/*
 * Blocking FIFO of distinct objects backed by a growable ring buffer. put appends an item unless
 * the same instance is already queued, then wakes waiters. take blocks until an item is present,
 * and every public method synchronises on the queue.
 */
package com.syviza.libeasinote.util;

import android.util.Log;

public class MessageQueue<T> {
    private int inPos = 0;
    private int outPos = 0;
    private int count = 0;

    private int capacity = 0;
    private Object[] buffer = null;

    public MessageQueue() {
        capacity = 8;
        buffer = new Object[capacity];
    }

    private int peekCount() {
        return this.count;
    }

    private boolean isEmpty() {
        return this.count <= 0;
    }

    /**
     * When the live region wraps, it spans outPos to the array end plus count-(capacity-outPos)
     * slots from index 0. A full queue, where outPos equals inPos, also takes this branch.
     * Matching is by identity, not equals.
     */
    private boolean contains(T pMsg) {
        if (count <= 0) {
            return false;
        } else if (outPos < inPos) {
            for (int i = outPos; i < inPos; i++) {
                if (pMsg == buffer[i]) {
                    return true;
                }
            }
        } else {
            for (int i = outPos; i < capacity; ++i) {
                if (pMsg == buffer[i]) {
                    return true;
                }
            }
            for (int i = 0; i < count - (capacity - outPos); i++) {
                if (pMsg == buffer[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean ensureCapacity() {
        if (count < capacity) {
            return true;
        }
        if (capacity >= 1024) {
            Log.e("MessageQueue", "Error:overflow");
            return false;
        }

        // Growth is 8 slots at a time up to 1024, so once 1024 items are held, further puts are
        // dropped with an error log.
        int newCapacity = capacity + 8;
        Object[] temp = new Object[newCapacity];
        // Copies items oldest first to index 0 so the indexes can be reset. For example, a full
        // capacity-8 buffer with outPos 5 is copied as slots 5, 6, 7, 0 to 4, in that order.
        for (int i = 0; i < count; ++i) {
            temp[i] = buffer[(outPos + i) % capacity];
        }
        this.outPos = 0;
        this.inPos = count;

        capacity += 8;

        this.buffer = temp;
        Log.i("MessageQueue", "Resize to " + this.capacity);
        return true;
    }

    private boolean addItem(T pMsg) {
        if (!ensureCapacity()) {
            return false;
        }

        buffer[inPos] = pMsg;
        inPos++;
        if (inPos >= capacity) {
            inPos = 0;
        }
        ++count;
        return true;
    }

    private T removeItem() {
        if (count <= 0) {
            return null;
        }

        Object item = buffer[outPos];
        if (item == null) {
            Log.e("MessageQueue", "null obj @ " + outPos + ", mCount=" + count + ", mSize=" + capacity + ", mInPos=" + inPos);
        }

        --count;
        outPos++;
        if (outPos >= capacity) {
            outPos = 0;
        }
        return (T) item;
    }

    public synchronized int getCount() {
        return peekCount();
    }

    public synchronized void put(T pMsg) {
        if (!contains(pMsg)) {
            addItem(pMsg);
        }

        notifyAll();
    }

    public synchronized T take() throws InterruptedException {
        // Waiting in a loop rechecks emptiness after each wakeup.
        while (isEmpty()) {
            wait();
        }
        return removeItem();
    }
}
