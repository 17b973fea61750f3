/*
 * Writes error-level log lines only while the static flag is set; by default nothing is logged.
 */
package com.myapp.download;

import android.util.Log;

public class LogHandler {
	static boolean flag = false;  
    public static void LogPrint(String tag,String value){  
     if(flag){  
     Log.e(tag, value);  
     }  
    }  
}
