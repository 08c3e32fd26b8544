/*
 * Drives the favourites tab through CollectView and a CollectGoodsAdapter. init builds the adapter
 * and wires every click, and it must run before load, which fills that adapter. load first checks
 * the login: logged out it shows the not-login layout, logged in it requests the list and hands
 * the reply to showList or showError on the main thread. The manage header, the row check boxes
 * and the two group check boxes are kept in step through showChecks. It runs after every change to
 * the goods or their checks. A delete posts the checked ids, removes them locally on success and
 * reloads.
 */
package com.alnovan.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alnovan.shoppingguide.model.GoodsListBean;
import com.alnovan.shoppingguide.network.ApiClient;
import com.alnovan.shoppingguide.page.favorite.CollectView;
import com.alnovan.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.alnovan.shoppingguide.page.personal.login.UserLoginActivity;
import com.alnovan.shoppingguide.util.common.LogUtil;
import com.alnovan.shoppingguide.util.common.LoginChecker;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParamsUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The favourites of the signed-in user from the server; logged out, the not-login layout. Manage
 * mode checks goods (all, or the invalid ones) and deletes the checked ones on the server.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private final CollectView view;
    private CollectGoodsAdapter adapter;
    /**
     * Mirrors the mode last passed to the adapter; the manage layout toggles it.
     */
    private boolean manageMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final Activity activity = view.getHostActivity();
        // The adapter calls showChecks after each row tap, so the two group check boxes follow
        // single checks.
        adapter = new CollectGoodsAdapter(activity, this::showChecks);
        view.getGoodsRecycler().setLayoutManager(new LinearLayoutManager(activity));
        view.getGoodsRecycler().setAdapter(adapter);
        view.getManageLayout().setOnClickListener(v -> setManageMode(!manageMode));
        // Each group acts on its check box's current state: if it is unchecked, every good in the
        // group gets checked; if it is checked, every check in the group is cleared.
        view.getAllBaseLayout().setOnClickListener(v -> check(!view.getAllCheckBox().isChecked(), false));
        view.getInvalidBaseLayout().setOnClickListener(v -> check(!view.getInvalidCheckBox().isChecked(), true));
        view.getDeleteLayout().setOnClickListener(v -> deleteChecked());
        // Retrying uses 70002, so the loading layout shows while the request runs.
        view.getErrorReloadButton().setOnClickListener(v -> load(70002));
        view.getNotLoginLayout().setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        // Starts out of manage mode, which hides the group and delete layouts and sets the manage
        // text.
        setManageMode(false);
    }

    @Override
    public void load(int type) {
        Activity activity = view.getHostActivity();
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Logged out, no request is sent.
        if (!LoginChecker.isLoggedIn(activity)) {
            showNotLogin();
            return;
        }
        view.getNotLoginLayout().setVisibility(View.GONE);
        // Only 70002 shows the loading layout. A refresh (70001) relies on the swipe layout, whose
        // refreshing flag the handlers clear.
        if (type == 70002) {
            view.getLoadingMessageText().setText("加载中...");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/list");
        ApiClient.getService(ApiClient.BASE_URL).getCollectList(RequestParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showList, this::showError);
    }

    /**
     * Clears both loading indicators before looking at the reply. A 401 status is checked before
     * isSuccess and shows the not-login layout rather than the error layout.
     */
    private void showList(BaseResult<GoodsListBean> result) {
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        if (result.getStatus() == 401) {
            showNotLogin();
            return;
        }
        if (!result.isSuccess()) {
            showError(new IllegalStateException(result.getMsg()));
            return;
        }
        // The list replaces the old one. The counts come from the server's total and invalid_num,
        // not from the list's size.
        adapter.setGoods(result.getData().getList());
        view.getAllNumText().setText(String.valueOf(result.getData().getTotal()));
        view.getInvalidNumText().setText(String.valueOf(result.getData().getInvalid_num()));
        // New goods can change whether each group is fully checked, so both group check boxes are
        // recomputed.
        showChecks();
    }

    private void showError(Throwable throwable) {
        LogUtil.logError("collect list: " + throwable);
        if (view.getLoadingLayout() == null) {
            return; // the screen is gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    private void showNotLogin() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Clears the list so no favourites stay on screen after logging out.
        adapter.setGoods(null);
        view.getNotLoginLayout().setVisibility(View.VISIBLE);
    }

    private void setManageMode(boolean manage) {
        manageMode = manage;
        view.getManageText().setText(manage ? "完成" : "管理");
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getAllBaseLayout().setVisibility(visibility);
        view.getDeleteLayout().setVisibility(visibility);
        // The adapter clears all checks when the mode changes, so the following showChecks leaves
        // both group boxes unchecked.
        adapter.setManageMode(manage);
        showChecks();
    }

    private void check(boolean check, boolean invalidOnly) {
        adapter.setChecked(check, invalidOnly);
        showChecks();
    }

    /**
     * For example, with 3 goods of which 1 is invalid and only that one checked, the invalid box
     * is checked and the all box is not.
     */
    private void showChecks() {
        view.getAllCheckBox().setChecked(adapter.isAllChecked(false));
        view.getInvalidCheckBox().setChecked(adapter.isAllChecked(true));
    }

    private void deleteChecked() {
        final Activity activity = view.getHostActivity();
        // The ids are taken before the request and captured by the callback, so checks changed
        // while it runs do not change what is removed.
        final List<String> ids = adapter.getCheckedIds();
        if (ids.isEmpty()) {
            Toast.makeText(activity, "请选择要删除的宝贝", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/delete");
        // Sent as one comma-joined string, for example "12,15".
        params.put("ids", TextUtils.join(",", ids));
        ApiClient.getService(ApiClient.BASE_URL).deleteCollect(RequestParamsUtil.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess()) {
                        Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The goods leave the list at once, and the reload with 70001 then brings
                    // fresh counts without the loading layout.
                    adapter.remove(ids);
                    load(70001);
                }, throwable -> Toast.makeText(activity, "删除失败，请重试", Toast.LENGTH_SHORT).show());
    }
}
