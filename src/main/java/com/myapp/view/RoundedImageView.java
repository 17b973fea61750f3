package com.myapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.myapp.ui.RoundImageView;

/**
 * The round head picture under the name the menu and the discover lists use.
 */
public class RoundedImageView extends RoundImageView {

	/**
	 * Same as RoundImageView; only the name and package differ.
	 */
	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
