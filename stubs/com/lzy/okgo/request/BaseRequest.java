/*
 * Stand-in for OkGo 2.x's BaseRequest (com.lzy.okgo.request): url, tag, text params and cache
 * mode of a request; execute runs it with OkHttp on OkHttp's threads and hands the results to the
 * callback on the main looper (nothing for a call that cancelTag cancelled).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;
import okio.Okio;

public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * isReplace is ignored here, so a repeated key always overwrites its value, whereas OkGo with
     * isReplace false keeps every value given for the key.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    protected abstract RequestBody generateRequestBody(AbsCallback<?> callback);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request = new Request.Builder().url(url).post(generateRequestBody(callback)).tag(tag).build();
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        File dir = OkGo.getInstance().getCacheDir();
        final File cacheFile = dir == null ? null : new File(dir, ByteString.encodeUtf8(url + params).md5().hex());
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                    deliverCache(call, request, cacheFile, callback);
                }
                Response response = null;
                try {
                    response = call.execute();
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("服务器响应码:" + response.code());
                    }
                    String body = response.body().string();
                    final Response raw = response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
                    final T t = callback.convertSuccess(raw);
                    if (cacheMode != CacheMode.NO_CACHE && cacheFile != null) {
                        cacheFile.getParentFile().mkdirs();
                        Okio.buffer(Okio.sink(cacheFile)).writeUtf8(body).close();
                    }
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, raw);
                            callback.onAfter(t, null);
                        }
                    });
                } catch (final Exception e) {
                    final Response failed = response;
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, failed, e);
                        }
                    });
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
                        deliverCache(call, request, cacheFile, callback);
                    }
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onAfter(null, e);
                        }
                    });
                }
            }
        });
    }

    private static <T> void deliverCache(final Call call, Request request, File cacheFile, final AbsCallback<T> callback) {
        T data = null;
        Exception error = null;
        try {
            if (cacheFile == null || !cacheFile.exists()) {
                throw new IllegalStateException("没有获取到缓存");
            }
            String body = Okio.buffer(Okio.source(cacheFile)).readUtf8();
            data = callback.convertSuccess(new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(null, body)).build());
        } catch (Exception e) {
            error = e;
        }
        final T t = data;
        final Exception e = error;
        deliver(call, new Runnable() {
            @Override
            public void run() {
                if (e == null) callback.onCacheSuccess(t, call);
                else callback.onCacheError(call, e);
            }
        });
    }

    private static void deliver(final Call call, final Runnable runnable) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) runnable.run();
            }
        });
    }
}
