/*
 * Reports device identifiers and play events for a game over HTTP POST. initMonitor stores the
 * game, channel, imei and oaid in static fields and posts one identifier to a monitor URL chosen
 * by SDKApi.isKS. UserInfo, UserDuration, UserVideo and UserPlayVideo later read those same fields
 * and post to paths under ServerUrl. Each call builds its form body on the calling thread, then
 * starts a new Thread whose run() creates its own OkHttpClient, sends the request synchronously
 * and only logs the reply. Calling initMonitor first is what fills game and channel for the later
 * reports.
 */
package org.cocos2dx.javascript.sdk.core;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.javascript.SDKApi;

/**
 * All state and methods are static, so one set of identifiers serves the whole process and no
 * instance is needed.
 */
public class PostData {
    /**
     * Two monitor endpoints that differ only in path; initMonitor appends the game value to
     * whichever one SDKApi.isKS selects, so game ends the query string as the value of game=.
     */
    private static String ksUrl = "https://monitor.gamestudio.example/fast/check_monitor?os=0&game=";
    private static String ttUrl = "https://monitor.gamestudio.example/ocean/engine/check_monitor?os=0&game=";
    /**
     * Base for the four report methods, which append a path such as app/user_info plus game,
     * channel and a fixed os=0 query.
     */
    private static String ServerUrl = "https://gateway.gamestudio.example/";

    /**
     * imei and oaid start as empty strings, not null, so before initMonitor runs the report
     * methods skip the imei branch and post an empty oaid. game and channel stay null until then
     * and concatenate as the text "null", for example app/user_info?game=null&channel=null&os=0.
     */
    public static String imei = "";
    public static String oaid = "";
    public static String game ;
    public static String channel;

    /**
     * Must run before the report methods, which read the fields it sets. Exactly one identifier is
     * posted: oaid when imei is the empty string, imei otherwise, never both.
     */
    public static void initMonitor(String game,String imei,String oaid,String channel){
        // The URL is fixed at call time; with game "g1" and isKS true it is ksUrl followed by g1,
        // with isKS false it is ttUrl followed by g1.
        String sdkUrl = SDKApi.isKS ? ksUrl+game : ttUrl+game;
        // The static fields are written before any check, so even the early return for a null oaid
        // leaves them updated for later reports.
        PostData.imei = imei;
        PostData.oaid = oaid;
        PostData.channel = channel;
        PostData.game = game;
        Thread callThread;
        // Compares with imei.equals, so the caller must pass a non-null imei; an empty one means
        // oaid is the only identifier to send.
        if (imei.equals("")){

            // With no imei and no oaid nothing is sent and no thread is started.
            if (oaid == null){
                return;
            }
            // The body is built here on the caller's thread, so the value sent is the oaid passed
            // in, even if the field changes before the thread runs.
            FormBody callBody = new FormBody.Builder()
                    .add("oaid",oaid)
                    .build();

            // OkHttp execute() blocks until the reply arrives, and Android rejects network calls
            // on the main thread, so each request gets its own thread.
            callThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A fresh client per request; nothing is shared or reused between calls.
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(sdkUrl)
                            .post(callBody)
                            .build();
                    // Logs the monitor URL before sending, so it appears even when the request
                    // fails.
                    Log.d("callStatic 转化","url:"+sdkUrl);
                    try {
                        // IOException covers connection and read failures; it is printed and the
                        // report is simply lost, with no retry.
                        Response response = client.newCall(request).execute();

                        // The body is read fully into a string only for the debug log; the result
                        // is never returned to the caller.
                        if (response.body() != null){
                            Log.d("callStatic 转化","转化数据--->"+response.body().string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // Same request as the oaid branch, with the imei as the single form field.
            FormBody callBody = new FormBody.Builder()
                    .add("imei",imei)
                    .build();

            callThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(sdkUrl)
                            .post(callBody)
                            .build();
                    Log.d("callStatic 转化","url:"+sdkUrl);
                    try {
                        Response response = client.newCall(request).execute();
                        Log.d("callStatic 转化","转化数据--->"+response.body().string());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // callThread is assigned on both branches that reach here; the only path without a thread
        // returned earlier.
        callThread.start();

    }

    /**
     * Posts the stored identifier to app/user_info. The form body is captured now, while game and
     * channel are read inside run(), so the query uses their values at the moment the thread runs.
     */
    public static void UserInfo(){
        Log.d("callStatic","imei:"+ imei + "--oaid:"+oaid+"--game:"+ game +"--channel:"+ channel);
        // This catch covers only the synchronous part; anything thrown inside the started thread
        // is outside it, and only IOException is caught there.
        try{
            Thread callThread;
            // A non-empty imei wins. oaid is used when imei is null or empty, as in initMonitor.
            if (imei != null && !imei.equals("")) {
                FormBody callBody = new FormBody.Builder()
                        .add("imei", imei)
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_info?game=" + game + "&channel=" + channel + "&os=0")
                                .post(callBody )
                                .build();
                        Log.d("callStatic UserInfo","url:"+request.url());

                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic UserInfo","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if(oaid != null){
                FormBody callBody = new FormBody.Builder()
                        .add("oaid",oaid)
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_info?game="+game+"&channel="+channel+"&os=0")
                                .post(callBody)
                                .build();
                        Log.d("callStatic UserInfo","url:"+request.url());
                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic UserInfo","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                // Reached when initMonitor stored an empty imei and a null oaid: the method
                // returns before any thread is created.
                return;
            }
            callThread.start();
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Same flow as UserInfo against app/user_duration, adding the duration as a second form field
     * beside the identifier.
     */
    public static void UserDuration(int Duration){
        Log.d("callStatic","imei:"+ imei + "--oaid:"+oaid+"--game:"+ game +"--channel:"+ channel);
        try{
            Thread callThread;
            Log.d("callStatic","duration:"+Duration);
            if (imei != null && !imei.equals("")) {
                // Duration+"" turns the int into its decimal text, so 90 is sent as duration=90
                // and -5 as duration=-5; no range is enforced.
                FormBody callBody = new FormBody.Builder()
                        .add("imei", imei)
                        .add("duration",Duration+"")
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_duration?game="+game+"&channel="+channel+"&os=0")
                                .post(callBody)
                                .build();
                        Log.d("callStatic UserDuration","url:"+request.url());
                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic UserDuration","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if(oaid != null){
                // The oaid branch mirrors the imei one, including the duration field.
                FormBody callBody = new FormBody.Builder()
                        .add("oaid",oaid)
                        .add("duration",Duration+"")
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_duration?game=" + game + "&channel=" + channel + "&os=0")
                                .post(callBody)
                                .build();
                        Log.d("callStatic UserDuration","url:"+request.url());
                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic UserDuration","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else{
                return;
            }
            // Both request variants post to the same path; the server tells them apart only by
            // which field, imei or oaid, is present.
            callThread.start();
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Reports to app/user_video with only the identifier in the body; it differs from
     * UserPlayVideo only in the path and log tag.
     */
    public static void UserVideo(){

        Log.d("callStatic","imei:"+ imei + "--oaid:"+oaid+"--game:"+ game +"--channel:"+ channel);
        try{
            Thread callThread;
            if (imei != null && !imei.equals("")) {
                FormBody callBody = new FormBody.Builder()
                        .add("imei", imei)
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        // game and channel are joined into the query as raw text with no encoding
                        // step.
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_video?game="+game+"&channel="+channel+"&os=0")
                                .post(callBody)
                                .build();
                        Log.d("callStatic UserVideo","url:"+request.url());

                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic UserVideo","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if(oaid != null){
                FormBody callBody = new FormBody.Builder()
                        .add("oaid",oaid)
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_video?game="+game+"&channel="+channel+"&os=0")
                                .post(callBody)
                                .build();
                        Log.d("callStatic UserVideo","url:"+request.url());
                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic UserVideo","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                return;
            }
            // Each call starts a new thread, so repeated calls send repeated requests with no
            // deduplication or ordering between them.
            callThread.start();
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Reports to app/user_play_video with the stored identifier, following the same imei-then-oaid
     * choice as the other reports.
     */
    public static void UserPlayVideo(){
        Log.d("callStatic","imei:"+ imei + "--oaid:"+oaid+"--game:"+ game +"--channel:"+ channel);
        try{
            Thread callThread;
            if (imei != null && !imei.equals("")) {
                FormBody callBody = new FormBody.Builder()
                        .add("imei", imei)
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_play_video?game="+game+"&channel="+channel+"&os=0")
                                .post(callBody)
                                .build();
                        // The log tag reads PlayVideo while the path is user_play_video; filter
                        // logs by that tag.
                        Log.d("callStatic PlayVideo","url:"+request.url());

                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic PlayVideo","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else if(oaid != null){
                FormBody callBody = new FormBody.Builder()
                        .add("oaid",oaid)
                        .build();

                callThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ServerUrl + "app/user_play_video?game="+game+"&channel="+channel+"&os=0")
                                .post(callBody)
                                .build();
                        Log.d("callStatic PlayVideo","url:"+request.url());
                        try {
                            Response response = client.newCall(request).execute();
                            if (response.body() != null){
                                Log.d("callStatic PlayVideo","result:"+response.body().string());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                return;
            }
            // The method returns right after start(); the caller gets no signal of success or
            // failure.
            callThread.start();
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }

    }
}
