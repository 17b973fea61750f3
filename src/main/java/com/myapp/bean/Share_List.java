/*
 * Wraps the list of ShareBean entries that Share exposes as PACKAGE_RSP.
 */
package com.myapp.bean;

import java.util.List;

public class Share_List
{
	private List<ShareBean> PACKAGE;

	public List<ShareBean> getPACKAGE() {
		return PACKAGE;
	}

	public void setPACKAGE(List<ShareBean> pACKAGE) {
		PACKAGE = pACKAGE;
	}
	

}
