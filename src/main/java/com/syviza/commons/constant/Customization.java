package com.syviza.commons.constant;

public class Customization {

    /**
     * A null or unknown customer name falls back to "/syviza". Comparing from the literal side
     * keeps a null name from throwing.
     */
    public static String getRootFolder() {
        String customerName = PropertyHelper.getCustomerName();
        if ("deli".equals(customerName)) {
            return "/deli";
        } else if ("openm".equals(customerName)) {
            return "/open-m";
        } else {
            return "/syviza";
        }
    }
}
