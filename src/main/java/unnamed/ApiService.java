/*
 * Declares the Retrofit endpoints the app calls on its server for poetry, themes, fonts, colors,
 * favourites, ads and payments. Each method returns an RxJava Observable of a response wrapper:
 * JsonPage for the paged queries, JsonList for plain lists, and JsonBean for single results and
 * status replies. Every argument is sent as a query parameter, including on the POST and DELETE
 * calls, so nothing travels in a request body. The methods share no state. Retrofit makes the
 * request only when the returned Observable is subscribed, and it leaves out any query parameter
 * whose value is null.
 */
package unnamed;

import com.belviren.poems.bean.Ad;
import com.belviren.poems.bean.CollectVo;
import com.belviren.poems.bean.Color;
import com.belviren.poems.bean.Fonts;
import com.belviren.poems.bean.JsonBean;
import com.belviren.poems.bean.JsonList;
import com.belviren.poems.bean.JsonPage;
import com.belviren.poems.bean.Pay;
import com.belviren.poems.bean.Poetry;
import com.belviren.poems.bean.Theme;

import io.reactivex.Observable;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Callers get an implementation from a Retrofit instance, and each path here is resolved against
 * that instance's base url.
 */
public interface ApiService {

    /**
     * 按条件分页查询作者
     */
    @GET("poetry/finaAuth")
    Observable<JsonPage<Poetry>> finaAuth(@Query("era") String era, @Query("pi") Long pi, @Query("ps") Long ps);


    /**
     * 查询所有主题
     *
     * @param grade 等级
     */
    @GET("theme/findAll")
    Observable<JsonList<Theme>> themefinAll(@Query("grade") Integer grade);


    /**
     * 查询所有字体
     */
    @GET("fonts/findAll")
    Observable<JsonPage<Fonts>> fontsfinAll(@Query("pi") Long pi, @Query("ps") Long ps);


    /**
     * 添加收藏
     * @param uid 操作人编号
     * @param pid 诗词编号
     */
    @POST("collect/save")
    Observable<JsonBean> collectsave(@Query("uid") String uid, @Query("pid") Long pid);

    /**
     * 删除收藏
     */
    @DELETE("collect/delete")
    Observable<JsonBean> deletecollect(@Query("id") Long id);

    /**
     * 查询某人所有收藏
     * @param uid  用户编号
     */
    @GET("collect/findAllPage")
    Observable<JsonList<CollectVo>> collectfinAll(@Query("uid") String uid, @Query("pi") Long pi, @Query("ps") Long ps);

    /**
     * 查询单个收藏
     * @param pid 诗词编号
     */
    @GET("collect/findOne")
    Observable<JsonBean> collectfindOne(@Query("uid") String uid, @Query("pid") Long pid);

    /**
     * Passes type, position and rom through unchanged; a null one is dropped, so that key is
     * absent from the request.
     */
    @GET("ad/findList")
    Observable<JsonList<Ad>> findAdList(@Query("type") Integer type, @Query("position") Integer position, @Query("rom") String rom);

    /**
     * The Java names auth and eras differ from the query keys, so the request carries author and
     * era, as written in the annotations, together with theme, type, pi and ps.
     */
    @GET("poetry/findAll")
    Observable<JsonPage<Poetry>> poetryfinAll(@Query("author") String auth, @Query("theme") String theme,
                                     @Query("type") String type, @Query("era") String eras, @Query("pi") Long pi, @Query("ps") Long ps);

    /**
     * Takes the same filters as poetryfinAll plus title and sends them to poetry/findAllLike
     * instead of poetry/findAll.
     */
    @GET("poetry/findAllLike")
    Observable<JsonPage<Poetry>> poetryfindAllLike(@Query("author") String auth, @Query("theme") String theme,
                                          @Query("type") String type, @Query("era") String eras,
                                          @Query("title") String title,
                                          @Query("pi") Long pi, @Query("ps") Long ps);

    /**
     * 根据类型随机获取诗词
     */
    @GET("poetry/randPoetryByType")
    Observable<JsonList<Poetry>> randPoetryByType(@Query("type") String type, @Query("size") Integer size);


    /**
     * 查询所有颜色配置
     */
    @GET("color/findAll")
    Observable<JsonPage<Color>> findColorList(@Query("pi") Long pi, @Query("ps") Long ps);

    /**
     * 查询支付记录
     */
    @GET("pay/findList")
    Observable<JsonPage<Pay>> findPayList(@Query("pi") Long pi, @Query("ps") Long ps, @Query("uid") String uid);

    /**
     * 支付宝支付
     * @param payMoney 金额
     * @param uid 谁买的
     * @param subject 标题
     */
    @POST("user/alipay")
    Observable<JsonBean<Object>> alipay(@Query("payMoney") String payMoney, @Query("subject") String subject,
                               @Query("uid") String uid);

    /**
     * 支付成功
     */
    @POST("user/AliPaySuccess")
    Observable<JsonBean<Object>> AliPaySuccess(@Query("id") String orderCode, @Query("uid") String uid);
}
