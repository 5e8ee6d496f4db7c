package unnamed;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import retrofit2.HttpException;

/**
 * Transformers every request chain composes: lifecycle binding, threads, and error mapping.
 */
public final class RxUtils {

    private RxUtils() {
    }

    /**
     * Ends the chain with the lifecycle of the given screen, which must be a LifecycleProvider (an
     * Rx activity).
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Context context) {
        if (!(context instanceof LifecycleProvider)) {
            throw new IllegalArgumentException("not a LifecycleProvider: " + context);
        }
        return ((LifecycleProvider<?>) context).bindToLifecycle();
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Turns every error into a {@link ResponseThrowable} with a readable message; items pass
     * unchanged. It is raw on purpose: the chains that compose it subscribe error consumers typed
     * {@code Consumer<ResponseThrowable>}, which only a raw chain accepts, and this mapping is
     * what makes that type hold.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer exceptionTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(Throwable throwable) {
                        return Observable.error(toResponseThrowable(throwable));
                    }
                });
            }
        };
    }

    private static ResponseThrowable toResponseThrowable(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.message = "网络错误(" + ex.code + ")";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, 1001);
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, 1002);
            ex.message = "连接服务器失败";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponseThrowable(e, 1003);
            ex.message = "数据解析错误";
        } else {
            ex = new ResponseThrowable(e, 1000);
            ex.message = "未知错误";
        }
        return ex;
    }
}
