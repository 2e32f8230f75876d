/*
 * Public feelings list, starting empty, plus a user-scene flag defaulting to false.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiAppendSceneEntity {
    //返回的追加点评 feeling数据
    public ArrayList<KoubeiFeelingEntity> feelings = new ArrayList<>();
    public boolean isUserScene = false;
}
