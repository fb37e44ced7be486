/*
 * Carries one boolean set at construction; isDeclareSuccess returns it unchanged and no setter
 * exists.
 */
package com.sydetor.huijubao.event;

public class DeclareOPEvent {
    private boolean isDeclareSuccess;
    public DeclareOPEvent(boolean isSuccess){
        this.isDeclareSuccess = isSuccess;
    }
    public boolean isDeclareSuccess() {
        return isDeclareSuccess;
    }
}
