/*
 * Holds one Retrofit client built against AppConfig.BASE_URL and offers two POST calls, each
 * sending one form field "data" that holds TransformUtil's signed JSON. toSubscribe runs the call
 * on Rx's io scheduler and unwraps the server's code/msg/data envelope. The result then goes
 * through MAIN_THREAD, so the subscriber's onNext and onError run on the Android main thread.
 */
package com.EldaLio.remote.retrofit.util;

import android.os.Handler;
import android.os.Looper;

import com.EldaLio.config.AppConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Sends the signed requests to the game server at AppConfig.BASE_URL. Each request runs off the
 * main thread; the answer's "data", as JSON text, reaches the subscriber on the main thread, and an
 * answer whose "code" is not 0 becomes an error with its "msg".
 */
public class RetrofitUtil {
    private static RetrofitUtil instance;
    private final GameServerApi api;

    interface GameServerApi {
        @FormUrlEncoded
        @POST("fuse/login")
        Observable<ResponseBody> fuseLogin(@Field("data") String data);

        @FormUrlEncoded
        @POST("role")
        Observable<ResponseBody> setExtData(@Field("data") String data);
    }

    /**
     * An Rx scheduler that posts every task to the main looper through a new Handler. observeOn
     * uses it to move results onto the UI thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    private RetrofitUtil() {
        // BASE_URL is read only here, so it must be set before the first getInstance, and Retrofit
        // requires it to end in "/". No converter is added, so answers arrive as raw ResponseBody.
        api = new Retrofit.Builder()
                .baseUrl(AppConfig.BASE_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(GameServerApi.class);
    }

    /**
     * The method is synchronized so that concurrent first calls still build a single client.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public Subscription fuseLogin(String data, Subscriber<String> subscriber) {
        return toSubscribe(api.fuseLogin(data), subscriber);
    }

    public Subscription setExtData(String data, Subscriber<String> subscriber) {
        return toSubscribe(api.setExtData(data), subscriber);
    }

    private Subscription toSubscribe(Observable<ResponseBody> observable, Subscriber<String> subscriber) {
        return observable.map(new Func1<ResponseBody, String>() {
            @Override
            public String call(ResponseBody body) {
                JsonObject answer;
                try {
                    // body.string() reads the whole body. Its checked IOException is wrapped so
                    // that the map function can throw it on to the subscriber's onError.
                    answer = JsonParser.parseString(body.string()).getAsJsonObject();
                } catch (IOException e) {
                    throw Exceptions.propagate(e);
                }
                // Any code other than 0 becomes an error. For example, {"code":1,"msg":"uid or
                // token is empty"} reaches onError with that text.
                if (answer.get("code").getAsInt() != 0) {
                    throw new IllegalStateException(answer.get("msg").getAsString());
                }
                // toString keeps the JSON form, so an object arrives as its JSON text and a string
                // value keeps its quotes.
                return answer.get("data").toString();
            }
        }).subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD).subscribe(subscriber);
    }
}
