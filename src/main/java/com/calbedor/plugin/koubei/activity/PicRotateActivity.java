/*
 * Shows a local image and lets the user turn its preview in 90-degree steps before saving a
 * rotated full-size copy and a small copy. onCreate reads the path extras, then binds views,
 * starts the bitmap load and attaches click handling in that order. Finish disables the controls
 * and hands the work to a background thread. That thread stores the new paths and the rotated size
 * in the result Intent only when a rotation was applied, then closes the activity.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.util.ImageHandleUtil;
import com.calbedor.plugin.koubei.util.ImageUtils;
import com.calbedor.plugin.koubei.view.RotateImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Deprecated
public class PicRotateActivity extends BaseCustomAnimFragmentActivity implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	private ImageView tvCancel;
	private TextView tvFinish;
	private RotateImageView mRotateImageView;
	private ImageView imageRotate;
	String url="";
	String smallUrl="";
	
	private int mHeight;
	private int mWidth;
	
	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("PicRotateActivity.java", PicRotateActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.calbedor.plugin.koubei.activity.PicRotateActivity",
				"android.os.Bundle", "savedInstanceState", "", "void"), 45);
	}
	
	/** 取消和完成点击回调 */
	public interface OnPicRotateListener{
        public void onCancelClick();
        public void onFinishClick();
	}
	/**
	 * Null unless setOnPicRotateListener is called; both click branches check it before use.
	 */
	private OnPicRotateListener listener;
	public void setOnPicRotateListener(OnPicRotateListener listener){
		this.listener=listener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
		VisitPathTracer.aspectOf().onActivityCreateBefore(point);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_rotate_activity);
		url = getIntent().getStringExtra("url");
		smallUrl = getIntent().getStringExtra("smallUrl");
		initView();
		// initData must follow initView because its load callback writes into mRotateImageView.
		initData();
		initListener();
	}

	private void initView() {
		tvCancel = (ImageView) findViewById(R.id.tvCancel);
		tvFinish = (TextView) findViewById(R.id.tvFinish);
		imageRotate = (ImageView)findViewById(R.id.rotateimage);
		mRotateImageView = (RotateImageView) findViewById(R.id.retateView);

	}

	private void initData() {
		if(!TextUtils.isEmpty(url)){
			AHPictureHelper.getInstance().loadBitmap("file://" + url, new BitmapLoadListener() {
				
				@Override
				public void onSuccess(String url, Bitmap bitmap) {
					mRotateImageView.setImageBitmap(bitmap);
					
				}
	
				
				@Override
				public void onFailure(String url, Throwable throwable) {
					
					
				}
			});
			
		}
	}

	private void initListener() {
		tvCancel.setOnClickListener(PicRotateActivity.this);
		tvFinish.setOnClickListener(PicRotateActivity.this);
		 imageRotate.setOnClickListener(PicRotateActivity.this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tvCancel:
			  if(null != listener){
				  listener.onCancelClick();
			  }
			// No result is set, so the caller receives RESULT_CANCELED.
			PicRotateActivity.this.finish();
			break;
		case R.id.tvFinish:
			if(null != listener){
				  listener.onFinishClick();
			  }
			mRotateImageView.setShowProgressBar(true);
			// Disabling finish and rotate stops a second tap from starting another save thread or
			// changing the angle while the bitmap is processed.
			tvFinish.setEnabled(false);
			imageRotate.setEnabled(false);
			// The decode, rotation and save run off the UI thread, so the progress bar shows.
			new Thread(new Runnable() {
				@Override
				public void run() {
					executeRotateImage();
				}
			}).start();
			break;
		case R.id.rotateimage:
			// Passes 90 to the view; executeRotateImage later reads the applied angle back with
			// getRotatedDegrees.
			mRotateImageView.rotateImage(90);
			break;

		default:
			break;
		}
	}

	private void executeRotateImage() {
		try {
			// When getRotatedDegrees reports 0, nothing is saved and no result is set, so the
			// finish below returns RESULT_CANCELED just like cancel.
			if (mRotateImageView.getRotatedDegrees() != 0) {
				Bitmap bitmap = mRotateImageView.getBitmap();
				Bitmap sB=AHBitmap.createBitmap(bitmap);
				smallUrl = ImageUtils.publishSaveCache(sB);
				ImageHandleUtil.cacheBitmap(sB);
				
				// The full-size copy is rebuilt from the original file at url rather than from the
				// view's bitmap, which only feeds the small copy.
				Bitmap cacheBitmap = ImageHandleUtil.getRawBitmap(url);
				// 旋转图片
				cacheBitmap = ImageHandleUtil.getRotateBitmap(mRotateImageView.getRotatedDegrees(), cacheBitmap);
				LogUtil.d("zq", "----executeRotateImage--before--url" + url);
                //保存图片到外部
				url = ImageUtils.rotateSaveCache(cacheBitmap);
				
				int[] imgSize = ImageUtils.getImgSize(url);
				// As assigned here, getImgSize's array holds the height at index 0 and the width
				// at index 1.
				mWidth = imgSize[1];
				mHeight = imgSize[0];
				// Reusing the launching Intent keeps its other extras and overwrites url and
				// smallUrl with the new paths.
				Intent intent = getIntent();
				LogUtil.d("zq", "----executeRotateImage----url" + url);
				intent.putExtra("url", url);
				intent.putExtra("urlWidth", mWidth);
				intent.putExtra("urlHeight", mHeight);
				intent.putExtra("smallUrl", smallUrl);
				setResult(RESULT_OK, intent);	
			}
		}
		catch (Exception e) {
			e.printStackTrace();

		}
		
		// Runs on the background thread in every case, after any setResult, so the activity closes
		// even after an error.
		finish();
	}


	public void onSkinChangedFragmentActivity() {

	}

}
