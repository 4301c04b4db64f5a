/*
 * Serializable value object that carries one company name and offers only a getter for it.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;

/**
 * 公司信息
 */
public class CompanyInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
