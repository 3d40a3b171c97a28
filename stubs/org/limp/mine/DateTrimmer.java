/* Stand-in for the limp framework's DateTrimmer. */
package org.limp.mine;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTrimmer {

	public static String getYMD() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}
}
