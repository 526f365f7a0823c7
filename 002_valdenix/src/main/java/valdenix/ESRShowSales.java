/*
 * Lets the user paste ESR payment lines, collects the sale ID from each one and opens the matching
 * orders in the main sales list. The first key release in the text area trims every line once,
 * guarded by the sorted flag. The show button joins the IDs with commas and puts them in the
 * SalesList ID field after resetting its other search fields. It then selects the first main tab,
 * reloads the list and disposes this frame. If no line is long enough to hold an ID, the frame
 * stays open.
 */
package valdenix;

public class ESRShowSales extends javax.swing.JFrame {

	/** Creates new form ESRShowSales */
    public ESRShowSales() {
        initComponents();
        
        // fct is set by its field initializer, which runs before this constructor body, so it is
        // already non-null here.
        fct.loadProgramIcon(this);
        setTitle("Bestellungen von ESR-Zahlungen anzeigen");
        setResizable(false);
    }
    
    private void initComponents() {
        panelBackground = new javax.swing.JPanel();
        panelESR = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        areaText = new javax.swing.JTextArea();
        buttonShow = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelESR.setBorder(javax.swing.BorderFactory.createTitledBorder("Bestellungen von ESR-Zahlungen anzeigen"));
        panelESR.setName("panelESR"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaText.setColumns(20);
        // The font comes from the application resource map under the key "areaText.font" instead
        // of being set in code.
        areaText.setFont(((ValdeNixApp)org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class)).getContext().getResourceMap(ESRShowSales.class).getFont("areaText.font")); // NOI18N
        areaText.setLineWrap(true);
        areaText.setRows(5);
        areaText.setMargin(new java.awt.Insets(5, 5, 5, 5));
        areaText.setName("areaText"); // NOI18N
        // Key releases drive the one-time cleanup, so text pasted with the keyboard shortcut is
        // trimmed as soon as the keys are let go.
        areaText.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                areaTextKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(areaText);

        javax.swing.GroupLayout panelESRLayout = new javax.swing.GroupLayout(panelESR);
        panelESR.setLayout(panelESRLayout);
        panelESRLayout.setHorizontalGroup(
            panelESRLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelESRLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 281, Short.MAX_VALUE)
                .addContainerGap())
        );
        panelESRLayout.setVerticalGroup(
            panelESRLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelESRLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The button label is read from the same resource map, under "buttonShow.text".
        buttonShow.setText(org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(ESRShowSales.class).getString("buttonShow.text")); // NOI18N
        buttonShow.setFocusPainted(false);
        buttonShow.setName("buttonShow"); // NOI18N
        buttonShow.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonShowActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(buttonShow, javax.swing.GroupLayout.PREFERRED_SIZE, 101, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelESR, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelESR, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonShow)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(panelBackground, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Only the first key release calls sort; sorted then stays true for the life of the frame, so
     * anything typed or pasted later is not trimmed again.
     */
    private void areaTextKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_areaTextKeyReleased
		// zeilen einmalig bereinigen und überflüssige Leerzeichen entfernen
        if (!sorted)
            sort();
        sorted =  true;
    }

    private void buttonShowActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonShowActionPerformed
		showSales();
    }

    /**
     * Trims the whole text and then each line, and writes the result back into the area, replacing
     * what the user typed. For example, "  abc  \n  def " becomes "abc\ndef".
     */
    private void sort() {

        String text = areaText.getText().trim();
        String lines[] = text.split("\n");
        String textNew = "";

        // A newline goes only between lines, so the rebuilt text has no trailing newline. Blank
        // lines inside the text remain as empty lines.
        for (int x=0; x < lines.length; x++) {
            textNew += lines[x].trim();
            if (x < lines.length-1)
                textNew += "\n";
        }
        areaText.setText(textNew);
    }

    /**
     * Builds a comma list of sale IDs, one per line that is long enough. Two such lines whose
     * characters 12 to 17 are "AAAAAA" and "BBBBBB" give "AAAAAA,BBBBBB".
     */
    private void showSales() {

        // wenn kein Text vorhanden, Ladefunktion gar nicht erst ausführen
        String text = areaText.getText().trim();
        if (!text.isEmpty()) {
            String lines[] = text.split("\n");
            String saleIDs = "";

            for (int x=0; x < lines.length; x++) {
                // SaleID wird so aus der ESR-Zeile extrahiert:
                String line = lines[x].trim();
                // The sale ID is the six characters at positions 12 to 17 of each trimmed line.
                // Any line shorter than 18 characters, including a blank line, is skipped.
                if (line.length() < 18)
                    continue;
                // substring's end index is exclusive, so (12, 18) takes exactly six characters.
                // The length check above ensures index 18 is within range.
                String saleID = line.substring(12, 18);

                // The comma goes before every ID except the first, so the list has no leading or
                // trailing separator.
                if (!saleIDs.isEmpty())
                    saleIDs += ",";
                saleIDs += saleID;
            }
            // Nothing is searched when no line reached 18 characters, and the frame stays open so
            // the input can be corrected.
            if (saleIDs.isEmpty())
                return;
            SalesList.resetSearchFields();
            SalesList.fieldSID.setText(saleIDs);
            // Search fields are reset first, so only the ID filter and the state "all" apply to the
            // reload.
            SalesList.comboSState.setSelectedIndex(SalesList.comboSState.getItemCount() - 1);
            // Switches to the first main tab, so the reloaded sales list is in view.
            ValdeNixView.tabMain.setSelectedIndex(0);
            SalesList.loadSalesList();
            // The frame closes only after the list has been reloaded.
            this.dispose();
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextArea areaText;
    private javax.swing.JButton buttonShow;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelESR;
    // End of variables declaration//GEN-END:variables

    private Functions fct = new Functions();
    /**
     * Set to true after the first key release and never reset. It is what makes the cleanup in
     * sort run only once.
     */
    private boolean sorted = false;
}
