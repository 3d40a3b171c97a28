/* Stand-in for the limp framework's FileTool. */
package org.limp.mine;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Reads a whole file as text; a null charset uses the platform default.
 */
public class FileTool {

	public static String readFile(File file, String charset) throws Exception {
		return new String(Files.readAllBytes(file.toPath()),
				charset == null ? Charset.defaultCharset() : Charset.forName(charset));
	}
}
