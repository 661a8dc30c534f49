/*
 * Reports uncaught exceptions as JSON over HTTP to a log server at DOMAIN:PORT/PATHNAME, then
 * passes them on to a previously set handler. uncaughtException calls the thread-and-throwable
 * postToGrayLog, which only sends when the SDK package name appears in the stack frames or
 * message. The other postToGrayLog overload sends any prepared object, such as one built by
 * getLogData. The constructor and each report create a fresh WebView just to read the user agent.
 * setDefaultHandler has to be called before a crash for normal crash handling to continue
 * afterwards.
 */
package com.bravotra.sdk.logging;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bravotra.sdk.networking.AsyncCallback;
import com.bravotra.sdk.networking.BravoTraRequest;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashCatcher implements Thread.UncaughtExceptionHandler {


    // The log server is a setting (system property crashcatcher.domain), this machine by default.
    public static final String DOMAIN = System.getProperty("crashcatcher.domain", "http://localhost");
    public static final int PORT = 12201;
    public static final String PATHNAME = "gelf";
    public static final String PLATFORM = "android";
    String ua = "";
    String url = "";
    Context context;
    /**
     * Creating a WebView here means construction needs a context and thread on which Android
     * allows a WebView to be built.
     */
    public CrashCatcher(Context c){
        context = c;
        WebView wv = new WebView(c);
        WebSettings webSettings = wv.getSettings();
        ua = webSettings.getUserAgentString();
    }
    /**
     * Receives each crash after it is reported; while null the exception is reported and then goes
     * no further.
     */
    Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Any Throwable while building, including a failed WebView creation, makes this return null
     * instead of a partly filled object, so callers must check before posting.
     */
    public static JSONObject getLogData(Context context, String invh, String short_message,String facility){
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("platform", PLATFORM);
            WebView wv = new WebView(context);
            WebSettings webSettings = wv.getSettings();
            String ua = webSettings.getUserAgentString();
            obj.put("ua", ua);
            obj.put("host",context.getPackageName());
            obj.put("core","Core_3.2.3");
            obj.put("invh",invh);
            obj.put("short_message",short_message);
            obj.put("facility",facility);

            obj.put("source","com.bravotra.sdk");
        }catch (Throwable t){
            obj = null;
        }
        return obj;
    }


    public static void postToGrayLog(Context context, Thread thread, Throwable e,AsyncCallback callback) {
        // Arrays.toString joins every frame's text, so a single frame under com.bravotra.sdk is
        // enough; a crash entirely in app code with an SDK-free message sends nothing.
        if(Arrays.toString(e.getStackTrace()).contains("com.bravotra.sdk") ||(e.getMessage() != null && e.getMessage().contains("com.bravotra.sdk"))) {
            JSONArray array = new JSONArray();
            for (StackTraceElement element : e.getStackTrace()) {
                // Each frame becomes one string such as "a.B, B.java:42 >> run()"; a frame without
                // file information shows "null" there.
                array.put(element.getClassName() + ", " + element.getFileName() + ":" + element.getLineNumber() + " >> " + element.getMethodName() + "()");
            }
            String ua = "";
            // A failure reading the user agent leaves it empty so the report is still sent.
            try {
                WebView wv = new WebView(context);
                WebSettings webSettings = wv.getSettings();
                ua = webSettings.getUserAgentString();
            } catch (Exception ex) {

            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("throwable", e.toString());
                obj.put("cause", array);
                // The Thread object is stored as is; when serialised, org.json writes it as its
                // toString text.
                obj.put("thread", thread);
                obj.put("ua", ua);
                obj.put("core","Core_3.2.3");
                obj.put("package","com.bravotra.sdk");
                obj.put("short_message","com.bravotra.sdk");
                obj.put("host","com.bravotra.sdk");
                obj.put("facility","CRASH");
                String url = DOMAIN+":"+PORT+"/"+PATHNAME;
                BravoTraRequest r = new BravoTraRequest(context, url)
                        .setHeader("Content-Type", "application/json");
                r.setData(obj);
                r.post(callback);
                new StringBuilder("grey log data: ").append(obj);
            } catch (Exception ex) {

            }
        }
    }
    /**
     * Sends the given object without the SDK-package filter; any Throwable from building or
     * posting is caught, so a failed send is silent.
     */
    public static void postToGrayLog(Context context, JSONObject obj,AsyncCallback callback) {
        try {
            String url = DOMAIN+":"+PORT+"/"+PATHNAME;
            BravoTraRequest r = new BravoTraRequest(context, url)
                    .setHeader("Content-Type", "application/json");
            r.setData(obj);
            r.post(callback);
        } catch (Throwable n){
            n.toString();
        }
    }
    public void setDefaultHandler(Thread.UncaughtExceptionHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Reports first, then forwards to defaultHandler so the usual crash handling still runs; the
     * callback ignores both success and error.
     */
    @Override public void uncaughtException(Thread thread, Throwable ex) {
        postToGrayLog(context,thread,ex,new AsyncCallback() {
            @Override
            public void onComplete(int code, Object response, Map<String, List<String>> headers) {

            }

            @Override
            public void onError(Exception e) {
                new StringBuilder("grey log on error: ").append(e.toString());
            }
        });
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }

    }
}
