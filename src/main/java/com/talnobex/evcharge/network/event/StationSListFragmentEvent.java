/*
 * Carries an update flag and a count, both fixed at construction.
 */
package com.talnobex.evcharge.network.event;

public class StationSListFragmentEvent {

    private int count;

    private boolean update;

    /**
     * The parameters take the flag first, then the count.
     */
    public StationSListFragmentEvent(boolean update, int count) {
        this.update = update;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean isUpdate() {
        return update;
    }
}
