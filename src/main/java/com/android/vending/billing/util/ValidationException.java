package com.android.vending.billing.util;

/**
 * Class used to indicate a problem with decoding obfuscated data.
 */
public class ValidationException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Initializes with null message parameter.
	 */
	public ValidationException()
	{
	}

	public ValidationException(String s)
	{
		super(s);
	}
}
