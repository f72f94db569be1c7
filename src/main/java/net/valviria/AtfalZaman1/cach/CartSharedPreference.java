package net.valviria.AtfalZaman1.cach;

public class CartSharedPreference {

	// prefs file of the cart badge; the cart itself lives on the server
	public static String shared_pref_NAME = "cart";
	// number of items in the cart, kept as text ("0" when empty)
	public static String sharedCount = "count";

}
