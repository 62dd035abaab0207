/*
 * Static HTTP helpers on OkHttp that build a new OkHttpClient for each call. getSync performs a
 * blocking GET on a newly started thread and returns at once. getAsync and post hand the request
 * to OkHttp's dispatcher and report through the caller's Callback, which runs off the UI thread.
 */
package com.utils;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpFunc {

    /** 同步请求
     *
     * @param urlStr 请求网址
     */
    public static void getSync(String urlStr,String dbEffect) {

        // execute blocks only this new thread, so the caller never waits and gets no result back.
        new Thread(()->{
            try {
                OkHttpClient client = new OkHttpClient();

                //同步请求
                Request request = new Request.Builder()
                        .url(urlStr)
                        .get()
                        .build();
                Response response = client.newCall(request).execute();

                //处理请求回来的数据
                //开发者注意：回来的数据是子线程，而不是UI线程
                if (response.isSuccessful()) {

                    if (dbEffect.equals("")) {
                    }else {
                    }
                }
                // Closing releases the response body and its connection whether or not the status
                // was successful.
                response.close();
            }catch (IOException e){
                // A network failure is only printed; the caller has already returned and receives
                // no signal.
                e.printStackTrace();
            }
        }).start();
    }

    /**** 异步请求
     *
     * @param urlStr 请求网址
     * @param callback 请求回调
     */
    public static void getAsync(String urlStr,Callback callback) {
        OkHttpClient client = new OkHttpClient();
        // With no explicit method the builder issues a GET; the Callback must close the Response
        // it receives in onResponse.
        Request request = new Request.Builder()
                .url(urlStr)
                .build();

        //调用：异步请求
        client.newCall(request).enqueue(callback);
    }

    /** post请求
     *
     * @param urlStr 请求网址
     * @param key 提交数据字段名
     * @param value 提交数据字段
     * @param callback 请求回调
     */
    public static void post(String urlStr,String key,String value,Callback callback){
        // Sends exactly one form-encoded field, key=value, and FormBody URL-encodes both.
        OkHttpClient client = new OkHttpClient();

        //post请求
        RequestBody formBody = new FormBody.Builder()
                .add(key, value)
                .build();
        Request request = new Request.Builder()
                .url(urlStr)
                .post(formBody)
                .build();

        //回调
        client.newCall(request).enqueue(callback);
    }
}
