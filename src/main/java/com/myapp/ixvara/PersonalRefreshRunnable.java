/*
 * Carries out the delayed refresh: it leaves search mode, empties the search box and reloads the
 * user's uploads.
 */
package com.myapp.ixvara;

class PersonalRefreshRunnable implements Runnable {
	final PersonalRefreshListener listener;

	PersonalRefreshRunnable(PersonalRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.searchActive = false;
		listener.activity.searchEdit.getText().clear();

		listener.activity.loadUploads();
	}
}
