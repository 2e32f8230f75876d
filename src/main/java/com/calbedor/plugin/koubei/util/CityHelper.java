/*
 * Resolves a city name to a CityEntity holding city id and province id, using the area JSON cached
 * under the key "Area". getCityId fetches that cache record and passes its second element to
 * parserJsonForArea. parserJsonForArea normalises the name with delEnd and then getSimpleName,
 * then scans provinces and their cities in order and returns the first loose match.
 */
package com.calbedor.plugin.koubei.util;

import com.calbedor.mainlib.business.location.bean.CityEntity;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.HttpCacheDb;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityHelper {
    private static final String AREA = "Area";

    /**
     * Returns null when the cache has no record, the record has fewer than two elements, or the
     * JSON cannot be parsed; parse errors are only printed.
     */
    public static CityEntity getCityId(String currCityname){
        String[] strings = HttpCacheDb.getInstance().search(AREA);
        if (strings!= null&& strings.length > 1){
            try {
                return parserJsonForArea(strings[1], currCityname);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static CityEntity parserJsonForArea(String jsonStr,String currCityname) throws ApiException{
        String cityId;
        String cName;
        // The trailing 市 is removed first so that getSimpleName sees the bare name. A null name
        // becomes an empty string, and every string contains the empty string, so the first listed
        // city is then returned.
        currCityname =  delEnd(currCityname);
        currCityname =  getSimpleName(currCityname);
        try
        {
            JSONObject object = new JSONObject(jsonStr);
            int returncode = Integer.parseInt(object.getString("returncode"));
            if(returncode == 0 ){
                JSONObject objData = object.getJSONObject("result");
                JSONArray objItems = objData.getJSONArray("provinces");
                for (int i = 0; i < objItems.length(); i++)
                {
                    JSONObject objCitys = objItems.getJSONObject(i);
                    String provinceId = objCitys.getString("id");
                    JSONArray areaobjItems = objCitys.getJSONArray("citys");
                    for (int j = 0; j < areaobjItems.length(); j++) {
                        objCitys = areaobjItems.getJSONObject(j);
                        cName = objCitys.getString("name");
                        cityId = objCitys.getString("id");
                        // A city matches on equality or containment in either direction, so the
                        // first overlapping city in province order wins, not the closest one.
                        if((cName.equals(currCityname)) || cName.contains(currCityname) || currCityname.contains(cName)){
                            CityEntity cityEntity = new CityEntity();
                            cityEntity.setName(cName);
                            cityEntity.setId(cityId);
                            cityEntity.setProvinceId(provinceId);
                            return cityEntity;
                        }
                    }
                }
            }
        }catch (JSONException e){
            throw new ApiException(-20002, "解析Json异常", e);
        }
        return null;
    }
    private static String delEnd(String cityname){
        if(cityname == null){
            cityname = "";
        }else{
            if(cityname.endsWith("市")){
                cityname = cityname.substring(0,cityname.length()-1);
            }
        }
        return cityname;
    }

    //获取精简版本的城市名称
    private static String getSimpleName(String cityName){
        if("内蒙古".equals(cityName)){
            return cityName;
        }
        String[] dels={"地区","自治州","自治","藏族","回族","黎族","土家族","林区","朝鲜族","羌族",
                "藏族","彝族","布依族","苗族","侗族","彝族 ","哈尼族","壮族","傣族","白族","景颇族",
                "傈僳族","蒙古族","蒙古","哈萨克","柯尔克孜"};
        boolean flag = false;
        // Passes repeat until one strips nothing, because suffixes can be stacked. For example,
        // 黔东南苗族侗族自治州 loses 自治州 and 侗族 in pass one and 苗族 in pass two. Pass three finds nothing,
        // leaving 黔东南, which the mapping below turns into 凯里.
        while(!flag){
            flag = true;
            for (String del : dels) {
                if (cityName.endsWith(del)) {
                    cityName = cityName.substring(
                            0, cityName.length() - del.length());
                    flag = false;
                }
            }
        }
        if("黔东南".equals(cityName)){
            cityName = "凯里";
        }else if("黔西南".equals(cityName)){
            cityName = "兴义";
        }else if("黔南".equals(cityName)){
            cityName = "都匀";
        }
        return cityName;
    }
}
