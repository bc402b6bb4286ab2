/*
 * Builds ThreadPoolFactory's service and worker executors and runs tasks on them through a
 * ThreadRunner created with null as its third argument. One test installs a worker crash handler
 * and waits up to 5 s on a latch for the task's exception to reach it; the other submits five
 * service tasks, waits on the last future, checks they ran in submission order, then shuts the
 * service executor down. tearDown clears the crash handler after each test.
 */
package com.evrebex.captain.fenranor.module.app.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's service and worker threads run the services' tasks and hand every failure of a task
 * to the crash handlers that ExceptionHandlerService installs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThreadPoolFactoryTest {

    @After
    public void tearDown() {
        // The handler lives on the companion object and is shared by every test in the JVM, so it
        // must be cleared to keep later tests unaffected.
        ThreadPoolFactory.Companion.setWorkerCrashHandler(null);
    }

    @Test
    public void failingWorkerTaskReachesTheWorkerCrashHandlerUnwrapped() throws Exception {
        AtomicReference<Throwable> caught = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        ThreadPoolFactory.Companion.setWorkerCrashHandler(t -> {
            caught.set(t);
            latch.countDown();
            return Unit.INSTANCE;
        });
        ThreadPoolFactory pool = new ThreadPoolFactory();
        ThreadRunner runner = new ThreadRunner(pool.getServiceExecutorService(), pool.getWorkerExecutorService(), null);

        runner.runOnWorkerThread(() -> {
            throw new IllegalStateException("boom");
        });

        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // The handler gets the task's own IllegalStateException, not a wrapper such as
        // ExecutionException, so its message reads "boom".
        assertEquals("boom", caught.get().getMessage());
    }

    @Test
    public void serviceThreadRunsTasksInOrderAndARejectedTaskGivesNoFuture() throws Exception {
        ThreadPoolFactory pool = new ThreadPoolFactory();
        ThreadRunner runner = new ThreadRunner(pool.getServiceExecutorService(), pool.getWorkerExecutorService(), null);
        List<Integer> order = new ArrayList<>();
        Future<Boolean> last = null;
        for (int i = 1; i <= 5; i++) {
            int n = i;
            last = runner.runOnServiceThread(() -> order.add(n));
        }
        // Waiting on the last future suffices because the service tasks run one after another, so
        // all five have finished once it completes.
        last.get(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), order);

        pool.getServiceExecutorService().shutdown();
        // After shutdown the executor rejects new work, and runOnServiceThread returns null rather
        // than throwing.
        assertNull(runner.runOnServiceThread(() -> order.add(6)));
    }
}
