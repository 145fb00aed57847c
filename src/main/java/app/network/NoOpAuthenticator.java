/*
 * Supplies a shared OkHttp Authenticator that hands each challenge to
 * RouteRetryHelper.retryRequest; because that returns null, OkHttp gives up instead of retrying
 * and returns the challenge response to the caller.
 */
package app.network;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class NoOpAuthenticator implements Authenticator {
    public static final NoOpAuthenticator INSTANCE;

    static {
        // Created once when the class loads, so every user shares this single stateless instance.
        INSTANCE = new NoOpAuthenticator();
    }

    @Override
    public final Request authenticate(Route route,
                                      Response response) throws IOException {
        return RouteRetryHelper.retryRequest(route, response);
    }
}
