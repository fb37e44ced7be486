/*
 * Carries one success flag fixed at construction, read back through isPeopleReplace rather than a
 * getter named after the field.
 */
package com.sydetor.huijubao.event;

/**
 * 人员续保的详情界面Event
 */

public class PeopleReplaceEvent {
    private boolean isSuccess;
    public PeopleReplaceEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public boolean isPeopleReplace(){
        return isSuccess;
    }

}
