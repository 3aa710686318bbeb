package com.garreza.peach.rxjava;

/**
 * check app ad
 */

public class CheckAppAdEvent extends BusEvent {

}
