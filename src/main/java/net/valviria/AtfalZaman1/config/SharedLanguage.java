package net.valviria.AtfalZaman1.config;

import android.app.Activity;
import android.content.Context;

public class SharedLanguage {

    // the same prefs file and key the screens read ("en" / "ar")
    public static String shared_pref_NAME = "lang";
    public static String sharedLANG = "lang";

    private static SharedLanguage sharedLanguage;

    public static synchronized SharedLanguage getSharedLanguage() {
        if (sharedLanguage == null) {
            sharedLanguage = new SharedLanguage();
        }
        return sharedLanguage;
    }

    public String getLang(Context context) {
        return context.getSharedPreferences(shared_pref_NAME, Context.MODE_PRIVATE).getString(sharedLANG, "");
    }

    // keeps the language, then restarts the screen so ContextWrapper.wrap applies it
    public void setLang(Activity activity, String lang) {
        activity.getSharedPreferences(shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(sharedLANG, lang).commit();
        activity.recreate();
    }
}
