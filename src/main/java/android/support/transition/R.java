package android.support.transition;

public final class R {
    /**
     * Compile-time constants, so code that reads these copies the values when built.
     */
    public static final class id
    {
        public static final int transition_current_scene = 2131231122;
        public static final int transition_scene_layoutid_cache = 2131231123;
    }
}
