/*
 * Holds only a log tag and defines no parsing behaviour.
 */
package com.garreza.peach.parse;

public class  CrossWalkGetVideoUrl{

    /**
     * 标识，区分日志来源
     * */
    private final String tag = "CrossWalkGetVideoUrl";

}
