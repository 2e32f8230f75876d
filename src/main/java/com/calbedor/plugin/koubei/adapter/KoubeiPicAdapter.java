/*
 * Lays out review photos as fixed-height grid cells and decides what a tap does. The constructor
 * fixes the cell height once from the screen width and the column count. getView loads each small
 * image and binds a tap handler for its row. Without a click listener, openPictures builds the
 * whole list into ImageEntity items and starts KoubeiPictureActivity at the tapped index, passing
 * along the ids and names set earlier through the setters.
 */
package com.calbedor.plugin.koubei.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calbedor.mainlib.business.ui.selectimg.bean.ImageEntity;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.activity.KoubeiPictureActivity;
import com.calbedor.plugin.koubei.bean.KSceneImgDesEntity;
import com.calbedor.plugin.koubei.listener.OnSceneMediaClickListener;
import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.plugin.koubei.view.CustomImageView;

import java.util.ArrayList;

/**
 * Review photo grid cells (4:3, the row width less 15dp margins shared by the columns). A tap goes
 * to the image click listener, or without one opens the photo browser at that photo.
 */
public class KoubeiPicAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<KSceneImgDesEntity> mImgList = new ArrayList<KSceneImgDesEntity>();
    /**
     * Computed once in the constructor; it does not follow later changes in screen width.
     */
    private int mItemHeight;
    /**
     * Ids and names here are only passed as extras to the photo browser.
     */
    private int koubeiId;
    private int seriesId;
    private int specId;
    private String seriesName;
    private String specName;
    /**
     * When this is set, it takes every tap and the photo browser is never opened.
     */
    private OnSceneMediaClickListener mOnImgClickListener;

    public KoubeiPicAdapter(Context context) {
        // Three columns by default.
        this(context, 3);
    }

    public KoubeiPicAdapter(Context context, int columns) {
        mContext = context;
        // Example with 3 columns, a 1080px screen, 15dp = 45px and 5dp = 15px: (1080 - 90 - 30) /
        // 3 = 320px wide, so the height is 240. Columns must be at least 1, since 0 throws
        // ArithmeticException on the integer division.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPxInt(context, 15) * 2
                - ScreenUtils.dpToPxInt(context, 5) * (columns - 1)) / columns;
        mItemHeight = width * 3 / 4;
    }

    /**
     * The list is replaced by reference and nothing is notified, so the caller has to refresh the
     * grid.
     */
    public void setImgList(ArrayList<KSceneImgDesEntity> imgList) {
        mImgList = imgList;
    }

    public ArrayList<KSceneImgDesEntity> getImgList() {
        return mImgList;
    }

    public void setKoubeiId(int koubeiId) {
        this.koubeiId = koubeiId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setOnImgClickListener(OnSceneMediaClickListener listener) {
        mOnImgClickListener = listener;
    }

    @Override
    public int getCount() {
        return mImgList.size();
    }

    @Override
    public Object getItem(int position) {
        return mImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CustomImageView imageView = (CustomImageView) convertView;
        // Layout params and scale type are set only on a new view; recycled views keep them.
        if (imageView == null) {
            imageView = new CustomImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        final KSceneImgDesEntity entity = mImgList.get(position);
        // The small image loads with a placeholder drawable that is looked up by resource name.
        imageView.setImageUrl(entity.getSmallImgUrl(), ResUtil.getDrawable(mContext, "ahlib_logo_default_small"));
        // A new listener is bound on each bind, capturing this row's entity and position, so a
        // recycled view never reacts for its old row.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnImgClickListener != null) {
                    mOnImgClickListener.onImgClick(entity);
                } else {
                    openPictures(position);
                }
            }
        });
        return imageView;
    }

    /**
     * The browser receives every photo, not just the tapped one, so it can page across the whole
     * set.
     */
    private void openPictures(int index) {
        ArrayList<ImageEntity> imglist = new ArrayList<ImageEntity>();
        for (KSceneImgDesEntity l : mImgList) {
            ImageEntity imgEntity = new ImageEntity();
            // The big image URL goes into the smallPic field of ImageEntity.
            imgEntity.setSmallPic(l.getBigImageUrl());
            // A photo with an empty description is labelled with the spec name instead.
            imgEntity.setMembername(!TextUtils.isEmpty(l.getDesc()) ? l.getDesc() : specName);
            imglist.add(imgEntity);
        }
        Intent i = new Intent(mContext, KoubeiPictureActivity.class);
        i.putExtra("reload", false);
        // The tapped position opens first; it matches because imglist keeps mImgList's order.
        i.putExtra("index", index);
        i.putExtra("imgList", imglist);
        i.putExtra("seriesid", seriesId);
        i.putExtra("seriesname", seriesName);
        // The page total is simply the number of photos built above.
        i.putExtra("totalPage", imglist.size());
        i.putExtra("koubeiId", koubeiId);
        i.putExtra("specname", specName);
        i.putExtra("specid", specId);
        mContext.startActivity(i);
    }
}
