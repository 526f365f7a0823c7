/*
 * Shows one review in a dialog and lets the user activate or delete it. The caller passes the
 * table row index, the review id and a list of five display values; ini copies those values into
 * labels and fetches the full review text from the server by id. The id and row are kept in fields
 * so that the Activate and Delete handlers can send a state change for that id. When the server
 * answers with exactly "OK", they remove the same row from the shared review table and close the
 * dialog. Cancel just disposes the dialog.
 */
package valdenix;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

public class ReviewsShowReview extends JDialog
{

    /**
     * The row index must still point at the same review in ReviewsTableClass when a button is
     * pressed; the table opens this dialog as modal, so the table cannot change while it is shown.
     */
    public ReviewsShowReview(Frame parent, boolean modal, int row, String id, ArrayList data)
    {
        super(parent, modal);
        // Creates all labels and buttons; ini writes into them, so this call has to come first.
        initComponents();
        setTitle("Kunden-Bewertung");
        // When parent is null, as the table passes it, Swing gives the dialog a shared hidden
        // owner frame, and that frame is what the program icon call receives.
        fct.loadProgramIconAWT((Frame) getOwner());
        ratingID = id;
        tableRow = row;
        // ratingID and tableRow are assigned before this call and stay fixed for the dialog's
        // lifetime; both button handlers rely on them.
        ini(id, data);
    }

    /**
     * Expects at least five entries in this order: event name, customer, review date, title,
     * rating, which is the order ReviewsTableClass builds them in.
     */
    private void ini(String id, ArrayList<String> data)
    {
        labelEvent.setText(data.get(0));
        // Customer and date are joined with " am ", so a customer C and a date D display as "C am
        // D".
        labelRated.setText(data.get(1) + " am " + data.get(2));
        labelTitle.setText(data.get(3));
        labelRating.setText(data.get(4));
        // The review body is not part of the table data; it is requested separately, and whatever
        // string the server returns is shown unchanged as the text.
        String text = con.MakeUrlRequest("action=GetReviewByID&id=" + id);
        areaText.setText(text);
        // Setting the text leaves the caret at the end, which would scroll a long review to its
        // bottom; moving it to 0 shows the start.
        areaText.setCaretPosition(0);

    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        panelBackground = new JPanel();
        panelReview = new JPanel();
        jLabel1 = new JLabel();
        labelEvent = new JLabel();
        jLabel3 = new JLabel();
        labelRated = new JLabel();
        jLabel5 = new JLabel();
        labelRating = new JLabel();
        jLabel7 = new JLabel();
        labelTitle = new JLabel();
        jLabel9 = new JLabel();
        jScrollPane1 = new JScrollPane();
        areaText = new JTextArea();
        buttonCancel = new JButton();
        buttonDelete = new JButton();
        buttonActivate = new JButton();

        // Closing through the window frame only disposes this dialog; the table row is left as it
        // was.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N

        panelBackground.setName("panelBackground"); // NOI18N

        panelReview.setBorder(BorderFactory.createTitledBorder("Bewertung"));
        panelReview.setName("panelReview"); // NOI18N

        // Texts and fonts below come from the Swing Application Framework resource map for this
        // class, looked up by key; the texts of the five value labels are replaced by ini
        // afterwards.
        ResourceMap resourceMap = Application.getInstance(ValdeNixApp.class).getContext().getResourceMap(ReviewsShowReview.class);
        jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text", new Object[0])); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        labelEvent.setText(resourceMap.getString("labelEvent.text", new Object[0])); // NOI18N
        labelEvent.setName("labelEvent"); // NOI18N

        // All caption labels reuse the jLabel1.font key, so they share one font and change
        // together if that resource changes.
        jLabel3.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel3.setText(resourceMap.getString("jLabel3.text", new Object[0])); // NOI18N
        jLabel3.setName("jLabel3"); // NOI18N

        labelRated.setText(resourceMap.getString("labelRated.text", new Object[0])); // NOI18N
        labelRated.setName("labelRated"); // NOI18N

        jLabel5.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel5.setText(resourceMap.getString("jLabel5.text", new Object[0])); // NOI18N
        jLabel5.setName("jLabel5"); // NOI18N

        labelRating.setText(resourceMap.getString("labelRating.text", new Object[0])); // NOI18N
        labelRating.setName("labelRating"); // NOI18N

        jLabel7.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel7.setText(resourceMap.getString("jLabel7.text", new Object[0])); // NOI18N
        jLabel7.setName("jLabel7"); // NOI18N

        labelTitle.setText(resourceMap.getString("labelTitle.text", new Object[0])); // NOI18N
        labelTitle.setName("labelTitle"); // NOI18N

        jLabel9.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
        jLabel9.setText(resourceMap.getString("jLabel9.text", new Object[0])); // NOI18N
        jLabel9.setName("jLabel9"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        areaText.setColumns(20);
        // Read-only with word wrapping, so long reviews break between words and scroll only
        // vertically.
        areaText.setEditable(false);
        areaText.setFont(resourceMap.getFont("areaText.font")); // NOI18N
        areaText.setLineWrap(true);
        areaText.setRows(5);
        areaText.setWrapStyleWord(true);
        areaText.setMargin(new Insets(5, 5, 5, 5));
        areaText.setName("areaText"); // NOI18N
        jScrollPane1.setViewportView(areaText);

        GroupLayout panelReviewLayout = new GroupLayout(panelReview);
        panelReview.setLayout(panelReviewLayout);
        // Captions sit in a left column of preferred width 91 and the values in a right column of
        // preferred width 456; the text area spans both with preferred width 553 and may grow
        // horizontally.
        panelReviewLayout.setHorizontalGroup(
            panelReviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelReviewLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)
                    .addComponent(jLabel9, GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.LEADING, panelReviewLayout.createSequentialGroup()
                        .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, panelReviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
                            .addComponent(jLabel7, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                            .addComponent(jLabel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(labelTitle, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                            .addComponent(labelRating, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                            .addComponent(labelRated, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                            .addComponent(labelEvent, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Each row pairs a caption with its value on a common baseline; the text area at the
        // bottom prefers 135 pixels of height.
        panelReviewLayout.setVerticalGroup(
            panelReviewLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelReviewLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(labelEvent))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(labelRated))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(labelRating))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelReviewLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(labelTitle))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addContainerGap())
        );

        buttonCancel.setText(resourceMap.getString("buttonCancel.text", new Object[0])); // NOI18N
        buttonCancel.setFocusPainted(false);
        buttonCancel.setName("buttonCancel"); // NOI18N
        // All three buttons prefer 110 by 24 pixels, and the background layout holds them at
        // exactly that size.
        buttonCancel.setPreferredSize(new Dimension(110, 24));
        buttonCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonCancelActionPerformed(evt);
            }
        });

        buttonDelete.setText(resourceMap.getString("buttonDelete.text", new Object[0])); // NOI18N
        buttonDelete.setFocusPainted(false);
        buttonDelete.setName("buttonDelete"); // NOI18N
        buttonDelete.setPreferredSize(new Dimension(110, 24));
        buttonDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonDeleteActionPerformed(evt);
            }
        });

        buttonActivate.setText(resourceMap.getString("buttonActivate.text", new Object[0])); // NOI18N
        buttonActivate.setFocusPainted(false);
        buttonActivate.setName("buttonActivate"); // NOI18N
        buttonActivate.setPreferredSize(new Dimension(110, 24));
        buttonActivate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                buttonActivateActionPerformed(evt);
            }
        });

        // The buttons form a right-aligned row in the order Activate, Delete, Cancel below the
        // review panel.
        GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
        panelBackground.setLayout(panelBackgroundLayout);
        panelBackgroundLayout.setHorizontalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(panelReview, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, panelBackgroundLayout.createSequentialGroup()
                        .addComponent(buttonActivate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonDelete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The review panel is fixed at its preferred height, so extra dialog height goes into the
        // trailing gap below the buttons rather than into the text area.
        panelBackgroundLayout.setVerticalGroup(
            panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelBackgroundLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelReview, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(buttonCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonDelete, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(buttonActivate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void buttonCancelActionPerformed(ActionEvent evt)//GEN-FIRST:event_buttonCancelActionPerformed
    {//GEN-HEADEREND:event_buttonCancelActionPerformed
        // Closes without contacting the server, so the review stays in the table unchanged.
        dispose();
    }//GEN-LAST:event_buttonCancelActionPerformed

    private void buttonDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_buttonDeleteActionPerformed
    {//GEN-HEADEREND:event_buttonDeleteActionPerformed
        // The wait cursor is set before the confirmation prompt and is reset at the end on every
        // path: cancel, a non-OK answer, or success.
        fct.setWaitCursor(panelBackground);
        int res = JOptionPane.showConfirmDialog(this, "Bewertung löschen?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
        if(res == JOptionPane.OK_OPTION)
            {
            // The id is appended to the query as it is; the server's answer decides what happens
            // next.
            String result = con.MakeUrlRequest("action=SetReviewState&state=delete&id="+ratingID);
            // Only the exact answer "OK" removes the row and closes; any other answer leaves the
            // dialog open with no message, so the user can retry or cancel.
            if(result.equals("OK"))
                {
                deleteRow();
                dispose();
                }
            }
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonDeleteActionPerformed

    private void buttonActivateActionPerformed(ActionEvent evt)//GEN-FIRST:event_buttonActivateActionPerformed
    {//GEN-HEADEREND:event_buttonActivateActionPerformed
        fct.setWaitCursor(panelBackground);
        int res = JOptionPane.showConfirmDialog(this, "Bewertung freischalten?", "Aktion bestätigen", JOptionPane.OK_CANCEL_OPTION);
        if(res == JOptionPane.OK_OPTION)
            {
            // Activation sends the same request with state=activate. The row is removed afterwards
            // too, because the table only lists reviews fetched with GetUnActiveReviews, and an
            // activated review no longer belongs there.
            String result = con.MakeUrlRequest("action=SetReviewState&state=activate&id="+ratingID);
            if(result.equals("OK"))
                {
                deleteRow();
                dispose();
                }
            }
        fct.setDefaultCursor(panelBackground);
    }//GEN-LAST:event_buttonActivateActionPerformed

    /**
     * Removes tableRow from the static list that backs the table model and repaints the static
     * table. Both are static fields of ReviewsTableClass, so this acts on the table instance
     * constructed last.
     */
    private void deleteRow()
    {
    ReviewsTableClass.removeRow(tableRow);
    ReviewsTableClass.table.revalidate();
    ReviewsTableClass.table.repaint();
    }

    /**
     * Shared helper for icon and cursor changes, one instance for all dialogs.
     */
    private static Functions fct = new Functions();
    /**
     * Each dialog has its own connection object for the text request and the state changes.
     */
    private PhpPostConnect con = new PhpPostConnect();
    /**
     * Id of the shown review, set once in the constructor and sent with each state change.
     */
    private String ratingID;
    /**
     * Index into the table's row list, removed after a successful activate or delete.
     */
    private int tableRow;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTextArea areaText;
    private JButton buttonActivate;
    private JButton buttonCancel;
    private JButton buttonDelete;
    private JLabel jLabel1;
    private JLabel jLabel3;
    private JLabel jLabel5;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JLabel labelEvent;
    private JLabel labelRated;
    private JLabel labelRating;
    private JLabel labelTitle;
    private JPanel panelBackground;
    private JPanel panelReview;
    // End of variables declaration//GEN-END:variables
}
