/*
 * Shows the scene cards of a reputation-posting form inside one container. Each card has a title
 * (fixed text, or an editable name for user-defined scenes), a content editor, and redrawn lists
 * of images and short videos. setData resets the layout and backfills selected scenes from a
 * template, and addScene builds one card and appends its entity to mSelectedList, so list index i
 * always matches container child i. Text watchers keep running trimmed-length totals that are
 * reported through OnTextCountChangeListener, and videos without a cover URL upload through one
 * SmallVideoPresenter per entity, whose callbacks update the card on the main thread. setData must
 * run before createEntity, which reads mFeelingEntity.
 */
package com.calbedor.plugin.koubei.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.aheventbus.AHEventBus;
import com.calbedor.commonlib.view.alert.AHCustomDialog;
import com.calbedor.commonlib.view.alert.AHCustomToast;
import com.calbedor.commonlib.view.alert.AHRoundProgressView;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.bean.KSceneVideoDesEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSceneEntity;
import com.calbedor.plugin.koubei.event.PublishSmallVideoStatusEvent;
import com.calbedor.plugin.koubei.listener.publish.DeleteSceneClickListener;
import com.calbedor.plugin.koubei.listener.publish.EditTextFocusChangeListener;
import com.calbedor.plugin.koubei.listener.publish.ModifyImgClickListener;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPresenter;
import com.calbedor.plugin.koubei.smallvideo.presenter.SmallVideoPublishUtil;
import com.calbedor.plugin.koubei.util.CustomSceneidUtil;
import com.calbedor.plugin.koubei.util.InputUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.SmallVideoPlayUtils;
import com.calbedor.plugin.koubei.util.SoftKeyBoardListener;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class PublishNewSceneLayout extends LinearLayout {

	private static final String TAG = "KoubeiPublishSceneLayout";
	private Context mContext;
	private LinearLayout mView;
	private LinearLayout mContainer;
	/**
	 * Receives dimensionType and the sum of the three text counters after every counted edit,
	 * image or video deletion, or scene deletion.
	 */
	private OnTextCountChangeListener IOnTextCountChangeListener;
	/**
	 * Template scenes taken from the cloned feeling entity; updateList copies each card's
	 * selection state into the matching entry here.
	 */
	private ArrayList<KoubeiSceneEntity> mSceneList;
	/**
	 * Scenes currently shown, in the same order as the children of mContainer; checkData and
	 * deleteScene turn a list index into a child index, so both must always be added and removed
	 * together.
	 */
	private ArrayList<KoubeiSceneEntity> mSelectedList;
	private ModifyImgClickListener mModifyImgClickListener;
	private DeleteSceneClickListener mDeleteSceneClickListener;
	private EditTextFocusChangeListener mEditTextFocusChangeListener;
	/**
	 * mContentCount, mImgDescCount and mVideoDescCount are running totals of trimmed text length;
	 * mCountBefore and mCountAfter are scratch values shared by every watcher, written in
	 * beforeTextChanged and read in afterTextChanged of the same edit.
	 */
	private int mCountBefore, mCountAfter, mContentCount, mImgDescCount, mVideoDescCount;
	private LinearLayoutManager mLayoutManager;
	private int tmpIndex = -1;
	private boolean showAddImgLayout = true;
	/**
	 * Bound to the main looper so that upload callbacks can touch views; onDestroy clears its
	 * queue.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private int dimensionType;
	private int touchSlop;
	private KoubeiFeelingEntity mFeelingEntity;
	private Map<Integer, KoubeiSceneEntity> mListMap = new HashMap<>();
	/**
	 * ACTION_ADD appends an image, ACTION_MODIFY replaces the image held in updateDesEntity, and
	 * ACTION_BACKFILL leaves the image list unchanged and keeps a user-defined scene's name.
	 */
	public static final int ACTION_ADD = 0;
	public static final int ACTION_MODIFY = 1;
	public static final int ACTION_BACKFILL = 2;
	/**
	 * 是否是修改图片
	 */
	private boolean isUpdate = false;
	/**
	 * 是否是添加图片
	 */
	private boolean isAddImg = false;

	private KoubeiSceneEntity mKoubeiSceneEntity = new KoubeiSceneEntity();
	/**
	 * The image last tapped on a card; a later addSceneImgItem call with ACTION_MODIFY replaces
	 * this entry in its scene's list.
	 */
	private KSceneImgDesEntity updateDesEntity = new KSceneImgDesEntity();
	/**
	 * Keyed by reference, so two video entities that compare equal still get separate presenters,
	 * and a presenter survives redraws of its video list.
	 */
	private IdentityHashMap<KSceneVideoDesEntity, SmallVideoPresenter> mVideoPresenters = new IdentityHashMap<>();

	/**
	 * Upload states stored on each video entity; a FAIL state found on redraw triggers a retry.
	 */
	final int VIDEO_UPLOAD_SUCCESS = 1;
	final int VIDEO_UPLOAD_FAIL = 0;
	final int VIDEO_UPLOAD_UPLOADING = 2;


	public int getDimensionType() {
		return dimensionType;
	}

	public void setDimensionType(int dimensionType) {
		this.dimensionType = dimensionType;
	}

	public void setDeleteSceneClickListener(DeleteSceneClickListener deleteSceneClickListener) {
		mDeleteSceneClickListener = deleteSceneClickListener;
	}

	public void setOnEditTextFocusChangeListener(EditTextFocusChangeListener editTextFocusChangeListener) {
		mEditTextFocusChangeListener = editTextFocusChangeListener;

	}

	public void setAddImgViewVisible(boolean b) {
		showAddImgLayout = b;

	}

	public PublishNewSceneLayout(Context context) {
		super(context);
		init(context);
	}

	public PublishNewSceneLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Unlike the other two constructors, this one skips init in the layout editor, which leaves
	 * mContainer null there.
	 */
	public PublishNewSceneLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			init(context);
		}
	}

	/**
	 * Inflates the outer layout and keeps its container child, the parent of every scene card.
	 */
	private void init(Context context) {
		mContext = context;
		mSceneList = new ArrayList();
		mSelectedList = new ArrayList<>();
		mView = (LinearLayout) View.inflate(mContext, R.layout.publish_new_scene_layout, null);
		mContainer = (LinearLayout) mView.findViewById(R.id.container);
		addView(mView);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/**
	 * @param selectEntity 选中的内容，使用的时候向内对选中的元素进行消耗
	 * @param entity       下次投票过来的模版内容，通过selectEntity中的元素消耗entity中的元素
	 */
	public void setData(KoubeiFeelingEntity selectEntity, KoubeiFeelingEntity entity) {
		// An empty template returns before anything is reset, so the previous cards and counters
		// stay in place.
		if (entity == null || entity.getScenes() == null || entity.getScenes().size() <= 0) {
			return;
		}
		mFeelingEntity = entity.clone();
		// All cards are removed below, so the counters restart from zero; the backfilled cards add
		// their text back through their watchers.
		mContentCount = 0;
		mImgDescCount = 0;
		mVideoDescCount = 0;
		mCountBefore = 0;
		mCountAfter = 0;

		mContainer.removeAllViews();
		mSelectedList.clear();
		mSceneList = mFeelingEntity.getScenes();
		// Without a selection the layout stays empty, but mFeelingEntity and mSceneList are
		// already set for createEntity and updateList.
		if (selectEntity == null || selectEntity.getScenes() == null || selectEntity.getScenes().size() <= 0) {
			return;
		}
		// The cards bind to the scenes of this clone, so text typed later is written into these
		// objects and not into the caller's selectEntity.
		selectEntity = selectEntity.clone();
		// Each selected scene is rebuilt as a card in ACTION_BACKFILL mode; preset scenes that
		// also appear in the template get their selection state copied across.
		for (KoubeiSceneEntity e : selectEntity.getScenes()) {
			addScene(e, ACTION_BACKFILL);

			if (!CustomSceneidUtil.isUserDefinedScene(e.getSceneId())) {
				if (mSceneList.contains(e)) {
					updateList(e);
				}
			}
		}
	}

	/**
	 * Matches with equals and stops at the first hit. A template scene named "自定义" is always
	 * deselected; any other takes e's flag, and when deselected its photo and video lists are
	 * emptied.
	 */
	private void updateList(KoubeiSceneEntity e) {
		for (int i = 0; i < mSceneList.size(); i++) {
			if (mSceneList.get(i).equals(e)) {
				if ("自定义".equals(e.getSceneName())) {
					mSceneList.get(i).setSelect(false);
				} else {
					mSceneList.get(i).setSelect(e.isSelect());
					if (!e.isSelect()) {
						mSceneList.get(i).getPhotoList().clear();
						mSceneList.get(i).getVideoList().clear();
					}
				}
				break;
			}
		}
	}

	/**
	 * Not added to the layout; the caller passes the result to addScene. Flag 0 yields the fixed
	 * id -1 named "自定义", while any other flag draws a new id from CustomSceneidUtil. Both get the
	 * default description text plus the given series and spec ids.
	 */
	public KoubeiSceneEntity createEntity(int flag, int seriesId, int specId) {
		KoubeiSceneEntity sceneEntity = new KoubeiSceneEntity();
		sceneEntity.setFeelingid(mFeelingEntity.getFeelingId());
		if (flag == 0) {
			// 自定义场景,规定其id为-1
			sceneEntity.setSceneName("自定义");
			sceneEntity.setSceneId(-1);
		} else {
			int selfSceneId = CustomSceneidUtil.generateSceneId();
			sceneEntity.setSceneId(selfSceneId);
			LogUtil.d("zq", "mSelfSceneId= " + selfSceneId);
		}
		sceneEntity.setSceneDescription("您可以描述一个场景,或对某一项配置进行评价");
		sceneEntity.setSeriesId(seriesId);
		sceneEntity.setSpecId(specId);
		return sceneEntity;
	}

	/**
	 * Returns the live selection list, the same object that addScene and deleteScene modify.
	 */
	public ArrayList<KoubeiSceneEntity> getSceneList() {
		LogUtil.d("zq", "mSelectedList.size()=" + mSelectedList.size());
		return mSelectedList;
	}

	/**
	 * Walks the cards in order and stops at the first field that fails. It shows a toast, colours
	 * that field, and returns it so the caller can focus it, or returns null when all fields pass.
	 * Preset scenes need trimmed content of at least 20 characters; user-defined scenes first need
	 * a trimmed name of at least 2, then the same content rule. Content "  hello  " trims to 5
	 * characters and fails. A field that passes gets its normal colour back.
	 */
	public View checkData() {
		for (int i = 0; i < mSelectedList.size(); i++) {
			KoubeiSceneEntity entity = mSelectedList.get(i);
			if (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
				if (mContainer.getChildAt(i) != null && mContainer.getChildAt(i).findViewById(R.id.et_content) != null) {
					if (TextUtils.isEmpty(entity.getSceneContent())
							|| entity.getSceneContent().trim().length() < 20) {
						toast("请输入20字以上的场景描述");
						((EditText) mContainer.getChildAt(i).findViewById(R.id.et_content))
								.setTextColor(mContext.getResources().getColor(R.color.c_a3_9100));
						return mContainer.getChildAt(i).findViewById(R.id.et_content);
					} else {
						((EditText) mContainer.getChildAt(i).findViewById(R.id.et_content))
								.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
					}
				}
			} else {
				if (mContainer.getChildAt(i) != null && mContainer.getChildAt(i).findViewById(R.id.et_title) != null) {
					if (TextUtils.isEmpty(entity.getSceneName())
							|| entity.getSceneName().trim().length() < 2) {
						toast("请用2-10字命名想要描述的场景");
						((EditText) mContainer.getChildAt(i).findViewById(R.id.et_title))
								.setTextColor(mContext.getResources().getColor(R.color.c_a3_9100));
						return mContainer.getChildAt(i).findViewById(R.id.et_title);
					} else {
						((EditText) mContainer.getChildAt(i).findViewById(R.id.et_title))
								.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
					}
				}
				if (mContainer.getChildAt(i) != null && mContainer.getChildAt(i).findViewById(R.id.et_content) != null) {
					if (TextUtils.isEmpty(entity.getSceneContent())
							|| entity.getSceneContent().trim().length() < 20) {
						toast("请输入20字以上的场景描述");
						((EditText) mContainer.getChildAt(i).findViewById(R.id.et_content))
								.setTextColor(mContext.getResources().getColor(R.color.c_a3_9100));
						return mContainer.getChildAt(i).findViewById(R.id.et_content);
					} else {
						((EditText) mContainer.getChildAt(i).findViewById(R.id.et_content))
								.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same 20-character content rule for every selected scene, but without toast or colouring.
	 * Content must be non-null, because trim runs before the empty check.
	 */
	public boolean checkSceneContentillegal() {
		boolean illegal = false;
		for (int i = 0; i < mSelectedList.size(); i++) {
			String content = mSelectedList.get(i).getSceneContent().trim();
			if (TextUtils.isEmpty(content) || content.length() < 20) {
				illegal = true;
				break;
			}
		}
		return illegal;
	}

	public int getSelectedSceneSize() {
		return mSelectedList != null ? mSelectedList.size() : 0;
	}

	public void setModifyImgClickListener(ModifyImgClickListener modifyImgClickListener) {
		mModifyImgClickListener = modifyImgClickListener;
	}

	/**
	 * Builds one card and binds it to entity, whose fields are then written directly by the
	 * watchers. The card is tagged with the scene id, so later lookups through
	 * findViewWithTag(sceneId) find it, and both editors carry the id under
	 * publish_reputation_scene_id.
	 */
	public void addScene(KoubeiSceneEntity entity, final int action) {
		LogUtil.d("zq", "addScene===" + entity.getSceneId() + ",entity.getSceneName()=" + entity.getSceneName() + ",entity.hashCode()=" + entity
				.hashCode());
		LinearLayout sceneItem = (LinearLayout) View.inflate(mContext, R.layout.publish_new_scene_item, null);
		TextView tv_Title = (TextView) sceneItem.findViewById(R.id.tv_title);
		final EditText et_Title = (EditText) sceneItem.findViewById(R.id.et_title);
		ImageView iv_Delete = (ImageView) sceneItem.findViewById(R.id.iv_delete);
		final EditText et_Content = (EditText) sceneItem.findViewById(R.id.et_content);
		setSceneId4View(entity.getSceneId(), et_Title);
		setSceneId4View(entity.getSceneId(), et_Content);
		sceneItem.setTag(entity.getSceneId());
		// A user-defined scene shows the editable name field and focuses it; a preset scene shows
		// a fixed title and focuses the content field.
		if (CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
			tv_Title.setVisibility(GONE);
			et_Title.setVisibility(VISIBLE);
			et_Title.setHint("自定义场景名(2-10字)");
			showKeyboard(et_Title);
		} else {
			tv_Title.setVisibility(VISIBLE);
			et_Title.setVisibility(GONE);
			tv_Title.setText(entity.getSceneName());
			showKeyboard(et_Content);
		}
		iv_Delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				InputUtil.hideKeyboard(view);
				deleteScene(entity);
				UmsAnalytics.postEventWithParams("reputation_post_delscene", generateScenePVEventForClick(entity
						.getSeriesId(), entity.getSpecId(), entity.getFeelingid(), entity
						.getSceneId()));
			}
		});
		// Writes the name straight into the entity and restores the normal colour that checkData
		// may have set to flag an error.
		et_Title.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				entity.setSceneName(editable.toString());
				et_Title.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
			}
		});
		// Adds the change in trimmed length to mContentCount. For example, "abc " (3) becoming
		// "abcd" (4) adds 1. The setText below runs after this watcher is attached, so backfilled
		// content is counted as well.
		et_Content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				mCountBefore = charSequence.toString().trim().length();
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				mCountAfter = editable.toString().trim().length();
				mContentCount = mContentCount + (mCountAfter - mCountBefore);
				if (IOnTextCountChangeListener != null) {
					IOnTextCountChangeListener.onSceneTextChange(dimensionType, calcTotalCount());
				}
				entity.setSceneContent(editable.toString());
				et_Content.setTextColor(mContext.getResources().getColor(R.color.c_b2_955));
			}
		});

		// Outside ACTION_BACKFILL the name field is set to "", and through the title watcher this
		// also clears the entity's name.
		if (CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
			//add的时候清空数据
			if (action == ACTION_BACKFILL) {
				et_Title.setText(entity.getSceneName());
			} else {
				et_Title.setText("");
			}
			et_Title.setHint("自定义场景名(2-10字)");

		} else {
			et_Title.setText(entity.getSceneName());
		}
		if (!TextUtils.isEmpty(entity.getSceneContent())) {
			et_Content.setText(entity.getSceneContent());
		} else {
			et_Content.setHint(entity.getSceneDescription());
		}
		// The sort value is the 1-based position. The entity and the card are appended together so
		// list index and child index stay aligned.
		entity.setSelect(true);
		entity.setSort(mSelectedList.size() + 1);
		mSelectedList.add(entity);
		mContainer.addView(sceneItem);

		updateList(entity);
		LogUtil.d("zq", "@@@@@@entity.getPhotoList().size()===" + entity.getPhotoList().size());
		// Only the first photo is passed, but addSceneImgItem redraws the whole list. With
		// ACTION_BACKFILL it adds nothing, so every stored photo is drawn. This must follow the
		// two appends above, because the lookup needs the entity in mSelectedList and the card in
		// mContainer.
		if (entity.getPhotoList() != null && entity.getPhotoList().size() > 0) {
			addSceneImgItem(entity.getFeelingid(), entity.getSceneId(), entity.getPhotoList().get(0), action);
		}
		if (entity.getVideoList() != null && entity.getVideoList().size() > 0) {
			// addSceneVideoItem skips a video already present by equals, so passing the first
			// entry adds nothing and redraws the full list.
			addSceneVideoItem(entity.getSceneId(), entity.getVideoList().get(0));
		}
		// Only the content field asks the focus listener to show the word count view.
		setOnFocusChangeListener(et_Title, entity.getSceneId(), false);
		setOnFocusChangeListener(et_Content, entity.getSceneId(), true);

	}

	private void setSceneId4View(int sceneId, final EditText et_Content) {
		et_Content.setTag(R.id.publish_reputation_scene_id, sceneId);
	}

	/**
	 * Total trimmed length of scene contents, image descriptions and video descriptions.
	 */
	private int calcTotalCount() {
		return mContentCount + mImgDescCount + mVideoDescCount;
	}

	/**
	 * Does nothing unless sceneId belongs to a selected scene. ACTION_MODIFY looks up
	 * updateDesEntity with indexOf, so the tapped image must still be in this scene's list, and
	 * the replacement takes over its description.
	 */
	public void addSceneImgItem(final int feelingType, final int sceneId, final KSceneImgDesEntity imgDesEntity, int action) {
		KoubeiSceneEntity sceneEntity = getSceneEntity(sceneId);
		if (sceneEntity != null) {
			//将新的图片添加到列表
			final ArrayList<KSceneImgDesEntity> imgDesList = sceneEntity.getPhotoList();
			LogUtil.e("zq", "imgDesList.size()==" + imgDesList.size());
			if (action == ACTION_MODIFY) {
				int updateIndex = imgDesList.indexOf(updateDesEntity);
				//将默认描述赋值给更改后的那张图片
				imgDesEntity.setDesc(updateDesEntity.getDesc());
				imgDesList.set(updateIndex, imgDesEntity);
			} else if (action == ACTION_ADD) {
				imgDesList.add(imgDesEntity);
			}
			LogUtil.e("zq", "imgDesList.size()=后=" + imgDesList.size());
			LinearLayout sceneItem = (LinearLayout) mContainer.findViewWithTag(sceneId);

			final LinearLayout mImgContainer = (LinearLayout) sceneItem.findViewById(R.id.scene_img_container);


			// On a redraw, the description lengths of the current list are subtracted before the
			// views are rebuilt, because each rebuilt field's setText adds its length back through
			// its watcher.
			if (mImgContainer.getChildCount() > 0) {
				mImgContainer.removeAllViews();
				ArrayList<KSceneImgDesEntity> imgList = sceneEntity.getPhotoList();
				for (KSceneImgDesEntity entity : imgList) {
					mImgDescCount -= entity.getDesc().trim().length();
				}
			}
			mCountBefore = 0;
			mCountAfter = 0;
			for (int i = 0; i < imgDesList.size(); i++) {
				final KSceneImgDesEntity sceneImgDesEntity = imgDesList.get(i);
				final RelativeLayout sceneImgItem = (RelativeLayout) View.inflate(mContext, R.layout.koubei_new_publish_dimension_img_item,
						null);
				CustomImageView sceneImg = (CustomImageView) sceneImgItem.findViewById(R.id.scene_image);
				final EditText sceneImgDesc = (EditText) sceneImgItem.findViewById(R.id.scene_image_desc);
				final View topMarginView = sceneImgItem.findViewById(R.id.img_top_margin);
				// The first image drops its top spacer.
				if (i == 0) {
					topMarginView.setVisibility(View.GONE);
				} else {
					topMarginView.setVisibility(View.VISIBLE);
				}
				setSceneId4View(sceneId, sceneImgDesc);
				ImageView sceneImgDel = (ImageView) sceneImgItem.findViewById(R.id.scene_img_delete);
				//图片设置默认高度
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Width is the screen width minus 40dp, and height is 9/16 of that. A 1080 px
				// screen at density 3 gives 1080 - 120 = 960 by 540.
				rlp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
				rlp.height = rlp.width * 9 / 16;
				rlp.addRule(RelativeLayout.BELOW, R.id.img_top_margin);
				sceneImg.setLayoutParams(rlp);
				sceneImg.setRadius(ScreenUtils.dpToPx(mContext, 4));
				// Keeps mImgDescCount in step with this description and stores the text on its
				// image entity.
				sceneImgDesc.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						mCountBefore = charSequence.toString().trim().length();
					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					}

					@Override
					public void afterTextChanged(Editable editable) {
						mCountAfter = editable.toString().trim().length();
						mImgDescCount = mImgDescCount + (mCountAfter - mCountBefore);
						if (IOnTextCountChangeListener != null) {
							IOnTextCountChangeListener.onSceneTextChange(dimensionType, calcTotalCount());
						}
						sceneImgDesEntity.setDesc(editable.toString());
					}
				});
				// Records this image as the one to replace, then asks the listener to pick a new
				// one; the result is expected back through addSceneImgItem with ACTION_MODIFY.
				sceneImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						isUpdate = true;
						isAddImg = false;
						updateDesEntity = sceneImgDesEntity;
						if (mModifyImgClickListener != null) {
							mModifyImgClickListener.modifyImgClick(feelingType, sceneId);
						}
					}
				});

				setOnFocusChangeListener(sceneImgDesc, sceneId, false);

				// The "是" button, wired as the cancel button, removes the card and the list entry.
				// It finds the entry through the view's tag (the entity set below) and subtracts
				// the field's current trimmed length.
				sceneImgDel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("图片描述将一起被删除");
						dialog.setTitle("确认删除图片吗？");
						dialog.setCancelBtnOnClickListener("是", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mImgContainer.removeView(sceneImgItem);
								imgDesList.remove(sceneImgItem.getTag());
								mImgDescCount = mImgDescCount - sceneImgDesc.getText().toString().trim().length();
								if (IOnTextCountChangeListener != null) {
									IOnTextCountChangeListener.onSceneTextChange(dimensionType, calcTotalCount());
								}
							}
						});
						dialog.setOkBtnOnClickListener("否", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
						dialog.show();
					}
				});
				// Set after the watcher is attached so that the restored description enters
				// mImgDescCount.
				sceneImgDesc.setText(sceneImgDesEntity.getDesc());
				if (!TextUtils.isEmpty(sceneImgDesEntity.getKey())) {
					sceneImg.setImageUrl(sceneImgDesEntity.getNetImgUrl(), ResUtil.getDrawable(mContext, "ahlib_logo_180_136"));
				} else {
					File file = new File(sceneImgDesEntity.getLocalImgPath());
					LogUtil.d("zq", "file--Path=" + sceneImgDesEntity.getLocalImgPath() + ";file.exists()===" + file.exists());
					if (!file.exists()) {
						AHCustomToast.makeTextShow(PluginContext.getInstance().getContext(), 0, mContext.getResources().getString(R.string
								.publish_koubei_picture_local_not_exist));
					}
					sceneImg.setImageUrl("file://" + sceneImgDesEntity.getLocalImgPath(), ResUtil.getDrawable(mContext, "ahlib_logo_180_136"));
				}
				sceneImgItem.setTag(sceneImgDesEntity);
				mImgContainer.addView(sceneImgItem);
			}
		}
	}

	/**
	 * A scene with no content, no photos and no videos (and, if user-defined, no name) is removed
	 * at once. In that path only preset scenes are deselected in the template and reported to the
	 * listener. The view index comes from mSelectedList, so the entity must be present there.
	 */
	private void deleteScene(final KoubeiSceneEntity entity) {

		if ((TextUtils.isEmpty(entity.getSceneContent()) && (!CustomSceneidUtil.isUserDefinedScene(entity
				.getSceneId()) || TextUtils.isEmpty(entity.getSceneName()))
				&& entity.getPhotoList().size() <= 0 && entity.getVideoList().size() <= 0)) {
			if (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
				entity.setSelect(false);
				updateList(entity);
				if (mDeleteSceneClickListener != null) {
					mDeleteSceneClickListener.onDelSceneClick(entity);
				}
			}

			mContainer.removeViewAt(mSelectedList.indexOf(entity));
			if (mSelectedList.contains(entity)) {
				int index = mSelectedList.indexOf(entity);
				mSelectedList.remove(index);
			}
			return;
		}
		// Otherwise the user confirms with "是". Every counted length of the scene is subtracted, a
		// preset scene is deselected in the template, the view is removed at the index read from
		// the list before the entry itself is removed, and the listener is notified for any scene
		// type.
		final AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("已填写的描述、图片和视频将被删除");
		dialog.setTitle("确认删除场景吗？");
		dialog.setCancelBtnOnClickListener("是", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.i(TAG, "是");
				mContentCount = mContentCount - entity.getSceneContent().trim().length();
				ArrayList<KSceneImgDesEntity> imgList = entity.getPhotoList();
				for (KSceneImgDesEntity imgDesEntity : imgList) {
					mImgDescCount = mImgDescCount - imgDesEntity.getDesc().trim().length();
				}
				ArrayList<KSceneVideoDesEntity> videoList = entity.getVideoList();
				for (KSceneVideoDesEntity videoDesEntity : videoList) {
					mVideoDescCount = mVideoDescCount - videoDesEntity.getDescription().trim().length();
				}
				if (IOnTextCountChangeListener != null) {
					IOnTextCountChangeListener.onSceneTextChange(dimensionType, calcTotalCount());
				}


				//非自定义类型，设置未选中
				if (!CustomSceneidUtil.isUserDefinedScene(entity.getSceneId())) {
					if (mSceneList.contains(entity)) {
						entity.setSelect(false);
						updateList(entity);
					}
				}
				if (mSelectedList.indexOf(entity) != -1 && mContainer.getChildCount() > mSelectedList.indexOf(entity)) {
					mContainer.removeViewAt(mSelectedList.indexOf(entity));
				}
				if (mSelectedList.contains(entity)) {
					int index = mSelectedList.indexOf(entity);
					mSelectedList.remove(index);
				}


				if (mDeleteSceneClickListener != null) {
					mDeleteSceneClickListener.onDelSceneClick(entity);
				}

			}
		});
		dialog.setOkBtnOnClickListener("否", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtil.i(TAG, "否");
			}
		});
		dialog.show();

	}

	/**
	 * Works like addSceneImgItem: it appends the video unless an equal one is present, then
	 * rebuilds the whole video list of that card, subtracting the old description lengths first.
	 */
	public void addSceneVideoItem(int sceneId, final KSceneVideoDesEntity videoDesEntity) {
		KoubeiSceneEntity sceneEntity = getSceneEntity(sceneId);
		if (sceneEntity != null) {
			final ArrayList<KSceneVideoDesEntity> videoDesList = sceneEntity.getVideoList();
			if (!videoDesList.contains(videoDesEntity)) {
				videoDesList.add(videoDesEntity);
			}
			LinearLayout sceneItem = (LinearLayout) mContainer.findViewWithTag(sceneId);
			final LinearLayout videoContainer = (LinearLayout) sceneItem.findViewById(R.id.scene_video_container);

			if (videoContainer.getChildCount() > 0) {
				videoContainer.removeAllViews();
				ArrayList<KSceneVideoDesEntity> videoList = sceneEntity.getVideoList();
				for (KSceneVideoDesEntity entity : videoList) {
					mVideoDescCount = mVideoDescCount - entity.getDescription().trim().length();
				}
			}
			mCountBefore = 0;
			mCountAfter = 0;
			for (int i = 0; i < videoDesList.size(); i++) {
				final KSceneVideoDesEntity sceneVideoDesEntity = videoDesList.get(i);
				final RelativeLayout sceneVideoItem = (RelativeLayout) View.inflate(mContext, R.layout
						.koubei_new_publish_dimension_video_item, null);
				sceneVideoItem.setBackgroundColor(getResources().getColor(R.color.c_b9));
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				sceneVideoItem.setLayoutParams(llp);
				final AHRoundProgressView vActionPostProgressBarView = (AHRoundProgressView) sceneVideoItem.findViewById(R.id
						.action_post_progressbar);
				final TextView vActionPostProgressTxtView = (TextView) sceneVideoItem.findViewById(R.id.action_post_progress_txt);
				final View vActionPostOkView = sceneVideoItem.findViewById(R.id.action_post_ok);
				final View vActionPostErrorView = sceneVideoItem.findViewById(R.id.action_post_error);
				final View vActionPostProgressView = sceneVideoItem.findViewById(R.id.action_post_progress);
				final TextView vActionVideoDuration = (TextView) sceneVideoItem.findViewById(R.id.video_duration);
				CustomImageView videoCoverImg = (CustomImageView) sceneVideoItem.findViewById(R.id.video_cover_image);
				EditText sceneVideoDesc = (EditText) sceneVideoItem.findViewById(R.id.scene_image_desc);
				setSceneId4View(sceneId, sceneVideoDesc);
				ImageView sceneImgDel = (ImageView) sceneVideoItem.findViewById(R.id.scene_img_delete);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				rlp.width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 40);
				rlp.height = rlp.width * 9 / 16;
				videoCoverImg.setLayoutParams(rlp);

				videoCoverImg.setRadius(ScreenUtils.dpToPx(mContext, 4));
				// A cover URL marks an uploaded video. The video is set to SUCCESS, shows its
				// duration and a preview button, and status event 1 is posted. Without a URL, the
				// local cover file is shown.
				if (!TextUtils.isEmpty(sceneVideoDesEntity.getCoverurl())) {
					videoCoverImg.setImageUrl(sceneVideoDesEntity.getCoverurl(), ResUtil.getDrawable(mContext, "ahlib_logo_180_136"));
					sceneVideoDesEntity.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
					vActionVideoDuration.setVisibility(VISIBLE);
					vActionVideoDuration.setText(sceneVideoDesEntity.getDurationStr());
					vActionPostOkView.setVisibility(VISIBLE);
					vActionPostOkView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							PvAnalyticsUtil.addPreviewVideoEventForClick(sceneVideoDesEntity.getSeriesid(), sceneVideoDesEntity
									.getSpecid());
							SmallVideoPlayUtils.playVideoByVideoId(getContext(), "k_publish_small_video_preview_cache_key",
									sceneVideoDesEntity.getVideoid(), sceneVideoDesEntity.getSeriesid(), sceneVideoDesEntity.getSpecid());
						}
					});
					vActionPostErrorView.setVisibility(GONE);
					vActionPostProgressView.setVisibility(GONE);
					AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(1));

				} else {
					videoCoverImg.setImageUrl("file://" + sceneVideoDesEntity.getVideoCoverImgPath(), ResUtil.getDrawable(mContext,
							"ahlib_logo_180_136"));
				}
				sceneVideoItem.setTag(sceneVideoDesEntity);
				// Keeps mVideoDescCount in step with this description and stores it on the video
				// entity.
				sceneVideoDesc.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						mCountBefore = charSequence.toString().trim().length();
					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
					}

					@Override
					public void afterTextChanged(Editable editable) {
						mCountAfter = editable.toString().trim().length();
						mVideoDescCount = mVideoDescCount + (mCountAfter - mCountBefore);
						if (IOnTextCountChangeListener != null) {
							IOnTextCountChangeListener.onSceneTextChange(dimensionType, calcTotalCount());
						}
						sceneVideoDesEntity.setDescription(editable.toString());
					}
				});

				setOnFocusChangeListener(sceneVideoDesc, sceneId, false);
				// Each listed video keeps one presenter. uploadVideo is called once per video not yet
				// uploaded, and a failed upload is retried when the list is redrawn.
				SmallVideoPresenter presenter = mVideoPresenters.get(sceneVideoDesEntity);
				boolean isNewPresenter = presenter == null;
				if (isNewPresenter) {
					presenter = new SmallVideoPresenter(new SmallVideoPublishUtil());
					mVideoPresenters.put(sceneVideoDesEntity, presenter);
				}
				final SmallVideoPresenter smallVideoPresenter = presenter;
				if (TextUtils.isEmpty(sceneVideoDesEntity.getCoverurl())) {
					// Read before registering a listener, because the UploadVideoProgressListener
					// constructor overwrites the status with UPLOADING.
					boolean isFailed = !isNewPresenter && sceneVideoDesEntity.getVideoUploadStatus() == VIDEO_UPLOAD_FAIL;
					if (isNewPresenter) {
						smallVideoPresenter.uploadVideo(sceneVideoDesEntity);
					}
					//注册视频上传监听
					smallVideoPresenter.registerUploadProgress(new UploadVideoProgressListener(smallVideoPresenter,
							sceneVideoDesEntity,
							vActionPostProgressBarView,
							vActionPostProgressTxtView,
							vActionPostOkView,
							vActionPostErrorView,
							vActionPostProgressView, vActionVideoDuration));
					if (isFailed) {
						smallVideoPresenter.retry();
					}
				}


				// After "是", an unfinished upload (no video URL) is cancelled, while an uploaded
				// one posts status event 2. The entry, the view and the presenter are then dropped
				// and the description length subtracted.
				sceneImgDel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						AHCustomDialog dialog = new AHCustomDialog(mContext).setMessage("视频描述将被一起删除");
						dialog.setTitle("确认删除短视频吗？");
						dialog.setCancelBtnOnClickListener("是", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (TextUtils.isEmpty(sceneVideoDesEntity.getVideourl())) {
									smallVideoPresenter.cancelPublish();
								} else {
									AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(2));
								}
								videoDesList.remove(sceneVideoItem.getTag());
								videoContainer.removeView(sceneVideoItem);
								mVideoPresenters.remove(sceneVideoDesEntity);
								mVideoDescCount = mVideoDescCount - sceneVideoDesc.getText().toString().trim().length();
								if (IOnTextCountChangeListener != null) {
									IOnTextCountChangeListener.onSceneTextChange(dimensionType, calcTotalCount());
								}
							}
						});
						dialog.setOkBtnOnClickListener("否", new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
						dialog.show();
					}
				});
				// Set after the watcher is attached so that the stored description enters
				// mVideoDescCount.
				sceneVideoDesc.setText(sceneVideoDesEntity.getDescription());
				videoContainer.addView(sceneVideoItem);
			}
		}
	}

	/**
	 * Any exception thrown while showing the toast is caught and printed.
	 */
	private void toast(String msg) {
		try {
			AHCustomToast.makeTextShow(mContext, 0, msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOnTextCountChangeListener(OnTextCountChangeListener onTextCountChangeListener) {
		IOnTextCountChangeListener = onTextCountChangeListener;
	}

	/**
	 * Builds the click event for deleting a scene, with each value at a fixed position from 1 to
	 * 5; the feeling id from the caller is sent as typeid.
	 */
	private KoubeiUmsParam generateScenePVEventForClick(int seriesId, int specId, int typeid, int sceneid) {
		KoubeiUmsParam params = new KoubeiUmsParam();
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("seriesid", String.valueOf(seriesId), 2);
		params.put("specid", String.valueOf(specId), 3);
		params.put("typeid", String.valueOf(typeid), 4);
		params.put("sceneid", String.valueOf(sceneid), 5);
		return params;
	}

	/**
	 * Waits 300 ms, then focuses the field, moves the cursor to the end and opens the keyboard. It
	 * posts on a new Handler for the calling thread's looper, not on mHandler, so onDestroy does
	 * not cancel it.
	 */
	private void showKeyboard(final View view) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setFocusable(true);
				view.setFocusableInTouchMode(true);
				view.requestFocus();
				((EditText) view).setSelection(((EditText) view).getText().toString().length());
				InputUtil.showKeyboard(view);
			}
		}, 300);
	}

	/**
	 * Linear search returning the first selected scene with this id, or null when none matches.
	 */
	private KoubeiSceneEntity getSceneEntity(int sceneId) {
		if (mSelectedList == null || mSelectedList.size() <= 0) {
			return null;
		}
		for (KoubeiSceneEntity entity : mSelectedList) {
			if (entity.getSceneId() == sceneId) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Does nothing if the scene is not selected at call time. Otherwise the listener captures that
	 * scene's photo and video lists. On focus it notifies mEditTextFocusChangeListener, tags the
	 * field with the current media counts, and installs a keyboard-show listener that refreshes
	 * those tags. mContext must be an Activity for the cast.
	 */
	private void setOnFocusChangeListener(final EditText editText, int sceneId, final boolean showWordsCountView) {
		KoubeiSceneEntity sceneEntity = getSceneEntity(sceneId);
		LogUtil.d("zq", "sceneEntity==" + sceneEntity);
		if (sceneEntity != null) {
			final ArrayList<KSceneImgDesEntity> imgDesList = sceneEntity.getPhotoList();
			final ArrayList<KSceneVideoDesEntity> videoDesList = sceneEntity.getVideoList();
			editText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						if (mEditTextFocusChangeListener != null) {
							mEditTextFocusChangeListener.onFocusChange((EditText) v, showWordsCountView);
						}
						setMediaCount(editText, imgDesList, videoDesList);

						SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
							@Override
							public void keyBoardShow(int height) {
								setMediaCount(editText, imgDesList, videoDesList);
							}

							@Override
							public void keyBoardHide(int height) {

							}
						});
					}
				}
			});
		}
	}

	/**
	 * Stores the image and video counts on the field under their tag keys, using 0 for a null
	 * list.
	 */
	private void setMediaCount(EditText editText, ArrayList<KSceneImgDesEntity> imgDesList, ArrayList<KSceneVideoDesEntity> videoDesList) {
		editText.setTag(R.id.publish_selected_img_count, (imgDesList != null ? imgDesList.size() : 0));
		editText.setTag(R.id.publish_selected_video_count, (videoDesList != null ? videoDesList.size() : 0));
		LogUtil.d("zq", "scene----sceneImgDesList.size()=====" + imgDesList.size());
	}

	/**
	 * Drops pending upload UI updates posted on mHandler.
	 */
	public void onDestroy() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	public interface OnTextCountChangeListener {
		void onSceneTextChange(int dimensionType, int totalCount);
	}

	/**
	 * Bound to one video entity and the status views of its card. Entity fields are set on the
	 * callback's thread, while every view change is posted through mHandler to the main thread.
	 */
	class UploadVideoProgressListener implements SmallVideoPublishUtil.OnProgressListener {

		SmallVideoPresenter videoProgressUtil;
		KSceneVideoDesEntity videoDesEntity1;
		AHRoundProgressView vActionPostProgressBarView;
		View vActionPostErrorView;
		TextView vActionPostProgressTxtView;
		View vActionPostOkView;
		View vActionPostProgressView;
		TextView vActionVideoDuration;

		UploadVideoProgressListener(SmallVideoPresenter videoProgressUtil, KSceneVideoDesEntity videoDesEntity1,
		                            AHRoundProgressView vActionPostProgressBarView,
		                            TextView vActionPostProgressTxtView, View vActionPostOkView, View vActionPostErrorView, View
				                            vActionPostProgressView, TextView vActionVideoDuration) {
			this.videoProgressUtil = videoProgressUtil;
			this.videoDesEntity1 = videoDesEntity1;
			this.vActionPostProgressBarView = vActionPostProgressBarView;
			this.vActionPostErrorView = vActionPostErrorView;
			this.vActionPostProgressTxtView = vActionPostProgressTxtView;
			this.vActionPostOkView = vActionPostOkView;
			this.vActionPostErrorView = vActionPostErrorView;
			this.vActionPostProgressView = vActionPostProgressView;
			this.vActionVideoDuration = vActionVideoDuration;
			// Registering a listener marks the video as uploading, which is why addSceneVideoItem
			// reads the failed state first.
			videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);

		}

		@Override
		public void onProgress(final float percent) {
			videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_UPLOADING);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Each callback hides only the status views of its own video item.
					vActionPostErrorView.setVisibility(GONE);
					vActionPostProgressView.setVisibility(VISIBLE);
					int per = (int) (percent * 100);
					vActionPostProgressBarView.setProgress(per);
					vActionPostProgressTxtView.setText(per + "%");
				}
			});
		}

		@Override
		public void onSuccess(final String videoUrl, final String videoLogoUrl, final String mediaid,
		                      final int publishid, final int duration, final int width, final int height, final long filesize) {
			// Stores the upload results. With a cover URL now set, a later redraw shows this video
			// as uploaded and starts no new upload.
			videoDesEntity1.setVideourl(videoUrl);
			videoDesEntity1.setCoverurl(videoLogoUrl);
			videoDesEntity1.setMediaid(mediaid);
			videoDesEntity1.setVideoid(publishid);
			videoDesEntity1.setDuring(duration);
			videoDesEntity1.setWidth(width);
			videoDesEntity1.setHeight(height);
			videoDesEntity1.setSize(filesize);
			videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_SUCCESS);
			AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(1));
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					vActionPostProgressView.setVisibility(GONE);
					vActionPostErrorView.setVisibility(GONE);
					vActionVideoDuration.setVisibility(VISIBLE);
					// Duration in seconds as mm:ss; 125 gives "02:05", and minutes wrap at 60, so
					// 3725 also gives "02:05".
					vActionVideoDuration.setText(String.format("%02d:%02d", (duration / 60) % 60, duration % 60));
					vActionPostOkView.setVisibility(VISIBLE);
					vActionPostOkView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							PvAnalyticsUtil.addPreviewVideoEventForClick(videoDesEntity1.getSeriesid(), videoDesEntity1.getSpecid());
							SmallVideoPlayUtils.playVideoByVideoId(getContext(), "k_publish_small_video_preview_cache_key", videoDesEntity1
									.getVideoid(), videoDesEntity1.getSeriesid(), videoDesEntity1.getSpecid());
						}
					});
				}
			});
		}

		@Override
		public void onFaile(final String videoPath) {
			Log.i("zq", "onFaile: ");
			AHEventBus.getDefault().post(new PublishSmallVideoStatusEvent(-1));
			videoDesEntity1.setVideoUploadStatus(VIDEO_UPLOAD_FAIL);
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					vActionPostProgressView.setVisibility(GONE);
					vActionPostErrorView.setVisibility(VISIBLE);
					vActionPostErrorView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							videoProgressUtil.retry();
						}
					});
					vActionPostErrorView.setTag(videoPath);
				}
			});
		}
	}
}
