/*
 * Holds one process-wide Otto Bus created with ThreadEnforcer.ANY, so events may be posted and
 * subscribers registered from any thread, not only the main one.
 */
package net.valviria.AtfalZaman1.RxRetrofitOkOtto;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class OttoBusProvider {
    public static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    private OttoBusProvider() {
        // No instances
    }

    public static Bus getInstance() {
        return BUS;
    }
}
