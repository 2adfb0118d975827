/*
 * Rewrites each request between the origin and CDN base URLs. GET requests with no Authorization
 * header go to the CDN, and all other requests go to the origin. The choice is made by plain
 * string replacement on the full URL.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.common.util.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlSelectionInterceptor implements Interceptor {

    private final String baseUrl;
    private final String baseUrlCdn;

    BaseUrlSelectionInterceptor(String baseUrl, String baseUrlCdn) {
        this.baseUrl = baseUrl;
        this.baseUrlCdn = baseUrlCdn;
    }

    /**
     * <category name=Override>
     * Override to intercepts requests based on method and auth headers
     * </category>
     */
    @Override
    public Response intercept(final Chain chain) throws IOException {

        Request request = chain.request();
        // Works on the full URL text, so the base URL is replaced wherever it occurs. A URL that
        // does not contain it is left as it was.
        String incomingUrlString = request.url().uri().toString();

        // A missing or empty Authorization header counts as anonymous. A GET that carries a token
        // therefore stays on the origin.
        if (request.method().equals("GET") && StringUtils.isNullOrEmpty(request.header("Authorization"))) {
            HttpUrl originUrlWithQueryStringFromRequest = HttpUrl.parse(incomingUrlString.replace(baseUrl, baseUrlCdn));
            request = request.newBuilder()
                    .url(originUrlWithQueryStringFromRequest)
                    .build();
        } else {
            HttpUrl originUrlWithQueryStringFromRequest = HttpUrl.parse(incomingUrlString.replace(baseUrlCdn, baseUrl));
            request = request.newBuilder()
                    .url(originUrlWithQueryStringFromRequest)
                    .build();
        }

        return chain.proceed(request);
    }
}
