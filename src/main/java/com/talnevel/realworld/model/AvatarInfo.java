package com.talnevel.realworld.model;

/**
 * Just an encapsulation of properties for each Avatar for display Purpose in Login Page
 */
public class AvatarInfo
{
	public boolean human;	
	public int look;	
	public int level;	
	public int Health;	
	
	/**
	 * Defaults describe a human avatar with look 0, level 0 and health 0.
	 */
	public AvatarInfo()
	{
		human = true;
		look = 0;
		level = 0;
		Health = 0;
	}

}
