package com.myapp.ixvara.task;

/**
 * Receives a task's single result. Its type depends on the task: a Boolean from PackageLikeTask,
 * and a String or null from the others.
 */
public interface ResultCallback {
	/**
	 * 返回结果回调
	 * 
	 * @param result
	 */
	void onResult(Object result);
}
