/*
 * Stand-in for the xUtils response (xUtils is not served): what a finished download gives.
 */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    /** The downloaded file. */
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
