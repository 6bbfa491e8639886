/*
 * A Swing text field with an optional fixed prefix, a length limit, and a text, integer or decimal
 * mode, all set through setOptions. The inner RcmDocument checks every insertion against these
 * settings and beeps and drops text that breaks the limit or the mode's pattern. getText strips
 * the prefix and setText adds it, keyPressed keeps the caret behind it, and focusLost puts a zero
 * into an empty numeric field. The field registers itself as its own key and focus listener.
 */
package de.com.garridex.richclient.node;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RcmTextField extends JTextField implements KeyListener, FocusListener {

    private String m_PreString = "";
    private int m_PreStringLength = 0;
    /**
     * Regex fragment placed after the prefix when numeric input is validated; setUse sets it, and
     * it is empty in text mode, where no pattern check runs.
     */
    private String m_KeyAllowed = null;
    /**
     * Limit on the characters after the prefix; the document adds the prefix length when it checks
     * an insertion.
     */
    private int m_MaxLength = 10;
    private int m_Use = USE_TEXT;

    public static final int USE_TEXT = 0;
    public static final int USE_INTEGER = 1;
    public static final int USE_DOUBLE = 2;

    public RcmTextField() {
        super();
        this.initRcmTextField();
    }

    public void setOptions(String preString, int maxLength, int use) {
        this.setPreString(preString);
        this.setMaxLength(maxLength);
        this.setUse(use);
    }

    public void setOptions(int maxLength, int use) {
        this.setPreString("");
        this.setMaxLength(maxLength);
        this.setUse(use);
    }

    private void setPreString(String preString) {

        m_PreString = preString;
        m_PreStringLength = m_PreString.length();
    }

    private void setMaxLength(int maxLength) {

        m_MaxLength = maxLength;
    }

    private void setUse(int use) {

        m_Use = use;

        switch (m_Use) {

            case USE_INTEGER:
                m_KeyAllowed = "?[0-9]+$";
                break;
            case USE_DOUBLE:
                // Digits, at most one dot, then optional digits: "12." and "12.5" pass, but ".5"
                // fails because at least one digit must come before the dot.
                m_KeyAllowed = "[0-9]+\\.{0,1}[0-9]*$";
                break;
            default:
                m_KeyAllowed = "";
        }
    }

    public boolean isInteger() {

        return m_Use == USE_INTEGER;
    }

    public boolean isDouble() {

        return m_Use == USE_DOUBLE;
    }

    public boolean isText() {

        return m_Use == USE_TEXT;
    }

    private void initRcmTextField() {

        // Installing RcmDocument sends every later insertion, whether typed or made through
        // setText, through the length and pattern checks.
        this.setDocument(new RcmDocument());
        this.addKeyListener(this);
        this.addFocusListener(this);
    }

    @Override
    public String getText() {

        // With prefix "ID ", "ID 42" returns "42" and "ID " alone returns "". The text is cut at
        // the prefix length; with an empty prefix, any non-empty text comes back whole.
        String txt = super.getText();

        if (txt.contains(m_PreString) && (txt.length() > m_PreStringLength)) {
            txt = txt.substring(m_PreStringLength);
        } else {
            txt = "";
        }

        return txt;
    }

    @Override
    public void setText(String text) {

        // Passing "42" or "ID 42" both result in "ID 42" being shown.
        if (!text.contains(m_PreString)) {
            text = m_PreString + text;
        }

        super.setText(text);
    }

    public Integer getIntegerValue() {

        String txt = this.getText();

        if ((txt == null) || (txt.isEmpty())) {
            return null;
        }

        // Empty input gives null rather than zero; non-numeric content throws
        // NumberFormatException.
        return Integer.valueOf(txt);
    }

    public Double getDoubleValue() {

        String txt = this.getText();

        if ((txt == null) || (txt.isEmpty())) {
            return null;
        }

        return Double.valueOf(txt);
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {

        // Without a prefix there is nothing to protect, so every key passes through unchanged.
        if (m_PreStringLength <= 0) {
            return;
        }

        // keep the caret from moving into the fixed prefix
        if ((((e.getKeyCode() == KeyEvent.VK_BACK_SPACE) || (e.getKeyCode() == KeyEvent.VK_LEFT)) || (e.getKeyCode() == KeyEvent.VK_HOME)) && (this.getCaretPosition() <= m_PreStringLength)) {
            // The check uses <= because, with the caret exactly at the prefix end, Backspace would
            // delete the prefix's last character.
            Toolkit.getDefaultToolkit().beep();
            e.consume();
            return;
        }

        // Home pressed further right jumps to just after the prefix instead of to offset 0.
        if (e.getKeyCode() == KeyEvent.VK_HOME) {
            this.setCaretPosition(m_PreStringLength);
            e.consume();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {

        // getText excludes the prefix, so a field that shows only its prefix counts as empty;
        // text-mode fields are left as they are.
        if ((this.getText() == null) || (this.getText().isEmpty())) {

            if (this.isInteger()) {
                this.setText("0");
            } else if (this.isDouble()) {
                this.setText("0.0");
            }
        }
    }

    class RcmDocument extends PlainDocument {

        public RcmDocument() {
        }

        @Override
        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {

            if (text != null) {

                // Counts the whole document, prefix included: with prefix "ID " (3) and a maximum
                // of 10, an insertion is refused once the result would exceed 13 characters.
                if ((this.getLength() + text.length()) > (RcmTextField.this.m_MaxLength + RcmTextField.this.m_PreStringLength)) {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }

                if (RcmTextField.this.isInteger() || RcmTextField.this.isDouble()) {

                    // Builds the text as it would read after the insertion, so the pattern judges
                    // the whole value and not just the typed fragment.
                    String strTest = this.getText(0, offset) + text + this.getText(offset, this.getLength() - offset);

                    // matches must cover the entire candidate. With an empty prefix in decimal
                    // mode, "3.14" is accepted and "3.1.4" is refused.
                    if (!strTest.matches("^" + RcmTextField.this.m_PreString + RcmTextField.this.m_KeyAllowed)) {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
            }

            // Null text, text-mode input, and input that passed both checks all reach the normal
            // insertion.
            super.insertString(offset, text, attributes);
        }
    }
}
