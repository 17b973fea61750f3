/*
 * Wraps the list of PACKAGE entries that Sort exposes as PACKAGE_RSP.
 */
package com.myapp.bean;

import java.util.List;

public class SortList
{
	private List<PACKAGE> PACKAGE;

	public List<PACKAGE> getPACKAGE() {
		return PACKAGE;
	}

	public void setPACKAGE(List<PACKAGE> pACKAGE) {
		PACKAGE = pACKAGE;
	}
	
	

}
