/*
 * Comment-list fragment whose onCreateView is routed through AHUIInjector's around advice.
 * onCreateView packs its arguments and a join point into a closure, the advice may run that
 * closure, and the closure reaches the parent's onCreateView. The fragment also installs a pinned
 * label header and reports page views with the repid, user id and series id.
 */
package com.calbedor.plugin.koubei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.comment.CommentListResult;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.view.CombinePinnedHeaderListView;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 口碑评论列表
 */
public class KCommentListFragment extends AbsCommentListFragment {
	/**
	 * Static description of the onCreateView execution join point, built once by the static
	 * initializer before any instance exists.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	static {
		ajc$preClinit();
	}

	// AspectJ 连接点：onCreateView 的方法执行
	private static void ajc$preClinit() {
		Factory factory = new Factory("KCommentListFragment.java", KCommentListFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.KCommentListFragment",
				"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
				"inflater:container:savedInstanceState", "", "android.view.View"), 25);
	}

	// onCreateView 的原始方法体，由 AHUIInjector 环绕调用
	static final View onCreateView_aroundBody0(KCommentListFragment ajc$this, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		// A static method cannot use super, so the call goes through the private
		// super$onCreateView accessor. Calling onCreateView here instead would re-enter the
		// advice.
		return ajc$this.super$onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		Object[] os = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(((AroundClosure) new KCommentListFragment$AjcClosure1(os))
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void updatePinnedHeaderView(CombinePinnedHeaderListView pinnedHeaderListView) {
		// The header is inflated with attachToRoot false, so the list receives it only through
		// setPinnedHeaderView. The 45 dp bottom padding is converted to whole pixels for the
		// current screen.
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.article_comment_label_item, pinnedHeaderListView, false);
		pinnedHeaderListView.setPinnedHeaderView(layout);
		pinnedHeaderListView.setPadding(0, 0, 0, ScreenUtils.dpToPxInt(getContext(), 45.0F));
	}

	@Override
	public void updatePinnedHeaderData(CommentListResult mCommentResult) {
	}


	@Override
	public void addPv() {
		// The params are stored in the inherited mPvParams before the page view is started with
		// them.
		mPvParams = createPvParams();
		endCurrentDataBeginPv(mPvParams);
	}

	private KoubeiUmsParam createPvParams() {
		KoubeiUmsParam pvParams = new KoubeiUmsParam();
		// Besides building the map, this sets the page-view label as a side effect. Each value is
		// passed as a string, at positions 1 to 3.
		setPvLabel("reputation_comment_page");
		pvParams.put("objectid", String.valueOf(mRepid), 1);
		pvParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 2);
		pvParams.put("seriesid", String.valueOf(mSeriesid), 3);
		return pvParams;
	}

	private View super$onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
		return super.onCreateView(p0, p1, p2);
	}
}
