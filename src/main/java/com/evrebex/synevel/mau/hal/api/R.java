package com.evrebex.synevel.mau.hal.api;

public final class R {

    private R() {

    }
}
