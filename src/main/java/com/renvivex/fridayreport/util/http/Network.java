package com.renvivex.fridayreport.util.http;

import com.renvivex.fridayreport.util.http.error.ResponseError;
import com.renvivex.fridayreport.util.http.request.Request;

/**
 * Interface for the networking component responsible for used to execute {@link Request}s and return
 * {@link com.renvivex.fridayreport.util.http.NetworkResponse}s
 */
public interface Network {

    /**
     * Performs the specified request.
     *
     * @param request Request to process
     * @return {@link com.renvivex.fridayreport.util.http.NetworkResponse} with data and caching information
     * @throws com.renvivex.fridayreport.util.http.error.ResponseError on errors
     */
    NetworkResponse performRequest(Request<?> request) throws ResponseError;
}
