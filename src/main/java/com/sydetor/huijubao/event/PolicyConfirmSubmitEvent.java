package com.sydetor.huijubao.event;

/**
 * 在线投保确认团单
 */

public class PolicyConfirmSubmitEvent {
    private String orderId;
    private boolean flag;

    /**
     * ischecked is ignored and flag is always false.
     */
    public PolicyConfirmSubmitEvent(String orderId,boolean ischecked){
        this.orderId = orderId;
        this.flag = false;

    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isFlag() {
        return flag;
    }

}
