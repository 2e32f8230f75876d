/*
 * Mutable scene data held by a publish entity; the feelings list and name start non-null.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiPublishSceneEntity {
    public boolean isUserScene = false;
    public ArrayList<KoubeiFeelingEntity> feelings = new ArrayList<>();
    public int powerTypeFeelingId = 0;
    public String powerTypeName = "";

}
