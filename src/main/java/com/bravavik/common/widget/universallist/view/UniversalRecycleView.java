/*
 * Loads a paged list of maps through a cached request and shows it in this RecyclerView, switching
 * to a one-row empty or error adapter when page 1 has nothing to show. loadData stores the request
 * parameters, adapter and layout manager, attaches a footer view, and then either requests page 1
 * or shows the rows already in the adapter. getData adds the page number and sends the request
 * through ApiClient. onDateReturn classifies the result, replaces or appends rows, rolls the page
 * back after a failed later page, updates the footer, and notifies the completion callback on page
 * 1. Scrolling to the bottom triggers the next page while no request is in flight.
 */
package com.bravavik.common.widget.universallist.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import request.ListRequestParam;

import com.norbenia.projectframe.adapter.recyclerview.BaseUniversalAdapter;
import com.norbenia.projectframe.bean.NetEntity;
import com.norbenia.projectframe.bean.NetResultType;
import com.norbenia.projectframe.utils.AsyncTaskUtils;
import com.norbenia.projectframe.utils.LogAppUtils;
import com.norbenia.projectframe.utils.ResultUtils;
import com.norbenia.projectframe.utils.ToastUtils;
import com.bravavik.common.adapter.RecyclerEmptyAdapter;
import com.bravavik.common.ctrl.ApiClient;
import com.bravavik.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class UniversalRecycleView extends RecyclerView implements AsyncTaskUtils.OnNetReturnListener {
    public static final String TAG_TYPE = "TAG_TYPE";
    /**
     * Set by loadData. setEmptyAdapter calls clear on it, so loadData must run before any empty
     * page is shown.
     */
    private BaseUniversalAdapter<Map<String, Object>> adapter;
    private Context context;
    /**
     * Stays null until the first empty page is shown; loadData checks it to decide whether to
     * apply a layout manager at once.
     */
    private LinearLayoutManager emptManager;
    private RecyclerEmptyAdapter emptyAdapter;
    private FootView footView;
    /**
     * Current 1-based page. loadRefresh resets it, loadMore raises it, and a failed later page
     * lowers it again.
     */
    private int PAGE = 1;
    private RecyclerView.LayoutManager layoutManager;
    private int page;
    private ListRequestParam requestParam;
    /**
     * Footer state. STATE_LOADDING and STATE_NOMORE both block automatic load-more in
     * onScrollStateChanged.
     */
    private FootView.FootState scrollStatus = FootView.FootState.STATE_NONE;
    private ValueCallback<Integer> valueCallBack;
    private boolean mIsFirstDeal = true;
    /**
     * Matters only when the request has its own listeners: false then leaves this view out of the
     * listener array. With no listeners, this view is always registered.
     */
    private boolean isAutoDeal = true;
    /**
     * When true, responses still update the page and footer state, but rows are never written into
     * the data adapter.
     */
    private boolean isCustomData = false;
    /**
     * When false, the empty adapter gets no rows, so a failed or empty first page shows a blank
     * list.
     */
    private boolean isShowErrorPage = true;
    private boolean isDelScroll = true;

    public UniversalRecycleView(Context context) {
        super(context);
        init(context);

    }

    public UniversalRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public UniversalRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void getData(boolean isRefresh) {
        if (requestParam == null) {
            return;
        }
        // Cleared before sending and set again only in onDateReturn. Until the response arrives,
        // loadMore and pulls are ignored, although loadRefresh does not check it.
        isCanLoad = false;
        Map<String, Object> params = requestParam.getParamMap();
        // The page goes out as a string, e.g. PAGE 3 is sent as "3". No page entry is added when
        // the request has no page key.
        if (!TextUtils.isEmpty(requestParam.getPageKey())) {
            params.put(requestParam.getPageKey(), String.valueOf(PAGE));
        }
        // The log prefers the page recorded by the last successful response and falls back to
        // PAGE.
        LogAppUtils.info("请求页码=" + (TextUtils.isEmpty(requestParam.getCurrentPage()) ? String.valueOf(PAGE)
                : requestParam.getCurrentPage()));
        if (requestParam.getListeners() != null && requestParam.getListeners().length > 0) {
            // The array has one extra slot for this view. When isAutoDeal is false that slot stays
            // null: the last slot if mIsFirstDeal is set, otherwise the first.
            AsyncTaskUtils.OnNetReturnListener[] onNetReturnListeners = new AsyncTaskUtils.OnNetReturnListener[requestParam.getListeners().length + 1];
            // 根据mIsFirstDeal决定本控件在外部监听之前还是之后处理结果
            if (mIsFirstDeal) {
                // External listeners come first and this view last, so two listeners give [L0, L1,
                // this].
                System.arraycopy(requestParam.getListeners(), 0, onNetReturnListeners, 0, requestParam.getListeners().length);
                if (isAutoDeal) {
                    onNetReturnListeners[requestParam.getListeners().length] = this;
                }
            } else {
                if (isAutoDeal) {
                    // This view comes first, then the external listeners: [this, L0, L1].
                    onNetReturnListeners[0] = this;
                }
                System.arraycopy(requestParam.getListeners(), 0, onNetReturnListeners, 1, requestParam.getListeners().length);
            }
            // Every caller in this file passes true, so the refresh argument sent here is always
            // true.
            ApiClient.getInstance().getCachedRequest(requestParam.getUrl(), requestParam.getRequestTag(), params, requestParam.getCacheKey(), requestParam.getCacheMode(),
                    isRefresh || requestParam.isForceRefresh(), false, onNetReturnListeners);
        } else {
            ApiClient.getInstance().getCachedRequest(requestParam.getUrl(), requestParam.getRequestTag(), params, requestParam.getCacheKey(), requestParam.getCacheMode(),
                    isRefresh || requestParam.isForceRefresh(), false, this);
        }
    }

    private void init(Context context) {
        this.context = context;
        footView = new FootView(context);
        emptyAdapter = new RecyclerEmptyAdapter(context);
        // A refresh from the empty or error row reloads page 1.
        emptyAdapter.setOnRefreshListener(() -> {
            loadRefresh();
        });
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With isDelScroll false, scroll-state changes never start an automatic load-more.
                if (isDelScroll) {
                    UniversalRecycleView.this.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                UniversalRecycleView.this.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void onSuccess(NetEntity libEntity) {
        // Records the page that succeeded; getData's log line then prefers it.
        requestParam.setCurrentPage(String.valueOf(PAGE));
        List<Map<String, Object>> list = getMap(libEntity);
        // Page 1 replaces the rows. An empty first page switches to the empty adapter only when
        // the request defines an empty type; otherwise the data adapter is shown with no rows.
        if (PAGE == 1) {
            if (list.size() <= 0 && requestParam.getEmptyType() != null) {
                setEmptyAdapter(requestParam.getEmptyType());
                return;
            }
            scrollStatus = FootView.FootState.STATE_NONE;
            // Re-applying the data layout manager and adapter undoes any empty page shown earlier.
            setLayoutManager(layoutManager);
            setAdapter(adapter);
            if (!isCustomData) {
                adapter.replaceAll(list);
            }
        } else {
            // A later page with no rows marks the footer as no-more, which stops further
            // auto-loading. For example, page 4 returning 0 rows sets STATE_NOMORE.
            scrollStatus = list.size() == 0 ?
                    FootView.FootState.STATE_NOMORE : FootView.FootState.STATE_NONE;
            if (!isCustomData) {
                adapter.addAll(list);
            }
        }
    }

    public void addItemDecoration(GridSpacingItemDecoration decor) {
        super.addItemDecoration(decor);
    }

    public void changeData(ListRequestParam listRequestParam) {
        changeData(listRequestParam, true);
    }

    /**
     * True while no request is outstanding.
     */
    boolean isCanLoad = true;

    public boolean getCanLoad() {
        return isCanLoad;
    }

    /**
     * For each result key in order, rows are taken from ResultUtils.getListFromResult on the
     * result map. If that is empty, the same list lookup is tried inside the map returned by
     * getMapFromResult for that key. A key that yields nothing adds no rows. With more than one
     * key, each row is tagged with its key under TAG_TYPE, so keys {"a","b"} give a's rows and
     * then b's rows, each tagged.
     */
    public List<Map<String, Object>> getMap(NetEntity netEntity) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (CharSequence charSequence : requestParam.getResultKeys()) {
            ArrayList<Map<String, Object>> arrayList = ResultUtils.getListFromResult(netEntity.getResultMap(), charSequence.toString());
            if (arrayList.size() > 0) {
                if (requestParam.getResultKeys().length > 1) {
                    for (Map<String, Object> map : arrayList) {
                        // The tag stores the key as the CharSequence itself, not its String form.
                        map.put(TAG_TYPE, charSequence);
                    }
                }
                mapList.addAll(arrayList);
            } else {
                Map<String, Object> map2 = ResultUtils.getMapFromResult(netEntity.getResultMap(), charSequence.toString());
                if (map2.size() > 0) {
                    ArrayList<Map<String, Object>> arrayList2 = ResultUtils.getListFromResult(map2, charSequence.toString());
                    if (arrayList2.size() > 0) {
                        if (requestParam.getResultKeys().length > 1) {
                            for (Map<String, Object> map : arrayList2) {
                                map.put(TAG_TYPE, charSequence);
                            }
                        }
                        mapList.addAll(arrayList2);
                    }
                }
            }
        }
        return mapList;
    }

    public int getPage() {
        return PAGE;
    }

    public ListRequestParam getParams() {
        return requestParam;
    }

    public void isAutoDeal(boolean isAutoDeal) {
        this.isAutoDeal = isAutoDeal;
    }

    public void isCustomData(boolean isCustomData) {
        this.isCustomData = isCustomData;
    }

    public void loadData(ListRequestParam listRequestParam, BaseUniversalAdapter<Map<String, Object>> baseUniversalAdapter) {
        loadData(listRequestParam, baseUniversalAdapter, true);
    }

    public void loadMore() {
        if (isCanLoad) {
            // PAGE is raised before the request is sent; a failed response lowers it again in
            // onDateReturn.
            PAGE++;
            getData(true);
        }
    }

    /**
     * Re-requests the current PAGE without changing it.
     */
    public void loadNext() {
        getData(true);
    }

    /**
     * This runs even while a request is in flight, because it does not check isCanLoad.
     */
    public void loadRefresh() {
        PAGE = 1;
        getData(true);
    }

    @Override
    public void onDateReturn(NetEntity libEntity) {
        // Loading is re-enabled before the result is handled.
        isCanLoad = true;
        ApiClient.getInstance().notifyResult(libEntity, type -> {
            switch (type) {
                case SUCCESS:
                    onSuccess(libEntity);
                    break;
                case FAIL:
                    // For page 1, the outcome depends on the response. If the connection succeeded
                    // but no rows came back, the request's empty type is shown (NO_LIST_DATA when
                    // that is null) and the footer becomes no-more. If rows did come back,
                    // LIST_DATA_FAIL is shown. With no connection, NO_NETWORK is shown.
                    if (PAGE == 1) {
                        if (libEntity.getNetResultType() == NetResultType.NET_CONNECT_SUCCESS) {
                            if (getMap(libEntity).size() == 0) {
                                setEmptyAdapter(requestParam.getEmptyType());
                                scrollStatus = FootView.FootState.STATE_NOMORE;
                            } else {
                                setEmptyAdapter(EmptyLayout.EmptyType.LIST_DATA_FAIL);
                            }
                        } else {
                            setEmptyAdapter(EmptyLayout.EmptyType.NO_NETWORK);
                        }
                    } else {
                        // For a later page, the footer returns to STATE_NONE so scrolling can
                        // retry. A connected response with no rows sets STATE_NOMORE instead.
                        scrollStatus = FootView.FootState.STATE_NONE;
                        if (libEntity.getNetResultType() == NetResultType.NET_CONNECT_SUCCESS) {
                            if (getMap(libEntity).size() == 0) {
                                scrollStatus = FootView.FootState.STATE_NOMORE;
                            }
                        }
                        ToastUtils.getInstance().showOneToast(type.getMessage());
                    }
                    // This undoes loadMore's increment. For example, a failed page 3 leaves PAGE
                    // at 2, and the next load-more asks for page 3 again.
                    if (PAGE > 1) {
                        PAGE--;
                    }
                    break;
                case FAIL_HAS_CACHE:
                    ToastUtils.getInstance().showOneToast(type.getMessage());
                    // Cached data is shown as if it had succeeded, after a toast with the type's
                    // message.
                    onSuccess(libEntity);
                    break;
            }
        });
        // This fires after any response that leaves PAGE at 1, including a failed page 2 rolled
        // back to 1, so the registered callback can end a pull-to-refresh.
        if (PAGE == 1 && valueCallBack != null) {
            valueCallBack.onReceiveValue(0);
        }
        if (footView != null) {
            // The footer is synced from scrollStatus last, after the handlers above have set it.
            footView.setState(scrollStatus);
        }
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (adapter != null) {
            // Auto-load needs all of these: rows present, paging enabled, footer neither loading
            // nor finished, no request outstanding, the list unable to scroll further down, and a
            // state other than SCROLL_STATE_SETTLING (2). So releasing a drag at the bottom
            // triggers it, but a fling that is still settling does not.
            if (adapter.getItemCount() != 0 && requestParam.isLoadMoreEnabled() &&
                    scrollStatus != FootView.FootState.STATE_LOADDING && scrollStatus != FootView.FootState.STATE_NOMORE) {
                if (isCanLoad) {
                    boolean reachedBottom = !recyclerView.canScrollVertically(1);
                    if (isCanLoad && reachedBottom && scrollStatus == FootView.FootState.STATE_NONE &&
                            newState != 2) {
                        // Loading is marked before calling loadMore so repeated state changes
                        // during the request are filtered out.
                        scrollStatus = FootView.FootState.STATE_LOADDING;
                        footView.setState(FootView.FootState.STATE_LOADDING);
                        loadMore();
                    }
                }
            }
        }
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public void setAdapter() {
        scrollStatus = FootView.FootState.STATE_NONE;
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setDelScroll(boolean isDelScroll) {
        this.isDelScroll = isDelScroll;
    }

    public void setEmptyAdapter(EmptyLayout.EmptyType emptyType) {
        // Hides the footer row in the empty adapter.
        emptyAdapter.showLoadMoreView(false);
        Hashtable<String, Object> hashtable = new Hashtable<>();
        if (emptyType == null) {
            emptyType = EmptyLayout.EmptyType.NO_LIST_DATA;
        }
        hashtable.put("Type", emptyType);
        List<Map<String, Object>> arrayList = new ArrayList<>();
        if (isShowErrorPage) {
            arrayList.add(hashtable);
        }
        emptyAdapter.replaceAll(arrayList);
        // A new vertical manager is created each time. Once emptManager is set, later loadData
        // calls stop applying their layout manager up front.
        emptManager = new LinearLayoutManager(context);
        emptManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(emptManager);
        setAdapter(emptyAdapter);
        // The data adapter is cleared after it is detached, so loadData must already have set it.
        adapter.clear();
    }

    public void setISFirstDeal(boolean isFirstDeal) {
        mIsFirstDeal = isFirstDeal;
    }

    public void setIsShowErrorPage(boolean isShowErrorPage) {
        this.isShowErrorPage = isShowErrorPage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPullToRefreshCompleteListener(ValueCallback<Integer> callback) {
        valueCallBack = callback;
    }

    /**
     * Keeps the current adapter and layout manager. With isNet false, the existing rows are
     * redisplayed under the new parameters.
     */
    public void changeData(ListRequestParam listRequestParam, boolean isNet) {
        loadData(listRequestParam, adapter, layoutManager, isNet);
    }

    public void loadData(ListRequestParam listRequestParam, BaseUniversalAdapter baseUniversalAdapter, RecyclerView.LayoutManager layoutManager) {
        loadData(listRequestParam, baseUniversalAdapter, layoutManager, true);
    }

    public void loadData(ListRequestParam listRequestParam, BaseUniversalAdapter<Map<String, Object>> baseUniversalAdapter,
                         boolean isNet) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        loadData(listRequestParam, baseUniversalAdapter, linearLayoutManager, isNet);
    }

    public void loadData(ListRequestParam listRequestParam, BaseUniversalAdapter<Map<String, Object>> baseUniversalAdapter,
                         RecyclerView.LayoutManager layoutManager, boolean isNet) {
        // isInvalid is called on the parameter object, so a null listRequestParam throws before
        // this message is built.
        if (listRequestParam.isInvalid() || baseUniversalAdapter == null) {
            throw new NullPointerException("requestParam or adapter can not be null.");
        }
        requestParam = listRequestParam;
        adapter = baseUniversalAdapter;
        this.layoutManager = layoutManager;
        // The layout manager is applied at once only until an empty page has been shown. After
        // that it waits for data or setAdapter.
        if (emptManager == null) {
            setLayoutManager(layoutManager);
        }
        // Each new adapter gets the shared footer view, shown only when paging is enabled.
        baseUniversalAdapter.setLoadMoreView(footView);
        baseUniversalAdapter.showLoadMoreView(listRequestParam.isLoadMoreEnabled());
        // isNet true always requests page 1. Otherwise the adapter's current rows are shown, but
        // only when PAGE is already 1.
        if (isNet) {
            loadRefresh();
        } else if (PAGE == 1) {
            // The same empty-page rule as onSuccess, applied to rows already in the adapter.
            if (baseUniversalAdapter.getAllData().size() <= 0 && listRequestParam.getEmptyType() != null) {
                setEmptyAdapter(listRequestParam.getEmptyType());
                return;
            }
            scrollStatus = FootView.FootState.STATE_NONE;
            setLayoutManager(layoutManager);
            setAdapter(baseUniversalAdapter);
        }
    }
}
