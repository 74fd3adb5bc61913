package com.android.vending.billing.util;

/**
 * Interface for obfuscating and unobfuscating data.
 */
public interface Obfuscator
{
	/**
	 * Obfuscates the specified original value.
	 * 
	 * @param original the value to obfuscate
	 * @return the obfuscated value
	 */
	String obfuscate(String original);

	/**
	 * Unobfuscates the specified obfuscated value.
	 * 
	 * @param obfuscated the obfuscated value
	 * @return the original value
	 * @throws ValidationException
	 */
	String unobfuscate(String obfuscated) throws ValidationException;
}
