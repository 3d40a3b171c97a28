/*
 * Holds the license file contents for the whole process through one shared instance. loadLicense
 * reads a named file from the XSYSTEM_REALPATH directory and splits its text at the first "@" into
 * a public key part and a signature part. getPubKey and getSignKey return those parts as bytes, so
 * loadLicense must run first.
 */
package jt.classic.system.lic.getter;

import java.io.File;

import jt.classic.system.ISystemException;

import org.limp.basework.console.XSystemConfig;
import org.limp.mine.FileTool;

public class LicenseGetter {
	
	private static LicenseGetter getter;
	private String pubKey;
	private String signKey;
	
	private LicenseGetter(){
		
	}
	
	public synchronized static LicenseGetter getInstance(){
		if(getter == null){
			getter = new LicenseGetter();
		}
		return getter;
	}
	
	public synchronized void loadLicense(String fileName) throws ISystemException{
		String filePath = (String)XSystemConfig.config().getProperty("XSYSTEM_REALPATH");
		File file = new File(filePath,fileName);
		if(file.exists()){
			try {
				String content = FileTool.readFile(file,null);
				// Both parts depend on the first "@" only: "abc@def" gives "abc" and "def",
				// "a@b@c" gives "a" and "b@c", and text without "@" leaves both parts empty.
				pubKey = content.indexOf("@")>-1?content.substring(0,content.indexOf("@")):"";
				signKey = content.indexOf("@")>-1?content.substring(content.indexOf("@")+1):"";
			} catch (Exception ex) {
				// Any read failure is rethrown as ISystemException, and the keys keep their
				// earlier values.
				throw new ISystemException(ex);
			}			
		}else{
			// A missing file is an error here; nothing is loaded.
			throw new ISystemException(fileName+" not exists");
		}
	}
	
	public byte[] getPubKey(){
		return pubKey.getBytes();
	}
	
	public byte[] getSignKey(){
		return signKey.getBytes();
	}
	
}
