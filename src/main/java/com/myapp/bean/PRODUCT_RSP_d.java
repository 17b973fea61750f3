/*
 * Holds just a list of PRODUCT entries; unlike PRODUCT_RSP it is not Serializable.
 */
package com.myapp.bean;

import java.util.List;

public class PRODUCT_RSP_d
{
	private List<PRODUCT> PRODUCT;

	public List<PRODUCT> getPRODUCT() {
		return PRODUCT;
	}

	public void setPRODUCT(List<PRODUCT> pRODUCT) {
		PRODUCT = pRODUCT;
	}
	
	
}
