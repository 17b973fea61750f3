package com.myapp.sprinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.myapp.bean.Brand1;

import java.util.ArrayList;

/**
 * Spinner of categories (Brand1 entries, matched by position with the adapter's names). The ID of
 * the entry last picked is kept in one static field that every such spinner shares; a spinner
 * given its list sets it to the entry it shows, the first.
 */
public class CustomerSpinner extends Spinner {
	private static String selectedId;
	private ArrayList<Brand1> brands;

	public CustomerSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBrandList(ArrayList<Brand1> brands) {
		setBrands(brands);
	}

	/** 同setBrandList */
	public void setBrands(ArrayList<Brand1> brands) {
		this.brands = brands;
		// The field is static, so giving any spinner its list overwrites the pick of every other
		// one. An empty list clears it to null.
		selectedId = brands.isEmpty() ? null : brands.get(0).getID();
	}

	/** The popup hands the user's pick here. */
	@Override
	public void setSelection(int position) {
		super.setSelection(position);
		// A position outside the list, or a call before setBrands, keeps the last ID.
		if (brands != null && position >= 0 && position < brands.size()) {
			selectedId = brands.get(position).getID();
		}
	}

	/** 最后选中的分类ID, 列表为空时为null */
	public static String getSelectedId() {
		return selectedId;
	}

	/** 同getSelectedId */
	public static String getSelectedBrandId() {
		return selectedId;
	}

	/** 同getSelectedId */
	public static String getSelectedType() {
		return selectedId;
	}
}
