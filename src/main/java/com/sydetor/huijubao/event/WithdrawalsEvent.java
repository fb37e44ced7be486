/*
 * Carries a size and a current position, both fixed at construction.
 */
package com.sydetor.huijubao.event;

public class WithdrawalsEvent {
    private int size;
    private int currentPosution;
    /**
     * No range check: the position is stored as given, even if negative or not below size.
     */
    public  WithdrawalsEvent(int size,int currentPosution){
        this.size = size;
        this.currentPosution = currentPosution;
    }

    public int getSize() {
        return size;
    }

    public int getCurrentPosution() {
        return currentPosution;
    }
}
