/*
 * Fills one of three leaderboard pages: pages 1 and 2 show ranked lists taken from the host
 * activity's global or regional entries, and page 3 shows personal statistics. On page 3 two
 * spinners pick a difficulty and a puzzle source. refreshStats turns the picked indices into a
 * LIKE pattern, runs one aggregate query over solved games and writes the count and times into the
 * views. The same pass remembers one solved game in pendingPuzzle, which startPuzzle deletes and
 * reopens in SudokuActivity once the user confirms. The activity field, set from outside, supplies
 * list entries and receives the source key and delete-menu state.
 */
package le.lenovo.sudoku.leaderboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import le.lenovo.sudoku.activities.LeaderBoardActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.R;

import unnamed.LeaderboardAdapter;
import unnamed.ScreenClickListener;
import unnamed.DialogClickListener;
import unnamed.PuzzleKey;
import unnamed.DismissListener;
import unnamed.PrioritizedName;
import unnamed.ParsingDefaults;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;
import unnamed.PuzzleStats;
import unnamed.ViewRecyclerListener;
import unnamed.SpinnerItemListener;
import unnamed.StringUtils;
import unnamed.DividerItemDecoration;

// Provides the content of one leaderboard page
public class PageFragment extends Fragment {
	/**
	 * Page number from the arguments; 1, 2 and 3 select the global, regional and personal layout
	 * in onViewCreated.
	 */
	public int page;
	/**
	 * Group id from the arguments, handed to the list adapter.
	 */
	public String groupId;
	/**
	 * Statistics views are found only in the page 3 branch of onViewCreated, and refreshStats
	 * writes to them without checks, so it must not run before that point.
	 */
	public TextView titleView;
	public TextView gameCountView;
	public TextView bestTimeView;
	public TextView averageTimeView;
	public TextView slowestTimeView;
	/**
	 * Details panel of page 1 or 2; null until onViewCreated, and showRecord does nothing while it
	 * is null.
	 */
	public ConstraintLayout detailsLayout;
	/**
	 * Created with an empty list in onCreateView and filled in onViewCreated.
	 */
	public LeaderboardAdapter adapter;
	
	/**
	 * True once the current filters cover at least two solved games; startPuzzle does nothing
	 * otherwise.
	 */
	public boolean hasEnoughGames;

	/**
	 * Game chosen by findLongestSolvedGame in refreshStats; cleared after startPuzzle opens it.
	 */
	public PuzzleKey pendingPuzzle;

	/**
	 * Display texts of the two chosen filters; while either is empty refreshStats changes nothing.
	 */
	public String primaryFilter = "";
	public String secondaryFilter = "";
	/**
	 * Spinner positions behind the LIKE pattern: sourceIndex 0 to 10, and levelIndex where 0 means
	 * every level.
	 */
	public int sourceIndex = 0;
	public int levelIndex = 0;

	/**
	 * Host activity, possibly null; refreshStats and onViewCreated check it before each use.
	 */
	public LeaderBoardActivity activity;
	
	/**
	 * Two-step replay. Called with false, it only shows a confirmation dialog. Called with true,
	 * it deletes the stored record of pendingPuzzle and starts SudokuActivity on that puzzle's
	 * source and number in single-player mode. Nothing happens when fewer than two games match or
	 * no puzzle is pending.
	 */
	public static void startPuzzle(PageFragment paramPageFragment, boolean paramBoolean) {
		if (paramPageFragment.hasEnoughGames) {
			if (!paramBoolean) {
				(new AlertDialog.Builder(paramPageFragment.getContext())).setTitle(R.string.replay_title).setMessage(R.string.replay_message).setPositiveButton(R.string.ok, (new DialogClickListener(paramPageFragment, 7))).setNegativeButton(R.string.cancel, new DismissListener(6)).create().show();
			} else {
				PuzzleManager puzzleManager = PuzzleManager.getInstance(paramPageFragment.getActivity());
				if (paramPageFragment.pendingPuzzle != null) {
					puzzleManager.deleteGame(paramPageFragment.pendingPuzzle);
					Intent intent = new Intent(paramPageFragment.getActivity(), SudokuActivity.class);
					intent.putExtra("le.lenovo.sudoku.puzzleSourceId", (paramPageFragment.pendingPuzzle).source);
					intent.putExtra("le.lenovo.sudoku.puzzleNumber", (paramPageFragment.pendingPuzzle).number);
					intent.putExtra("le.lenovo.sudoku.start", true);
					intent.putExtra("gamemode", "SinglePlayer");
					paramPageFragment.startActivity(intent);
					// Cleared so a repeated call cannot delete and start the same game twice.
					paramPageFragment.pendingPuzzle = null;
					return;
				}
			}
		}
	}
	
	/**
	 * Makes a text view look like a link by wrapping its whole current text in one URL span;
	 * clicks come from the listeners set elsewhere, not from the span's target. It styles only the
	 * text present at call time, so it has to be applied again after each setText.
	 */
	public static void styleAsLink(TextView paramTextView) {
		paramTextView.setLinkTextColor(-16776961);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		spannableStringBuilder.append(paramTextView.getText());
		spannableStringBuilder.setSpan(new URLSpan("#"), 0, spannableStringBuilder.length(), 33);
		paramTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
	}
	
	// Show leader board record in details panel
	public final void showRecord(PrioritizedName paramLeaderBoardEntry) {
		// The entry's priority serves as its rank.
		int record = paramLeaderBoardEntry.priority;
        if (detailsLayout == null) {
            return;
        }
		// A rank within the adapter's item count hides the panel; only ranks beyond the list, for
		// example rank 57 with 50 items, are written into it.
		if (adapter != null && record <= adapter.items.size()) {
			detailsLayout.setVisibility(View.GONE);
			return;
		}
		((TextView)detailsLayout.findViewById(R.id.leaderboard_rank)).setText(String.valueOf(record));
		((TextView)detailsLayout.findViewById(R.id.leaderboard_flag)).setText(paramLeaderBoardEntry.name);
        ((TextView)detailsLayout.findViewById(R.id.leaderboard_country)).setText(paramLeaderBoardEntry.path);
		((TextView)detailsLayout.findViewById(R.id.leaderboard_name)).setText((paramLeaderBoardEntry.identifier));
		((TextView)detailsLayout.findViewById(R.id.leaderboard_points)).setText(String.valueOf((paramLeaderBoardEntry.version)));
		detailsLayout.setVisibility(View.VISIBLE);
	}
	
	// Refresh the statistics for the selected filters
	public final void refreshStats() {
		// Runs only when both filter texts are set. Equal filters show the 'all' text. Otherwise
		// the title shows one filter when the other is the 'all' text (primary 'Easy' with
		// secondary 'all' gives 'Easy'), and both joined by ' - ' when neither is.
		String dim;
		String subpath;
		int count;
		long sum;
		long min;
		long max;
		if (primaryFilter.length() > 0 && secondaryFilter.length() > 0) {
			if (secondaryFilter.equals(primaryFilter))
				titleView.setText(R.string.text_all);
			else {
				dim = getString(R.string.text_all);
				if (Objects.equals(primaryFilter, dim))
					titleView.setText(secondaryFilter);
				else {
					if (Objects.equals(secondaryFilter, dim)) {
						titleView.setText(primaryFilter);
					} else
						titleView.setText(StringUtils.builderOf(primaryFilter, " - ").append(secondaryFilter).toString());
				}
			}
			// Build the LIKE pattern for the games' source column; an unknown source gives no pattern
			StringBuilder sb = new StringBuilder();
			boolean knownSource = true;
			// Sources 1 to 10 append a name prefix ending in '_' that the level digit completes;
			// source 0 matches any source.
			switch (sourceIndex) {
				case 0:
					sb.append("%");
					break;
				case 1:
					sb.append("%standard_n_");
					break;
				case 2:
					sb.append("%standard_h_");
					break;
				case 3:
					sb.append("%standard_x_");
					break;
				case 4:
					sb.append("%standard_p_");
					break;
				case 5:
					sb.append("%standard_c_");
					break;
				case 6:
					sb.append("%squiggly_n_");
					break;
				case 7:
					sb.append("%squiggly_h_");
					break;
				case 8:
					sb.append("%squiggly_x_");
					break;
				case 9:
					sb.append("%squiggly_p_");
					break;
				case 10:
					sb.append("%squiggly_c_");
					break;
				default:
					knownSource = false;
					break;
			}
			if (knownSource) {
				int k;
				// Levels above 8 fall back to digit 1, and level 0 appends '%'. For example,
				// source 6 with level 2 gives '%squiggly_n_2', and source 0 with level 0 gives
				// '%%'.
				if ((k = levelIndex) > 8)
					k = 1;
				switch (levelIndex) {
					default:
						sb.append(k);
						break;
					case 0:
						sb.append("%");
						break;
				}
				subpath = sb.toString();
			} else
				subpath = null;
			// The pattern, or null for an unknown source, is handed to the host activity as its
			// source key.
			LeaderBoardActivity leaderBoardActivity = this.activity;
			if (leaderBoardActivity != null)
				leaderBoardActivity.sourceKey = subpath;
			PuzzleManager bdManager = PuzzleManager.getInstance(getContext());
            PuzzleDatabaseHelper dbHandler = (PuzzleDatabaseHelper)bdManager.first;
			SQLiteDatabase db = null;
			PuzzleStats stats = null;
			Cursor cursor = null;
			try {
				db = dbHandler.getReadableDatabase();
				// One aggregate row over solved games matching the pattern: column 0 holds the
				// count, 1 the summed timer, 2 the fastest and 3 the slowest time.
				cursor = db.query("games", new String[]{
						("COUNT(*)"), 
						("SUM(timer)"), 
						("MIN(timer)"), 
						("MAX(timer)")}, 
						("source LIKE ? AND solved=1"),
						new String[]{subpath}, 
						null, 
						null, 
						null);
				cursor.moveToFirst();
				// Looked up with the same pattern; it becomes pendingPuzzle for a later replay.
				PuzzleKey loadedPuzzle = bdManager.findLongestSolvedGame(subpath);
				count = cursor.getInt(0);
				sum = cursor.getLong(1);
				min = cursor.getLong(2);
				max = cursor.getLong(3);

                stats = new PuzzleStats(0, count, sum, min, max, loadedPuzzle);
			} catch (Exception e) {
				// Any failure leaves stats null, so the views below keep their earlier values.
				e.toString();
			} finally {
				// The cursor is closed on every path, including after a failed query.
				if (cursor != null && (!cursor.isClosed()))
					cursor.close();
			}
			if (stats != null) {
				int gameCount = stats.solved;
				pendingPuzzle = stats.puzzle;
				// When the filters are equal, the extra game count from PuzzleManager is added to
				// the solved count before it is shown.
				if (secondaryFilter.equals(primaryFilter)) {
					PuzzleManager puzzleManager = PuzzleManager.getInstance(getContext());
					int allGameCount = puzzleManager.getExtraGameCount() + gameCount;
					(gameCountView).setText(String.valueOf(allGameCount));
				} else
					gameCountView.setText(String.valueOf(gameCount));
				bestTimeView.setText(ParsingDefaults.formatTime(stats.bestTime));
				averageTimeView.setText(ParsingDefaults.formatTime(stats.averageTime()));
				slowestTimeView.setText(ParsingDefaults.formatTime(stats.maxTime));
				// A replay needs at least two matching games.
				hasEnoughGames = gameCount >= 2;
				// Applied again because setText above replaced the linked text.
				styleAsLink(slowestTimeView);
				LeaderBoardActivity currentActivity = this.activity;
				// The delete item changes only while tab 2 is current: enabled at full opacity
				// when games exist, disabled and dimmed when there are none.
				if (currentActivity != null && currentActivity.currentTab == 2) {
					MenuItem deleteMenuItem = currentActivity.deleteMenuItem;
					if (gameCount > 0) {
						deleteMenuItem.setEnabled(true);
						(deleteMenuItem.getIcon()).setAlpha(255);
						return;
					}
					deleteMenuItem.setEnabled(false);
					(deleteMenuItem.getIcon()).setAlpha(130);
				}
			}
		}
	}

	// Create fragment
	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Arguments must be present; a missing ARG_ID leaves groupId null.
		this.page = getArguments().getInt("ARG_PAGE");
		this.groupId = getArguments().getString("ARG_ID");
	}
	
	// Initializes and returns our view hierarchy for this fragment
	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		View v = paramLayoutInflater.inflate(R.layout.fragment_leaderboard_page, paramViewGroup, false);
		// Each new view gets a fresh, empty adapter, which onViewCreated then fills from the
		// activity.
		this.adapter = new LeaderboardAdapter(getContext(), new ArrayList(), this.groupId);
		return v;
	}
	
	// Called right after onCreateView; sets up the views of this page
	@Override
	public final void onViewCreated(View paramView, Bundle paramBundle) {
		ConstraintLayout constraintLayout1 = paramView.findViewById(R.id.page_global);
		ConstraintLayout constraintLayout2 = paramView.findViewById(R.id.page_regional);
		ConstraintLayout constraintLayout3 = paramView.findViewById(R.id.page_personal);
		// Each page shows its own layout and hides the other two; any other page number changes no
		// visibility.
		if (page == 1) {
			constraintLayout1.setVisibility(View.VISIBLE);
			constraintLayout2.setVisibility(View.INVISIBLE);
			constraintLayout3.setVisibility(View.INVISIBLE);
			RecyclerView recyclerView = (RecyclerView)paramView.findViewById(R.id.list_global);
			recyclerView.setAdapter(adapter);
			recyclerView.setHasFixedSize(true);
			recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
			recyclerView.setDescendantFocusability(393216);
			recyclerView.setRecyclerListener(new ViewRecyclerListener(0));
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			// The details panel starts hidden until showRecord fills it.
			detailsLayout = constraintLayout1.findViewById(R.id.details_global);
			detailsLayout.setVisibility(View.GONE);
			// Entries are copied from the activity only when the adapter is empty and the activity
			// is set.
			if (adapter.items.size() != 0)
				return;
			LeaderBoardActivity leaderBoardActivity = activity;
			if (leaderBoardActivity != null) {
				LeaderboardAdapter adapter = this.adapter;
				adapter.addEntries(leaderBoardActivity.globalEntries);
			}
			return;
		}
		if (page == 2) {
			constraintLayout1.setVisibility(View.INVISIBLE);
			constraintLayout2.setVisibility(View.VISIBLE);
			constraintLayout3.setVisibility(View.INVISIBLE);
			RecyclerView recyclerView = (RecyclerView)paramView.findViewById(R.id.list_regional);
			recyclerView.setAdapter(adapter);
			recyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
			detailsLayout = constraintLayout2.findViewById(R.id.details_regional);
			detailsLayout.setVisibility(View.GONE);
			if (adapter.items.size() != 0)
				return;
			LeaderBoardActivity leaderBoardActivity = activity;
			if (leaderBoardActivity != null) {
				LeaderboardAdapter adapter = this.adapter;
				adapter.addEntries(leaderBoardActivity.regionEntries);
			}
			return;
		}
		if (page == 3) {
			constraintLayout1.setVisibility(View.INVISIBLE);
			constraintLayout2.setVisibility(View.INVISIBLE);
			constraintLayout3.setVisibility(View.VISIBLE);
			Spinner spinnerLeft = (Spinner)constraintLayout3.findViewById(R.id.stats_level);
            // Exactly eight difficulty names are kept, and copyOf pads with null if the resource
            // holds fewer. With 'all' in front, positions 1 to 8 match the level digits used by
            // refreshStats.
            String[] leftDifficulty = Arrays.copyOf(getResources().getStringArray(R.array.difficulty_names), 8);
			String[] arrayOfStringByPrefix = leftDifficulty;
			ArrayList difficulties = new ArrayList();
			difficulties.add(getResources().getString(R.string.text_all));
			difficulties.addAll(Arrays.asList(arrayOfStringByPrefix));
			ArrayAdapter leftAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, difficulties);
			leftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerLeft.setAdapter(leftAdapter);
			Spinner spinnerRight = constraintLayout3.findViewById(R.id.stats_source);
			// Eleven source names, in the same order as the sourceIndex cases 0 to 10 in
			// refreshStats.
			String[] rightList = {
					getResources().getString(R.string.text_all),
					getResources().getString(R.string.source_standard_n),
					getResources().getString(R.string.source_standard_h),
					getResources().getString(R.string.source_standard_x),
					getResources().getString(R.string.source_standard_p),
					getResources().getString(R.string.source_standard_c),
					getResources().getString(R.string.source_squiggly_n),
					getResources().getString(R.string.source_squiggly_h),
					getResources().getString(R.string.source_squiggly_x),
					getResources().getString(R.string.source_squiggly_p),
					getResources().getString(R.string.source_squiggly_c)
			};
			ArrayList sizeOptions = new ArrayList();
			for (String str : rightList)
				sizeOptions.add(str);
            ArrayAdapter rightAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, sizeOptions);
			rightAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerRight.setAdapter(rightAdapter);
			titleView = constraintLayout3.findViewById(R.id.stats_title);
			gameCountView = constraintLayout3.findViewById(R.id.stats_game_count);
			bestTimeView = constraintLayout3.findViewById(R.id.stats_best_time);
			averageTimeView = constraintLayout3.findViewById(R.id.stats_average_time);
			slowestTimeView = constraintLayout3.findViewById(R.id.stats_slowest_time);
			TextView linkView = constraintLayout3.findViewById(R.id.stats_replay);
			styleAsLink(linkView);
			linkView.setClickable(true);
			slowestTimeView.setClickable(true);
			// One listener serves both the replay link and the slowest-time view.
			ScreenClickListener itemClickListener = new ScreenClickListener(this, 13);
			linkView.setOnClickListener(itemClickListener);
			slowestTimeView.setOnClickListener(itemClickListener);
			// Each spinner's listener gets that spinner's own option list.
			spinnerLeft.setOnItemSelectedListener(new SpinnerItemListener(this, difficulties, 0));
			spinnerRight.setOnItemSelectedListener(new SpinnerItemListener(this, sizeOptions, 1));
		}
	}
}
