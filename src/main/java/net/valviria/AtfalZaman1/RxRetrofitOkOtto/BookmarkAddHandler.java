package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

/**
 * Same form POST, spinner and "output" toast as RateHandler; only the URL and params differ.
 */
public class BookmarkAddHandler extends RateHandler {
}
