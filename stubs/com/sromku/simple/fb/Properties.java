// Stand-in for Simple Facebook: the profile fields a profile request asks for.
package com.sromku.simple.fb;

import com.sromku.simple.fb.utils.PictureAttributes;

import java.util.HashSet;
import java.util.Set;

public class Properties {
	private final Set<String> mNames;

	private Properties(Set<String> names) {
		mNames = names;
	}

	public boolean has(String name) {
		return mNames.contains(name);
	}

	public static class Builder {
		private final Set<String> mNames = new HashSet<String>();

		public Builder add(String name) {
			mNames.add(name);
			return this;
		}

		/**
		 * Ignores the attributes, which Simple Facebook uses to size the picture.
		 */
		public Builder add(String name, PictureAttributes attributes) {
			return add(name);
		}

		public Properties build() {
			return new Properties(mNames);
		}
	}
}
