/*
 * Describes an HTTP request (request line, headers and raw body) that can cross a Binder. Builder
 * sets the method, URL and body, then build checks the request line and fills in Content-Length.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.obvenia.sdk.httpd.binder.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class Request implements Parcelable {
    private RequestLine requestLine;
    private Headers headers;
    private byte[] body;

    /**
     * Reads the fields in the order writeToParcel writes them: request line, then headers, then
     * body bytes.
     */
    protected Request(Parcel in) {
        requestLine = (RequestLine) in.readParcelable(RequestLine.class.getClassLoader());
        headers = (Headers) in.readParcelable(Headers.class.getClassLoader());
        body = in.createByteArray();
    }

    private Request(RequestLine requestLine, Headers headers, byte[] body) {
        this.requestLine = requestLine;
        this.headers = headers;
        this.body = body;
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(requestLine, flags);
        dest.writeParcelable(headers, flags);
        dest.writeByteArray(body);
    }

    public static final class Builder {
        private RequestLine requestLine;
        /**
         * Created once per Builder, so headers added before or after get/post all go into the same
         * map that build hands to the Request.
         */
        private final Headers headers = new Headers();
        private byte[] body;

        public Builder() {
        }

        public Builder get(String url) {
            requestLine = new RequestLine("GET", url);
            return this;
        }

        public Builder post(String url, byte[] body) {
            requestLine = new RequestLine("POST", url);
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.setHeader(name, value);
            return this;
        }

        public Request build() {
            if (requestLine == null) {
                throw new RuntimeException("RequestLine must not be null");
            }
            // A Content-Length given through addHeader is kept as it is; otherwise it is set to
            // the body size. For example, a 12-byte POST body gives "12", and a GET with no body
            // gives "0".
            if (!headers.containsHeader("Content-Length")) {
                headers.setIntHeader("Content-Length", body == null ? 0 : body.length);
            }
            return new Request(requestLine, headers, body);
        }
    }

}
