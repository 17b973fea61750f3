/*
 * Response holder combining a MESSAGE_INFO block, a PAGE_INFO block and a SortList of PACKAGE
 * entries under PACKAGE_RSP; it has the shape of Share but adds paging data.
 */
package com.myapp.bean;

public class Sort
{
	private MESSAGE_INFO MESSAGE_INFO;

	private PAGE_INFO PAGE_INFO;

	private SortList PACKAGE_RSP;

	public MESSAGE_INFO getMESSAGE_INFO() {
		return MESSAGE_INFO;
	}

	public void setMESSAGE_INFO(MESSAGE_INFO mESSAGE_INFO) {
		MESSAGE_INFO = mESSAGE_INFO;
	}

	public PAGE_INFO getPAGE_INFO() {
		return PAGE_INFO;
	}

	public void setPAGE_INFO(PAGE_INFO pAGE_INFO) {
		PAGE_INFO = pAGE_INFO;
	}

	public SortList getPACKAGE_RSP() {
		return PACKAGE_RSP;
	}

	public void setPACKAGE_RSP(SortList pACKAGE_RSP) {
		PACKAGE_RSP = pACKAGE_RSP;
	}
	

}
