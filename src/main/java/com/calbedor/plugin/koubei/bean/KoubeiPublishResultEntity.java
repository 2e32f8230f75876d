/*
 * Plain holder for a publish outcome: koubeiid, msg and returncode, each with a getter and setter.
 */
package com.calbedor.plugin.koubei.bean;

/**
 * koubei发布结果返回类
 */

public class KoubeiPublishResultEntity {
    private int koubeiid;
    private String msg  ;
    /**
     * Starts at -1, so an instance whose code was never set reads -1, not 0.
     */
    private int returncode = -1;

    public KoubeiPublishResultEntity() {

    }

    public int getKoubeiid() {
        return koubeiid;
    }

    public void setKoubeiid(int koubeiid) {
        this.koubeiid = koubeiid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getReturncode() {
        return returncode;
    }

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }
}
