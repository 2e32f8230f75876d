/*
 * Binds SeriesEntity items to ranking rows that show the series image, name, price range with a 万
 * suffix, score, rank badge, review count and a rating bar built from the same score. Rows are
 * inflated once and reused through a ViewHolder kept as the view tag, so getView looks up views
 * only for new rows but refills every field on each call. Tapping the image passes the host
 * fragment, the series id as a string, the name and 0 to SchemaInvokeUtil.invokeSeriesDetail.
 */
package com.calbedor.plugin.koubei.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.bean.SeriesEntity;
import com.calbedor.plugin.koubei.util.SchemaInvokeUtil;
import com.calbedor.plugin.koubei.view.CustomImageView;
import com.calbedor.plugin.koubei.view.SimpleRatingBar;

/**
 * Description: 口碑排行-该类型排行榜单品adapter<br/>
 */
public class KRankingListAdapter extends ArrayListAdapter<SeriesEntity> {
	/**
	 * Host fragment handed to SchemaInvokeUtil when the image is clicked; it plays no part in
	 * building the row.
	 */
	private Fragment mFragment;

	public KRankingListAdapter(Activity context, Fragment fragment) {
		super(context);
		super.mContext = context;
		this.mFragment = fragment;
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;

		// We need to recycle the view.
		// So we check whether
		// the convertView (which is the recycled view) is null or not.
		ViewHolder holder = null;
		// The entity is final so the click listener below can capture it, and a new listener is
		// set on every bind, so a reused row always opens the series it currently shows.
		final SeriesEntity seriesEntity = mList.get(position);
		if (row == null) {
			LayoutInflater inflater = mContext.getLayoutInflater();
			row = inflater.inflate(R.layout.k_ranking_list_item, parent, false);
			holder = new ViewHolder();
			holder.seriesImg = (CustomImageView) row
					.findViewById(R.id.k_ranking_series_img);
			holder.seriesName = (TextView) row.findViewById(R.id.series_name);
			holder.seriesPriceRange = (TextView) row
					.findViewById(R.id.series_price_range);
			holder.seriesScore = (TextView) row.findViewById(R.id.series_score);
			holder.serieRanking = (TextView) row.findViewById(R.id.series_ranking);
			holder.koubeiCount = (TextView) row.findViewById(R.id.series_koubei_count);
			holder.simpleRatingBar = (SimpleRatingBar) row
					.findViewById(R.id.ranking_ratingbar);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		holder.seriesImg.setImageUrl(seriesEntity.getImgUrl(),
				ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
		holder.seriesImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SchemaInvokeUtil.invokeSeriesDetail(mFragment, seriesEntity.getSeriesId()+"", seriesEntity.getName(),0);
			}
		});
		holder.seriesName.setText(seriesEntity.getName());
		holder.seriesPriceRange.setText(seriesEntity.getPricebetween() + "万");
		holder.seriesScore.setText(seriesEntity.getKoubeiScore() + "分");
		// Any rank of 3 or less gets the orange badge; ranks 4 and above get the gray one.
		if (seriesEntity.getKoubeiRank() <= 3) {
			holder.serieRanking.setBackgroundResource(R.drawable.ranking_order_tv_orange_bg);
		} else {
			holder.serieRanking.setBackgroundResource(R.drawable.ranking_order_tv_gray_bg);
		}
		holder.serieRanking.setText(seriesEntity.getKoubeiRank() + "");
		holder.koubeiCount.setText(seriesEntity.getKoubeiCount() + "条口碑");
		// The score text must parse as a float, for example "4.56" gives a rating of 4.56. Text
		// that does not parse throws NumberFormatException, and the row is not returned.
		holder.simpleRatingBar.setRating(Float.parseFloat(seriesEntity.getKoubeiScore()));

		row.setBackgroundDrawable(ResUtil.getDrawable(mContext,
				"ahlib_bg_list_item"));
		return row;
	}

	class ViewHolder {
		CustomImageView seriesImg;
		TextView seriesName;
		TextView seriesPriceRange;
		// 车款口碑分（评分）
		TextView seriesScore;
		// 车款口碑排名
		TextView serieRanking;
		// 口碑条数
		TextView koubeiCount;
		SimpleRatingBar simpleRatingBar;
	}
}
