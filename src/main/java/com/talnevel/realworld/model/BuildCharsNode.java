/*
 * Pairs one building with a list of characters; the building starts null and the list starts
 * empty.
 */
package com.talnevel.realworld.model;

import java.util.ArrayList;

public class BuildCharsNode {
	public BuildingDetails building = null;
	public ArrayList<CharacterDetail> characters = new ArrayList<CharacterDetail>();
}
