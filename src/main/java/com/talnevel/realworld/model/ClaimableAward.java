/*
 * Serializable holder for a list of award type and amount entries; the list is created empty and
 * callers fill the public field directly.
 */
package com.talnevel.realworld.model;

import com.talnevel.realworld.common.AwardTypeAmount;

import java.io.Serializable;
import java.util.ArrayList;

public class ClaimableAward implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public ArrayList<AwardTypeAmount> awards;

	public ClaimableAward ( ) {
		awards = new ArrayList<AwardTypeAmount> ();
		
	}
	
}
