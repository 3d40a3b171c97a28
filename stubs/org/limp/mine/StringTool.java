/* Stand-in for the limp framework's StringTool. */
package org.limp.mine;

public class StringTool {

	public static String checkString(Object value, String defaultValue) {
		return value == null || value.toString().isEmpty() ? defaultValue : value.toString();
	}
}
