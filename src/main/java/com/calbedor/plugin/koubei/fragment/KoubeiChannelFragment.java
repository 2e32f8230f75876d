/*
 * A fragment that reuses KoubeiMainFragment's page as a nested channel inside a host screen. It
 * routes onCreateView through the AHUIInjector around-advice, with
 * KoubeiChannelFragment$AjcClosure1 carrying the real body. Once the view exists it restyles the
 * tab bar, wires the publish button and listens to the grandparent scroll container's scroll
 * state. In onActivityCreated it subscribes to AHScrollEventObserver under its own hashCode and
 * reacts to JSON messages sent by its host activity: pull refresh, navigation unfold and banner
 * focus. It answers through the same observer, keyed by the activity's hashCode, and unsubscribes
 * in onDestroy.
 */
package com.calbedor.plugin.koubei.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.calbedor.commonlib.view.refreshableview.AHNestedScrollParent_V3;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.AHScrollEventObserver;
import com.calbedor.commonlib.view.refreshableview.NestedScrollObserver;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KAppBanner;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.uianalysis.AHUIInjector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiChannelFragment extends KoubeiMainFragment implements
		KoubeiMainFragment.OnPromotionBannerClick{

	/**
	 * Built once in the static initializer, so every onCreateView call can create its join point
	 * from it.
	 */
	private static JoinPoint.StaticPart onCreateViewStaticPart;

	/**
	 * The last value reported through mNestedScrollListener's onScrollState, read by
	 * setHomeSuctionTop.
	 */
	private int mHomePageScrollState;

	/**
	 * Mirrors the last setUserVisibleHint value, so setHomeSuctionTop only moves the page while it
	 * is shown.
	 */
	private boolean mIsVisibleToUser;

	/**
	 * Set true by an unfold value of 0 and false by 1; any other value leaves it as it was.
	 */
	private boolean mNewNavUnfold = false;

	/**
	 * The grandparent of mRootLayout, kept so onDestroy can unregister the same listener it was
	 * given.
	 */
	private ViewParent mArticleNestedScrollParentView;

	private NestedScrollObserver.ScrollListener mNestedScrollListener;

	static {
		initJoinPoints();
	}

	/**
	 * Describes the public onCreateView(LayoutInflater, ViewGroup, Bundle) method returning View,
	 * so the advice can see which method it wraps.
	 */
	private static void initJoinPoints() {
		Factory factory = new Factory("KoubeiChannelFragment.java", KoubeiChannelFragment.class);
		onCreateViewStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.calbedor.plugin.koubei.fragment.KoubeiChannelFragment",
						"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
						"inflater:container:savedInstanceState", "", "android.view.View"), 58);
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, before onCreateView, so the base class already sees it when it builds the
        // view.
        setIsExistViewPage(true);
    }

	// Body of onCreateView, run by AHUIInjector through KoubeiChannelFragment$AjcClosure1
	static final View onCreateView_aroundBody0(KoubeiChannelFragment fragment, LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
		// Both flags are set before the base view is built, so KoubeiMainFragment creates the
		// nested variant without the invite entry.
		fragment.showInvite = false;
		fragment.isNestedPage = true;
		return fragment.superOnCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The advice gets a closure instead of a direct call, and whatever it returns is the view
		// this method returns.
		JoinPoint point = Factory.makeJP(onCreateViewStaticPart, this, this,
				new Object[]{inflater, container, savedInstanceState});
		AHUIInjector injector = AHUIInjector.aspectOf();
		// The order here must match the indexes the closure casts in run; a mismatch fails with
		// ClassCastException.
		Object[] args = {this, inflater, container, savedInstanceState, point};
		return injector.aroundAllFragmentCreateView(
				new KoubeiChannelFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateViewForChannel();
		setPromotionBannerItemClickListenr(this);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The child fragment is told about the change too, so it can react to becoming shown or
		// hidden.
		this.mIsVisibleToUser = isVisibleToUser;
        LogUtil.d("zq", "KoubeiChannelFragment setUserVisibleHint："+isVisibleToUser);
		if (currentSelectedFragment != null) {
			currentSelectedFragment.onArticleViewPagerChange(isVisibleToUser);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The event listener is only subscribed once the activity exists, because handleEvent
		// compares against getActivity().
		registerListener();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both subscriptions are removed, so a destroyed fragment gets no more observer or scroll
		// callbacks.
		unregisterListener();
		if(mArticleNestedScrollParentView instanceof AHNestedScrollParent_V3 && mNestedScrollListener !=null){
			((AHNestedScrollParent_V3)mArticleNestedScrollParentView).unregister(mNestedScrollListener);
		}
	}
    
    /**
     * Runs from onViewCreated, after the base class has filled in the views it touches here.
     */
    private void updateViewForChannel() {
		mScrollableLayout.setNested(true);
		mTitleLayoutRoot.setVisibility(View.GONE);

		ViewGroup.LayoutParams vlp = mViewPagerTabBar.getLayoutParams();
		vlp.height = ScreenUtils.dpToPxInt(getContext(), 50.0F);
		vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The 10dp top margin is applied only when the tab bar sits in a LinearLayout; other
		// parameter types keep their margins.
		if(vlp instanceof LinearLayout.LayoutParams){
		    LogUtil.d("zq", "vlp==="+vlp);
			((LinearLayout.LayoutParams) vlp).setMargins(0, ScreenUtils.dpToPxInt(getActivity(), 10.0F), 0, 0);
		}
		mViewPagerTabBar.setLayoutParams(vlp);
		mViewPagerTabBar.setStyle(2);
		mViewPagerTabBar.cancelTextSizeZoom();
		mViewPagerTabBar.setHeadAndTailTabGapZero();
        mViewPagerTabBar.setFirstTabPaddingLeft(ScreenUtils.dpToPxInt(getActivity(), 20.0F));
        mViewPagerTabBar.setLastTabMarginRight(ScreenUtils.dpToPxInt(getActivity(), 20.0F));

		mViewPager.setSlide(false);
		mLineUnderTabbar.setVisibility(View.GONE);

		// Not logged in starts login with request code 100, which onActivityResult picks up.
		// Logged in without phone auth asks for phone binding. Otherwise the publish screen
		// depends on whether the current child is a HomeSmallVideoFragment.
		mPublishBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PvAnalyticsUtil.addHomePagePublishEventForClick();
				if (!UserHelper.isLogin()) {
					SchemaInvokeUtil.launchLoginAndRegistPlugin(KoubeiChannelFragment.this, 100);
				} else if (!UserHelper.getPhoneAuth()) {
					UserHelper.invokeBindPhone();
				} else {
					if(currentSelectedFragment !=null && currentSelectedFragment instanceof HomeSmallVideoFragment){
						SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), "", "", "", "", "", 1);
					}else{
						SchemaInvokeUtil.invokeKoubeiPublishSelect(KoubeiChannelFragment.this,
								0, 13, 0, 0, 0, "", "", Constant.KOUBEI_CHANNEL_PUBLISH_CHANNELID);
					}
				}
			}
		});

		// Only the scroll state matters here; scroll offsets are ignored.
		mNestedScrollListener = new NestedScrollObserver.ScrollListener() {
			@Override
			public void onScrollTo(int t) {

			}

			@Override
			public void onScrollState(int t) {
				KoubeiChannelFragment.this.mHomePageScrollState = t;
			}
		};
		// The listener goes to mRootLayout's grandparent, and only when that view is an
		// AHNestedScrollParent_V3; a missing parent skips registration.
		ViewParent viewParent = mRootLayout.getParent();
		if(viewParent !=null){
			mArticleNestedScrollParentView = viewParent.getParent();
			if (mArticleNestedScrollParentView != null && mArticleNestedScrollParentView instanceof AHNestedScrollParent_V3 ) {
				((AHNestedScrollParent_V3)mArticleNestedScrollParentView).register(mNestedScrollListener);
			}
		}
	}

	@Override
	public void autoRefreshRootLayout() {
		LogUtil.d("zq", "------autoRefreshRootLayout----child-");
		// With no network a snackbar is shown; otherwise only a BaseScrollableFragment child is
		// asked to refresh.
		if(!NetUtil.CheckNetState()){
			showSnackBar(getString(R.string.network_error_info));
		}else{
			if(currentSelectedFragment != null && currentSelectedFragment instanceof BaseScrollableFragment){
				currentSelectedFragment.onPullDownRefresh();
			}
		}
    }
    
    private void registerListener() {
		// Subscribed under this fragment's hashCode, which unregisterListener uses to remove the
		// same entry.
		AHScrollEventObserver.register(hashCode(), new AHScrollEventObserver.ScrollEventListener() {
			@Override
			public void handleEvent(AHScrollEventObserver.AHEvent event) {
				if(event!=null){
					Activity activity = getActivity();
					// Only messages whose sendCode equals the host activity's hashCode and that
					// carry text are parsed; all others are dropped.
					if(activity!=null && activity.hashCode() == event.sendCode && !TextUtils.isEmpty(event.message)){
						try {
							JSONObject jsonObject = new JSONObject(event.message);
							if(jsonObject!=null && jsonObject.has("event")){
								String eventId = jsonObject.optString("event");
								LogUtil.d("zq", "AHScrollEventObserver.AHEvent----eventId="+eventId);
								if("HOME_FW_PULL_REF".equals(eventId)){
									// With no child to refresh, a finish message is still sent, so
									// a pull always gets a HOME_SUB_VC_REQUEST_FINISH reply.
									if(currentSelectedFragment != null){
										currentSelectedFragment.onPullDownRefresh();
									} else{
										sendRefreshCompleteMessage();
									}
								}else if("HOME_FW_UNFOLD".equals(eventId)){
									// Any running pull indicator in a HomeRecommendFragment child
									// is ended first, then params.unfold is applied when present.
									if(currentSelectedFragment !=null && currentSelectedFragment instanceof HomeRecommendFragment){
										((HomeRecommendFragment)currentSelectedFragment).contentLv.onRefreshComplete();
									}
									JSONObject paramsJsonObject = jsonObject.optJSONObject("params");
									if(paramsJsonObject !=null && paramsJsonObject.has("unfold")){
										int unfold = paramsJsonObject.optInt("unfold");//0是展开，1是隐藏。
										if(unfold == 0){
											mNewNavUnfold = true;
										}else if(unfold == 1){
											mNewNavUnfold = false;
										}
										LogUtil.d("zq", "unfold="+unfold +" ;;mNewNavUnfold="+mNewNavUnfold);
										setNewNavUnfold(mNewNavUnfold);
										setHomeSuctionTop(unfold);
									}
                                }else if("HOME_FW_FOCUS".equals(eventId)){
									JSONObject paramsJsonObject = jsonObject.optJSONObject("params");
									if(paramsJsonObject !=null && paramsJsonObject.has("focusshow")){
										// A focusshow of 0 turns banner auto-scroll on and starts
										// it, 1 turns it off and stops it; other values and a null
										// banner change nothing.
										int focusshow = paramsJsonObject.optInt("focusshow");//0是显示，1是隐藏。
										if(focusshow == 0){//开启自动滚动。
											if(mBannerView !=null){
												mBannerView.setAutoScrollEnable(true);
												mBannerView.startScroll();
											}
										}else if(focusshow ==1){//关闭自动滚动。
											if(mBannerView !=null){
												mBannerView.setAutoScrollEnable(false);
												mBannerView.stopScroll();
											}
										}
                                    }
                                }
							}
						} catch (JSONException e) {
							// A malformed message is logged and ignored; the listener stays
							// registered.
							e.printStackTrace();
						}
					}
				}
			}
		});
	}

	private void unregisterListener() {
		AHScrollEventObserver.unregister(hashCode());
	}

	private void sendRefreshCompleteMessage() {
		// The reply is posted 200 ms later, and getActivity is read again then, because the
		// fragment may have detached in between; in that case nothing is sent.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				String message = "{\"event\": \"HOME_SUB_VC_REQUEST_FINISH\",\"params\": {}}";
				AHScrollEventObserver.AHEvent ahEvent = new AHScrollEventObserver.AHEvent();
				ahEvent.sendCode = KoubeiChannelFragment.this.hashCode();
				ahEvent.message = message;
				AHScrollEventObserver.notify(activity.hashCode(),
						ahEvent);
				LogUtil.d("zq", "---sendRefreshCompleteMessage---message="+message+"\n" +
						" fragment--ahEvent.sendCode="+ahEvent.sendCode+"\n getActivity().hashCode()="+activity.hashCode());
			}
		}, 200);
	}

	private void sendCanFullRefreshMessage(boolean canRefresh) {
	    String message = "{\"event\": \"HOME_CAN_PULL_REF\",\"params\": {\"refreshable\": %s}}";
        // The flag becomes a number, e.g. true gives {"event": "HOME_CAN_PULL_REF","params":
        // {"refreshable": 1}}.
        message = String.format(message, canRefresh ? 1 : 0);
		AHScrollEventObserver.AHEvent ahEvent = new AHScrollEventObserver.AHEvent();
		ahEvent.sendCode = KoubeiChannelFragment.this.hashCode();
		ahEvent.message = message;
		AHScrollEventObserver.notify(getActivity().hashCode(),
				ahEvent);
		LogUtil.d("zq", "---sendCanFullRefreshMessage---message="+message+"\n" +
		" fragment--ahEvent.sendCode="+ahEvent.sendCode+"\n getActivity().hashCode()="+getActivity().hashCode());
	}

	public boolean isNewNavUnfold() {
		return mNewNavUnfold;
	}



	/**
	 * A child refresh that ends also tells the host activity through HOME_SUB_VC_REQUEST_FINISH.
	 */
	@Override
	protected void notifyRefreshComplete() {
		super.notifyRefreshComplete();
		sendRefreshCompleteMessage();
	}

    @Override
    public void onPromotionBannerItemClick(Object obj, int position) {
        // Clicks are recorded only for KAppBanner items while the fragment is visible.
        if (obj instanceof KAppBanner && isVisible()){
            PvAnalyticsUtil.addPromotionBannerEventForClick(((KAppBanner)obj).getId(),"reputation_recommend_banner");
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 comes from the login launch in the publish button; after a successful
		// login the same publish choice is made again.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 100:
					if(UserHelper.isLogin()) {
						if(currentSelectedFragment !=null && currentSelectedFragment instanceof HomeSmallVideoFragment){
							SchemaInvokeUtil.invokePublishTopicSmallVideo(getContext(), "", "", "", "", "", 1);
						}else{
							SchemaInvokeUtil.invokeKoubeiPublishSelect(KoubeiChannelFragment.this,
									0, 13, 0, 0, 0, "", "", Constant.KOUBEI_CHANNEL_PUBLISH_CHANNELID);
						}
					}
					break;
				default:
					break;
			}
		}
	}


	public void setHomeSuctionTop(int unfold) {
		LogUtil.d("zq", "mHomePageScrollState="+mHomePageScrollState);
		// The root is scrolled to the top, and a refreshable list child to its first item, only
		// when the scroll state is not 1 and the fragment is shown.
		if(mHomePageScrollState != 1 && mIsVisibleToUser){
			scrollRootViewToTop();
			if(this.currentSelectedFragment != null && this.currentSelectedFragment.getScrollableView() instanceof AHRefreshableListView){
				((AHRefreshableListView)(this.currentSelectedFragment.getScrollableView())).setSelection(0);
			}
		}
	}

    /**
     * The static body cannot use super itself, and calling fragment.onCreateView would go back
     * through the advice, so this method reaches the base implementation.
     */
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
