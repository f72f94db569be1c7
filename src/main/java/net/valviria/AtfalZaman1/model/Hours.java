/*
 * Defines the eleven selectable hours, each with a position number from 1 to 11 and a display
 * title. The getStatus method turns a number back into its constant, and toString returns the
 * title.
 */
package net.valviria.AtfalZaman1.model;

public enum Hours {

    AM10(1, "10 الصبح"),
    AM11(2, "11 الصبح"),
    PM12(3, "12 الظهر"),
    PM1(4, "1 الظهر"),
    PM2(5, "2 الظهر"),
    PM3(6, "3 العصر"),
    PM4(7, "4 العصر"),
    PM5(8, "5 المغرب"),
    PM6(9, "6 المغرب"),
    PM7(10, "7 العشاء"),
    PM8(11, "8 العشاء");

    /**
     * Checks each constant in turn and returns the one whose number matches. For example,
     * getStatus(4) returns PM1, while 0, 12 or any other value outside 1 to 11 returns null, so
     * callers must handle null.
     */
    final static public Hours getStatus(int status) {
        return status == AM10.status ? AM10
                : status == AM11.status ? AM11
                : status == PM12.status ? PM12
                : status == PM1.status ? PM1
                : status == PM2.status ? PM2
                : status == PM3.status ? PM3
                : status == PM4.status ? PM4
                : status == PM5.status ? PM5
                : status == PM6.status ? PM6
                : status == PM7.status ? PM7
                : status == PM8.status ? PM8
                : null;
    }

    private int color;
    private int visibility;
    /**
     * The number assigned in each constant's declaration; getStatus matches against it.
     */
    private int status;
    private String title;

    Hours(int status, String title) {
        this.status = status;
        this.title = title;
    }

    final public int getColor() {
        return this.color;
    }

    final public String getTitle() {
        return this.title;
    }

    final public int getVisibility() {
        return this.visibility;
    }

    /**
     * Returns the title instead of the constant name, so text built from a constant shows the
     * title.
     */
    @Override
    final public String toString() {
        return this.title;
    }

}
