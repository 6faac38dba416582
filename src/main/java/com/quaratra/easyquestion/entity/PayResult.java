package com.quaratra.easyquestion.entity;

/**
 * Result of a payment query: statusInt "1" is paid.
 */
public class PayResult {
    private String statusInt;

    public String getStatusInt() {
        return statusInt;
    }
}
