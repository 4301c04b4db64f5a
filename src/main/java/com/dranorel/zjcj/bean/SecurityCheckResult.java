/*
 * Serializable result pairing one SecurityCheckInspect with a list of SecurityCheckList entries;
 * both are stored and returned exactly as set and are null until set.
 */
package com.dranorel.zjcj.bean;

import java.io.Serializable;
import java.util.List;

public class SecurityCheckResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field shares its name with its type; where a bare name could mean either inside this
	 * class, Java resolves it to the field.
	 */
	private SecurityCheckInspect SecurityCheckInspect;
	private List<SecurityCheckList> list;
	public void setList(List<SecurityCheckList> list){
        this.list = list;
    }
   public List<SecurityCheckList> getList(){
        return this.list;
    }
   public void setSecurityCheckInspect(SecurityCheckInspect SecurityCheckInspect){
        this.SecurityCheckInspect = SecurityCheckInspect;
    }
   public SecurityCheckInspect getSecurityCheckInspect(){
        return this.SecurityCheckInspect;
    }
}
