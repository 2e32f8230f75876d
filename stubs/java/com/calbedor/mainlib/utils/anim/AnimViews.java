// Stand-in for the host app's slide animations: no animation is run; the listener gets start and end at once.
package com.calbedor.mainlib.utils.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimViews {
	public static void viewTransSlideFromRight2LeftAinm(View in, View out, Animation.AnimationListener l) {
		slide(in, l);
	}

	public static void viewTransSlideFromLeft2RightAnim(View in, View out, Animation.AnimationListener l) {
		slide(in, l);
	}

	private static void slide(View view, Animation.AnimationListener l) {
		Animation animation = new TranslateAnimation(0, 0, 0, 0);
		l.onAnimationStart(animation);
		l.onAnimationEnd(animation);
	}
}
