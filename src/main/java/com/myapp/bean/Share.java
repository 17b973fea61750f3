/*
 * Pairs a MESSAGE_INFO block with a Share_List under the PACKAGE_RSP name; the accessors store and
 * return the objects as given, without checks.
 */
package com.myapp.bean;

public class Share
{
	private MESSAGE_INFO MESSAGE_INFO;
	private Share_List PACKAGE_RSP;
	public MESSAGE_INFO getMESSAGE_INFO() {
		return MESSAGE_INFO;
	}
	public void setMESSAGE_INFO(MESSAGE_INFO mESSAGE_INFO) {
		MESSAGE_INFO = mESSAGE_INFO;
	}
	public Share_List getPACKAGE_RSP() {
		return PACKAGE_RSP;
	}
	public void setPACKAGE_RSP(Share_List pACKAGE_RSP) {
		PACKAGE_RSP = pACKAGE_RSP;
	}
	
	
}
