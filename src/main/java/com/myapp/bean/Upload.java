/*
 * Response holder with a MESSAGE_INFO block, a PACKAGE_RSP_e body and a PAGE_INFO block; it
 * mirrors Sort with a different body type, and every accessor simply stores or returns the
 * reference.
 */
package com.myapp.bean;

public class Upload
{
	private MESSAGE_INFO MESSAGE_INFO;

	private PACKAGE_RSP_e PACKAGE_RSP;

	private PAGE_INFO PAGE_INFO;

	public MESSAGE_INFO getMESSAGE_INFO() {
		return MESSAGE_INFO;
	}

	public void setMESSAGE_INFO(MESSAGE_INFO mESSAGE_INFO) {
		MESSAGE_INFO = mESSAGE_INFO;
	}

	public PACKAGE_RSP_e getPACKAGE_RSP() {
		return PACKAGE_RSP;
	}

	public void setPACKAGE_RSP(PACKAGE_RSP_e pACKAGE_RSP) {
		PACKAGE_RSP = pACKAGE_RSP;
	}

	public PAGE_INFO getPAGE_INFO() {
		return PAGE_INFO;
	}

	public void setPAGE_INFO(PAGE_INFO pAGE_INFO) {
		PAGE_INFO = pAGE_INFO;
	}
	

}
