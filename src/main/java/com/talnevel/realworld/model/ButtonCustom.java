/*
 * ButtonCustom is an Android Button that sets the KOMIKAGL.ttf typeface, loaded through Typefaces,
 * in each constructor. The field is initialized after the Button constructor returns, so the
 * typeface is ready before each constructor body uses it.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.talnevel.realworld.util.Typefaces;

public class ButtonCustom extends Button{

    Typeface type = Typefaces.get(getContext(), "KOMIKAGL.ttf");

	public ButtonCustom(Context context) {
		super(context);
		setTypeface(type);
	}
	public ButtonCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(type);
	}
	public ButtonCustom(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			// Only the three-argument constructor skips the typeface when running in the layout
			// editor.
			if(!isInEditMode()) {
                setTypeface(type);
            }
	}
}
