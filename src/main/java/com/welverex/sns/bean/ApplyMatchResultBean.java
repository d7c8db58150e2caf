/*
 * Holds an answer's can_cancel value, kept as a string.
 */
package com.welverex.sns.bean;

public class ApplyMatchResultBean {
    private String can_cancel;

    public String getCan_cancel() {
        return can_cancel;
    }
}
