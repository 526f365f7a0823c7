/*
 * Downloads a replacement application jar in the background and then offers to restart.
 * Constructing an Updater starts a Swing Application Framework task at once. The task copies the
 * jar into ValdeNixNewVersion.jar in the working directory. It uses the shared ValdeNixView flags
 * isDownloadingUpdate and downloadedUpdate to show whether a download is running or finished.
 */
package valdenix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JOptionPane;

import org.jdesktop.application.Action;
import org.jdesktop.application.Task;

public class Updater {

    public Updater(){	
        startDownload();
    }

    private void download(){

		try {

		String dUrl = "";
		if( !ValdeNixView.localVersion.equals("devTestArea") ) {
			// APIURL is used only when the valdenix.apiurl system property is set; otherwise a
			// fixed update address is used.
			dUrl = System.getProperty("valdenix.apiurl") != null ? ValdeNixApp.APIURL + "version/ValdeNix.jar" : "https://www.vendor.example/ttb_api/version/ValdeNix.jar";
		}
		
		URL url = new URL(dUrl);
		InputStream inputS = url.openStream();
		FileOutputStream fos = null;

		fos = new FileOutputStream("ValdeNixNewVersion.jar");

		int count = 0, oneChar;

		// read() returns one byte as 0 to 255, or -1 at end of stream, so each pass copies exactly
		// one byte.
		while ((oneChar = inputS.read()) != -1) {
			fos.write(oneChar);
			count++;
		}
		inputS.close();
		fos.close();
		} catch (MalformedURLException e) {
			System.out.println(e);
			// The rethrow reaches doInBackground, which clears isDownloadingUpdate and skips the
			// restart prompt.
			throw new RuntimeException(e);
		} catch (IOException e) {
			System.out.println(e);
			throw new RuntimeException(e);
		}
                
    }
    
    //////////////////////////////////////////////////////////////////////

	@Action private Task startDownload() {
		StartDownloadTask task = new StartDownloadTask(org.jdesktop.application.Application.getInstance());
		task.execute();
		return task;
	}

	private class StartDownloadTask extends org.jdesktop.application.Task<Void, Void> {
		StartDownloadTask(org.jdesktop.application.Application app) {
			super(app);
		}
		@Override protected Void doInBackground() {
			try {
				ValdeNixView.isDownloadingUpdate = true;
				
				download();

				// This no-argument succeeded is called directly on the worker thread; it is an
				// overload, not the framework's succeeded(result) callback.
				succeeded();

			} catch (Exception ec) {
				ValdeNixView.isDownloadingUpdate = false;
				System.out.println(ec);
			}
			return null;
		}
		public void succeeded() {
			ValdeNixView.isDownloadingUpdate = false;
			ValdeNixView.downloadedUpdate = true;
			
			String[] butts = {"Jetzt neustarten" ,"Sp\u00e4ter"};
			int result = JOptionPane.showOptionDialog(ValdeNixView.thisFrame, "Eine neue Version wurde heruntergeladen.\nUm diese verwenden zu k\u00f6nnen, muss das Programm neu gestartet werden.", "Neue Version verf\u00fcgbar", JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null , butts , butts[0]);

			if(result == 0){ // restart now selected
						try {
							// restart.sh is resolved against the working directory, and exec does
							// not wait for it before the JVM exits.
							Runtime.getRuntime().exec("sh restart.sh");

				            System.exit(0);
						} catch(Exception ex) { DevConsole.jOutput.append(ex + "\n"); }
			}
		}

	}

}
