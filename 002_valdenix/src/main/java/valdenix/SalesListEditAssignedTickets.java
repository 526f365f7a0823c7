/*
 * Puts a SalesListEditAssignedTicketsTableClass built for one sale into the centre of a dialog.
 * The table is a public field, so callers can reach it after construction.
 */
package valdenix;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The tickets already assigned to one sale (barcodes, undo of an assignment).
 */
public class SalesListEditAssignedTickets extends JDialog {

    public SalesListEditAssignedTicketsTableClass tableAssigned;

    public SalesListEditAssignedTickets(Frame parent, boolean modal, int salesID) {
        super(parent, modal);
        setTitle("Zugewiesene Tickets – Bestellung Nr. " + salesID);
        tableAssigned = new SalesListEditAssignedTicketsTableClass(salesID);
        tableAssigned.setOpaque(true);
        getContentPane().add(tableAssigned, BorderLayout.CENTER);
    }
}
