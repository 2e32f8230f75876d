/*
 * Hosts the review detail fragment. When the activity is started with URI data, handleSchemaJump
 * first turns the query parameters into typed Intent extras, so they are in place before the
 * fragment is created and added. Later intents and activity results are passed on to the fragment.
 */
package com.calbedor.plugin.koubei.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.plugin.koubei.R;
import com.calbedor.plugin.koubei.fragment.KoubeiDetailFragment;
import com.calbedor.plugin.koubei.util.StringUtil;

public class KoubeiDetailMainActivity extends BaseFragmentActivity {
    public KoubeiDetailFragment koubeiFag;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.koubei_detail_main);
        if(getIntent() != null && getIntent().getData()!= null) {
            handleSchemaJump();
        }
        koubeiFag = new KoubeiDetailFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, koubeiFag).commit();
    }

    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null && uri.getHost() != null) {
            // A missing or empty koubeiid becomes "0" before trimming and parsing, so the extra is
            // 0 rather than absent.
            String koubeiid = "0";
            if (!TextUtils.isEmpty(uri.getQueryParameter("koubeiid")))
                koubeiid = uri.getQueryParameter("koubeiid");
            int _koubeiid = StringUtil.getInt(koubeiid.trim(), 0);

            String seriesid = uri.getQueryParameter("seriesid");
            String seriesname = uri.getQueryParameter("seriesname");
            String specid = uri.getQueryParameter("specid");
            String specname = uri.getQueryParameter("specname");
            String userName = uri.getQueryParameter("userName");
            String reportDate = uri.getQueryParameter("reportDate");
            String pvid = uri.getQueryParameter("pvid");
            String from = uri.getQueryParameter("from");

            // Stored as an int. "from", seriesid and specid go through StringUtil.getInt, with
            // seriesid and specid trimmed first.
            intent.putExtra("koubeiid", _koubeiid);
            // The empty check comes before trim, so a missing parameter gives 0 instead of calling
            // trim on null.
            intent.putExtra("seriesid", TextUtils.isEmpty(seriesid) ? 0 : StringUtil.getInt(seriesid.trim(), 0));
            intent.putExtra("seriesname", seriesname);
            intent.putExtra("specid", TextUtils.isEmpty(specid) ? 0 : StringUtil.getInt(specid.trim(), 0));
            intent.putExtra("specname", specname);
            intent.putExtra("userName", userName);
            intent.putExtra("reportDate", reportDate);
            intent.putExtra("from", StringUtil.getInt(from, 0));
            // A missing pvid is stored as an empty string; the other text values are stored as
            // they came, null included.
            intent.putExtra("pvid", TextUtils.isEmpty(pvid) ? "" : pvid);
        }
    }

    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleSchemaJump does not run again here, so the query parameters of a new URI reach the
        // fragment unconverted.
        if(koubeiFag!=null){
            koubeiFag.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(koubeiFag!=null){
            // super runs first, then the fragment gets the result whenever it exists.
            koubeiFag.onActivityResult(requestCode, resultCode, data);

        }
    }
}
