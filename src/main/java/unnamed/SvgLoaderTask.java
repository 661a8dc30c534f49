/*
 * Runs one of two jobs as an AsyncTask, chosen by the constructor. Mode 0 parses an SVG from a raw
 * resource in the background and sets it on the SVGImageView target on completion. Mode 1 sends a
 * POST of an encoded payload to the server URL plus a path, then passes the decoded reply or error
 * text to a CloudCallback. In mode 1, that callback is kept in the context field and its code in
 * resourceId. The target, context and resourceId fields mean different things in each mode, so
 * they must be set to match the mode before execute.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import le.lenovo.sudoku.R;

public final class SvgLoaderTask extends AsyncTask {
    /**
     * Fixed by the constructor: 0 for resource loading, 1 for the server call.
     */
    public final int mode;
    /**
     * Mode 0: the SVGImageView to fill; mode 1: overwritten with the reply buffer.
     */
    public Object target;
    /**
     * Mode 0: the Context that opens the resource; mode 1: the CloudCallback that receives the
     * result.
     */
    public Object context;
    /**
     * Mode 0: the raw resource to parse; mode 1: the code copied into the CloudResponse.
     */
    public int resourceId;


    public SvgLoaderTask(SVGImageView view, Context context, int resourceId){
        mode = 0;
        target = view;
        this.context = context;
        this.resourceId = resourceId;
    }

    public SvgLoaderTask(){
        // Mode 1 leaves context and resourceId unset. A result is delivered only if the caller
        // sets a CloudCallback and a nonzero resourceId.
        mode = 1;
    }

    /**
     * The server's base URL: the string resource server_base_url, or the system property of that
     * name when a run or test sets it.
     */
    public static String serverUrl() {
        String url = System.getProperty("server_base_url");
        return url != null ? url : ((Context) AppServices.instance.context).getString(R.string.server_base_url);
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        switch (mode){
            case 0: {
                Integer[] ids = (Integer[]) objects;
                int resourceId = this.resourceId;
                try {
                    // keeps the SVGParseException handler reachable for the compiler
                    if (false) {
                        throw (SVGParseException) null;
                    }
                    Context context = (Context) this.context;
                    Resources resources = context.getResources();
                    // The stream is closed in the finally block whether parsing succeeds or
                    // throws, and close errors are ignored.
                    InputStream is = resources.openRawResource(resourceId);
                    try {
                        return SVG.getFromInputStream(is);
                    } finally {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (SVGParseException e) {
                    String.format("Error loading resource 0x%x: %s", Integer.valueOf(resourceId), e.getMessage());
                    // A parse failure yields null, which onPostExecute skips.
                    return null;
                }
            }

            default: {
                Object result = null;
                String[] args = (String[]) objects;
                // Exactly two arguments are needed, a non-empty path and the body text; anything
                // else returns null without a request.
                if (args.length == 2 && args[0].length() >= 1) {
                    String url = serverUrl() + args[0];
                    HttpURLConnection connection = null;
                    try {
                        String payload = AppHelpers.encodePayload(args[1]);
                        // An empty encoded payload ends the task with null before any connection
                        // opens.
                        if (payload.length() == 0) {
                            return null;
                        }
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod("POST");
                        // The JDK's HttpURLConnection (as under Robolectric) refuses a body without it.
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Accept-Charset", "UTF-8");
                        // Timeouts are in milliseconds: 20 s to read, 25 s to connect.
                        connection.setReadTimeout(20000);
                        connection.setConnectTimeout(25000);
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"));
                        writer.write(payload);
                        writer.flush();
                        // The body is written and closed before getResponseCode, which sends the
                        // request and waits for the reply.
                        writer.close();
                        int responseCode = connection.getResponseCode();
                        if (responseCode == 200) {
                            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            target = sb;
                            while (true) {
                                // Lines are joined with no separator, so line breaks in the reply
                                // are dropped before decoding.
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                sb.append(line);
                            }
                            reader.close();
                            result = AppHelpers.decodePayload(sb.toString());
                        } else {
                            // any other status is reported as its code
                            result = String.valueOf(responseCode);
                        }
                    } catch (Exception e) {
                        // Any exception, including one from encoding or decoding, becomes the
                        // result as its localized message, which may itself be null.
                        result = e.getLocalizedMessage();
                    } finally {
                        // Once opened, the connection is disconnected on every path, and errors
                        // from disconnect are ignored.
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                return result;
            }
        }
    }

    @Override
    public void onPreExecute(){
        switch (mode){
            case 1:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode){
            case 0:
            default:
                // Every mode except 1 takes this path. A null document (a parse failure) leaves
                // the view as it was, since setSVG refuses null.
                SVGImageView obj = (SVGImageView) target;
                SVG document = (SVG) result;
                if (document != null) {
                    obj.setSVG(document);
                }
                return;
            // Status codes and error messages reach the listener in the same way as a decoded
            // reply, but a null text or a zero resourceId delivers nothing.
            case 1: {
                String text = (String) result;
                CloudCallback listener = (CloudCallback) context;
                if (listener != null) {
                    if (resourceId != 0 && text != null) {
                        CloudResponse build = new CloudResponse();
                        build.code = resourceId;
                        build.value = text;
                        listener.onCloudResponse(build);
                    }
                }
                return;
            }
        }
    }
}
