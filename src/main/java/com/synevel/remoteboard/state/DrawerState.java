/*
 * Holds a single opened flag, set once through the constructor.
 */
package com.synevel.remoteboard.state;

public class DrawerState {
    private boolean opened;

    public DrawerState(boolean opened){
        this.opened = opened;
    }

}
