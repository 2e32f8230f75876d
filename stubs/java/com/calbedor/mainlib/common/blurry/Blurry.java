// Stand-in for the host's blur library: the chain is kept, the bitmap is shown unblurred.
package com.calbedor.mainlib.common.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class Blurry {

	public static Composer with(Context context) {
		return new Composer();
	}

	public static class Composer {
		public Composer radius(int r) {
			return this;
		}

		public Composer sampling(int s) {
			return this;
		}

		public Composer color(int c) {
			return this;
		}

		public Composer async() {
			return this;
		}

		public BitmapComposer from(Bitmap b) {
			return new BitmapComposer(b);
		}
	}

	public static class BitmapComposer {
		private final Bitmap bitmap;

		BitmapComposer(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void into(ImageView target) {
			target.setImageBitmap(bitmap);
		}
	}
}
