// Stand-in for the host app's video-cloud uploader: the video stays on the device; it answers an id and the file URLs of the video and its cover (on the main thread).
package com.calbedor.mainlib.littleVideo.utils.upload;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class VideoPublisher implements Runnable {
	private final ContentDB.CEntity mEntity;
	private OnFileUploadFinishListener mListener;
	private volatile boolean mCancelled;

	public VideoPublisher(ContentDB.CEntity entity, String userId, String token) {
		mEntity = entity;
	}

	public void setOnFileUploadFinishListener(OnFileUploadFinishListener l) {
		mListener = l;
	}

	public void cancelPublish() {
		mCancelled = true;
	}

	@Override
	public void run() {
		final File video = new File(mEntity.filepath);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mCancelled) {
					mListener.onUploadCancle();
				} else if (!video.isFile()) {
					mListener.onUploadFail(-1);
				} else {
					mListener.onUploading(1f);
					String logo = mEntity.imgfilepath == null ? "" : Uri.fromFile(new File(mEntity.imgfilepath)).toString();
					mListener.onUploadSuccess("local-" + Integer.toHexString(video.getAbsolutePath().hashCode()) + "-" + video.lastModified(),
							Uri.fromFile(video).toString(), logo);
				}
			}
		});
	}

	public interface OnFileUploadFinishListener {
		void onUploadSuccess(String videoId, String videoUrl, String logoUrl);

		void onUploading(float percent);

		void onUploadFail(int errorCode);

		void onUploadCancle();
	}
}
