/*
 * Requests the consult-price data for one review and parses the reply. The request takes the
 * current user, device, review, series, IP and city, and is sent through BaseServant.getData with
 * the caller's listener. The base class calls parseData to map the JSON reply straight onto
 * KoubeiConsultPriceEntity.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.business.devicetools.AHDeviceUtils;
import com.calbedor.framework.tools.JsonUtils;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.KouBeiApplication;
import com.calbedor.plugin.koubei.bean.KoubeiConsultPriceEntity;
import com.calbedor.plugin.koubei.bean.KoubeiDetailResultEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;
import com.calbedor.plugin.koubei.util.SysUtil;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class KoubeiDetailConsultPriceServant extends BaseServant<KoubeiConsultPriceEntity> {
    public static final String TAG = "KoubeiDetailConsultPriceServant";

    /**
     * The review the request is about. Its id and series id are read on every request, so the
     * constructor must be given a non-null entity.
     */
    private KoubeiDetailResultEntity entity;


    public KoubeiDetailConsultPriceServant(KoubeiDetailResultEntity entity) {
        this.entity = entity;
    }


    public void getConsultPriceResult(boolean useCache, ResponseListener<KoubeiConsultPriceEntity> responseListener) {
        List<NameValuePair> params = new LinkedList<>();
        // When no user is logged in, uid is sent as the text "0".
        params.add(new BasicNameValuePair("uid",
                String.valueOf(UserHelper.getUser() != null ? UserHelper.getUser().getUserId() : "0")));
        params.add(new BasicNameValuePair("sessionid", AHDeviceUtils.getDeviceId(KouBeiApplication.getContext())));
        // Concatenating with "" turns the numeric ids into query text.
        params.add(new BasicNameValuePair("koubeiid", "" + entity.getId()));
        params.add(new BasicNameValuePair("seriesid", "" + entity.getSeriesId()));
        params.add(new BasicNameValuePair("userip", SysUtil.getIP()));
        params.add(new BasicNameValuePair("cityid", LocationHelper.getInstance().getCurrentCityId(false)));

        // The six pairs are kept in the order they were added and formatted onto the
        // UrlConstant.KOUBEI_SERIES_RECOMMEND base.
        URLFormatter formatter = new URLFormatter(
                URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM,
                params,
                UrlConstant.KOUBEI_SERIES_RECOMMEND);
        String url = formatter.getFormatUrl();
        getData(url, responseListener);
    }

    /**
     * The raw response text maps directly onto the entity through JsonUtils. Any failure goes to
     * the caller as the declared Exception.
     */
    @Override
    public KoubeiConsultPriceEntity parseData(String data) throws Exception {
        KoubeiConsultPriceEntity koubeiConsultPriceEntity = (KoubeiConsultPriceEntity) JsonUtils.json2Object(data,
                KoubeiConsultPriceEntity.class);
        return koubeiConsultPriceEntity;
    }
}
