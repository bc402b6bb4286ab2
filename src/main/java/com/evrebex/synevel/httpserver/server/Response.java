/*
 * Carries the outcome of a request: an assigned url, an int state code from the STATE_ constants
 * and a descriptive message, read through url(), state() and msg(); only the constructor sets the
 * fields.
 */
package com.evrebex.synevel.httpserver.server;

public class Response {
    /**
     * 0 means success, and each nonzero code names one kind of failure.
     */
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_FILE_NOT_FOUND = 1;
    public static final int STATE_AVAILABLE_PORT_NOT_FOUND = 2;
    public static final int STATE_SERVER_START_ERROR = 3;
    public static final int STATE_PARSE_URL_ERROR = 4;

    /**
     * Ready-made values for the url and msg constructor arguments.
     */
    public static String EMPTY_URL = "";

    public static String SUCCESS_MSG = "get response success";

    //分配的 url
    private String url;
    //服务状态（成功或失败）
    private int state;
    //服务回应的描述消息
    private String msg;

    /**
     * Argument order is url, msg, state, unlike the field order and toString; url and msg are both
     * Strings, so swapping them still compiles.
     */
    public Response(String url, String msg, int state) {
        this.url = url;
        this.msg = msg;
        this.state = state;
    }

    public String url() {
        return url;
    }

    public int state() {
        return state;
    }

    public String msg() {
        return msg;
    }

    @Override
    public String toString() {
        return "Response{" +
                "url='" + url + '\'' +
                ", state=" + state +
                ", msg='" + msg + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Response response = (Response) o;

        if (state != response.state) return false;
        if (url != null ? !url.equals(response.url) : response.url != null) return false;
        return msg != null ? msg.equals(response.msg) : response.msg == null;
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        // The int state is mixed in as is, with no conversion.
        result = 31 * result + state;
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        return result;
    }
}
