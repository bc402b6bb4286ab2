/*
 * Process-wide singleton that hands out ids made of a machine prefix followed by a counter.
 */
package com.syviza.libeasinote.util;

public class IdGenerator {
    private String machineId = "";
    private int sequence = 0;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed
     * instance.
     */
    private static volatile IdGenerator instance = null;

    private IdGenerator() {
    }

    public static IdGenerator getInstance() {
        if (instance == null) {
            //双重检测锁定（Double-checked locking）
            synchronized (IdGenerator.class) {
                if (instance == null) {
                    instance = new IdGenerator();
                }
            }
        }
        return instance;
    }

    public synchronized void setMachineId(String newMachineId) {
        machineId = newMachineId;
        sequence = 0;
    }

    /**
     * After setMachineId("m") the counter restarts, so ids run m1, m2 and so on.
     */
    public synchronized String nextId() {
        sequence++;
        return machineId + String.valueOf(sequence);
    }


}
