/*
 * Groups string constants for event codes, event property keys and crash type names into three
 * holder classes nested in an interface, which makes each of them implicitly public and static.
 * Each holder's protected constructor throws, so none of them can be instantiated.
 */
package com.renvivex.fridayreport;

public interface EventDefine {

    class EventCode {
        public static final String APP_DURATION = "app_duration";
        public static final String CRASH = "crash";
        public static final String PAGE_VIEW = "page_view";
        public static final String BUTTON_CLICK = "button_click";

        protected EventCode() {
            throw new IllegalAccessError(Define.UTILITY_CLASS);
        }
    }

    class EventProps {
        public static final String NAME = "name";
        public static final String TS = "$ts";
        public static final String CODE = "$code";
        public static final String SESSION_ID = "session_id";
        public static final String DURATION = "duration";
        public static final String VALUE = "value";

        protected EventProps() {
            throw new IllegalAccessError(Define.UTILITY_CLASS);
        }
    }

    class CrashType {
        /**
         * The crash type that FridayAnalyzeAgent.onError(String) uses when no type is given.
         */
        public static final String JAVA_CRASH = "JavaCrash";
        public static final String ANR = "ANR";

        protected CrashType() {
            throw new IllegalAccessError(Define.UTILITY_CLASS);
        }
    }
}
