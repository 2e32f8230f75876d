/*
 * Lets the user pick a region and returns it to the calling fragment as an activity result. The
 * invoke overloads build an Intent carrying the gps, china and hide-all-province flags and start
 * it from the given fragment with request code 1001. onCreate hosts a LocationProvinceCityFragment
 * whose item-click listener converts the pick into the plugin's own CityEntity. A "gps" or
 * "normal" pick is copied field by field and also stored through LocationHelper as the chosen
 * city, while a "china" pick becomes a whole-country entry with id -100. callBack puts the result
 * under "cityEntity", sets RESULT_OK and finishes, and Back key presses go to the fragment first.
 */
package com.calbedor.plugin.koubei.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.business.location.bean.LocationEntity;
import com.calbedor.mainlib.business.view.locationlistview.LocationProvinceCityFragment;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.core.BaseCustomAnimFragmentActivity;
import com.calbedor.plugin.koubei.R;

public class SelectProvinceActivity extends BaseCustomAnimFragmentActivity {

    /**
     * Id given to the whole-country choice, so the caller sees the id string "-100" for it.
     */
    public static final int ALLCOUNTRY_CODE = -100;

    private LocationProvinceCityFragment mProvinceCityFragment;

    /**
     * Through the overload chain this defaults isChina to false and hideApp to true.
     */
    public static void invoke(Activity activity, Fragment fragment) {
        invoke(activity, fragment, false);
    }

    public static void invoke(Activity activity, Fragment fragment, boolean isChina){
        invoke(activity, fragment, isChina, true);
    }
    public static void invoke(Activity activity,Fragment fragment, boolean isChina,
                              boolean hideApp) {
        // A null activity makes the call do nothing, but fragment is not checked, so it must be
        // non-null whenever activity is.
        if (activity != null) {
            Intent intent = new Intent(activity, SelectProvinceActivity.class);
            intent.putExtra("is_gps", true);
            intent.putExtra("is_china", isChina);
            intent.putExtra("hide_all_province", hideApp);
            // Because it is started from the fragment, the result arrives in the fragment's
            // onActivityResult under request code 1001.
            fragment.startActivityForResult(intent, 1001);
        }
    }
    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Color 0 is fully transparent, so the content root draws no background of its own.
        getWindow().getDecorView().findViewById(android.R.id.content).setBackgroundColor(0);
        mProvinceCityFragment = new LocationProvinceCityFragment();
        mProvinceCityFragment.setProvinceCityOnItemClickListener(new LocationProvinceCityFragment.ProvinceCityOnItemClickListener() {
            @Override
            public void onProvinceCityOnItem(LocationEntity provienceEntity, CityEntity cityEntity) {
                com.calbedor.plugin.koubei.bean.CityEntity rsCity = new com.calbedor.plugin.koubei.bean.CityEntity();
                // A type other than the three cases leaves rsCity with no id or name, and that
                // empty entity is still returned.
                switch (provienceEntity.getType()) {
                    case "china":
                        rsCity.setId(String.valueOf(ALLCOUNTRY_CODE));
                        rsCity.setName("全国");
                        break;
                    case "gps":
                    case "normal":
                        // transformCityEntity also writes the pick to LocationHelper, so gps and
                        // normal picks are stored there while the whole-country pick is not.
                        rsCity = transformCityEntity(cityEntity);
                        break;
                }
                callBack(rsCity);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_fragment, mProvinceCityFragment);
        ft.commit();
    }
    private void callBack(com.calbedor.plugin.koubei.bean.CityEntity cityEntity) {
        Bundle bundle = new Bundle();
        // The caller reads the entry back under the key "cityEntity".
        bundle.putSerializable("cityEntity", cityEntity);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
    /**
     * 初始化省份城市SP
     */
    private void initProvinceCityStore(CityEntity provinceCityStore) {
        // A null city writes nothing to LocationHelper.
        if (provinceCityStore != null) {
            LocationHelper.getInstance().setChoseCityId(provinceCityStore.getId());
            LocationHelper.getInstance().setChoseCityName(provinceCityStore.getName());
            LocationHelper.getInstance().setChoseProvinceId(provinceCityStore.getProvinceId());
        }
    }
    private com.calbedor.plugin.koubei.bean.CityEntity transformCityEntity(CityEntity cityModel){
        com.calbedor.plugin.koubei.bean.CityEntity cityEntity =  new com.calbedor.plugin.koubei.bean.CityEntity();
        // With a null source the returned entity is empty rather than null, so callBack always has
        // an object to send.
        if(cityModel != null){
            cityEntity.setId(cityModel.getId());
            cityEntity.setName(cityModel.getName());
            cityEntity.setProvinceId(cityModel.getProvinceId());
            cityEntity.setFirstLetter(cityModel.getFirstLetter());
            cityEntity.setNameShow(cityModel.getNameShow());
            initProvinceCityStore(cityModel);
        }
        return cityEntity;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The fragment gets the Back key first, and only when it returns false does the
            // activity handle it.
            if(mProvinceCityFragment.onKeyDown(keyCode,event))
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
