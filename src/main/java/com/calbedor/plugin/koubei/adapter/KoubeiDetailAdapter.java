/*
 * Binds a review detail screen to a list that shows one head row followed by appended-entry rows,
 * and supplies section lookup for a pinned header list. Position 0 is always drawn from
 * detauilEntity, and every later position p from appendList at p - 1, so both must be set before
 * the list is laid out. resetDrawableAndColor must run before the first bind, or colors stay 0 and
 * drawables null. Sections come from two parallel lists set from outside: ascending start
 * positions in mLabelPositionList and titles in mLabelTextList. getSectionForPosition and
 * getPositionForSection feed getPinnedHeaderState and configurePinnedHeader, which decide whether
 * the pinned header shows, whether it is pushed up, and which title it carries.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.business.ui.selectimg.view.RemoteImageView;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.KoubeiDetailMainActivity;
import com.calbedor.plugin.koubei.bean.KoubeiAppendEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.bean.KoubeiPinnedHeadData;
import com.calbedor.plugin.koubei.util.pv.KoubeiUmsParam;
import com.calbedor.plugin.koubei.util.PluginUtil;
import com.calbedor.plugin.koubei.util.StringUtil;
import com.calbedor.plugin.koubei.view.AHHorizontalScrollView;
import com.calbedor.plugin.koubei.view.AHUsedDetailCarGridView;
import com.calbedor.plugin.koubei.view.CombinePinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 口碑详情adapter
 */
public class KoubeiDetailAdapter extends ArrayListAdapter<KoubeiPinnedHeadData>
		implements SectionIndexer, CombinePinnedHeaderListView.CombinePinnedHeaderAdapter {

	/**
	 * Replaced with a new KoubeiPicAdapter every time the head row is bound, so the getter returns
	 * the one from the latest bind, or whatever setPicAdapter stored if no bind has happened
	 * since.
	 */
	private KoubeiPicAdapter picAdapter;
	/**
	 * Entries for rows 1 and up; row p reads index p - 1, so the list must hold an entry for every
	 * row after the head.
	 */
	private ArrayList<KoubeiAppendEntity> appendList;

	/**
	 * This drawable and the colors below are filled only by resetDrawableAndColor and are applied
	 * again on every bind.
	 */
	private Drawable mUserVipIcon;
	private Drawable icon_down;
	private int mBgColor01;
	/* 线的颜色 */
	private int mBgColor33;
	/* TAB背景颜色 */
	private int mBgColor35;

	private int mTextColor01;
	private int mTextColor02;
	private int mTextColor03;
	private int mTextColor06;
	private int mTextColor16;

	/**
	 * Source for the whole head row and for the oil-or-battery choice in append rows; the click
	 * listeners read this field when clicked, so they follow the latest setDetauilEntity.
	 */
	private KoubeiDetailResultEntity detauilEntity;
	private KoubeiDetailMainActivity mActivity;

	/**
	 * The same activity is passed to the superclass and kept in mContext, which getView uses for
	 * inflation, resources and launching screens.
	 */
	public KoubeiDetailAdapter(KoubeiDetailMainActivity context) {
		super(context);
		mContext = context;
	}

	/**
	 * Updated by the head row's horizontal scroller listener and read from outside through
	 * isCanVertailScroll; it stays true until the scroller first reports otherwise.
	 */
	private boolean canVertailScroll = true;

	public boolean isCanVertailScroll() {
		return canVertailScroll;
	}

	public void setCanVertailScroll(boolean canVertailScroll) {
		this.canVertailScroll = canVertailScroll;
	}

	public KoubeiPicAdapter getPicAdapter() {
		return picAdapter;
	}

	public void setPicAdapter(KoubeiPicAdapter picAdapter) {
		this.picAdapter = picAdapter;
	}

	public KoubeiDetailResultEntity getDetauilEntity() {
		return detauilEntity;
	}

	public void setDetauilEntity(KoubeiDetailResultEntity detauilEntity) {
		this.detauilEntity = detauilEntity;
	}

	public ArrayList<KoubeiAppendEntity> getAppendList() {
		return appendList;
	}

	public void setAppendList(ArrayList<KoubeiAppendEntity> appendList) {
		this.appendList = appendList;
	}

	/**
	 * Start position of each section, indexed by section number; it must be ascending because
	 * getSectionForPosition binary-searches it, and it must be non-null once rows are looked up by
	 * position.
	 */
	private ArrayList<Integer> mLabelPositionList = new ArrayList<Integer>();

	public void setLabelPositionList(ArrayList<Integer> list) {
		this.mLabelPositionList = list;
	}

	/**
	 * Section titles returned by getSections, at the same indices as mLabelPositionList.
	 */
	private ArrayList<String> mLabelTextList = new ArrayList<String>();

	public void setTextList(ArrayList<String> list) {
		this.mLabelTextList = list;
	}

	/**
	 * Loads colors and drawables by resource name through ResUtil; rows only pick up new values
	 * when they are bound again, so the list needs a refresh after this runs.
	 */
	public void resetDrawableAndColor() {
		mUserVipIcon = ResUtil.getDrawable(mContext, "ahlib_user_icon_vip");
		mBgColor01 = ResUtil.getColor(mContext, "ahlib_bgcolor01");
		mBgColor33 = ResUtil.getColor(mContext, "ahlib_bgcolor33");
		mBgColor35 = ResUtil.getColor(mContext, "ahlib_bgcolor35");

		mTextColor01 = ResUtil.getColor(mContext, "ahlib_textcolor01");
		mTextColor02 = ResUtil.getColor(mContext, "ahlib_textcolor02");
		mTextColor03 = ResUtil.getColor(mContext, "ahlib_textcolor03");
		mTextColor06 = ResUtil.getColor(mContext, "ahlib_textcolor06");
		mTextColor16 = ResUtil.getColor(mContext, "ahlib_textcolor16");
		icon_down = mContext.getResources().getDrawable(R.drawable.icon_down);
	}

	/**
	 * Inflates a row and caches a holder per view type on first use, then fills it on every call;
	 * each branch must reset every field it touches, because a recycled row still holds the values
	 * of its previous position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		AppendViewHolder appendholder = null;
		headViewHolder headholder = null;

		// ListView reuses convertView only among rows of the same view type, so the tag cast below
		// always matches the type computed here.
		final int type = getItemViewType(position);
		if (row == null) {
			final LayoutInflater inflater = mContext.getLayoutInflater();
			if (type == 0) {
				row = inflater.inflate(R.layout.koubei_detail_item_head, parent, false);
				headholder = new headViewHolder();
				headholder.header_item_container = (RelativeLayout) row.findViewById(R.id.header_item_container);

				headholder.sepcname_container = (AHHorizontalScrollView) row.findViewById(R.id.sepcname_container);
				// Registered once per inflated head row; the scroller reports whether vertical
				// scrolling should be allowed, and the flag is stored for callers of
				// isCanVertailScroll.
				headholder.sepcname_container.setVerticalScrollListener(new AHHorizontalScrollView.OnVerticalScrollListener() {

					@Override
					public void canVerticalScroll(boolean canVerticalScroll) {
						LogUtil.d("AUTOHOME", "can-scroll=" + canVerticalScroll);
						setCanVertailScroll(canVerticalScroll);
					}
				});
				headholder.txtSeriesName = (TextView) row.findViewById(R.id.txtSeriesName);
				// Logs the nav click with listtype 1, then opens the review list with 3 and the
				// current entity's brand, series and spec; the spec name click below does the same
				// with 2 and 2.
				headholder.txtSeriesName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// UMS数据
						addNavPVEventForClick(1);
						// 口碑车系
						PluginUtil.launchKoubeiList(mContext, 3,
								detauilEntity.getBrandid(), detauilEntity.getSeriesId(),
								detauilEntity.getSpecId(), detauilEntity.getSeriesName(),
								detauilEntity.getSpecName());
					}
				});
				headholder.txtSepcName = (TextView) row.findViewById(R.id.txtSepcName);
				headholder.txtSepcName.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// UMS数据
						addNavPVEventForClick(2);
						// 口碑车型
						PluginUtil.launchKoubeiList(mContext, 2,
								detauilEntity.getBrandid(), detauilEntity.getSeriesId(),
								detauilEntity.getSpecId(), detauilEntity.getSeriesName(),
								detauilEntity.getSpecName());
					}
				});

				headholder.line1 = (ImageView) row.findViewById(R.id.line1);

				headholder.header_container = (RelativeLayout) row.findViewById(R.id.header_container);

				headholder.ivMedal = (ImageView) row.findViewById(R.id.ivMedal);
				headholder.userImage = (RemoteImageView) row.findViewById(R.id.userImage);
				headholder.imgVip = (ImageView) row.findViewById(R.id.imgVip);

				headholder.txtPosttime = (TextView) row.findViewById(R.id.txtPosttime);
				headholder.txtusername = (TextView) row.findViewById(R.id.txtusername);

				headholder.txtdrivenkilomsTitle = (TextView) row.findViewById(R.id.txtdrivenkilomsTitle);
				headholder.txtdrivenkiloms = (TextView) row.findViewById(R.id.txtdrivenkiloms);
				headholder.txtconsumptionTitle = (TextView) row.findViewById(R.id.txtconsumptionTitle);
				headholder.txtconsumption = (TextView) row.findViewById(R.id.txtconsumption);
				headholder.txtContent = (TextView) row.findViewById(R.id.txtContent);
				headholder.gridimg = (AHUsedDetailCarGridView) row.findViewById(R.id.gridimg);
				row.setTag(headholder);
			} else {
				row = inflater.inflate(R.layout.koubei_detail_item_append, parent, false);
				appendholder = new AppendViewHolder();
				appendholder.append_item_containter =
					(RelativeLayout) row.findViewById(R.id.append_item_containter);
				appendholder.koubei_pinned_head_container =
					(RelativeLayout) row.findViewById(R.id.koubei_list_pinned);

				appendholder.line1 = (ImageView) row.findViewById(R.id.line1);
				appendholder.line2 = (ImageView) row.findViewById(R.id.line2);
				appendholder.line3 = (ImageView) row.findViewById(R.id.line3);

				appendholder.txtupcount = (TextView) row.findViewById(R.id.txtupcount);
				appendholder.arrows1 = (ImageView) row.findViewById(R.id.arrows1);

				appendholder.txtdrivenkilomsTitle = (TextView) row.findViewById(R.id.txtdrivenkilomsTitle);
				appendholder.txtdrivenkiloms = (TextView) row.findViewById(R.id.txtdrivenkiloms);

				appendholder.txtconsumptionTitle = (TextView) row.findViewById(R.id.txtconsumptionTitle);
				appendholder.txtconsumption = (TextView) row.findViewById(R.id.txtconsumption);

				appendholder.txtfreemaintaincount = (TextView) row.findViewById(R.id.txtfreemaintaincount);
				appendholder.txtpayedmaintaincount = (TextView) row.findViewById(R.id.txtpayedmaintaincount);
				appendholder.txttotalcost = (TextView) row.findViewById(R.id.txttotalcost);

				appendholder.txtContent = (TextView) row.findViewById(R.id.txtContent);
				row.setTag(appendholder);
			}
		} else {
			if (type == 0) {
				headholder = (headViewHolder) row.getTag();
			} else {
				appendholder = (AppendViewHolder) row.getTag();
			}
		}

		if (type == 0) {
			// 车系车型
			headholder.txtSeriesName.setText(detauilEntity.getSeriesName());
			headholder.txtSepcName.setText(detauilEntity.getSpecName());
			// 点评状态
			switch (detauilEntity.getMedalid()) {
			// Every branch sets visibility, so a recycled head row never keeps a medal from an
			// earlier entity; ids 1, 2 and 4 each pick an image, and any other id hides it.
			case 1:
				headholder.ivMedal.setVisibility(View.VISIBLE);
				headholder.ivMedal.setImageResource(R.drawable.bg_fulllevel);
				break;
			case 2:// 骨髓
				headholder.ivMedal.setVisibility(View.VISIBLE);
				headholder.ivMedal.setImageResource(R.drawable.bg_marrow);
				break;
			case 4:// 推荐
				headholder.ivMedal.setVisibility(View.VISIBLE);
				headholder.ivMedal.setImageResource(R.drawable.bg_recommend);
				break;
			default:
				headholder.ivMedal.setVisibility(View.GONE);
				break;
			}
			// 认证标志
			int isauth = detauilEntity.getIsauth();// 是否认证，1：认证
			// INVISIBLE rather than GONE keeps the badge's space, so the layout around it does not
			// shift between users with isauth 1 and the rest.
			if (isauth == 1) {
				headholder.imgVip.setVisibility(View.VISIBLE);
			} else {
				headholder.imgVip.setVisibility(View.INVISIBLE);
			}
			// 用户头像
			headholder.userImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.userpic_default));
			// The default picture is set first, so a recycled row whose entity has no icon URL
			// does not keep the previous avatar.
			if (detauilEntity.getMembericon() != null) {
				headholder.userImage.setImageUrl(detauilEntity.getMembericon());
			}
			// 发布时间和发布人
			headholder.txtPosttime.setText(detauilEntity.getReportdate());
			headholder.txtusername.setText(detauilEntity.getMembername());
			// 行驶里程和平均油耗
			int carDrivenkiloms = detauilEntity.getCarDrivenkiloms();
			// A distance of 0 shows the no-data text; otherwise the number is joined with the
			// trimmed kilometre suffix, e.g. 12000 gives 12000 followed by that suffix.
			if (carDrivenkiloms == 0) {
				headholder.txtdrivenkiloms.setText(mContext.getResources().getString(R.string.koubei_no_data).trim());
			} else {
				headholder.txtdrivenkiloms.setText(carDrivenkiloms
					+ mContext.getResources().getString(R.string.koubei_kilometre).trim());
			}
			// isbattery 0 picks the oil title and unit, any other value the battery ones; in both
			// cases an empty string or "0" shows the no-data text, while "0.0" is still shown with
			// a unit.
			if (detauilEntity.getIsbattery() == 0) {
				headholder.txtconsumptionTitle.setText(mContext.getResources().getString(
					R.string.koubei_average_oilconsumption).trim());
				String carconsumption = detauilEntity.getCarconsumption();
				if (TextUtils.isEmpty(carconsumption) || "0".equalsIgnoreCase(carconsumption)) {
					headholder.txtconsumption.setText(mContext.getResources().getString(R.string.koubei_no_data)
						.trim());
				} else {
					headholder.txtconsumption.setText(carconsumption
						+ mContext.getResources().getString(R.string.koubei_oilconsumption).trim());
				}
			} else {
				headholder.txtconsumptionTitle.setText(mContext.getResources().getString(
					R.string.koubei_average_batteryconsumption).trim());
				String carconsumption = detauilEntity.getCarconsumption();
				if (TextUtils.isEmpty(carconsumption) || "0".equalsIgnoreCase(carconsumption)) {
					headholder.txtconsumption.setText(mContext.getResources().getString(R.string.koubei_no_data)
						.trim());
				} else {
					headholder.txtconsumption.setText(carconsumption
						+ mContext.getResources().getString(R.string.koubei_batteryconsumption).trim());
				}
			}
			// 点评内容
			headholder.txtContent.setText(detauilEntity.getContent());
			// 点评图片
			picAdapter = new KoubeiPicAdapter(mContext);
			// A fresh picture adapter is built and attached on every head bind, carrying the
			// picture list plus the ids and names of the current entity.
			picAdapter.setImgList(detauilEntity.getPiclist());
			picAdapter.setKoubeiId(detauilEntity.getId());
			picAdapter.setSeriesId(detauilEntity.getSeriesId());
			picAdapter.setSpecId(detauilEntity.getSpecId());
			picAdapter.setSeriesName(detauilEntity.getSeriesName());
			picAdapter.setSpecName(detauilEntity.getSpecName());
			headholder.gridimg.setAdapter(picAdapter);
			// 设置背景色
			headholder.header_item_container.setBackgroundColor(mBgColor01);
			headholder.sepcname_container.setBackgroundColor(mBgColor35);
			headholder.txtSeriesName.setTextColor(mTextColor16);
			headholder.txtSepcName.setTextColor(mTextColor16);
			headholder.line1.setBackgroundColor(mBgColor33);
			headholder.imgVip.setBackgroundDrawable(mUserVipIcon);
			headholder.txtPosttime.setTextColor(mTextColor01);
			headholder.txtusername.setTextColor(mTextColor02);
			headholder.txtdrivenkilomsTitle.setTextColor(mTextColor03);
			headholder.txtdrivenkiloms.setTextColor(mTextColor03);
			headholder.txtconsumptionTitle.setTextColor(mTextColor03);
			headholder.txtconsumption.setTextColor(mTextColor03);
			headholder.txtContent.setTextColor(mTextColor06);
			// 点击头像和昵称跳转至他人中心页面
			headholder.userImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Avatar and name both open the same profile screen; these listeners are
					// replaced on each bind and read detauilEntity when clicked, not when bound.
					gotoOtherInfo(detauilEntity);
				}
			});
			headholder.txtusername.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					gotoOtherInfo(detauilEntity);
				}
			});
		} else {
			// Row p maps to appendList index p - 1 because row 0 is the head; a null entry leaves
			// the text fields as they were, but the colors below are still applied.
			KoubeiAppendEntity appendEntity = appendList.get(position - 1);
			if (appendEntity != null) {
				appendholder.txtupcount.setText(appendEntity.getTitle());
				// 行驶里程，平均油耗，保养费用，总花费，点评内容
				String drivenkiloms = appendEntity.getDrivenkiloms();
				// Unlike the head row, distance arrives here as a string, so an empty value and
				// "0" both count as missing.
				if (TextUtils.isEmpty(drivenkiloms) || "0".equalsIgnoreCase(drivenkiloms)) {
					appendholder.txtdrivenkiloms.setText(mContext.getResources().getString(R.string.koubei_no_data)
						.trim());
				} else {
					appendholder.txtdrivenkiloms.setText(drivenkiloms
						+ mContext.getResources().getString(R.string.koubei_kilometre));
				}

				// The oil-or-battery choice comes from the head entity, not from the appended
				// entry, so every append row uses the same units.
				if (detauilEntity.getIsbattery() == 0) {
					appendholder.txtconsumptionTitle.setText(mContext.getResources().getString(
						R.string.koubei_average_oilconsumption).trim());
					String consumption = appendEntity.getConsumption();
					if (TextUtils.isEmpty(consumption) || "0".equalsIgnoreCase(consumption)) {
						appendholder.txtconsumption.setText(mContext.getResources()
							.getString(R.string.koubei_no_data).trim());
					} else {
						appendholder.txtconsumption.setText(consumption
							+ mContext.getResources().getString(R.string.koubei_oilconsumption).trim());
					}
				} else {
					appendholder.txtconsumptionTitle.setText(mContext.getResources().getString(
						R.string.koubei_average_batteryconsumption).trim());
					String consumption = appendEntity.getConsumption();
					if (TextUtils.isEmpty(consumption) || "0".equalsIgnoreCase(consumption)) {
						appendholder.txtconsumption.setText(mContext.getResources().getString(R.string.koubei_no_data)
							.trim());
					} else {
						appendholder.txtconsumption.setText(consumption
							+ mContext.getResources().getString(R.string.koubei_batteryconsumption).trim());
					}
				}

				int freemaintaincount = appendEntity.getFreemaintaincount();
				// Counts of 0 or below hide the line; e.g. 3 shows the koubei_freemaintaincount
				// text, then 3, then the koubei_frequency text. The paid count below follows the
				// same rule.
				if (freemaintaincount > 0) {
					appendholder.txtfreemaintaincount.setVisibility(View.VISIBLE);
					appendholder.txtfreemaintaincount.setText(mContext.getResources()
						.getString(R.string.koubei_freemaintaincount).trim()
						+ appendEntity.getFreemaintaincount()
						+ mContext.getResources().getString(R.string.koubei_frequency).trim());
				} else {
					appendholder.txtfreemaintaincount.setVisibility(View.GONE);
				}

				int payedmaintaincount = appendEntity.getPayedmaintaincount();
				if (payedmaintaincount > 0) {
					appendholder.txtpayedmaintaincount.setVisibility(View.VISIBLE);
					appendholder.txtpayedmaintaincount.setText(mContext.getResources()
						.getString(R.string.koubei_payedmaintaincount).trim()
						+ appendEntity.getPayedmaintaincount()
						+ mContext.getResources().getString(R.string.koubei_frequency).trim());
				} else {
					appendholder.txtpayedmaintaincount.setVisibility(View.GONE);
				}

				// Null or non-numeric total cost text counts as 0 and hides the line. The label
				// shows the original string, not the parsed float.
				float totalcost = StringUtil.getFloat(appendEntity.getTotalcost(), 0);
				// For "1500" the line reads the koubei_totalcost text, then 1500, then the
				// koubei_yuan text.
				if (totalcost > 0) {
					appendholder.txttotalcost.setVisibility(View.VISIBLE);
					appendholder.txttotalcost.setText(mContext.getResources()
						.getString(R.string.koubei_totalcost).trim()
						+ appendEntity.getTotalcost()
						+ mContext.getResources().getString(R.string.koubei_yuan).trim());
				} else {
					appendholder.txttotalcost.setVisibility(View.GONE);
				}

				appendholder.txtContent.setText(appendEntity.getContent());
			}

			appendholder.append_item_containter.setBackgroundColor(mBgColor01);
			appendholder.koubei_pinned_head_container.setBackgroundColor(mBgColor01);
			appendholder.line1.setBackgroundColor(mBgColor33);
			appendholder.line2.setBackgroundColor(mBgColor33);
			appendholder.line3.setBackgroundColor(mBgColor33);
			appendholder.txtupcount.setTextColor(mTextColor01);
			appendholder.arrows1.setImageDrawable(icon_down);
			appendholder.txtdrivenkilomsTitle.setTextColor(mTextColor03);
			appendholder.txtdrivenkiloms.setTextColor(mTextColor03);
			appendholder.txtconsumptionTitle.setTextColor(mTextColor03);
			appendholder.txtconsumption.setTextColor(mTextColor03);
			appendholder.txtfreemaintaincount.setTextColor(mTextColor03);
			appendholder.txtpayedmaintaincount.setTextColor(mTextColor03);
			appendholder.txttotalcost.setTextColor(mTextColor03);
			appendholder.txtContent.setTextColor(mTextColor06);
		}

		// 背景
		row.setBackgroundDrawable(ResUtil.getDrawable(mContext, "ahlib_bg_list_item"));
		// The list item background is fetched by name and set on rows of both types before
		// returning.
		return row;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the head type; getView relies on this to choose layout, holder and
		// data source, and getViewTypeCount must stay at 2 to match.
		return (position == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * With starts [1, 3, 5] and seven rows: position 0 or 7 gives 0. Position 4 lies in section 1,
	 * whose next start is 5, so it is the row just above and gets 2. Position 6 lies in section 2,
	 * has no next start, and gets 1.
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		int realPosition = position;
		// 位置小于1或越界时返回0（不显示）
		if (realPosition < 1 || realPosition >= mList.size()) {
			return 0;
		}

		// getSectionForPosition gives the section containing the row, so the row just above the
		// next section start reaches state 2.
		int section = getSectionForPosition(realPosition);
		// getPositionForSection returns -1 past the last section, and the check below treats that
		// as no push-up.
		int nextSectionPosition = this.getPositionForSection(section + 1);

		// 下一个section的前一项：返回2（被顶起）
		if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
			return 2;
		}

		return 1;
	}

	/**
	 * Writes into the header's txtupcount the title of the section holding position, taken from
	 * the list item at that section's start and cast to String, so the data at each such start
	 * must hold a String. Section 0 and -1 leave the header unchanged, and the width is set to
	 * match the parent.
	 */
	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		int realPosition = position;

		if (realPosition < mList.size()) {
			int section = getSectionForPosition(realPosition);

			if (section > 0) {
				KoubeiPinnedHeadData item = (KoubeiPinnedHeadData) mList.get(getPositionForSection(section));
				TextView upCount = (TextView) header.findViewById(R.id.txtupcount);
				String title = (String) item.getListItem();
				upCount.setText(title);
				header.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				header.invalidate();
			}
		}
	}

	/**
	 * Holds the views of one append row so findViewById runs only when the row is inflated; kept
	 * in the row's tag.
	 */
	class AppendViewHolder {
		RelativeLayout append_item_containter;
		RelativeLayout koubei_pinned_head_container;

		TextView txtdrivenkilomsTitle;
		TextView txtdrivenkiloms;
		TextView txtconsumptionTitle;
		TextView txtconsumption;

		TextView txtupcount;
		TextView txtContent;

		TextView txtfreemaintaincount;
		TextView txtpayedmaintaincount;
		TextView txttotalcost;
		ImageView arrows1;

		ImageView line1;
		ImageView line2;
		ImageView line3;
	}

	/**
	 * Holds the views of the head row, kept in its tag the same way; click listeners on the series
	 * and spec names are attached once, when the row is inflated.
	 */
	class headViewHolder {
		RelativeLayout header_item_container;
		AHHorizontalScrollView sepcname_container;
		TextView txtSeriesName;
		TextView txtSepcName;

		RelativeLayout header_container;
		ImageView ivMedal;
		RemoteImageView userImage;
		ImageView imgVip;
		TextView txtPosttime;
		TextView txtusername;

		TextView txtdrivenkilomsTitle;
		TextView txtdrivenkiloms;
		TextView txtconsumptionTitle;
		TextView txtconsumption;

		TextView txtContent;
		ImageView line1;
		AHUsedDetailCarGridView gridimg;

	}

	@Override
	public void configureFirstVisibleItem(int firstVisibleItem) {

	}

	/**
	 * Returns the titles as an array indexed like getPositionForSection, so the title of section i
	 * sits at index i.
	 */
	@Override
	public Object[] getSections() {
		// 根据大section的位置，取出对应section的title
		return mLabelTextList.toArray();
	}

	/**
	 * A null list or an out-of-range index gives -1, which getPinnedHeaderState reads as having no
	 * next section.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// 取出sectionIndex对应section的第一个位置，越界返回-1
		int ret = -1;

		if (mLabelPositionList != null && (sectionIndex >= 0) && (sectionIndex < mLabelPositionList.size())) {
			ret = mLabelPositionList.get(sectionIndex);
		}

		return ret;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Positions outside the adapter's rows give -1, the same value as a position before the
		// first section start.
		if (position < 0 || position >= getCount()) {
			return -1;
		}

		// Binary search needs mLabelPositionList sorted ascending. A position inside a section
		// gets the index of the section containing it; a position before the first start gets -1.
		// With starts [1, 3, 5], position 3 gives 1 and position 4 gives 1.
		int index = Arrays.binarySearch(mLabelPositionList.toArray(), position);
		if (index < 0) {
			// On a miss, binarySearch returns -(insertion point) - 1, so this yields insertion
			// point - 1, the index of the last start below position; a hit keeps the exact section
			// index.
			index = -index - 2;
		}

		return index;
	}

	private void gotoOtherInfo(KoubeiDetailResultEntity koubeiEntity) {
		// Builds the otheruserinfo URI with the member id and name as query parameters, which
		// appendQueryParameter encodes, and starts a VIEW intent in a new task through
		// IntentHelper.
		Uri uri =
			Uri.parse("autohome://otheruserinfo").buildUpon()
				.appendQueryParameter("userid", String.valueOf(koubeiEntity.getMemberid()))
				.appendQueryParameter("username", koubeiEntity.getMembername()).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		IntentHelper.startActivity(mContext, intent);
	}

	/**
	 * 口碑详情页面导航栏点击
	 * 
	 * @param listtype
	 */
	private void addNavPVEventForClick(int listtype) {
		// UMS数据
		KoubeiUmsParam params = new KoubeiUmsParam();
		// Each parameter is passed with a third number, 1 then 2, as given; listtype tells
		// series-name clicks (1) from spec-name clicks (2) under one fixed event name.
		params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
		params.put("listtype", String.valueOf(listtype), 2);
		UmsAnalytics.postEventWithParams("reputation_detail_page_nav", params);
	}

}
