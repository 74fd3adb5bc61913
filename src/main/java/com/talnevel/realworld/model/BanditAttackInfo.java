/*
 * A serializable record of one bandit raid: the source and target user ids, the attacking bandit's
 * level, a notification id, and the elixir and gold amounts. All fields default to empty or zero.
 */
package com.talnevel.realworld.model;

import java.io.Serializable;

/**
 * Stores informaton about the Bandit and its business
 */
public class BanditAttackInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public static String TAG = "BanditAttackInfo";

    public String srcUserID = "";
    public String destUserID = "";
    public int srcBanditLevel = 0;
    public int notifId = 0;

    public int elixer = 0;
    public int gold = 0;
}
