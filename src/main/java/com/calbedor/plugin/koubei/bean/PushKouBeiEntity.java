/*
 * Carries a posting authorization string and an ordered list of FavoriteUpParamEntity items. The
 * accessors store and return the same references, so the list keeps whatever order the caller
 * built.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class PushKouBeiEntity {
    private String authorization; // 发帖授权码
    private ArrayList<FavoriteUpParamEntity> koubeilist; // 有序的口碑列表

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public ArrayList<FavoriteUpParamEntity> getKoubeilist() {
        return koubeilist;
    }

    public void setKoubeilist(ArrayList<FavoriteUpParamEntity> koubeilist) {
        this.koubeilist = koubeilist;
    }
}
