/*
 * Shows a paged grid of workshop puzzles, fetched from a server for three filter modes or read
 * from the local database in mode 4, with native ads mixed into the list. loadPuzzles sends
 * requests and onCloudResponse handles their replies, matched by request codes 10047 and 10049.
 * Each reply appends items to both adapter.items and dataList, which must stay in the same order,
 * and moves the paging cursors. insertPendingAds then places queued ads at every seventh index,
 * and loadAd asks for as many ads as the list can hold. Lifecycle callbacks save and restore the
 * puzzles (not the ads), the cursors, the filter and the scroll position.
 */
package le.lenovo.sudoku.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityState;
import unnamed.AdLoadCallback;
import unnamed.AppServices;
import unnamed.CloudCallback;
import unnamed.CloudResponse;
import unnamed.ConfigHolder;
import unnamed.FilterClickListener;
import unnamed.FilterMapper;
import unnamed.WorkshopResultCallback;
import unnamed.NativeAdListAdapter;
import unnamed.Options;
import unnamed.PagingScrollListener;
import unnamed.PuzzleDatabaseHelper;
import unnamed.PuzzleManager;
import unnamed.RefreshAction;
import unnamed.TaskDispatcher2;
import unnamed.WorkshopItemListener;

public class WorkshopPuzzleFragment extends Fragment implements CloudCallback {

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onActivityCreated.
     */
    private static final String LAST_CURSOR = "last_cursor";
    private static final String LAST_IDCURSOR = "last_idcursor";
    private static final String RECYCLER_STATE = "recycler_state";
    private static final String FILTER_SELECTION = "filter_selection";
    private static final String DATA_LIST = "data_list";
    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Holds WorkshopPuzzleItem and NativeAd objects in display order, kept index-for-index equal
     * to adapter.items.
     */
    public ArrayList dataList;
    public Parcelable recyclerState;
    public ArrayList filterButtons;
    public SwipeRefreshLayout swipeRefresh;
    public PuzzleManager database;
    public NativeAdListAdapter adapter;
    public int pageSize;
    public int filterSelection = 0; // 默认选中的 MaterialButton 索引
    public int filterMode = 1;

    /**
     * What this holds depends on the mode: the hotness score text (mode 1), created_at (mode 2),
     * the like count (mode 3), or the last local item's modify time in milliseconds (mode 4); null
     * means start from the first page.
     */
    public String lastCursor = null;  // 使用 String 类型的分页游标
    public long lastIdCursor = 0;     // 使用 long 类型的分页游标
    public int adOffset = 0;
    /**
     * The next list index where a queued ad will be inserted; it moves forward by 7 after each
     * insertion.
     */
    public int adPosition = 0;
    public String adUnitId = "";
    public ConfigHolder user;
    public Context context;
    /**
     * Ads waiting for a slot; insertPendingAds takes them from the head, and onDestroy destroys
     * any that are left.
     */
    public final LinkedList pendingAds = new LinkedList<>();
    public long lastLoadTime = 0;

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created.
     */
    public final ActivityResultLauncher<android.content.Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WorkshopResultCallback(this));

    public WorkshopPuzzleFragment() {
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string as UTC time and returns the matching instant; if
     * parsing fails for any reason, it returns the current time instead.
     */
    public static Date parseDate(String str) {
        Date date = null;
        try {
            // java.time exists only from API 26 on; older devices use SimpleDateFormat with its
            // zone set to UTC, so both branches read the text as UTC.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                // 将时间字符串转换为 UTC 时间
                final LocalDateTime utcDateTime = LocalDateTime.parse(str, formatter);
                final ZonedDateTime utcZonedDateTime = utcDateTime.atZone(ZoneOffset.UTC);
                // 将 UTC 时间转换为目标时区
                ZonedDateTime targetDateTime = utcZonedDateTime.withZoneSameInstant(ZoneId.systemDefault());
                return Date.from(targetDateTime.toInstant());
            } else {
                // 创建一个时间格式化器，这里使用的是年-月-日 时:分:秒的格式
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
                // 设置源时区为UTC
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                date = sdf.parse(str);
            }

        } catch (final Exception e) {
            date = new Date();
        }
        return date;
    }

    @Override
    public final void onCloudResponse(CloudResponse msg) {
        String.format("postDataToCloud onCloudResponse code: %d, value: %s", msg.code, msg.value);
        // Page reply for the request loadPuzzles sends in the server modes.
        if (msg.code == 10047) {
            try {
                // Replies that arrive while the fragment is hidden are dropped, and so is the
                // spinner update.
                if (this.isVisible()) {
                    swipeRefresh.setRefreshing(false); // 结束刷新动画
                    final JSONObject jsonObject = new JSONObject(msg.value);
                    // A reply whose filter is not the current filterMode is stale, from before the
                    // user switched filters, and is thrown away so its items do not mix into the
                    // new list.
                    if (jsonObject.getString("filter").equals(FilterMapper.filterName(filterMode))) {
                        final JSONArray dataArray = jsonObject.getJSONArray("data");
                        final ArrayList<Object> newPuzzles = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            final JSONObject puzzle = dataArray.getJSONObject(i);
                            final long puzzle_id = puzzle.getLong("puzzle_id");
                            final String creator_id = puzzle.getString("creator_id");
                            String creator_name = puzzle.getString("creator_name");
                            final String creator_country = puzzle.getString("creator_country");
                            final String creator_avatar = puzzle.getString("creator_avatar");
                            final String title = puzzle.getString("title");
                            final int price = puzzle.getInt("price");
                            final String puzzle_string = puzzle.getString("puzzle");
                            final String tags = puzzle.getString("tags");
                            final int play_count = puzzle.getInt("play_count");
                            final int like_count = puzzle.getInt("like_count");
                            final String created_at = puzzle.getString("created_at");
                            final Date created_date = parseDate(created_at);
                            final String hotness_score = puzzle.getString("hotness_score");
                            final float avg_time_seconds = (float) puzzle.getDouble("avg_time_seconds");
                            // 更新游标
                            if (filterMode == 1) this.lastCursor = hotness_score;
                            else if (filterMode == 3) this.lastCursor = like_count + "";
                            else if (filterMode == 2) this.lastCursor = created_at;
                            if (creator_name.equals("Community Contribution")) creator_name = getString(R.string.communicty_contribution);
                            // The cursors are overwritten for every item, so after the loop they
                            // hold the last item's values, and the next request continues after
                            // it.
                            this.lastIdCursor = puzzle_id;
                            boolean is_liked = false;
                            if (puzzle.has("is_liked")) is_liked = puzzle.getBoolean("is_liked");
                            final PuzzleDatabaseHelper dbHelper = (PuzzleDatabaseHelper) database.first;
                            // Counts rows in the local workshoppuzzles table with this id to see
                            // if the puzzle is already stored.
                            final long count = DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "workshoppuzzles", "_id=?", new String[]{String.valueOf(puzzle_id)});

                            // Download is offered only when the puzzle is not stored locally and
                            // the current user did not create it.
                            final boolean can_download = count == 0 && (!creator_id.equals(user.userId));
                            newPuzzles.add(new WorkshopPuzzleItem(puzzle_id, creator_id, creator_name, creator_country, creator_avatar, title, price, puzzle_string, tags, play_count, like_count, created_date, avg_time_seconds, is_liked, can_download));
                        }
                        // 添加新的数据到视图
                        if (!newPuzzles.isEmpty()) {
                            // Appending at the old size and then notifying that range lets the
                            // grid animate only the new cells instead of rebinding everything.
                            final int startPosition = adapter.items.size(); // 新增数据的起始位置
                            adapter.items.addAll(newPuzzles);
                            dataList.addAll(newPuzzles);
                            adapter.notifyItemRangeInserted(startPosition, newPuzzles.size()); // 通知适配器新增了数据
                            // Now that the list is longer, queued ads may have room at indexes
                            // that did not exist before.
                            insertPendingAds();
                        }
                    }
                }
            } catch (final JSONException e) {
                e.toString();
                AppServices.logException(e);
                if (rootView != null && rootView.isShown()) {
                    AppServices.getInstance(getActivity())
                            .showMessageRes(getContext(), rootView, R.string.workshop_load_failed, 1);
                }
            }
        } else if (msg.code == 10049) {
            try {
                final JSONObject responseObject = new JSONObject(msg.value);
                // 遍历 dataList 更新相应的 WorkshopPuzzleItem
                for (final Object obj : dataList) {
                    if (obj instanceof WorkshopPuzzleItem) {
                        final WorkshopPuzzleItem puzzle = (WorkshopPuzzleItem) obj;
                        // 检查 puzzleId 是否在返回的数据中
                        if (puzzle.playCount == -1 && responseObject.has(String.valueOf(puzzle.puzzleId))) {
                            final JSONObject data = responseObject.getJSONObject(String.valueOf(puzzle.puzzleId));
                            // 更新 playCount, likeCount, avgTimeSeconds
                            puzzle.playCount = data.getInt("play_count");
                            puzzle.likeCount = data.getInt("like_count");
                            puzzle.avgTimeSeconds = (float)data.getDouble("avg_time_seconds");
                        }
                    }
                }
                adapter.notifyDataSetChanged(); // 通知适配器数据已更新
            } catch (final Exception e) {
                AppServices.logException(e);
                if (rootView != null && rootView.isShown()) {
                    AppServices.getInstance(getActivity())
                            .showMessageRes(getContext(), rootView, R.string.workshop_load_failed, 1);
                }
            }
        }
    }

    /**
     * Releases every native ad still in the list; ads that are only queued are handled separately
     * in onDestroy.
     */
    public final void destroyAds() {
        if (dataList != null) {
            for (final Object item : dataList) {
                if (item instanceof NativeAd) {
                    ((NativeAd) item).destroy();
                }
            }
        }
    }

    /**
     * Inserts queued ads into both lists from adPosition on, every 7 slots, stopping at the end of
     * the list or when the queue is empty. For example, with 20 items and adPosition 0: the first
     * ad goes at 8 (size 21), the next at 15 (size 22), and the loop stops at 22, leaving 6
     * puzzles between the two ads.
     */
    public final void insertPendingAds() {
        if (pendingAds.isEmpty()) {
            return;
        }
        // The first ad never sits among the top eight entries.
        if (adPosition < 7) {
            adPosition = 8;
        }
        // The size is read again on each pass because each insertion makes the list one longer.
        while (adPosition < dataList.size()) {
            final NativeAd item = (NativeAd) pendingAds.poll();
            if (item == null) {
                break;
            }
            adapter.items.add(adPosition, item);
            dataList.add(adPosition, item);
            adapter.notifyItemRangeInserted(adPosition, 1);
            adPosition += 7;
        }

    }

    /**
     * Premium users get no ads. Otherwise it asks for one ad per 7 entries not yet past
     * adPosition, plus one. For example, size 28 with adPosition 22 gives 4 - 3 + 1 = 2.
     */
    public final void loadAd() {
        if (!ActivityState.isPremium) {
            final int num = dataList.size() / 7 - adPosition / 7 + 1;
            final int adCount;
            // An empty list means a fresh load is starting, so two extra ads are requested ahead
            // of the first page; a zero or negative estimate is raised to 1.
            if (dataList.isEmpty()) { // 加载更多
                adCount = num + 2;
            } else if (num < 1) {
                adCount = 1;
            } else {
                adCount = num;
            }

            final VideoOptions videoOptions =
                    new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

            final NativeAdRequest adRequest =
                    new NativeAdRequest.Builder(adUnitId, Collections.singletonList(NativeAd.NativeAdType.NATIVE))
                            .setVideoOptions(videoOptions)
                            .build();

            try {
                // The loader can throw on a bad request; that is logged here so a failed ad load
                // never breaks puzzle loading.
                NativeAdLoader.load(adRequest, adCount, new AdLoadCallback(this));
            } catch (final Exception e) {
                AppServices.logException(e);
            }
        }
    }

    /**
     * Starts loading the next page for the given mode, using lastCursor to continue where the
     * previous page ended, and then asks for ads either way.
     */
    public final void loadPuzzles(final int mode) {
        this.swipeRefresh.setRefreshing(true);
        // Mode 4 reads locally stored puzzles without waiting; any other mode sends a server
        // request whose reply comes back through onCloudResponse.
        if (mode == 4) {
            final ArrayList<Object> puzzleList = new ArrayList<>();
            final JSONArray puzzleIds = new JSONArray();
            // try-with-resources closes the cursor. Any read error returns early, before the
            // cursor moves and before ads are requested.
            try (final Cursor cursor = this.database.queryWorkshopPuzzles(this.lastCursor)) {
                while (cursor.moveToNext()) {
                    final long puzzleId = cursor.getLong(0);
                    final String creatorName = cursor.getString(1);
                    final String creatorCountry = cursor.getString(2);
                    final String title = cursor.getString(3);
                    final String puzzleString = cursor.getString(4);
                    cursor.getLong(5);
                    final long myTime = cursor.getLong(6);
                    final Date createdDate = new Date(cursor.getLong(7));
                    final Date modifyDate = new Date(cursor.getLong(8));
                    cursor.getInt(9);
                    final boolean isLiked = cursor.getInt(10) == 1;

                    // A play count of -1 marks these items as waiting for server stats, which the
                    // code-10049 reply fills in later.
                    final WorkshopPuzzleItem puzzle = new WorkshopPuzzleItem(puzzleId, "", creatorName,
                            creatorCountry, "", title, 0, puzzleString, "", -1, 0,
                            createdDate, 0f, isLiked, false);
                    puzzle.myTimeSeconds = myTime / 1000.0f;
                    puzzle.modifyDate = modifyDate;
                    puzzleList.add(puzzle);

                    // Only positive ids go to the server for stats.
                    if (puzzleId > 0) puzzleIds.put(puzzleId);
                }
            } catch (final Exception e) {
                return;
            }
            if (!puzzleList.isEmpty()) {
                final WorkshopPuzzleItem newItem = (WorkshopPuzzleItem) kotlin.collections.CollectionsKt.last(puzzleList);
                // The next local query continues after the last row's modify time.
                this.lastCursor = String.valueOf(newItem.modifyDate.getTime());
                // A new Handler() posts to the looper of the current thread, so the task holding
                // the list runs after this call returns.
                new Handler().post(new TaskDispatcher2(28, this, puzzleList));
                try {
                    final JSONObject body = new JSONObject();
                    body.put("ids", puzzleIds);
                    AppServices.getInstance(getContext())
                            .runAsyncTask(this, 10049, new String[]{"act/edfa61cf14b6b836612f7d12f4e69628eba8e164.php", body.toString()});
                } catch (final Exception e) {
                    AppServices.logException(e);
                }
            }
            // Mode 4 stops the spinner here because the local read is done; server modes stop it
            // when the reply arrives.
            this.swipeRefresh.setRefreshing(false); // 结束刷新动画
        } else {
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("userid", user.userId);
                jsonObject.put("filter", FilterMapper.filterName(mode));
                jsonObject.put("count", pageSize);
                // With no cursor, the request has no cursor fields, and the server is asked for
                // the first page.
                if (this.lastCursor != null) {
                    jsonObject.put("lastcursor", this.lastCursor);
                    jsonObject.put("lastidcursor", this.lastIdCursor);
                }
                AppServices.getInstance(getActivity())
                        .runAsyncTask(this, 10047, new String[]{"act/4fd41ea17f998edb832b0a412fc03398a7c1859d.php", jsonObject.toString()});
            } catch (final Exception e) {
                AppServices.logException(e);
            }
        }
        // Called after either branch, so ads are requested in parallel with the puzzles.
        this.loadAd();
    }

    /**
     * Runs after onCreateView, so adapter and filterButtons already exist. Restores the saved
     * list, filter and cursors; if no list was saved, it loads the first page.
     */
    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // 恢复 RecyclerView 状态
            recyclerState = savedInstanceState.getParcelable(RECYCLER_STATE);
            // The saved list holds only puzzles, because onSaveInstanceState leaves ads out;
            // loadAd below fetches new ads to mix back in.
            final List<WorkshopPuzzleItem> restoredList = savedInstanceState.getParcelableArrayList(DATA_LIST);
            if (restoredList != null && !restoredList.isEmpty()) {
                dataList = new ArrayList<>(restoredList);
            } else {
                dataList = new ArrayList<>();
            }
            adapter.items.clear();
            adapter.items.addAll(dataList);
            adapter.notifyDataSetChanged();
            loadAd();
            // 恢复 filterSelection 和对应的 filterMode
            filterSelection = savedInstanceState.getInt(FILTER_SELECTION);
            // filterMode comes from the tag of the saved button, so the button order in the layout
            // must match the saved index.
            filterMode = FilterMapper.filterIndex(((MaterialButton) filterButtons.get(filterSelection)).getTag().toString());
            // 恢复游标
            this.lastCursor = savedInstanceState.getString(LAST_CURSOR);
            this.lastIdCursor = savedInstanceState.getLong(LAST_IDCURSOR);
        }

        // 如果没有恢复数据，则重新加载
        if (dataList == null || dataList.isEmpty()) {
            // Also runs on a first start, when there is no saved state and dataList is still empty
            // from onCreateView.
            loadPuzzles(filterMode);
        }

        // 更新按钮的选中状态
        ((MaterialButton) filterButtons.get(filterSelection)).setChecked(true);
    }

    /**
     * Reads the ad unit id from remote config and the user profile, which the page requests and
     * the download check use.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
        final AppServices tg = AppServices.getInstance(this.context);
        this.adUnitId = tg.getRemoteString("Sudoku_Custom_Native_Advanced");
        this.user = (ConfigHolder) AppServices.getInstance(getContext()).profile;
    }

    /**
     * Builds the grid, the paging listener, the adapter, the filter buttons and pull-to-refresh.
     * dataList starts empty each time the view is created.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_workshop_puzzle, container, false);
        final MaterialButtonGroup materialButtonGroup = rootView.findViewById(R.id.materialButtonGroup);

        database = PuzzleManager.getInstance(getContext());
        dataList = new ArrayList<>();

        // 判断是否为平板并调整每页加载的数量
        int spanCount = 2;
        if (AppServices.isTablet(getContext())) {
            final int orientation = getActivity().getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                spanCount = 3;
            }
        }
        // Seven rows per page: 14 items on phones, 21 on landscape tablets.
        this.pageSize = spanCount * 7;
        // 设置 RecyclerView 的布局管理器
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // 设置 Paging 监听器
        final PagingScrollListener listener = new PagingScrollListener(this, layoutManager);
        // 设置 Adapter
        final WorkshopItemListener clickListener = new WorkshopItemListener(this, 6);
        this.adapter = new NativeAdListAdapter(getContext(), clickListener);

        filterButtons = new ArrayList<>();
        // Only MaterialButton children are collected, so an index into filterButtons matches
        // filterSelection.
        for (int i = 0; i < materialButtonGroup.getChildCount(); i++) {
            if (materialButtonGroup.getChildAt(i) instanceof MaterialButton) {
                final MaterialButton button = (MaterialButton) materialButtonGroup.getChildAt(i);
                // All filter buttons share the same scroll listener, which is also attached to the
                // RecyclerView below.
                button.setOnClickListener(new FilterClickListener(2, this, listener));
                filterButtons.add(button);
            }
        }

        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.addOnScrollListener(listener);

        ((ProgressBar) rootView.findViewById(R.id.progressBar)).setVisibility(View.GONE);

        // The refresh action gets the same paging listener.
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        // 设置刷新监听器
        swipeRefresh.setOnRefreshListener(new RefreshAction(this, listener, false, 26));

        return rootView;
    }

    /**
     * Destroys both the ads shown in the list and those still queued, so no loaded ad is left
     * alive.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.destroyAds();
        while (true) {
            if (pendingAds.isEmpty()) break;
            final NativeAd ad = (NativeAd) pendingAds.poll();
            if (ad != null) ad.destroy();
        }
    }

    /**
     * Keeps the scroll position, so onSaveInstanceState can still use it if the RecyclerView is
     * gone by then.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // 保存 RecyclerView 的滚动状态
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * Prefers the live layout state and falls back to the copy taken in onPause.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // 保存 RecyclerView 的滚动状态
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            outState.putParcelable(RECYCLER_STATE, recyclerView.getLayoutManager().onSaveInstanceState());
        } else if (recyclerState != null) {
            // 如果 RecyclerView 已经销毁，但之前保存过状态，就使用已保存的状态
            outState.putParcelable(RECYCLER_STATE, recyclerState);
        }
        // 保存数据列表
        if (!dataList.isEmpty()) {
            // NativeAd objects cannot go into the bundle, so only puzzles are saved; no list is
            // saved when it is empty.
            final ArrayList<WorkshopPuzzleItem> puzzleItems = new ArrayList<>();
            for (final Object item : dataList) {
                if (item instanceof WorkshopPuzzleItem) {
                    puzzleItems.add((WorkshopPuzzleItem) item);
                }
            }
            outState.putParcelableArrayList(DATA_LIST, puzzleItems);
        }
        // 保存当前过滤器状态
        outState.putInt(FILTER_SELECTION, filterSelection);
        // Saving the cursors lets paging go on after a restore instead of fetching the first page
        // again.
        outState.putString(LAST_CURSOR, this.lastCursor);
        outState.putLong(LAST_IDCURSOR, this.lastIdCursor);
    }

    /**
     * Applies the saved scroll state once the adapter holds the restored items.
     */
    @Override
    public final void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // 在 ViewStateRestored 后恢复状态
        if (recyclerState != null) {
            if (recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
                // Cleared after use, so a later restore does not jump back to an old position.
                recyclerState = null;
            }
        }
    }
}
