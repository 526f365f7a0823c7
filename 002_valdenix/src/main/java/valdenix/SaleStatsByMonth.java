/*
 * Shows one year's sales per month as a horizontal bar chart, with month names, amounts and a
 * yearly total, and exports those amounts as CSV. The constructor turns the requested view type
 * into a show mode, builds the Swing components and then loads the data from the server in
 * createTableView, which fills the shared sums list and the months array. The CSV export later
 * reads that same sums and months state, together with selections held in static SaleStats combo
 * boxes. In the pay-date and concert-date views, clicking a month label changes those SaleStats
 * combo boxes to open the per-day view.
 */
package valdenix;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;

/**
 * View total sales per month (statistics)
 */
public class SaleStatsByMonth extends JPanel {

	/**
	 * Any type other than the three named pay/concert ones picks event mode when eventID is
	 * non-empty and performer mode otherwise, so eventID must not be null in that case.
	 */
	public SaleStatsByMonth(String type, String year, int shipping, int paymentFees, int hotels, String performerID, String eventID, String shippingYear)
	{
		initComponents();
		switch(type)
		{
			case "byMonthAndPayDate": showMode = "pay"; break;
			case "byMonthAndConcertDate": showMode = "concert"; break;
			case "byMonthAndConcertDateOfNextYear": showMode = "concertNextYear"; break;
			default: {
				if(!eventID.isEmpty())
					showMode = "event";
				else
					showMode = "performer";
				break;
			}
		}

		// The order matters: initComponents must come first because ini colours panels it creates,
		// and showMode must be set before createTableView because it is sent in the server
		// request.
		ini();

		this.createTableView(year, shipping, paymentFees, hotels, performerID, eventID, shippingYear);
	}

	/**
	 * Initialize some stuff
	 */
	private void ini()
	{
		panelBackground.setBackground(Color.white);
		panelStats.setBackground(Color.white);
		panelSum.setBackground(Color.white);

		// createTableView only appends to these lists, so they are emptied before it runs.
		sums.clear();
		sumsSort.clear();
		widths.clear();
	}

	/**
	 * Create table view layout with monthly sums
	 *
	 * @param year shipping/show year to get stats of
	 * @param shipping include shipping sales
	 */
	private void createTableView(String year, int shipping, int paymentFees, int hotels, String performerID, String eventID, String shippingYear)
	{
		DecimalFormat numberFormat = new DecimalFormat(",##0.00");

		//read year sales from server
		xmlClass xml = new xmlClass(1);
		// showMode becomes the server's show parameter; all the other filter values are passed
		// through unchanged as query parameters.
		String xmlCode = con.MakeUrlRequest("action=GetFinancialSaleStats&mode=year&show="+showMode+"&promoterID=" + ValdeNixView.promoterID+  "&year=" +year + "&shipping=" + shipping + "&paymentFees=" + paymentFees + "&hotels=" + hotels + "&performerID=" + performerID + "&eventID=" + eventID + "&shippingYear=" + shippingYear);
		// Column 0 of each row is read as one amount, and row i is later drawn as month i, so the
		// result needs at least 12 rows in month order.
		Object[][] data = xml.readXML(xmlCode, "FinancialSaleStats");

		//get the sum of sales during the year
		for(int x = 0; x < data.length; x++)
		{
			// A value in column 0 that does not parse as a number throws NumberFormatException
			// here.
			double amount = new Double(data[x][0].toString());

			sums.add(amount);
			// Zero months are left out of sumsSort, so the minimum is the smallest non-zero month:
			// for amounts 0, 150 and 80 the maximum is 150 and the minimum is 80.
			if(amount != 0)
				sumsSort.add(amount);

			sum = sum + amount;
		}

		//get the max and minimum sale of the year
		double max = 0;
		double min = 0;
		String maxString = "0.00";
		String minString = "0.00";
		// When every month is zero, max and min stay 0 and both marker strings stay "0.00".
		if(sumsSort.size() > 0)
		{
			Collections.sort(sumsSort);
			max = sumsSort.get(sumsSort.size()-1);
			min = sumsSort.get(0);
			maxString = numberFormat.format(max).toString();
			minString = numberFormat.format(min).toString();
		}

		//create table layout (columns and rows)
		double size[][] = new double[2][];
		size[0] = new double[3];
		size[0][0] = 80;
		size[0][1] = 320; //chart
		size[0][2] = 120;
		size[1] = new double[36];
		for(int x = 0; x < 12; x++)
			size[1][x] = 25;
		layout = new TableLayout(size);
		panelStats.setLayout(layout);

		//get the names of the months
		DateFormatSymbols symbols = new DateFormatSymbols(new Locale("de","DE"));
		// getMonths returns 13 entries, the last one empty, so only indexes 0 to 11 are used.
		months = symbols.getMonths();

		//calculate the width of the chart columns
		for(int x = 0; x < sums.size(); x++)
			widths.add((int)Math.round(sums.get(x) * (320 / max)));

		//fill up the columns and rows
		for(int i = 0; i < 12; i++)
		{
			//show chart column
			JLabel labelG = new JLabel("");
			labelG.setOpaque(true);
			labelG.setBackground(Color.DARK_GRAY);
			// Each width was computed as amount * (320 / max), so the largest month fills the full
			// 320 px: with a maximum of 2000, a month of 500 gets 80 px. If max is 0, the factor
			// is Infinity and 0 * Infinity is NaN, which Math.round turns into 0.
			labelG.setPreferredSize(new Dimension(widths.get(i), 14));

			//show amount
			String amountString = numberFormat.format(sums.get(i)).toString();
			// The currency is € when promoterID is 0 and CHF otherwise. The highest and lowest
			// markers below compare formatted strings, so every month that formats equal to the
			// maximum is coloured green. If the maximum and minimum are the same, green wins
			// because it is checked first.
			JLabel labelAmount = new JLabel(amountString + (ValdeNixView.promoterID == 0 ? " €" : " CHF"));

			//use other color for highest and lowest sale
			if(amountString.equals(maxString))
				labelAmount.setForeground(green);
			else if(amountString.equals(minString))
				labelAmount.setForeground(Color.red);

			//add month
			final JLabel labelMonth = new JLabel(months[i]);
			// Only the pay-date and concert-date views have a per-day view to step back to; in the
			// next-year and performer/event views the month labels stay plain.
			if(showMode.equals("pay") || showMode.equals("concert"))
			{
				labelMonth.setToolTipText("Zeige Pro-Tag-Statistik");
				// setSelectedItem changes the selection only when this exact string, leading space
				// included, equals an item in SaleStats.comboboxMonths.
				final String monthForClick = " " + months[i];
				labelMonth.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e){
						// doAction is false while the month changes and true again before the
						// display mode changes, so only the second change runs with it set. Moving
						// the display mode index back by two (for example from 3 to 1) switches
						// the view.
						SaleStats.doAction = false;
						SaleStats.comboboxMonths.setSelectedItem(monthForClick);
						SaleStats.doAction = true;
						SaleStats.comboDisplayMode.setSelectedIndex(SaleStats.comboDisplayMode.getSelectedIndex()-2);
					}

					// While hovering, the label gets a one-pixel underline, blue text and a hand
					// cursor; mouseExited restores black text and the default cursor.
					@Override
					public void mouseEntered(MouseEvent e){
						Font font = labelMonth.getFont();
						Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
						map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
						font = font.deriveFont(map);

						labelMonth.setFont(font);
						labelMonth.setForeground(Color.blue);
						labelMonth.repaint();
						labelMonth.setCursor( new Cursor( Cursor.HAND_CURSOR ));
					}

					@Override
					public void mouseExited(MouseEvent e){
						Font font = labelMonth.getFont();
						Map<TextAttribute, Object> map = new HashMap<TextAttribute, Object>();
						map.put(TextAttribute.UNDERLINE, null);
						font = font.deriveFont(map);

						labelMonth.setFont(font);
						labelMonth.setForeground(Color.black);
						labelMonth.repaint();
						labelMonth.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
					}
				});
			}
			// The constraint format is "column,row,horizontal,vertical": the month name is placed
			// left-aligned in column 0, the bar in column 1 and the amount right-aligned in column
			// 2, all on row i.
			panelStats.add(labelMonth, "0," + i + ",l,t");
			panelStats.add(labelG, "1," + i + ",l,t");
			panelStats.add(labelAmount, "2," + i + ",r,t");
		}

		//show sum of the year & refresh the table view
		String sumString = numberFormat.format(sum).toString();
		// sum adds up every returned row, not just the 12 that are drawn.
		labelSum.setText(sumString + (ValdeNixView.promoterID == 0 ? " €" : " CHF"));
		panelStats.revalidate();
		panelStats.repaint();
	}

	/**
	 * GUI
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		// Builds nested GroupLayouts with the stats panel above the sum/export row; the
		// GroupLayout on panelStats is replaced by the TableLayout in createTableView.
		panelBackground = new JPanel();
		panelStats = new JPanel();
		panelSum = new JPanel();
		jLabel1 = new JLabel();
		labelYear = new JLabel();
		labelSum = new JLabel();
		jSeparator1 = new JSeparator();
		buttonExport = new JButton();

		setName("Form"); // NOI18N

		panelBackground.setName("panelBackground"); // NOI18N

		panelStats.setName("panelStats"); // NOI18N

		GroupLayout panelStatsLayout = new GroupLayout(panelStats);
		panelStats.setLayout(panelStatsLayout);
		panelStatsLayout.setHorizontalGroup(
			panelStatsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 498, Short.MAX_VALUE)
		);
		panelStatsLayout.setVerticalGroup(
			panelStatsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGap(0, 341, Short.MAX_VALUE)
		);

		panelSum.setName("panelSum"); // NOI18N

		// Fonts and texts come from the application's resource map for this class; labelYear and
		// labelSum reuse the jLabel1 font.
		ResourceMap resourceMap = ((ValdeNixApp)Application.getInstance(ValdeNixApp.class)).getContext().getResourceMap(SaleStatsByMonth.class);
		jLabel1.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
		jLabel1.setText(resourceMap.getString("jLabel1.text", new Object[0])); // NOI18N
		jLabel1.setName("jLabel1"); // NOI18N

		labelYear.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
		labelYear.setText(resourceMap.getString("labelYear.text", new Object[0])); // NOI18N
		labelYear.setName("labelYear"); // NOI18N

		labelSum.setFont(resourceMap.getFont("jLabel1.font")); // NOI18N
		labelSum.setText(resourceMap.getString("labelSum.text", new Object[0])); // NOI18N
		labelSum.setName("labelSum"); // NOI18N

		jSeparator1.setName("jSeparator1"); // NOI18N

		buttonExport.setText(resourceMap.getString("buttonExport.text", new Object[0])); // NOI18N
		buttonExport.setFocusPainted(false);
		buttonExport.setName("buttonExport"); // NOI18N
		buttonExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				buttonExportActionPerformed(evt);
			}
		});

		GroupLayout panelSumLayout = new GroupLayout(panelSum);
		panelSum.setLayout(panelSumLayout);
		panelSumLayout.setHorizontalGroup(
			panelSumLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, panelSumLayout.createSequentialGroup()
				.addComponent(jLabel1)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(labelYear)
				.addGap(18, 18, 18)
				.addComponent(labelSum, GroupLayout.DEFAULT_SIZE, 202, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(buttonExport, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
			.addComponent(jSeparator1, GroupLayout.DEFAULT_SIZE, 498, Short.MAX_VALUE)
		);
		panelSumLayout.setVerticalGroup(
			panelSumLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelSumLayout.createSequentialGroup()
				.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelSumLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel1)
					.addComponent(labelYear)
					.addComponent(labelSum)
					.addComponent(buttonExport))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		GroupLayout panelBackgroundLayout = new GroupLayout(panelBackground);
		panelBackground.setLayout(panelBackgroundLayout);
		panelBackgroundLayout.setHorizontalGroup(
			panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelBackgroundLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(panelSum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(panelStats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addContainerGap())
		);
		panelBackgroundLayout.setVerticalGroup(
			panelBackgroundLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelBackgroundLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(panelStats, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(panelSum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(12, Short.MAX_VALUE))
		);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(panelBackground, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
	}//GEN-END:initComponents

	/**
	 * The file name is "umsatz_", the year chosen in SaleStats, a view part and a timestamp,
	 * ending in ".csv". The view part is the performer name, plus the event name for event mode,
	 * each passed through genSeoString. Any other mode uses the display-mode text, lowercased,
	 * with spaces turned into underscores.
	 */
	private void buttonExportActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonExportActionPerformed
		//set wait cursor
		fct.setWaitCursor(panelBackground);

		//get year of sales
		String year = SaleStats.comboboxYear.getSelectedItem().toString().trim();

		//create the export file name
		SimpleDateFormat dateExport = new SimpleDateFormat ("dd_MM_yyyy_H_m_s");
		Date now = new Date();
		String nowString = dateExport.format(now);
		String fileName = "";
		if(showMode.equals("performer") || showMode.equals("event"))
		{
			String performer = fct.genSeoString(SaleStats.comboPerformer.getSelectedItem().toString());
			fileName = "umsatz_" + year + "_" + performer;
			if(showMode.equals("event"))
			{
				// Dots in the event name are turned into hyphens before genSeoString processes it.
				String event = fct.genSeoString(SaleStats.comboEvents.getSelectedItem().toString().replaceAll("\\.", "-"));
				fileName = fileName + "_" + event;
			}
			fileName = fileName +"_"+ nowString + ".csv";
		}
		else
		{
			fileName = SaleStats.comboDisplayMode.getSelectedItem().toString().trim().toLowerCase();
			fileName = fileName.replaceAll(" ", "_");
			fileName = "umsatz_" + year + "_" + fileName + "_" + nowString + ".csv";
		}

		//create the export csv file code
		String code = getCSVCode();
		try {
			if("desktop".equals("desktop"))
				fct.saveAndOpenFile(code, fileName);
			else
			{
				//create a save dialog window for the csv code
				FileChooser fc = new FileChooser(fileName, code, fileName);
				fc.saveFile();
			}//end of else
		}//end of try
		catch(Exception e) { fct.showErrorCode(e.toString()); }

		// The wait cursor is cleared after the try/catch, so an Exception caught while saving
		// still restores the default cursor.
		fct.setDefaultCursor(panelBackground);
	}//GEN-LAST:event_buttonExportActionPerformed

	/**
	 * Get export file (csv) string to save
	 *
	 * @return export file (csv) string
	 */
	private String getCSVCode()
	{
		// Unlike the on-screen ",##0.00", this pattern has no grouping separator. Each line is the
		// month name joined directly to the selected year, then ";amount" and ";EUR" or ";CHF".
		DecimalFormat numberFormat = new DecimalFormat("0.00");
		String csv = "";
		for(int i = 0;i < 12; i++)
		{
			String sumString = numberFormat.format(sums.get(i)).toString();
			csv += months[i] + SaleStats.comboboxYear.getSelectedItem() + ";" + sumString + (ValdeNixView.promoterID == 0 ? ";EUR" : ";CHF") + "\n";
		}
		return csv;
	}

	// Variables declaration
	private JButton buttonExport;
	private JLabel jLabel1;
	private JSeparator jSeparator1;
	private JLabel labelSum;
	public static JLabel labelYear;
	private JPanel panelBackground;
	private JPanel panelStats;
	private JPanel panelSum;
	// End of variables declaration

	private PhpPostConnect con = new PhpPostConnect(); //PHP connection class
	private Functions fct = new Functions(); //functions class
	private TableLayout layout;
	/**
	 * One amount per server row, in row order; index i is drawn and exported as month i.
	 */
	private ArrayList<Double> sums = new ArrayList<Double>();
	/**
	 * Only the non-zero amounts, sorted ascending to find the minimum and maximum.
	 */
	private ArrayList<Double> sumsSort = new ArrayList<Double>();
	/**
	 * Bar widths in pixels, matching sums by index.
	 */
	private ArrayList<Integer> widths = new ArrayList<Integer>();
	private Color green = new Color(0x1D8C00);
	/**
	 * Running yearly total; it is filled once, by the single createTableView call from the
	 * constructor.
	 */
	private Double sum = 0.0;
	/**
	 * Holds one of "pay", "concert", "concertNextYear", "event" or "performer"; it sets the server
	 * mode, whether months are clickable and how the export is named.
	 */
	private String showMode;
	private String[] months;
}
