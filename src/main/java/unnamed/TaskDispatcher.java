/*
 * Runs one UI update picked by kind, reading owner and payload as the types that kind expects. The
 * three fields are final and set once in the constructor, so running the same dispatcher again
 * repeats the same update. Each case ends in a return, and a kind outside 8 to 15 matches no case,
 * so run does nothing for it. If a kind is paired with an owner or payload of another type, the
 * ClassCastException only comes when run is called, not when the task is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import le.lenovo.sudoku.SudokuPuzzleView;
import le.lenovo.sudoku.activities.StoreActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.hint.HintViewLayout;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;
import le.lenovo.sudoku.R;

/**
 * The app's tasks for the UI thread (the app's kinds of QueueDrainer, moved here): store prices
 * and plan (8, 9), a native ad (10), a posted workshop puzzle (11), a hint or the solver's result
 * (12, 13), a board check (14) and
 * the reward notice of the rate dialog's rewarded ad (15). Owner and payload are cast by kind.
 */
public final class TaskDispatcher implements Runnable {
    /**
     * Chooses the branch in run. The cases show which owner and payload types each value needs.
     */
    public final int kind;
    /**
     * By kind, the payload is a HashMap from product id to SkuDetails (8), a List (9), a NativeAd
     * (10), a WorkshopPuzzleItem (11), a HintSequence that may be null (12), a Boolean (13, 14) or
     * a RewardItem (15).
     */
    public final Object payload;
    /**
     * By kind, the owner is a StoreActivity (8, 9), NativeAdSlot (10), AppServices (11),
     * SolverTask (12, 13), TimerHolder (14) or StateHolder (15).
     */
    public final Object owner;

    /**
     * Stores the values without checking them. Each case in run decides how it treats its owner
     * and payload.
     */
    public TaskDispatcher(Object owner, Object payload, boolean marker, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Loop counter, used only by kind 8.
        int index = 0;
        switch (kind) {
            case 8:
                StoreActivity storeActivity = (StoreActivity) this.owner;
                // Setting 0 (VISIBLE) on the purchase button, progress layout and detail text
                // shows them before any price is filled in.
                storeActivity.purchaseButton.setVisibility(0);
                storeActivity.progressLayout.setVisibility(0);
                storeActivity.detailText.setVisibility(0);
                // The size is read once, so the loop covers the products in the store's list when
                // the task runs.
                int size = storeActivity.products.size();
                // Products are visited in list order. A product missing from the details map
                // leaves its radio untouched, and unknown product ids are skipped.
                while (index < size) {
                    String productId = (String) storeActivity.products.get(index);
                    // The lookup key comes from the store's own product list, so ids that are in
                    // the map but not in that list are ignored.
                    SkuDetails skuDetails = (SkuDetails) ((HashMap) this.payload).get(productId);
                    if (skuDetails != null) {
                        String price = skuDetails.getPrice();
                        String title = skuDetails.getTitle();
                        skuDetails.getDescription();
                        skuDetails.getPriceCurrencyCode();
                        // A match enables its radio, puts the product title on the radio and the
                        // price string in the label beside it. Example: a map holding only the
                        // yearly product enables yearlyRadio alone, and both monthly radios keep
                        // whatever state they had.
                        if (productId.equals("sudoku_premium_monthly_one")) {
                            storeActivity.monthlyOneRadio.setEnabled(true);
                            storeActivity.monthlyOneRadio.setText(title);
                            storeActivity.monthlyOneLabel.setText(price);
                        } else if (productId.equals("sudoku_premium_monthly_six")) {
                            storeActivity.monthlySixRadio.setEnabled(true);
                            storeActivity.monthlySixRadio.setText(title);
                            storeActivity.monthlySixLabel.setText(price);
                        } else if (productId.equals("sudoku_premium_yearly")) {
                            storeActivity.yearlyRadio.setEnabled(true);
                            storeActivity.yearlyRadio.setText(title);
                            storeActivity.yearlyLabel.setText(price);
                        }
                    }
                    index++;
                }
                return;
            case 9:
                StoreActivity storeActivity2 = (StoreActivity) this.owner;
                // The billing client's current product id must not be null here, because equals is
                // called on it.
                String selectedSku = storeActivity2.billingClient.currentSku;
                Objects.toString((List) this.payload);
                // Checks the radio of the current plan. An id that is none of the three falls back
                // to the monthly-one radio, so every path of this step checks one option.
                if (selectedSku.equals("sudoku_premium_monthly_one")) {
                    storeActivity2.monthlyOneRadio.setChecked(true);
                } else if (selectedSku.equals("sudoku_premium_monthly_six")) {
                    storeActivity2.monthlySixRadio.setChecked(true);
                } else if (selectedSku.equals("sudoku_premium_yearly")) {
                    storeActivity2.yearlyRadio.setChecked(true);
                } else {
                    storeActivity2.monthlyOneRadio.setChecked(true);
                }
                // getStringExtra returns null when the starting intent has no action, which is why
                // null is checked before comparing.
                String stringExtra = storeActivity2.getIntent().getStringExtra("action");
                // The "premiumtrial" action, matched case-insensitively, starts a purchase right
                // away. This happens before the selection is updated.
                if (stringExtra != null && stringExtra.equalsIgnoreCase("premiumtrial")) {
                    storeActivity2.purchaseButton.callOnClick();
                }
                // Runs on every path of kind 9, whether or not the purchase click above happened.
                StoreActivity.updateSelection(storeActivity2);
                return;
            case 10:
                // The slot bundles the container, the game activity and the layout params for the
                // ad view.
                NativeAdSlot adSlot = (NativeAdSlot) this.owner;
                RelativeLayout relativeLayout = (RelativeLayout) adSlot.container;
                Activity activity = (SudokuActivity) adSlot.activity;
                // Nothing is inflated or added once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Inflated without a parent, so the view has no layout params until addView
                    // gives it the slot's.
                    NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_game, null);
                    System.currentTimeMillis();
                    NativeAd nativeAd = (NativeAd) this.payload;
                    int defaultState = SudokuActivity.DEFAULT_STATE;
                    // Checked again before binding. If the activity began finishing in between,
                    // the assets are left unbound, yet the empty view is still put into the
                    // container below.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The other asset views are used further down without null checks, so the
                        // native_game layout needs every one of these ids.
                        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
                        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                        // Fields are bound only when both headline and media views exist.
                        // Otherwise the view is still added, but without content.
                        if (!(nativeAdView.getHeadlineView() == null || nativeAdView.getMediaView() == null)) {
                            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                            // Each optional asset follows one pattern: a null value hides its
                            // view, and otherwise the view is shown and filled. Either way, every
                            // asset view ends with a visibility set explicitly.
                            if (nativeAd.getBody() == null) {
                                // Missing text fields use INVISIBLE (4), which keeps their space.
                                // A missing icon uses GONE (8), which collapses it.
                                nativeAdView.getBodyView().setVisibility(4);
                            } else {
                                nativeAdView.getBodyView().setVisibility(0);
                                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                            }
                            if (nativeAd.getCallToAction() == null) {
                                nativeAdView.getCallToActionView().setVisibility(4);
                            } else {
                                nativeAdView.getCallToActionView().setVisibility(0);
                                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            }
                            if (nativeAd.getIcon() == null) {
                                nativeAdView.getIconView().setVisibility(8);
                            } else {
                                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                                nativeAdView.getIconView().setVisibility(0);
                            }
                            if (nativeAd.getPrice() == null) {
                                nativeAdView.getPriceView().setVisibility(4);
                            } else {
                                nativeAdView.getPriceView().setVisibility(0);
                                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                            }
                            if (nativeAd.getStore() == null) {
                                nativeAdView.getStoreView().setVisibility(4);
                            } else {
                                nativeAdView.getStoreView().setVisibility(0);
                                ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                            }
                            if (nativeAd.getStarRating() == null) {
                                nativeAdView.getStarRatingView().setVisibility(4);
                            } else {
                                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                                nativeAdView.getStarRatingView().setVisibility(0);
                            }
                            if (nativeAd.getAdvertiser() == null) {
                                nativeAdView.getAdvertiserView().setVisibility(4);
                            } else {
                                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                                nativeAdView.getAdvertiserView().setVisibility(0);
                            }
                            // The ad is registered only after every asset view is filled in.
                            nativeAdView.registerNativeAd(nativeAd, (MediaView) nativeAdView.findViewById(R.id.ad_media));
                        }
                    }
                    System.currentTimeMillis();
                    // Old views are removed first, so the container holds a single ad view.
                    relativeLayout.removeAllViews();
                    System.currentTimeMillis();
                    relativeLayout.addView(nativeAdView, (LinearLayout.LayoutParams) adSlot.layoutParams);
                    System.currentTimeMillis();
                    // The container is made visible only after the new ad view is in place.
                    relativeLayout.setVisibility(0);
                    return;
                }
                return;
            case 11:
                // These fields are used as the types they are cast to: soundHelper as the open
                // AlertDialog, analyticsWrapper as the PuzzleManager and storageRef as the game
                // activity.
                AppServices appServices = (AppServices) this.owner;
                ((androidx.appcompat.app.AlertDialog) appServices.soundHelper).dismiss();
                // The posted puzzle is saved to the local workshop list and opened once saved.
                if (((PuzzleManager) appServices.analyticsWrapper).saveWorkshopPuzzle((WorkshopPuzzleItem) this.payload)) {
                    ((SudokuActivity) appServices.storageRef).openWorkshopPuzzle((WorkshopPuzzleItem) this.payload);
                    return;
                }
                // When saving fails, the dialog is still closed because dismiss runs first, but no
                // puzzle is opened.
                return;
            case 12:
                // The solver task supplies the game activity, which owns both the board and the
                // hint panel.
                SudokuActivity sudokuActivity = ((SolverTask) this.owner).activity;
                HintSequence hintSequence = (HintSequence) this.payload;
                // A null hint sequence does nothing, so the hint panel and analytics are left as
                // they are.
                if (hintSequence != null) {
                    // For type 1 the candidates become the single solution value of the first
                    // hinted cell. If there is no solution grid, they are null.
                    if (hintSequence.kind == 1) {
                        // A sequence of kind 1 must be a Hint, because this cast holds only for
                        // that kind.
                        Hint hint = (Hint) hintSequence;
                        Board board = sudokuActivity.puzzle;
                        // Only the first hinted cell is read, so a kind 1 hint must carry at least
                        // one cell.
                        CellPosition cellPosition = hint.cells[0];
                        Solution solution = board.solution;
                        CandidateBitSet candidateBitSet;
                        if (solution == null) {
                            candidateBitSet = null;
                        } else {
                            // The solution grid is indexed [row][column]. Example: if the first
                            // cell is row 2, column 5 and the solution holds 7 there, the
                            // candidates become a set holding only 7.
                            int cellValue = solution.values[cellPosition.row][cellPosition.column];
                            candidateBitSet = new CandidateBitSet();
                            candidateBitSet.add(cellValue);
                        }
                        hint.candidates = candidateBitSet;
                    }
                    SudokuPuzzleView sudokuPuzzleView = sudokuActivity.puzzleView;
                    // Selection and highlight state is cleared so earlier marks do not overlap the
                    // hint.
                    sudokuPuzzleView.selectedCell = null;
                    sudokuPuzzleView.highlightedNumber = null;
                    sudokuPuzzleView.markedCells = null;
                    sudokuPuzzleView.referenceCandidates = null;
                    // postInvalidate schedules a redraw of the board instead of drawing at once,
                    // so the cleared marks show on the next frame.
                    sudokuPuzzleView.postInvalidate();
                    HintViewLayout hintViewLayout = sudokuActivity.hintLayout;
                    // The sequence is stored before the header is set, because the slide-in step
                    // below reads its kind back from this field.
                    hintViewLayout.hintSequence = hintSequence;
                    // The header first shows the raw type name. A panel that is sliding in
                    // replaces it below with the localized title.
                    hintViewLayout.headerText.setText(HintLogger.typeName(hintSequence.kind));
                    HintViewLayout hintViewLayout2 = sudokuActivity.hintLayout;
                    // The slide-in only runs when the panel is GONE. An already visible panel just
                    // takes the new hint.
                    if (hintViewLayout2.getVisibility() == 8) {
                        // resetState runs before the panel becomes visible, so nothing from an
                        // earlier hint shows during the slide.
                        hintViewLayout2.resetState();
                        hintViewLayout2.setVisibility(0);
                        // Slides in from slideDistance to the left over 300 ms. fillAfter keeps
                        // the end position.
                        Animation animation = new TranslateAnimation(-hintViewLayout2.slideDistance, 0.0f, 0.0f, 0.0f);
                        animation.setDuration(300L);
                        animation.setFillAfter(true);
                        hintViewLayout2.startAnimation(animation);
                        Context hintContext = hintViewLayout2.context;
                        // Read from the panel, not from the local variable. Both hold the sequence
                        // stored above.
                        int hintType = hintViewLayout2.hintSequence.kind;
                        // Localized title for the hint type
                        String hintTitle = hintType == 2 ? hintContext.getString(R.string.hint_title_fix_errors)
                                : hintType == 3 ? hintContext.getString(R.string.hint_title_crosshatching)
                                : hintType == 4 ? hintContext.getString(R.string.hint_title_full_house)
                                : hintType != 5 && hintType != 6
                                ? hintType == 7 ? hintContext.getString(R.string.hint_title_naked_pair)
                                : hintType == 8 ? hintContext.getString(R.string.hint_title_naked_triple)
                                : hintType == 9 ? hintContext.getString(R.string.hint_title_hidden_single)
                                : hintType == 10 ? hintContext.getString(R.string.hint_title_hidden_pair)
                                : hintType == 11 ? hintContext.getString(R.string.hint_title_hidden_single)
                                : hintType == 13 ? hintContext.getString(R.string.hint_title_pencil_marks)
                                : hintType == 14 ? hintContext.getString(R.string.hint_title_eliminate_pencil_marks)
                                : hintType == 15 ? hintContext.getString(R.string.hint_title_locked_candidates)
                                : hintType == 17 ? hintContext.getString(R.string.hint_title_xwing)
                                : hintType == 18 ? hintContext.getString(R.string.hint_title_finned_xwing)
                                : hintType == 19 ? hintContext.getString(R.string.hint_title_xywing)
                                : hintType == 21 ? hintContext.getString(R.string.hint_title_swordfish)
                                : hintType == 22 ? hintContext.getString(R.string.hint_title_finned_swordfish) : hintType == 1 ? hintContext.getString(R.string.hint_title_idontknow) : HintLogger.typeName(hintType)
                                : hintContext.getString(R.string.hint_title_naked_single);
                        // Titles by type: 5 and 6 both give naked single, 9 and 11 both give
                        // hidden single, and 1 gives the idontknow title. A type with no entry,
                        // such as 12, 16 or 20, falls back to HintLogger.typeName, the same text
                        // the header already had. Example: type 6 is not 2, 3 or 4, then fails the
                        // test for being neither 5 nor 6, and lands on naked single.
                        hintViewLayout2.headerText.setText(hintTitle);
                        // Back, next and the panel itself are made enabled and clickable only on
                        // this slide-in path. A panel that is already showing keeps its current
                        // state.
                        hintViewLayout2.backButton.setEnabled(true);
                        hintViewLayout2.backButton.setClickable(true);
                        hintViewLayout2.nextButton.setEnabled(true);
                        hintViewLayout2.nextButton.setClickable(true);
                        hintViewLayout2.setEnabled(true);
                        hintViewLayout2.setClickable(true);
                    }
                    // getSourceId must not return null here, because contains is called on it.
                    String sourceId = sudokuActivity.puzzleSource.getSourceId();
                    // Any workshop source is reported under the bare prefix, so analytics groups
                    // all workshop puzzles under one id.
                    if (sourceId.contains("puzzle_workshop:")) {
                        // contains finds the marker anywhere in the id, not only at its start.
                        // Example: an id made of puzzle_workshop: followed by any text is logged
                        // as puzzle_workshop: alone.
                        sourceId = "puzzle_workshop:";
                    }
                    Bundle bundle = new Bundle();
                    // The event carries the hint type name, the sequence's elapsedMillis as its
                    // value, and the source id.
                    bundle.putString("HintType", HintLogger.typeName(hintSequence.kind));
                    bundle.putDouble("value", hintSequence.elapsedMillis);
                    bundle.putString("SourceId", sourceId);
                    ((FirebaseAnalytics) AppServices.getInstance(sudokuActivity).analytics).logEvent("HintShow", bundle);
                    return;
                }
                return;
            case 13:
                // Kind 13 uses its payload as a single flag for both showing and enabling menu
                // items.
                Boolean bool = (Boolean) this.payload;
                SudokuActivity sudokuActivity2 = ((SolverTask) this.owner).activity;
                // SingleTraining mode toggles a different menu item than the other modes.
                if (!sudokuActivity2.gameMode.equals("SingleTraining")) {
                    // Outside SingleTraining, the same flag shows the items menu and enables the
                    // fill-pencil-marks entry.
                    sudokuActivity2.setMenuItemVisible(R.id.menu_items, bool);
                    sudokuActivity2.setMenuItemEnabled(R.id.menu_fill_pencil_marks, bool);
                    return;
                }
                // In SingleTraining, only the hint item is shown or hidden.
                sudokuActivity2.setMenuItemVisible(R.id.menu_hint, bool);
                return;
            case 14:
                // The holder gives the game activity and says whether the timer stops before the
                // result is handled.
                TimerHolder timerHolder = (TimerHolder) this.owner;
                SudokuActivity sudokuActivity3 = timerHolder.activity;
                // The timer is stopped before the outcome is handled, and only when stopTimer is
                // set.
                if (timerHolder.stopTimer) {
                    sudokuActivity3.timer.stop();
                }
                // The payload is unboxed, so kind 14 needs a Boolean that is not null.
                if (((Boolean) this.payload).booleanValue()) {
                    int defaultState = SudokuActivity.DEFAULT_STATE;
                    // A true result hands over to checkPuzzle. A false one only gives the
                    // vibration and toast below.
                    sudokuActivity3.checkPuzzle(true, true);
                } else {
                    int defaultState = SudokuActivity.DEFAULT_STATE;
                    // getText keeps any styling of the string resource for the toast.
                    CharSequence text = sudokuActivity3.getText(R.string.check_nothing_to_confirm);
                    // Pattern: wait 0 ms, vibrate 80, pause 80, vibrate 120. A repeat index of -1
                    // plays it once.
                    sudokuActivity3.vibrator.vibrate(new long[]{0L, 80L, 80L, 120L}, -1);
                    // The toast is shown right after the vibration starts, so the user gets both
                    // together.
                    sudokuActivity3.showToastText(text);
                }
                return;
            case 15:
                // secondary holds a WeakReference to the dialog's context, and tertiary is the
                // Activity that supplies the strings. The reference must still lead to a context
                // when this runs.
                StateHolder stateHolder = (StateHolder) this.owner;
                // The builder gets its context through a weak reference.
                androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder((Context) ((WeakReference) stateHolder.secondary).get()).create();
                dialog.setTitle(R.string.dp_reward_title);
                // The reward amount is formatted into the localized message.
                dialog.setMessage(String.format(((Activity) stateHolder.tertiary).getString(R.string.dp_reward_message), new Object[]{Integer.valueOf(((RewardItem) this.payload).getAmount())}));
                // -1 is DialogInterface.BUTTON_POSITIVE. The OK button gets a DialogClickListener
                // of kind 5 that holds this dialog.
                dialog.setButton(-1, ((Activity) stateHolder.tertiary).getString(R.string.ok), new DialogClickListener(dialog, 5));
                // show is called only after the title, message and button are set, so the dialog
                // opens complete.
                dialog.show();
                return;
        }
    }
}
