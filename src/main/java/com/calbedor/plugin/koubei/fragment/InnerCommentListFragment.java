/*
 * Shows one tag's comment list inside a detail page, using the comment id, series id and hot type
 * from its arguments. It turns off the base class's own page view and pinned header labels and
 * tracks page views itself. A begin or end is sent only while the pager shows this page
 * (visibleToUser) and the detail fragment reports the list shown (showCommentList).
 * commentListShow and onResume begin, and onPause and setUserVisibleHint end. View creation passes
 * through the injector's around advice, whose closure reaches the superclass's onCreateView
 * through super$onCreateView.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.plugin.koubei.bean.TagEntity;
import com.calbedor.plugin.koubei.bean.comment.CommentListResult;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.view.CombinePinnedHeaderListView;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InnerCommentListFragment extends AbsCommentListFragment implements KoubeiDetailFragment.OnCommentListShowListener {
    /**
     * The last visibility hint this page got from its pager.
     */
    private boolean visibleToUser;
    /**
     * Whether the detail fragment last reported the list shown while this page was visible.
     */
    private boolean showCommentList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        VisitPathTracer.aspectOf().onFragmentCreateBefore(Factory.makeJP(onCreatePoint, this, this, savedInstanceState));
        // Turned off before super.onCreate runs; this class sends its own events through beginPv
        // and endPv.
        setPvEnabled(false);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            TagEntity tag = getArguments().getParcelable("tag");
            int koubeiid = getArguments().getInt("repid", 0);
            int seriesid = getArguments().getInt("seriesid", 0);
            // The hot type falls back to the tag's type when there is no "hot" key, and get()
            // never stores one; the ids default to 0.
            int hot = getArguments().getInt("hot", tag.getType());
            mRepid = koubeiid;
            mSeriesid = seriesid;
            mHot = hot;
        }
    }

    static final View onCreateView_aroundBody0(InnerCommentListFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // A static method can't call super, so it goes through the private bridge below.
        return fragment.super$onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The injector's around advice runs the body through the closure, and the join point
        // carries the original arguments.
        return AHUIInjector.aspectOf().aroundAllFragmentCreateView(new InnerCommentListFragment$AjcClosure1(new Object[]{this, inflater, container, savedInstanceState, Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState})}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void addPv() {
    }

    @Override
    public void updatePinnedHeaderView(CombinePinnedHeaderListView listView) {
        listView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void updatePinnedHeaderData(CommentListResult result) {
        // Clears the label texts and their positions in place, so no pinned section labels appear.
        result.labelTextList.clear();
        result.labelPositionList.clear();
    }

    /**
     * Bundles the tag, comment id and series id as arguments read by onCreate; no "hot" key is
     * set.
     */
    public static InnerCommentListFragment get(TagEntity tag, int koubeiid, int seriesid) {
        InnerCommentListFragment innerCommentListFragment = new InnerCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tag", tag);
        bundle.putInt("repid", koubeiid);
        bundle.putInt("seriesid", seriesid);
        innerCommentListFragment.setArguments(bundle);
        return innerCommentListFragment;
    }

    @Override
    public void onResume() {
        VisitPathTracer.aspectOf().onFragmentResumeBefore(Factory.makeJP(onResumePoint, this, this));
        super.onResume();
        // A begin is sent only if this page is the visible one and its list is shown, pairing with
        // the end in onPause.
        if (visibleToUser && showCommentList) {
            beginPv(buildPvParams());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("zq", "InnerCommentList--onPause-----showCommentList===" + showCommentList + ";;InnerCommentListFragment==" + this.toString() + "----visibleToUser===" + visibleToUser);
        // The end comes after super.onPause under the same condition as the begin in onResume.
        if (showCommentList && visibleToUser) {
            endPv();
        }
    }

    @Override
    public void commentListShow(final boolean show) {
        LogUtil.d("zq", "InnerCommentList--commentListShow-----show===" + show);
        // Hidden pages ignore the call and keep their old flag; for example, a page swiped away
        // with its list shown stays true.
        if (visibleToUser) {
            this.showCommentList = show;
            LogUtil.d("zq", "InnerCommentList--commentListShow-----showCommentList===" + showCommentList + ";;InnerCommentListFragment===" + this.toString());
            if (show) {
                beginPv(buildPvParams());
            } else {
                endPv();
            }
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Swiped away while its list is shown: the page view ends. The one that becomes visible
        // begins its own through commentListShow.
        if (visibleToUser && !isVisibleToUser && showCommentList) {
            endPv();
        }
        // Stored after the check so the previous hint is compared with the new one.
        this.visibleToUser = isVisibleToUser;
        LogUtil.d("zq", this.toString() + ";;;InnerCommentList----mIsVisibleToUser===" + this.visibleToUser);
    }

    private KoubeiUmsParam buildPvParams() {
        KoubeiUmsParam pvParams = new KoubeiUmsParam();
        // Sets the comment page label each time, then adds the comment id, current user id and
        // series id as strings.
        setPvLabel("reputation_comment_page");
        pvParams.put("objectid", String.valueOf(mRepid), 1);
        pvParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
        pvParams.put("seriesid", String.valueOf(mSeriesid), 3);
        return pvParams;
    }

    /**
     * A bridge that lets the static view body call the superclass's onCreateView.
     */
    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /*==========================插桩相关========================*/
    private static JoinPoint.StaticPart onCreatePoint = null;
    /**
     * Filled once at class load and shared by every instance, for the tracer and injector join
     * points.
     */
    private static JoinPoint.StaticPart onCreateViewPoint = null;
    private static JoinPoint.StaticPart onResumePoint = null;

    private static final void initJoinPoints() {
        Factory factory = new Factory("InnerCommentListFragment.java", InnerCommentListFragment.class);
        onCreatePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreate", "com.calbedor.plugin.koubei.fragment.InnerCommentListFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 30);
        onCreateViewPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.InnerCommentListFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 51);
        onResumePoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onResume", "com.calbedor.plugin.koubei.fragment.InnerCommentListFragment", "", "", "", "void"), 85);
    }

    static {
        // Runs at class load so the static parts exist before onCreate builds its first join
        // point.
        initJoinPoints();
    }
}
