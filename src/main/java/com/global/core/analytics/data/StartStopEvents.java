/*
 * Adapts a Runnable and a two-argument RxJava action into an IVideoStartStop whose start and stop
 * calls forward to them.
 */
package com.global.core.analytics.data;

import rx.functions.Action2;

public class StartStopEvents {

    public static IVideoStartStop createVideo(final Runnable start, final Action2<String, Boolean> stop) {
        return new IVideoStartStop() {
            @Override
            public void start() {
                start.run();
            }

            @Override
            public void stop(String s, boolean b) {
                // The arguments pass through in order, so the cause string goes first and the end
                // flag second.
                stop.call(s, b);
            }
        };
    }

    public interface IVideoStartStop {
        void start();
        void stop(String cause, boolean end);
    }
}
