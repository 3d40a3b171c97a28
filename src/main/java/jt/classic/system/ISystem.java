/*
 * Reports a caught exception by printing its stack trace to standard error.
 */
package jt.classic.system;

public class ISystem {

	public static void catchException(Exception ex) {
		ex.printStackTrace();
	}
}
