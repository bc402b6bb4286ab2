package com.renvivex.fridayreport.util;

import app.utils.ErrorFormatter;

public class ExceptionUtil {

    private ExceptionUtil() {
    }

    /**
     * The throwable's stack trace, causes included, as text.
     */
    public static String exceptionToStr(Throwable throwable) {
        return ErrorFormatter.getStackTraceString(throwable);
    }
}
