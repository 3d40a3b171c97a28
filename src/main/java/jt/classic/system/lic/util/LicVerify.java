/*
 * Checks a license against the loaded authorization parameters. It loads the named license file
 * and passes its public key, the parameters text and its signature to SignChecker. It then
 * enforces the expiry date and the user limit, throwing ISystemException when either is exceeded.
 * params.load must already have run.
 */
package jt.classic.system.lic.util;

import java.sql.Connection;
import java.util.Map;

import jt.classic.system.ISystemException;
import jt.classic.system.lic.checker.SignChecker;
import jt.classic.system.lic.getter.LicenseGetter;
import jt.classic.system.lic.params.SignParamsGetter;
import jt.classic.system.user.UserManager;

import org.limp.mine.DateTrimmer;
import org.limp.mine.StringTool;

public class LicVerify{
	
	public void verify(String license,SignParamsGetter params,Connection conn) throws ISystemException{
		boolean rnt = false;
		LicenseGetter getter = LicenseGetter.getInstance();
		getter.loadLicense(license);
		SignChecker checker = new SignChecker();
		checker.verify(getter.getPubKey(), params.getParamsText(), getter.getSignKey());
		rnt = true;
		if(rnt){
			Map map = params.getParamsMap();
			// "-1" is the fallback for a missing key, and the checks below treat it as no limit.
			String userSize = StringTool.checkString(map.get("usersize"),"-1");
			String dateLimit = StringTool.checkString(map.get("limited"),"-1");

			//验证时间
			String current = DateTrimmer.getYMD();
			// This is a string comparison. The license fails only when today's string sorts after
			// the limit, so the limit day itself still passes.
			if(!dateLimit.equals("-1") && current.compareTo(dateLimit)>0){
				throw new ISystemException("license is out of date.");
			}

			//验证用户数量
			if(!userSize.equals("-1")){
				UserManager um = new UserManager(conn);
				int size = um.getUserTotalCount();
				// With usersize "50", 51 users fail and 50 pass. A non-numeric value throws
				// NumberFormatException instead of ISystemException.
				if(Integer.parseInt(userSize)<size){
					throw new ISystemException("license is out of user.");
				}
			}
		}
		
	}
	
}
