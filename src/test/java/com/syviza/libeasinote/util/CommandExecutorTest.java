package com.syviza.libeasinote.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommandExecutorTest {

    /**
     * A command whose output is larger than a pipe holds finishes, and its whole output is
     * returned after the (empty) stderr and the newline.
     */
    @Test(timeout = 30000)
    public void commandWithOutputLargerThanThePipeFinishes() {
        String result = CommandExecutor.runCommand("seq 1 30000");

        assertTrue(result.startsWith("\n1\n2\n"));
        assertTrue(result.endsWith("\n29999\n30000\n"));
        assertEquals(30000, result.trim().split("\n").length);
    }
}
