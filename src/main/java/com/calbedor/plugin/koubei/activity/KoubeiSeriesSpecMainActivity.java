/*
 * Hosts one KoubeiSeriesSpecFragment in main_activity_container and passes new intents and
 * activity results on to it. Each onCreate first reports itself to VisitPathTracer with an AspectJ
 * join point built from the static part that ajc$preClinit prepares when the class loads.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calbedor.ahcrashanalysis.tracer.VisitPathTracer;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.KoubeiSeriesSpecFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class KoubeiSeriesSpecMainActivity extends BaseFragmentActivity {
	/**
	 * Set once by ajc$preClinit from the static block, so it is ready before any onCreate builds a
	 * join point from it.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;
	/**
	 * 口碑首页fragmen
	 */
	private KoubeiSeriesSpecFragment koubeiFag;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("KoubeiSeriesSpecMainActivity.java", KoubeiSeriesSpecMainActivity.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate",
				"com.calbedor.plugin.koubei.activity.KoubeiSeriesSpecMainActivity", "android.os.Bundle", "bundle", "",
				"void"), 17);
	}

	public void onSkinChangedFragmentActivity() {}

	/** 创建Activity */
	@Override
	protected void onCreate(Bundle bundle) {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
		VisitPathTracer.aspectOf().onActivityCreateBefore(point);
		super.onCreate(bundle);
		setContentView(R.layout.kou_bei_main_activity);
		koubeiFag = new KoubeiSeriesSpecFragment();
		// replace swaps out whatever the container already holds, so only the fragment kept in
		// koubeiFag is shown.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_activity_container, koubeiFag).commit();
		
	}

	/** 手机的返回键 */
	@Override
	public void onBackPressed() {
		// Back closes the activity directly instead of calling super.onBackPressed.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (koubeiFag != null) {
			koubeiFag.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (koubeiFag != null) {
			koubeiFag.onActivityResult(requestCode, resultCode, data);
		}
	}
}
