/* Stand-in for the billing sample's Purchase: the bought item and its payload. */
package com.example.android.trivialdrivesample.util;

public class Purchase {
	private final String mSku;
	private final String mDeveloperPayload;

	public Purchase(final String pSku, final String pDeveloperPayload) {
		mSku = pSku;
		mDeveloperPayload = pDeveloperPayload;
	}

	public String getSku() { return mSku; }
	public String getDeveloperPayload() { return mDeveloperPayload; }

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
