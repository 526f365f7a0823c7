/*
 * Builds a window where the user picks which sale fields go into a CSV export by ticking
 * checkboxes in three panels: customer, ticket and options. Three radio buttons apply presets.
 * Hand-over selects eight fixed boxes, individual clears every box, and all selects every box. On
 * Export, getAllChecks turns the ticked boxes into a comma-separated list of their positions in
 * arrayIndividual and passes it to SalesList.getSalesHandOverList, then closes the window; an
 * empty selection shows an error dialog instead. The constructor order matters: the components
 * must exist before init fills the two lists, and the hand-over preset is applied last so the
 * boxes match the preselected radio button.
 */
package valdenix;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * The field initializers for fct and both checkbox lists run before the constructor body, so the
 * lists already exist when init adds to them.
 */
public class CsvExportBroker extends JFrame
{
    /**
     * Creates new form CsvExportBroker
     */
    public CsvExportBroker()
    {
        // This must run first because it creates every checkbox; if init ran earlier, the lists
        // would hold nulls and the setSelected loops would throw a NullPointerException.
        initComponents();

        // Load Program Icon
        fct.loadProgramIcon(this);

        // Set Title
        setTitle("CSV Export");

        // Init
        init();

        // Check HandOver List
        checkHandOverList();

    } // End public CsvExportBroker()


    /**
     * Inits stuff
     */
    private void init()
    {
        // Preselected Checkboxes
        // Create array with preselected checkboxes
        arrayHandOverList.add( checkOID );
        // This list only decides which boxes the hand-over preset ticks, so its order has no
        // effect on the export. A box must also be in arrayIndividual for its state to be
        // reported, because getAllChecks reads only that list; all eight entries here are.
        arrayHandOverList.add( checkCDAName );
        arrayHandOverList.add( checkCDAAddress );
        arrayHandOverList.add( checkTQuantity );
        arrayHandOverList.add( checkTCat );
        arrayHandOverList.add( checkTSum );
        arrayHandOverList.add( checkOPaid );
        arrayHandOverList.add( checkODelivered );

        // Create array with all checkboxes
        arrayIndividual.add( checkOID );
        // The position in this list is the number sent to the export: OID is 0, TEvent 1, TCity 2,
        // TVenue 3, TDate 4, TCat 5, TQuantity 6, TTicketPrice 7, TShippingCosts 8, TSum 9,
        // CDAName 10, CDAAddress 11, OState 12, OShipMode 13, OPaid 14, ODelivered 15. Reordering,
        // inserting or removing an entry changes what each number means to the receiver. The order
        // differs from the on-screen order, where the customer panel comes first.
        arrayIndividual.add( checkTEvent );
        arrayIndividual.add( checkTCity );
        arrayIndividual.add( checkTVenue );
        arrayIndividual.add( checkTDate );
        arrayIndividual.add( checkTCat );
        arrayIndividual.add( checkTQuantity );
        arrayIndividual.add( checkTTicketPrice );
        arrayIndividual.add( checkTShippingCosts );
        arrayIndividual.add( checkTSum );
        arrayIndividual.add( checkCDAName );
        arrayIndividual.add( checkCDAAddress );
        arrayIndividual.add( checkOState );
        arrayIndividual.add( checkOShipMode );
        arrayIndividual.add( checkOPaid );
        arrayIndividual.add( checkODelivered );

        // Button Action Commands
        buttonExport.setActionCommand( "export" );
        // We need only one ActionListener
        ActionListener actionListener = new ButtonActionListener();

        // We add the ActionListener to our Buttons
        buttonExport.addActionListener( actionListener );


    } // private void init()


    /**
     * Check HandOver List
     */
    private void checkHandOverList()
    {
        // Only sets boxes to true and never clears the others, so callers that want exactly the
        // preset must clear everything first, as radioHandOverMouseClicked does. In the
        // constructor no clearing is needed because new checkboxes start unselected.
        for( int x = 0; x < arrayHandOverList.size(); x++ )
        {
            JCheckBox checkBox = arrayHandOverList.get(x);
            checkBox.setSelected(true);
        }


    } // End private void checkHandOverList()


    /**
     * Uncheck all checkboxes
     */
    private void uncheckAllCheckBoxes()
    {
        // Walks the full list of sixteen boxes, so it also clears every hand-over box, since all
        // of those are included here.
        for( int x = 0; x < arrayIndividual.size(); x++ )
        {
            JCheckBox checkBox = arrayIndividual.get(x);
            checkBox.setSelected(false);
        }

    } // End private void uncheckAllCheckBoxes()


    /**
     * Check all checkboxes
     */
    private void checkAllCheckBoxes()
    {
        // Selects all sixteen boxes; no clearing beforehand is needed because every box ends up
        // true regardless of its previous state.
        for( int x = 0; x < arrayIndividual.size(); x++ )
        {
            JCheckBox checkBox = arrayIndividual.get(x);
            checkBox.setSelected(true);
        }

    } // End private void checkAllCheckBoxes()


    /**
     * Check which checkboxes have been checked and collect their indices in arrayIndividual
     *
     * @return comma separated list of the checked indices
     */
    private String getAllChecks()
    {
        // Built by appending each selected index followed by a comma. For example, if OID, TCat
        // and TSum are ticked, this gives "0,5,9," and the trim below turns it into "0,5,9".
        // Indices come out in ascending order because the loop walks the list from the start.
        String result = "";

        for( int x = 0; x < arrayIndividual.size(); x++ )
        {
            if( arrayIndividual.get(x).isSelected() )
            {
                result += x + ",";
            } // End if

        } // End for x


        // Delete last ',' from the string
        int len = result.length();
        // Without this guard, an empty result would call substring(0, -1), which throws
        // StringIndexOutOfBoundsException.
        if( len != 0 )
        {
            result = result.substring( 0, len-1 );
        } // End if


        // Returns an empty string when no box is ticked; butActExport relies on that to show the
        // error instead of exporting.
        return result;

    } // End private String getAllChecks()


    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupType = new javax.swing.ButtonGroup();
        panelBackground = new javax.swing.JPanel();
        panelExport = new javax.swing.JPanel();
        radioHandOver = new javax.swing.JRadioButton();
        radioIndividual = new javax.swing.JRadioButton();
        radioAll = new javax.swing.JRadioButton();
        panelCustomer = new javax.swing.JPanel();
        checkCDAName = new javax.swing.JCheckBox();
        checkCDAAddress = new javax.swing.JCheckBox();
        panelTicket = new javax.swing.JPanel();
        checkTEvent = new javax.swing.JCheckBox();
        checkTCity = new javax.swing.JCheckBox();
        checkTVenue = new javax.swing.JCheckBox();
        checkTDate = new javax.swing.JCheckBox();
        checkTCat = new javax.swing.JCheckBox();
        checkTQuantity = new javax.swing.JCheckBox();
        checkTTicketPrice = new javax.swing.JCheckBox();
        checkTShippingCosts = new javax.swing.JCheckBox();
        checkTSum = new javax.swing.JCheckBox();
        panelOptions = new javax.swing.JPanel();
        checkOID = new javax.swing.JCheckBox();
        checkOState = new javax.swing.JCheckBox();
        checkOShipMode = new javax.swing.JCheckBox();
        checkOPaid = new javax.swing.JCheckBox();
        checkODelivered = new javax.swing.JCheckBox();
        buttonExport = new javax.swing.JButton();

        // Closing the window only disposes this frame and leaves the rest of the application
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        // The window keeps the size that pack computes at the end of this method.
        setResizable(false);

        panelBackground.setName("panelBackground"); // NOI18N

        // Fonts and some texts, such as checkTEvent and the panelExport border title, come from
        // this resource map. The remaining labels come from the "valdenix/languages/sales" bundle
        // loaded below.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(valdenix.ValdeNixApp.class).getContext().getResourceMap(CsvExportBroker.class);
        panelExport.setBorder(javax.swing.BorderFactory.createTitledBorder(resourceMap.getString("panelExport.border.title"))); // NOI18N
        panelExport.setName("panelExport"); // NOI18N

        // The button group makes the three radio buttons mutually exclusive, so exactly one preset
        // is shown as active at a time.
        groupType.add(radioHandOver);
        radioHandOver.setFont(resourceMap.getFont("radioHandOver.font")); // NOI18N
        // Hand-over starts selected to match the checkHandOverList call at the end of the
        // constructor.
        radioHandOver.setSelected(true);
        java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("valdenix/languages/sales"); // NOI18N
        radioHandOver.setText(bundle.getString("csv_export_radio_handover_list"));
        radioHandOver.setFocusable(false);
        radioHandOver.setName("radioHandOver"); // NOI18N
        // Presets react to mouse clicks, and a click on the already-selected button fires again.
        // Clicking hand-over a second time therefore resets the boxes to the preset after manual
        // changes.
        radioHandOver.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                radioHandOverMouseClicked(evt);
            }
        });

        groupType.add(radioIndividual);
        radioIndividual.setFont(resourceMap.getFont("radioIndividual.font")); // NOI18N
        radioIndividual.setText(bundle.getString("csv_export_radio_individual"));
        radioIndividual.setFocusable(false);
        radioIndividual.setName("radioIndividual"); // NOI18N
        radioIndividual.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                radioIndividualMouseClicked(evt);
            }
        });

        groupType.add(radioAll);
        radioAll.setText(bundle.getString("csv_export_radio_all"));
        radioAll.setFocusable(false);
        radioAll.setName("radioAll"); // NOI18N
        radioAll.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                radioAllMouseClicked(evt);
            }
        });

        panelCustomer.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("csv_export_title_customer")));
        panelCustomer.setName("panelCustomer"); // NOI18N

        checkCDAName.setText(bundle.getString("csv_export_checkbox_name"));
        checkCDAName.setFocusable(false);
        checkCDAName.setName("checkCDAName"); // NOI18N

        checkCDAAddress.setText(bundle.getString("csv_export_checkbox_address"));
        checkCDAAddress.setFocusable(false);
        checkCDAAddress.setName("checkCDAAddress"); // NOI18N

        javax.swing.GroupLayout panelCustomerLayout = new javax.swing.GroupLayout(panelCustomer);
        panelCustomer.setLayout(panelCustomerLayout);
        // Only the two customer boxes sit in this panel; the flexible trailing gaps let it stretch
        // to match its neighbours.
        panelCustomerLayout.setHorizontalGroup(
            panelCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkCDAName)
                    .addComponent(checkCDAAddress))
                .addContainerGap(87, Short.MAX_VALUE))
        );
        panelCustomerLayout.setVerticalGroup(
            panelCustomerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCustomerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkCDAName)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkCDAAddress)
                .addContainerGap(201, Short.MAX_VALUE))
        );

        panelTicket.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("csv_export_title_ticket")));
        panelTicket.setName("panelTicket"); // NOI18N

        checkTEvent.setText(resourceMap.getString("checkTEvent.text")); // NOI18N
        checkTEvent.setFocusable(false);
        checkTEvent.setName("checkTEvent"); // NOI18N

        checkTCity.setText(bundle.getString("table_header_city"));
        checkTCity.setFocusable(false);
        checkTCity.setName("checkTCity"); // NOI18N

        checkTVenue.setText(bundle.getString("table_header_venue"));
        checkTVenue.setFocusable(false);
        checkTVenue.setName("checkTVenue"); // NOI18N

        checkTDate.setText(bundle.getString("table_header_event_date"));
        checkTDate.setFocusable(false);
        checkTDate.setName("checkTDate"); // NOI18N

        checkTCat.setText(bundle.getString("table_header_category"));
        checkTCat.setFocusable(false);
        checkTCat.setName("checkTCat"); // NOI18N

        checkTQuantity.setText(bundle.getString("csv_export_checkbox_quantity"));
        checkTQuantity.setFocusable(false);
        checkTQuantity.setName("checkTQuantity"); // NOI18N

        checkTTicketPrice.setText(bundle.getString("csv_export_checkbox_ticket_price"));
        checkTTicketPrice.setFocusable(false);
        checkTTicketPrice.setName("checkTTicketPrice"); // NOI18N

        checkTShippingCosts.setText(bundle.getString("csv_export_checkbox_service_fee"));
        checkTShippingCosts.setFocusPainted(false);
        checkTShippingCosts.setName("checkTShippingCosts"); // NOI18N

        checkTSum.setText(bundle.getString("csv_export_checkbox_sum"));
        checkTSum.setFocusPainted(false);
        checkTSum.setName("checkTSum"); // NOI18N

        javax.swing.GroupLayout panelTicketLayout = new javax.swing.GroupLayout(panelTicket);
        panelTicket.setLayout(panelTicketLayout);
        // Stacks all nine ticket boxes in one left-aligned column.
        panelTicketLayout.setHorizontalGroup(
            panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkTEvent)
                    .addComponent(checkTCity)
                    .addComponent(checkTVenue)
                    .addComponent(checkTDate)
                    .addComponent(checkTCat)
                    .addComponent(checkTQuantity)
                    .addComponent(checkTTicketPrice)
                    .addComponent(checkTShippingCosts)
                    .addComponent(checkTSum))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        panelTicketLayout.setVerticalGroup(
            panelTicketLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelTicketLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkTEvent)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTCity)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTVenue)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTDate)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTCat)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTQuantity)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTTicketPrice)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTShippingCosts)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkTSum)
                .addContainerGap(42, Short.MAX_VALUE))
        );

        panelOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("csv_export_title_options")));
        panelOptions.setName("panelOptions"); // NOI18N

        checkOID.setText(bundle.getString("csv_export_checkbox_sale_id"));
        checkOID.setFocusable(false);
        checkOID.setName("checkOID"); // NOI18N

        checkOState.setText(bundle.getString("table_header_state"));
        checkOState.setFocusable(false);
        checkOState.setName("checkOState"); // NOI18N

        checkOShipMode.setText(bundle.getString("table_header_shipping_method"));
        checkOShipMode.setFocusable(false);
        checkOShipMode.setName("checkOShipMode"); // NOI18N

        checkOPaid.setText(bundle.getString("csv_export_checkbox_paid"));
        checkOPaid.setFocusable(false);
        checkOPaid.setName("checkOPaid"); // NOI18N

        checkODelivered.setText(bundle.getString("csv_export_checkbox_picked_up"));
        checkODelivered.setFocusable(false);
        checkODelivered.setName("checkODelivered"); // NOI18N

        javax.swing.GroupLayout panelOptionsLayout = new javax.swing.GroupLayout(panelOptions);
        panelOptions.setLayout(panelOptionsLayout);
        // Stacks the five option boxes; OPaid comes before ODelivered vertically, while the
        // horizontal group lists them the other way round, which has no effect on a single aligned
        // column.
        panelOptionsLayout.setHorizontalGroup(
            panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkOID)
                    .addComponent(checkOState)
                    .addComponent(checkOShipMode)
                    .addComponent(checkODelivered)
                    .addComponent(checkOPaid))
                .addContainerGap(10, Short.MAX_VALUE))
        );
        panelOptionsLayout.setVerticalGroup(
            panelOptionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkOID)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkOState)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkOShipMode)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkOPaid)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(checkODelivered)
                .addContainerGap(132, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout panelExportLayout = new javax.swing.GroupLayout(panelExport);
        panelExport.setLayout(panelExportLayout);
        // Places the customer, ticket and options panels side by side at their preferred widths,
        // separated by unrelated gaps. The radio row goes above them with fixed gaps of 18 pixels.
        panelExportLayout.setHorizontalGroup(
            panelExportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelExportLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelExportLayout.createSequentialGroup()
                        .addComponent(panelCustomer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelTicket, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(panelOptions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(panelExportLayout.createSequentialGroup()
                        .addComponent(radioHandOver)
                        .addGap(18, 18, 18)
                        .addComponent(radioIndividual)
                        .addGap(18, 18, 18)
                        .addComponent(radioAll)))
                .addContainerGap(14, Short.MAX_VALUE))
        );
        // The three panels share one parallel group with unlimited maximum size, so they all
        // stretch to the height of the tallest, the ticket panel.
        panelExportLayout.setVerticalGroup(
            panelExportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelExportLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelExportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(radioHandOver)
                    .addComponent(radioAll)
                    .addComponent(radioIndividual))
                .addGap(18, 18, 18)
                .addGroup(panelExportLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(panelOptions, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelTicket, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelCustomer, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        buttonExport.setText(bundle.getString("csv_export_button_export"));
        buttonExport.setFocusable(false);
        buttonExport.setName("buttonExport"); // NOI18N

        javax.swing.GroupLayout panelBackgroundLayout = new javax.swing.GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        // The trailing parallel group right-aligns the export button at a fixed width of 109,
        // below the stretched export panel.
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(buttonExport, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(panelExport, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelExport, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(buttonExport)
                .addContainerGap())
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

        // Sizes the frame to the preferred size of the layout above; because the frame is not
        // resizable, this size stays fixed.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clears first and then applies the preset, because checkHandOverList only sets boxes and
     * would leave earlier manual ticks in place.
     */
    private void radioHandOverMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_radioHandOverMouseClicked
    {//GEN-HEADEREND:event_radioHandOverMouseClicked

        // Uncheck all checkboxes
        uncheckAllCheckBoxes();

        // Check Handover List
        checkHandOverList();

    }//GEN-LAST:event_radioHandOverMouseClicked

    /**
     * The individual mode starts from an empty selection so the user ticks only the fields wanted;
     * exporting immediately would hit the no-checks error.
     */
    private void radioIndividualMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_radioIndividualMouseClicked
    {//GEN-HEADEREND:event_radioIndividualMouseClicked

        // Uncheck all checkboxes
        uncheckAllCheckBoxes();

    }//GEN-LAST:event_radioIndividualMouseClicked

    /**
     * No clearing is needed here because every box ends up selected.
     */
    private void radioAllMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_radioAllMouseClicked
    {//GEN-HEADEREND:event_radioAllMouseClicked

        // Check all checkboxes
        checkAllCheckBoxes();

    }//GEN-LAST:event_radioAllMouseClicked

    // <editor-fold defaultstate="collapsed" desc=" Actions ">

    /**
     * Execute Export
     */
    private void butActExport()
    {
        // Get all active checks
        String res = getAllChecks();

        // An empty string means no box is ticked, which is the only case routed to the error
        // dialog.
        if( !res.isEmpty() ) // Checks?
        {
            // The index string goes to the sales list as is; its meaning depends on the index
            // order set up in init. The window is disposed only on this path, so after an error
            // the user can adjust the selection and try again.
            SalesList.getSalesHandOverList( res );
            dispose();
        }
        else
        {
            // No checks => Error message
            JOptionPane.showMessageDialog(

                ValdeNixView.thisFrame,
            	ResourceBundle.getBundle("valdenix/languages/sales").getString("csv_export_error_no_checks"),
                ResourceBundle.getBundle("valdenix/languages/default").getString("error"),
                JOptionPane.ERROR_MESSAGE

            );
        }

    } // End butActExport()


    /**
     * Listener class for buttons
     */
    class ButtonActionListener implements ActionListener
    {
        /**
         * The wait cursor is set before the export and reset after it, so it is visible for as
         * long as butActExport runs on the event thread.
         */
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Activate waiting cursor
            fct.setWaitCursor(panelBackground);

            // Only the export button is registered with this listener, and any other action
            // command passes through with just the cursor change.
            if("export".equals(e.getActionCommand()))
                butActExport();

            // Deactivate waiting cursor
            fct.setDefaultCursor(panelBackground);

        } // End public void actionPerformed(ActionEvent e)

    } // End class ButtonActionListener implements ActionListener


    // </editor-fold>
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonExport;
    private javax.swing.JCheckBox checkCDAAddress;
    private javax.swing.JCheckBox checkCDAName;
    private javax.swing.JCheckBox checkODelivered;
    private javax.swing.JCheckBox checkOID;
    private javax.swing.JCheckBox checkOPaid;
    private javax.swing.JCheckBox checkOShipMode;
    private javax.swing.JCheckBox checkOState;
    private javax.swing.JCheckBox checkTCat;
    private javax.swing.JCheckBox checkTCity;
    private javax.swing.JCheckBox checkTDate;
    private javax.swing.JCheckBox checkTEvent;
    private javax.swing.JCheckBox checkTQuantity;
    private javax.swing.JCheckBox checkTShippingCosts;
    private javax.swing.JCheckBox checkTSum;
    private javax.swing.JCheckBox checkTTicketPrice;
    private javax.swing.JCheckBox checkTVenue;
    /**
     * Groups the three radio buttons; the presets themselves are applied by the mouse handlers,
     * not by the group.
     */
    private javax.swing.ButtonGroup groupType;
    private javax.swing.JPanel panelBackground;
    private javax.swing.JPanel panelCustomer;
    private javax.swing.JPanel panelExport;
    private javax.swing.JPanel panelOptions;
    private javax.swing.JPanel panelTicket;
    private javax.swing.JRadioButton radioAll;
    private javax.swing.JRadioButton radioHandOver;
    private javax.swing.JRadioButton radioIndividual;
    // End of variables declaration//GEN-END:variables
    private Functions fct = new Functions();

    /**
     * Holds the eight boxes ticked by the hand-over preset; it is filled once in init and only
     * used for selection.
     */
    private List<JCheckBox> arrayHandOverList = new ArrayList<JCheckBox>();
    /**
     * Holds all sixteen boxes, and their positions are the indices that getAllChecks reports; it
     * is filled once in init.
     */
    private List<JCheckBox> arrayIndividual = new ArrayList<JCheckBox>();

} // End public class CsvExportBroker extends JFrame
