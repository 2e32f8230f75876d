/*
 * Serves as one host activity for several Koubei sub-pages. A static invoke method packs a page
 * code under ARG_PAGETO plus that page's arguments into an Intent. onCreate then copies every
 * known extra into fields, and initView picks and configures one fragment from the page code.
 * Extras a page does not use come back as 0 for ints and null for strings and lists. Four
 * launchers call startActivityForResult on the caller's Fragment, so the result returns to that
 * fragment; invokeQAVideoPublishComplete returns it to the Activity, and the publish-complete and
 * small-video launchers expect no result.
 */
package com.calbedor.plugin.koubei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.ChooseEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSpecGroupAdapterEntity;
import com.calbedor.plugin.koubei.fragment.BuyCarPurposeFragment;
import com.calbedor.plugin.koubei.fragment.KQAVideoPublishCompleteFragment;
import com.calbedor.plugin.koubei.fragment.KoubeiChannelFragment;
import com.calbedor.plugin.koubei.fragment.PublishCompleteFragment;
import com.calbedor.plugin.koubei.fragment.SelectCategoryFragment;
import com.calbedor.plugin.koubei.fragment.SelectDealerFragment;
import com.calbedor.plugin.koubei.fragment.SelectSpecFragment;
import com.calbedor.plugin.koubei.fragment.SmallVideoListFragment;
import com.calbedor.plugin.koubei.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KoubeiSubActivity extends BaseCustomAnimFragmentActivity {
	private static final String TAG = "KoubeiSubActivity";
	/**
	 * Filled by ajc$preClinit in the static block and read in onCreate to build the join point
	 * handed to VisitPathTracer.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	/**
	 * Extra key for the page code that initView switches on; codes 100 to 106 each pick one
	 * fragment.
	 */
	public static final String ARG_PAGETO = "pageTo";
	public static final int ARG_PAGETO_DEALER = 100;		//选择经销商页面
	public static final int ARG_PAGETO_CATEGORY = 101;		//选择购车目的页面
	public static final int ARG_PAGETO_BUYCAR_PURPOSE = 102;		//选择购车用途页面
	public static final int ARG_PAGETO_PUBLISH_COMPLETE = 103;		//发布完成提示页面
	public static final int ARG_PAGETO_SELECT_SPEC = 104;		//选择车型页面
	public static final int ARG_PAGETO_QUALITY_VIDEO_PUBLISH_COMPLETE = 105;		//视频发布成功提示页面

	public static final int ARG_PAGETO_SMALLVIDEO_LIST = 106;		//小视频列表页面
	public static final String CITYID_KEY = "city_id";
	public static final String SELECTED_DEALERID_KEY = "selected_id";
	public static final String KOUBEIID_KEY = "koubei_id";
	public static final String KOUBEI_APPENDID_KEY = "koubei_append_id";
	public static final String KOUBEI_EDIT_STATUS_KEY = "edit_status";
	public static final String SERIESID_KEY = "series_id";
	public static final String SPECID_KEY = "spec_id";
	public static final String SERIES_NAME_KEY = "series_name";
	public static final String SPEC_NAME_KEY = "spec_name";
	public static final String SPEC_YEAR_KEY = "spec_year";
	/**
	 * Assigned by every branch of initView, so it is non-null once onCreate has run.
	 */
	private BaseFragment mBaseFragment;

	//路由携带的参数
	private int pageTo;                //页面跳转目的
	private String mCityId = "";                //城市id
	private String mSpecId = "";                //车型id
	private int mSpecYear = 0;                //车型年款
	private String mSeriesName = "";            //车系名称
	private String mSpecName = "";                //车款名称
	private int mSelectedId = 0;            //选取的经销商id
	private String mKoubeiId = "";            //口碑id
	private String mEditStatus = "";        //口碑状态
	private String mSeriesId = "";            //车系id
	private String mAppendId = "";            //口碑追加id
	/**
	 * Request codes the launchers below pass to startActivityForResult; invokeSelectCategotry uses
	 * the literal 1103 instead of a named constant, so its result must be matched against that
	 * number.
	 */
	public static final int SELECT_BUYCAR_PURPOSE_REQUESTCODE = 1104;
	public static final int SELECT_DEALER_REQUESTCODE = 1102;
	public static final int SELECT_SPEC_REQUESTCODE = 1105;
	public static final int QUALITY_VIDEO_PUBLISH_COMPLETE_REQUESTCODE = 1106;

	public static final String CATEGORY_LIST = "category_list";
	public static final String SELECTED_CATEGORY_INDEX = "selected_category_index";
	public static final String SELECTED_PURPOSE_IDS_KEY = "selected_purpose_ids";
	public static final String SPEC_LIST_KEY = "spec_list";
	private List<ChooseEntity> mChooseEntityList;            //已选取的分类集合
	private ChooseEntity mSelectedEntity;            //已选取的项
	private String mSelectedPurposeids = "";            //已选取的项
	private int mSelectedposition = 0;
	public static final String FROM = "from";
	/**
	 * Read from the FROM extra and forwarded unchanged to KQAVideoPublishCompleteFragment.
	 */
	private int mFrom;

	private ArrayList<KoubeiSpecGroupAdapterEntity> mSpecList;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("KoubeiSubActivity.java", KoubeiSubActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.calbedor.plugin.koubei.activity.KoubeiSubActivity",
				"android.os.Bundle", "savedInstanceState", "", "void"), 102);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onActivityCreateBefore(point);
		super.onCreate(savedInstanceState);
		// The layout has to be set before initView commits a fragment into
		// sub_main_fragment_container.
		setContentView(R.layout.koubei_sub);

		//获取路由传递的参数
		pageTo = getIntent().getIntExtra(ARG_PAGETO, 0);
		// getStringExtra returns null for a missing key, so these string fields lose their ""
		// initial values whenever the launcher did not set that extra; for example
		// invokeSelectDealer sets no KOUBEIID_KEY, leaving mKoubeiId null.
		mCityId = getIntent().getStringExtra(CITYID_KEY);
		mSpecId = getIntent().getStringExtra(SPECID_KEY);
		// SELECTED_DEALERID_KEY holds an int from invokeSelectDealer but a String from
		// invokeSelectPurpose; Bundle's typed getters return the default on a type mismatch, so
		// for the other page this read gives 0 and the later getStringExtra gives null.
		mSelectedId = getIntent().getIntExtra(SELECTED_DEALERID_KEY, 0);
		mKoubeiId = getIntent().getStringExtra(KOUBEIID_KEY);
		mEditStatus = getIntent().getStringExtra(KOUBEI_EDIT_STATUS_KEY);
		mSeriesId = getIntent().getStringExtra(SERIESID_KEY);
		mAppendId = getIntent().getStringExtra(KOUBEI_APPENDID_KEY);
		mFrom = getIntent().getIntExtra(FROM, 0);
		//购车目的页面获取列表和选取index
		mChooseEntityList = (ArrayList<ChooseEntity>) getIntent().getSerializableExtra(CATEGORY_LIST);
		mSelectedposition = getIntent().getIntExtra(SELECTED_CATEGORY_INDEX, 0);

		//购车用途页面主要是选取的ids
		mSelectedPurposeids = getIntent().getStringExtra(SELECTED_DEALERID_KEY);

		//选择车型和小视频列表页面使用的车系车款信息
		mSeriesName = getIntent().getStringExtra(SERIES_NAME_KEY);
		// Of the launchers here, only invokeSmallVideoList sends a spec name and only
		// invokeSelectSpec sends a spec year.
		mSpecName = getIntent().getStringExtra(SPEC_NAME_KEY);
		mSpecYear = getIntent().getIntExtra(SPEC_YEAR_KEY, 0);

		// Like the CATEGORY_LIST read, this cast succeeds only when the stored object is an
		// ArrayList, and gives null when the extra is absent.
		mSpecList = (ArrayList<KoubeiSpecGroupAdapterEntity>) getIntent().getSerializableExtra(SPEC_LIST_KEY);
		// initView runs last because each branch reads the fields filled above.
		initView();
	}

	public void onSkinChangedFragmentActivity() {

	}

	/***********************************初始化UI界面****************************************************/
	private void initView() {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		switch (pageTo) {
			case ARG_PAGETO_DEALER:
				mBaseFragment = new SelectDealerFragment().setCityId(mCityId).setSpecId(mSpecId).setSelectedDealerId(mSelectedId);
				break;
			case ARG_PAGETO_CATEGORY:
				mBaseFragment = new SelectCategoryFragment();
				((SelectCategoryFragment) mBaseFragment).setList(mChooseEntityList);
				((SelectCategoryFragment) mBaseFragment).setmSelectedPosion(mSelectedposition);
				break;
			case ARG_PAGETO_BUYCAR_PURPOSE:
				mBaseFragment = new BuyCarPurposeFragment();
				((BuyCarPurposeFragment) mBaseFragment).setmSelectedIds(mSelectedPurposeids);
				break;
			case ARG_PAGETO_PUBLISH_COMPLETE:
				// The string IDs go through StringUtil.getInt with 0 as the second argument before
				// reaching the fragment.
				mBaseFragment = new PublishCompleteFragment().setKoubeiId(mKoubeiId, mAppendId).setEditStatus(mEditStatus).setSeriesSpecId(StringUtil.getInt(mSeriesId, 0), StringUtil.getInt(mSpecId, 0));
				break;
			case ARG_PAGETO_SELECT_SPEC:
				mBaseFragment = new SelectSpecFragment();
				((SelectSpecFragment) mBaseFragment).setSpecGroupAdapterEntities(mSpecList);
				((SelectSpecFragment) mBaseFragment).setSeriesSpecInfo(StringUtil.getInt(mSeriesId, 0), StringUtil.getInt(mSpecId, 0), mSpecYear, mSeriesName);
				break;
			case ARG_PAGETO_QUALITY_VIDEO_PUBLISH_COMPLETE:
				mBaseFragment = new KQAVideoPublishCompleteFragment();
				((KQAVideoPublishCompleteFragment) mBaseFragment).setFrom(mFrom);
				break;
			case ARG_PAGETO_SMALLVIDEO_LIST:
				// The first and last arguments are fixed at 0, and no spec year is passed for this
				// page.
				mBaseFragment = new SmallVideoListFragment().setSeriesSpecInfo(0, StringUtil.getInt(mSeriesId, 0), StringUtil.getInt(mSpecId, 0), mSeriesName, mSpecName, 0);
				break;
			// Reached for a missing or unknown page code; for example an Intent without ARG_PAGETO
			// gives pageTo 0 and shows KoubeiChannelFragment.
			default:
				//加载口碑频道页面
				mBaseFragment = new KoubeiChannelFragment();
				break;
		}
		// replace discards any fragment already in the container, so after the activity is
		// recreated the restored fragment is replaced by a freshly configured one.
		mFragmentTransaction.replace(R.id.sub_main_fragment_container, mBaseFragment);
		mFragmentTransaction.commit();
	}

	/**
	 * 跳转经销商页面
	 *
	 * @param context
	 * @param fragment
	 */
	public static void invokeSelectDealer(Activity context, Fragment fragment, String cityid, String specid, int selectedid) {
		// Only context is null-checked; the Intent is started from fragment, so fragment must be
		// non-null, and the dealer result arrives in its onActivityResult with
		// SELECT_DEALER_REQUESTCODE.
		if (context != null) {
			Intent mIntent = new Intent(context, KoubeiSubActivity.class);
			mIntent.putExtra(ARG_PAGETO, ARG_PAGETO_DEALER);
			mIntent.putExtra(CITYID_KEY, cityid);
			mIntent.putExtra(SPECID_KEY, specid);
			mIntent.putExtra(SELECTED_DEALERID_KEY, selectedid);
			fragment.startActivityForResult(mIntent, SELECT_DEALER_REQUESTCODE);
		}
	}

	/**
	 * 跳转选择购车目的页面
	 *
	 * @param context
	 * @param fragment
	 * @param list
	 * @param selectedposition
	 */
	public static void invokeSelectCategotry(Activity context, Fragment fragment, List<ChooseEntity> list, int selectedposition) {
		// Unlike the other launchers this one does not check context for null; the index and list
		// travel in a Bundle merged into the Intent.
		Intent mIntent = new Intent(context, KoubeiSubActivity.class);
		mIntent.putExtra(ARG_PAGETO, ARG_PAGETO_CATEGORY);
		Bundle bundle = new Bundle();
		bundle.putInt(SELECTED_CATEGORY_INDEX, selectedposition);
		// The list is cast to Serializable, so its class must be serializable, and onCreate's cast
		// further needs it to be an ArrayList.
		bundle.putSerializable(CATEGORY_LIST, (Serializable) list);
		mIntent.putExtras(bundle);
		fragment.startActivityForResult(mIntent, 1103);
	}

	/**
	 * 跳转选择购车用途页面
	 *
	 * @param context
	 * @param fragment
	 */
	public static void invokeSelectPurpose(Activity context, Fragment fragment, String selectedids) {
		if (context != null) {
			Intent mIntent = new Intent(context, KoubeiSubActivity.class);
			mIntent.putExtra(ARG_PAGETO, ARG_PAGETO_BUYCAR_PURPOSE);
			// The purpose IDs string shares SELECTED_DEALERID_KEY with the dealer page; onCreate
			// reads it back into mSelectedPurposeids.
			mIntent.putExtra(SELECTED_DEALERID_KEY, selectedids);
			fragment.startActivityForResult(mIntent, SELECT_BUYCAR_PURPOSE_REQUESTCODE);
		}
	}

	/**
	 * 跳转发布完成提示页面
	 *
	 * @param context
	 * @param fragment
	 */
	public static void invokePublishCompletePrompt(Activity context, Fragment fragment, String koubeiId, String appendId, String editStatus, String seriesId, String specId) {
		if (context != null) {
			Intent mIntent = new Intent(context, KoubeiSubActivity.class);
			mIntent.putExtra(ARG_PAGETO, ARG_PAGETO_PUBLISH_COMPLETE);
			mIntent.putExtra(KOUBEIID_KEY, koubeiId);
			mIntent.putExtra(KOUBEI_APPENDID_KEY, appendId);
			mIntent.putExtra(KOUBEI_EDIT_STATUS_KEY, editStatus);
			mIntent.putExtra(SERIESID_KEY, seriesId);
			mIntent.putExtra(SPECID_KEY, specId);
			// Started without a request code, so the completion page sends nothing back to the
			// caller.
			fragment.startActivity(mIntent);
		}
	}

	/**
	 * 跳转选择车型页面
	 *
	 * @param context
	 * @param fragment
	 * @param seriesid
	 * @param specid
	 * @param seriesname
	 * @param specyear
	 * @param list
	 */
	public static void invokeSelectSpec(Activity context, Fragment fragment, String seriesid, String specid, String seriesname, int specyear, ArrayList<KoubeiSpecGroupAdapterEntity> list) {
		if (context != null) {
			Intent mIntent = new Intent(context, KoubeiSubActivity.class);
			mIntent.putExtra(ARG_PAGETO, ARG_PAGETO_SELECT_SPEC);
			mIntent.putExtra(SERIESID_KEY, seriesid);
			mIntent.putExtra(SERIES_NAME_KEY, seriesname);
			mIntent.putExtra(SPECID_KEY, specid);
			mIntent.putExtra(SPEC_YEAR_KEY, specyear);
			// The list goes in as a Serializable extra, so every KoubeiSpecGroupAdapterEntity in
			// it must be serializable for the Intent to be delivered.
			mIntent.putExtra(SPEC_LIST_KEY, list);
			fragment.startActivityForResult(mIntent, SELECT_SPEC_REQUESTCODE);
		}
	}

	/**
	 * 视频发布成功页面
	 *
	 * @param context
	 */
	public static void invokeQAVideoPublishComplete(Activity context, int from) {
		if (context != null) {
			Intent mIntent = new Intent(context, KoubeiSubActivity.class);
			mIntent.putExtra(ARG_PAGETO, ARG_PAGETO_QUALITY_VIDEO_PUBLISH_COMPLETE);
			mIntent.putExtra(FROM, from);
			// Here the Activity itself starts the page, so the result goes to context's
			// onActivityResult with QUALITY_VIDEO_PUBLISH_COMPLETE_REQUESTCODE.
			context.startActivityForResult(mIntent, QUALITY_VIDEO_PUBLISH_COMPLETE_REQUESTCODE);
		}
	}

	/**
	 * 小视频列表
	 *
	 * @param context
	 * @param seriesId
	 * @param specId
	 */
	public static void invokeSmallVideoList(Activity context, Fragment fragment, String seriesId, String specId, String seriesName, String specName) {
		if (context != null) {
			Intent mIntent = new Intent(context, KoubeiSubActivity.class);
			mIntent.putExtra(ARG_PAGETO, KoubeiSubActivity.ARG_PAGETO_SMALLVIDEO_LIST);
			mIntent.putExtra(SERIESID_KEY, seriesId);
			mIntent.putExtra(SPECID_KEY, specId);
			mIntent.putExtra(SERIES_NAME_KEY, seriesName);
			mIntent.putExtra(SPEC_NAME_KEY, specName);
			fragment.startActivity(mIntent);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// isInterceptOnBackEvent comes from the base class; when it returns true the back press is
		// consumed and the activity stays open.
		if (!isInterceptOnBackEvent()) {
			super.onBackPressed();
		}
	}
}
