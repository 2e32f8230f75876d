/*
 * Holds share data as public string fields. Each field starts as an empty string, so readers see
 * null only if a field is assigned null.
 */
package com.calbedor.plugin.koubei.bean;

public class ShareInfoEntity {

    public String url = "";  //分享地址
    public String title = ""; //标题
    public String logo = ""; //分享图标
    public String desc = ""; //摘要
    public String miniprogramurl = ""; //小程序分享路径
    public String boughtmonths="";
    public String drivedkilometres="";
    public String Qrcode= "";
}
