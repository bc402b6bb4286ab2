package com.evrebex.synevel.rpc.common;

public final class R {

    private R() {

    }
}
