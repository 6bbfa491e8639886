/*
 * Builds a Swing form for editing a threshold configuration item. The form has four numbered
 * thresholds, each with an enable check box, an integer value field and a unit combo box, plus a
 * dynamic-threshold check box above a read-only note. The constructor creates and lays out the
 * widgets. setConfiguration then copies the item's values into them and only afterwards attaches
 * the shared listeners, so loading values writes nothing back. After that, every check box, combo
 * or text edit writes straight into the item, asks it to recompute its failure status and calls
 * the updateFailureStatus hook.
 */
package de.com.garridex.richclient.node;

import de.com.garridex.core.api.IThresholdValuesConfigurationItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Has no state of its own beyond the widgets and the item reference; all edited values live in
 * m_Conf, which stays null until setConfiguration runs.
 */
public class ThresholdValuesPanel extends JPanel {

	/**
	 * Set once by setConfiguration; the listeners and the setThreshold methods dereference it, so
	 * none of them may run before that call.
	 */
	private IThresholdValuesConfigurationItem m_Conf;
	/**
	 * A single instance serves every check box and combo box; it tells them apart by event source.
	 */
	private final ItemListenerImpl m_ItemListener;
	/**
	 * A single instance is attached to all four value fields' documents; updateFromDocumentChange
	 * matches the document to find the field.
	 */
	private final DocumentListenerImpl m_DocumentListener;
    private JCheckBox cbThreshold1Selected;
    private JComboBox cbThreshold1Unit;
    private JCheckBox cbThreshold2Selected;
    private JComboBox cbThreshold2Unit;
    private JCheckBox cbThreshold3Selected;
    private JComboBox cbThreshold3Unit;
    private JCheckBox cbThreshold4Selected;
    private JComboBox cbThreshold4Unit;
    private JCheckBox cbThresholdDynSelected;
    private JScrollPane spDynamicThreshold;
    private JTextArea taDynamicThreshold;
    private RcmTextField tfThreshold1Value;
    private RcmTextField tfThreshold2Value;
    private RcmTextField tfThreshold3Value;
    private RcmTextField tfThreshold4Value;

	/**
	 * The order matters: initComponents must create the widgets before initPanel configures the
	 * value fields. The listeners exist afterwards but are attached only in setConfiguration.
	 */
	public ThresholdValuesPanel() {
		initComponents();
		initPanel();
		m_ItemListener = new ItemListenerImpl();
		m_DocumentListener = new DocumentListenerImpl();
	}

	/**
	 * Puts every value field into RcmTextField's integer mode, which pairs with the
	 * getIntegerValue calls that copy edits back into the item.
	 */
	private void initPanel() {
		tfThreshold1Value.setOptions(10, RcmTextField.USE_INTEGER);
		tfThreshold2Value.setOptions(10, RcmTextField.USE_INTEGER);
		tfThreshold3Value.setOptions(10, RcmTextField.USE_INTEGER);
		tfThreshold4Value.setOptions(10, RcmTextField.USE_INTEGER);
	}

	/**
	 * Overrides Component.getName, so the name "Form" stored in initComponents is never returned;
	 * callers get the localized title instead.
	 */
	@Override
	public String getName() {
		return Bundle.Rcm_ThresholdValues_Title();
	}

	/**
	 * Each call appends the unit options and registers the listeners again. A second call on the
	 * same panel would therefore duplicate combo entries and make every change write twice.
	 */
	protected void setConfiguration(IThresholdValuesConfigurationItem iConfigurationItem) {
		m_Conf = iConfigurationItem;

		// Replaces the English placeholder note set in initComponents with the localized text.
		taDynamicThreshold.setText(Bundle.Rcm_ThresholdValues_ThresholdDynNotes());

		cbThreshold1Selected.setText(Bundle.Rcm_ThresholdValues_Threshold1Label());
		// setSelected runs before addItemListener, so restoring the stored flag fires no event
		// that would write it back to the item.
		cbThreshold1Selected.setSelected(m_Conf.getThreshold1Selected().getValue());
		cbThreshold1Selected.addItemListener(m_ItemListener);

		cbThreshold2Selected.setText(Bundle.Rcm_ThresholdValues_Threshold2Label());
		cbThreshold2Selected.setSelected(m_Conf.getThreshold2Selected().getValue());
		cbThreshold2Selected.addItemListener(m_ItemListener);

		cbThreshold3Selected.setText(Bundle.Rcm_ThresholdValues_Threshold3Label());
		cbThreshold3Selected.setSelected(m_Conf.getThreshold3Selected().getValue());
		cbThreshold3Selected.addItemListener(m_ItemListener);

		cbThreshold4Selected.setText(Bundle.Rcm_ThresholdValues_Threshold4Label());
		cbThreshold4Selected.setSelected(m_Conf.getThreshold4Selected().getValue());
		cbThreshold4Selected.addItemListener(m_ItemListener);

		cbThresholdDynSelected.setText(Bundle.Rcm_ThresholdValues_ThresholdDynLabel());
		cbThresholdDynSelected.setSelected(m_Conf.getThresholdDynSelected().getValue());
		cbThresholdDynSelected.addItemListener(m_ItemListener);

		// Fills all four combos from one list in the same order, so a stored index means the same
		// unit in each. With an empty list every combo stays empty.
		for (String option : m_Conf.getThresholdUnitOptions()) {
			cbThreshold1Unit.addItem(option);
			cbThreshold2Unit.addItem(option);
			cbThreshold3Unit.addItem(option);
			cbThreshold4Unit.addItem(option);
		}

		// The item stores the unit as a position in the option list, not as text.
		// JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or at
		// or beyond the option count, and -1 clears the selection.
		cbThreshold1Unit.setSelectedIndex(m_Conf.getThreshold1Unit().getValue());
		cbThreshold1Unit.addItemListener(m_ItemListener);

		cbThreshold2Unit.setSelectedIndex(m_Conf.getThreshold2Unit().getValue());
		cbThreshold2Unit.addItemListener(m_ItemListener);
			
		cbThreshold3Unit.setSelectedIndex(m_Conf.getThreshold3Unit().getValue());
		cbThreshold3Unit.addItemListener(m_ItemListener);

		cbThreshold4Unit.setSelectedIndex(m_Conf.getThreshold4Unit().getValue());
		cbThreshold4Unit.addItemListener(m_ItemListener);

		// setText runs before the document listener is attached, so loading the value is not
		// written back. A null stored value would throw NullPointerException at toString.
		tfThreshold1Value.setText(m_Conf.getThreshold1Value().getValue().toString());
		tfThreshold1Value.getDocument().addDocumentListener(m_DocumentListener);
		// Needed because setSelected above fired no event, so the unit box and value field would
		// otherwise keep their default enabled state regardless of the stored flag.
		setThreshold1();

		tfThreshold2Value.setText(m_Conf.getThreshold2Value().getValue().toString());
		tfThreshold2Value.getDocument().addDocumentListener(m_DocumentListener);
		setThreshold2();

		tfThreshold3Value.setText(m_Conf.getThreshold3Value().getValue().toString());
		tfThreshold3Value.getDocument().addDocumentListener(m_DocumentListener);
		setThreshold3();

		tfThreshold4Value.setText(m_Conf.getThreshold4Value().getValue().toString());
		tfThreshold4Value.getDocument().addDocumentListener(m_DocumentListener);
		setThreshold4();
		
		// Computes the failure status once for the freshly loaded values; from here on, the
		// listeners recompute it after each change.
		m_Conf.setElementFailureStatus();
	}

	/**
	 * Reads the flag from the item, not from the check box, so callers must store the new
	 * selection first, as ItemListenerImpl does. The item is then told which threshold changed
	 * through the "THRESHOLD1" key.
	 */
	private void setThreshold1() {
		boolean bStatus = m_Conf.getThreshold1Selected().getValue();

		cbThreshold1Unit.setEnabled(bStatus);
		tfThreshold1Value.setEnabled(bStatus);
		
		m_Conf.setThresholdState("THRESHOLD1");
	}

	private void setThreshold2() {
		boolean bStatus = m_Conf.getThreshold2Selected().getValue();

		cbThreshold2Unit.setEnabled(bStatus);
		tfThreshold2Value.setEnabled(bStatus);
		
		m_Conf.setThresholdState("THRESHOLD2");
	}

	private void setThreshold3() {
		boolean bStatus = m_Conf.getThreshold3Selected().getValue();

		cbThreshold3Unit.setEnabled(bStatus);
		tfThreshold3Value.setEnabled(bStatus);
		
		m_Conf.setThresholdState("THRESHOLD3");
	}

	private void setThreshold4() {
		boolean bStatus = m_Conf.getThreshold4Selected().getValue();

		cbThreshold4Unit.setEnabled(bStatus);
		tfThreshold4Value.setEnabled(bStatus);

		m_Conf.setThresholdState("THRESHOLD4");
	}

	/**
	 * The dynamic threshold has no value field or unit box to enable, so only the item is
	 * notified.
	 */
	private void setThresholdDyn() {
		m_Conf.setThresholdState("THRESHOLDDYN");
	}

	/**
	 * Empty hook that runs after every listener-driven change, once the item has recomputed its
	 * status; being protected, it can be overridden by a subclass.
	 */
	protected void updateFailureStatus() {
	}

	class ItemListenerImpl implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent evt) {
			// Ignores any state-change code other than SELECTED or DESELECTED. A combo change
			// delivers both a DESELECTED and a SELECTED event, so the handler runs twice per
			// change; a check box toggle delivers one.
			if ((evt.getStateChange() != ItemEvent.DESELECTED) && (evt.getStateChange() != ItemEvent.SELECTED)) {
				return;
			}

			ItemSelectable item = evt.getItemSelectable();

			if (item instanceof JComboBox) {
				// Takes the index from the box rather than from evt.getItem. Both events of a
				// combo change therefore see the new index. Switching from unit 0 to unit 2 writes
				// 2 twice, and the failure status is recomputed twice.
				int index = ((JComboBox)item).getSelectedIndex();

				// The checks compare identity, not equality, and are not chained with else; at
				// most one matches, because each widget is a distinct instance.
				if (evt.getSource() == cbThreshold1Unit) {
					m_Conf.getThreshold1Unit().setValue(index);
				}
				if (evt.getSource() == cbThreshold2Unit) {
					m_Conf.getThreshold2Unit().setValue(index);
				}
				if (evt.getSource() == cbThreshold3Unit) {
					m_Conf.getThreshold3Unit().setValue(index);
				}
				if (evt.getSource() == cbThreshold4Unit) {
					m_Conf.getThreshold4Unit().setValue(index);
				}
			}

			if (item instanceof JCheckBox) {
					// Reads the box's current state instead of decoding the event's SELECTED or
					// DESELECTED code; both agree for a single check box.
					boolean selected = ((JCheckBox)item).isSelected();

					if (evt.getSource() == cbThreshold1Selected) {
						m_Conf.getThreshold1Selected().setValue(selected);
						// The store on the line above must come first, because setThreshold1 reads
						// the flag back from the item to enable or disable the row.
						setThreshold1();
					}
					if (evt.getSource() == cbThreshold2Selected) {
						m_Conf.getThreshold2Selected().setValue(selected);
						setThreshold2();
					}
					if (evt.getSource() == cbThreshold3Selected) {
						m_Conf.getThreshold3Selected().setValue(selected);
						setThreshold3();
					}
					if (evt.getSource() == cbThreshold4Selected) {
						m_Conf.getThreshold4Selected().setValue(selected);
						setThreshold4();
					}
					if (evt.getSource() == cbThresholdDynSelected) {
						m_Conf.getThresholdDynSelected().setValue(selected);
						setThresholdDyn();
					}

			}
			
			// Runs for both widget kinds, after the value has been stored, so the status reflects
			// the new value.
			m_Conf.setElementFailureStatus();
			updateFailureStatus();
		}
	}

	/**
	 * All three callbacks share one handler. For a plain text field, changes arrive as
	 * removeUpdate and insertUpdate, so every keystroke, deletion or setText updates the item.
	 */
	private class DocumentListenerImpl implements DocumentListener {
		@Override
		public void insertUpdate(DocumentEvent evt) {
			updateFromDocumentChange(evt);
		}

		@Override
		public void removeUpdate(DocumentEvent evt) {
			updateFromDocumentChange(evt);
		}

	    @Override
		public void changedUpdate(DocumentEvent evt) {
			updateFromDocumentChange(evt);
		}
	}

	/**
	 * Runs once per document event. Replacing a selected "5" by typing "12" produces a remove
	 * followed by two inserts, so the item receives the value for the empty text, then 1, then 12.
	 */
	private void updateFromDocumentChange(DocumentEvent evt) {
		// Compares Document identity to find which field fired; the events carry no reference to
		// the text field itself.
		if (evt.getDocument() == tfThreshold1Value.getDocument()) {
			m_Conf.getThreshold1Value().setValue(tfThreshold1Value.getIntegerValue());
		}
		if (evt.getDocument() == tfThreshold2Value.getDocument()) {
			m_Conf.getThreshold2Value().setValue(tfThreshold2Value.getIntegerValue());
		}
		if (evt.getDocument() == tfThreshold3Value.getDocument()) {
			m_Conf.getThreshold3Value().setValue(tfThreshold3Value.getIntegerValue());
		}
		if (evt.getDocument() == tfThreshold4Value.getDocument()) {
			m_Conf.getThreshold4Value().setValue(tfThreshold4Value.getIntegerValue());
		}

		// Reached for every edit, valid or not, so the item sees each intermediate value before
		// its status is recomputed.
		m_Conf.setElementFailureStatus();
		updateFailureStatus();
	}

	/**
	 * Creates and lays out the widgets with English placeholder labels and note text, which
	 * setConfiguration later overwrites with localized strings.
	 */
	private void initComponents() {
        tfThreshold1Value = new RcmTextField();
        cbThreshold1Unit = new JComboBox();
        cbThreshold1Selected = new JCheckBox();
        cbThreshold2Selected = new JCheckBox();
        tfThreshold2Value = new RcmTextField();
        cbThreshold2Unit = new JComboBox();
        cbThreshold3Selected = new JCheckBox();
        tfThreshold3Value = new RcmTextField();
        cbThreshold3Unit = new JComboBox();
        cbThreshold4Selected = new JCheckBox();
        tfThreshold4Value = new RcmTextField();
        cbThreshold4Unit = new JComboBox();
        cbThresholdDynSelected = new JCheckBox();
        spDynamicThreshold = new JScrollPane();
        taDynamicThreshold = new JTextArea();

        // setName labels each widget for lookup by name and sets no visible text.
        setMinimumSize(new Dimension(20, 18));
        setName("Form");

        tfThreshold1Value.setHorizontalAlignment(SwingConstants.LEFT);
        tfThreshold1Value.setMargin(new Insets(2, 4, 2, 2));
        tfThreshold1Value.setName("tfThreshold1Value");

        cbThreshold1Unit.setName("cbThreshold1Unit");

        cbThreshold1Selected.setText("Threshold 1");
        cbThreshold1Selected.setName("cbThreshold1Selected");

        cbThreshold2Selected.setText("Threshold 2");
        cbThreshold2Selected.setName("cbThreshold2Selected");

        tfThreshold2Value.setHorizontalAlignment(SwingConstants.LEFT);
        tfThreshold2Value.setMargin(new Insets(2, 4, 2, 2));
        tfThreshold2Value.setName("tfThreshold2Value");

        cbThreshold2Unit.setName("cbThreshold2Unit");

        cbThreshold3Selected.setText("Threshold 3");
        cbThreshold3Selected.setName("cbThreshold3Selected");

        tfThreshold3Value.setHorizontalAlignment(SwingConstants.LEFT);
        tfThreshold3Value.setMargin(new Insets(2, 4, 2, 2));
        tfThreshold3Value.setName("tfThreshold3Value");

        cbThreshold3Unit.setName("cbThreshold3Unit");

        cbThreshold4Selected.setText("Threshold 4");
        cbThreshold4Selected.setName("cbThreshold4Selected");

        tfThreshold4Value.setHorizontalAlignment(SwingConstants.LEFT);
        tfThreshold4Value.setMargin(new Insets(2, 4, 2, 2));
        tfThreshold4Value.setName("tfThreshold4Value");

        cbThreshold4Unit.setName("cbThreshold4Unit");

        cbThresholdDynSelected.setText("Dynamic threshold ");
        cbThresholdDynSelected.setName("cbThresholdDynSelected");

        spDynamicThreshold.setBorder(null);
        spDynamicThreshold.setName("spDynamicThreshold");

        // The note is read-only and cannot take focus; it sits inside a borderless scroll pane so
        // it reads as text rather than as an input.
        taDynamicThreshold.setEditable(false);
        taDynamicThreshold.setBackground(new Color(240, 240, 240));
        taDynamicThreshold.setColumns(20);
        taDynamicThreshold.setFont(new Font("Tahoma", Font.PLAIN, 11));
        taDynamicThreshold.setForeground(new Color(180, 0, 0));
        // Wrapping at word boundaries keeps the long note within the 241-pixel column set in the
        // horizontal layout.
        taDynamicThreshold.setLineWrap(true);
        taDynamicThreshold.setRows(5);
        taDynamicThreshold.setText("The dynamic threshold value can only be applied if this function is supported by the measuring device and this limit value has been historically recorded.");
        taDynamicThreshold.setWrapStyleWord(true);
        taDynamicThreshold.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        taDynamicThreshold.setMaximumSize(new Dimension(220, 70));
        taDynamicThreshold.setName("taDynamicThreshold");
        taDynamicThreshold.setRequestFocusEnabled(false);
        spDynamicThreshold.setViewportView(taDynamicThreshold);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the check boxes form the first column, then a 41-pixel gap, the 105-pixel
        // value fields, a 10-pixel gap and the unit boxes. The dynamic check box and the note sit
        // below, aligned to the same left edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(cbThreshold1Selected)
                .addComponent(cbThreshold2Selected)
                .addComponent(cbThreshold3Selected)
                .addComponent(cbThreshold4Selected))
                .addGap(41, 41, 41)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addComponent(tfThreshold2Value, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfThreshold3Value, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfThreshold1Value, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfThreshold4Value, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(cbThreshold2Unit, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbThreshold3Unit, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbThreshold4Unit, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(cbThreshold1Unit, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)))
                .addComponent(cbThresholdDynSelected)
                .addComponent(spDynamicThreshold, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Forces all four value fields to one width; this keeps the column straight even if one
        // field's preferred size differs.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {tfThreshold1Value, tfThreshold2Value, tfThreshold3Value, tfThreshold4Value});

        // Vertically, each threshold row aligns its check box, field and combo on a shared text
        // baseline. A larger gap separates the fourth row from the dynamic check box and the note.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(11, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(tfThreshold1Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold1Unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold1Selected))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(cbThreshold2Unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold2Selected)
                .addComponent(tfThreshold2Value, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(tfThreshold3Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold3Unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold3Selected))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(tfThreshold4Value, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold4Unit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(cbThreshold4Selected))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(cbThresholdDynSelected)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(spDynamicThreshold, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                .addGap(61, 61, 61))
        );

        // Links the value fields' heights in the same way as their widths above.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {tfThreshold1Value, tfThreshold2Value, tfThreshold3Value, tfThreshold4Value});

    }
}
