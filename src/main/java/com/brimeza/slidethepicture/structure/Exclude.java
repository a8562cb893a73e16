package com.brimeza.slidethepicture.structure;

import android.graphics.Bitmap;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Leaves out of the saved leaderboard the fields that are not data: the picture and the row that
 * points at views.
 */
public class Exclude implements ExclusionStrategy
{
	@Override
	public boolean shouldSkipField(FieldAttributes f)
	{
		return f.getDeclaredClass() == Bitmap.class || f.getDeclaredClass() == RowItem.class;
	}

	@Override
	public boolean shouldSkipClass(Class<?> clazz)
	{
		return false;
	}
}
