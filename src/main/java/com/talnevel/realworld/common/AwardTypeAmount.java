/*
 * One award: a resource type code and an amount, Serializable so it can be carried inside
 * serialized objects.
 */
package com.talnevel.realworld.common;

import java.io.Serializable;

public class AwardTypeAmount implements Serializable {

	private static final long serialVersionUID = 1L;
	public int type;
	public int amount;
}
