/*
 * Read-only attendance figure: the day number, a count and an id, all ints that read as 0 when
 * absent.
 */
package com.dranorel.zjcj.bean;

/**
 * 某天的考勤
 */
public class KaoqinYearBean {

    private int id;
    private int day;
    private int count;

    public int getId() {
        return id;
    }

    public int getDay() {
        return day;
    }

    public int getCount() {
        return count;
    }
}
