/*
 * Hosts a search screen with a keyword box, a suggestion list fed by RelatedWordManager, and two
 * SearchWebViews, one for history and one for results, with an AHErrorLayout over them. Typing
 * triggers suggestion requests whose replies fill the list. Picking a suggestion stores its jump
 * URL in cacheUrl, puts the keyword in the box without firing the text watcher, and loads that URL
 * in the result view. onCreate must run before onCreateView, because view setup uses the manager
 * and weak reference it creates. The fragment is handed to both web views at init and implements
 * their load-status and keyword callbacks, which drive the progress bar, the error layout and the
 * box.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.tools.NetUtil;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.search.IF.IProtocolMethod;
import com.calbedor.plugin.koubei.search.IF.IWebViewLoadStatus;
import com.calbedor.plugin.koubei.search.SearchWebConfig;
import com.calbedor.plugin.koubei.search.adapter.SearchTipAdapter;
import com.calbedor.plugin.koubei.search.bean.SuggestWordsEntity;
import com.calbedor.plugin.koubei.search.util.RelatedWordManager;
import com.calbedor.plugin.koubei.search.view.SearchWebLoadProgressBar;
import com.calbedor.plugin.koubei.search.view.SearchWebView;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.uianalysis.AHUIInjector;

import java.lang.ref.WeakReference;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 搜索结果的页面
 */
public class SearchFragment extends BaseFragment implements IWebViewLoadStatus, IProtocolMethod {
    private AHErrorLayout mErrorView;
    public EditText mSearchKeyWordAutoView;
    private TextWatcher mTextWatcher;
    private TextView mCancelButton;
    /**
     * Last jump URL chosen from the suggestion list; retries from the error layout and
     * searchForPageJump reload it, and while it is null or empty they fall back to the history
     * view.
     */
    private String cacheUrl;


    private SearchTipAdapter mSearchSuggestAdapter;

    private ListView mSearchSuggestionListView;

    private RelatedWordManager relatedWordManager;


    private SearchWebLoadProgressBar mWebLoadProgressBar;

    private SearchWebView mSearchResultWebView;
    private SearchWebView mSearchHistoryWebView;


    private Activity mActivity;
    /**
     * Divider view used as a focus sink: giving it focus pulls focus off the search box before the
     * keyboard is hidden.
     */
    private View mFocusView;

    /**
     * Read by the suggestion callback, which skips its work once the referent is cleared.
     */
    private WeakReference<SearchFragment> wfFragment;

    private SearchWebConfig mWebConfig = new SearchWebConfig();
    /**
     * Stays "0" unless dumpParams finds arguments; sent with every suggestion request and appended
     * as the type parameter of the history URL.
     */
    public String mSearchChannel = "0";//搜索的频道
    /**
     * Written by setTextWithoutWatcher; onActivityCreated reads it to choose between hiding the
     * keyboard and running an initial search.
     */
    public String mSearchKeyword = "";//搜索的关键字

    private RelativeLayout mSearchTitleContainer;

    public EditText getSearchKeyWordAutoView() {
        return mSearchKeyWordAutoView;
    }

    public SearchFragment() {
    }

    /**
     * The channel is stored under "searchtype", the same key dumpParams reads back in onCreate.
     */
    public static SearchFragment newInstance(String searchType) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchtype", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 从参数中读取搜索频道
     */
    public void dumpParams() {
        // With no arguments the channel keeps its "0" default; with arguments but no "searchtype"
        // entry it is also set to "0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            String searchType= bundle.getString("searchtype");
            if(searchType==null){
                searchType="0";
            }
            mSearchChannel=searchType;
        }


    }

    @Override
    public void onAttach(Context context) {
        // The host context is cast to Activity, so attaching to a non-Activity context throws
        // ClassCastException.
        mActivity = (Activity) context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracer advice is invoked with a join point for this onCreate call before
        // super.onCreate runs.
        VisitPathTracer.aspectOf().onFragmentCreateBefore(Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        // Reads the channel before anything that sends it, such as suggestion requests or the
        // history URL.
        dumpParams();
        relatedWordManager = new RelatedWordManager();
        wfFragment=new WeakReference<>(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is built only if the AHUIInjector around advice proceeds through the closure,
        // which calls createView with the captured inflater, container and saved state.
        return AHUIInjector.aspectOf().aroundAllFragmentCreateView(new CreateViewClosure(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
    }

    static final View createView(SearchFragment searchFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint aroundJoinPoint){
        // initView must come first: setListeners and the two init calls dereference the view
        // fields it assigns.
        View rootView = searchFragment.initView(inflater);
        searchFragment.setListeners();
        // The fragment is passed twice along with the shared mWebConfig; it implements both
        // IWebViewLoadStatus and IProtocolMethod.
        searchFragment.mSearchResultWebView.init(searchFragment, searchFragment, searchFragment.mWebConfig);
        searchFragment.mSearchHistoryWebView.init(searchFragment,searchFragment,searchFragment.mWebConfig);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 没网络直接显示错误界面
        if (!NetUtil.CheckNetState(mActivity)) {
            // Offline, only the error layout is shown; the keyboard, history and initial search
            // steps are all skipped.
            showError();
        } else {
            adjustSoftKeyBoard();
            refreshHistoryData();
            // Runs after the history refresh, so an initial keyword switches the display from
            // history to results.
            searchForPageJump();
        }

    }

    /**
     * 有搜索关键字时隐藏软键盘，否则聚焦搜索框并延迟弹出软键盘
     */
    private void adjustSoftKeyBoard() {
        if (!TextUtils.isEmpty(mSearchKeyword)) {
            hideSoftInput();
        } else {
            // Focus is set here, before the delayed show, because showSoftInput targets whichever
            // view holds focus when it fires.
            mSearchKeyWordAutoView.requestFocus();
            showSoftInputDelay();
        }
    }



    /**
     * 初始化View
     */
    private View initView(LayoutInflater inflater) {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.search_fragment_layout, null);
        mSearchTitleContainer = rootView.findViewById(R.id.fragment_search_topcontainer);

        // The view stored here is the one the suggestion callback and setTextWithoutWatcher write
        // into.
        mSearchKeyWordAutoView = rootView.findViewById(R.id.fragment_search_keyword_autocompleteview);
        mCancelButton = rootView.findViewById(R.id.fragment_search_action_textview);
        mSearchResultWebView = rootView.findViewById(R.id.fragment_search_result_web_view);
        mSearchHistoryWebView = rootView.findViewById(R.id.fragment_search_history_web_view);
        mSearchSuggestionListView = rootView.findViewById(R.id.fragment_search_suggestion_listview);
        mErrorView = rootView.findViewById(R.id.fragment_search_loadingLayout);
        mWebLoadProgressBar = rootView.findViewById(R.id.fragment_search_load_progress_bar);

        mSearchSuggestAdapter = new SearchTipAdapter(mActivity);
        mSearchSuggestAdapter.setSuggestWordCallback(new SearchTipAdapter.SuggestWordCallback() {
            @Override
            public void onSelectSuggestWord(String suggestword) {
                // If the fragment has been collected the selection is dropped; otherwise setText
                // runs with the watcher still attached, so the chosen word hides the list and
                // starts a new suggestion request.
                SearchFragment searchFragment = wfFragment.get();
                if(searchFragment!=null){
                    EditText view = searchFragment.getSearchKeyWordAutoView();
                    view.setText(suggestword);

                }
            }
        });
        mSearchSuggestionListView.setAdapter(mSearchSuggestAdapter);

        mFocusView = rootView.findViewById(R.id.fragment_search_topcontainer_divider);
        // Focus goes to the divider, so the search box does not start out focused.
        mFocusView.requestFocus();
        // Starts in history mode; this also calls relatedWordManager.cancelAll, which works
        // because onCreate has already created the manager.
        showHistoryWebView();
        return rootView;
    }

    /**
     * 设置监听
     */
    private void setListeners() {
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on the error layout retry only while it reports a load error, and do
                // nothing in other states.
                if (mErrorView.isLoadError()) {
                    executeSearch(cacheUrl);
                }
            }
        });
        //注册加载错误界面的按钮
        mErrorView.setActionListener(new AHErrorLayout.LoadActionListener() {

            @Override
            public void onFailStatusAction(View v) {
                // Error type 4 is set just before retrying the cached URL; with no cached URL,
                // executeSearch shows history instead.
                mErrorView.setErrorType(4);
                executeSearch(cacheUrl);
            }

            @Override
            public void onNoDataStatusAction(View v) {
            }
        });

        //取消按钮监听
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing, while the focus sink and activity are
                // still usable.
                hideSoftInput();
                mActivity.finish();
            }
        });



        //搜索联想词点击监听
        mSearchSuggestionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemObject = parent.getAdapter().getItem(position);
                // Items that are not suggestion beans are ignored, and null never passes the
                // instanceof check.
                if (itemObject != null && itemObject instanceof SuggestWordsEntity.DataBean) {
                    SuggestWordsEntity.DataBean suggestWordBean = (SuggestWordsEntity.DataBean) itemObject;
                    String searchKeyword = suggestWordBean.getKey();
                    // Caching the jump URL lets a later retry from the error layout replay this
                    // same search.
                    cacheUrl=suggestWordBean.getJumpurl();
                    // Bypassing the watcher keeps this programmatic text change from hiding the
                    // list and requesting suggestions again.
                    setTextWithoutWatcher(searchKeyword);
                    //刷新历史记录
                    refreshHistoryData();
                    executeSearch(suggestWordBean.getJumpurl());
                }
            }
        });



        /**
         * 监听搜索框文案的变换
         */
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit first hides and empties the current suggestions, so stale entries from
                // an earlier prefix are never shown.
                mSearchSuggestionListView.setVisibility(View.GONE);
                mSearchSuggestAdapter.clear();
                if (TextUtils.isEmpty(s)) {
                    // Clearing the box returns to history mode, which also cancels pending
                    // suggestion requests.
                    showHistoryWebView();
                } else {
                    if (NetUtil.CheckNetState(mActivity)) {
                        // Offline edits send no request, so the list stays hidden until the next
                        // edit while online.
                        relatedWordManager.requestSuggestion(mSearchKeyWordAutoView.getText().toString(), mSearchChannel);
                    }
                }
            }
        };

        mSearchKeyWordAutoView.addTextChangedListener(mTextWatcher);

        mSearchResultWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInputOnTouch(v, event);
                // Returning false leaves the event unconsumed, so the web views still receive it
                // for scrolling and clicks.
                return false;
            }
        });

        mSearchHistoryWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInputOnTouch(v, event);
                return false;
            }
        });

        mSearchSuggestionListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInputOnTouch(v, event);
                return false;
            }
        });




        relatedWordManager.setResponseListener(new ResponseListener<List<SuggestWordsEntity.DataBean>>() {
            @Override
            public void onReceiveData(List<SuggestWordsEntity.DataBean> data, EDataFrom eDataFrom, Object responseCode) {
                // Replies that arrive after the fragment is detached, or with null data, are
                // dropped.
                if (!isAdded() || null == data) {
                    return;
                }

                if (data.size() > 0) {
                    mErrorView.dismiss();
                    // The box is checked again because it may have been cleared while the request
                    // was in flight; in that case the reply is not shown.
                    if (!TextUtils.isEmpty(mSearchKeyWordAutoView.getText().toString())) {
                        mSearchSuggestAdapter.initData(data);
                        mSearchSuggestionListView.setVisibility(View.VISIBLE);
                    } else {
                        mSearchSuggestionListView.setVisibility(View.GONE);
                    }
                } else {
                    // An empty reply switches the error layout to its no-data state (type 3) with
                    // a message and hides the list.
                    mErrorView.show();
                    mErrorView.setErrorType(3);
                    mErrorView.setNoDataContent("抱歉，没有符合的车系");
                    mSearchSuggestionListView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void searchForPageJump() {
        if(!TextUtils.isEmpty(mSearchKeyword)){
            // Puts the preset keyword in the box without requesting suggestions, then loads
            // cacheUrl; if that is still null, executeSearch falls back to history.
            setTextWithoutWatcher(mSearchKeyword);
            executeSearch(cacheUrl);
        }
    }

    private void showHistoryWebView() {
        mSearchHistoryWebView.setVisibility(View.VISIBLE);
        mSearchResultWebView.setVisibility(View.GONE);
        mSearchSuggestionListView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // History is shown first; the error layout replaces it only when offline and the history
        // page has already failed to load.
        if (!NetUtil.CheckNetState(mActivity) && mSearchHistoryWebView.isLoadError()) {
            showError();
        }
        // The null check covers calls made after onDestroy has cleared the manager.
        if (relatedWordManager != null) {
            relatedWordManager.cancelAll();
        }
    }

    /**
     * Mirrors showHistoryWebView with the two web views swapped, so at most one of them is visible
     * after either call.
     */
    private void showSearchWebView() {
        mSearchResultWebView.setVisibility(View.VISIBLE);
        mSearchHistoryWebView.setVisibility(View.GONE);
        mSearchSuggestionListView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        if (relatedWordManager != null) {
            relatedWordManager.cancelAll();
        }
    }

    /**
     * 执行搜索
     */
    private void executeSearch(String url) {
        hideSoftInput();
        if (!NetUtil.CheckNetState(mActivity)) {
            // showSearchWebView hides the error layout, so it must run before showError, or the
            // error would be hidden again.
            showSearchWebView();
            showError();
        } else {
            // An empty or null URL means nothing to search, so the screen falls back to history
            // and reloads it.
            if(TextUtils.isEmpty(url)){
                showHistoryWebView();
                refreshHistoryData();
            }else{
                // The load starts before the result view becomes visible; progress and errors come
                // back through onLoadProgress and onLoadError.
                mSearchResultWebView.search(url);
                showSearchWebView();
            }

        }
    }

    /**
     * 创建url链接
     */
    public String makeSearchHistotyUrl() {
        // The channel is appended as the type parameter; for example, channel "2" yields the
        // history path ending in "?type=2".
        StringBuilder sb = new StringBuilder("https://search.example/app/search/searchhistory");
        sb.append("?type=").append(mSearchChannel);
        return sb.toString();
    }


    /**
     * 刷新搜索历史数据
     */
    private void refreshHistoryData() {
        // Offline, the history view keeps whatever it last loaded.
        if (NetUtil.CheckNetState(mActivity)) {
            mSearchHistoryWebView.search(makeSearchHistotyUrl());
        }
    }


    /**
     * 请求失败时的界面
     */
    public void showError() {
        mErrorView.show();
        mErrorView.setErrorType(1);
        // The result view is loaded with a blank page; onLoadComplete and onLoadError ignore
        // "about:blank", so this load neither dismisses the error nor calls showError again.
        mSearchResultWebView.loadBlankPage();
        hideSoftInput();
        if (relatedWordManager != null) {
            relatedWordManager.cancelAll();
        }
    }

    public void onSkinChangedFragment() {

    }

    /**
     * 不触发智能提示的防止搜索框中关键字替换的方法
     *
     * @param keyword
     */
    private void setTextWithoutWatcher(String keyword) {
        // The watcher is removed around setText so the change does not clear suggestions or start
        // a request; it is re-added at the end.
        mSearchKeyWordAutoView.removeTextChangedListener(mTextWatcher);
        mSearchKeyword = keyword;
        mSearchKeyWordAutoView.setText(keyword);
        // Moves the cursor to the end; for "abc" the selection is set to 3.
        mSearchKeyWordAutoView.setSelection(mSearchKeyWordAutoView.length());
        mSearchKeyWordAutoView.addTextChangedListener(mTextWatcher);
    }


    @Override
    public void onLoadStart(WebView view, String url) {
        LogUtil.d("zq", "加载的URL = " + url);
    }

    @Override
    public void onLoadProgress(WebView view, int newProgress) {
        LogUtil.d("zq", "progress= " + newProgress);
        // Updates are skipped once the bar is cleared in onDestroy or the fragment is detached.
        if (mWebLoadProgressBar != null && isAdded()) {
            mWebLoadProgressBar.setVisibility(View.VISIBLE);
            mWebLoadProgressBar.setCurrentProgress(newProgress);
            // At 100 or more the bar is hidden and the result view's cover is closed; for example,
            // 45 shows the bar at 45, then 100 hides it.
            if (newProgress >= 100) {
                mWebLoadProgressBar.setVisibility(View.GONE);
                mSearchResultWebView.closeCover();
            }

        }
    }

    @Override
    public void onLoadComplete(WebView view, String url) {
        LogUtil.d("zq", "onLoadComplete= " + url);
        if (isAdded()) {
            // Completion of the blank page from showError is ignored, so the error layout stays
            // up.
            if (!"about:blank".equals(url)) {
                mErrorView.dismiss();
            }
        }
    }

    @Override
    public void onLoadError(WebView view, String url) {
        LogUtil.d("zq", "onLoadError= " + url);
        if (isAdded()) {
            // Ignoring the blank page keeps showError from triggering itself through its own
            // loadBlankPage call.
            if (!"about:blank".equals(url)) {
                showError();
            }
        }
    }


    @Override
    public void onDestroy() {
        // The manager is released, and the keyboard hidden, before the fields these steps use are
        // set to null.
        relatedWordManager.onDestroy();
        hideSoftInput();

        mSearchKeyWordAutoView = null;
        mErrorView=null;
        mTextWatcher=null;
        mCancelButton=null;
        mSearchSuggestionListView=null;
        mSearchSuggestAdapter=null;
        mWebLoadProgressBar=null;
        mSearchResultWebView = null;
        mSearchHistoryWebView=null;
        relatedWordManager=null;
        super.onDestroy();
    }

    private void hideSoftInputOnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Only down and up events move focus and hide the keyboard; moves and other actions
            // pass through untouched.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                hideSoftInput();
            default:
                break;
        }
    }


    private void hideSoftInput() {
        // Focus moves to the divider first, so getCurrentFocus returns that view and the keyboard
        // is hidden from it rather than from the search box.
        mFocusView.requestFocus();
        if (mActivity != null && mActivity.getCurrentFocus() != null) {
            InputUtil.hideKeyboard(mActivity.getCurrentFocus());
        }
    }

    private void showSoftInput() {
        if (mActivity != null && mActivity.getCurrentFocus() != null) {
            InputUtil.showKeyboard(mActivity.getCurrentFocus());
        }
    }

    private void showSoftInputDelay() {

        // Posted on the focus sink so the keyboard opens 300 ms later on whichever view has focus
        // at that moment.
        mFocusView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput();
            }
        }, 300);
    }

    @Override
    public void changeKeyword(WebView view, String keyword, String pvType, String pvFromType) {
        // Empty keywords and calls made while the fragment is detached are ignored; otherwise the
        // box and mSearchKeyword are updated without requesting suggestions.
        if (!TextUtils.isEmpty(keyword) && isAdded()) {
            setTextWithoutWatcher(keyword);
        }
    }

    /**
     * Static join-point descriptions of onCreate and onCreateView, combined per call with
     * Factory.makeJP.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    private static JoinPoint.StaticPart onCreateViewJoinPoint;

    private static void initJoinPoints(){
        Factory factory = new Factory("SearchFragment.java", SearchFragment.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.SearchFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 120);
        onCreateViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.SearchFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 131);

    }

    static {
        // Running in the static initializer means both static parts exist before any instance can
        // reach onCreate or onCreateView.
        initJoinPoints();
    }
}
