/*
 * Carries a single int size, fixed at construction and only readable afterwards.
 */
package com.sydetor.huijubao.event;

public class AddCustomerEvent {
    private int size;
    public AddCustomerEvent(int size){
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
