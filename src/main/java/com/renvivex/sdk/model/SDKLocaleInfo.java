/*
 * Pairs a display label with a Locale and orders instances by label through one Collator, created
 * once for the default locale when the class loads and shared by all instances.
 */
package com.renvivex.sdk.model;

import com.renvivex.sdk.internal.model.SDKParsable;

import java.text.Collator;
import java.util.Locale;

public class SDKLocaleInfo implements Comparable<SDKLocaleInfo>, SDKParsable {
    private static final Collator collator = Collator.getInstance();

    private String label;
    private Locale locale;

    private SDKLocaleInfo() {
    }

    public SDKLocaleInfo(String label, Locale locale) {
        this();
        this.label = label;
        this.locale = locale;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * Compares labels only, using the collator's locale-aware rules rather than raw char codes;
     * the locale field plays no part in ordering.
     */
    @Override
    public int compareTo(SDKLocaleInfo another) {
        return collator.compare(this.label, another.label);
    }

    @Override
    public String toString() {
        return "SDKLocaleInfo{" +
                "label='" + label + '\'' +
                ", locale=" + locale +
                '}';
    }
}
