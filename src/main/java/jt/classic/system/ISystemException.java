/*
 * A checked exception that carries either a message or a wrapped cause.
 */
package jt.classic.system;

public class ISystemException extends Exception {

	public ISystemException(String message) {
		super(message);
	}

	public ISystemException(Exception ex) {
		super(ex);
	}
}
