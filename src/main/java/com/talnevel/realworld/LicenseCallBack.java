/*
 * Billing code reports each step's outcome to its caller through this.
 */
package com.talnevel.realworld;

/**
 * Billing result: step 0 is the setup, step 1 the purchase; errMsg is null on success.
 */
public interface LicenseCallBack {
	void handleCheckRes(int step, boolean success, String errMsg);
}
