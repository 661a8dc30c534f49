package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ScrollingTabContainerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.tubesock.WebSocketException;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import le.lenovo.sudoku.SudokuPuzzleView;
import le.lenovo.sudoku.activities.StoreActivity;
import le.lenovo.sudoku.activities.SudokuActivity;
import le.lenovo.sudoku.hint.HintViewLayout;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

import org.json.JSONObject;

/**
 * A single Runnable whose action depends on kind. Owner and payload are cast to different types
 * for each kind, so the constructor arguments must match the kind used.
 */
public final class QueueDrainer implements Runnable {
    public final int kind;
    public Object payload;
    public final Object owner;

    public QueueDrainer(Object owner, Object payload, boolean marker, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public QueueDrainer(AsyncTaskWrapper asyncTaskWrapper, ResultFuture resultFuture, String label) {
        this.kind = 19;
        this.owner = asyncTaskWrapper;
        this.payload = resultFuture;
    }

    public QueueDrainer(TokenRefresher tokenRefresher, String appName) {
        this.kind = 23;
        this.owner = tokenRefresher;
        // A null or empty app name is rejected at construction, before any task runs.
        this.payload = Preconditions.checkNotEmpty(appName);
    }

    /**
     * Payload starts null here, so toString reports the run state until a task is being run.
     */
    public QueueDrainer(Executor executor, int kind) {
        this.kind = kind;
        this.owner = executor;
    }

    public QueueDrainer(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Runs the owner's queued tasks one after another until the queue is empty.
     * Run state 4 means a worker is draining, 1 means idle.
     */
    public final void drainQueue() {
        boolean hasSetRunning = false;
        switch (this.kind) {
            case 4: {
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        OrderedTaskExecutor executor = (OrderedTaskExecutor) this.owner;
                        synchronized (executor.queue) {
                            // Only the first pass of a drain claims the queue. Later passes keep
                            // the claim, so one worker runs every queued task in order until it
                            // finds the queue empty.
                            if (!hasSetRunning) {
                                // Another worker is already draining the queue.
                                if (executor.runState == 4) {
                                    return;
                                }
                                // Each new drain increments the sequence number under the queue
                                // lock, so two drains never share a number.
                                executor.sequenceNumber += 1L;
                                executor.runState = 4;
                                hasSetRunning = true;
                            }
                            // The polled task is kept in payload while it runs, so toString can
                            // report it as running.
                            this.payload = (Runnable) executor.queue.poll();
                            if (this.payload == null) {
                                // State returns to idle under the same lock that poll used. A task
                                // queued after this point therefore finds the queue unclaimed and
                                // must start a new drain.
                                executor.runState = 1;
                                return;
                            }
                        }
                        // This clears the interrupt flag before each task, so a task never sees an
                        // interrupt left by the one before it. All flags seen are collected and
                        // restored once at the end.
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        } catch (RuntimeException e) {
                            // Only RuntimeException is caught here, so an Error or other Throwable
                            // ends the drain. The caller in run() then resets the state.
                            OrderedTaskExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                        } finally {
                            this.payload = null;
                        }
                    }
                } finally {
                    // The worker thread gets back any interrupt that was cleared while tasks ran.
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // The case 4 loop only leaves by return or throw, so control never falls into this
            // branch. Any kind other than 4 treats owner as a SerialTaskExecutor.
            default: {
                boolean interruptedDuringTask = false;
                try {
                    while (true) {
                        SerialTaskExecutor executor = (SerialTaskExecutor) this.owner;
                        synchronized (executor.queue) {
                            if (!hasSetRunning) {
                                // Another worker is already draining the queue.
                                if (executor.runState == 4) {
                                    return;
                                }
                                executor.sequenceNumber += 1L;
                                executor.runState = 4;
                                hasSetRunning = true;
                            }
                            this.payload = (Runnable) executor.queue.poll();
                            if (this.payload == null) {
                                executor.runState = 1;
                                return;
                            }
                        }
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Exception e) {
                            SerialTaskExecutor.LAZY_LOGGER.get()
                                    .log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.payload, e);
                        } finally {
                            this.payload = null;
                        }
                    }
                } finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String remainder = null;
        int index = 0;
        switch (kind) {
            case 0:
                ((Continuation2) this.owner).handle((ResultEvent) this.payload);
                return;
            case 1:
                ((TaskScheduler) this.owner).pendingTask = null;
                ((ScheduledTask) this.payload).run();
                return;
            case 2:
                ((DialogPresenter) this.owner).dialog.show();
                return;
            case 3:
                View view = (View) this.payload;
                int left = view.getLeft();
                ScrollingTabContainerView scrollingTabContainerView = (ScrollingTabContainerView) this.owner;
                // Scrolls so the tab sits in the middle of the strip. For example, with a 400 px
                // strip and a 100 px tab at left 500, the scroll goes to 500 - (400 - 100) / 2 =
                // 350, which leaves the tab at 150..250.
                scrollingTabContainerView.smoothScrollTo(left - ((scrollingTabContainerView.getWidth() - view.getWidth()) / 2), 0);
                scrollingTabContainerView.b = null;
                return;
            case 4:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    OrderedTaskExecutor orderedExecutor = (OrderedTaskExecutor) this.owner;
                    synchronized (orderedExecutor.queue) {
                        orderedExecutor.runState = 1;
                    }
                    throw e;
                }
            case 5:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    SerialTaskExecutor serialExecutor = (SerialTaskExecutor) this.owner;
                    synchronized (serialExecutor.queue) {
                        serialExecutor.runState = 1;
                    }
                    throw e;
                }
            case 6:
                CompletionLatch completionLatch = (CompletionLatch) this.payload;
                try {
                    ((Runnable) this.owner).run();
                    return;
                } finally {
                    // The latch is released even when the runnable throws, so anything waiting on
                    // it is never left blocked.
                    completionLatch.release();
                }
            case 7:
                SignalsCallback signalsCallback = (SignalsCallback) this.payload;
                HashMap hashMap = ((SignalCollector) this.owner).signals;
                if (hashMap.size() > 0) {
                    // An empty map yields an empty string, not "{}".
                    signalsCallback.onSignalsCollected(new JSONObject(hashMap).toString());
                } else {
                    signalsCallback.onSignalsCollected("");
                }
                return;
            case 8:
                StoreActivity storeActivity = (StoreActivity) this.owner;
                storeActivity.purchaseButton.setVisibility(0);
                storeActivity.progressLayout.setVisibility(0);
                storeActivity.detailText.setVisibility(0);
                int size = storeActivity.products.size();
                // Products are visited in list order. A product missing from the details map
                // leaves its radio untouched, and unknown product ids are skipped.
                while (index < size) {
                    String productId = (String) storeActivity.products.get(index);
                    SkuDetails skuDetails = (SkuDetails) ((HashMap) this.payload).get(productId);
                    if (skuDetails != null) {
                        String price = skuDetails.getPrice();
                        String title = skuDetails.getTitle();
                        skuDetails.getDescription();
                        skuDetails.getPriceCurrencyCode();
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
                String selectedSku = storeActivity2.billingClient.currentSku;
                Objects.toString((List) this.payload);
                if (selectedSku.equals("sudoku_premium_monthly_one")) {
                    storeActivity2.monthlyOneRadio.setChecked(true);
                } else if (selectedSku.equals("sudoku_premium_monthly_six")) {
                    storeActivity2.monthlySixRadio.setChecked(true);
                } else if (selectedSku.equals("sudoku_premium_yearly")) {
                    storeActivity2.yearlyRadio.setChecked(true);
                } else {
                    storeActivity2.monthlyOneRadio.setChecked(true);
                }
                String stringExtra = storeActivity2.getIntent().getStringExtra("action");
                // The "premiumtrial" action, matched case-insensitively, starts a purchase right
                // away. This happens before the selection is updated.
                if (stringExtra != null && stringExtra.equalsIgnoreCase("premiumtrial")) {
                    storeActivity2.purchaseButton.callOnClick();
                }
                StoreActivity.updateSelection(storeActivity2);
                return;
            case 10:
                NativeAdSlot adSlot = (NativeAdSlot) this.owner;
                RelativeLayout relativeLayout = (RelativeLayout) adSlot.container;
                Activity activity = (SudokuActivity) adSlot.activity;
                // Nothing is inflated or added once the activity is finishing or destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(2131558603, null);
                    System.currentTimeMillis();
                    NativeAd nativeAd = (NativeAd) this.payload;
                    int defaultState = SudokuActivity.DEFAULT_STATE;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        nativeAdView.setHeadlineView(nativeAdView.findViewById(2131361908));
                        nativeAdView.setBodyView(nativeAdView.findViewById(2131361906));
                        nativeAdView.setCallToActionView(nativeAdView.findViewById(2131361907));
                        nativeAdView.setIconView(nativeAdView.findViewById(2131361909));
                        nativeAdView.setPriceView(nativeAdView.findViewById(2131361912));
                        nativeAdView.setStarRatingView(nativeAdView.findViewById(2131361913));
                        nativeAdView.setStoreView(nativeAdView.findViewById(2131361914));
                        nativeAdView.setAdvertiserView(nativeAdView.findViewById(2131361904));
                        // Fields are bound only when both headline and media views exist.
                        // Otherwise the view is still added, but without content.
                        if (!(nativeAdView.getHeadlineView() == null || nativeAdView.getMediaView() == null)) {
                            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                            nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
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
                            nativeAdView.registerNativeAd(nativeAd, (MediaView) nativeAdView.findViewById(2131361910));
                        }
                    }
                    System.currentTimeMillis();
                    // Old views are removed first, so the container holds a single ad view.
                    relativeLayout.removeAllViews();
                    System.currentTimeMillis();
                    relativeLayout.addView(nativeAdView, (LinearLayout.LayoutParams) adSlot.layoutParams);
                    System.currentTimeMillis();
                    relativeLayout.setVisibility(0);
                    return;
                }
                return;
            case 11:
                AppServices appServices = (AppServices) this.owner;
                ((PromptDialog) appServices.soundHelper).dismiss();
                if (((PuzzleManager) appServices.analyticsWrapper).canOpen((WorkshopPuzzleItem) this.payload)) {
                    ((SudokuActivity) appServices.storageRef).loadWorkshopPuzzle((WorkshopPuzzleItem) this.payload);
                    return;
                }
                return;
            case 12:
                SudokuActivity sudokuActivity = ((SolverTask) this.owner).activity;
                HintSequence hintSequence = (HintSequence) this.payload;
                // A null hint sequence does nothing, so the hint panel and analytics are left as
                // they are.
                if (hintSequence != null) {
                    // For type 1 the candidates become the single solution value of the first
                    // hinted cell. If there is no solution grid, they are null.
                    if (hintSequence.kind == 1) {
                        Hint hint = (Hint) hintSequence;
                        Board board = sudokuActivity.puzzle;
                        CellPosition cellPosition = hint.cells[0];
                        Solution solution = board.solution;
                        CandidateBitSet candidateBitSet;
                        if (solution == null) {
                            candidateBitSet = null;
                        } else {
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
                    sudokuPuzzleView.postInvalidate();
                    HintViewLayout hintViewLayout = sudokuActivity.hintLayout;
                    hintViewLayout.hintSequence = hintSequence;
                    // The header first shows the raw type name. A panel that is sliding in
                    // replaces it below with the localized title.
                    hintViewLayout.headerText.setText(HintLogger.typeName(hintSequence.kind));
                    HintViewLayout hintViewLayout2 = sudokuActivity.hintLayout;
                    // The slide-in only runs when the panel is GONE. An already visible panel just
                    // takes the new hint.
                    if (hintViewLayout2.getVisibility() == 8) {
                        hintViewLayout2.resetState();
                        hintViewLayout2.setVisibility(0);
                        // Slides in from slideDistance to the left over 300 ms. fillAfter keeps
                        // the end position.
                        Animation animation = new TranslateAnimation(-hintViewLayout2.slideDistance, 0.0f, 0.0f, 0.0f);
                        animation.setDuration(300L);
                        animation.setFillAfter(true);
                        hintViewLayout2.startAnimation(animation);
                        Context hintContext = hintViewLayout2.context;
                        int hintType = hintViewLayout2.hintSequence.kind;
                        // Localized title for the hint type
                        String hintTitle = hintType == 2 ? hintContext.getString(2131952064)
                                : hintType == 3 ? hintContext.getString(2131952060)
                                : hintType == 4 ? hintContext.getString(2131952065)
                                : hintType != 5 && hintType != 6
                                ? hintType == 7 ? hintContext.getString(2131952070)
                                : hintType == 8 ? hintContext.getString(2131952072)
                                : hintType == 9 ? hintContext.getString(2131952067)
                                : hintType == 10 ? hintContext.getString(2131952066)
                                : hintType == 11 ? hintContext.getString(2131952067)
                                : hintType == 13 ? hintContext.getString(2131952073)
                                : hintType == 14 ? hintContext.getString(2131952061)
                                : hintType == 15 ? hintContext.getString(2131952069)
                                : hintType == 17 ? hintContext.getString(2131952075)
                                : hintType == 18 ? hintContext.getString(2131952063)
                                : hintType == 19 ? hintContext.getString(2131952076)
                                : hintType == 21 ? hintContext.getString(2131952074)
                                : hintType == 22 ? hintContext.getString(2131952062) : hintType == 1 ? hintContext.getString(2131952068) : HintLogger.typeName(hintType)
                                : hintContext.getString(2131952071);
                        hintViewLayout2.headerText.setText(hintTitle);
                        hintViewLayout2.backButton.setEnabled(true);
                        hintViewLayout2.backButton.setClickable(true);
                        hintViewLayout2.nextButton.setEnabled(true);
                        hintViewLayout2.nextButton.setClickable(true);
                        hintViewLayout2.setEnabled(true);
                        hintViewLayout2.setClickable(true);
                    }
                    String sourceId = sudokuActivity.puzzleSource.getSourceId();
                    // Any workshop source is reported under the bare prefix, so analytics groups
                    // all workshop puzzles under one id.
                    if (sourceId.contains("puzzle_workshop:")) {
                        sourceId = "puzzle_workshop:";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("HintType", HintLogger.typeName(hintSequence.kind));
                    bundle.putDouble("value", hintSequence.elapsedMillis);
                    bundle.putString("SourceId", sourceId);
                    ((FirebaseAnalytics) AppServices.getInstance(sudokuActivity).analytics).a.zzh("HintShow", bundle);
                    return;
                }
                return;
            case 13:
                Boolean bool = (Boolean) this.payload;
                SudokuActivity sudokuActivity2 = ((SolverTask) this.owner).activity;
                // SingleTraining mode toggles a different menu item than the other modes.
                if (!sudokuActivity2.gameMode.equals("SingleTraining")) {
                    sudokuActivity2.setMenuItemVisible(2131362372, bool);
                    sudokuActivity2.setMenuItemEnabled(2131361875, bool);
                    return;
                }
                sudokuActivity2.setMenuItemVisible(2131361879, bool);
                return;
            case 14:
                TimerHolder timerHolder = (TimerHolder) this.owner;
                SudokuActivity sudokuActivity3 = timerHolder.activity;
                // The timer is stopped before the outcome is handled, and only when stopTimer is
                // set.
                if (timerHolder.stopTimer) {
                    sudokuActivity3.timer.stop();
                }
                if (((Boolean) this.payload).booleanValue()) {
                    int defaultState = SudokuActivity.DEFAULT_STATE;
                    sudokuActivity3.checkPuzzle(true, true);
                } else {
                    int defaultState = SudokuActivity.DEFAULT_STATE;
                    CharSequence text = sudokuActivity3.getText(2131952720);
                    // Pattern: wait 0 ms, vibrate 80, pause 80, vibrate 120. A repeat index of -1
                    // plays it once.
                    sudokuActivity3.vibrator.vibrate(new long[]{0L, 80L, 80L, 120L}, -1);
                    sudokuActivity3.showToastText(text);
                }
                return;
            case 15:
                StateHolder stateHolder = (StateHolder) this.owner;
                // The builder gets its context through a weak reference.
                PromptDialog dialog = new MaterialAlertDialogBuilder((Context) ((WeakReference) stateHolder.secondary).get()).a();
                dialog.setTitle(2131952199);
                // The reward amount is formatted into the localized message.
                dialog.setMessage(String.format(((Activity) stateHolder.tertiary).getString(2131952341), new Object[]{Integer.valueOf(((RewardItem) this.payload).getAmount())}));
                dialog.setButton(-1, ((Activity) stateHolder.tertiary).getString(2131951735), new DialogClickListener(dialog, 5));
                dialog.show();
                return;
            case 16:
                AuthResultCallback authResultCallback = (AuthResultHandler) this.payload;
                AuthRequest authRequest = (AuthRequest) this.owner;
                String primary = ListValidator.stringify(authRequest.values);
                String secondary = ListValidator.stringifyAll(authRequest.extraValues);
                FirebaseApp firebaseApp = authRequest.session.appState.app;
                firebaseApp.b();
                authResultCallback.deliver(firebaseApp.a, primary, secondary);
                return;
            case 17:
                FrameSocketClient frameClient = (FrameSocketClient) ((SocketEventHandler) this.owner).client;
                String message = (String) this.payload;
                // Messages that arrive after the client is closed are ignored. Otherwise each
                // message resets the keep-alive.
                if (!frameClient.closed) {
                    frameClient.resetKeepAlive();
                    // A non-null frame buffer means a multi-frame message is still being
                    // collected, so this text is its next piece.
                    if (frameClient.frameBuffer != null) {
                        frameClient.appendFrame(message);
                    } else {
                        // A short numeric message announces how many frames follow.
                        frameCount: {
                            // A message of at most six characters that parses as an int is a frame
                            // count, not data. For example, "3" expects three frames and appends
                            // nothing. "0" or "-2" is dropped without changing state.
                            if (message.length() <= 6) {
                                try {
                                    int parseInt = Integer.parseInt(message);
                                    if (parseInt > 0) {
                                        frameClient.expectFrames(parseInt);
                                    }
                                    break frameCount;
                                } catch (NumberFormatException unused) {
                                }
                            }
                            // Any other text, such as a seven-character message or one that fails
                            // to parse, is taken as a complete one-frame message and appended at
                            // once.
                            frameClient.expectFrames(1);
                            remainder = message;
                        }
                        if (remainder != null) {
                            frameClient.appendFrame(remainder);
                        }
                    }
                }
                return;
            case 18:
                FrameSocketClient socketClient = (FrameSocketClient) ((SocketEventHandler) this.owner).client;
                WebSocketException webSocketException = (WebSocketException) this.payload;
                // EOF gets its own log message. Both paths close the client the same way.
                if (webSocketException.getCause() == null || !(webSocketException.getCause() instanceof EOFException)) {
                    socketClient.logger.debug("WebSocket error.", webSocketException);
                } else {
                    socketClient.logger.debug("WebSocket reached EOF.", null);
                }
                FrameSocketClient.closeOnError(socketClient);
                return;
            case 19:
                AsyncTaskWrapper asyncTaskWrapper = (AsyncTaskWrapper) this.owner;
                try {
                    Exception failure;
                    try {
                        DefaultFactory defaultFactory = (DefaultFactory) ((ResultFuture) this.payload).get();
                        // A null result is logged as an error and is not stored in result.
                        if (defaultFactory == null) {
                            Outcome outcome = Outcome.get();
                            int logTagId = AsyncTaskWrapper.LOG_TAG_ID;
                            String workerName = asyncTaskWrapper.spec.name;
                            outcome.error();
                            return;
                        }
                        Outcome outcome = Outcome.get();
                        int logTagId = AsyncTaskWrapper.LOG_TAG_ID;
                        String.format("%s returned a %s result.", new Object[]{asyncTaskWrapper.spec.name, defaultFactory});
                        outcome.debug();
                        asyncTaskWrapper.result = defaultFactory;
                        return;
                    } catch (CancellationException e) {
                        Outcome outcome = Outcome.get();
                        int logTagId = AsyncTaskWrapper.LOG_TAG_ID;
                        outcome.warning(e);
                        return;
                    } catch (InterruptedException e) {
                        failure = e;
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                    Outcome outcome = Outcome.get();
                    int logTagId = AsyncTaskWrapper.LOG_TAG_ID;
                    outcome.error(failure);
                } finally {
                    asyncTaskWrapper.finish();
                }
                return;
            case 20:
                PlayerHost playerHost = (PlayerHost) this.owner;
                // The host is started before its handler is read. If there is still no handler,
                // the surface is dropped.
                PlayerHost.ensureStarted(playerHost);
                if (PlayerHost.getHandler(playerHost) != null) {
                    PlayerHost.getHandler(playerHost).obtainMessage(111, (SurfaceTexture) this.payload).sendToTarget();
                    return;
                }
                return;
            case 21:
                PlayerHost playerHost2 = (PlayerHost) this.owner;
                PlayerHost.ensureStarted(playerHost2);
                if (PlayerHost.getHandler(playerHost2) != null) {
                    PlayerHost.getHandler(playerHost2).obtainMessage(110, (SurfaceHolder) this.payload).sendToTarget();
                    return;
                }
                return;
            case 22:
                PlayerHost playerHost3 = (PlayerHost) this.owner;
                PlayerHost.ensureStarted(playerHost3);
                if (PlayerHost.getHandler(playerHost3) != null) {
                    PlayerHost.getHandler(playerHost3).obtainMessage(107, (VideoSurface) this.payload).sendToTarget();
                    return;
                }
                return;
            case 23:
                FirebaseAuth instance = FirebaseAuth.getInstance(FirebaseApp.getInstance((String) this.payload));
                // A token refresh starts only when f is set. Failures go to the listener added
                // below.
                if (instance.f != null) {
                    Task task = instance.a(true);
                    TokenRefresher.logger.v("Token refreshing started");
                    task.addOnFailureListener(new TaskFailureListener(this, 2));
                    return;
                }
                return;
            default:
                FirebaseAuth firebaseAuth = (FirebaseAuth) this.payload;
                // Each listener is called on its own executor. The copy-on-write list is iterated
                // as a snapshot, so listeners added during dispatch are not called this time.
                for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) firebaseAuth.d) {
                    AuthEvent authEvent = (AuthEvent) this.owner;
                    Executor executor = listenerEntry.executor;
                    AuthListener listener = listenerEntry.listener;
                    executor.execute(new DispatchRunnable(3, listener, authEvent));
                }
                Iterator iterator = firebaseAuth.b.iterator();
                if (iterator.hasNext()) {
                    throw IteratorChecks.failOnNext(iterator);
                }
                return;
        }
    }

    @Override
    public final String toString() {
        String str;
        switch (this.kind) {
            case 4:
                Runnable runnable = (Runnable) this.payload;
                // A running task takes priority over the state in the description.
                if (runnable != null) {
                    str = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                    int state = ((OrderedTaskExecutor) this.owner).runState;
                    // State codes: 1 idle, 2 queuing, 3 queued, 4 running. Any other value prints
                    // "null".
                    sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb.append("}");
                    str = sb.toString();
                }
                return str;
            case 5:
                Runnable runnable2 = (Runnable) this.payload;
                if (runnable2 != null) {
                    str = "SequentialExecutorWorker{running=" + runnable2 + "}";
                } else {
                    StringBuilder sb2 = new StringBuilder("SequentialExecutorWorker{state=");
                    int state2 = ((SerialTaskExecutor) this.owner).runState;
                    sb2.append(state2 != 1 ? state2 != 2 ? state2 != 3 ? state2 != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                    sb2.append("}");
                    str = sb2.toString();
                }
                return str;
            default:
                return super.toString();
        }
    }
}
