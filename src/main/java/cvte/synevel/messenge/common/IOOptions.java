package cvte.synevel.messenge.common;

import io.socket.client.b_2;

/**
 * Declares nothing of its own, so new IOOptions() carries the superclass defaults.
 */
public class IOOptions extends b_2.a_2 {
}
