/*
 * Builds random strings of lowercase letters, uppercase letters and digits from one SecureRandom
 * shared by all instances; the constructor also stores a random UUID with its dashes removed.
 */
package com.talnevel.realworld.util;

import java.security.SecureRandom;
import java.util.UUID;

public class RandomString{

    private static final SecureRandom random = new SecureRandom();
    private char[] buf;
    private final String dCase = "abcdefghijklmnopqrstuvwxyz";
  	private final String uCase = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  	private final String intChar = "0123456789";
    String uuid = null;
  
    public RandomString()
    {
    	uuid = UUID.randomUUID().toString();
    	if(uuid != null)
    		uuid = uuid.replace("-", "");
    }
    
    /**
     * For each position one of three pools is picked with nextInt(3), then a character within that
     * pool, so a given digit appears with chance 1/3 × 1/10 = 1/30 and a given letter with 1/3 ×
     * 1/26 = 1/78. A length of zero gives an empty string, and a negative length makes new
     * char[length] throw NegativeArraySizeException.
     */
    public String genRandomString(int length) {
        this.buf = new char[length];
  		int rPick, eltLength, spot;
        
        for (int idx = 0; idx < buf.length; ++idx){
  			rPick = random.nextInt(3);
  			
  			if (rPick == 0) // lowerCase field chosen
  			{
  				eltLength = 26;
  				spot = random.nextInt(eltLength);
  				buf[idx] = dCase.charAt(spot);
  			}
  			else if (rPick == 1) // upperCase field chosen
  			{
  				eltLength = 26;
  				spot = random.nextInt(eltLength);
  				buf[idx] = uCase.charAt(spot);
  			}
  			else if (rPick == 2) // integers field chosen
  			{
  				eltLength = 10;
  				spot = random.nextInt(eltLength);
  				buf[idx] = intChar.charAt(spot);
  			}
  			else if (rPick == 3 && uuid != null) // uuid field chosen
  			{
  				spot = random.nextInt(uuid.length());
  				buf[idx] = uuid.charAt(spot);
  			}
  			
  		}
        return new String(buf);
    }
}
