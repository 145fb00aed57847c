/*
 * Decides the follow-up request for an authentication challenge; it always returns null, meaning
 * no retry.
 */
package app.network;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class RouteRetryHelper {
    public static Request retryRequest(Route route, Response response) throws IOException {
        return null;
    }
}
