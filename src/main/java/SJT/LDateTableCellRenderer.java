/*
 * Renders table cells as date-time text in the locale's MEDIUM date and MEDIUM time style, with
 * alternating row backgrounds.
 */
package SJT;

import java.awt.Color;
import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class LDateTableCellRenderer extends DefaultTableCellRenderer {
	Date date;
	Locale locale;
	DateFormat DF;
    private java.awt.Color lightgray = new Color(228,228,228);

	public LDateTableCellRenderer() {
		super();
		locale = Locale.getDefault();
	}
	
	public LDateTableCellRenderer(Locale locale) {
		super();
		super.setLocale(locale);
		this.locale = locale;
	}
	 
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	 
		// Selected cells keep the selection background set by the superclass call; only unselected
		// rows alternate white and light gray.
		if (! isSelected) {
			if ((row % 2) == 1)
				this.setBackground(lightgray);
			else
				this.setBackground(Color.white);
		}
		return this;
	}

	// accepts a java.util.Date or a string holding the time in milliseconds
	public void setValue(Object value) {
		try {
			// The formatter is built once, on first use, from the locale given to the constructor
			// or the default locale.
			if (DF == null)
				DF = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
				
			Class cls = value.getClass();
			// Date subclasses, such as java.sql.Timestamp, are formatted as dates too.
			if (Date.class.isAssignableFrom(cls)) {
				date = (Date) value;
			} else {
				// Any other value is cast to String and parsed as epoch milliseconds. A null,
				// non-String or non-numeric value lands in the catch, which shows value.toString()
				// or empty text.
				date = new Date(Long.parseLong((String)value));
			}
			this.setText((value == null) ? "" : DF.format(date));		
		}
		catch (Exception ex) {
			System.out.println("SetValue() exception: "+ex); 
			setText((value == null) ? "" : value.toString());
		}
	}
}
