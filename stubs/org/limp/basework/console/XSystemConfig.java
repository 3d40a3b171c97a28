/* Stand-in for the limp framework's XSystemConfig: each setting is the Java system property of its name. */
package org.limp.basework.console;

public class XSystemConfig {

	private static XSystemConfig config = new XSystemConfig();

	public static XSystemConfig config() {
		return config;
	}

	public Object getProperty(String name) {
		return System.getProperty(name);
	}
}
