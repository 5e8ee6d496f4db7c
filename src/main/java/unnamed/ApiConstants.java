package unnamed;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The server address and the Retrofit instance for {@link ApiService}.
 */
public class ApiConstants {

    /**
     * The server address, host only without a trailing "/": the system property poems.server,
     * read once, else http://127.0.0.1:8080. Paths such as "/resources/..." are appended to it.
     */
    public static final String baseUrl = System.getProperty("poems.server", "http://127.0.0.1:8080");
    public static final String IMAGE_BASE_URL = baseUrl;
    public static final String imageBaseUrl = baseUrl;

    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl + "/")
                    .client(new OkHttpClient.Builder().build())
                    .addConverterFactory(GsonConverterFactory.create(
                            new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
