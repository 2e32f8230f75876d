/*
 * Shows a grid of image tiles for choosing pictures to publish. Tiles go into four column layouts
 * in turn: one tile per URL or local path in data, then an add tile while the count is below
 * maxPic. addImages builds the tiles and notifyViews lays them out. A tile's delete button edits
 * data and views together and then lays them out again. Clicking a loaded remote tile records
 * remoteUrl and its local copy path; a later onFinishClick from the rotate screen swaps that entry
 * in data for the local path.
 */
package com.calbedor.plugin.koubei.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbedor.plugin.koubei.util.ScreenUtils;
import com.calbedor.mainlib.business.club.view.AHNativeImageView;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.ResUtil;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.activity.PicRotateActivity;
import com.calbedor.plugin.koubei.util.ImageUtils;
import com.miravex.autohome.common.view.image.core.ImageLoader;
import com.miravex.autohome.common.view.image.core.assist.FailReason;
import com.miravex.autohome.common.view.image.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class ImagesAddFlowView extends LinearLayout implements View.OnClickListener, PicRotateActivity.OnPicRotateListener{

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Built once in init with the carback drawable as placeholder, and shared by every tile.
     */
    private com.miravex.autohome.common.view.image.core.DisplayImageOptions mImgOptions;

    /**
     * One drawable covers loading, failure and empty URI, so a tile shows the placeholder rather
     * than nothing in those states.
     */
    public static final com.miravex.autohome.common.view.image.core.DisplayImageOptions getDisplayImageOptions(Drawable defaultImageRsId) {
        com.miravex.autohome.common.view.image.core.DisplayImageOptions options = getBaseDisplayImageOptionsBuilder()
                .showImageOnFail(defaultImageRsId).showImageOnLoading(defaultImageRsId)
                .showImageForEmptyUri(defaultImageRsId).build();
        return options;
    }

    /**
     * Returns a fresh builder on each call, with memory and disk caching and power-of-two
     * subsampling.
     */
    private static final com.miravex.autohome.common.view.image.core.DisplayImageOptions.Builder getBaseDisplayImageOptionsBuilder() {
        com.miravex.autohome.common.view.image.core.DisplayImageOptions.Builder builder = new com.miravex.autohome.common.view.image.core.DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.miravex.autohome.common.view.image.core.assist.ImageScaleType.IN_SAMPLE_POWER_OF_2);
        return builder;
    }
    
    private OnImageFlowClickListener listener;
    /**
     * Stays unbounded until addImages sets it; it only decides whether addImages appends the add
     * tile.
     */
    private int maxPic = Integer.MAX_VALUE;
    /**
     * Holds URLs or local paths in tile order; addImages appends, delete removes, and
     * onFinishClick may replace a remote entry with its local path.
     */
    private ArrayList<String> data = new ArrayList<String>();
    private LinearLayout.LayoutParams llp;
    /**
     * Its length of four is the wrap-around point in notifyViews.
     */
    private LinearLayout[] conteners;
    private Context context;
    /**
     * One add tile instance, reused across rebuilds, so a contains check keeps it from appearing
     * twice.
     */
    private View addView;
    /**
     * Holds the tiles in display order, with the add tile last when present; notifyViews reads
     * only this list.
     */
    private List<View> views = new ArrayList<View>();
    private ArrayList<String> localData =new ArrayList<String>();
    /**
     * Both are set only when a loaded remote tile is clicked, and are read by delete and
     * onFinishClick.
     */
    String localUrl;
    String remoteUrl;

    public ImagesAddFlowView(Context context) {
        super(context);
        init(context);
    }

    public ImagesAddFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    private int marginWidth = 0;
    
    /**
     * Each column gets (screen width minus dpToPx of the margin) / 4; if dpToPx gives 60 px on a
     * 1080 px screen, that is (1080 - 60) / 4 = 255 px. Nothing changes, marginWidth included,
     * unless context and conteners are set.
     */
    public void setMarginWidth(int width){
    	if (context != null && conteners != null) {
            marginWidth = width;
            float camWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils
                    .dpToPx(context, width)) / 4.0F;
            // -1 is MATCH_PARENT, so each column fills the row height.
            llp = new LinearLayout.LayoutParams((int) camWidth, -1);
            llp.gravity = Gravity.CENTER;
            for (LinearLayout v : conteners) {
                v.setLayoutParams(llp);
            }
        }
    }
    
    private void init(Context context) {
    	this.context = context;
    	mImgOptions = getDisplayImageOptions(getResources().getDrawable(R.drawable.carback));
        // Inflated with no parent and then added, so the layout root's own params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.koubei_image_add_flow, null);
        addView(view);
        conteners = new LinearLayout[] { (LinearLayout) view.findViewById(R.id.layout01),
                (LinearLayout) view.findViewById(R.id.layout02),
                (LinearLayout) view.findViewById(R.id.layout03),
                (LinearLayout) view.findViewById(R.id.layout04) };
        // Until addImages runs, the add tile is the only tile.
        addView = createAddView();
        views.add(addView);
        notifyViews();
    }
    
    /**
     * Clears every column and deals the tiles round-robin, so six tiles land in columns 0, 1, 2,
     * 3, 0, 1. Call it after any change to views so the change shows.
     */
    public void notifyViews() {
        for (LinearLayout v : conteners) {
            v.removeAllViews();
        }
        int index = 0;
        for (View v : views) {
            if (index == conteners.length)
                index = 0;
            conteners[index].addView(v);
            index++;
        }
    }
    
    /**
     * Appends to the existing data instead of replacing it, then rebuilds a tile for every entry,
     * old and new. With 3 entries and maxPic 4 the add tile follows; with 4 it is left out. A null
     * list clears the tiles and does not re-add the add tile.
     */
    public void addImages(ArrayList<String> data, int maxPic) {
        this.maxPic = maxPic;
        views.clear();
        if (data != null) {
            this.data.addAll(data);
            for (String url : this.data) {
            	 LogUtil.d("zq", "----addImages----url="+url);
                View temp = createPicItemView(url);
                views.add(temp);
            }
            if (this.data.size() < maxPic) {
                views.add(addView);
            }
        }
        notifyViews();
    }

    /**
     * Returns the live list, so a caller's edits change what later deletes and index lookups see.
     */
    public ArrayList<String> getImages(){
    	return data;
    }
    
    public ArrayList<String> getLocalImages() {
        ArrayList<String> images = new ArrayList<String>();
        for (int i = 0; i < data.size(); i++) {
            String image = data.get(i);
            if (!image.startsWith("http")) {
                images.add(image);
            }
        }
        return images;
    }
    
    public int getSelectedImageCount(){
        return data.size();
    }

    /**
     * A later call replaces the listener; with null, add, image and delete events go nowhere.
     */
    public void setOnAddClickListener(OnImageFlowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the same item layout as an image tile with its delete button hidden; a click anywhere
     * on it calls onAddClick.
     */
    private View createAddView() {
        View view = LayoutInflater.from(context).inflate(R.layout.koubei_publish_image_item, null);
        ImageView ivimage = (ImageView) view.findViewById(R.id.ivimage);
        ImageView ivdelete = (ImageView) view.findViewById(R.id.ivdelete);
        ivdelete.setVisibility(View.GONE);
        ivimage.setImageDrawable(ResUtil.getDrawable(getContext(), "ahlib_feedback_image_add"));
        ivdelete.setBackgroundDrawable(ResUtil.getDrawable(getContext(),
                "ahlib_publish_icon_delete"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAddClick();
            }
        });
        return view;
    }

    /**
     * The delete and click handlers use this exact url string, so a tile matches its data entry
     * only while that entry is unchanged.
     */
    private View createPicItemView(final String url) {
        final View view = LayoutInflater.from(context).inflate(R.layout.koubei_publish_image_item,
                null);
         final AHNativeImageView ivimage = (AHNativeImageView) view.findViewById(R.id.ivimage);
        ImageView ivdelete = (ImageView) view.findViewById(R.id.ivdelete);
        ivdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears of the delete before data and views change.
                if (listener != null)
                    listener.onDelClick(url);
                LogUtil.d("zq", data+"--data.remove--url="+url);
                // If this tile's remote URL was replaced by localUrl, localUrl is removed instead.
                // The add tile comes back regardless of maxPic, but never twice.
                if(!data.remove(url) && url.equals(remoteUrl)
                        && !TextUtils.isEmpty(localUrl) && data.contains(localUrl)){
                	data.remove(localUrl);
                }
                // Removes this tile object only; another tile with the same url stays.
                views.remove(view);
                if (!views.contains(addView))
                    views.add(addView);
                notifyViews();
            }
        });

        // This placeholder shows until loading finishes: the logo for remote URLs, the add icon
        // for anything else.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            ivimage.setImageDrawable(ResUtil.getDrawable(getContext(), "ahlib_logo_80_80"));
        } else {
            ivimage.setImageDrawable(ResUtil.getDrawable(getContext(),
                    "ahlib_feedback_image_add"));
        }
        
        ivdelete.setImageDrawable(ResUtil.getDrawable(getContext(),
                "ahlib_publish_icon_delete"));
        final int logoSize = ScreenUtils.dpToPxInt(getContext(), 60);
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                final String imgPath = url;
                downLoadImg(url, ivimage, imgPath);
            } else {
                String imgPath;
                if (url.startsWith("file://")) {
                    imgPath = url;
                    LoadingLocalImg(url, ivimage, imgPath);
                } else {
                    imgPath = "file://" + url;
                    LoadingLocalImg(url, ivimage, imgPath);
                }
            }
        }
        return view;
    }

    /**
     * The loader is bound to the view and handles the placeholder. A click reports the raw path,
     * an empty remote URL, and the path's first index in data.
     */
    private void LoadingLocalImg(final String url, final AHNativeImageView ivimage, final String imgPath) {
        ImageLoader.getInstance().displayImage(imgPath, ivimage, mImgOptions);
        ivimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int index = data.indexOf(url);
                    listener.onImgClick(url, "", index);
                }
            }
        });
    }

    /**
     * loadImage has no target view, so the bitmap is set by hand on completion. If loading fails
     * or is cancelled, the tile keeps the logo and gets no click handler.
     */
    private void downLoadImg(final String url, final AHNativeImageView ivimage, final String imgPath) {
        ImageLoader.getInstance().loadImage(imgPath, mImgOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(final String imageUri, View v, Bitmap loadedImage) {
                LogUtil.d("AUTOHOME", "----onLoadingComplete----load-Url==" + imageUri);
                ivimage.setImageBitmap(loadedImage);
                ivimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d("zq", "----onLoadingComplete----click-Url==" + imageUri);
                        // This one field is shared by every tile, so it holds the remote image
                        // clicked last.
                        remoteUrl = imageUri;
                        localUrl = ImageUtils.checkDownLoadUrl(imageUri, context);
                        LogUtil.d("zq", "----localUrl=" + localUrl);
                        if (listener != null) {
                            // This is -1 once onFinishClick has swapped this URL for its local
                            // path.
                            int index = data.indexOf(imageUri);
                            listener.onImgClick(localUrl, imageUri, index);
                        }
                    }
                });
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * onImgClick receives either a local path with an empty second argument, or a local copy path
     * with its remote URL.
     */
    public interface OnImageFlowClickListener {
        void onAddClick();

        void onImgClick(String url,String reUrl, int position);

        void onDelClick(String url);
    }

	@Override
	public void onFinishClick() {
		// Replaces the entry for the last clicked remote URL with localUrl. If that URL is
		// absent, nothing changes.
		int index = data.indexOf(remoteUrl);
		if(index>=0){
			data.set(index, localUrl);
		}
	}

	/**
	 * Cancelling the rotation leaves data and remoteUrl as they were.
	 */
	@Override
	public void onCancelClick() {
		
	}
}
