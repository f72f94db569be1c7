/*
 * Enumerates three day choices. Each pairs a numeric status code with a display title, and
 * getStatus maps a code back to its constant.
 */
package net.valviria.AtfalZaman1.model;

public enum Priods {
    TODAY(1,"النهاردة"),
    TOMORROW(2,"بكرة"),
    AFTER_TOMORROW(4,"بعد بكرة");

    private int status;
    private String title;
    private int color;
    private int visibility;

    Priods(int status, String title) {
        this.status = status;
        this.title = title;
    }

    /**
     * Compares the code against each constant in turn. The codes are 1, 2 and 4, so getStatus(3),
     * or any other unlisted value, returns null and callers must handle that.
     */
    public static final Priods getStatus(int status) {
        if (status == TODAY.status) {
            return TODAY;
        } else if (status == TOMORROW.status) {
            return TOMORROW;
        }else if (status == AFTER_TOMORROW.status) {
            return AFTER_TOMORROW;
        }
        return null;
    }

    public final int getColor() {
        return color;
    }

    public final String getTitle() {
        return title;
    }

    public final int getVisibility() {
        return visibility;
    }

    /**
     * Returns the title, so string concatenation or String.valueOf shows the display text rather
     * than the constant name.
     */
    @Override
    public final String toString() {
        return this.title;
    }
}
