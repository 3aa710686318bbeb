/*
 * Declares a class whose only member is an empty inner class with no fields or methods.
 */
package com.garreza.peach.keyboard;

public class XmlKeyboardLoader {

    class KeyCommonAttributes {
    }
}
