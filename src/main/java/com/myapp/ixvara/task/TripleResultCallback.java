package com.myapp.ixvara.task;

/**
 * Same pattern as ResultCallback, but with three untyped values.
 */
public interface TripleResultCallback {
	/**
	 * 返回结果回调
	 * 
	 * @param arg1
	 * @param arg2
	 * @param arg3
	 */
	void onResult(Object arg1,Object arg2,Object arg3);
}
