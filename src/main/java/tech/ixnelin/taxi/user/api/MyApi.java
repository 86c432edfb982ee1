/*
 * Declares the server's endpoints as Retrofit methods, each returning an RxJava Observable of a
 * reply bean, and builds the client that implements them. GET methods take no input. POST methods
 * are form-url-encoded: each @Field parameter becomes a form field of that name, and a null
 * argument leaves its field out. create adds an interceptor that rereads the rider's id from
 * preferences on every request, so signing in or out changes the next call's header without
 * rebuilding the client. Gson fills each bean from the reply and leaves absent fields null or 0.
 */
package tech.ixnelin.taxi.user.api;

import android.content.Context;

import com.dejingit.depaotui.user.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

import tech.ixnelin.taxi.user.bean.AboutUsBean;
import tech.ixnelin.taxi.user.bean.AdvertisementBean;
import tech.ixnelin.taxi.user.bean.AppUpDataEntity;
import tech.ixnelin.taxi.user.bean.BalanceBean;
import tech.ixnelin.taxi.user.bean.CommonAddressBean;
import tech.ixnelin.taxi.user.bean.CouponHistory;
import tech.ixnelin.taxi.user.bean.CurrentOrderBean;
import tech.ixnelin.taxi.user.bean.FareDetailsBean;
import tech.ixnelin.taxi.user.bean.LegalBean;
import tech.ixnelin.taxi.user.bean.MyCouponBean;
import tech.ixnelin.taxi.user.bean.base.BaseBean;

/**
 * The server's API. Each call sends the signed-in rider's id in the user_id header.
 */
public interface MyApi {
    /** The preferences that hold the signed-in rider's user_id. */
    String PREFS_USER = "user";

    @GET("about")
    Observable<AboutUsBean> abount();

    @GET("update")
    Observable<AppUpDataEntity> update();

    /**
     * Each map entry becomes one form field. Retrofit throws if the map, a key or a value is null.
     */
    @FormUrlEncoded
    @POST("account_edit")
    Observable<BaseBean> accountEdit(@FieldMap Map<String, String> params);

    /**
     * Sends ten fields in this order. Here user_id goes in the body as well as in the header that
     * the interceptor adds.
     */
    @FormUrlEncoded
    @POST("add_creditcard")
    Observable<BaseBean> add_creditcard(@Field("user_id") String user_id, @Field("pan") String pan, @Field("exp_date") String exp_date,
            @Field("is_default") String is_default, @Field("card_name") String card_name, @Field("phonenumber") String phonenumber,
            @Field("name") String name, @Field("email") String email, @Field("ccv") String ccv, @Field("type") String type);

    @GET("advertisement")
    Observable<AdvertisementBean> getAdvertisement();

    @FormUrlEncoded
    @POST("balance")
    Observable<BalanceBean> balance(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("change_password")
    Observable<BaseBean> changePassword(@Field("user_id") String user_id, @Field("old_password") String old_password,
            @Field("password") String password, @Field("re_password") String re_password);

    @FormUrlEncoded
    @POST("add_common_address")
    Observable<BaseBean> addCommonAddress(@Field("user_id") String user_id, @Field("address") String address, @Field("name") String name,
            @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("status") String status);

    @FormUrlEncoded
    @POST("common_address")
    Observable<CommonAddressBean> getCommonAddress(@Field("user_id") String user_id, @Field("page") int page, @Field("page_count") int page_count);

    @FormUrlEncoded
    @POST("edit_common_address")
    Observable<BaseBean> editCommonAddress(@Field("address_id") String address_id, @Field("user_id") String user_id, @Field("address") String address,
            @Field("name") String name, @Field("longitude") String longitude, @Field("latitude") String latitude, @Field("status") String status);

    @FormUrlEncoded
    @POST("complain")
    Observable<BaseBean> complain(@Field("order_id") String order_id, @Field("content") String content, @Field("remark") String remark);

    /**
     * Unlike getCouponList, this sends no user_id field, only the header.
     */
    @FormUrlEncoded
    @POST("coupon_history")
    Observable<CouponHistory> getCouponHistory(@Field("page") int page, @Field("page_count") int page_count);

    @FormUrlEncoded
    @POST("coupon_list")
    Observable<MyCouponBean> getCouponList(@Field("user_id") String user_id, @Field("channel") String channel, @Field("species") String species,
            @Field("page") int page, @Field("page_count") int page_count);

    @FormUrlEncoded
    @POST("current_order")
    Observable<CurrentOrderBean> currentOrder(@Field("user_id") String user_id);

    /**
     * ids goes out as one field that holds the whole string.
     */
    @FormUrlEncoded
    @POST("delete_order")
    Observable<BaseBean> deleteOrder(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("evaluate")
    Observable<BaseBean> evaluate(@Field("user_id") String user_id, @Field("order_id") String order_id, @Field("star") String star,
            @Field("content") String content, @Field("labels") String[] labels, @Field("is_private") String is_private);

    @FormUrlEncoded
    @POST("fare_details")
    Observable<FareDetailsBean> fareDetails(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseBean> feedback(@Field("content") String content);

    @FormUrlEncoded
    @POST("get_code")
    Observable<BaseBean> getCode(@Field("username") String username, @Field("sms_type") String sms_type, @Field("send_type") String send_type);

    @FormUrlEncoded
    @POST("check_code")
    Observable<BaseBean> checkCode(@Field("username") String username, @Field("sms_code") String sms_code, @Field("sms_type") String sms_type);

    @FormUrlEncoded
    @POST("change_language")
    Observable<BaseBean> change_language(@Field("language") String language);

    @GET("legal")
    Observable<LegalBean> legal();

    @FormUrlEncoded
    @POST("logout")
    Observable<BaseBean> logout(@Field("user_id") String user_id);

    /** The client for the server that the api_host setting names. */
    static MyApi create(Context context) {
        // The application context keeps the long-lived client from holding on to the calling
        // activity.
        final Context app = context.getApplicationContext();
        // This is an application interceptor, so it runs once per call, even when OkHttp follows
        // redirects or retries.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The id is read on each request rather than once, so the header follows the
                // stored id. With no id stored, the header is sent with an empty value.
                String userId = app.getSharedPreferences(PREFS_USER, Context.MODE_PRIVATE).getString("user_id", "");
                // header() replaces any user_id header the request already carries instead of
                // adding a second one.
                return chain.proceed(chain.request().newBuilder().header("user_id", userId).build());
            }
        }).build();
        // Retrofit requires the base URL to end in "/" and throws otherwise; paths such as "about"
        // resolve relative to it. Each create call builds a new OkHttpClient and Retrofit. The
        // RxJava adapter runs a request only when its Observable is subscribed, on the subscribing
        // thread unless a scheduler is applied.
        return new Retrofit.Builder()
                .baseUrl(app.getString(R.string.api_host))
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MyApi.class);
    }
}
