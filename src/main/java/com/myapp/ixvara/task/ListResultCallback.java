package com.myapp.ixvara.task;

/**
 * Gets a task's list (null on failure) together with the PageInfo parsed alongside it.
 */
public interface ListResultCallback {
	/**
	 * 返回结果回调
	 * 
	 * @param list
	 * @param pageInfo
	 */
	void onResult(Object list,Object pageInfo);
}
