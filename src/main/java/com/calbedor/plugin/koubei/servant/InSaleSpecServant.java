/*
 * Requests a series' spec list and parses it into one ordered map of group name to SpecEntity
 * rows, whatever each group's type. When isAllSpec is set, a synthetic "全部车型" entry under key " "
 * comes first. getRequestParams must run first: it stores the brand id, series id and flag that
 * parseData reads, and the Boolean flag is null until then.
 */
package com.calbedor.plugin.koubei.servant;

import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.plugin.koubei.bean.QuickIndexBaseEntity;
import com.calbedor.plugin.koubei.bean.SpecEntity;
import com.calbedor.plugin.koubei.constant.UrlConstant;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InSaleSpecServant extends BaseServant<Map<String,List<QuickIndexBaseEntity>>> {

    private String brandId;
    private String seriesId;
    private Boolean isAllSpec;

    /**
     * Only the type and the series id are sent, as "t" and "ss".
     */
    public void getRequestParams(String brandId,String type,String seriesId, boolean isAllSpec, ResponseListener<Map<String, List<QuickIndexBaseEntity>>> responseListener) {
        this.brandId = brandId;
        this.seriesId = seriesId;
        this.isAllSpec = isAllSpec;
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("t", type));
        params.add(new BasicNameValuePair("ss", seriesId));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.HTML_PARAM, URLFormatter.EParamInfo.PM, params,
                UrlConstant.KOUBEI_CAR_SPECSLIST);
        getData(formatter.getFormatUrl(), responseListener);
    }

    @Override
    public Map<String, List<QuickIndexBaseEntity>> parseData(String jsonTxt) throws ApiException {
        Map<String, List<QuickIndexBaseEntity>> specMap = new LinkedHashMap<String, List<QuickIndexBaseEntity>>();



        // This unboxes the Boolean, so calling parseData before getRequestParams throws
        // NullPointerException here.
        if(isAllSpec){
            // A synthetic entry with id -1000. Like every parsed spec below, it puts the brand id
            // in baseId and the series id in baseName, so consumers read those fields the same
            // way.
            SpecEntity allSpec = new SpecEntity();
            allSpec.setId(-1000);
            allSpec.setName("全部车型");
            allSpec.setBaseId(brandId);
            allSpec.setBaseName(seriesId);
            ArrayList<QuickIndexBaseEntity> tempList = new ArrayList<>();
            tempList.add(allSpec);
            // A server group named " " would replace this entry, because the keys collide.
            specMap.put(" ", tempList);
        }


        try {
            JSONObject rootObject =new JSONObject(jsonTxt);
            JSONObject result = rootObject.getJSONObject("result");
            JSONArray list = result.getJSONArray("list");
            for (int i=0;i<list.length(); i++) {
                JSONObject listObject = list.getJSONObject(i);

                JSONArray specArray = listObject.getJSONArray("speclist");
                List<QuickIndexBaseEntity> specList = new ArrayList<QuickIndexBaseEntity>();
                for(int j=0;j<specArray.length();j++){
                    JSONObject specObject = specArray.getJSONObject(j);
                    SpecEntity specEntity = new SpecEntity();
                    specEntity.setId(specObject.getInt("id"));
                    specEntity.setName(specObject.getString("name"));
                    specEntity.setPrice(specObject.getString("price"));
                    specEntity.setDescription(specObject.getString("description"));
                    specEntity.setStructure(specObject.getString("structure"));
                    // Only 1 counts as electric; 0 or any other number gives false.
                    int isElectric = specObject.getInt("iselectric");
                    specEntity.setElectric( isElectric==1 );
                    // Optional. "1" gives true, "0" gives false, and other numbers leave the
                    // default. A non-numeric string throws NumberFormatException, which the catch
                    // below does not turn into ApiException.
                    if(specObject.has("paramisshow")){
                        if(1==Integer.parseInt(specObject.getString("paramisshow"))){
                            specEntity.setParamIsShow(true);
                        }else if(Integer.parseInt(specObject.getString("paramisshow"))==0){
                            specEntity.setParamIsShow(false);
                        }
                    }
                    specEntity.setBaseId(brandId);
                    specEntity.setBaseName(seriesId);
                    specList.add(specEntity);
                }

                // A repeated group name replaces the earlier list.
                specMap.put(listObject.getString("name"),specList);
            }

        } catch (JSONException e) {
            // Any missing or mistyped field aborts the whole parse; no partial map is returned.
            throw new ApiException(-20002,"解析Json异常",e);
        }

        return specMap;
    }

    /**
     * The same fixed key that AllSaleSpecServant.getCachekey returns.
     */
    public String getCachekey() {
        return "SpecRequest";
    }
}
