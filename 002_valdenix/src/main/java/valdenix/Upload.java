/*
 * Lets a user pick local files and send each one by FTP into a remote directory chosen from the
 * upload type and the admin type. The constructor sets host, credentials, remote paths, flags and
 * the border title; initComponents builds the Swing layout; ini sets the resize targets and wires
 * the chooser button. ButtonActionListener fills the files list. The upload button first prepares
 * derived files in ./downloads, either four scaled JPEGs per image or one "_top" copy, then hands
 * a list to MyTask, a SwingWorker that calls uploadFile once per file in the background.
 * MyTask.done resets the shared lists and, for e-tickets, reports the stored name to the server;
 * pBar and labelProgress are static so the static progress helpers can reach them.
 */
package valdenix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

import net.coobird.thumbnailator.Thumbnails;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class Upload extends javax.swing.JFrame
{
    /**
     * uploadType drives the remote directory, the border title and the pre-processing mode; a
     * value matching no case leaves every image path null and both flags false. tickID and
     * fileName are stored only for "etix". initComponents must run first because the title switch
     * below casts the border it creates.
     */
    public Upload(String uploadType, boolean fromEditImage, int tickID, String fileName)
    {
        initComponents();
        setResizable(false);
        setTitle("Bilder Upload");
        fct.loadProgramIcon(this);
        
        type = uploadType;
        fromEditingImage = fromEditImage;
        
        // Both branches set the same user and host; only the etix branch keeps the ticket id and
        // remote file name, which uploadFile and done read later.
        if(uploadType.equals("etix")){
            FTPuser = "eventsite"; // ftp username
            FTPhost = "ttb.eventsite.example";
            eTixFilename = fileName;
            ticketID = tickID;
        }
        else{
            FTPuser = "eventsite"; // ftp username
            FTPhost = "ttb.eventsite.example";
        }
        FTPpass = "FTP_PASSWORD"; // ftp password
        // Each system property overrides the value above; when a property is unset, getProperty
        // returns the given default, so the value stays. These fields are static, so a newly built
        // window replaces them for every Upload instance.
        FTPhost = System.getProperty("valdenix.ftphost", FTPhost);
        FTPuser = System.getProperty("valdenix.ftpuser", FTPuser);
        FTPpass = System.getProperty("valdenix.ftppassword", FTPpass);
        
        // These paths are relative, so they resolve against the directory a fresh FTP login starts
        // in; uploadFile changes into one of them before storing.
        imagePath = "./httpdocs/www/eventsite_2013/images/";
        eTixPath = "./httpdocs/www/eventsite/ttb_api/temp/etix/";
        // Promoter admins store plain files under subfolder "1", every other admin type under "0".
        if(ValdeNixView.adminType.equals("promoter")){
            filePath = "./httpdocs/www/eventsite_2013/files/1/";
        }
        else{
            filePath = "./httpdocs/www/eventsite_2013/files/0/";
        }
        
        // Only the path for the current type is set and the rest stay null. For promoters the
        // company value is part of the path, e.g. company "abc" and type "sportsTop" give
        // ./httpdocs/www/eventsite_2013/images/promoter/abc/sports/.
        if(ValdeNixView.adminType.equals("promoter")){
            switch(type){
                case "performers":
                case "performersTop":
                    performerImagePath = imagePath+"promoter/"+ValdeNixView.promoterCompany+"/performers/";
                    break;
                case "sports":
                case "sportsTop":
                    sportsImagePath = imagePath+"promoter/"+ValdeNixView.promoterCompany+"/sports/";
                    break;
                case "teams":
                case "teamsTop":
                    teamsImagePath = imagePath+"promoter/"+ValdeNixView.promoterCompany+"/teams/";
                    break;
                case "faqs":
                    faqImagePath = imagePath+"promoter/"+ValdeNixView.promoterCompany+"/faqs/";
                    break;
            }        
        }
        else{
            switch(type){
                case "performers":
                case "performersTop":
                    performerImagePath = imagePath+"promoter/Eventsite/performers/";
                    break;
                case "sports":
                case "sportsTop":
                    sportsImagePath = imagePath+"promoter/Eventsite/sports/";
                    break;
                case "teams":
                case "teamsTop":
                    teamsImagePath = imagePath+"promoter/Eventsite/teams/";
                    break;
                case "faqs":
                    faqImagePath = imagePath+"promoter/Eventsite/faqs/";
                    break;
            }        
        }
        
        // The cast holds because initComponents created the border with createTitledBorder.
        // "performers" has no case here, so it keeps the title read from the resource map.
        switch(uploadType){
            case "performersTop":
                TitledBorder titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("Top-Performer Bilder uploaden");        
                break;
            case "teams":
                titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("Team Bilder uploaden");        
                break;
            case "teamsTop":
                titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("Top-Team Bilder uploaden");        
                break;
            case "sports":
                titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("Sport Bilder uploaden");        
                break;
            case "sportsTop":
                titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("Top-Sport Bilder uploaden");        
                break;
            case "files":
                titledBorder = (TitledBorder) panelUpload.getBorder();      
                titledBorder.setTitle("Dateien uploaden");        
                this.setTitle("Datei-Upload");
                break;
            case "faqs":
                titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("FAQ Bilder uploaden");        
                break;
            case "etix":
                titledBorder = (TitledBorder) panelUpload.getBorder();            
                titledBorder.setTitle("E-Tickets uploaden");        
                this.setTitle("E-Tickets Upload");
                break;
        }
        
        // A type matches at most one of these groups, so the flags never both turn on: base types
        // get four resized copies per image, Top types get a renamed copy, and "files", "faqs" and
        // "etix" upload the originals unchanged.
        if(type.equals("performers") || type.equals("sports") || type.equals("teams")){
            splitImages = true;
        }        
        if(type.equals("performersTop") || type.equals("sportsTop") || type.equals("teamsTop")){
            renameTopPerformerImages = true;
        }        
               
        ini();
    }

    /**
     * Builds the component tree with GroupLayout; visible texts come from the application's
     * ResourceMap for Upload.
     */
    private void initComponents() 
    {
        panelBackground = new JPanel();
        panelUpload = new JPanel();
        fieldFiles = new JTextField();
        buttonChooseFiles = new JButton();
        buttonUpload = new JButton();
        panelProgressBarOuter = new JPanel();
        panelProgressBar = new JPanel();
        pBar = new JProgressBar();
        labelProgress = new JLabel();
        labelSummary = new JLabel();
        buttonClose = new JButton();

        // Closing the frame through its window button ends the whole JVM, while the close button
        // only disposes this window.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        // Application.getInstance returns the running application, whose context supplies keyed
        // strings such as the border title.
        ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(valdenix.ValdeNixApp.class)).getContext().getResourceMap(Upload.class);
        panelUpload.setBorder(BorderFactory.createTitledBorder(resourceMap.getString("panelUpload.border.title"))); // NOI18N
        panelUpload.setName("panelUpload"); // NOI18N

        fieldFiles.setEditable(false);
        fieldFiles.setText(resourceMap.getString("fieldFiles.text")); // NOI18N
        fieldFiles.setName("fieldFiles"); // NOI18N
        fieldFiles.setPreferredSize(new Dimension(200, 20));

        buttonChooseFiles.setText(resourceMap.getString("buttonChooseFiles.text")); // NOI18N
        buttonChooseFiles.setFocusPainted(false);
        buttonChooseFiles.setName("buttonChooseFiles"); // NOI18N
        buttonChooseFiles.setPreferredSize(new Dimension(30, 20));

        buttonUpload.setText(resourceMap.getString("buttonUpload.text")); // NOI18N
        buttonUpload.setFocusPainted(false);
        buttonUpload.setName("buttonUpload"); // NOI18N
        // Only the upload button is wired here; the choose button gets its listener and action
        // command in ini.
        buttonUpload.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonUploadActionPerformed(evt);
            }
        });

        panelProgressBarOuter.setName("panelProgressBarOuter"); // NOI18N

        panelProgressBar.setName("panelProgressBar"); // NOI18N

        pBar.setName("pBar"); // NOI18N

        labelProgress.setHorizontalAlignment(SwingConstants.CENTER);
        labelProgress.setText(resourceMap.getString("labelProgress.text")); // NOI18N
        labelProgress.setName("labelProgress"); // NOI18N

        labelSummary.setHorizontalAlignment(SwingConstants.CENTER);
        labelSummary.setText(resourceMap.getString("labelSummary.text")); // NOI18N
        labelSummary.setName("labelSummary"); // NOI18N

        // Label, bar and summary sit stacked in one column, each stretching from a preferred width
        // of 331.
        GroupLayout panelProgressBarLayout = new GroupLayout(panelProgressBar);
        panelProgressBar.setLayout(panelProgressBarLayout);
        panelProgressBarLayout.setHorizontalGroup(
            panelProgressBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(labelProgress, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
            .addComponent(pBar, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
            .addComponent(labelSummary, GroupLayout.DEFAULT_SIZE, 331, Short.MAX_VALUE)
        );
        panelProgressBarLayout.setVerticalGroup(
            panelProgressBarLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelProgressBarLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelProgress)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(labelSummary))
        );

        GroupLayout panelProgressBarOuterLayout = new GroupLayout(panelProgressBarOuter);
        panelProgressBarOuter.setLayout(panelProgressBarOuterLayout);
        panelProgressBarOuterLayout.setHorizontalGroup(
            panelProgressBarOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelProgressBarOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelProgressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelProgressBarOuterLayout.setVerticalGroup(
            panelProgressBarOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelProgressBarOuterLayout.createSequentialGroup()
                .addComponent(panelProgressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout panelUploadLayout = new GroupLayout(panelUpload);
        panelUpload.setLayout(panelUploadLayout);
        panelUploadLayout.setHorizontalGroup(
            panelUploadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelUploadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelUploadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelUploadLayout.createSequentialGroup()
                        .addComponent(fieldFiles, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(buttonChooseFiles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(20, 20, 20))
                    .addGroup(panelUploadLayout.createSequentialGroup()
                        .addComponent(buttonUpload, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(281, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelUploadLayout.createSequentialGroup()
                        .addComponent(panelProgressBarOuter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()))
            )
        );
        panelUploadLayout.setVerticalGroup(
            panelUploadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelUploadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelUploadLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fieldFiles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonChooseFiles, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(buttonUpload)
                .addGap(18, 18, 18)
                .addComponent(panelProgressBarOuter, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        buttonClose.setText(resourceMap.getString("buttonClose.text")); // NOI18N
        buttonClose.setFocusPainted(false);
        buttonClose.setName("buttonClose"); // NOI18N
        buttonClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCloseActionPerformed(evt);
            }
        });

        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap(312, Short.MAX_VALUE)
                .addComponent(buttonClose)
                .addContainerGap())
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelUpload, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelUpload, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonClose)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // pack sizes the frame to the layout's preferred sizes; the constructor then makes it
        // non-resizable.
        pack();
    }

    /**
     * Runs last in the constructor. Upload stays disabled until a selection is approved, and the
     * progress panel stays hidden until an upload starts.
     */
    private void ini(){
        buttonUpload.setEnabled(false);
        panelProgressBar.setVisible(false);
        
        // ButtonActionListener refills the file list only for the "choose" command, so this
        // command must match the string checked there.
        buttonChooseFiles.setActionCommand("choose");
        ActionListener actionListener = new ButtonActionListener();
        buttonChooseFiles.addActionListener(actionListener);
        
        fieldFiles.setBackground(Color.white);
        
        // Target boxes for resizePerformerImages; only the BIG size differs between promoters
        // (140x99) and other admins (149x101).
        if(ValdeNixView.adminType.equals("promoter")){
            WIDTH_ORIGINAL = 250;
            HEIGHT_ORIGINAL = 170;
            WIDTH_BIG = 140;
            HEIGHT_BIG = 99;
            WIDTH_MIDDLE = 105;
            HEIGHT_MIDDLE = 72;
            WIDTH_SMALL = 85;
            HEIGHT_SMALL = 58;            
        }
        else{
            WIDTH_ORIGINAL = 250;
            HEIGHT_ORIGINAL = 170;
            WIDTH_BIG = 149;
            HEIGHT_BIG = 101;
            WIDTH_MIDDLE = 105;
            HEIGHT_MIDDLE = 72;
            WIDTH_SMALL = 85;
            HEIGHT_SMALL = 58;
        }
        
    }
    
    /**
     * Opens the chooser and records the selection. The chooser is built once on first click and
     * then reused, so its filters follow the type fixed in the constructor.
     */
    class ButtonActionListener implements ActionListener 
    {//Choose file
        public void actionPerformed(ActionEvent e) 
        {
            fct.setWaitCursor(panelBackground);
            //Create a file chooser
            if(fc == null){
                    fc = new JFileChooser();
                    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                    fc.setMultiSelectionEnabled(true);                    
                    // E-tickets accept only names ending in ".pdf", "files" accepts anything, and
                    // every other type gets the image filter, custom view and preview accessory.
                    if(type.equals("etix")){
                        fc.setAcceptAllFileFilterUsed(false);
                        fc.addChoosableFileFilter(new PDFFileFilter(".pdf", "PDF Dokumente"));
                    }                        
                    else{
                        if(!type.equals("files")){
                            fc.setAcceptAllFileFilterUsed(false);
                            fc.addChoosableFileFilter(new ImageFilter());
                            fc.setFileView(new ImageFileView());
                            fc.setAccessory(new ImagePreview(fc));
                        }
                        else{
                            fc.setAcceptAllFileFilterUsed(true);
                        }
                    }
            }
            
            // The dialog is modal and blocks the event thread until closed; cancelling leaves the
            // list, the field text and the upload button as they were.
            int returnVal = fc.showOpenDialog(Upload.this);
            if (returnVal == JFileChooser.APPROVE_OPTION) 
            {
                File[] chosenFiles = fc.getSelectedFiles();
                if("choose".equals(e.getActionCommand()))
                {
                    // The new selection replaces the old one. Names are joined with "; ", e.g.
                    // a.jpg and b.png give "a.jpg; b.png"; done later looks for ";" to tell one
                    // file from many.
                    files.clear();
                    String text = "";
                    for(int x = 0; x < chosenFiles.length; x++){
                        files.add(chosenFiles[x]);
                        text += chosenFiles[x].getName();
                        if(x < chosenFiles.length - 1){
                            text += "; ";
                        }
                    }
                    
                    fieldFiles.setText(text);
                    fieldFiles.setCaretPosition(0);
                }                
                buttonUpload.setEnabled(true);
            }

            fct.setDefaultCursor(panelBackground);
        }
    }
    
            /**
             * Runs on the event thread, so resizing or copying happens synchronously here and only
             * the transfers run in MyTask. Any exception is caught with no action, leaving the
             * controls as set below.
             */
            private void buttonUploadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonUploadActionPerformed

                
        try {
            fct.setWaitCursor(panelBackground);
            // Creates ./downloads under the working directory if it is absent; both preparation
            // methods write there.
            new File("downloads").mkdirs(); // resized and renamed images are made there
            pBar.setValue(0);
            labelProgress.setText("0 %");
            buttonUpload.setEnabled(false);
            buttonChooseFiles.setEnabled(false);
            panelProgressBar.setVisible(true);

            // Fills filesResized with one group per entry of files, in the same order; MyTask
            // reads those groups by index.
            if(splitImages){
                resizePerformerImages();
            }
            
            // Top types send the copies in filesRenamed; all others pass files, which for split
            // types MyTask uses only for its count, uploading filesResized instead.
            if(renameTopPerformerImages){
                renameTopPerformerImages();
                task = new MyTask(filesRenamed);
                task.execute();
            }
            else{
                task = new MyTask(files);
                task.execute();
            }
                
        } catch (Exception e) {           
        }
        
    }//GEN-LAST:event_buttonUploadActionPerformed

    /**
     * After disposing, a window opened from image editing passes the last single uploaded name to
     * the performer or team editor; if no single-file upload finished, that name is still the
     * empty string or an earlier value.
     */
    private void buttonCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonCloseActionPerformed
        
        this.dispose();        
        
        if(fromEditingImage){
            if(type.equals("performers")){
                PerformerEditTableClass.editImages.actionAfterUpload(imageNameForEditingImage);
            }
            if(type.equals("teams")){
                TeamsTableClass.editImages.actionAfterUpload(imageNameForEditingImage);
            }
        }
    }//GEN-LAST:event_buttonCloseActionPerformed
    
    /**
     * Background upload worker. failed is set on any caught exception in doInBackground and read
     * by done, which Swing runs on the event thread after doInBackground returns.
     */
    class MyTask extends SwingWorker<Void, Void> 
    {
        ArrayList<File> f = null;
        boolean failed = false;
        public MyTask(ArrayList<File> files){
            f = files;
        }
        
        @Override
        public Void doInBackground() 
        {            
            try 
            {
                // Only non-null entries are kept, and num counts them.
                ArrayList<File> filesTemp = new ArrayList<File>();
                for(int i = 0; i < f.size(); i++){
                    File fi = f.get(i);
                    if(fi != null){
                        filesTemp.add(fi);
                    }
                }

                int num = filesTemp.size();
                int numberOfFilesToUpload = num;

                // The summary and progress widgets are updated from the worker thread here and
                // inside the loop.
                labelSummary.setText("Uploade Datei 1 von " + numberOfFilesToUpload);

                for(int x = 0; x < num; x++){
                    // For split types, index x selects the group of four resized files made for
                    // the x-th chosen file. Each is uploaded and then deleted locally; a failure
                    // marks the task failed and the loop goes on with the next file.
                    if(splitImages){
                        for(int y = 0; y < filesResized.get(x).size(); y++){
                            File resImg = filesResized.get(x).get(y);                            
                            try {
                                uploadFile(resImg);
                                resImg.delete();
                                Thread.sleep(100);
                            } catch (Exception e) {
                                failed = true;
                                System.out.println(e);                        
                            } 
                        }
                    }
                    else{
                        // Here an exception from uploadFile goes to the outer catch, which ends
                        // the loop, so later files are not sent. Top copies are deleted after
                        // sending; originals in files are kept.
                        uploadFile(filesTemp.get(x));
                        
                        if(renameTopPerformerImages){
                            filesTemp.get(x).delete();
                        }
                    }
                    
                    // Between files the bar shows full briefly and then resets. The count is
                    // 1-based: after x = 0 of 3 the summary reads "Uploade Datei 2 von 3". The
                    // last file skips this and done sets 100.
                    if(x < num - 1){
                        pBar.setValue(100);
                        labelProgress.setText(100 + " %");
                        Thread.sleep(100);
                        pBar.setValue(0);
                        labelProgress.setText(0 + " %");
                        labelSummary.setText("Uploade Datei " + (x + 2) + " von " + numberOfFilesToUpload);
                    }
                }                
            } 
            catch (Exception ex) {
                failed = true;
                System.out.println(ex);
            }            
            return null;
        }

        /**
         * Clears all three lists so the next selection starts empty; upload stays disabled until a
         * new choice is approved.
         */
        @Override
        public void done() 
        {
            pBar.setValue(100);
            labelProgress.setText(100 + " %");
            labelSummary.setText(failed ? "Fehler beim Upload" : "Fertig");
            buttonUpload.setEnabled(false);
            buttonChooseFiles.setEnabled(true);
            files.clear();
            filesRenamed.clear();
            filesResized.clear();
            // The field still holds the chosen names, so a single name is kept for the close
            // button and a list with "; " keeps nothing; for Top types this is the original name,
            // not the "_top" copy.
            if(fromEditingImage){
                String fileName = fieldFiles.getText().trim();
                if(!fileName.contains(";")){
                    imageNameForEditingImage = fileName;                    
                }
            }            
            
            fieldFiles.setText("");
            
            // After a successful e-ticket upload the server is told the ticket id and file name;
            // only an exact "OK" reloads the ticket list and closes this window.
            if(type.equals("etix") && !failed){
                String result = con.MakeUrlRequest("action=InsertETixFileName&&tickID=" + ticketID + "&fileName=" + eTixFilename);
                if(result.equals("OK")){
                    TicketsListInventory.reload = true;
                    TicketsListInventory.loadTicketList();
                    Upload.this.dispose();
                }
            }
            
            fct.setDefaultCursor(panelBackground);
        }
}
    
    /**
     * For each chosen file, writes four JPEGs into ./downloads named after the text before the
     * first dot: "photo.final.png" gives photo.jpg, photo_b.jpg, photo_m.jpg and photo_s.jpg.
     * Thumbnailator keeps the aspect ratio inside each box, e.g. 500x250 fitted into 250x170
     * scales by min(0.5, 0.68) = 0.5 to 250x125.
     */
    private void resizePerformerImages(){
        
        for(int x = 0; x < files.size(); x++){
            File file = files.get(x);
            String fileName = file.getName().split("\\.")[0];
            String namePerformer = "./downloads/" + fileName + ".jpg";
            String nameBig = "./downloads/" + fileName + "_b.jpg";
            String nameMiddle = "./downloads/" + fileName + "_m.jpg";
            String nameSmall = "./downloads/" + fileName + "_s.jpg";
            
            try{
                Thumbnails.of(file).size(WIDTH_ORIGINAL, HEIGHT_ORIGINAL).outputFormat("JPEG").outputQuality(1.0f).toFile(new File(namePerformer));
                Thumbnails.of(file).size(WIDTH_BIG, HEIGHT_BIG).outputFormat("JPEG").outputQuality(1.0f).toFile(new File(nameBig));
                Thumbnails.of(file).size(WIDTH_MIDDLE, HEIGHT_MIDDLE).outputFormat("JPEG").outputQuality(1.0f).toFile(new File(nameMiddle));
                Thumbnails.of(file).size(WIDTH_SMALL, HEIGHT_SMALL).outputFormat("JPEG").outputQuality(1.0f).toFile(new File(nameSmall));
            }
            catch (Exception e)
            {
                System.out.println(e);
            }  
            
            // The four File objects are added even when conversion threw, so filesResized keeps
            // one group per chosen file and its indexes stay aligned with files.
            ArrayList<File> filesTemp = new ArrayList<File>();
            filesTemp.add(new File(namePerformer));
            filesTemp.add(new File(nameBig));
            filesTemp.add(new File(nameMiddle));
            filesTemp.add(new File(nameSmall));
            
            filesResized.add(filesTemp);
        }
    }
    
    /**
     * Byte-copies each chosen file to ./downloads/<base>_top.jpg; the content keeps its original
     * format and only the name ends in .jpg. A file that fails to copy is printed and skipped, so
     * filesRenamed may hold fewer entries than files.
     */
    private void renameTopPerformerImages(){
        
        for(int x = 0; x < files.size(); x++){
            try{
                File image = files.get(x);
                String fileName = image.getName().split("\\.")[0];
                File imageNew = new File("./downloads/" + fileName + "_top.jpg");

                // read returns -1 at end of stream, which ends the loop; data moves in blocks of
                // up to 1024 bytes.
                InputStream in = new FileInputStream(image);
                OutputStream out = new FileOutputStream(imageNew);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0){
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

                filesRenamed.add(imageNew);
                
            }catch (IOException e)
            {
                System.out.println(e);
            } 
        }
    }
    
    /**
     * Each call opens its own session: connect, login, binary mode, change directory, store,
     * logout. A failed login or store throws an IOException carrying the server reply, and the
     * finally block closes the stream and disconnects on every path.
     */
    private void uploadFile(File file) throws Exception
    {        
        FTPClient ftp = new FTPClient();
        FileInputStream in = null;
        try {

        // The port comes from the system property valdenix.ftpport and is 21 when that property is
        // unset.
        ftp.connect(FTPhost, Integer.getInteger("valdenix.ftpport", 21));

        if(!ftp.login(FTPuser, FTPpass)){
            throw new IOException("FTP login failed: " + ftp.getReplyString());
        }

        // Binary mode stops line-ending conversion from altering image and PDF bytes.
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        
        String path = "";        
        switch(type){
            case "files":
                path = filePath;
                break;
            case "performers":
            case "performersTop":
                path = performerImagePath;
                break;
            case "sports":
            case "sportsTop":
                path = sportsImagePath;
                break;
            case "teams":
            case "teamsTop":
                path = teamsImagePath;
                break;
            case "faqs":
                path = faqImagePath;
                break;
            case "etix":
                path = eTixPath;
                break;
        }
        ftp.changeWorkingDirectory(path);
        
        in = new FileInputStream(file);
        
        // E-tickets are stored under eTixFilename from the constructor whatever the local name is;
        // every other type keeps the local name, e.g. the resized photo_b.jpg.
        String fileName = "";
        if(type.equals("etix")){
            fileName = eTixFilename;
        }
        else{
            fileName = file.getName();
        }
        if(!ftp.storeFile(fileName, in)){
            throw new IOException("FTP store failed: " + ftp.getReplyString());
        }
        
        // Animates the shared bar from its current value up to 99, taking about one second from 0;
        // 100 itself is set later by MyTask or done.
        setProgressBarValue(100);

        ftp.logout();
        }
        finally {
            if(in != null){
                in.close();
            }
            if(ftp.isConnected()){
                ftp.disconnect();
            }
        }
    }
    
    /**
     * Static, so it acts on the static pBar of the most recently built window; the step is added
     * without a bound check of its own.
     */
    public static void increaseProgressBarValue(int step){
        int start = pBar.getValue();
        pBar.setValue(start+step);
    }
    
    /**
     * Counts from the current value up to value - 1, one percent every 10 ms with the label in
     * step; a bar already at or past value is left unchanged.
     */
    public static void setProgressBarValue(int value){
        int start = pBar.getValue();
        for(int x = start; x < value; x++){
            pBar.setValue(x);
            labelProgress.setText(x+" %");
            sleep(10);
        }
    }
    
    /**
     * An interrupt is caught and dropped, so the call just returns early.
     */
    public static void sleep(int time){
        try{
            Thread.sleep(time);
        }
        catch(Exception ex){}
    }

    /**
     * Returning null from getName, getDescription and isTraversable lets the look and feel's own
     * view supply those values.
     */
    public class ImageFileView extends FileView {

        public String getName(File f) {
            return null; //let the L&F FileView figure this out
        }

        public String getDescription(File f) {
            return null; //let the L&F FileView figure this out
        }

        public Boolean isTraversable(File f) {
            return null; //let the L&F FileView figure this out
        }
      
        /**
         * Maps a known image extension to a readable type name; any other or missing extension
         * returns null, so the default description is shown.
         */
        public String getTypeDescription(File f) {
            String extension = Utils.getExtension(f);
            String type = null;

            if (extension != null) {
                switch (extension) {
                    case "jpeg":
                    case "jpg":
                        type = "JPEG Image";
                        break;
                    case "gif":
                        type = "GIF Image";
                        break;
                    case "tiff":
                    case "tif":
                        type = "TIFF Image";
                        break;
                    case "png":
                        type = "PNG Image";
                        break;
                }
            }
            return type;
        }

        /**
         * Returns null, so the chooser draws its default icons.
         */
        public Icon getIcon(File f) {
            Utils.getExtension(f);
            return null;
        }
    }

    /**
     * Directories always pass so the user can browse into them; a file passes only if
     * Utils.getExtension returns one of the six listed strings, compared exactly.
     */
    public class ImageFilter extends FileFilter 
    {
        public boolean accept(File f) 
        {
            if (f.isDirectory()) 
            {
                return true;
            }

            String extension = Utils.getExtension(f);
            if (extension != null) 
            {
                if (extension.equals("tiff") ||
                    extension.equals("tif") ||
                    extension.equals("gif") ||
                    extension.equals("jpeg") ||
                    extension.equals("jpg") ||
                    extension.equals("png")) 
                {
                        return true;
                } else {
                    return false;
                }
            }

            return false;
        }

        //The description of this filter
        public String getDescription() 
        {
            return "Nur Bilder";
        }
    }
    
    /**
     * Accepts directories and names ending with the given suffix. endsWith is case-sensitive, so
     * with ".pdf" a name like "a.PDF" is hidden; the description reads "PDF Dokumente (*.pdf)".
     */
    public class PDFFileFilter extends FileFilter 
    {
        private String extension;
        private String description;

        public PDFFileFilter(String extension, String description)
        {
           this.extension = extension;
           this.description = description;
        }

        @Override
        public boolean accept(File file)
        {
           if (file.isDirectory())
           {
              return true;
           }
           return file.getName().endsWith(extension);
        }

        @Override
        public String getDescription()
        {
           return description + String.format(" (*%s)", extension);
        }
    }
    
    /**
     * Chooser accessory that draws a scaled preview of the selected file; it registers itself for
     * the chooser's property changes.
     */
    public class ImagePreview extends JComponent implements PropertyChangeListener
    {
        ImageIcon thumbnail = null;
        File file = null;
        
        public ImagePreview(JFileChooser fc)
        {
            setPreferredSize(new Dimension(100, 50));
            fc.addPropertyChangeListener(this);
        }
        
        /**
         * A null file clears the preview. Images wider than 90 px are scaled to width 90, with
         * height -1 keeping the ratio, e.g. 300x200 becomes 90x60.
         */
        public void loadImage() 
        {
            if (file == null) 
            {
                thumbnail = null;
                return;
            }
            
            ImageIcon tmpIcon = new ImageIcon(file.getPath());
            if (tmpIcon != null) 
            {
                if (tmpIcon.getIconWidth() > 90) 
                {
                    thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT));
                } 
                else 
                { //no need to miniaturize
                    thumbnail = tmpIcon;
                }
            }
        }

        /**
         * A directory change clears the file and a selection change takes the new one, which may
         * be null. The image loads at once only while the preview is showing; otherwise
         * paintComponent loads it on demand.
         */
        public void propertyChange(PropertyChangeEvent e) 
        {
            boolean update = false;
            String prop = e.getPropertyName();

            //If the directory changed, don't show an image.
            switch (prop) {
                case JFileChooser.DIRECTORY_CHANGED_PROPERTY:
                    file = null;
                    update = true;
                    break;
                    //If a file became selected, find out which one.
                case JFileChooser.SELECTED_FILE_CHANGED_PROPERTY:
                    file = (File) e.getNewValue();
                    update = true;
                    break;
            }

            //Update the preview accordingly.
            if (update) {
                thumbnail = null;
                if (isShowing()) {
                    loadImage();
                    repaint();
                }
            }
        }

        /**
         * Centres the thumbnail, then clamps y to at least 0 and x to at least 5, e.g. a 90-px
         * thumbnail in a 100-px component gives x = 50 - 45 = 5.
         */
        protected void paintComponent(Graphics g) 
        {
            if (thumbnail == null) 
            {
                loadImage();
            }
            if (thumbnail != null) 
            {
                int x = getWidth()/2 - thumbnail.getIconWidth()/2;
                int y = getHeight()/2 - thumbnail.getIconHeight()/2;

                if (y < 0) 
                {
                    y = 0;
                }

                if (x < 5) 
                {
                    x = 5;
                }
                thumbnail.paintIcon(this, g, x, y);
            }
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton buttonChooseFiles;
    private JButton buttonClose;
    private JButton buttonUpload;
    private JTextField fieldFiles;
    /**
     * Static so the static progress helpers can reach it; it is shared by all Upload instances and
     * the last built window wins.
     */
    private static JLabel labelProgress;
    private JLabel labelSummary;
    private static JProgressBar pBar;
    private JPanel panelBackground;
    private JPanel panelProgressBar;
    private JPanel panelProgressBarOuter;
    private JPanel panelUpload;
    // End of variables declaration//GEN-END:variables

    private Functions fct = new Functions();
    private PhpPostConnect con = new PhpPostConnect();
    private JFileChooser fc;

    /**
     * Static connection settings, filled in each constructor run and read by uploadFile.
     */
    private static String FTPuser;
    private static String FTPpass;
    private static String FTPhost;
    
    /**
     * Original files from the chooser, replaced on each approval and cleared in done.
     */
    private ArrayList<File> files = new ArrayList<File>();
    /**
     * "_top" copies in ./downloads, sent instead of files for Top types.
     */
    private ArrayList<File> filesRenamed = new ArrayList<File>();
    /**
     * One group of four resized files per entry of files, in the same order, for split types.
     */
    private ArrayList<ArrayList<File>> filesResized = new ArrayList<ArrayList<File>>();
    private MyTask task;
    private String type;
    /**
     * Both flags are set once in the constructor from the type and never change afterwards.
     */
    private boolean splitImages = false;
    private boolean renameTopPerformerImages = false;
    private int WIDTH_ORIGINAL;
    private int HEIGHT_ORIGINAL;
    private int WIDTH_BIG;
    private int HEIGHT_BIG;
    private int WIDTH_MIDDLE;
    private int HEIGHT_MIDDLE;
    private int WIDTH_SMALL;
    private int HEIGHT_SMALL;
    private boolean fromEditingImage;
    /**
     * Starts empty and is set in done only for a single-file upload from image editing; the close
     * button hands it to the editor.
     */
    private String imageNameForEditingImage = "";
    
    /**
     * Remote name and ticket id, used only by the "etix" type.
     */
    private String eTixFilename;
    private int ticketID;
    
    private String imagePath;
    private String filePath;
    private String performerImagePath;
    private String sportsImagePath;
    private String faqImagePath;
    private String eTixPath;
    private String teamsImagePath;
}
