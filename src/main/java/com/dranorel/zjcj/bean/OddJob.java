/*
 * Read-only, serializable record of one odd-job request. It holds the project, address and time of
 * the work, its part and event, counts and days, prices, and a review status with a note and a
 * handler. Integer fields read as null when absent, and prices stay as text.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 点工：status 为 wait 待审核、ok 已确认、no 已驳回；more1 备注，more3 处理人
 */
public class OddJob implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String projectName;
    private String workAddress;
    /**
     * A Date, not text, so showing it needs formatting; CommonUtils.getGson parses dates in the
     * pattern "yyyy-MM-dd HH:mm:ss".
     */
    private Date workTime;
    private String workPart;
    private String workEvent;
    private Integer workerAccount;
    private Integer workDays;
    /**
     * Prices are strings, so arithmetic needs parsing first; allPrice is not computed from
     * singlePrice here, and nothing checks the two against each other.
     */
    private String singlePrice;
    private String allPrice;
    private Integer temporaryAccount;
    private String more1;
    private String more3;
    /**
     * A plain string, so values other than the three in the class comment are kept without
     * complaint.
     */
    private String status;
    /**
     * Primitive int, so a missing value reads as 0, unlike the Integer fields, which read as null.
     */
    private int addUserId;

    public Integer getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public Date getWorkTime() {
        return workTime;
    }

    public String getWorkPart() {
        return workPart;
    }

    public String getWorkEvent() {
        return workEvent;
    }

    public Integer getWorkerAccount() {
        return workerAccount;
    }

    public Integer getWorkDays() {
        return workDays;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public Integer getTemporaryAccount() {
        return temporaryAccount;
    }

    public String getMore1() {
        return more1;
    }

    public String getMore3() {
        return more3;
    }

    public String getStatus() {
        return status;
    }

    public int getAddUserId() {
        return addUserId;
    }
}
