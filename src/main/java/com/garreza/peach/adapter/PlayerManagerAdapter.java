/*
 * Declares an empty public class with no fields or methods.
 */
package com.garreza.peach.adapter;

public class PlayerManagerAdapter  {

}
