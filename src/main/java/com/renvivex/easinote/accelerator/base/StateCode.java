/*
 * Lifecycle states ordered by rank, each able to carry a message. Each predicate tests a rank
 * range: RENDERABLE (5) passes isInitSuccess (at least 2) and hasSetLayer (at least 4), INIT_FAIL
 * (1) passes none, and DESTROYED (99) fails all three.
 */
package com.renvivex.easinote.accelerator.base;

public enum StateCode {

    DEFAULT("DEFAULT", 0),
    INIT_FAIL("INIT_FAIL", 1),
    INIT_SUCCESS("INIT_SUCCESS", 2),
    NOT_SET_LAYER("NOT_SET_LAYER", 3),
    HAD_SET_LAYER("HAD_SET_LAYER", 4),
    RENDERABLE("RENDERABLE", 5),
    DESTROYED("DESTROYED", 99);

    private String name;

    private String msg;

    private int rank;

    StateCode(String name, int rank) {
        this.name = name;
        this.rank = rank;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * msg lives on the shared enum constant, so a message set here is seen by every holder of that
     * state.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }


    public boolean isInitSuccess() {
        return rank >= INIT_SUCCESS.rank && rank < DESTROYED.rank;
    }

    public boolean hasSetLayer() {
        return rank >= HAD_SET_LAYER.rank && rank < DESTROYED.rank;
    }

    public boolean isRenderable() {
        return rank >= RENDERABLE.rank && rank < DESTROYED.rank;
    }

    @Override
    public String toString() {
        return "StateCode{" +
                "name='" + name + '\'' +
                ", msg='" + msg + '\'' +
                ", rank=" + rank +
                '}';
    }
}
