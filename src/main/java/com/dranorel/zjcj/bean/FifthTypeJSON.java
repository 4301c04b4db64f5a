/*
 * Mutable pair of a measurement item's type name and the raw text the user typed. userInput stays
 * a string, so any numeric check, such as RegularExpression.isNumberDecimals, has to happen
 * outside this class.
 */
package com.dranorel.zjcj.bean;

/**
 * 实测实量的一个录入值（提交的 content 里的一项）
 */
public class FifthTypeJSON {

    private String typeName;
    private String userInput;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUserInput() {
        return userInput;
    }

    public void setUserInput(String userInput) {
        this.userInput = userInput;
    }
}
