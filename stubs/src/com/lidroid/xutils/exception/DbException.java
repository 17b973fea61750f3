/*
 * Stand-in for the xUtils database exception (xUtils is not served): the checked exception that
 * the download list's methods declare.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {
}
