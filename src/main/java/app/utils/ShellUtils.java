/*
 * Runs an external command and returns its output as one string: stderr first, then a newline,
 * then stdout. On any exception the result is an empty string, while a successful run always
 * contains at least the separating newline.
 */
package app.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShellUtils {
	/**
	 * 执行shell命令
	 * 
	 * @param args
	 *            参数列表
	 */
	public static String runCommand(String[] args) {
		ByteArrayOutputStream baos = null;
		Process process = null;
		InputStream stdout = null;
		InputStream stderr = null;
		ProcessBuilder pb = new ProcessBuilder(args);
		try {
			baos = new ByteArrayOutputStream();
			process = pb.start();
			stderr = process.getErrorStream();
			final InputStream errStream = stderr;
			final ByteArrayOutputStream errBaos = new ByteArrayOutputStream();
			// Stderr is drained on its own thread while this thread reads stdout, so a process
			// that fills one pipe does not stall waiting on the other.
			Thread errReader = new Thread() {
				public void run() {
					try {
						int b;
						while ((b = errStream.read()) != -1)
							errBaos.write(b);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			};
			errReader.start();
			int c;
			// All of stderr is placed before stdout, and one newline separates the two in the
			// result.
			stdout = process.getInputStream();
			ByteArrayOutputStream outBaos = new ByteArrayOutputStream();
			while ((c = stdout.read()) != -1)
				outBaos.write(c);
			// join waits until the stderr reader reaches end of stream before its buffer is
			// copied, so no error output is lost or read concurrently.
			errReader.join();

			errBaos.writeTo(baos);
			baos.write('\n');
			outBaos.writeTo(baos);

			// Bytes are decoded with the platform default charset.
			return new String(baos.toByteArray());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (stderr != null)
					stderr.close();
				if (stdout != null)
					stdout.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
			// destroy also runs on the success path, because finally executes after the return
			// value is built.
			if (process != null)
				process.destroy();
		}
		return "";
	}
}
