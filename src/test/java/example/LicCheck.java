/*
 * A command-line check that loads the signed parameters, prints their limits, and then verifies
 * the licence file named in args[0] against the JDBC URL in args[1].
 */
package example;

import java.sql.Connection;
import java.sql.DriverManager;

import jt.classic.system.ISystemException;
import jt.classic.system.lic.params.SignParamsGetter;
import jt.classic.system.lic.util.LicVerify;

public class LicCheck {

	public static void main(String[] args) throws Exception {
		SignParamsGetter params = SignParamsGetter.getInstance();
		params.load();
		System.out.println("limited: " + params.getDateLimit() + ", usersize: " + params.getUserSize());
		Connection conn = DriverManager.getConnection(args[1]);
		try {
			new LicVerify().verify(args[0], params, conn);
			System.out.println("license is valid.");
		} catch (ISystemException ex) {
			// A refused licence prints only its message, and the connection closes either way.
			System.out.println(ex.getMessage());
		} finally {
			conn.close();
		}
	}
}
