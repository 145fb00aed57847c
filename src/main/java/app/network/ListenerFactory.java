/*
 * Adapts one EventListener into an OkHttp EventListener.Factory, so every call made by a client
 * using this factory reports to the same listener instance.
 */
package app.network;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ListenerFactory implements EventListener.Factory {
    public final EventListener listener;

    public ListenerFactory(EventListener eventListener) {
        this.listener = eventListener;
    }

    @Override
    public final EventListener create(Call call) {
        // The call argument is not consulted, so events from all calls go to one shared listener
        // object.
        return listener;
    }
}
