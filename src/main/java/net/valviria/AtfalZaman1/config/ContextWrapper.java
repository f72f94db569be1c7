/*
 * Builds a context whose resources use the language code stored through SharedLanguage. When a
 * code is set, it becomes the process default locale and is also applied to a copied
 * configuration.
 */
package net.valviria.AtfalZaman1.config;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class ContextWrapper extends android.content.ContextWrapper {

    public ContextWrapper(Context base) {
        super(base);
    }

    // applies the language kept by SharedLanguage; none kept leaves the device locale
    public static ContextWrapper wrap(Context context) {
        String lang = SharedLanguage.getSharedLanguage().getLang(context);
        // getLang returns an empty string when no code is stored, and that case skips every locale
        // change.
        if (!lang.equals("")) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            // Layout direction follows the locale, so a right-to-left language also mirrors the
            // layout.
            configuration.setLayoutDirection(locale);
            // createConfigurationContext returns a new context, and the original keeps its own
            // configuration.
            context = context.createConfigurationContext(configuration);
        }
        return new ContextWrapper(context);
    }
}
