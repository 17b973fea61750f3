/*
 * Serializable holder for one response section: a BUSINESS_TAG1 tag, a list of PRODUCT entries and
 * a PRODUCT_INFO block, each set and read through plain accessors with no checks, so any of them
 * may be null.
 */
package com.myapp.bean;

import java.io.Serializable;
import java.util.List;

public class PRODUCT_RSP implements Serializable
{
	private BUSINESS_TAG1 BUSINESS_TAG;
	/**
	 * The list reference is stored and returned as given, so changes made through either the
	 * caller's copy or the getter are seen by both.
	 */
	private List<PRODUCT> PRODUCT;
	private PRODUCT_INFO PRODUCT_INFO;
	public BUSINESS_TAG1 getBUSINESS_TAG() {
		return BUSINESS_TAG;
	}
	public void setBUSINESS_TAG(BUSINESS_TAG1 bUSINESS_TAG) {
		BUSINESS_TAG = bUSINESS_TAG;
	}
	public List<PRODUCT> getPRODUCT() {
		return PRODUCT;
	}
	public void setPRODUCT(List<PRODUCT> pRODUCT) {
		PRODUCT = pRODUCT;
	}
	public PRODUCT_INFO getPRODUCT_INFO() {
		return PRODUCT_INFO;
	}
	public void setPRODUCT_INFO(PRODUCT_INFO pRODUCT_INFO) {
		PRODUCT_INFO = pRODUCT_INFO;
	}
	
	
}
