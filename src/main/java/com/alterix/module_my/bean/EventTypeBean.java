/*
 * Serializable pair of an integer code and a message string.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

public class EventTypeBean implements Serializable{
    public int code;
    public String message;

}
