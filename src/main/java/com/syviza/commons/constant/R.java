package com.syviza.commons.constant;

public final class R {
    private R() {
    }
}
