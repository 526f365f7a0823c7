/*
 * Shows a dialog that downloads every file the server lists and animates a progress bar while
 * doing so. The constructor builds the components; ini then wraps a new progress bar into the
 * loading panel and starts a background task. That task runs httpDownload, which asks the server
 * for a "||"-separated file list and calls download for each entry, saving it under its listed
 * name in the working directory. The widgets are static so the static helpers can reach them, and
 * each new dialog overwrites them. The close button stays hidden until all downloads finish, and
 * it then exits the JVM.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Action;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;
import org.jdesktop.application.TaskMonitor;
import org.jdesktop.application.TaskService;

public class UpdaterMac extends javax.swing.JDialog {
    
    private javax.swing.JButton buttonClose;
    /**
     * Static so the static httpDownload can update it; reassigned by every new dialog in
     * initComponents.
     */
    private static javax.swing.JLabel labelFiles;
    private static javax.swing.JLabel labelUpdate;
    public static javax.swing.JPanel loading;
    private javax.swing.JPanel panelText;
    /**
     * Created in ini rather than initComponents; the static helpers read and set it from the
     * download task.
     */
    public static javax.swing.JProgressBar pb;
    
    public UpdaterMac(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // ini must follow initComponents because it adds to loading and hides buttonClose, both
        // created there.
        ini();
    }
    
    private void ini() {
	// The 0 to 100 range is the scale httpDownload uses for its per-file shares.
	pb = new javax.swing.JProgressBar(0, 100);
	pb.setPreferredSize(new Dimension(380,13));
	pb.setValue(0);
	pb.setStringPainted(false);
	pb.setForeground(Color.blue);
	pb.setBorderPainted(true);
	pb.updateUI();
	pb.setIndeterminate(false);
	
	JPanel panel = new JPanel();
	panel.setPreferredSize(new Dimension(400,20));
	UpdaterMac.loading.setPreferredSize(new Dimension(400,20));
	
	panel.add(pb, BorderLayout.CENTER);  
	panel.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );  
	// Replaces the GroupLayout that initComponents gave loading, so the wrapper panel can be added
	// at CENTER.
	UpdaterMac.loading.setLayout(new BorderLayout());
	UpdaterMac.loading.add(panel, BorderLayout.CENTER );  
	UpdaterMac.loading.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) ); 
	
	// hide button close
	buttonClose.setVisible(false);
        
	// start downloading process
        startDownload();
    }
    
    //////////////////////////////////////////////////////////////////////

    @Action public Task startDownload() {
	StartDownloadTask task = new StartDownloadTask(org.jdesktop.application.Application.getInstance());
	ApplicationContext context = org.jdesktop.application.Application.getInstance(ValdeNixApp.class).getContext();
	TaskMonitor monitor = context.getTaskMonitor();
	TaskService service = context.getTaskService();
	// Running through the context's TaskService and registering it as the foreground task lets the
	// framework's TaskMonitor report it; the call returns at once while the download runs on a
	// worker thread.
	service.execute(task);
	monitor.setForegroundTask(task);
	return task;
    }

    public class StartDownloadTask extends org.jdesktop.application.Task<Void, Void> {
	StartDownloadTask(org.jdesktop.application.Application app) {
            super(app);
    }
    @Override
        protected Void doInBackground() {
            try {
                // Any exception from httpDownload is swallowed below, including the
                // RuntimeException that download throws on a network or file error. When that
                // happens the remaining files are not fetched and the close button stays hidden.
                httpDownload();
                succeeded();
            } catch (Exception ec) { }
    	return null; 
    }
    
        /**
         * Called directly from doInBackground, so it runs on the worker thread; it is a separate
         * no-argument method, not the framework's succeeded(result) callback.
         */
        public void succeeded() throws Exception {
           buttonClose.setVisible(true);
    }
}

    
    //////////////////////////////////////////////////////////////////////
        
    public static void httpDownload() {
	// The 1-second pause keeps this message visible before the blocking server request.
	labelUpdate.setText( ResourceBundle.getBundle("valdenix/languages/update").getString("downloading_files") );
        sleep(1000);
	
        PhpPostConnect con = new PhpPostConnect();
        // Blocks until the server answers; the reply is split below on two pipe characters, so
        // "A.jar||B.jar" gives the names A.jar and B.jar.
        String result = con.MakeUrlRequest("action=GetVersionDownloadFiles");

        // split result
        String[] fileArray = result.split("\\|\\|");

            if( fileArray.length > 0 ) {

                // Integer division: with 3 files each file's share is 100 / 3 = 33.
                int pbValuePerFile = 100 / fileArray.length;
               

                for(int x=0; x<fileArray.length; x++) {
                    // Produces text such as 2 followed by the bundle's "of" string and 3; any
                    // spacing comes from the bundle.
                    labelFiles.setText( (x+1) + ResourceBundle.getBundle("valdenix/languages/update").getString("of") + fileArray.length );
                    // The bar advances by one file's share before that file is fetched.
                    // setProgressBarValue stops one below its target, so with 3 files the bar ends
                    // at 32, then 64, then 96.
                    setProgressBarValue( pb.getValue() 
                                        +
                                        (
                                            100 / fileArray.length
                                        )
                        );

                    // The remote URL is APIURL plus "version/" plus the listed name. The same name
                    // is the local path, relative to the working directory, and FileOutputStream
                    // truncates any existing file there.
                    UpdaterMac.download(ValdeNixApp.APIURL + "version/" + fileArray[x], fileArray[x], pbValuePerFile);
                }

            }

            labelFiles.setText(  "" );

            // Jumps straight to 100, covering what the integer shares and the stepping left short.
            pb.setValue(100);
            
            labelUpdate.setText( ResourceBundle.getBundle("valdenix/languages/update").getString("restart_program") );
            sleep(1000);

    }
 
    /**
     * Copies one URL to a local file in 1024-byte chunks and nudges the bar when the server
     * reports a length. Failures are rethrown unchecked after the finally block has closed
     * whichever streams were opened.
     */
    public static void download(String remotePath, String localPath, int pbValuePerFile) {
        // remotePath  file to be downloaded in URL String
        // localPath  file to be written in local file System
        URL url = null;
        BufferedInputStream in = null;
        FileOutputStream out = null;
 
        try {
            url = new URL(remotePath);
            URLConnection conn = url.openConnection();
            // getContentLength returns -1 when the length is unknown, hence the size > 0 guard
            // below. This URLConnection supplies only the length; the data comes through a
            // separate connection opened by openStream.
            int size = conn.getContentLength();

            in = new BufferedInputStream(url.openStream());
            out = new FileOutputStream(localPath);
 
            byte data[] = new byte[1024];

            int count;
            double sumCount = 0.0;

                // read may return fewer than 1024 bytes, so only count bytes are written each
                // pass.
                while ((count = in.read(data, 0, 1024)) != -1) {

                    out.write(data, 0, count);
                    sumCount += count;
                    if (size > 0) {
                        // The target is the file's percentage divided by the share. For a finished
                        // file with a share of 33 that is 100 / 33 = 3. setProgressBarValue only
                        // moves upward, so a target at or below the current value leaves the bar
                        // unchanged.
                        UpdaterMac.setProgressBarValue((int) (sumCount / size * 100.0) / pbValuePerFile);
                    }
                }

        
        } catch (MalformedURLException mue) {
            throw new RuntimeException(mue);
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        } finally {
                
            // Close errors are ignored, so out is still closed after a failed in.close and the
            // first exception is not replaced.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioe) {
 
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioe) {
 
                }
            }
        }
    }
    
    /**
     * Animates the bar from its current value up to step - 1, one unit per 40 ms, on the calling
     * thread. From 0 with step 33 it sets 0 through 32 and takes about 1.3 s. A step at or below
     * the current value does nothing, so the bar never moves backwards here.
     */
    public static void setProgressBarValue(int step) {
        
        int start = pb.getValue();
        for( int x = start; x < step; x++ ) {
		pb.setValue(x);
		sleep(40);
	}
   
   }
   
    /**
     * Any exception, including InterruptedException, ends the pause early and is ignored.
     */
    public static void sleep(int time) {
	try {
	   Thread.sleep(time);
	} catch (Exception e) {}
    }
        
    
    
        /**
         * Creates the labels, the loading placeholder and the close button and lays them out with
         * GroupLayout. It assigns the static fields, so it must run before ini and before any
         * download code touches them.
         */
        private void initComponents() {

                panelText = new javax.swing.JPanel();
                labelUpdate = new javax.swing.JLabel();
                labelFiles = new javax.swing.JLabel();
                loading = new javax.swing.JPanel();
                buttonClose = new javax.swing.JButton();

                // Closing through the window frame only disposes the dialog and returns control to
                // its opener, unlike the close button, which exits.
                setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
                setName("Form"); // NOI18N

                panelText.setName("panelText"); // NOI18N

                labelUpdate.setFont(labelUpdate.getFont().deriveFont(labelUpdate.getFont().getStyle() | java.awt.Font.BOLD, 11f));
                // Label texts come from the framework resource map for UpdaterMac; the button text
                // below comes from a plain ResourceBundle.
                ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(UpdaterMac.class);
                labelUpdate.setText(resourceMap.getString("labelUpdate.text")); // NOI18N
                labelUpdate.setName("labelUpdate"); // NOI18N

                labelFiles.setFont(labelFiles.getFont().deriveFont(11f));
                labelFiles.setText(resourceMap.getString("labelFiles.text")); // NOI18N
                labelFiles.setName("labelFiles"); // NOI18N

                GroupLayout panelTextLayout = new GroupLayout(panelText);
                panelText.setLayout(panelTextLayout);
                panelTextLayout.setHorizontalGroup(
                        panelTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelTextLayout.createSequentialGroup()
                                .addGap(24, 24, 24)
                                .addComponent(labelUpdate, GroupLayout.PREFERRED_SIZE, 240, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelFiles, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)
                                .addContainerGap())
                );
                panelTextLayout.setVerticalGroup(
                        panelTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(panelTextLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(panelTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(labelUpdate, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)
                                        .addComponent(labelFiles, GroupLayout.DEFAULT_SIZE, 54, Short.MAX_VALUE)))
                );

                loading.setName("loading"); // NOI18N

                GroupLayout loadingLayout = new GroupLayout(loading);
                loading.setLayout(loadingLayout);
                // These gaps size the placeholder only until ini replaces this layout.
                loadingLayout.setHorizontalGroup(
                        loadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 400, Short.MAX_VALUE)
                );
                loadingLayout.setVerticalGroup(
                        loadingLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGap(0, 31, Short.MAX_VALUE)
                );

                java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/default");
                buttonClose.setText(bundle.getString("con_status_connection_close_program")); // NOI18N
                buttonClose.setFocusPainted(false);
                buttonClose.setName("buttonClose"); // NOI18N
                buttonClose.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                buttonCloseActionPerformed(evt);
                        }
                });

                GroupLayout layout = new GroupLayout(getContentPane());
                getContentPane().setLayout(layout);
                layout.setHorizontalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(loading, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(103, Short.MAX_VALUE)
                                .addComponent(buttonClose, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                                .addGap(97, 97, 97))
                );
                layout.setVerticalGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(panelText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(loading, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(buttonClose, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(34, Short.MAX_VALUE))
                );

                pack();
        }

    /**
     * Ends the whole JVM, not just the dialog; the button is visible only after succeeded has run.
     */
    private void buttonCloseActionPerformed(java.awt.event.ActionEvent evt) {
            System.exit(0);
    }
    
}
