/*
 * Swing form that edits the label-design settings held in an ILabelDesignConfigurationItem:
 * address and contact texts, a headline, comments, a network and a design choice, and a logo
 * image. The constructor builds the components and layout, then caps text lengths.
 * setConfiguration fills every control from the item and attaches listeners only afterwards, so
 * later user edits flow straight back into the item. Text changes go through
 * updateFromDocumentChange, combo changes through ItemListenerImpl and the logo through chooseLogo
 * and setLogo. Each of these write paths, and setConfiguration itself, ends with
 * m_Conf.setElementFailureStatus().
 */
package de.com.garridex.richclient.node;

import de.com.garridex.core.api.ILabelDesignConfigurationItem;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LabelDesignPanel extends JPanel
{
    /**
     * Length limit passed to RcmTextField.setOptions for every single-line text field except the
     * zip field.
     */
    private static final int MAX_TEXT_LENGTH = 100;
    private static final int MAX_ZIP_LENGTH = 10;
    /**
     * Enforced by CommentDocument, and shown as the maximum in the character counter next to the
     * current document length.
     */
    private static final int MAX_COMMENT_LENGTH = 500;

    /**
     * Item that receives all edits; it stays null until setConfiguration runs, and every listener
     * and setLogo dereference it.
     */
    private ILabelDesignConfigurationItem m_Conf;

    /**
     * One listener instance is shared by both combo boxes, which tell themselves apart by the
     * event source.
     */
    private final ItemListenerImpl m_ItemListener;
    /**
     * One listener instance is shared by all eight text documents, which tell themselves apart by
     * document identity.
     */
    private final DocumentListenerImpl m_DocumentListener;

    private JButton btLogo;
    private JComboBox<String> cbDesign;
    private JComboBox<String> cbNetwork;
    private JLabel lbCharacters;
    private JLabel lbCity;
    private JLabel lbComment;
    private JLabel lbCompany;
    private JLabel lbContact;
    private JLabel lbCustomer;
    private JLabel lbDesign;
    private JLabel lbHeadline;
    private JLabel lbInspector;
    private JLabel lbLogo;
    private JLabel lbLogoInfo;
    private JLabel lbNetwork;
    private JLabel lbZip;
    private JScrollPane spComments;
    private JTextArea taComments;
    private RcmTextField tfCity;
    private RcmTextField tfCompany;
    private RcmTextField tfContact;
    private RcmTextField tfCustomer;
    private RcmTextField tfHeadline;
    private RcmTextField tfInspector;
    private RcmTextField tfZip;

    public LabelDesignPanel()
    {
        // initComponents must run first, because initPanel and setConfiguration use the components
        // it creates.
        initComponents();

        m_ItemListener = new ItemListenerImpl();
        m_DocumentListener = new DocumentListenerImpl();

        initPanel();
    }

    private void initPanel()
    {
        tfCustomer.setOptions(MAX_TEXT_LENGTH, RcmTextField.USE_TEXT);
        tfCompany.setOptions(MAX_TEXT_LENGTH, RcmTextField.USE_TEXT);
        tfCity.setOptions(MAX_TEXT_LENGTH, RcmTextField.USE_TEXT);
        tfZip.setOptions(MAX_ZIP_LENGTH, RcmTextField.USE_TEXT);
        tfContact.setOptions(MAX_TEXT_LENGTH, RcmTextField.USE_TEXT);
        tfInspector.setOptions(MAX_TEXT_LENGTH, RcmTextField.USE_TEXT);
        tfHeadline.setOptions(MAX_TEXT_LENGTH, RcmTextField.USE_TEXT);
        // The comment document is replaced here, before setConfiguration registers its listener on
        // taComments.getDocument(), so the listener lands on this CommentDocument and not on the
        // discarded default document.
        taComments.setDocument(new CommentDocument());
        btLogo.addActionListener(evt -> chooseLogo());
    }

    @Override
    public String getName()
    {
        // The bundle title is returned whatever name was set, so the setName("Form") call in
        // initComponents never shows through this getter.
        return Bundle.Rcm_LabelDesign_Title();
    }

    protected void setConfiguration(ILabelDesignConfigurationItem iConfigurationItem)
    {
        m_Conf = iConfigurationItem;

        lbCustomer.setText(Bundle.Rcm_LabelDesign_Customer());
        lbCompany.setText(Bundle.Rcm_LabelDesign_Company());
        lbCity.setText(Bundle.Rcm_LabelDesign_City());
        lbZip.setText(Bundle.Rcm_LabelDesign_Zip());
        lbContact.setText(Bundle.Rcm_LabelDesign_Contact());
        lbInspector.setText(Bundle.Rcm_LabelDesign_Inspector());
        lbNetwork.setText(Bundle.Rcm_LabelDesign_Network());
        lbDesign.setText(Bundle.Rcm_LabelDesign_Design());
        lbHeadline.setText(Bundle.Rcm_LabelDesign_Headline());
        lbComment.setText(Bundle.Rcm_LabelDesign_Comment());
        lbLogo.setText(Bundle.Rcm_LabelDesign_Logo());
        btLogo.setText(Bundle.Rcm_LabelDesign_FileChooser_ButtonText());

        // Each field gets its stored value before its listener is added, so filling the form does
        // not write the same values back into the item.
        tfCustomer.setText(m_Conf.getCustomer().getValue());
        tfCustomer.getDocument().addDocumentListener(m_DocumentListener);
        tfCompany.setText(m_Conf.getCompany().getValue());
        tfCompany.getDocument().addDocumentListener(m_DocumentListener);
        tfCity.setText(m_Conf.getCity().getValue());
        tfCity.getDocument().addDocumentListener(m_DocumentListener);
        tfZip.setText(m_Conf.getZip().getValue());
        tfZip.getDocument().addDocumentListener(m_DocumentListener);
        tfContact.setText(m_Conf.getContact().getValue());
        tfContact.getDocument().addDocumentListener(m_DocumentListener);
        tfInspector.setText(m_Conf.getInspector().getValue());
        tfInspector.getDocument().addDocumentListener(m_DocumentListener);
        tfHeadline.setText(m_Conf.getHeadline().getValue());
        tfHeadline.getDocument().addDocumentListener(m_DocumentListener);
        // A stored comment longer than MAX_COMMENT_LENGTH is refused by
        // CommentDocument.insertString (setText replaces the text through insertString), which
        // leaves the area empty.
        taComments.setText(m_Conf.getComments().getValue());
        taComments.getDocument().addDocumentListener(m_DocumentListener);
        updateCharacters();

        for (String option : m_Conf.getNetworkOptions())
        {
            cbNetwork.addItem(option);
        }
        // The stored network value is an index into the options in the order they were added;
        // JComboBox rejects indexes below -1 or at or beyond the item count. The item listener is
        // attached only after this call, so the initial selection is not written back.
        cbNetwork.setSelectedIndex(m_Conf.getNetwork().getValue());
        cbNetwork.addItemListener(m_ItemListener);

        for (String option : m_Conf.getDesignOptions())
        {
            cbDesign.addItem(option);
        }
        cbDesign.setSelectedIndex(m_Conf.getDesign().getValue());
        cbDesign.addItemListener(m_ItemListener);

        // Only the info text is shown; the encoded logo itself stays in the item.
        lbLogoInfo.setText(m_Conf.getLogoInfo().getValue());

        m_Conf.setElementFailureStatus();
    }

    private void chooseLogo()
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(Bundle.Rcm_LabelDesign_FileChooser_Title());
        // The filter accepts every file suffix that an installed ImageIO reader handles, so any
        // file it shows can at least be attempted by setLogo.
        chooser.setFileFilter(new FileNameExtensionFilter(Bundle.Rcm_LabelDesign_Logo(), ImageIO.getReaderFileSuffixes()));
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
        {
            setLogo(chooser.getSelectedFile());
        }
    }

    /**
     * Stores the picture of the file Base64 (as PNG) with its info; a file that is no readable
     * picture leaves the logo as it was.
     */
    protected void setLogo(File file)
    {
        try
        {
            // ImageIO.read returns null when no reader recognises the file. Turning that into an
            // IOException sends unreadable files and failed reads through the same error dialog.
            BufferedImage image = ImageIO.read(file);
            if (image == null)
            {
                throw new IOException("No picture: " + file);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The image is always re-encoded as PNG, whatever format it was read in, so the stored
            // Base64 text always holds PNG data.
            ImageIO.write(image, "png", png);
            m_Conf.getLogo().setValue(Base64.getEncoder().encodeToString(png.toByteArray()));
            // For example, a 40 by 20 pixel file named logo.jpg is passed to the bundle text as
            // "logo.jpg" and "40 x 20".
            m_Conf.getLogoInfo().setValue(Bundle.Rcm_LabelDesign_LogoInfo(file.getName(),
                    image.getWidth() + " x " + image.getHeight()));
            lbLogoInfo.setText(m_Conf.getLogoInfo().getValue());
        }
        catch (IOException ex)
        {
            JOptionPane.showMessageDialog(this, Bundle.Rcm_LabelDesign_LogoDialog_Text(),
                    Bundle.Rcm_LabelDesign_LogoDialog_Title(), JOptionPane.ERROR_MESSAGE);
        }

        // Runs after both the success path and the error dialog.
        m_Conf.setElementFailureStatus();
    }

    private void updateCharacters()
    {
        // For example, 120 characters typed give the counter the values 120 and 500.
        lbCharacters.setText(Bundle.Rcm_LabelDesign_Character(taComments.getDocument().getLength(), MAX_COMMENT_LENGTH));
    }

    class ItemListenerImpl implements ItemListener
    {
        @Override
        public void itemStateChanged(ItemEvent evt)
        {
            // Changing the selection fires DESELECTED for the old item and SELECTED for the new
            // one; handling only SELECTED writes each change once.
            if (evt.getStateChange() != ItemEvent.SELECTED)
                return;

            if (evt.getSource() == cbNetwork)
            {
                // The index is stored rather than the option text, matching how setConfiguration
                // restores the selection.
                m_Conf.getNetwork().setValue(cbNetwork.getSelectedIndex());
            }
            else if (evt.getSource() == cbDesign)
            {
                m_Conf.getDesign().setValue(cbDesign.getSelectedIndex());
            }

            m_Conf.setElementFailureStatus();
        }
    }

    /**
     * All three callbacks lead to the same handler, because each update simply re-reads the whole
     * text of the changed field.
     */
    private class DocumentListenerImpl implements DocumentListener
    {
        @Override
        public void insertUpdate(DocumentEvent evt)
        {
            updateFromDocumentChange(evt);
        }

        @Override
        public void removeUpdate(DocumentEvent evt)
        {
            updateFromDocumentChange(evt);
        }

        @Override
        public void changedUpdate(DocumentEvent evt)
        {
            updateFromDocumentChange(evt);
        }
    }

    private void updateFromDocumentChange(DocumentEvent evt)
    {
        // Documents are compared by identity to find the field that changed; the full current text
        // is then copied into the matching item value.
        if (evt.getDocument() == tfCustomer.getDocument())
        {
            m_Conf.getCustomer().setValue(tfCustomer.getText());
        }
        else if (evt.getDocument() == tfCompany.getDocument())
        {
            m_Conf.getCompany().setValue(tfCompany.getText());
        }
        else if (evt.getDocument() == tfCity.getDocument())
        {
            m_Conf.getCity().setValue(tfCity.getText());
        }
        else if (evt.getDocument() == tfZip.getDocument())
        {
            m_Conf.getZip().setValue(tfZip.getText());
        }
        else if (evt.getDocument() == tfContact.getDocument())
        {
            m_Conf.getContact().setValue(tfContact.getText());
        }
        else if (evt.getDocument() == tfInspector.getDocument())
        {
            m_Conf.getInspector().setValue(tfInspector.getText());
        }
        else if (evt.getDocument() == tfHeadline.getDocument())
        {
            m_Conf.getHeadline().setValue(tfHeadline.getText());
        }
        else if (evt.getDocument() == taComments.getDocument())
        {
            m_Conf.getComments().setValue(taComments.getText());
            // Only the comments field has a counter, so only this branch refreshes it.
            updateCharacters();
        }

        m_Conf.setElementFailureStatus();
    }

    /** Comments up to MAX_COMMENT_LENGTH characters. */
    class CommentDocument extends PlainDocument
    {
        @Override
        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
        {
            // An insert that would push the length past the limit is dropped whole, not cut to
            // fit. With 495 characters present, pasting 10 more gives 505, so nothing is inserted
            // and the toolkit beeps. Null text goes to the superclass unchecked.
            if ((text != null) && ((getLength() + text.length()) > MAX_COMMENT_LENGTH))
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            super.insertString(offset, text, attributes);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents()
    {
        lbCustomer = new JLabel();
        tfCustomer = new RcmTextField();
        lbCompany = new JLabel();
        tfCompany = new RcmTextField();
        lbCity = new JLabel();
        tfCity = new RcmTextField();
        lbZip = new JLabel();
        tfZip = new RcmTextField();
        lbContact = new JLabel();
        tfContact = new RcmTextField();
        lbInspector = new JLabel();
        tfInspector = new RcmTextField();
        lbNetwork = new JLabel();
        cbNetwork = new JComboBox<>();
        lbDesign = new JLabel();
        cbDesign = new JComboBox<>();
        lbHeadline = new JLabel();
        tfHeadline = new RcmTextField();
        lbComment = new JLabel();
        spComments = new JScrollPane();
        taComments = new JTextArea();
        lbCharacters = new JLabel();
        lbLogo = new JLabel();
        btLogo = new JButton();
        lbLogoInfo = new JLabel();

        setName("Form"); // NOI18N

        tfCustomer.setName("tfCustomer"); // NOI18N
        tfCompany.setName("tfCompany"); // NOI18N
        tfCity.setName("tfCity"); // NOI18N
        tfZip.setName("tfZip"); // NOI18N
        tfContact.setName("tfContact"); // NOI18N
        tfInspector.setName("tfInspector"); // NOI18N
        cbNetwork.setName("cbNetwork"); // NOI18N
        cbDesign.setName("cbDesign"); // NOI18N
        tfHeadline.setName("tfHeadline"); // NOI18N

        taComments.setColumns(30);
        taComments.setRows(4);
        taComments.setLineWrap(true);
        taComments.setWrapStyleWord(true);
        taComments.setName("taComments"); // NOI18N
        spComments.setViewportView(taComments);

        btLogo.setName("btLogo"); // NOI18N
        lbLogoInfo.setName("lbLogoInfo"); // NOI18N

        // The two arrays are paired by index: label i and field i share a row, so both must keep
        // the same length and order.
        JLabel[] labels = {lbCustomer, lbCompany, lbCity, lbZip, lbContact, lbInspector, lbNetwork, lbDesign, lbHeadline, lbComment, lbLogo};
        java.awt.Component[] fields = {tfCustomer, tfCompany, tfCity, tfZip, tfContact, tfInspector, cbNetwork, cbDesign, tfHeadline, spComments, btLogo};

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup().addContainerGap();
        for (int i = 0; i < labels.length; i++)
        {
            labelColumn.addComponent(labels[i]);
            // Minimum, preferred and maximum are PREFERRED_SIZE, 300 and PREFERRED_SIZE, so each
            // field keeps a fixed width of 300 instead of stretching with the panel.
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labels[i])
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
            // The character counter gets a row of its own directly under the comments scroll pane,
            // in the field column.
            if (fields[i] == spComments)
            {
                fieldColumn.addComponent(lbCharacters);
                rows.addComponent(lbCharacters).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
            }
        }
        fieldColumn.addComponent(lbLogoInfo);
        // The trailing gap can grow to Short.MAX_VALUE, so extra height collects below the last
        // row and the rows stay packed at the top.
        rows.addComponent(lbLogoInfo).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);

        // Horizontally there are two columns, labels then fields, with a fixed 18 pixel gap
        // between them.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(labelColumn)
            .addGap(18, 18, 18)
            .addGroup(fieldColumn)
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(rows);
    }
}
