// Stand-in for the Flurry analytics FlurryAgent: records nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static void init(Context context, String apiKey) {}

    public static class Builder {
        public Builder withLogEnabled(boolean logEnabled) { return this; }
        public void build(Context context, String apiKey) {}
    }
}
