// Stand-in for Stetho's OkHttp interceptor (com.facebook.stetho:stetho-okhttp3): not served here. Stetho shows network
// traffic in Chrome's developer tools; there is no inspector here, so the interceptor passes each call through as is.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
