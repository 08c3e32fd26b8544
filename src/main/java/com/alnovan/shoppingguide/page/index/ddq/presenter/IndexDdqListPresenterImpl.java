/*
 * Loads a round's goods and picks the rushing or the ready adapter from the answer's is_started
 * flag. It also runs a one-second tick that rewrites every good's seconds left. showGoods starts
 * the tick chain, and the ticking flag allows only one chain at a time; the chain ends itself when
 * the list leaves the window, and while the list is attached but hidden it keeps rescheduling
 * without counting. Time left comes from the wall clock read at the answer plus the boot clock
 * elapsed since, so later wall-clock changes do not shift the countdown.
 */
package com.alnovan.shoppingguide.page.index.ddq.presenter;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnovan.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.alnovan.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.alnovan.shoppingguide.model.EveryRushGoodsBean;
import com.alnovan.shoppingguide.model.IntentGoodsDetailBean;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.index.ddq.IndexDdqListView;
import com.alnovan.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.navigation.GoodsDetailNavigator;
import com.alnovan.shoppingguide.util.recycler.FloatButtonScrollListener;
import com.dataoke.shoppingguide.app368236.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of one flash-sale round. A started round shows the rushing rows, counting down to the
 * round's end; an upcoming one the ready rows, counting down to its start. The countdowns tick
 * every second while the page is on screen (its tab shown, the page scrolled in, the app in front).
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    /**
     * The handler uses the main looper, so tick runs on the UI thread, where it touches views and
     * adapters.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * After showGoods at most one of the two adapters is non-null, and tick uses that to decide
     * which list to refresh.
     */
    private RecEveryRushingListAdapterTest rushingAdapter;
    private RecEveryRushReadyListAdapterTest readyAdapter;
    private FloatButtonScrollListener floatListener;
    private List<EveryRushGoodsBean> goods;
    /**
     * Comes from is_started == 1: when true the countdown runs toward end times, when false toward
     * start times.
     */
    private boolean started;
    /**
     * True while a tick chain is scheduled; it keeps showGoods from starting a second chain.
     */
    private boolean ticking;
    // the clock at the answer: wall time, and the time since boot that counts on from it
    private long answerTime;
    private long answerElapsed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            RecyclerView recycler = view.getRecyclerView();
            // A missing or detached list ends the chain: ticking goes false and nothing is
            // reposted, so the next showGoods starts the chain again.
            if (recycler == null || !ViewCompat.isAttachedToWindow(recycler)) {
                ticking = false;
                return;
            }
            // Counts only while the list is shown and at least partly on screen;
            // getGlobalVisibleRect returns false when the list is scrolled out or clipped away.
            if (recycler.isShown() && recycler.getGlobalVisibleRect(new Rect())) {
                boolean reachedStart = countDown();
                if (rushingAdapter != null) {
                    rushingAdapter.refreshCountdowns();
                } else if (readyAdapter != null && reachedStart) {
                    readyAdapter.notifyDataSetChanged();
                } else if (readyAdapter != null) {
                    readyAdapter.refreshCountdowns();
                }
            }
            // Rescheduled on every pass that found the list attached, whether it was visible or
            // not.
            handler.postDelayed(this, 1000);
        }
    };

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /** The tab's float button serves the list shown: it shows this list's position and takes it to the top. */
    @Override
    public void updatePosition(int position) {
        RecyclerView recycler = view.getRecyclerView();
        View floatButton = view.getFloatBtnLayout();
        TextView current = (TextView) floatButton.findViewById(R.id.tv_float_btn_num_current);
        // Replaces the previous scroll listener, so repeated calls leave just one
        // FloatButtonScrollListener on the list.
        recycler.removeOnScrollListener(floatListener);
        floatListener = new FloatButtonScrollListener(recycler, floatButton, view.getFloatBtnNumLayout(), current,
                (TextView) floatButton.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
        recycler.addOnScrollListener(floatListener);
        current.setText(String.valueOf(position));
        // The button shows only once the list is scrolled away from its top.
        floatButton.setVisibility(recycler.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initList() {
        // Dropping both adapters makes the next showGoods build a fresh one for the answer's
        // state.
        rushingAdapter = null;
        readyAdapter = null;
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Type 70001 skips the loading layout; showGoods or showError later clears the swipe
        // layout's refreshing state.
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        params.put("round", String.valueOf(view.getRoundBean().getStart_time()));
        ApiClient.getService(ApiClient.BASE_URL).getDdqGoods(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGoods, this::showError);
    }

    private void showGoods(BaseResult<DdqNewDataBean> result) {
        if (view.getRecyclerView() == null) {
            return; // the page's view is gone: a new one loads again
        }
        // The null check comes first, so a failed answer for a destroyed page is dropped without
        // showing anything.
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        goods = result.getData().getList();
        started = result.getData().getIs_started() == 1;
        answerTime = System.currentTimeMillis();
        answerElapsed = SystemClock.elapsedRealtime();
        // Fills countTime before the adapters bind, so the first rows show current values; the
        // reachedStart result is not used here.
        countDown();
        view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        // If the state is the same as before, the shown adapter just gets the new goods; if the
        // state has switched, a new adapter replaces the old one and the other is set to null.
        if (started && rushingAdapter != null) {
            rushingAdapter.setGoods(goods);
        } else if (started) {
            readyAdapter = null;
            rushingAdapter = new RecEveryRushingListAdapterTest(view.getHostActivity(), goods);
            rushingAdapter.setOnItemClickListener((v, position) -> openDetail(rushingAdapter.getItem(position)));
            view.getRecyclerView().setAdapter(rushingAdapter);
        } else if (readyAdapter != null) {
            readyAdapter.setGoodsList(goods);
        } else {
            rushingAdapter = null;
            readyAdapter = new RecEveryRushReadyListAdapterTest(view.getHostActivity(), goods);
            readyAdapter.setOnItemClickListener((v, position) -> openDetail(readyAdapter.getGoodsAt(position)));
            view.getRecyclerView().setAdapter(readyAdapter);
        }
        if (!ticking) {
            ticking = true;
            handler.post(tick); // runs once the new rows are laid out
        }
    }

    /**
     * Sets each good's seconds left: to the round's end once started, else to its start. True when
     * an upcoming round's countdown has just reached its start.
     */
    private boolean countDown() {
        // Now in seconds: e.g. answerTime 100,000 ms plus 5,500 ms elapsed since gives 105,
        // because integer division drops the half second.
        long now = (answerTime + SystemClock.elapsedRealtime() - answerElapsed) / 1000;
        boolean reachedStart = false;
        for (EveryRushGoodsBean good : goods) {
            // Clamped at zero: e.g. with now at 105, an end of 110 gives 5 and an end of 100 gives
            // 0 rather than -5.
            long left = Math.max(0, (started ? good.getEnd_time() : good.getStart_time()) - now);
            // True only on the tick that takes an upcoming good from above 1 down to 1 or 0, e.g.
            // from 2 to 1; the next tick sees 1 and stays false.
            reachedStart |= !started && good.getCountTime() > 1 && left <= 1;
            good.setCountTime(left);
        }
        return reachedStart;
    }

    private void openDetail(EveryRushGoodsBean good) {
        IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
        detail.setId(good.getId());
        detail.setImage(good.getPic_url());
        detail.setGoodsName(good.getName());
        GoodsDetailNavigator.open(view.getHostActivity(), detail);
    }

    private void showError(Throwable throwable) {
        LogUtil.logError("ddq goods: " + throwable);
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
