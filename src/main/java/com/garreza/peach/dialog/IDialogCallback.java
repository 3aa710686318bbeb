/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.garreza.peach.dialog;

public interface IDialogCallback {
}
