package com.garreza.peach.search;

import java.util.HashMap;

/**
 * HashMap<String, Object> subclass that declares no members of its own.
 */
class XiaoXiaoSearchImpl$1 extends HashMap<String, Object> {
}
