/*
 * Result holder for a follow action, with no behaviour of its own.
 */
package com.jd.lib.homepage.model;

public class Follow {
    public boolean isSuccess;
    public String msg;
    public Integer states;
}
