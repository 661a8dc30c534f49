/*
 * Handles the database read of a challenge's recorded playback. When data arrives, the JSON must
 * match the cached record's time. It is then parsed into a GameRecord, its puzzle is reloaded from
 * its source, and the moves are replayed through PlaybackVerifier. Only a record that passes opens
 * SudokuActivity in Playback mode. Any other outcome, including an exception, shows the same
 * playback message, and both callbacks dismiss the progress dialog held in primary.
 */
package unnamed;

import android.content.Intent;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.ChallengeActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.dialogs.SimpleDialog;

import org.json.JSONObject;

/**
 * Waits for the challenge's recorded playback (ObjectHolder's app role, moved here): primary is
 * the progress dialog, secondary the ChallengeClickListener that asked for the record.
 */
public class PlaybackLoadListener implements ValueEventListener {

    public Object primary;

    public Object secondary;

    // Note the argument order: the first one becomes the secondary value.
    public PlaybackLoadListener(Object secondaryIn, Object primaryIn) {
        this.secondary = secondaryIn;
        this.primary = primaryIn;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // secondary must be a ChallengeClickListener; its activity supplies the record cache and
        // the current source id.
        ChallengeActivity activity = ((ChallengeClickListener) secondary).activity;
        Object body = snapshot.getValue();

        // A missing value or a finishing screen goes straight to the message.
        if (body != null && !activity.isFinishing()) {
            try {
                ChallengeRecord record = (ChallengeRecord) activity.recordCache.get(activity.currentSourceId);
                // A text check made before any parsing: the raw JSON must contain "time": followed
                // by the cached record's costTime, e.g. "time":312 for a costTime of 312. A source
                // with no cached record fails this check.
                if (record != null && body.toString().contains("\"time\":" + record.costTime)) {
                    GameRecord playLog = GameRecord.fromJson(new JSONObject(body.toString()));

                    PuzzleKey activityData = playLog.puzzleKey;
                    String sourceId = activityData.source;
                    long puzzleNumber = activityData.number;

                    // The puzzle named in the log is loaded from its source, so the replay runs on
                    // a newly built Board.
                    ComplexColorHolder complx = PuzzleSourceFactory.create(activity.getApplicationContext(), sourceId).loadPuzzle(puzzleNumber);
                    Board board = new Board((String) complx.source, (SudokuGrid) complx.data, complx.index);

                    // verify needs the summed move delays to be within 5 s of the recorded time,
                    // and it needs a full, solved board.
                    if (new PlaybackVerifier().verify(playLog, board)) {
                        Intent replayIntent = new Intent(activity, SudokuActivity.class);
                        replayIntent.putExtra("le.lenovo.sudoku.start", true);
                        replayIntent.putExtra("gamemode", "Playback");
                        replayIntent.putExtra("le.lenovo.sudoku.playback", body.toString());
                        activity.startActivity(replayIntent);
                    } else {
                        activity.showMessage(1, activity.getString(R.string.playlog_selection_message_playback));
                    }
                } else {
                    activity.showMessage(1, activity.getString(R.string.playlog_selection_message_playback));
                }
            } catch (Exception ex) {
                ex.toString();
                int st = ChallengeActivity.NONE;
                activity.showMessage(1, activity.getString(R.string.playlog_selection_message_playback));
            }
        } else {
            int st = ChallengeActivity.NONE;
            activity.showMessage(1, activity.getString(R.string.playlog_selection_message_playback));
        }
        ((SimpleDialog) primary).dismissAllowingStateLoss();
    }

    /**
     * A failed read shows the cancelled text instead and still closes the progress dialog.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        String noloc = error.getMessage();
        ChallengeActivity activity = ((ChallengeClickListener) secondary).activity;
        String nosndloc = activity.getString(R.string.playlog_cancelled_text);
        activity.showMessage(1, nosndloc);
        SimpleDialog dia = (SimpleDialog) primary;
        dia.dismissAllowingStateLoss();
    }
}
