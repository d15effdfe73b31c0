/* Stand-in for the billing sample's Inventory: the stand-in's inventory never holds a purchase. */
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Purchase getPurchase(final String pSku) {
		return mPurchaseMap.get(pSku);
	}
}
