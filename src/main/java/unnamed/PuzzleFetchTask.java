/*
 * Network and SVG work runs in doInBackground on a worker thread, and onPostExecute receives its
 * result on the main thread, where the same mode switch casts it back and applies it to the
 * target. The count job fills the activity's solvedCounts and progress label, the download job
 * stores puzzles and then reports back to the activity, and both read activity.currentKey as the
 * source id. Which cast is valid depends wholly on the mode passed with the target.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import le.lenovo.sudoku.activities.NewGameActivity;
import le.lenovo.sudoku.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of three jobs picked by mode. Mode 0 fetches the puzzle count for a source id and gives
 * back a String. Mode 1 downloads new puzzles into PuzzleManager and gives back a Boolean. Any other
 * mode parses an SVG stream and gives back the document. The params and the target type must match
 * the mode.
 */
public final class PuzzleFetchTask extends AsyncTask {
   /**
    * Chosen at construction and read by both thread-side methods, so one task does one job.
    */
   public final int mode;
   /**
    * Either a NewGameActivity or an SVGImageView, cast according to mode.
    */
   public final KeyEvent.Callback target;

   public PuzzleFetchTask(KeyEvent.Callback target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   /**
    * params arrive as InputStream[] for SVG and as the plain varargs array otherwise; only index 0
    * is read.
    */
   @Override
   public final Object doInBackground(Object[] params) {
      int mode = this.mode;
      HttpURLConnection connection = null;
      if (mode != 0) {
         if (mode != 1) {
            // Parses the SVG document from the given stream and always closes the stream.
            InputStream[] streams = (InputStream[]) params;
            Object document = null;
            try {
               // A parse error leaves document null, which onPostExecute skips.
               document = SVG.getFromInputStream(streams[0]);
            } catch (SVGParseException e) {
               e.getMessage();
            } finally {
               try {
                  streams[0].close();
               } catch (IOException ignored) {
               }
            }
            return document;
         } else {
            // params[0] is the requested number of puzzles, sent as count.
            Object[] counts = params;
            String[] selectionArgs = new String[1];
            NewGameActivity activity = (NewGameActivity) this.target;
            PuzzleManager store = PuzzleManager.getInstance(activity);
            selectionArgs[0] = activity.currentKey;
            // Sorting by _id descending with limit 1 gives the newest stored id for the current
            // source.
            Cursor cursor = ((PuzzleDatabaseHelper) store.first).getReadableDatabase()
                  .query("onlinepuzzles", new String[]{"_id"}, "puzzlesourceid=?", selectionArgs, null, null,
                        "_id DESC", "1");
            // Id of the newest puzzle already stored for this source, or 0 if none.
            int currentId;
            try {
               if (cursor.moveToFirst()) {
                  currentId = cursor.getInt(0);
               } else {
                  currentId = 0;
               }
            } finally {
               cursor.close();
            }

            // Form-encoded body, e.g. "sourceid=abc&currentid=0&count=5". If encoding throws, a
            // partly built body is still sent.
            StringBuilder body = new StringBuilder();
            try {
               body.append("sourceid");
               body.append("=");
               body.append(URLEncoder.encode(activity.currentKey, "UTF-8"));
               body.append("&");
               body.append("currentid");
               body.append("=");
               body.append(URLEncoder.encode("" + currentId, "UTF-8"));
               body.append("&");
               body.append("count");
               body.append("=");
               body.append(URLEncoder.encode("" + counts[0], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }

            Boolean success;
            try {
               // The form body is posted to getpuzzles.php on the server base URL.
               connection = (HttpURLConnection) new URL(SvgLoaderTask.serverUrl() + "getpuzzles.php").openConnection();
               connection.setRequestMethod("POST");
               // The JDK's HttpURLConnection (as under Robolectric) refuses a body without it.
               connection.setDoOutput(true);
               connection.setRequestProperty("Accept-Charset", "UTF-8");
               // Reads time out after 10 s and connecting after 15 s; either becomes an exception
               // caught below.
               connection.setReadTimeout(10000);
               connection.setConnectTimeout(15000);
               String request = body.toString();
               // writeBytes keeps only the low byte of each char, which holds because URL-encoded
               // text is ASCII.
               DataOutputStream output = new DataOutputStream(connection.getOutputStream());
               output.writeBytes(request);
               output.flush();
               output.close();
               // Only a 200 response is read; its lines are joined without separators and parsed
               // as one JSON array.
               if (connection.getResponseCode() == 200) {
                  BufferedInputStream input = new BufferedInputStream(connection.getInputStream());
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                  StringBuilder response = new StringBuilder();
                  while (true) {
                     String line = reader.readLine();
                     if (line == null) {
                        break;
                     }
                     response.append(line);
                  }
                  // saveOnlinePuzzles runs here on the worker thread, so the database write stays
                  // off the main thread.
                  JSONArray puzzles = new JSONArray(response.toString());
                  PuzzleManager.getInstance(activity).saveOnlinePuzzles(puzzles);
                  success = Boolean.TRUE;
               } else {
                  success = Boolean.FALSE;
               }
            } catch (Exception e) {
               AppServices.logException(e);
               success = Boolean.FALSE;
            } finally {
               // If opening the connection failed it is still null, and the exception from
               // disconnect is swallowed.
               try {
                  connection.disconnect();
               } catch (Exception ignored) {
               }
            }
            return success;
         }
      } else {
         Object[] sourceIds = params;
         // Stays "error" if the request throws; a non-200 status gives e.g. "error404", which
         // onPostExecute fails to parse as JSON and so ignores.
         String result = "error";
         try {
            connection = (HttpURLConnection) new URL(SvgLoaderTask.serverUrl() + "getpuzzlecount.php?sourceid=" + sourceIds[0])
                  .openConnection();
            connection.setRequestMethod("GET");
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
               // Response lines are concatenated without newlines; the raw text is later parsed as
               // a JSON object.
               BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
               StringBuffer buffer = new StringBuffer();
               while (true) {
                  String line = reader.readLine();
                  if (line == null) {
                     break;
                  }
                  buffer.append(line);
               }
               reader.close();
               result = buffer.toString();
            } else {
               result = "error" + responseCode;
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            try {
               connection.disconnect();
            } catch (Exception ignored) {
            }
         }
         return result;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      int mode = this.mode;
      if (mode != 0) {
         if (mode != 1) {
            SVG document = (SVG) result;
            SVGImageView view = (SVGImageView) this.target;
            // document is null if parsing failed; setSVG refuses null, so the view stays as it was.
            if (document != null) {
               view.setSVG(document);
            }
         } else {
            Boolean success = (Boolean) result;
            NewGameActivity activity = (NewGameActivity) this.target;
            // A failure message is shown, yet the follow-up runnable is still posted with the same
            // result.
            if (!success) {
               AppServices.getInstance(activity).showMessageRes(activity, activity.findViewById(R.id.MainLayout), R.string.online_pack_failed, 1);
            }

            // Skipped once the activity is finishing, so nothing runs against a closing screen.
            if (!activity.isFinishing()) {
               activity.runOnUiThread(new ScreenTaskRunnable(this, success, false, 23));
            }
         }
      } else {
         String response = (String) result;
         // solvedCounts maps a source id to the count returned by the server.
         NewGameActivity activity = (NewGameActivity) this.target;
         HashMap counts = activity.solvedCounts;
         int current;
         int total;
         try {
            JSONObject object = new JSONObject(response);
            String sourceId = object.getString("resourceid");
            int count = object.getInt("count");
            // Only the first count seen per source is kept in solvedCounts.
            if (!counts.containsKey(sourceId)) {
               counts.put(sourceId, count);
            }

            // Responses for a source other than the one now shown only update the map.
            if (!activity.currentKey.equalsIgnoreCase(sourceId)) {
               return;
            }

            // The progress label reads "current/total", with -1 until the total is known.
            String text = activity.onlineProgressText.getText().toString();
            if (!text.contains("-1")) {
               return;
            }

            // Example: "3/-1" with count 20 becomes "3/20", giving current 3 and total 20, so Next
            // is enabled; "20/20" would disable it.
            String updated = text.replace("-1", "" + count);
            activity.onlineProgressText.setText(updated);
            String[] parts = updated.split("/");
            current = Integer.parseInt(parts[0]);
            total = Integer.parseInt(parts[1]);
         } catch (Exception e) {
            return;
         }

         // Next is enabled only while current is below total; any exception from the button is
         // ignored.
         View nextButton = activity.nextButton;
         try {
            if (current < total) {
               nextButton.setEnabled(true);
            } else {
               nextButton.setEnabled(false);
            }
         } catch (Exception ignored) {
         }
      }
   }
}
