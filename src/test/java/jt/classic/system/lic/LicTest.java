/*
 * Tests licence loading, signed-parameter parsing, licence verification and user counting against
 * files written under target/lic and in-memory H2 databases. The static block sets the system
 * properties that XSystemConfig reads, pointing them at the directory the write helper fills.
 * Tests that use init/authorizedparams.lic rewrite it before loading, so they do not depend on
 * each other's order.
 */
package jt.classic.system.lic;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;

import jt.classic.system.ISystemException;
import jt.classic.system.lic.getter.LicenseGetter;
import jt.classic.system.lic.params.SignParamsGetter;
import jt.classic.system.lic.util.LicVerify;
import jt.classic.system.user.UserManager;

import org.junit.Test;

public class LicTest {

	static {
		System.setProperty("XSYSTEM_REALPATH", "target/lic");
		System.setProperty("XSYSTEM_SYSTEM_HOME", "target/lic");
		System.setProperty("XSYSTEM_INITIALIZTION", "init");
	}

	private static void write(String path, String text) throws Exception {
		File file = new File("target/lic", path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	private static Connection database() throws Exception {
		// Each unnamed mem URL opens a separate, empty database, and the INIT clause runs
		// schema.sql on connect.
		return DriverManager.getConnection("jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
	}

	@Test
	public void readsLicenceFile() throws Exception {
		// Licence layout: the public key comes before the @ and the signature after it.
		write("a.lic", "KEY@SIGN");
		LicenseGetter getter = LicenseGetter.getInstance();
		getter.loadLicense("a.lic");
		assertEquals("KEY", new String(getter.getPubKey()));
		assertEquals("SIGN", new String(getter.getSignKey()));
		try {
			// A missing licence file must throw, not leave the earlier key in place.
			getter.loadLicense("none.lic");
			fail();
		} catch (ISystemException ex) {
		}
	}

	@Test
	public void readsSignedParams() throws Exception {
		write("init/authorizedparams.lic", "limited=20991231\nusersize=5\n");
		SignParamsGetter params = SignParamsGetter.getInstance();
		params.load();
		assertEquals("20991231", params.getDateLimit());
		assertEquals(5, params.getUserSize());
		assertEquals("5", params.getParamsMap().get("usersize"));
		assertTrue(params.getParamsText().contains("limited=20991231"));
		// A non-numeric usersize gives 0 rather than an exception.
		write("init/authorizedparams.lic", "usersize=many\n");
		params.load();
		assertEquals(0, params.getUserSize());
	}

	@Test
	public void refusesLicenceNotMatchingParams() throws Exception {
		write("init/authorizedparams.lic", "limited=20991231\nusersize=5\n");
		SignParamsGetter params = SignParamsGetter.getInstance();
		params.load();
		// b.lic has the key@signature shape but cannot verify these params, and none.lic is never
		// written, which covers the missing-file path.
		write("b.lic", "AAAA\n@AAAA\n");
		for (String name : new String[] { "b.lic", "none.lic" }) {
			try {
				new LicVerify().verify(name, params, database());
				fail(name);
			} catch (ISystemException ex) {
			}
		}
	}

	@Test
	public void countsUsers() throws Exception {
		Connection conn = database();
		conn.createStatement().execute("INSERT INTO ISYS_USER VALUES ('1', 'a'), ('2', 'b')");
		assertEquals(2, new UserManager(conn).getUserTotalCount());
		try {
			// This bare database skips schema.sql, so ISYS_USER does not exist and the query
			// fails.
			new UserManager(DriverManager.getConnection("jdbc:h2:mem:")).getUserTotalCount();
			fail();
		} catch (ISystemException ex) {
		}
	}
}
