/*
 * Loads the authorization parameters from the properties file authorizedparams.lic. The file sits
 * in the XSYSTEM_INITIALIZTION folder under XSYSTEM_SYSTEM_HOME and is read into a shared map. It
 * also keeps the Properties text form for signature checking. The accessors read that map with
 * fallbacks, so load must run before them. Load failures are reported rather than thrown, which
 * leaves earlier data in place.
 */
package jt.classic.system.lic.params;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import jt.classic.system.ISystem;

import org.limp.basework.console.XSystemConfig;

/**
 * @comment : 读取签名参数类
 * 
 */
public class SignParamsGetter {

	private static SignParamsGetter spg;

	private Map paramsMap = new HashMap();

	private String paramsText;
	
	private SignParamsGetter() {

	}
	
	public synchronized String getDateLimit(){
		// When "limited" is absent, this fallback string is returned.
		String dateLimit = "00000000";
		if(paramsMap.containsKey("limited")){
			dateLimit = (String)paramsMap.get("limited");
		}
		return dateLimit;
	}
	
	public synchronized int getUserSize(){
		// Stays 0 when "usersize" is absent or not a number. For example, "abc" is reported
		// through ISystem.catchException and 0 is returned.
		int userSize = 0;
		if(paramsMap.containsKey("usersize")){
			try{
				userSize = Integer.parseInt((String)paramsMap.get("usersize"));
			}catch(Exception ex){
				ISystem.catchException(new Exception("authorized-params 'usersize' is invalid.",ex));
			}
			
		}
		return userSize;
	}
	
	public synchronized static SignParamsGetter getInstance() {
		if (spg == null) {
			spg = new SignParamsGetter();
		}
		return spg;
	}

	/**
	 * The map is never cleared, so a second load overwrites matching keys and keeps keys that only
	 * the earlier file had.
	 */
	public synchronized void load() {
		String homePath = (String) XSystemConfig.config().getProperty(
				"XSYSTEM_SYSTEM_HOME");
		String filePath = (String) XSystemConfig.config().getProperty(
				"XSYSTEM_INITIALIZTION");
		File file = new File(new File(homePath, filePath), "authorizedparams."
				+ "lic");
		if (file.exists()) {
			try {
				InputStream input = new FileInputStream(file);
				Properties prop = new Properties();
				prop.load(input);
				Iterator keys = prop.keySet().iterator();
				while(keys.hasNext()){
					Object key = keys.next();
					paramsMap.put(key, prop.get(key));
				}
				// This Properties.toString form is the exact text LicVerify passes for signature
				// checking.
				this.paramsText = prop.toString();
			} catch (Exception ex) {
				ISystem.catchException(ex);
			}

		} else {
			// A missing file is only printed, so paramsMap and paramsText keep their previous
			// state, or stay empty and null.
			System.err.println("authorizedparams." + "lic"
					+ " not exists");
		}
	}

	public synchronized Map getParamsMap(){
		// Returns a copy, so callers cannot change the shared map.
		return new HashMap(paramsMap);
	}

	public synchronized String getParamsText(){
		return this.paramsText;
	}
	
}
