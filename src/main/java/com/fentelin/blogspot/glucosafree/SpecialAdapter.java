package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Adapter of the record lists: each map fills one row of the given layout.
 */
public class SpecialAdapter extends SimpleAdapter {

	/**
	 * Keys in from fill the views in to, paired by index.
	 */
	public SpecialAdapter(Context context, List<? extends Map<String, ?>> items, int resource, String[] from, int[] to) {
		super(context, items, resource, from, to);
	}
}
