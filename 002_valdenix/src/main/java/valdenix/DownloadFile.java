/*
 * Downloads a named file from the API's temp area into a local downloads folder and then opens it
 * with the desktop's default application. Each constructor does all the work at construction: the
 * one-argument form reads from temp/pdf, the two-argument form from temp/etix. Download errors are
 * only printed, the open is still attempted, and any failure while opening is ignored.
 */
package valdenix;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadFile {
    
    public DownloadFile(String file) {
        try
        {
                // Any earlier local copy is deleted first, then the downloads folder is created if
                // missing.
                File lFile = new File("downloads/" + file);
                boolean exists = lFile.exists();
                if (exists) lFile.delete();
                lFile.getParentFile().mkdirs();
                String dUrl = "";
                // localVersion "devTestArea" selects the test server; any other value uses
                // ValdeNixApp.APIURL.
                if (ValdeNixView.localVersion.equals("devTestArea")) dUrl = "http://testserver.example/testarea/ttb_api/temp/pdf/" + file;
                else dUrl = ValdeNixApp.APIURL + "temp/pdf/" + file;
                URL url = new URL(dUrl);
                url.openConnection();
                InputStream is = url.openStream();
                FileOutputStream fos = null;

                fos = new FileOutputStream("downloads/" + file);

                int oneChar, count = 0;

                // Copies the stream one byte at a time until read returns -1.
                while ((oneChar = is.read()) != -1)
                {
                        fos.write(oneChar);
                        count++;
                }

                is.close();
                fos.close();
        }
        catch (MalformedURLException e)
        {
                System.err.println (e.toString());
        }
        catch (IOException e)
        {
                System.err.println (e.toString());
        }
        try {
            // Runs even after a failed download; since the old copy was deleted, the open then
            // fails and the exception is ignored.
            ShowPDF(file);
        } catch (Exception e) {}
    }

    public DownloadFile(String file, String type) {
        try
        {
                File lFile = new File("downloads/" + file);
                boolean exists = lFile.exists();
                if (exists) lFile.delete();
                lFile.getParentFile().mkdirs();
                String dUrl = "";
                // Same flow as the first constructor with the etix folder; the type argument
                // itself is not read.
                if (ValdeNixView.localVersion.equals("devTestArea")) dUrl = "http://testserver.example/testarea/ttb_api/temp/etix/" + file;
                else dUrl = ValdeNixApp.APIURL + "temp/etix/" + file;
                URL url = new URL(dUrl);
                url.openConnection();
                InputStream is = url.openStream();
                FileOutputStream fos = null;

                fos = new FileOutputStream("downloads/" + file);

                int oneChar, count = 0;

                while ((oneChar = is.read()) != -1)
                {
                        fos.write(oneChar);
                        count++;
                }

                is.close();
                fos.close();
        }
        catch (MalformedURLException e)
        {
                System.err.println (e.toString());
        }
        catch (IOException e)
        {
                System.err.println (e.toString());
        }
        try {
            ShowPDF(file);
        } catch (Exception e) {}
    }
    
    public void ShowPDF(String file) throws Exception
    {
            // Desktop.open hands the file to the operating system's default handler for its type.
            Desktop.getDesktop().open(new File("downloads/" + file));
    }

}
