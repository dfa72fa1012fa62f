package request;

import android.text.TextUtils;

import com.bravavik.common.widget.EmptyLayout;
import com.norbenia.projectframe.utils.AsyncTaskUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What a list view (UniversalRecycleView) asks the server for: the url and parameters, the key of
 * the page number, the keys the rows are under in the answer, the empty view, and the listeners
 * that get each answer besides the view. Callers name several setters differently (setCallback,
 * setResultListener, ... for the listener; setLoadMore, setPaging, ... for paging); they set the
 * same fields.
 */
public class ListRequestParam {

    private String url;
    private String tag;
    private Map<String, Object> params = new HashMap<>();
    private String pageKey;
    private CharSequence[] resultKeys = {"data"};
    private EmptyLayout.EmptyType emptyType;
    private AsyncTaskUtils.OnNetReturnListener[] listeners;
    private boolean loadMore = true;
    private boolean refreshable = true;
    private boolean cacheEnabled;
    private boolean forceRefresh;
    private boolean autoLoad = true;
    private boolean showLoading = true;
    private boolean clearOnPause = true;
    private String currentPage;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApiUrl(String url) {
        setUrl(url);
    }

    public void setRequestUrl(String url) {
        setUrl(url);
    }

    public String getUrl() {
        return url;
    }

    /**
     * A param with no url cannot be loaded.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(url);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRequestTag() {
        return tag;
    }

    /**
     * The parameters are copied; the view writes the page number into this copy.
     */
    public void setParams(Map<String, ?> params) {
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public Map<String, Object> getParamMap() {
        return params;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public void setPageParamName(String pageKey) {
        setPageKey(pageKey);
    }

    public String getPageKey() {
        return pageKey;
    }

    /**
     * The keys whose lists are the rows (a list under the key, or under the same key inside a map
     * under it).
     */
    public void setResultKeys(String... keys) {
        this.resultKeys = keys;
    }

    public CharSequence[] getResultKeys() {
        return resultKeys;
    }

    public void setDataKey(String key) {
        setResultKeys(key);
    }

    public void setListKey(String key) {
        setResultKeys(key);
    }

    public void setResultKey(String key) {
        setResultKeys(key);
    }

    public void setKey(String key) {
        setResultKeys(key);
    }

    public void setDataKeys(String... keys) {
        setResultKeys(keys);
    }

    public void setEmptyType(EmptyLayout.EmptyType emptyType) {
        this.emptyType = emptyType;
    }

    public EmptyLayout.EmptyType getEmptyType() {
        return emptyType;
    }

    public EmptyLayout.EmptyType getEmptyView() {
        return emptyType;
    }

    public void setListener(AsyncTaskUtils.OnNetReturnListener... listeners) {
        this.listeners = listeners;
    }

    public AsyncTaskUtils.OnNetReturnListener[] getListeners() {
        return listeners;
    }

    public void setCallback(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setResultCallback(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setResultListener(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setOnResultListener(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setOnResult(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setResultHandler(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setRequestHandler(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setOnNetReturnListener(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setDataCallback(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    public void setResponseCallback(AsyncTaskUtils.OnNetReturnListener listener) {
        setListener(listener);
    }

    /**
     * Whether the list asks for further pages when scrolled to its end.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMoreEnabled() {
        return loadMore;
    }

    public void setLoadMoreEnabled(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setPaged(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setPageable(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setPaging(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setPagingEnabled(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setPageEnabled(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setNeedPage(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setUsePaging(boolean loadMore) {
        setLoadMore(loadMore);
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    /**
     * Whether an answer is kept and shown again when a later request fails.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setNeedCache(boolean cacheEnabled) {
        setCacheEnabled(cacheEnabled);
    }

    public void setCacheable(boolean cacheEnabled) {
        setCacheEnabled(cacheEnabled);
    }

    public void setUseCache(boolean cacheEnabled) {
        setCacheEnabled(cacheEnabled);
    }

    /**
     * The key the answer is cached under: the url and the parameters.
     */
    public String getCacheKey() {
        return url + params;
    }

    /**
     * 1 when answers are cached, 0 when not.
     */
    public int getCacheMode() {
        return cacheEnabled ? 1 : 0;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setClearOnPause(boolean clearOnPause) {
        this.clearOnPause = clearOnPause;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * The last page that loaded, "1" for the first.
     */
    public String getPage() {
        return currentPage;
    }

    /**
     * "1" while the first page is loaded (its rows replace the list), else the page adds to it.
     */
    public String getRefreshType() {
        return "1".equals(currentPage) || currentPage == null ? "1" : "0";
    }
}
