/*
 * Serializable container that carries five tiers of type lists plus the knowledge-detail list as
 * one object. Each list starts empty, so its getter returns a usable list until a setter replaces
 * it. Setters store the list they are given as it is, including null.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 所有类型
 */
public class AllTypes implements Serializable {
    /**
     * A fixed value keeps serialized instances readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 8333692399293545487L;

    /**
     * 第一级
     */
    private ArrayList<TopType> topTypes = new ArrayList<TopType>();
    /**
     * 第二级
     */
    private ArrayList<SecondType> secondTypes = new ArrayList<SecondType>();
    /**
     * 第三级
     */
    private ArrayList<ThirdType> thirdTypes = new ArrayList<ThirdType>();
    /**
     * 第四级
     */
    private ArrayList<FourthType> fourthTypes = new ArrayList<FourthType>();
    /**
     * 第五级
     */
    private ArrayList<FifthType> fifthTypes = new ArrayList<FifthType>();
    /**
     * 规范知识
     */
    private ArrayList<KnowledgeDetail> knowledgeDetails = new ArrayList<KnowledgeDetail>();

    /**
     * Returns the live list, so a caller that adds to it changes this object's contents; the other
     * getters behave the same way.
     */
    public ArrayList<FifthType> getFifthTypes() {
        return fifthTypes;
    }

    public void setFifthTypes(ArrayList<FifthType> fifthTypes) {
        this.fifthTypes = fifthTypes;
    }

    public ArrayList<KnowledgeDetail> getKnowledgeDetails() {
        return knowledgeDetails;
    }

    public void setKnowledgeDetails(ArrayList<KnowledgeDetail> knowledgeDetails) {
        this.knowledgeDetails = knowledgeDetails;
    }

    public ArrayList<TopType> getTopTypes() {
        return topTypes;
    }

    public void setTopTypes(ArrayList<TopType> topTypes) {
        this.topTypes = topTypes;
    }

    public ArrayList<SecondType> getSecondTypes() {
        return secondTypes;
    }

    public void setSecondTypes(ArrayList<SecondType> secondTypes) {
        this.secondTypes = secondTypes;
    }

    public ArrayList<ThirdType> getThirdTypes() {
        return thirdTypes;
    }

    public void setThirdTypes(ArrayList<ThirdType> thirdTypes) {
        this.thirdTypes = thirdTypes;
    }

    public ArrayList<FourthType> getFourthTypes() {
        return fourthTypes;
    }

    public void setFourthTypes(ArrayList<FourthType> fourthTypes) {
        this.fourthTypes = fourthTypes;
    }
}
