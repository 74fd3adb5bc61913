/*
 * Keeps a purchase's licence as an expiry timestamp in a private app file. updateStatus writes the
 * purchase time plus 33 days, and checkForLicense reads it back. It answers GO only while the
 * current time is before that expiry and no more than 35 days short of it. Both file operations
 * swallow every exception, so a failed write leaves the old file in place and a missing or
 * unreadable file yields STOP. validatorFlag records whether a read reached the file, and
 * resetValidator clears it.
 */
package com.android.vending.billing.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Local license store. The expiry timestamp of a purchase is kept in a private
 * file and checked against the current time.
 */
public class PremiumLicense
{
	private Context mContext;
	private long mRetryCount;
	private static final String PREFS_FILE = "com.android.vending.billing.Policy";

	private static final long MILLIS_PER_MINUTE = 60 * 1000;
	
	private static final String TAG = "Polic";
	private static final String DEFAULT_RETRY_COUNT = "3";

	private Obfuscator obfuscator;

	private boolean validatorFlag;
	
	public static enum LicenseStatus {
		STOP, GO
	}
	
	public PremiumLicense(Context context, Obfuscator obfuscator)
	{
		mContext = context;
		this.obfuscator = obfuscator;
		mRetryCount = 0;
		resetValidator();
	}

	/**
	 * Stores the license expiry time (purchase date plus 33 days) when the
	 * purchase is licensed.
	 * 
	 * @param licensed whether the purchase is licensed
	 * @param purchaseDate the purchase time in milliseconds
	 */

	public void updateStatus(boolean licensed, long purchaseDate)
	{
		if (licensed)
		{
			// 33 days is 33*24*60 = 47520 minutes, or 2,851,200,000 ms. The product is computed as
			// a long because MILLIS_PER_MINUTE is long, so it cannot overflow int.
			long lValidityTimestamp = purchaseDate
					+ (33 * 24 * 60 * MILLIS_PER_MINUTE);
			try
			{
				// Mode 0 is private and truncates the file, so each licensed call replaces the
				// previous timestamp rather than appending to it.
				FileOutputStream fos = mContext.openFileOutput(PREFS_FILE, 0);
				
				final BufferedWriter br = new BufferedWriter(new OutputStreamWriter(
						fos));
				
				br.write(String.valueOf(lValidityTimestamp));
				br.flush();
				fos.flush();
				br.close();
				fos.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	public void resetValidator()
	{
		validatorFlag = false;
	}

	public boolean getValidator()
	{
		return validatorFlag;
	}

	public long getRetryCount()
	{
		return mRetryCount;
	}

	/**
	 * Uses last responses to extract the current status from the stored file.
	 * Take care not to delete the File data
	 * 
	 * @return - Status of the license can GO or STOP
	 */

	public LicenseStatus checkForLicense()
	{
		String timeStampOB;
		LicenseStatus retLicense = LicenseStatus.STOP;
		try
		{
			FileInputStream fos = mContext.openFileInput(PREFS_FILE);
			
			final BufferedReader br = new BufferedReader(new InputStreamReader(
					fos));

			timeStampOB = br.readLine();
			br.close();
			fos.close();
			// Set once the file has been opened and read, before parsing, so a file holding a
			// non-numeric line still leaves the flag true while the result stays STOP.
			validatorFlag = true;
			long validatyTimeStamp = Long.parseLong(timeStampOB);
			// With a purchase made now, the stored value is now + 2,851,200,000 ms, inside the
			// 35-day ceiling of 3,024,000,000 ms, so the answer is GO until 33 days pass. A stored
			// value more than 35 days ahead gives STOP.
			long ts = System.currentTimeMillis();
			// Valid only if not expired and not more than 35 days in the future
			if (!(ts > validatyTimeStamp)
					&& ((validatyTimeStamp - ts) <= (35 * 24 * 60 * MILLIS_PER_MINUTE)))
			{
				retLicense = LicenseStatus.GO;
			}
			else
			{
				retLicense = LicenseStatus.STOP;
			}
		}
		catch (FileNotFoundException e)
		{
		}
		catch (Exception e)
		{

		}
		// Stays STOP when the file is missing or when the read or the parse throws.
		return retLicense;
	}

}
