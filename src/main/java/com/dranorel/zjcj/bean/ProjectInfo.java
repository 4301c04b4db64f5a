/*
 * Read-only, serializable project profile of sixteen fields. Every field except the int id is a
 * String, so no value is typed or checked here, and any field absent from the source stays null.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 项目信息；more1 是项目经理的电话
 */
public class ProjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive int, so a missing id reads as 0.
     */
    private int id;
    private String projectName;
    private String projectAddress;
    private String constructionUnit;
    private String supervisingUnit;
    private String architect;
    /**
     * Kept as text, so any unit comes with the value and arithmetic needs parsing.
     */
    private String buildingArea;
    private String structuralStyle;
    private String subContractor;
    private String equipmentRentalUnit;
    private String pertaining;
    private String safetyStand;
    private String baseStation;
    private String baseHospital;
    private String managerName;
    private String more1;

    public int getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public String getSupervisingUnit() {
        return supervisingUnit;
    }

    public String getArchitect() {
        return architect;
    }

    public String getBuildingArea() {
        return buildingArea;
    }

    public String getStructuralStyle() {
        return structuralStyle;
    }

    public String getSubContractor() {
        return subContractor;
    }

    public String getEquipmentRentalUnit() {
        return equipmentRentalUnit;
    }

    public String getPertaining() {
        return pertaining;
    }

    public String getSafetyStand() {
        return safetyStand;
    }

    public String getBaseStation() {
        return baseStation;
    }

    public String getBaseHospital() {
        return baseHospital;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getMore1() {
        return more1;
    }
}
