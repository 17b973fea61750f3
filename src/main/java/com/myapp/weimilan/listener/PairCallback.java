package com.myapp.weimilan.listener;

/**
 * Receives a pair of strings, as SearchFragmentActivity.refresh hands them on.
 */
public interface PairCallback {
	/**
	 * What each string holds is up to the caller.
	 */
	public void onStringPair(String first, String second);
}
