/*
 * Binds a list of review entries to recycled list rows, one entry per row. getView inflates a row
 * or reuses one, keeps its child views in a ViewHolder stored with setTag, then fills in the
 * author, counters, consumption rows, up to two content blocks, up to three media thumbnails, a
 * medal icon and, for some entries, a video card with action buttons. The entries come from mList
 * in ArrayListAdapter, and the thumbnail size is computed once in the constructor. The full-screen
 * listener is read when a row binds, so set it before rows are shown; isSeriesList is read only
 * when the publish button is clicked.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.adapter.WrapperAdapter;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.KoubeiContentEntity;
import com.calbedor.plugin.koubei.bean.KoubeiFeelingTypeEnum;
import com.calbedor.plugin.koubei.bean.KoubeiMedalEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListEntity;
import com.calbedor.plugin.koubei.bean.KoubeiSeriesSpecListMediaWrapper;
import com.calbedor.plugin.koubei.bean.VideoCardEntity;
import com.calbedor.plugin.koubei.constant.Constant;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.util.StringHelper;
import com.calbedor.plugin.koubei.util.pv.PvAnalyticsUtil;
import com.calbedor.plugin.koubei.videocard.listener.IFullScreenBackListener;
import com.calbedor.plugin.koubei.videocard.view.KoubeiVideoCardView;
import com.calbedor.plugin.koubei.view.CustomImageView;

/**
 * Description: 口碑列表适配器
 */
public class KoubeiSeriesSpecAdapter extends ArrayListAdapter<KoubeiSeriesSpecListEntity> {

	private int mUserId;
	/**
	 * Each two-entry icon array is indexed by evOrOil in getView: index 0 by default, index 1 when
	 * the entry's isNewEnergyExpertRep() is true.
	 */
	private static int[] homepageRecommend = new int[] { R.drawable.icon_homepage_recommend, R.drawable.icon_homepage_recommend_ev };
	private static int[] manJi = new int[] { R.drawable.icon_manjijing, R.drawable.icon_manjijing_ev };
	private static int[] jingHua = new int[] { R.drawable.icon_jinghua, R.drawable.icon_jinghua_ev };
	private static int[] tuiJian = new int[] { R.drawable.icon_tuijian, R.drawable.icon_tuijian_ev };
	/**
	 * Indexed by car owner level minus one, so levels 1 to 3 map to entries 0 to 2; any other
	 * level hides the icon.
	 */
	private static int[] carOwnerLevel = new int[] { R.drawable.icon_sv1, R.drawable.icon_sv2,R.drawable.icon_sv3 };
	/**
	 * Entry 0 is shown for VIP car owners, including those who are also new energy experts; entry
	 * 1 is shown for new energy experts only.
	 */
	private static int[] vipCarOwnerLabel = new int[] {R.drawable.v_carowner, R.drawable.new_energy_expert_icon};
	/**
	 * Target decode size shared by all three thumbnail slots of every row, fixed at construction
	 * time.
	 */
	private CustomImageView.AHImageSize mImageSize;
	private LayoutInflater mInflater;
	private IFullScreenBackListener iFullScreenBackListener;
private String pvPageName = "";
	public KoubeiSeriesSpecAdapter(Activity context, int userId) {
		super(context);
		super.mContext = context;
		this.mContext = context;
		this.mUserId = userId;

		// Three thumbnails share the screen width after 15dp of padding on each side, at a 4:3
		// ratio. For example, a 1080px screen at density 3 gives (1080 - 45*2) / 3 = 330px wide
		// and (int)(330 * 0.75) = 247px high.
		int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 15) * 2) / 3;
		int height = (int) (width * (0.75));
		mImageSize = new CustomImageView.AHImageSize(width, height);

		mInflater = context.getLayoutInflater();

	}
	public void setVideoTimePVPageName(String pvPageName){
		this.pvPageName = pvPageName;
	}
	/**
	 * The listener is not used here directly; setVideoItem passes it to each video card as that
	 * card binds, so cards bound before this call keep what they were given then.
	 */
	public void setFullScreenBackListener(IFullScreenBackListener iFullScreenBackListener){
		this.iFullScreenBackListener = iFullScreenBackListener;
	}
	@Override
	public int getCount() {
		// The row count is the size of the inherited list; getView indexes the same list by
		// position.
		return mList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;

		final KoubeiSeriesSpecListEntity koubeiEntity = mList.get(position);
		// Views are looked up only when a new row is inflated; the holder stored with setTag saves
		// repeated findViewById calls when the row is reused.
		if (row == null) {
			row = mInflater.inflate(R.layout.koubei_series_list_item, parent, false);
			holder = new ViewHolder();
			holder.dividerLine = row.findViewById(R.id.top_divider_line);
			holder.userImage = (CustomImageView) row.findViewById(R.id.userImage);
			holder.userImage.setAsCircle();
			holder.vip_reputation_tag = (ImageView) row.findViewById(R.id.vip_reputation_tag);
			holder.imgVip = (ImageView) row.findViewById(R.id.imgVip);
			holder.imgVipCarOwnerLabel = (ImageView)row.findViewById(R.id.vip_carowner_label);
			holder.layout_carinfo = (LinearLayout) row.findViewById(R.id.layout_carinfo);
			holder.layoutImages = (LinearLayout) row.findViewById(R.id.layout_images);

			holder.koubei_media_layout_a = (RelativeLayout) row.findViewById(R.id.koubei_media_layout_a);
			holder.koubei_media_layout_b = (RelativeLayout) row.findViewById(R.id.koubei_media_layout_b);
			holder.koubei_media_layout_c = (RelativeLayout) row.findViewById(R.id.koubei_media_layout_c);

			holder.videoTag_a = (ImageView) row.findViewById(R.id.koubei_video_tag_a);
			holder.videoTag_b = (ImageView) row.findViewById(R.id.koubei_video_tag_b);
			holder.videoTag_c = (ImageView) row.findViewById(R.id.koubei_video_tag_c);

			holder.koubeImage_a = (CustomImageView) row.findViewById(R.id.koubeImage_a);
			holder.koubeImage_b = (CustomImageView) row.findViewById(R.id.koubeImage_b);
			holder.koubeImage_c = (CustomImageView) row.findViewById(R.id.koubeImage_c);
			// All three thumbnails are set to a 4:3 ratio, which matches the 0.75 height factor
			// used for mImageSize.
			holder.koubeImage_a.setAspectRatio(4/3f);
			holder.koubeImage_b.setAspectRatio(4/3f);
			holder.koubeImage_c.setAspectRatio(4/3f);

			holder.layout_content_a = (RelativeLayout) row.findViewById(R.id.layout_content_a);
			holder.layout_content_b = (RelativeLayout) row.findViewById(R.id.layout_content_b);
			holder.layout_content_c = (RelativeLayout) row.findViewById(R.id.layout_content_c);
			holder.txtappendcontent = (TextView) row.findViewById(R.id.txtappendcontent);
			holder.layout_best = (FrameLayout) row.findViewById(R.id.layout_best);
			holder.txtbest = (TextView) row.findViewById(R.id.txtbest);

			holder.txtbestcontent = (TextView) row.findViewById(R.id.txtbestcontent);

			holder.txthelpfulcount = (TextView) row.findViewById(R.id.txthelpfulcount);

			holder.img_medallevel = (ImageView) row.findViewById(R.id.img_medallevel);

			holder.txtPosttime = (TextView) row.findViewById(R.id.txtPosttime);

			holder.txtspecname = (TextView) row.findViewById(R.id.txtspecname);

			holder.txtusername = (TextView) row.findViewById(R.id.txtusername);

			holder.txtviewcount = (TextView) row.findViewById(R.id.txtviewcount);

			holder.layout_worst = (FrameLayout) row.findViewById(R.id.layout_worst);
			holder.txtworst = (TextView) row.findViewById(R.id.txtworst);
			holder.txtworstcontent = (TextView) row.findViewById(R.id.txtworstcontent);

			holder.itemContainer = (RelativeLayout) row.findViewById(R.id.koubei_series_list_item_container);

			holder.txtbuyprice = (TextView) row.findViewById(R.id.layout_buyprice_pricetext_r);

			holder.txtfuelconsumption = (TextView) row.findViewById(R.id.layout_fuel_consumption_r);

			holder.txtbuyplace = (TextView) row.findViewById(R.id.layout_buyplacetext_r);

			holder.txtfuelconsumptionlabel = (TextView) row.findViewById(R.id.layout_fuel_consumption_l);

			holder.txtpic = (TextView) row.findViewById(R.id.txtpic);

			holder.txtcommentcount = (TextView) row.findViewById(R.id.txtcommentcount);

			holder.layout_buyplace = (RelativeLayout) row.findViewById(R.id.layout_buyplace);

			holder.layout_oil = (RelativeLayout) row.findViewById(R.id.layout_oil);
			holder.layout_eletric = (RelativeLayout) row.findViewById(R.id.layout_eletric);

			holder.txtEletricConsumption = (TextView) row.findViewById(R.id.txt_eletric_consumption_r);

			holder.layout_video = (KoubeiVideoCardView) row.findViewById(R.id.layout_video);
			holder.vip_reputation_function_layout = (LinearLayout)row.findViewById(R.id.vip_reputation_function_layout);
			holder.function_left_btn = (TextView)row.findViewById(R.id.function_left_btn);
			holder.function_right_btn = (TextView)row.findViewById(R.id.function_right_btn);
			holder.divider_line = row.findViewById(R.id.divider_line);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}

		holder.txtPosttime.setText(koubeiEntity.getPosttime());
		holder.txtusername.setText(koubeiEntity.getUsername());
		// The counts are numbers, so they are concatenated with an empty string;
		// TextView.setText(int) would otherwise treat them as resource ids.
		holder.txtviewcount.setText("" + koubeiEntity.getViewcount());
		holder.txtcommentcount.setText(koubeiEntity.getCommentcount() + "");
		holder.txthelpfulcount.setText("" + koubeiEntity.getHelpfulcount());

		// 油耗电耗的处理
		if(!"".equals(koubeiEntity.getBuyprice())){
			holder.txtbuyprice.setText(koubeiEntity.getBuyprice());
		}else{
			holder.txtbuyprice.setText(mContext.getResources().getString(R.string.koubei_has_been_no_data));
		}
		// Oil and hybrid entries show only the fuel row, electric entries show only the electric
		// row, and plug-in hybrid and extended-range entries show both and hide the purchase-place
		// row. For any other power type no branch runs, and these rows keep the visibility they
		// had.
		if (koubeiEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.OIL.value() || koubeiEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.HYBRID_ELECTRIC_VEHICLE.value()) {
			holder.layout_oil.setVisibility(View.VISIBLE);
			holder.layout_eletric.setVisibility(View.GONE);

			holder.layout_buyplace.setVisibility(View.VISIBLE);

			String oilConsume = "";
			// A value counts only if it is non-empty and parses to more than zero. The fallback
			// argument -1 fails that test, so a value that yields it shows the no-data text, and
			// so does "0".
			if (!TextUtils.isEmpty(koubeiEntity.getOil_consumption()) && StringHelper.getFloat(koubeiEntity.getOil_consumption(), -1) > 0) {
				oilConsume = koubeiEntity.getOil_consumption() + mContext.getResources().getString(R.string.koubei_oilconsumption).trim();
			} else {
				oilConsume = mContext.getResources().getString(R.string.koubei_has_been_no_data).trim();
			}
			holder.txtfuelconsumption.setText(oilConsume);
		}else if(koubeiEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.ELECTRIC.value()){
			holder.layout_oil.setVisibility(View.GONE);
			holder.layout_eletric.setVisibility(View.VISIBLE);

			holder.layout_buyplace.setVisibility(View.VISIBLE);

			String electricConsume = "";
			if (!TextUtils.isEmpty(koubeiEntity.getBattery_consumption()) && StringHelper.getFloat(
					koubeiEntity.getBattery_consumption(), -1) > 0) {
				electricConsume = koubeiEntity.getBattery_consumption() + mContext.getResources().getString(R.string.koubei_batteryconsumption).trim();
			} else {
				electricConsume = mContext.getResources().getString(R.string.koubei_has_been_no_data).trim();
			}

			holder.txtEletricConsumption.setText(electricConsume);
		}else if(koubeiEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.PLUGIN_HYBRID_ELECTRIC_VEHICLE.value() ||
				koubeiEntity.getPowerTypeFeelingid() == KoubeiFeelingTypeEnum.EXTENDED_RANGE_ELECTRIC_VEHICLE.value()){
			holder.layout_oil.setVisibility(View.VISIBLE);
			holder.layout_eletric.setVisibility(View.VISIBLE);

			holder.layout_buyplace.setVisibility(View.GONE);

			String electricConsume = "";
			if (!TextUtils.isEmpty(koubeiEntity.getBattery_consumption()) && StringHelper.getFloat(
					koubeiEntity.getBattery_consumption(), -1) > 0) {
				electricConsume = koubeiEntity.getBattery_consumption() + mContext.getResources().getString(R.string.koubei_batteryconsumption).trim();
			} else {
				electricConsume = mContext.getResources().getString(R.string.koubei_has_been_no_data).trim();
			}

			holder.txtEletricConsumption.setText(electricConsume);

			String oilConsume = "";
			if (!TextUtils.isEmpty(koubeiEntity.getOil_consumption()) && StringHelper.getFloat(koubeiEntity.getOil_consumption(), -1) > 0) {
				oilConsume = koubeiEntity.getOil_consumption() + mContext.getResources().getString(R.string.koubei_oilconsumption).trim();
			} else {
				oilConsume = mContext.getResources().getString(R.string.koubei_has_been_no_data).trim();
			}
			holder.txtfuelconsumption.setText(oilConsume);
		}
		// As with the price, only an exactly empty purchase place shows the placeholder.
		if(!"".equals(koubeiEntity.getBuyplace())){
			holder.txtbuyplace.setText(koubeiEntity.getBuyplace());
		}else{
			holder.txtbuyplace.setText(mContext.getResources().getString(R.string.koubei_has_been_no_data));
		}

		//有追评显示追评
		if(!TextUtils.isEmpty(koubeiEntity.getAppendconent())){  
			holder.txtappendcontent.setText(koubeiEntity.getAppendconent());
			holder.layout_content_c.setVisibility(View.VISIBLE);
		}else{
			holder.txtappendcontent.setText("");
			holder.layout_content_c.setVisibility(View.GONE);
		}
		// When the image URL is null the avatar is not updated at all, and the default drawable is
		// used only while a non-null URL loads.
		if (koubeiEntity.getUserImage() != null) {
			holder.userImage.setImageUrl(koubeiEntity.getUserImage(),mContext.getResources().getDrawable(R.drawable.userpic_default));
		}
		//用户头像下显示有申请、认证信息
		if(koubeiEntity.isVipReputation()){
			holder.vip_reputation_tag.setVisibility(View.VISIBLE);
		}else{
			holder.vip_reputation_tag.setVisibility(View.GONE);
		}
		// The first row hides its top divider, so the list does not start with a separator line.
		if (position == 0){
			holder.dividerLine.setVisibility(View.GONE);
		}
		else{
			holder.dividerLine.setVisibility(View.VISIBLE);
		}

		// The car owner level check that follows sets imgVip's visibility in every branch, so the
		// level, not isauth, decides whether the icon shows.
		if (koubeiEntity.getIsauth() == 1) {
			holder.imgVip.setVisibility(View.VISIBLE);
		} else {
			holder.imgVip.setVisibility(View.GONE);
		}
		if (koubeiEntity.getCarownerlevels() == 1) {
			holder.imgVip.setImageResource(carOwnerLevel[0]);
			holder.imgVip.setVisibility(View.VISIBLE);
		}else if(koubeiEntity.getCarownerlevels() == 2){
			holder.imgVip.setImageResource(carOwnerLevel[1]);
			holder.imgVip.setVisibility(View.VISIBLE);
		}else if(koubeiEntity.getCarownerlevels() == 3){
			holder.imgVip.setImageResource(carOwnerLevel[2]);
			holder.imgVip.setVisibility(View.VISIBLE);
		}else {
			holder.imgVip.setVisibility(View.GONE);
		}
		//is_vip_carowner/is_newenergyexpert根据这两个字段显示头像下方的车主标识
		if(koubeiEntity.isVipCarOwner() && koubeiEntity.isNewEnergyExpert()){
			holder.imgVipCarOwnerLabel.setVisibility(View.VISIBLE);
			holder.imgVipCarOwnerLabel.setImageResource(vipCarOwnerLabel[0]);
		}else if(koubeiEntity.isVipCarOwner()){
			holder.imgVipCarOwnerLabel.setVisibility(View.VISIBLE);
			holder.imgVipCarOwnerLabel.setImageResource(vipCarOwnerLabel[0]);
		}else if(koubeiEntity.isNewEnergyExpert()){
			holder.imgVipCarOwnerLabel.setVisibility(View.VISIBLE);
			holder.imgVipCarOwnerLabel.setImageResource(vipCarOwnerLabel[1]);
		}else{
			holder.imgVipCarOwnerLabel.setVisibility(View.GONE);
		}
		
		// The click listeners are set again on every bind so that they capture this position's
		// entry; a reused row would otherwise open the previous author's page.
		holder.userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoOtherInfo(koubeiEntity);
			}
		});

		holder.txtusername.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoOtherInfo(koubeiEntity);
			}
		});

		// The second content block is hidden first and shown again only when a second content
		// entry exists.
		holder.layout_content_b.setVisibility(View.GONE);
		int iContentsSize = koubeiEntity.getContents().size();
		// With one content entry, its text may run to any length. With two or more, the first is
		// capped at two lines and the second entry fills the lower block. With an empty list
		// neither branch runs, and only layout_content_b has been changed.
		if (iContentsSize == 1) {
			KoubeiContentEntity bestcontent = koubeiEntity.getContents().get(0);
			// A non-empty structured name shows its label box, and the content text is placed to
			// the right of it. Without a name the box is removed and the text gets a 10dp left
			// margin in its place.
			if (bestcontent.getStructuredname().length() > 0) {
				holder.txtbest.setText(bestcontent.getStructuredname());
				holder.txtbest.setVisibility(View.VISIBLE);
				holder.layout_best.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp.addRule(RelativeLayout.RIGHT_OF, R.id.layout_best);
				llp.setMargins(0, 0, ScreenUtils.dpToPxInt(mContext, 15), 0);
				holder.txtbestcontent.setLayoutParams(llp);

				RelativeLayout.LayoutParams llp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp2.setMargins(0, ScreenUtils.dpToPxInt(mContext, 10), 0, 0);
				llp2.addRule(RelativeLayout.BELOW, R.id.layout_content_c);
				// Both content layouts stay below the follow-up block; the gap above is 10dp when
				// a label is shown and 4dp when it is not.
				holder.layout_content_a.setLayoutParams(llp2);
			} else {
				holder.txtbest.setVisibility(View.GONE);
				holder.layout_best.setVisibility(View.GONE);
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(ScreenUtils.dpToPxInt(mContext, 10), 0, ScreenUtils.dpToPxInt(mContext, 15), 0);
				holder.txtbestcontent.setLayoutParams(llp);

				RelativeLayout.LayoutParams llp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp2.setMargins(0, ScreenUtils.dpToPxInt(mContext, 4), 0, 0);
				llp2.addRule(RelativeLayout.BELOW, R.id.layout_content_c);
				holder.layout_content_a.setLayoutParams(llp2);
			}

			if(!TextUtils.isEmpty(bestcontent.getContent())){
				// The content is parsed as HTML, so markup in it is rendered rather than shown as
				// text.
				holder.txtbestcontent.setText(Html.fromHtml(bestcontent.getContent()));
			} else {
				holder.txtbestcontent.setText("");
			}
			// Rows bound earlier with several entries may have capped this view at two lines, so
			// the limit is lifted explicitly here.
			holder.txtbestcontent.setMaxLines(Integer.MAX_VALUE);

		} else if (iContentsSize > 1) {
			KoubeiContentEntity bestcontent = koubeiEntity.getContents().get(0);
			if (bestcontent.getStructuredname().length() > 0) {
				holder.txtbest.setText(bestcontent.getStructuredname());
				holder.txtbest.setVisibility(View.VISIBLE);
				holder.layout_best.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp.addRule(RelativeLayout.RIGHT_OF, R.id.layout_best);
				llp.setMargins(0, 0, ScreenUtils.dpToPxInt(mContext, 15), 0);
				holder.txtbestcontent.setLayoutParams(llp);
				holder.txtbestcontent.setMaxLines(2);
			} else {
				holder.txtbest.setVisibility(View.GONE);
				holder.layout_best.setVisibility(View.GONE);
				RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp.setMargins(ScreenUtils.dpToPxInt(mContext, 10), 0, ScreenUtils.dpToPxInt(mContext, 15), 0);
				holder.txtbestcontent.setLayoutParams(llp);
				holder.txtbestcontent.setMaxLines(2);
			}
				// Unlike the single-entry case, the gap above the first block is 10dp here whether
				// or not a label is shown.
				RelativeLayout.LayoutParams llp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				llp2.setMargins(0, ScreenUtils.dpToPxInt(mContext, 10), 0, 0);
				llp2.addRule(RelativeLayout.BELOW, R.id.layout_content_c);
				holder.layout_content_a.setLayoutParams(llp2);
			if(!TextUtils.isEmpty(bestcontent.getContent())){
				holder.txtbestcontent.setText(Html.fromHtml(bestcontent.getContent()));
			} else {
				holder.txtbestcontent.setText("");
			}
			KoubeiContentEntity worstcontent = koubeiEntity.getContents().get(1);
			if (worstcontent.getStructuredname().length() > 0) {
				holder.txtworst.setText(worstcontent.getStructuredname());
				holder.txtworst.setVisibility(View.VISIBLE);
			} else {
				holder.txtworst.setVisibility(View.GONE);
			}
			// The second entry's content is set as plain text, not parsed as HTML like the first.
			holder.txtworstcontent.setText(worstcontent.getContent());
			holder.txtworstcontent.setMaxLines(2);
			holder.layout_content_b.setVisibility(View.VISIBLE);

		}

		if (koubeiEntity.getHasphoto() == 0) {
			holder.txtpic.setVisibility(View.GONE);
		} else {
			holder.txtpic.setVisibility(View.VISIBLE);
		}

		int iMediaSize = koubeiEntity.getMediaList().size();
		// With media present, all three slots start INVISIBLE so that empty slots keep their
		// width, and only filled slots are made VISIBLE. For example, two media items show slots a
		// and b, and slot c keeps its space blank.
		if (iMediaSize == 0) {
			holder.layoutImages.setVisibility(View.GONE);
			holder.koubei_media_layout_a.setVisibility(View.GONE);
			holder.koubei_media_layout_b.setVisibility(View.GONE);
			holder.koubei_media_layout_c.setVisibility(View.GONE);
		} else {
			holder.layoutImages.setVisibility(View.VISIBLE);
			holder.koubei_media_layout_a.setVisibility(View.INVISIBLE);
			holder.koubei_media_layout_b.setVisibility(View.INVISIBLE);
			holder.koubei_media_layout_c.setVisibility(View.INVISIBLE);
		}
		KoubeiSeriesSpecListMediaWrapper mediaWrapper;
		for (int i = 0; i < iMediaSize; i++) {
			// At most three media items are shown; the loop stops at index 3 whatever the list
			// size.
			if (i == 3) {
				break;
			}
			mediaWrapper = koubeiEntity.getMediaList().get(i);
			switch (i) {
			case 0:
				// A media type of 1 shows the video tag over the thumbnail; any other type hides
				// it.
				if (mediaWrapper.getMediaTpye() == 1) {
					holder.videoTag_a.setVisibility(View.VISIBLE);
				} else {
					holder.videoTag_a.setVisibility(View.GONE);
				}
				holder.koubeImage_a.setImageUrl(mediaWrapper.getImgUrl(), ResUtil.getDrawable(mContext, "ahlib_logo_default_small"), mImageSize);
				holder.koubei_media_layout_a.setVisibility(View.VISIBLE);
				break;
			case 1:
				if (mediaWrapper.getMediaTpye() == 1) {
					holder.videoTag_b.setVisibility(View.VISIBLE);
				} else {
					holder.videoTag_b.setVisibility(View.GONE);
				}
				holder.koubeImage_b.setImageUrl(mediaWrapper.getImgUrl(), ResUtil.getDrawable(mContext, "ahlib_logo_default_small"), mImageSize);
				holder.koubei_media_layout_b.setVisibility(View.VISIBLE);
				break;
			case 2:
				if (mediaWrapper.getMediaTpye() == 1) {
					holder.videoTag_c.setVisibility(View.VISIBLE);
				} else {
					holder.videoTag_c.setVisibility(View.GONE);
				}
				holder.koubeImage_c.setImageUrl(mediaWrapper.getImgUrl(), ResUtil.getDrawable(mContext, "ahlib_logo_default_small"), mImageSize);
				holder.koubei_media_layout_c.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

		}

		holder.txtspecname.setText(koubeiEntity.getSpecname());
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) holder.img_medallevel.getLayoutParams();
		// Selects index 1 of the medal and recommend icon arrays for new energy expert entries and
		// index 0 for all others.
		int evOrOil = 0;
		if(koubeiEntity.isNewEnergyExpertRep()){
			evOrOil = 1;
		}
		// The recommend icon takes the place of any medal. The two cases use different margins,
		// which are changed in place on the view's existing layout params: a top offset of 0 and
		// 5dp on the right, or a -15dp top offset and 9dp on the right.
		if (koubeiEntity.isRecommend()) { //为true时显示首页推荐标志
			rlp.setMargins(0, ScreenUtils.dpToPxInt(mContext, 0), ScreenUtils.dpToPxInt(mContext, 5), 0);
			holder.img_medallevel.setImageResource(homepageRecommend[evOrOil]);
			holder.img_medallevel.setVisibility(View.VISIBLE);
		} else {
			rlp.setMargins(0, ScreenUtils.dpToPxInt(mContext, -15), ScreenUtils.dpToPxInt(mContext, 9), 0);
			if (koubeiEntity.getMedals() != null && koubeiEntity.getMedals().size() > 0) {
				// Each medal overwrites the icon set by the one before, so the last medal in the
				// list decides the result. For example, types [2, 1] show the manJi icon, and a
				// list ending with an unknown type hides the icon.
				for (int i = 0, size = koubeiEntity.getMedals().size(); i < size; i++) {
					KoubeiMedalEntity medalentity = koubeiEntity.getMedals().get(i);
					if (medalentity.getType() == 1) {
						holder.img_medallevel.setImageResource(manJi[evOrOil]);
						holder.img_medallevel.setVisibility(View.VISIBLE);
					} else if (medalentity.getType() == 2) {
						holder.img_medallevel.setImageResource(jingHua[evOrOil]);
						holder.img_medallevel.setVisibility(View.VISIBLE);
					} else if (medalentity.getType() == 4) {
						holder.img_medallevel.setImageResource(tuiJian[evOrOil]);
						holder.img_medallevel.setVisibility(View.VISIBLE);
					} else {
						holder.img_medallevel.setVisibility(View.GONE);
					}

				}
			} else {
				holder.img_medallevel.setVisibility(View.GONE);
			}
		}

		// The car info block shows only when neither the price nor the place is an exactly empty
		// string.
		if (!"".equals(koubeiEntity.getBuyprice()) && !"".equals(koubeiEntity.getBuyplace())) {
			holder.layout_carinfo.setVisibility(View.VISIBLE);

		} else {
			holder.layout_carinfo.setVisibility(View.GONE);
		}

		//用于视频展示区内容不为空，则显示视频
		if(koubeiEntity.isVipReputation() && koubeiEntity.getVipReputationVideoEntity() != null){
			final KoubeiVideoCardView.KoubeiVideoCardViewHolder finalVideoCardViewHolder = holder.layout_video.getViewHolder();
			final KoubeiVideoCardView.KoubeiVideoCardViewHolder finalVideoCardViewHolder1 = finalVideoCardViewHolder;
			// Stores a callback under a dedicated tag key. Code holding the row can report the
			// item's real position through it, and the callback passes that position on to the
			// video card's holder.
			row.setTag(R.id.koubei_whrap_adapter_set_real_position_tag, new WrapperAdapter.WrappedView() {
				@Override
				public void setRealPosition(int position) {
					LogUtil.e("zq", "---setRealPosition- ----="+position +"--- ");
					finalVideoCardViewHolder1.setListPosition(position);
				}
			});

			holder.layout_video.setVisibility(View.VISIBLE);
			//判断是否显口碑功能区
			if(koubeiEntity.isShowSignUp() || koubeiEntity.isShowPublishEval()){
				//根据能否申请/是否评论来判断中间分割线是否显示
				if(koubeiEntity.isShowSignUp() && koubeiEntity.isShowPublishEval()){
					holder.divider_line.setVisibility(View.VISIBLE);
				}else{
					holder.divider_line.setVisibility(View.GONE);
				}
				holder.vip_reputation_function_layout.setVisibility(View.VISIBLE);
				if(koubeiEntity.isShowSignUp()){
					holder.function_left_btn.setVisibility(View.VISIBLE);
					// Clicking records an analytics event and then opens an apply page in the
					// common browser, with the entry's series id in the query string.
					holder.function_left_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PvAnalyticsUtil.addVReputationBugCarClick();
							SchemaInvokeUtil.invokeCommonBrowser(mContext,"https://k.m.koubei.example/app/bigv/apply?isapp=1&seriesid=" + koubeiEntity.getSeriesid(),"","");
						}
					});
				}else{
					holder.function_left_btn.setVisibility(View.GONE);
				}
				if(koubeiEntity.isShowPublishEval()){
					holder.function_right_btn.setVisibility(View.VISIBLE);
					holder.function_right_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PvAnalyticsUtil.addVReputationPublishClick();
							// In a series list the spec id is sent as 0; otherwise the entry's own
							// spec id is passed. The flag is read at click time, not when the row
							// was bound.
							int specId = isSeriesList ? 0 : koubeiEntity.getSpecId();
							SchemaInvokeUtil.invokeKoubeiPublish(mContext, "", 0, 15, koubeiEntity.getBrandid(), koubeiEntity.getSeriesid(), specId, koubeiEntity.getSeriesname(), koubeiEntity.getSpecname(), Constant.V_KOUBEI_PUBLISH_CHANNELID);
						}
					});
				}else{
					holder.function_right_btn.setVisibility(View.GONE);
				}
			}else{//表示隐藏功能区
				holder.vip_reputation_function_layout.setVisibility(View.GONE);
			}

			setVideoItem(finalVideoCardViewHolder, position);
		}else{
			holder.layout_video.setVisibility(View.GONE);
			holder.vip_reputation_function_layout.setVisibility(View.GONE);
		}
		// The selector background is set again on every bind.
		row.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.koubei_list_item_selector));
		return row;
	}


	/**
	 * Reads the entry again by position, resets the card's previous state, hides the card's title
	 * and footer, and loads a new VideoCardEntity built from the entry's video id and cover URL.
	 * Callers must make sure the entry has a video object, because it is dereferenced without a
	 * check.
	 */
	private void setVideoItem(KoubeiVideoCardView.KoubeiVideoCardViewHolder videoCardViewHolder,int position){
		KoubeiSeriesSpecListEntity temp = (KoubeiSeriesSpecListEntity)mList.get(position);
		videoCardViewHolder.resetAllViewState();
		//设置不显示标题
		videoCardViewHolder.getTitle().setVisibility(View.GONE);
		videoCardViewHolder.getFootLayout().setVisibility(View.GONE);
		VideoCardEntity temp_video = new VideoCardEntity();
		temp_video.setVideoId(temp.getVipReputationVideoEntity().getBigvvideoid());
		temp_video.setVideoImgUrl(temp.getVipReputationVideoEntity().getBigvcoverurl());
		videoCardViewHolder.setVideo(temp_video);
		videoCardViewHolder.setFullScreenBackListener(iFullScreenBackListener);

	}

	/**
	 * Opens the author's detail page, passing the numeric user id as a string together with the
	 * user name.
	 */
	private void gotoOtherInfo(KoubeiSeriesSpecListEntity koubeiEntity) {
		SchemaInvokeUtil.viewUserDetailInfo(mContext, String.valueOf(koubeiEntity.getUserId()), koubeiEntity.getUsername());
	}
	/**
	 * Defaults to true, so the publish button sends spec id 0 unless setSeriesList(false) has been
	 * called.
	 */
	private boolean isSeriesList = true;
	public void setSeriesList(boolean b){
		this.isSeriesList = b;
	}
	/**
	 * Holds a row's child views, looked up once when the row is inflated and stored as the row's
	 * tag so later binds can reuse them.
	 */
	public static class ViewHolder {
		View divider_line;
		View dividerLine;
		CustomImageView userImage;
		ImageView vip_reputation_tag;
		LinearLayout layout_carinfo;
		LinearLayout layoutImages;
		RelativeLayout koubei_media_layout_a;
		RelativeLayout koubei_media_layout_b;
		RelativeLayout koubei_media_layout_c;
		ImageView videoTag_a;
		ImageView videoTag_b;
		ImageView videoTag_c;
		CustomImageView koubeImage_a;
		CustomImageView koubeImage_b;
		CustomImageView koubeImage_c;
		RelativeLayout layout_content_a;
		RelativeLayout layout_content_b;
		RelativeLayout layout_content_c;
		TextView txtappendcontent;
		FrameLayout layout_best;
		TextView txtbest;
		TextView txthelpfulcount;
		ImageView img_medallevel;
		TextView txtPosttime;
		TextView txtspecname;
		TextView txtusername;
		TextView txtviewcount;
		FrameLayout layout_worst;
		TextView txtworst;
		TextView txtworstcontent;
		RelativeLayout itemContainer;
		TextView txtbuyprice;
		TextView txtfuelconsumption;
		TextView txtbuyplace;
		TextView txtfuelconsumptionlabel;
		TextView txtpic;
		TextView txtcommentcount;
		RelativeLayout layout_buyplace;
		RelativeLayout layout_oil;
		RelativeLayout layout_eletric;
		TextView txtEletricConsumption;
		TextView txtbestcontent;
		ImageView imgVip;
		ImageView imgVipCarOwnerLabel;
		//视频卡片
		KoubeiVideoCardView layout_video;
		CustomImageView bigv_video_play_blur_bg;
		ImageView bigv_video_play;//视频播放
		TextView bigv_video_playcount;//视频播放
		CustomImageView bigv_video_coverimg;
		LinearLayout vip_reputation_function_layout;
		TextView function_left_btn;
		TextView function_right_btn;

		/**
		 * Returns the row's video card view so code outside the adapter can reach the card bound
		 * to a given row.
		 */
		public KoubeiVideoCardView getLayoutVideo() {
			return layout_video;
		}
	}

}
