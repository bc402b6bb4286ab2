/*
 * Signals JSON input that does not follow the expected syntax.
 */
package com.evrebex.myou.update.json;

import java.io.IOException;

public final class MalformedJsonException extends IOException {
    public MalformedJsonException(String msg) {
        super(msg);
    }
}
