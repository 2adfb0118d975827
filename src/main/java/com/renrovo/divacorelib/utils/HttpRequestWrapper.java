/*
 * Wraps OkHttp for asynchronous JSON GET and POST, image loading into views and bitmap fetching.
 * GET and POST results go through LambdaWrapper, which reads the body as a string on the OkHttp
 * thread and then calls back on the main looper or inline. State is shared through statics:
 * safeClient is built when the class loads, imageClient exists only after initImageClient, and the
 * SSL factory and trust manager apply only to clients built after setSslSocketFactory. The image
 * methods, destroyImageClient and cancelAllRequest need initImageClient to have run first.
 */
package com.renrovo.divacorelib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("unused")
public class HttpRequestWrapper {
    public static final String TAG = "HttpRequestWrapper";
    /**
     * Media type for POST bodies built in post.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Null until initImageClient runs.
     */
    private static OkHttpClient imageClient;

    /**
     * Built during class initialization, before setSslSocketFactory can run, so this client keeps
     * the default TLS settings.
     */
    static OkHttpClient safeClient = clientBuilder().build();

    /**
     * Used only when both this and trustManager are non-null.
     */
    private static SSLSocketFactory sslSocketFactory = null;
    private static X509TrustManager trustManager = null;

    public static Call get(String url, LambdaCb cb){
        return get(url, cb, true);
    }

    /**
     * Returns the Call, or null when building the request throws (for example an invalid URL). In
     * that case cb still gets an IOException wrapping the cause.
     */
    public static Call get(String url, LambdaCb cb, Boolean runOnMain) {
        Log.d(TAG, "GET -> " + url);
        Call call = null;
        OkHttpClient client = safeClient;

        try {
            Request request = new Request.Builder().method("GET", null).url(url).build();
            call = client.newCall(request);
            // read is true, so cb receives the body as a string; runOnMain decides whether cb runs
            // on the main thread.
            call.enqueue(
                    new LambdaWrapper((error, response, b) -> {
                        if (error != null) {
                            Log.e(TAG, "GET ERROR " + url);
                            Log.e(TAG, error.getMessage(), error);
                        } else Log.d(TAG, "GET <- " + url);

                        // Network failures reach LambdaWrapper with a null response and an error,
                        // and cb is called with that error.
                        if (response == null && error == null) return;
                        cb.invoke(error, response, b);
                    }, true, runOnMain)
            );

        } catch (Exception e) {
            Runnable runnable = () -> {
                Log.e(TAG, "GET ERROR " + url);
                Log.e(TAG, e.getMessage(), e);
                cb.invoke(new IOException(e), null, null);
            };

            // With runOnMain false, the error callback runs synchronously on the caller's thread
            // before get returns.
            if(runOnMain){
                new Handler(Looper.getMainLooper()).post(runnable);
            } else {
                runnable.run();
            }

        }

        return call;
    }

    /**
     * Blocks the calling thread. It uses a fresh client without the shared timeouts or SSL
     * settings, and returns null on a non-2xx status, a missing body or an IOException. Exceptions
     * other than IOException, such as those from an invalid URL, propagate.
     */
    public static String get(String url) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) return null;
            if (response.body() == null) return null;
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    public static Call post(String url, String content, LambdaCb cb)
    {
        Log.d(TAG, "POST -> " + url);


        // A new client is built on each call, with 30-second timeouts and the SSL settings as they
        // stand at that moment.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        ;
        if (sslSocketFactory != null && trustManager != null)
            clientBuilder = clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
        OkHttpClient client = clientBuilder.build();

        RequestBody body = RequestBody.create(JSON, content);

        Call call = null;
        try {
            Request request = new Request.Builder()
                .method("POST", body)
                .addHeader("Content-Type", "application/json")
                .url(url)
                .build();

            call = client.newCall(request);
            // The one-argument LambdaWrapper reads the body and always calls back on the main
            // thread.
            call.enqueue(new LambdaWrapper(((error, response, b) -> {
                if (error != null) {
                    Log.e(TAG, "POST ERROR " + url);
                    Log.e(TAG, error.getMessage(), error);
                } else Log.d(TAG, "POST <- " + url);

                    // As in get, a failed request has no response here, and cb gets the error.
                    if (response == null && error == null) return;
                    cb.invoke(error, response, b);
                })));
        }
        catch (Exception e) {
            // Unlike get, the error callback here is always posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Log.e(TAG, "POST ERROR " + url);
                Log.e(TAG, e.getMessage(), e);
                cb.invoke(new IOException(e), null, null);
            });
        }
        return call;
    }


    public static void initImageClient(Context context) {
        // The disk cache is 10 * 1024 * 1024 = 10485760 bytes, under "icons" in the app cache
        // directory. Calling this again replaces imageClient.
        Cache cache = new Cache(new File(context.getCacheDir(), "icons"), 10 * 1024 * 1024);
        imageClient = clientBuilder().cache(cache).build();
    }

    public static void destroyImageClient() {
        // Cancels queued and running image calls; the client itself stays usable.
        imageClient.dispatcher().cancelAll();
    }

    /**
     * Only the view gets the result: failures are just logged, and the bitmap is decoded on the
     * OkHttp thread.
     */
    public static Call initImageViewFromUrl(ImageView imageView, String url){
        Call call = null;
        try {
            Log.d(TAG, "GET -> " + url);
            Request request = new Request.Builder().method("GET", null).url(url).build();
            call = imageClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "GET IMAGE ERROR " + url);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (!response.isSuccessful()) return;
                        if (!responseValidate(response)) return;
                        if (call.isCanceled()) return;
                        Log.d(TAG, "GET IMAGE <- " + url + " cacheHitCount:" + imageClient.cache().hitCount());
                        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        if (bitmap == null) return;
                        // Skips images whose width and height are both at most 1: a 1x1 image
                        // leaves the view unchanged, but a 1x5 image is shown.
                        if (bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1) return;

                        // The view must be changed on the main thread. Cancellation is checked
                        // again because the call may be cancelled between decoding and this post.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (call.isCanceled()) return;
                            imageView.invalidate();
                            imageView.setImageBitmap(bitmap);
                        });
                    } finally {
                        // Closes the response on every path, including the early returns.
                        response.close();
                    }
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "GET IMAGE ERROR " + url);
            Log.e(TAG, e.getMessage(), e);

        }

        return call;
    }

    /**
     * The callback runs on the OkHttp thread, not the main thread, or synchronously on the
     * caller's thread if building the request throws. Any response passed to it is already closed.
     */
    public static Call getBitmap(String url, LambdaBitmapCb callback) {
        Long before = (new Date()).getTime();

        Call call = null;
        try {
            Log.d(TAG, "GET IMAGE -> " + url);
            Request request = new Request.Builder().method("GET", null).url(url).build();
            call = imageClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Long after = (new Date()).getTime();
                    Long dt = after - before;
                    Log.e(TAG, "GET IMAGE ERROR " + url + " (" + dt + ")");
                    callback.onResult(e, null, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The response goes to the callback with the error so the caller can inspect
                    // the status code.
                    if (!response.isSuccessful() || !responseValidate(response)) {
                        response.close();
                        callback.onResult(new IOException("response not valid for bitmap"), response, null);
                        return;
                    }

                    Long after = (new Date()).getTime();
                    Long dt = after - before;

                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    response.close();
                    if (bitmap == null) {
                        callback.onResult(new IOException("response not valid for bitmap"), response, bitmap);
                        return;
                    }

                    // Same size rule as initImageViewFromUrl: a 1x1 result counts as invalid.
                    if (bitmap.getWidth() <= 1 && bitmap.getHeight() <= 1) {
                        callback.onResult(new IOException("response not valid for bitmap"), response, null);
                        return;
                    }

                    Log.d(TAG, "GET IMAGE <- " + url + " cacheHitCount:" + imageClient.cache().hitCount() + " (" + dt + ")");
                    callback.onResult(null, response, bitmap);
                }
            });

        } catch (Exception e) {
            Long after = (new Date()).getTime();
            Long dt = after - before;

            Log.e(TAG, "GET IMAGE ERROR " + url + " (" + dt + ")");
            Log.e(TAG, e.getMessage(), e);

            callback.onResult(new IOException("invalid url"), null, null);
        }

        return call;
    }

    /**
     * Cancels only running calls, not queued ones. POST calls use their own per-call clients and
     * are not reached here.
     */
    public static void cancelAllRequest() {
        Log.d(TAG, "Canceling all requests");
        for (Call call : safeClient.dispatcher().runningCalls()) {
            call.cancel();
        }

        for (Call call : imageClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    public static boolean responseValidate(Response response) {
        // Accepts 2xx and 3xx: 304 passes, 404 fails, and a null response fails.
        return response != null && response.code() >= 200 && response.code() < 400;
    }

    /**
     * Connect and read timeouts are 15 seconds and write is 30; the SSL pair is applied if both
     * are set when this runs. Any builder exception is rethrown unchecked.
     */
    static OkHttpClient.Builder clientBuilder() {
        try {
            OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
            if (sslSocketFactory != null && trustManager != null)
                b.sslSocketFactory(sslSocketFactory, trustManager);
            return b;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * No arguments give an empty list and one gives a singleton. Otherwise the result is an
     * unmodifiable view over the args array, so later writes to a passed array show through.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... args) {

        int size = args.length;

        if (size == 0)
            return Collections.emptyList();
        if (size == 1)
            return Collections.singletonList(args[0]);

        return Collections.unmodifiableList(Arrays.asList(args));
    }


    /**
     * Affects only clients built afterwards: each post call, and imageClient if initImageClient
     * runs later.
     */
    public static void setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        HttpRequestWrapper.sslSocketFactory = sslSocketFactory;
        HttpRequestWrapper.trustManager = trustManager;
    }

    public interface LambdaCb {
        /**
         * b is the body text: null on error, and empty when the wrapper does not read the body.
         */
        void invoke(IOException e, Response r, String b);
    }

    public interface LambdaBitmapCb {
        void onResult(IOException e, Response r, Bitmap bitmap);
    }

    static class LambdaWrapper implements Callback {
        LambdaCb lambda;
        Handler handler;
        boolean read;
        boolean runOnMain;

        public LambdaWrapper(LambdaCb lambda) {
            this(lambda, true, true);
        }

        /**
         * The main-looper Handler is created even when runOnMain is false.
         */
        public LambdaWrapper(LambdaCb lambda, boolean read, boolean runOnMain) {
            this.lambda = lambda;
            this.read = read;
            this.runOnMain = runOnMain;
            handler = new Handler(Looper.getMainLooper());
        }
        @Override
        public void onFailure(Call call, IOException ex) {
            callRunnable(() -> lambda.invoke(ex, null, null));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                // The body is read here, off the main thread, because string() does blocking I/O.
                // When read is false, an empty string is passed.
                String body = read ? response.body().string() : "";
                callRunnable(() -> lambda.invoke(null, response, body));
            }
            catch (IOException e) {
                Log.e(TAG, "HTTP Exception");
                Runnable runnable = () -> lambda.invoke(e, null, null);
                callRunnable(() -> lambda.invoke(e, null, null));
            }
        }

        private void callRunnable(Runnable runnable) {
            // With runOnMain false, the callback runs inline on the OkHttp dispatcher thread.
            if (this.runOnMain) {
                this.handler.post(runnable);
            } else {
                runnable.run();
            }
        }
    }

}
