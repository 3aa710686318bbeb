package com.garreza.peach.lua;

public interface LuaEntryAction {
}
