/*
 * Sends url-encoded form POSTs asynchronously through one shared OkHttp client and reports each
 * outcome to an HttpCallback on the main thread. postFormRequest builds the form and enqueues the
 * call. OkHttp then calls back on its own thread, where the response is checked and its body read.
 * The result is then posted to the main looper, either as requestSuccess directly or through
 * deliverFailure as requestFailure. An exception thrown by requestSuccess is only logged and never
 * becomes a requestFailure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs whose answers are handed to the callback on the main thread.
 */
public class HttpUtil {

    /**
     * One client is shared by every call, so its connection pool and dispatcher threads serve all
     * requests.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * Posts the parameters (null values left out) as an url-encoded form. A 2xx answer's body goes
     * to requestSuccess; a failed connection or another status goes to requestFailure.
     */
    public static void postFormRequest(String url, Map<String, String> params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status, for example 404, is wrapped as an IOException "HTTP
                        // 404", so it reaches requestFailure the same way a broken connection
                        // does.
                        deliverFailure(request, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    // The body is read here on OkHttp's thread, because reading it does I/O and
                    // the response is closed in finally before the posted runnable runs.
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A throwing requestSuccess, for example on bad JSON, is only logged;
                            // requestFailure is not called for it.
                            try {
                                callback.requestSuccess(body);
                            } catch (Exception e) {
                                LogUtil.printStackTrace(e);
                            }
                        }
                    });
                } catch (IOException e) {
                    deliverFailure(request, e, callback);
                } finally {
                    // This runs on every path, including the early return for a non-2xx status.
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final Request request, final IOException e, final HttpCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.requestFailure(request, e);
            }
        });
    }

    public interface HttpCallback {
        void requestSuccess(String json) throws Exception;

        void requestFailure(Request request, IOException e);
    }
}
