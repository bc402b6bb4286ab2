/*
 * Declares how a finished request's response or error is handed back to its requester; one
 * postResponse overload also takes a Runnable.
 */
package com.renvivex.fridayreport.util.http;

import com.renvivex.fridayreport.util.http.error.ResponseError;
import com.renvivex.fridayreport.util.http.request.Request;

/**
 * 在请求完成后，把结果分发给请求端的接口
 */
public interface ResponseDelivery {

    public void postResponse(Request<?> request, Response<?> response);

    public void postResponse(Request<?> request, Response<?> response, Runnable runnable);

    public void postError(Request<?> request, ResponseError error);
}
