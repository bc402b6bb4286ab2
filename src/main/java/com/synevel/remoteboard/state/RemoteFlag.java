/*
 * Mutable holder of one public enabled flag, false by default.
 */
package com.synevel.remoteboard.state;

public class RemoteFlag {
    public boolean enabled = false;
}
