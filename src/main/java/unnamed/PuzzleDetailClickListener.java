/*
 * Handles clicks on a puzzle detail screen, with action choosing what happens: 0 opens the options
 * menu, 1 opens the post dialog, 2 toggles the like, 3 plays or buys the puzzle according to the
 * activity's buttonState, and any other value closes the screen with its transition. Like and
 * purchase requests go through AppServices.runAsyncTask as JSON strings, while local flags and
 * icons change right away without waiting for a reply. loginDialog builds the post dialog and
 * wires its buttons, input and view model observer.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import le.lenovo.sudoku.activities.PuzzleDetailActivity;
import le.lenovo.sudoku.R;

import org.json.JSONObject;

public final class PuzzleDetailClickListener implements View.OnClickListener {

	public final int action;
	public final PuzzleDetailActivity activity;
	
	public PuzzleDetailClickListener(PuzzleDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(View view) {
			
		switch (action) {
		
		case 0: {
			PopupMenu popup = new PopupMenu(activity, activity.likeButton, 0);
			Menu menu = popup.getMenu();
			popup.getMenuInflater().inflate(R.menu.menu_workshop_detail, menu);
			// Previews cannot be posted and a negative puzzleId cannot be reported, so those items
			// are hidden; findItem may return null, hence the checks.
			if (activity.puzzleItem.isPreview) {
				MenuItem previewItem = menu.findItem(R.id.action_post_puzzle);
				if (previewItem != null) {
					previewItem.setVisible(false);
				}
			}
			if (activity.puzzleItem.puzzleId < 0L) {
				MenuItem reportItem = menu.findItem(R.id.action_report_puzzle);
				if (reportItem != null) {
					reportItem.setVisible(false);
				}
			}
			popup.setOnMenuItemClickListener(new PuzzleMenuListener(activity));
			popup.setOnDismissListener(new PuzzleMenuListener(activity));
			popup.show();
			return;
		}
			
		case 1: {
			ConfigHolder profile = (ConfigHolder) AppServices.getInstance(activity).profile;
			loginDialog(activity, profile);
			return;
		}
			
		case 2:
			// A userId of one character or less gets a sign-in message instead of a like.
			if (activity.currentUser.userId.length() > 1) {
				JSONObject request = new JSONObject();
				try {
					request.put("userid", activity.currentUser.userId);
					request.put("puzzleid", activity.puzzleItem.puzzleId);
					// The request asks for the opposite of the current isLiked; the flag itself is
					// flipped below whether or not building the request succeeded.
					request.put("like", !activity.puzzleItem.isLiked);
					AppServices.getInstance(activity).runAsyncTask(activity, 10048, new String[] { "act/e00a43a77dcc52a77223ace17e49b2701d3dc95e.php", request.toString() });
				}
				catch (Exception e) {
					AppServices.logException(e);
				}
				
				if (!activity.puzzleItem.isLiked) {
					activity.likeIcon.setImageResource(R.drawable.ic_thumb_up_animated);
					Drawable icon = activity.likeIcon.getDrawable();
					
					// The thumb icon animates only when the loaded drawable is an
					// AnimatedVectorDrawable.
					if (icon instanceof AnimatedVectorDrawable) {
						((AnimatedVectorDrawable) icon).start();
					}
					
					activity.puzzleItem.isLiked = true;
				}
				else {
					activity.likeIcon.setImageResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
					activity.puzzleItem.isLiked = false;
				}
			}
			else {
				AppServices.getInstance(activity);
				String message = activity.getString(R.string.sign_in_to_like);
				AppServices.showMessageDialog(activity, message);
			}
			
			return;
			
		case 3: {
			int state = activity.buttonState;
			// In state 1 the price is taken with spendGold, and only on success is the purchase
			// sent and the game started.
			if (state == 1) {
				if (activity.helper.spendGold(activity.puzzleItem.price, "BuyWorkshopPuzzle")) {
					// When the remaining balance drops below BuildInfo.preloadRewardGold and no
					// rewarded ad is ready, one is loaded ahead of time.
					if (activity.helper.getBalance() < BuildInfo.preloadRewardGold && !activity.cloudService.isRewardedAdReady(0)) {
						activity.cloudService.loadRewardedAd(activity, 0, null, 0);
					}
					
					JSONObject request = new JSONObject();
					
					try {
						request.put("userid", activity.currentUser.userId);
						request.put("puzzleid", activity.puzzleItem.puzzleId);
						request.put("price", activity.puzzleItem.price);
						AppServices.getInstance(activity).runAsyncTask(activity, 0, new String[] { "act/70f2fa1976e9027f7347c9ba93b256b17478d42c.php", request.toString() });
					}
					catch (Exception e) {
						AppServices.logException(e);
					}

					activity.startGame();
					Intent result = new Intent();
					result.putExtra("bought", true);
					// Returns RESULT_OK, which is -1, with the bought extra set to true.
					activity.setResult(-1, result);
				}
				else{
					// spendGold failed, so nothing is bought and the game does not start.
					AppServices.getInstance(activity).showRateDialog(activity, activity.helper);
				}
			}
			else {
				// In state 0 a daily counter gates play: after refresh, a stored count below limit
				// is raised by one together with the play time and the game starts; with limit 3,
				// count 2 becomes 3 and plays, then the next click at 3 does nothing.
				if (state == 0) {
					DailyFreeCounter dailyCounter = activity.dailyCounter;
					dailyCounter.refresh();
					int count = ((SharedPreferences) dailyCounter.prefs).getInt("daily_free_count", 0);
					if (count < dailyCounter.limit) {
						((SharedPreferences) dailyCounter.prefs).edit().putInt("daily_free_count", count + 1).putLong("last_play_date", System.currentTimeMillis()).apply();
						
						activity.startGame();
						Intent result = new Intent();
						result.putExtra("bought", true);
						activity.setResult(-1, result);
					}
				}
				else if (state == 2) {
					activity.startGame();
				}
			}
			return;
		}
			
		default:
			activity.supportFinishAfterTransition();
		}
	}
	
	private static void loginDialog(PuzzleDetailActivity activity, ConfigHolder profile) {
		
		AlertDialog dialog;
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
		builder.setTitle(R.string.post_title);
		builder.setMessage(R.string.post_message);
		builder.setCancelable(true);
		View dialogView = View.inflate(activity, R.layout.dialog_post_puzzle, null);
		builder.setView(dialogView);
		// Positive and neutral buttons get null listeners here and real ones on their Button views
		// after show, so clicking them does not dismiss the dialog by itself.
		builder.setPositiveButton(R.string.post, null);
		builder.setNegativeButton(R.string.sign_in, new SkipLoginListener(activity, 0));
		builder.setNeutralButton(R.string.save, null);
		dialog = builder.create();
		dialog.show();
		
		TextInputLayout textLayout = dialogView.findViewById(R.id.post_name_layout);
		TextView userInput = dialogView.findViewById(R.id.post_name);
		InputFilter nameFilter = new SanitizingFilter();
		InputFilter[] filters = userInput.getFilters();
		// The sanitizing filter is appended, so the view's existing filters still apply.
		InputFilter[] extendedFilters = new InputFilter[filters.length + 1];
		System.arraycopy(filters, 0, extendedFilters, 0, filters.length);
		extendedFilters[extendedFilters.length - 1] = nameFilter;
		userInput.setFilters(extendedFilters);
		userInput.addTextChangedListener(new TextWatcherAdapter(activity, textLayout, 0));
		
		// Names starting with Puzzle leave the field empty; any other name is prefilled.
		if (!activity.puzzleItem.puzzleName.startsWith("Puzzle")) {
			userInput.setText(activity.puzzleItem.puzzleName);
		}

		// -2 is the negative button, -1 the positive one, -3 the neutral one
		View cancel = dialog.getButton(-2);
		// getButton returns the buttons only after show, which is why the dialog is shown first.
		Button btn = dialog.getButton(-1);
		Button btnNeutral = dialog.getButton(-3);
		// Signed-out users see sign-in and save but not post; signed-in users see only post. 8 is
		// GONE and 0 is VISIBLE.
		if (!profile.isSignedIn()) {
			btn.setVisibility(8);
			cancel.setVisibility(0);
			btnNeutral.setVisibility(0);
		}
		else {
			btn.setVisibility(0);
			cancel.setVisibility(8);
			btnNeutral.setVisibility(8);
		}

		ProgressBar progress = dialogView.findViewById(R.id.post_progress);
		TextView status = dialogView.findViewById(R.id.post_hint);
		status.setText(profile.isSignedIn() ? R.string.post_name_hint : R.string.post_sign_in_hint);
		// 4 is INVISIBLE, which keeps the bar's space in the layout.
		progress.setVisibility(4);
		PuzzleManager stats = PuzzleManager.getInstance(activity.getApplicationContext());
		PostDialogObserver dialogState = new PostDialogObserver();
		dialogState.activity = activity;
		dialogState.positiveButton = btn;
		dialogState.neutralButton = btnNeutral;
		dialogState.negativeButton = cancel;
		dialogState.inputLayout = textLayout;
		dialogState.progressBar = progress;
		dialogState.statusText = status;
		dialogState.dialog = dialog;
		dialogState.profile = profile;
		btn.setOnClickListener(new LoginClickListener(activity, btn, textLayout, userInput, profile, stats, dialog));
		btnNeutral.setOnClickListener(new NeutralClickListener(activity, btnNeutral, textLayout, userInput, dialog));
		// dialogState holds every view it updates and follows viewModel.state with the activity as
		// lifecycle owner; the dismiss listener receives it as well.
		activity.viewModel.state.observe(activity, dialogState);
		dialog.setOnDismissListener(new LoginDialogDismissListener(activity, dialogState, 0));
	}
	
}
