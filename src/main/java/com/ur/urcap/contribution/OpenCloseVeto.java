/*
 * Declares a single callback, vetoCloseOpenOnce, which implementing classes must supply.
 */
package com.ur.urcap.contribution;

public interface OpenCloseVeto {

	void vetoCloseOpenOnce();

}
