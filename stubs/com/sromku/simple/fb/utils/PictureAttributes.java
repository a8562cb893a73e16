// Stand-in for Simple Facebook: the size and shape asked for a profile picture.
package com.sromku.simple.fb.utils;

public class PictureAttributes {
	private int mHeight;
	private int mWidth;
	private PictureType mType;

	public enum PictureType {
		SQUARE
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public void setType(PictureType type) {
		mType = type;
	}
}
