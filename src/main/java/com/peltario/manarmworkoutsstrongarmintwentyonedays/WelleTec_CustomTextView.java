/*
 * Sets a TextView subclass's typeface from a font asset loaded through WelleTec_FontManager, with
 * any failure printed and the default font kept.
 */
package com.peltario.manarmworkoutsstrongarmintwentyonedays;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class WelleTec_CustomTextView extends TextView {

	public WelleTec_CustomTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		try {
			// fontName starts as "0", so the switch always takes case 0 and loads Roboto_Thin.
			String fontName = "0";
			switch (Integer.parseInt(fontName)) {
				case 0:
					fontName = "fonts/Roboto_Thin.ttf";
					break;
				case 1:
					fontName = "fonts/Roboto_Regular.ttf";
					break;
				case 2:
					fontName = "fonts/Roboto_Medium.ttf";
					break;
				case 3:
					fontName = "fonts/Roboto_Bold.ttf";
					break;
			}

			Typeface typeface = WelleTec_FontManager.getInstance(getContext()).loadFont(fontName);
			setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void internalInit(Context context, AttributeSet attrs){}
	
	/**
	 * This is the constructor layout inflation calls; it keeps the theme's text view style.
	 */
	public WelleTec_CustomTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
}
