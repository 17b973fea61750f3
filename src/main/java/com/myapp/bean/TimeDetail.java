/*
 * Pairs a MESSAGE_INFO block with a PACKAGE_RSP_TIME body; like Share, it has no paging block, and
 * its accessors do no checking.
 */
package com.myapp.bean;

public class TimeDetail
{
	private MESSAGE_INFO MESSAGE_INFO;

	private PACKAGE_RSP_TIME PACKAGE_RSP;

	public MESSAGE_INFO getMESSAGE_INFO() {
		return MESSAGE_INFO;
	}

	public void setMESSAGE_INFO(MESSAGE_INFO mESSAGE_INFO) {
		MESSAGE_INFO = mESSAGE_INFO;
	}

	public PACKAGE_RSP_TIME getPACKAGE_RSP() {
		return PACKAGE_RSP;
	}

	public void setPACKAGE_RSP(PACKAGE_RSP_TIME pACKAGE_RSP) {
		PACKAGE_RSP = pACKAGE_RSP;
	}
	
}
