/*
 * Runs a two-step form for writing or modifying a car review, with all input held in one shared
 * KoubeiPublishEntity that both step fragments read and write. onCreate first runs
 * handleSchemaJump on the launch Uri. That call either restores a draft entity from local storage,
 * marks modify mode, or copies query parameters into intent extras, which onCreate then reads to
 * build the step-one fragment. In modify mode the entity is fetched from the server and pushed
 * into step one. Otherwise a timer saves the entity as a draft every 30 seconds once anything has
 * been entered. toStepOneFragment and toStepTwoFragment swap the visible fragment, restyle the
 * step bar and install the back handler that onBackPressed also uses.
 */
package com.calbedor.plugin.koubei.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.common.net.ServantUtils;
import com.calbedor.mainlib.common.user.MessageHelper;
import com.calbedor.mainlib.common.util.DateTimeUtil;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.mainlib.utils.NetUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiEditStatusEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPublishEntity;
import com.calbedor.plugin.koubei.fragment.KoubeiPublishStepOneFragment;
import com.calbedor.plugin.koubei.fragment.KoubeiPublishStepTwoFragment;
import com.calbedor.plugin.koubei.servant.KoubeiEditContentServant;
import com.calbedor.plugin.koubei.servant.KoubeiEditStatusServant;
import com.calbedor.plugin.koubei.util.DataSourceUtil;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class KoubeiPublishMainActivity extends BaseCustomAnimFragmentActivity{
	private AHErrorLayout mErrorLayout;
	private FrameLayout mContainer;
	private TextView mainReturn;
	private TextView mTxtSTitle;
	private View publishstepbar;
	private TextView tvsavetime;
	private View mainlayout;
	private TextView line01;
	private TextView tvnumberone;
	private TextView tvonesteptext;
	private TextView tvnumbertwo;
	private TextView tvtwosteptext;
	private TextView tvInputCountNotice;
	/**
	 * Runs the autosave task on its own background thread until onDestroy cancels it.
	 */
	private Timer saveToDraftTimer = new Timer();
	/**
	 * Shared form state, created lazily by getKoubeiPublishEntity. It is replaced as a whole when
	 * a draft is restored or server content arrives.
	 */
	private KoubeiPublishEntity koubeiPublishEntity; 
	private KoubeiPublishStepOneFragment steponeFragment;
	private KoubeiPublishStepTwoFragment steptwoFragment;
	/**
	 * Recomputed by upateInputNumberNotice as the entity's feel-content length plus any pending
	 * characters passed in.
	 */
	public int mTextTotalCount;
	/**
	 * Both flags are set by handleSchemaJump before onCreate tests them.
	 */
	public boolean fromDraftsPage = false;
	public boolean fromModifyPage = false;
	/**
	 * Held as a string, with "-1" meaning there is no review to load.
	 */
	private String reputationid;
	/**
	 * Replaced on each step switch; onBackPressed delegates to whichever handler is current.
	 */
	private OnClickListener backClick;
	private int mFrom;
	/**
	 * Implemented by step fragments to copy their current view values into the shared entity.
	 */
	public interface GetInputFromUIListener
    {
	    public void updateUiInputToEntity();
    }
	private Gson gson = new Gson();
	/**
	 * Keys for intent extras, either supplied by the caller or written by handleSchemaJump from a
	 * Uri, and read back in onCreate.
	 */
	public static final String REPUTATION_ID = "repid";
	public static final String BRANDID = "brandid";
	public static final String SERIESID = "seriesid";
	public static final String SERIESNAME = "seriesname";
	public static final String SPECID = "specid";
	public static final String SPECNAME = "specname";
	public static final String ELECTRIC = "ELECTRIC";
	public static final String FROM = "from";
	/**
	 * Values of the FROM extra. Only FROM_TASK_CENTER_PARAM and
	 * FROM_MODIFY_REPUTATION_DETAIL_PARAM change behaviour in this class.
	 */
	public static final int FROM_OWNERCENTER_PUBLILC_PARAM = 1;
	public static final int FROM_SERIES_KOUBEILIST_PARAM = 2;
	public static final int FROM_SPEC_KOUBEILIST_PARAM = 3;
	public static final int FROM_TASK_CENTER_PARAM = 10;
	public static final int FROM_MODIFY_REPUTATION_DETAIL_PARAM = 100;
	/**
	 * Synchronized because the timer thread and the UI thread both reach the entity through here.
	 * Callers never get null, only a fresh empty entity when none was set.
	 */
	public synchronized KoubeiPublishEntity getKoubeiPublishEntity(){
		if(koubeiPublishEntity == null) {
			koubeiPublishEntity = new KoubeiPublishEntity();
		}
		return koubeiPublishEntity;
	}
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		// The map SDK is initialised with the plugin's context before the layout is inflated.
		SDKInitializer.initialize(PluginContext.getInstance().getContext());
		
		setContentView(R.layout.koubei_publish_main_fragment);
		initView();
		// Must run before the extras below are read, because for a Uri launch it is what writes
		// them into the intent.
		handleSchemaJump();
		
		int brandid = getIntent().getIntExtra(BRANDID, 0);
		int seriesid = getIntent().getIntExtra(SERIESID, 0);
		String seriesname = getIntent().getStringExtra(SERIESNAME);
		int specid = getIntent().getIntExtra(SPECID, 0);
		String specname = getIntent().getStringExtra(SPECNAME);
		boolean isElectric = getIntent().getBooleanExtra(ELECTRIC, false);
		reputationid = getIntent().getStringExtra(REPUTATION_ID);
		// A missing or empty id becomes "-1" so Long.parseLong below still gets a number; for
		// example, no extra gives -1L.
		reputationid = TextUtils.isEmpty(reputationid) ? "-1" : reputationid;
		mFrom = getIntent().getIntExtra(FROM, 0);
		//第一步页面生成
		steponeFragment = KoubeiPublishStepOneFragment.getInstance(brandid,seriesid,seriesname,specid,specname,isElectric,Long.parseLong(reputationid));
		// Step two is handed the raw launch Uri, or null when there is no intent.
		steptwoFragment = KoubeiPublishStepTwoFragment.getInstance(getIntent() != null ? getIntent().getData() : null);
		// Step one is shown first, and this also installs the initial back handler.
		toStepOneFragment();
		changeUIMode();
		
		if(fromModifyPage){//修改口碑信息
			
			LogUtil.d("AUTOHOME", "fromModifyPage=="+fromModifyPage);
			mTxtSTitle.setText("修改口碑");
			// The detail page loads content directly. Other modify sources first query the edit
			// status, whose success then loads the content. That path needs the id to fit in an
			// int.
			if(mFrom== FROM_MODIFY_REPUTATION_DETAIL_PARAM){
				loadKoubeiEditContent(reputationid);
			}else{
				loadKoubeiEditStatus(Integer.parseInt(reputationid));
			}
			
		}else{//口碑发表信息
			mTxtSTitle.setText("发口碑");

			// Only new reviews, including ones resumed from the draft box, get the periodic draft
			// save; modify mode never starts the timer.
			startSaveKoubeiToDraftTask();		//每30秒存草稿
		}
		// Shows the zero-character notice until step two reports input.
		upateInputNumberNotice(0);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to the screen resets the begin timestamp.
		koubeiPublishEntity.setFrom(mFrom);
		koubeiPublishEntity.setBegintimestamp(System.currentTimeMillis());
	}

	private void initView(){
		mContainer = (FrameLayout) findViewById(R.id.container);
		mainReturn = (TextView) findViewById(R.id.main_return);
		mTxtSTitle = (TextView) findViewById(R.id.txtSTitle);
		publishstepbar = findViewById(R.id.publishstepbar);
		tvsavetime = (TextView) findViewById(R.id.tvsavetime);
		mainlayout = findViewById(R.id.mainlayout);
		line01 = (TextView) findViewById(R.id.line01);
		tvnumberone = (TextView) findViewById(R.id.tvnumberone);
		tvonesteptext = (TextView) findViewById(R.id.tvonesteptext);
		tvnumbertwo = (TextView) findViewById(R.id.tvnumbertwo);
		tvtwosteptext = (TextView) findViewById(R.id.tvtwosteptext);
		tvInputCountNotice = (TextView) findViewById(R.id.tvInputCountNotice);
		mErrorLayout = (AHErrorLayout) findViewById(R.id.errorLayout);
		// Hidden until a load starts. Type 4 is set while a load runs and type 1 on failure or
		// when there is no network.
		mErrorLayout.setVisibility(View.GONE);
		mErrorLayout.setErrorType(4);
		mErrorLayout.setOnLayoutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the error layout retries the content load only when the network check
				// passes.
				if (!NetUtil.CheckNetState()) {
					mErrorLayout.setErrorType(1);
					mErrorLayout.setVisibility(View.VISIBLE);
				} else {
					loadKoubeiEditContent(reputationid);
				}
			}
		});
	}

	//处理从草稿箱或修改口碑过来时的情形
	private void handleSchemaJump(){
		// A draftid parameter takes precedence over a "/modify" path; any other Uri is treated as
		// a new review with car details.
		if(getIntent() != null){
			Uri uri = getIntent().getData();
			if(uri != null){
				String draftId = uri.getQueryParameter("draftid");
				fromDraftsPage = !TextUtils.isEmpty(draftId);
				if(fromDraftsPage) {
					//草稿箱进入发表页面
					String content = DataSourceUtil.getReplyInfoNew(draftId);
					// Replaces the shared entity with the JSON stored under the draft id.
					koubeiPublishEntity = gson.fromJson(content,KoubeiPublishEntity.class);
				}else if(uri.getPath().equals("/modify")){
					//修改口碑进入发表页面
					fromModifyPage = true;
					String repid = uri.getQueryParameter("repid");
					String from = uri.getQueryParameter("from");
					// A non-numeric from value makes Integer.valueOf throw NumberFormatException.
					int ifrom = TextUtils.isEmpty(from) ? 0 : Integer.valueOf(from);
					getIntent().putExtra(REPUTATION_ID, TextUtils.isEmpty(repid) ? "-1" : repid);
					getIntent().putExtra(FROM, ifrom);
				}else {
					//口碑信息进入口碑发表页面
					String brandid = uri.getQueryParameter("brandid");
					String seriesid = uri.getQueryParameter("seriesid");
					String seriesname = uri.getQueryParameter("seriesname");
					String specid = uri.getQueryParameter("specid");
					String specname = uri.getQueryParameter("specname");
					String iselectric = uri.getQueryParameter("iselectric");
					String from = uri.getQueryParameter("from");
					// Accepts "1"/"0" or "true"/"false"; any other value leaves it false. For
					// example, "1" gives true and "yes" gives false.
					boolean isElectric=false;
					if (!TextUtils.isEmpty(iselectric)) {
						if (iselectric.equals("1") || iselectric.equals("0")) {
							isElectric = iselectric.equals("1");
						} else if (iselectric.equals("true") || iselectric.equals("false")) {
							isElectric = iselectric.equals("true");
						}
					}
					int ifrom = TextUtils.isEmpty(from) ? 0 : Integer.valueOf(from);
					// Missing ids become 0 and missing names become "", matching the defaults
					// onCreate uses for plain intents.
					getIntent().putExtra(BRANDID, TextUtils.isEmpty(brandid) ? 0 : Integer.parseInt(brandid));
					getIntent().putExtra(SERIESID, TextUtils.isEmpty(seriesid) ? 0 : Integer.parseInt(seriesid));
					getIntent().putExtra(SERIESNAME, TextUtils.isEmpty(seriesname) ? "" : seriesname);
					getIntent().putExtra(SPECID, TextUtils.isEmpty(specid) ? 0 : Integer.parseInt(specid));
					getIntent().putExtra(SPECNAME, TextUtils.isEmpty(specname) ? "" : specname);
					getIntent().putExtra(ELECTRIC, isElectric);
					getIntent().putExtra(FROM, ifrom);
				}
			}
		}
	}

	/**
	 * The returned status is not inspected; any success goes on to load the content, with the id
	 * turned back into a string.
	 */
	private void loadKoubeiEditStatus(final int koubeiId){
		KoubeiEditStatusServant editStatusServant = new KoubeiEditStatusServant();
		editStatusServant.GetEditStatus(koubeiId, new ResponseListener<KoubeiEditStatusEntity>() {
			@Override
			public void onReceiveData(KoubeiEditStatusEntity koubeiEditStatusEntity, EDataFrom eDataFrom, Object o) {
				loadKoubeiEditContent(koubeiId + "");
			}

			@Override
			public void onFailure(AHError error, Object o) {
				super.onFailure(error, o);
				if(error != null){
					// On failure only a toast is shown; the content load is not attempted.
					AHCustomToast.makeTextShow(KoubeiPublishMainActivity.this,1,error.errorMsg);
				}
			}
		});
	}

	
	private void loadKoubeiEditContent(String mReputationid){
		// Skips the request for the "-1" sentinel, so nothing is loaded when no id was given.
		if(!TextUtils.isEmpty(mReputationid) && mReputationid.equals("-1")){
			return;
		}
		
		KoubeiEditContentServant koubeiEditContentServant = new KoubeiEditContentServant();
		koubeiEditContentServant.GetEditContent(this, mReputationid, new ResponseListener<KoubeiPublishEntity>() {
			@Override
			public void onStart(Object o) {
				super.onStart(o);
				// Shows the error layout in its loading state while the request runs.
				mErrorLayout.setErrorType(4);
				mErrorLayout.setVisibility(View.VISIBLE);
			}
			
			
			@Override
			public void onReceiveData(KoubeiPublishEntity data,
					EDataFrom eDataFrom, Object obj) {
				// The server entity replaces the shared one, and then step one refreshes its
				// inputs from it.
				koubeiPublishEntity = data;
				mErrorLayout.setVisibility(View.GONE);
				steponeFragment.updateEntityToUiInput(koubeiPublishEntity);
			}
			@Override
			public void onFailure(AHError error, Object obj) {
				super.onFailure(error, obj);
				if(error != null){
					LogUtil.d("AUTOHOME","error.errorMsg:"+error.errorMsg+" error.errorcode:"+error.errorcode);
					// Shows the common failure tip and leaves the error layout visible, so a tap
					// on it retries the load.
					ServantUtils.commmonFailedTips(error);
					if(mErrorLayout != null){
						mErrorLayout.setErrorType(1);
						mErrorLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}
	
	

	@Override
	public void onSkinChangedFragmentActivity() {
		changeUIMode();
	}
	/**
	 * Applies step-one-active colours to the step bar, plus the title, background and count-notice
	 * colours.
	 */
	private void changeUIMode(){
		tvnumberone.setTextColor(ResUtil.getColor(this, "ahlib_textcolor20"));
		tvnumberone.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor12"));
		line01.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor33"));
		tvonesteptext.setTextColor(ResUtil.getColor(this, "ahlib_textcolor02"));
		tvnumbertwo.setTextColor(ResUtil.getColor(this, "ahlib_textcolor19"));
		tvnumbertwo.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor43"));
		tvtwosteptext.setTextColor(ResUtil.getColor(this, "ahlib_textcolor18"));
		mTxtSTitle.setTextColor(ResUtil.getColor(this,"ahlib_textcolor06"));
		publishstepbar.setBackgroundDrawable(ResUtil.getDrawable(this,"ahlib_publish_stepone_bg"));
		mainlayout.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor01"));
		mContainer.setBackgroundColor(ResUtil.getColor(this, "ahlib_bgcolor01"));
		mainReturn.setTextColor(ResUtil.getColor(this, "ahlib_textcolor02"));
		mTxtSTitle.setTextColor(ResUtil.getColor(this,"ahlib_textcolor06"));
		tvInputCountNotice.setTextColor(ResUtil.getColor(this,"ahlib_textcolor09"));
		tvInputCountNotice.setBackgroundColor(ResUtil.getColor(this,"ahlib_bgcolor12"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Results are forwarded to step two before the base class handles them.
		if(steptwoFragment!=null) {
			steptwoFragment.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	};

	private void startSaveKoubeiToDraftTask(){
		TimerTask task = new TimerTask() {
        	@Override
        	public void run() {
        		// Only resumed fragments have their views read, so a step that is not showing
        		// keeps its last captured values in the entity.
        		if(steponeFragment.isResumed()) {
        			steponeFragment.updateUiInputToEntity();
        		}
        		if(steptwoFragment.isResumed()) {
					steptwoFragment.updateUiInputToEntity();
				}
        		// Runs on the timer thread; saveToDraft and getKoubeiPublishEntity are
        		// synchronized on this activity.
        		boolean hasInputNohing = hasInputNohing();
        		if(!hasInputNohing){//有填写口碑内容才保存
        			saveToDraft();
        			// The label text is posted to the view so it is updated on the UI thread, not
        			// the timer thread.
        			tvsavetime.post(new Runnable() {
						
						@Override
						public void run() {
							tvsavetime.setText(DateTimeUtil.getCurrentTime("HH:mm")+" 已自动保存");
						}
					});
        		}
        	}
        };
        
       // The first save runs 30 seconds after scheduling and repeats every 30 seconds.
       saveToDraftTimer.purge();
       saveToDraftTimer.schedule(task, 30 * 1000, 30 * 1000);
	}
	
	/**
	 * 口碑发表存进草稿箱
	 */
	public synchronized void saveToDraft(){
		//存草稿箱
		KoubeiPublishEntity koubeiPublishEntity = getKoubeiPublishEntity();
		String series;
		// Both names are needed for the label; for example, series "A" and spec "B" give "AB", and
		// if either is empty a placeholder label is used.
		if(TextUtils.isEmpty(koubeiPublishEntity.getSeriesname())||TextUtils.isEmpty(koubeiPublishEntity.getSpecname())){
			series = "未填写车型名称";
		}else{
			series = koubeiPublishEntity.getSeriesname().concat(koubeiPublishEntity.getSpecname());
		}
		
		// Checked before addTopic, because afterwards the draft would always exist. Only a newly
		// created draft increments the count and broadcasts.
		boolean existOldData = DataSourceUtil.isExistOldData(koubeiPublishEntity.getDraftId() );
		DataSourceUtil.addTopic(koubeiPublishEntity.getDraftId(),"", "", "",series,gson.toJson(koubeiPublishEntity) ,
				DateTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"),8) ;
		//保存草稿箱数量到数据库
		if(!existOldData) {
			MessageHelper.insertDraftMessage(1);//草稿新增+1
			Intent intent = new Intent("com.cublic.autohome.msgcount.action");
			IntentHelper.sendBroadcast(this, intent);
		}
	
	}
	
	/**
	 * Passes 2 to MessageHelper where saveToDraft passes 1, then broadcasts the same action so
	 * listeners refresh the draft count.
	 */
	public synchronized void deleteKoubeiFromDraft(){
		DataSourceUtil.deleteTopicNew(getKoubeiPublishEntity().getDraftId());
		MessageHelper.insertDraftMessage(2);
		sendBroadcast(new Intent("com.cublic.autohome.msgcount.action"));//删除草稿更新未读数量
	}
	
	private boolean hasInputNohing(){
		// The form counts as untouched only when both steps are empty.
		return stepOneHasInputNothing()&&stepTwoHasInputNothing();
	}
	public void toStepTwoFragment(){
		// Step-one input is captured before its fragment is replaced.
		steponeFragment.updateUiInputToEntity();
		publishstepbar.setBackgroundDrawable(ResUtil.getDrawable(this,"ahlib_publish_steptwo_bg"));
		tvnumberone.setTextColor(ResUtil.getColor(this,"ahlib_textcolor19"));
		tvnumberone.setBackgroundColor(ResUtil.getColor(this,"ahlib_bgcolor43"));
		tvonesteptext.setTextColor(ResUtil.getColor(this,"ahlib_textcolor18"));
		tvnumbertwo.setTextColor(ResUtil.getColor(this,"ahlib_textcolor20"));
		tvnumbertwo.setBackgroundColor(ResUtil.getColor(this,"ahlib_bgcolor12"));
		tvtwosteptext.setTextColor(ResUtil.getColor(this,"ahlib_textcolor02"));
		
		// Back from step two returns to step one instead of leaving. It hides the keyboard and
		// captures step-two input first.
		backClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.d("AUTOHOME","--hideKeyboard--");
				hideKeyboard(v);
				steptwoFragment.updateUiInputToEntity();
				toStepOneFragment();
				UMengHelper.addUMengCount("v480_koubei","口碑-口碑发表-返回");
			}
		};
		mainReturn.setOnClickListener(backClick);
		// Step two receives the scene entity built by step one.
		steptwoFragment.setPublishSceneEntity(steponeFragment.getPublishSceneEntity());
		// commitAllowingStateLoss lets the switch go ahead even after state has been saved, at the
		// cost of the transaction being lost on restore.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, steptwoFragment).commitAllowingStateLoss();
		tvInputCountNotice.setVisibility(View.VISIBLE);
	}
	
	public void toStepOneFragment(){
		publishstepbar.setBackgroundDrawable(ResUtil.getDrawable(this,"ahlib_publish_stepone_bg"));
		tvnumberone.setTextColor(ResUtil.getColor(this,"ahlib_textcolor20"));
		tvnumberone.setBackgroundColor(ResUtil.getColor(this,"ahlib_bgcolor12"));
		tvonesteptext.setTextColor(ResUtil.getColor(this,"ahlib_textcolor02"));
		tvnumbertwo.setTextColor(ResUtil.getColor(this,"ahlib_textcolor19"));
		tvnumbertwo.setBackgroundColor(ResUtil.getColor(this,"ahlib_bgcolor43"));
		tvtwosteptext.setTextColor(ResUtil.getColor(this,"ahlib_textcolor18"));
		// Back from step one leaves the screen. An empty form finishes at once, a draft-box entry
		// saves silently, modify mode asks to confirm discarding, and otherwise the user is asked
		// whether to save.
		backClick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The result is set before any path calls finish.
				setActivityResult();
				steponeFragment.updateUiInputToEntity();
				boolean hasInputNohing = hasInputNohing();
				if(hasInputNohing){
					finish();
				}else{
					if(fromDraftsPage){
						// 如果是从草稿箱进入则自动保存
						saveToDraft();
						finish();
					} else if(fromModifyPage){
						showWarningAlertDialog();
					}else{
						showAlertDialog(getKoubeiPublishEntity().getDraftId());
					}
				}
				
			}
		};
		mainReturn.setOnClickListener(backClick);
		getSupportFragmentManager().beginTransaction().replace(R.id.container, steponeFragment).commitAllowingStateLoss();
		tvInputCountNotice.setVisibility(View.GONE);
	}

	/**
	 * Only acts when the Uri's from parameter is 10. It rebuilds the query string as JSON,
	 * unescaped. For example, "?a=1&from=10" yields {"a":"1","from":"10","exitaction":0}, and "k"
	 * or "k=v=w" both map k to "".
	 */
	private void setActivityResult(){
		if(getIntent() != null){
			Uri mUrlSchema = getIntent().getData();
			if(mUrlSchema != null){
				String from = mUrlSchema.getQueryParameter("from");
				int ifrom = TextUtils.isEmpty(from) ? 0 : Integer.parseInt(from);
				if(ifrom == FROM_TASK_CENTER_PARAM){
					String url = mUrlSchema.toString();
					String str = url.substring(url.indexOf("?") + 1);
					String []strArr = str.split("&");
					JSONObject jsonObject = new JSONObject();
					try {
						for(int i = 0;i < strArr.length; i++){
							String [] kv = strArr[i].split("=");
							if(kv.length == 2){
								jsonObject.put(kv[0],kv[1]==null?"":kv[1]);
							}else{
								jsonObject.put(kv[0],"");
							}
							// Written on every iteration with the same value, so the key is
							// present whenever there is at least one pair.
							jsonObject.put("exitaction",0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.putExtra("native_async_dat",jsonObject.toString());
					setResult(Activity.RESULT_OK,intent);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// toStepOneFragment in onCreate installs a handler, so by the time back is pressed one is
		// normally set.
		if(backClick != null) {
			backClick.onClick(mainReturn);
		}
	}


	@Override
	protected void onDestroy() {
		// cancel ends the timer thread, so no autosave runs after the activity is destroyed.
		saveToDraftTimer.purge();
		saveToDraftTimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * "No" deletes any draft stored under the entity's draft id, including autosaved ones, and
	 * then leaves. "Yes" saves, shows a toast and leaves.
	 */
	public void showAlertDialog(final String draftId){
		AHCustomDialog cd = new AHCustomDialog(this).setMessage("尚未发送，是否保存到草稿箱？");
		cd.setTitle("温馨提示");
		cd.setCancelBtnOnClickListener("否", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteKoubeiFromDraft();
				finish();
			}
		});
		cd.setOkBtnOnClickListener("是", new OnClickListener() {
			@Override
			public void onClick(View v) {
				UMengHelper.addUMengCount("v480_koubei","口碑-口碑发表-存到草稿箱");
				//存草稿箱
				saveToDraft();
				
				AHCustomToast.makeTextShow(KoubeiPublishMainActivity.this, 0, "您输入的内容已经存入草稿箱!");
				finish();
			}
		});
		cd.show();
	}
	/**
	 * The "No" listener does nothing, so the user stays on the form; "Yes" finishes without saving
	 * the changes.
	 */
	public void showWarningAlertDialog(){
		AHCustomDialog cd = new AHCustomDialog(this).setMessage("是否放弃修改？");
		cd.setTitle("温馨提示");
		cd.setCancelBtnOnClickListener("否", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		cd.setOkBtnOnClickListener("是", new OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();
			}
		});
		cd.show();
	}
	/**
	 * Picks a tier by total count, with the lower bound of each tier inclusive. For example, 199
	 * gets the under-200 message, 200 the under-500 one, and 1500 or more the final one.
	 */
	public void upateInputNumberNotice(int newAdded){
		if(steptwoFragment.isResumed()) {
			steptwoFragment.updateUiInputToEntity();
		}
		// newAdded lets a caller include characters not yet copied into the entity.
		mTextTotalCount = getKoubeiPublishEntity().getFeelContentLength() + newAdded;
		String content = "";
		if(mTextTotalCount < 200){
			content = String.format("已写%d字，超过200字才可以发表成功哦～",mTextTotalCount);
		}else if(mTextTotalCount < 500){
			content = String.format("已写%d字，超500字附图有机会评为“推荐口碑”",mTextTotalCount);
		}else if(mTextTotalCount < 1000){
			content = String.format("已写%d字，超1000字附图有机会评为“精华口碑”",mTextTotalCount);
		}else if(mTextTotalCount < 1500){
			content = String.format("已写%d字，超1500字附图有机会评为“满级精华”",mTextTotalCount);
		}else{
			content = String.format("已写%d字，最多可输入3000字，请您酌情填写",mTextTotalCount);
		}

		tvInputCountNotice.setText(content);

	}
	
	/**
	 * True only when every text field is empty or "0", every score is 0 and there are no images.
	 */
	public boolean stepTwoHasInputNothing(){
		KoubeiPublishEntity koubeiPublishEntity = getKoubeiPublishEntity();
		return uninitialized(koubeiPublishEntity.getFeelContent())
		&&uninitialized(koubeiPublishEntity.getFeelGood())
		&&uninitialized(koubeiPublishEntity.getFeelNotGood())
		&&uninitialized(koubeiPublishEntity.getChooseReason())
		&&koubeiPublishEntity.getSpaceValue() == 0
		&&koubeiPublishEntity.getDongLiValue() == 0
		&&koubeiPublishEntity.getCaoKongValue() == 0
		&&koubeiPublishEntity.getOilUseValue() == 0
		&&koubeiPublishEntity.getShuShiValue() == 0
		&&koubeiPublishEntity.getWaiGuanValue() == 0
		&&koubeiPublishEntity.getNeiShiValue() == 0
		&&koubeiPublishEntity.getXinJiaBiValue() == 0
		&&uninitialized(koubeiPublishEntity.getSpaceContent())
		&&uninitialized(koubeiPublishEntity.getDongLiContent())
		&&uninitialized(koubeiPublishEntity.getCaoKongContent())
		&&uninitialized(koubeiPublishEntity.getOilUseContent())
		&&uninitialized(koubeiPublishEntity.getShuShiContent())
		&&uninitialized(koubeiPublishEntity.getWaiGuanContent())
		&&uninitialized(koubeiPublishEntity.getNeiShiContent())
        &&uninitialized(koubeiPublishEntity.getXinJiaBiContent())
		&&koubeiPublishEntity.getImages().size() == 0;
	}
	
	public boolean stepOneHasInputNothing(){
		KoubeiPublishEntity koubeiPublishEntity = getKoubeiPublishEntity();
		// Unset mileage and fuel or electricity use are -1, while spec, price, dealer and
		// satisfaction are unset at 0.
		return koubeiPublishEntity.getSpecid() == 0
		&&koubeiPublishEntity.getLuochePrice() == 0F
		&&koubeiPublishEntity.getXingShiGongLi() == -1
		&&uninitialized(koubeiPublishEntity.getBuyTime())
		&&!koubeiPublishEntity.isSelectCity()
		&&koubeiPublishEntity.getDealerid() == 0
		&&koubeiPublishEntity.getManYiValue() == 0
		&&uninitialized(koubeiPublishEntity.getPurposeIds())
		&&koubeiPublishEntity.getOilUse() == -1f
		&&koubeiPublishEntity.getElectricityUse() == -1f;
	}
	
	
	
	// 任一参数为空或为"0"即视为未填写
	private boolean uninitialized(String ... s){
		// With no arguments the loop does not run and the result is false; "0" counts as unset, as
		// for an empty purpose id list.
		for(String string : s){
			if(string == null || "".equals(string) || "0".equals(string)){
				return true;
			}			
		}
		return false;
	}

	private void hideKeyboard(View v) {
		// Uses the tapped view's window token, so a keyboard is hidden only when that view's
		// window has it open.
		InputMethodManager methodManager = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		methodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
				0);
	}
}
