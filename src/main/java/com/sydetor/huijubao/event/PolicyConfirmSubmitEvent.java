/*
 * Pairs an order id, kept as a String, with a boolean flag; both are set once in the constructor
 * and only read afterwards.
 */
package com.sydetor.huijubao.event;

/**
 * 在线投保确认团单
 */

public class PolicyConfirmSubmitEvent {
    private String orderId;
    private boolean flag;

    /**
     * flag holds the value of ischecked.
     */
    public PolicyConfirmSubmitEvent(String orderId,boolean ischecked){
        this.orderId = orderId;
        this.flag = ischecked;

    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isFlag() {
        return flag;
    }

}
