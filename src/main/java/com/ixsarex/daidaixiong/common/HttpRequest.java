/*
 * Wraps the app's shared OkHttp client, taken from MyApp, in static helpers that send a form POST,
 * a multipart upload, an empty POST, a query-string GET and a file download, all queued with
 * enqueue so that none of them blocks the caller. Each callback runs on an OkHttp worker thread,
 * reads and logs the body there, and then posts the outcome to the caller's listener through the
 * static handler. request and upLoadFile also parse the whole body as ResponseResult, so a false
 * status becomes a toast of its error message plus onFailure. request, upLoadFile and getnew pass
 * only the JSON "data" field on as the success result. Failure and success paths skip the listener
 * once the call is cancelled, but the non-2xx branches post onFailure without that check.
 */
package com.ixsarex.daidaixiong.common;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.bean.ResponseResult;
import com.ixsarex.daidaixiong.listener.ProgressHelper;
import com.ixsarex.daidaixiong.listener.UIProgressListener;
import com.ixsarex.daidaixiong.util.MD5Util;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONObject;

public class HttpRequest {
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first loads
     * this class, and every posted listener call runs on that thread.
     */
    private static Handler handler=new Handler();
    /**
     * Key mixed into the upload signature, which is built as token, timestamp, token joined by
     * commas.
     */
    private static String token="YOUR_SIGN_TOKEN";
    /**
     * Every uploaded file part is labelled with this type, whatever the file's real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Posts a form to url with versionCode and cityId added ahead of the caller's fields; the tag
     * is attached to the Request so the call can be picked out among the client's calls.
     */
    public static  void request(final String url, Map<String,String> paramsMap, final String tag, final HttpRequest.HttpResponseListener listener){
        try {
            Util.log("url:"+url);
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("versionCode", "2.3.2");
            builder.add("cityId", "1");
            if(paramsMap!=null){
                Util.log("paramsContent:"+paramsMap);
                // FormBody.Builder appends rather than replaces, so a caller key named versionCode
                // or cityId sends a second field of that name. A null value throws while the body
                // is built, which lands in the outer catch and posts onFailure.
                for(String key:paramsMap.keySet()){
                    builder.add(key, paramsMap.get(key));
                }
            }
            RequestBody formBody = builder.build();
            final Request request = new Request.Builder().url(url).post(formBody).tag(tag).build();
            Util.log("tag:"+tag);
            Call call=MyApp.getInstance().getOkInstance().newCall(request);
            // enqueue returns at once, and the callbacks below arrive on the client's dispatcher
            // thread, which is why each listener call goes through handler.post.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A cancelled call stays silent; otherwise the toast and onFailure both run on
                    // the handler thread.
                    if(listener!=null&&!call.isCanceled()){
                        Util.log("请求失败:"+e.getMessage());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("网络异常，请稍后重试！");
                                listener.onFailure(url);
                            }
                        });
                    }
                }
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (response.isSuccessful()) {
                            // string() reads the whole body and closes it, and it can only be
                            // called once, so the text is kept in result for both parses below.
                            String result=response.body().string();
                            Util.log("请求成功:"+result);
                            // "data" is read before the status is looked at, so a body that is not
                            // JSON or has no "data" key throws into the catch below and yields
                            // onFailure with no toast. For example,
                            // {"status":false,"errorMsg":"x"} with no data never shows "x". Under
                            // Android's org.json, a nested object or array under "data" comes
                            // through as its JSON text.
                            final String resultData=new JSONObject(result).getString("data");

                            if (listener!=null&&!call.isCanceled()) {
                                // Gson parsing happens on the worker thread; only the status check
                                // and the listener call run on the handler thread.
                                final ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A true status hands the data text to onSuccess, and
                                            // a false one toasts the server's errorMsg before
                                            // onFailure. An exception thrown inside the listener's
                                            // own onSuccess is caught here and turned into
                                            // onFailure, so a listener can get onFailure after its
                                            // onSuccess has started.
                                            if(responseResult.isStatus()){
                                                listener.onSuccess(url,resultData);

                                            }else{
                                                ToastUtil.show(responseResult.getErrorMsg());
                                                listener.onFailure(url);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            listener.onFailure(url);
                                        }
                                    }
                                });
                            }
                        }else if(response.code()==200106){
                            String result=response.body().string();
                            final String resultData=new JSONObject(result).getString("data");
                            if (listener!=null&&!call.isCanceled()){
                                final ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if(responseResult.isStatus()){
                                                listener.onSuccess(url,resultData);
                                            }else{
                                                ToastUtil.show(responseResult.getErrorMsg());
                                                listener.onFailure(url);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            listener.onFailure(url);
                                        }
                                    }
                                });
                            }

                        }else {
                            // Any other status code ends in onFailure with no toast, and the
                            // Response line is logged instead of the body.
                            Util.log("请求失败:"+response);
                            if(listener!=null){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFailure(url);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Reached when the body cannot be read or is not valid JSON.
                        e.printStackTrace();
                        if(listener!=null&&!call.isCanceled()){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(url);
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building the request, such as an unparseable url from
            // Request.Builder, and reports them as onFailure on the handler thread.
            e.printStackTrace();
            if(listener!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(url);
                    }
                });
            }
        }
    }
    /**
     * 上传文件
     */
    public static void upLoadFile(final String url, Map<String,Object> paramsMap, final HttpResponseWithProgressListener listener){
        // Builds a multipart form with sign, timestamp and cityId first, then one part per caller
        // entry. A File becomes a file part, a List becomes one file part per File element under
        // the same key (other elements are dropped), and anything else is sent as its toString.
        // The timestamp is in whole seconds: 12,345 ms gives "12".
        try {
            Util.log("url:"+url);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            String timestamp=String.valueOf(System.currentTimeMillis()/1000);
            // The signature input is token + "," + timestamp + "," + token, for example
            // token,12,token. It is passed through MD5Util.encryptToSHA and then
            // MD5Util.getMD5String.
            String sign=MD5Util.getMD5String(MD5Util.encryptToSHA(new StringBuilder().append(token).append(",").append(timestamp).append(",").append(token).toString()));
            builder.addFormDataPart("sign",sign);
            builder.addFormDataPart("timestamp",timestamp);
            builder.addFormDataPart("cityId", "1");
            Util.log("paramsContent:"+paramsMap);
            // A null paramsMap or a null value throws here; the outer catch turns that into
            // onFailure on the handler thread.
            for(String key:paramsMap.keySet()){
                Object value=paramsMap.get(key);
                if(value instanceof File){
                    final File file = (File)value;
                    // Each file gets its own progress body, so onProgress counts the bytes of that
                    // one file, not the total for the upload.
                    builder.addFormDataPart(key, file.getName(), createProgressRequestBody(url, MEDIA_TYPE_PNG, file, listener));
                }else if(value instanceof List){
                    List<?> list=(List<?>)value;
                    for(Object o:list){
                        if(o instanceof File){
                            File file=(File)o;
                            Util.log("file:"+file);
                            builder.addFormDataPart(key, file.getName(), createProgressRequestBody(url, MEDIA_TYPE_PNG, file, listener));
                        }
                    }
                }else{
                    builder.addFormDataPart(key, value.toString());
                }
            }
            RequestBody body = builder.build();
            Request request = new Request.Builder().url(url).post(body).build();
            Call call = MyApp.getInstance().getOkInstance().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if(listener != null && !call.isCanceled()){
                        Util.log("请求失败:"+e.getMessage());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show("网络异常，请稍后重试！");
                                listener.onFailure(url);
                            }
                        });
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        if (response.isSuccessful()) {
                            String result=response.body().string();
                            Util.log("请求成功:"+result);
                            final String resultData=new JSONObject(result).getString("data");
                            if (listener!=null&&!call.isCanceled()) {
                                final ResponseResult responseResult = new Gson().fromJson(result, ResponseResult.class);
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            if(responseResult.isStatus()){
                                                listener.onSuccess(url,resultData);
                                            }else{
                                                ToastUtil.show(responseResult.getErrorMsg());
                                                listener.onFailure(url);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            listener.onFailure(url);
                                        }
                                    }
                                });
                            }
                        }else{
                            if(listener!=null){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFailure(url);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(listener!=null&&!call.isCanceled()){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(url);
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            Util.log(e.toString());
            if(listener!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure(url);
                    }
                });
            }
        }
    }
    /**
     * 带进度的请求实体
     */
    private static RequestBody createProgressRequestBody(final String url, final MediaType contentType, final File file, final HttpResponseWithProgressListener listener){
        // Streams the file into the request body while reporting cumulative bytes. contentLength
        // returns the file size so the multipart body can state its length up front.
        return new RequestBody() {
            @Override public MediaType contentType() {
                return contentType;
            }
            @Override public long contentLength() {
                return file.length();
            }
            @Override public void writeTo(BufferedSink sink) throws IOException {
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    long currentLength = 0L;
                    // Each pass reads at most 2048 bytes into buf and writes exactly readCount
                    // out, so buf is empty again before the next read. If every read fills the
                    // limit, a 5000-byte file reports 2048, 4096 and 5000.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1;) {
                        sink.write(buf, readCount);
                        currentLength += readCount;
                        if(listener != null){
                            // This call is not posted to handler; it runs on the thread writing
                            // the request body, so listener code that touches views has to move to
                            // the UI thread itself.
                            listener.onProgress(url, file, currentLength);
                        }
                        Util.log("currentLength:"+currentLength);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // a body cut short must fail the upload, not go out truncated
                    throw e instanceof IOException ? (IOException) e : new IOException(e);
                } finally {
                    // The file source is closed on every exit path, including the rethrow above.
                    if (source != null) {
                        source.close();
                    }
                }

            }
        };
    }
    /**
     * 下载apk
     * @param downloadUrl
     * @param httpDownloadListener
     */
    public static void download(String downloadUrl, final HttpDownloadListener httpDownloadListener){
        //动态监听下载进度
        UIProgressListener uiProgressResponseListener = new UIProgressListener() {
            // Relays each progress report unchanged to the caller's onProgress; a null listener
            // makes every relay a no-op.
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                if(httpDownloadListener!=null){
                    httpDownloadListener.onProgress(bytesRead, contentLength, done);
                }
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                // Start and finish run the base class's handling first and then relay to the
                // caller.
                super.onUIStart(bytesRead, contentLength, done);
                if(httpDownloadListener!=null){
                    httpDownloadListener.onStart(bytesRead, contentLength, done);
                }
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
                if(httpDownloadListener!=null){
                    httpDownloadListener.onFinish(bytesRead, contentLength, done);
                }
            }
        };

        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        // The call is made on the client returned by ProgressHelper.addProgressResponseListener,
        // given the shared client and the relay above. onResponse itself never reports success, so
        // onFinish from that relay is the only completion signal the caller gets.
        Call call = ProgressHelper.addProgressResponseListener(MyApp.getInstance().getOkInstance(), uiProgressResponseListener).newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // onError here, and the ones below, run directly on the OkHttp thread, not through
                // handler.
                Util.log("error :" + e);

                if(httpDownloadListener!=null){
                    httpDownloadListener.onError();
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // an error page is no apk
                    response.close();
                    if(httpDownloadListener!=null){
                        httpDownloadListener.onError();
                    }
                    return;
                }
                InputStream is = response.body().byteStream();
                FileOutputStream fos = null;
                int len;
                byte[] buf = new byte[2048];
                try {
                    // The download always goes to daidaixiong.apk under Util.getDownloadPath(),
                    // and FileOutputStream truncates any earlier copy.
                    File file=new File(Util.getDownloadPath(), "daidaixiong.apk");
                    fos = new FileOutputStream(file);

                    // read may return fewer than 2048 bytes, so only len bytes are written each
                    // time.
                    while ((len=is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    if(httpDownloadListener!=null){
                        httpDownloadListener.onError();
                    }
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    // Closing the body stream also releases the response.
                    is.close();
                }
            }
        });
    }
    /**
     * Sends an empty form body by POST and hands the whole raw response text to onSuccess, with no
     * "data" extraction and no status check.
     */
    public static void get(final String url, final HttpResponseListener listener){
        FormBody.Builder builder = new FormBody.Builder();
        RequestBody formBody = builder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call=MyApp.getInstance().getOkInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null&&!call.isCanceled()){
                    Util.log("请求失败:"+e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("网络异常，请稍后重试！");
                            listener.onFailure(url);
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        final String result=response.body().string();
                        Util.log("请求成功:"+result);

                        if (listener!=null&&!call.isCanceled()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        listener.onSuccess(url,result);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        listener.onFailure(url);
                                    }
                                }
                            });
                        }
                    }else{
                        if(listener!=null){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(url);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null&&!call.isCanceled()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(url);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds url?k1=v1&k2=v2 with each value URL-encoded as UTF-8 (a space becomes "+") and the
     * keys left as they are, then issues a GET. paramsMap must not be null, because this loop sits
     * outside any try and a null map throws to the caller.
     */
    public static void getnew(final String url, Map<String,String> paramsMap,final HttpResponseListener listener){
        StringBuilder query = new StringBuilder();
        int pos = 0;
        for (String key : paramsMap.keySet()) {
            // pos counts the keys already seen, so "&" goes only between pairs. A null value makes
            // encode throw: that pair is left out, but its "&" has already been written.
            if (pos > 0) {
                query.append("&");
            }
            try{
                query.append(String.format("%s=%s", key, URLEncoder.encode(paramsMap.get(key), "UTF-8")));
                Log.v("requestUrl",query.toString());
            }catch(Exception e){
                e.printStackTrace();
            }

            pos++;
        }
        // An empty map still leaves a trailing "?" on the URL.
        String requestUrl = url+"?"+query.toString();

        Log.v("url",  url);
        Log.v("requestUrl",  query.toString());
        Log.v("requestUrl",  requestUrl);
        // With no method set, Request.Builder sends a GET.
        Request request = new Request.Builder().url(requestUrl).build();
        Call call=MyApp.getInstance().getOkInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(listener!=null&&!call.isCanceled()){
                    Util.log("请求失败:"+e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("网络异常，请稍后重试！");
                            listener.onFailure(url);
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        String result=response.body().string();
                        Util.log("请求成功:"+result);
                        // The "data" field is passed straight to onSuccess; unlike request, no
                        // status field is consulted.
                        final String resultData=new JSONObject(result).getString("data");
                        if (listener!=null&&!call.isCanceled()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        listener.onSuccess(url,resultData);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        listener.onFailure(url);
                                    }
                                }
                            });
                        }
                    }else{
                        if(listener!=null){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onFailure(url);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if(listener!=null&&!call.isCanceled()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFailure(url);
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Listener for request, get and getnew; both methods are always invoked through handler.
     */
    public interface HttpResponseListener{
        void onSuccess(String url,String result);
        void onFailure(String url);
    }
    /**
     * Progress, start and finish come from the progress relay in download; onError comes from
     * download's own callback thread.
     */
    public interface HttpDownloadListener{
        void onProgress(long bytesRead, long contentLength, boolean done);
        void onStart(long bytesRead, long contentLength, boolean done);
        void onFinish(long bytesRead, long contentLength, boolean done);
        void onError();
    }
    /**
     * Listener for upLoadFile: onSuccess and onFailure are posted to handler, while onProgress
     * runs on the thread writing the request body.
     */
    public interface HttpResponseWithProgressListener{
        void onSuccess(String url, String result);
        void onProgress(String url, File file, long progress);
        void onFailure(String url);
    }
}
