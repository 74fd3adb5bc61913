/*
 * TextView that, in each constructor, applies a font that Typefaces loads by file name.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talnevel.realworld.util.Typefaces;

public class TextViewCustom extends TextView{
    /**
     * Instance initialisers run after the superclass constructor, so getContext() is already set
     * and the typeface is ready before each constructor body applies it.
     */
    Typeface type = Typefaces.get(this.getContext(), "KOMIKAGL.ttf");

    public TextViewCustom(Context context) {
        super(context);
        this.setTypeface(type);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(type);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor skips applying the font while the layout editor previews the view.
        if (!isInEditMode()) {
            this.setTypeface(type);
        }
    }
}
