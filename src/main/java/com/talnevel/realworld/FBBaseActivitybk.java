/*
 * Declares an abstract activity type that adds nothing to BaseActivity.
 */
package com.talnevel.realworld;

public abstract class FBBaseActivitybk extends BaseActivity {

}
