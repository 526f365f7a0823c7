/*
 * Lets the user start a four-step eBay update on a server. Each step is one request sent through
 * PhpPostConnect with action=StartEbayAPI and a step number from 1 to 4. The start button launches
 * an ApiThread, which shows a wait cursor and runs startAPI. A step is sent only if the one before
 * it answered exactly "OK". Each success appends a German progress line to the output area, and
 * the first other reply is shown as an error. The wait cursor is reset when all four steps succeed
 * or when one fails.
 */
package valdenix;

public class EbayApi extends javax.swing.JDialog {

	/** Creates new form EbayApi */
    public EbayApi(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();

        setTitle("Ebay API starten");
        setResizable(false);

    }
    
    private void initComponents() {
        panelBackground = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        areaOutput = new javax.swing.JTextArea();
        buttonStart = new javax.swing.JButton();

        // Closing the window disposes only this dialog, not the application.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaOutput.setColumns(20);
        // The text area only displays progress, so the user cannot edit it.
        areaOutput.setEditable(false);
        areaOutput.setFont(((ValdeNixApp)org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class)).getContext().getResourceMap(EbayApi.class).getFont("areaOutput.font")); // NOI18N
        areaOutput.setRows(5);
        areaOutput.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        areaOutput.setName("areaOutput"); // NOI18N
        jScrollPane1.setViewportView(areaOutput);

        buttonStart.setText(org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(EbayApi.class).getString("buttonStart.text")); // NOI18N
        buttonStart.setFocusPainted(false);
        buttonStart.setName("buttonStart"); // NOI18N
        buttonStart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonStartActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(buttonStart, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE))
                    .addContainerGap()))
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(panelBackgroundLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addComponent(buttonStart)
                    .addGap(18, 18, 18)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addGap(15, 15, 15)))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Each click creates and starts a new ApiThread and stores it in s, the field that startAPI
     * later interrupts.
     */
    private void buttonStartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonStartActionPerformed

		s = new ApiThread();
		s.start();
    }

    private void startAPI() {
        // call php script and print response from server
		String result;

		areaOutput.setText("Starte API ...");
		// Delays the first request by half a second on the worker thread.
		sleep(500);
		
        // auction list first shop
        result = con.MakeUrlRequest("action=StartEbayAPI&step=1");
        System.out.println(result);
        // The reply must equal "OK" exactly. Any other text, including extra whitespace, stops the
        // chain, and the remaining steps are never sent.
        if (result.equals("OK"))
        {
            areaOutput.append("\n\nAuktions-Liste f\u00fcr shop_one wurde aktualisiert ...");
            // sales first shop
            result = con.MakeUrlRequest("action=StartEbayAPI&step=2");
            System.out.println(result);
            if (result.equals("OK"))
            {
                areaOutput.append("\n\nVerk\u00e4ufe f\u00fcr shop_one wurden aktualisiert ...");
                // auction list second shop
                result = con.MakeUrlRequest("action=StartEbayAPI&step=3");
                System.out.println(result);
                if (result.equals("OK"))
                {
                    areaOutput.append("\n\nAuktions-Liste f\u00fcr shop_two wurde aktualisiert ...");
                    // sales second shop
                    result = con.MakeUrlRequest("action=StartEbayAPI&step=4");
                    System.out.println(result);
                    if (result.equals("OK"))
                    {
                        areaOutput.append("\n\nVerk\u00e4ufe f\u00fcr shop_two wurden aktualisiert ...\n\nFERTIG");
                        // s is the most recently started ApiThread, normally the one running this
                        // code. Interrupting it only sets its flag, since run returns right after
                        // startAPI.
                        s.interrupt();
						fct.setDefaultCursor(panelBackground);
                    }
                }
            }
        }
        // A step that fails stops the run: its reply is shown and the wait cursor reset.
        if (!result.equals("OK")) {
            // result holds the reply of the step that failed. If step 3 answers "ERR", the area
            // shows the lines for steps 1 and 2, then "Fehler: ERR".
            areaOutput.append("\n\nFehler: " + result);
            fct.setDefaultCursor(panelBackground);
        }
    }

	/**
	 * Thread.sleep is static, so the calling thread pauses, not a particular ApiThread. Any
	 * exception, including an interruption, is ignored and the method simply returns.
	 */
	public void sleep(int time) {
		try {
			ApiThread.sleep(time);
		} catch (Exception e) {}
	}
	
	/**
	 * Runs the requests on a thread separate from the one that handles the click, and sets the
	 * wait cursor before the first request.
	 */
	class ApiThread extends Thread {
		public void run() {
			fct.setWaitCursor(panelBackground);
			startAPI();
		}
	}

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextArea areaOutput;
    private javax.swing.JButton buttonStart;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel panelBackground;
    // End of variables declaration//GEN-END:variables
    
    private Functions fct = new Functions();
    /**
     * One connection object is shared by all four steps and by every run started from this dialog.
     */
    private PhpPostConnect con = new PhpPostConnect();
	private ApiThread s;
}
