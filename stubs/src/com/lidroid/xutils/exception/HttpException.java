/*
 * Stand-in for the xUtils HTTP exception (xUtils is not served): why a download failed.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
