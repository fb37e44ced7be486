/*
 * Immutable event holding one success flag, set in the constructor and read through isSuccess.
 */
package com.sydetor.huijubao.event;

public class AddCustomerSuccessEvent {
    private boolean success;

    public AddCustomerSuccessEvent(boolean isSuccess) {
        this.success = isSuccess;
    }

    public boolean isSuccess() {
        return success;
    }

}
