/*
 * Counts the rows of ISYS_USER over a connection the caller owns and must close, and wraps any SQL
 * failure in ISystemException.
 */
package jt.classic.system.user;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import jt.classic.system.ISystemException;

public class UserManager {

	private Connection conn;

	public UserManager(Connection conn) {
		this.conn = conn;
	}

	public int getUserTotalCount() throws ISystemException {
		try (Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM ISYS_USER")) {
			// COUNT(*) always yields exactly one row, so the result of next() is not checked.
			rs.next();
			return rs.getInt(1);
		} catch (Exception ex) {
			throw new ISystemException(ex);
		}
	}
}
