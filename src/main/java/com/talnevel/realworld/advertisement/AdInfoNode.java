/*
 * Holds one ad's store id, deal id, link and drawable image name, all set once by the constructor.
 */
package com.talnevel.realworld.advertisement;

class AdInfoNode{
	String storeId;
	String dealId;
	String URL;
	String ImageFileName;
	
	public AdInfoNode(String storeId, String dealId, String url, String imageFile){
		this.storeId=storeId;
		this.dealId=dealId;
		URL=url;
		ImageFileName=imageFile;
	}
	
}
