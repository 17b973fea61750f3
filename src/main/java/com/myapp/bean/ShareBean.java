/*
 * One entry of a Share_List: ID, NAME, COUNT and BRAND_NAME, all kept as strings, so callers must
 * parse COUNT themselves and get null for any field never set.
 */
package com.myapp.bean;

public class ShareBean
{
	private String ID;

	private String NAME;

	private String COUNT;

	private String BRAND_NAME;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String nAME) {
		NAME = nAME;
	}

	public String getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}

	public String getBRAND_NAME() {
		return BRAND_NAME;
	}

	public void setBRAND_NAME(String bRAND_NAME) {
		BRAND_NAME = bRAND_NAME;
	}
	

}
