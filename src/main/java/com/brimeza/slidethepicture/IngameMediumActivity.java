/*
 * Runs the 4x4 board on top of IngameActivity by setting the board size and replacing how the
 * tiles are made and freed. ShowActualImage decodes the level's picture and gives it to
 * ImageManager with the tile count. It then fills mSlideData with the sixteen tiles in solved
 * order.
 */
package com.brimeza.slidethepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brimeza.slidethepicture.manager.GameManager;
import com.brimeza.slidethepicture.manager.ImageManager;
import com.brimeza.slidethepicture.structure.SlideData;

/**
 * The 4x4 puzzle of levels 36-70. It plays as IngameActivity does; its tiles are cut and released
 * by ImageManager.
 */
public class IngameMediumActivity extends IngameActivity {

	{
		// Set in an instance initializer, which runs during construction, so the 16-tile size
		// already holds when the inherited onCreate and later callbacks read it.
		NumSlides = 16;
		NumColumns = 4;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes after super.onCreate, which sets gridView up, and widens the grid to four columns.
		gridView.setNumColumns(NumColumns);
	}

	@Override
	public void ShowActualImage() {
		gridView.setVisibility(View.GONE);
		int Level = GameManager.getInstance().GetCurrentLevel();
		// Level 36, for example, reads the drawable named finalslide1_level36.
		int resID = getResources().getIdentifier(
				"finalslide1_level" + String.valueOf(Level), "drawable",
				getPackageName());

		Bitmap picture = BitmapFactory.decodeResource(getResources(), resID);
		ImageManager.getInstance().SetSlideNum(NumSlides);
		ImageManager.getInstance().SetBitmap(picture);
		picture.recycle();

		ImageManager im = ImageManager.getInstance();
		Drawable[] d = { im.GetDrawable1(this), im.GetDrawable2(this), im.GetDrawable3(this),
				im.GetDrawable4(this), im.GetDrawable5(this), im.GetDrawable6(this),
				im.GetDrawable7(this), im.GetDrawable8(this), im.GetDrawable9(this),
				im.GetDrawable10(this), im.GetDrawable11(this), im.GetDrawable12(this),
				im.GetDrawable13(this), im.GetDrawable14(this), im.GetDrawable15(this),
				im.GetDrawable16(this) };

		// Tile i starts at position i, which is the solved board.
		for (int i = 0; i < NumSlides; i++)
			mSlideData[i] = new SlideData(this, i, i, d[i]);

		gridView.setVisibility(View.VISIBLE);
	}

	/**
	 * Releases the tiles of the board shown before, through ImageManager.
	 */
	@Override
	public void Release() {
		ImageManager.getInstance().Release();
	}
}
