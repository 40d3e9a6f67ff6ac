/*
 * Wraps the default greenrobot EventBus in a lazily created singleton, so the push handler,
 * network subscribers and WebSocket worker all post to the one bus that receivers register with.
 */
package com.talnobex.evcharge.network;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    private static EventBusManager instance;
    private EventBus mEventBus;

    private EventBusManager() {
        mEventBus = EventBus.getDefault();
    }

    public static EventBusManager getInstance() {

        if (instance == null) {
            instance = new EventBusManager();
        }

        return instance;
    }

    public void post(Object event) {
        mEventBus.post(event);
    }

    /**
     * Sleeps on a new thread for time milliseconds and then posts, so delivery happens off the
     * caller's thread; an interrupt cuts the wait short and still posts.
     */
    public void postDelayed(final Object event, final long time) {

        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mEventBus.post(event);
            }
        }.start();
    }

    public void register(Object object) {
        // Guards against registering twice, which EventBus rejects with an exception.
        if (!mEventBus.isRegistered(object))
            mEventBus.register(object);
    }

    public void unRegister(Object object) {
        mEventBus.unregister(object);
    }

}
