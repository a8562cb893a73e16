// Stand-in for Simple Facebook: makes attribute sets for profile fields.
package com.sromku.simple.fb.utils;

public class Attributes {
	public static PictureAttributes createPictureAttributes() {
		return new PictureAttributes();
	}
}
