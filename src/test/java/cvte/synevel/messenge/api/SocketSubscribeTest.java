/*
 * Robolectric test that subscribing through an ISocket from IO.socket reports a blank topic to its
 * callback as an InvalidTopicException, while a named topic reports no error.
 */
package cvte.synevel.messenge.api;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cvte.synevel.messenge.error.api.exception.InvalidTopicException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SocketSubscribeTest {

    /** A blank topic is refused through the callback and not subscribed; a named one is taken. */
    @Test
    public void blankTopicIsRefusedThroughCallback() {
        ISocket socket = IO.socket("SERIAL1", "http://localhost:9");
        final AtomicReference<Throwable> blank = new AtomicReference<>();
        final AtomicReference<Throwable> named = new AtomicReference<>();

        socket.on(" ", (throwable, status) -> blank.set(throwable));
        socket.on("board/notes", (throwable, status) -> named.set(throwable));

        // The asserts come straight after on() with no wait, so the refusal of the blank topic has
        // to reach its callback synchronously.
        assertTrue(blank.get() instanceof InvalidTopicException);
        assertNull(named.get());
    }
}
