/*
 * Adds to BaseContentEntity an id, a drivenkiloms count, a noproblem value held as int, and a list
 * of KoubeiQualityProblemEntity entries.
 */
package com.calbedor.plugin.koubei.bean;

import java.util.ArrayList;

public class KoubeiQualityContentEntity extends BaseContentEntity{
    private int id;
    private int drivenkiloms; //车辆行驶的表显公里数
    private int noproblem;    //是否没遇到问题

    /**
     * Public and also reachable through getProblemList and setProblemList; the setter swaps the
     * reference, so a caller's list is shared, not copied.
     */
    public ArrayList<KoubeiQualityProblemEntity> problemList = new ArrayList<>(); //问题点列表

    /**
     * Sets both to 0, the value Java already gives int fields.
     */
    public KoubeiQualityContentEntity() {
        this.drivenkiloms = 0;
        this.noproblem = 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDrivenkiloms() {
        return drivenkiloms;
    }

    public void setDrivenkiloms(int drivenkiloms) {
        this.drivenkiloms = drivenkiloms;
    }

    public int getNoproblem() {
        return noproblem;
    }

    public void setNoproblem(int noproblem) {
        this.noproblem = noproblem;
    }

    public ArrayList<KoubeiQualityProblemEntity> getProblemList() {
        return problemList;
    }

    public void setProblemList(ArrayList<KoubeiQualityProblemEntity> problemList) {
        this.problemList = problemList;
    }
}
