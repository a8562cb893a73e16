// Stand-in for Simple Facebook: the app id, namespace, permissions and audience of the app.
package com.sromku.simple.fb;

import com.facebook.SessionDefaultAudience;

/**
 * Only the app id has a getter here; Simple Facebook also exposes namespace, permissions and
 * audience.
 */
public class SimpleFacebookConfiguration {
	private final String mAppId;
	private final String mNamespace;
	private final Permissions[] mPermissions;
	private final SessionDefaultAudience mDefaultAudience;

	private SimpleFacebookConfiguration(Builder builder) {
		mAppId = builder.mAppId;
		mNamespace = builder.mNamespace;
		mPermissions = builder.mPermissions;
		mDefaultAudience = builder.mDefaultAudience;
	}

	public String getAppId() {
		return mAppId;
	}

	public static class Builder {
		private String mAppId;
		private String mNamespace;
		private Permissions[] mPermissions;
		private SessionDefaultAudience mDefaultAudience;

		public Builder setAppId(String appId) {
			mAppId = appId;
			return this;
		}

		public Builder setNamespace(String namespace) {
			mNamespace = namespace;
			return this;
		}

		public Builder setPermissions(Permissions[] permissions) {
			mPermissions = permissions;
			return this;
		}

		public Builder setDefaultAudience(SessionDefaultAudience defaultAudience) {
			mDefaultAudience = defaultAudience;
			return this;
		}

		public SimpleFacebookConfiguration build() {
			return new SimpleFacebookConfiguration(this);
		}
	}
}
