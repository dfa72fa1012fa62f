/*
 * Wraps an UniversalRecycleView in a classic pull-to-refresh frame and forwards most list calls to
 * it. A pull starts a refresh only when the inner list reports that no request is in flight. It
 * then calls the RefreshListener if one is set, or otherwise reloads page 1 itself. In this file
 * the header is closed only by refreshComplete. That happens either when the inner list's
 * completion callback fires for a response that leaves the page at 1, or at once when a pull
 * arrives during a request.
 */
package com.bravavik.common.widget.universallist.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import request.ListRequestParam;

import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.bravavik.common.widget.EmptyLayout;

import java.util.Map;

public class UniversalRVWithPullToRefresh extends PtrClassicFrameLayout {

    /**
     * Created in init and never replaced here. It is exposed both as this public field and through
     * getRecyclerView.
     */
    public UniversalRecycleView recyclerView;
    private RefreshListener listener;
    /**
     * Set true by every refresh started through this view and never reset in this file. getRefresh
     * reports it.
     */
    private boolean isRefresh;
    boolean isNet = true;

    public interface RefreshListener{
        void onRefresh();
    }

    public UniversalRVWithPullToRefresh(Context context) {
        super(context);
        init(context);
    }

    public UniversalRVWithPullToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UniversalRVWithPullToRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        recyclerView = new UniversalRecycleView(context);
        // The inner list calls this with 0 when a response arrives while its page number is 1.
        // That closes the header whether the load succeeded or failed.
        recyclerView.setPullToRefreshCompleteListener(integer -> {
            refreshComplete();
        });
        addView(recyclerView);
        this.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // getCanLoad is false between getData sending a request and onDateReturn receiving
                // it. A second pull during loading therefore just closes the header instead of
                // sending an overlapping request.
                if (recyclerView.getCanLoad()) {
                    isRefresh = true;
                    if (listener != null) {
                        listener.onRefresh();
                    } else {
                        // Without a listener this resets to page 1 and requests it, so a
                        // successful response replaces the list rows.
                        recyclerView.loadRefresh();
                    }
                } else {
                    refreshComplete();
                }
            }
        });
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    /**
     * This keeps the adapter and layout manager given to an earlier loadData. Called before any
     * loadData, the inner view passes a null adapter and throws NullPointerException.
     */
    public void changeData(ListRequestParam requestParam) {
        recyclerView.changeData(requestParam);
    }

    /**
     * This advances to the next page only when no request is outstanding; otherwise it does
     * nothing.
     */
    public void getLoadMore() {
        recyclerView.loadMore();
    }

    public int getPage() {
        return recyclerView.getPage();
    }

    public ListRequestParam getParams() {
        return recyclerView.getParams();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public boolean getRefresh() {
        return isRefresh;
    }

    /**
     * For GridSpacingItemDecoration arguments, overload resolution picks this more specific
     * method. Both overloads end in the inner RecyclerView's addItemDecoration.
     */
    public void addItemDecoration(GridSpacingItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void isAutoDeal(boolean isAutoDeal) {
        recyclerView.isAutoDeal(isAutoDeal);
    }

    public void isCustomData(boolean isCustomData) {
        recyclerView.isCustomData(isCustomData);
    }

    /**
     * This reports whether a new request may start (nothing in flight), not whether paging is
     * enabled in the request parameters.
     */
    public boolean isLoadMore() {
        return recyclerView.getCanLoad();
    }

    public void loadData(ListRequestParam requestParam, BaseUniversalAdapter adapter, RecyclerView.LayoutManager layoutManager,
                         boolean isNet) {
        recyclerView.loadData(requestParam, adapter, layoutManager, isNet);
    }

    /**
     * isNet defaults to true, so page 1 is requested immediately.
     */
    public void loadData(ListRequestParam requestParam, BaseUniversalAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.loadData(requestParam, adapter, layoutManager, true);
    }

    /**
     * Without a layout manager, the inner view creates a vertical LinearLayoutManager.
     */
    public void loadData(ListRequestParam requestParam, BaseUniversalAdapter<Map<String, Object>> adapter, boolean isNet) {
        recyclerView.loadData(requestParam, adapter, isNet);
    }

    public void loadData(ListRequestParam requestParam, BaseUniversalAdapter<Map<String, Object>> adapter) {
        recyclerView.loadData(requestParam, adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Reattaches the adapter and layout manager stored by loadData and resets the footer state,
     * for example after an empty page was shown.
     */
    public void setAdapter() {
        recyclerView.setAdapter();
    }

    public void setDelScroll(boolean isDelScroll) {
        recyclerView.setDelScroll(isDelScroll);
    }

    public void setEmpty(EmptyLayout.EmptyType emptyType) {
        recyclerView.setEmptyAdapter(emptyType);
    }

    /**
     * true makes the inner list handle responses after the listeners in the request parameters;
     * false makes it handle them before.
     */
    public void setISFirstDeal(boolean IsFirstDeal) {
        recyclerView.setISFirstDeal(IsFirstDeal);
    }

    public void setIsShowERRorPage(boolean isERRorPage) {
        recyclerView.setIsShowErrorPage(isERRorPage);
    }

    /**
     * Unlike a pull, this reloads page 1 even while a request is in flight, and it never calls the
     * RefreshListener.
     */
    public void setRefresh() {
        isRefresh = true;
        recyclerView.loadRefresh();
    }

    /**
     * Shortens change animations to 10 ms so updated rows redraw almost at once. It does nothing
     * when no item animator is set.
     */
    public void setRefreshAnimClose() {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(10);
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }
}
