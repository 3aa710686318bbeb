/*
 * Holds a single string payload in a serializable bean whose setter returns the instance for
 * chaining.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

public class XiaoXiaoResponseData implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public XiaoXiaoResponseData setData(String data) {
        this.data = data;
        return this;
    }
}
