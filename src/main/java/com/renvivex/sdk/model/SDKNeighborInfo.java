/*
 * Holds a match flag and a raw byte array in public fields and renders both as text, with the
 * bytes in hex.
 */
package com.renvivex.sdk.model;

@SuppressWarnings("unused")
public class SDKNeighborInfo   {
    public boolean isMatch;
    public byte[] data;


    @SuppressWarnings("unused")
    private SDKNeighborInfo() {
    }

    public SDKNeighborInfo(boolean isMatch, byte[] data) {
        this();
        this.isMatch = isMatch;
        this.data = data;
    }


    @Override
    public String toString() {
        return "{" +
                " isMatch: " + isMatch +
                " data: " + formatHex(data) +
                " }";
    }


    /**
     * Masks each byte with 0xff so negative bytes print as 80 to FF, pads single hex digits with a
     * 0, then uppercases the whole string: bytes 10 and -1 give "0X0A 0XFF " with a trailing
     * space.
     */
    private static String formatHex(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte dataByte : data) {
            String hexString = Integer.toHexString(dataByte & 0xff);

            stringBuilder.append("0x");
            if (hexString.length() == 1) {
                stringBuilder.append("0");
            }

            stringBuilder.append(hexString).append(" ");
        }
        return stringBuilder.toString().toUpperCase();
    }
}
