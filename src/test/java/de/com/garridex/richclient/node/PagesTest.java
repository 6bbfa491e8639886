/*
 * Builds the configuration pages of three items the way the host does, through the component
 * factory that each item's lookup provides. It then drives their Swing components by name on the
 * event dispatch thread and checks the item values, enabled states and validity that follow. The
 * rating item is built on the thresholds item, so a change on the thresholds page shows on the
 * rating page. find and type locate and edit fields, labels reads label text, and edt and
 * edtThrowing run each step on the event thread and pass its failure back to the test.
 */
package de.com.garridex.richclient.node;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.com.garridex.core.conf.LabelDesignConfigurationItemImpl;
import de.com.garridex.core.conf.RatingConfigurationItemImpl;
import de.com.garridex.core.conf.ThresholdValuesConfigurationItemImpl;
import de.janitza.pasw.configuration.spi.IConfigSubComponentFactory;
import de.janitza.pasw.configuration.spi.IConfigurationItem;
import de.janitza.pasw.configuration.spi.IProvidesComponentFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The configuration pages, each made by the factory that its item's lookup finds, as the host does. */
class PagesTest
{
    /**
     * JUnit creates a new test instance for each test method by default, so every test starts from
     * items with their defaults.
     */
    private final ThresholdValuesConfigurationItemImpl m_Thresholds = new ThresholdValuesConfigurationItemImpl();
    /**
     * Given the thresholds item, so the first test can see unticking a threshold disable the
     * matching tolerance fields.
     */
    private final RatingConfigurationItemImpl m_Rating = new RatingConfigurationItemImpl(m_Thresholds);
    private final LabelDesignConfigurationItemImpl m_LabelDesign = new LabelDesignConfigurationItemImpl();

    @Test
    void untickingAThresholdDisablesItsFieldsAndToleranceAndNoneTickedIsInvalid() throws Exception
    {
        // Both pages are built from the same items, so events from one page reach the other
        // through them.
        JComponent thresholds = page(m_Thresholds);
        JComponent rating = page(m_Rating);
        assertEquals("Thresholds", thresholds.getName());

        // setSelected fires the box's listeners on the event thread; the asserts after it find the
        // item false and the threshold fields disabled.
        edt(() -> ((JCheckBox) find(thresholds, "cbThreshold2Selected")).setSelected(false));
        assertFalse(m_Thresholds.getThreshold2Selected().getValue());
        assertFalse(find(thresholds, "tfThreshold2Value").isEnabled() || find(thresholds, "cbThreshold2Unit").isEnabled());
        assertFalse(find(rating, "tfTolerance2Value").isEnabled() || find(rating, "cbTolerance2Unit").isEnabled());
        // Only the tolerance fields of the unticked threshold follow it; tolerance 1 stays
        // enabled.
        assertTrue(find(rating, "tfTolerance1Value").isEnabled());

        edt(() -> ((JCheckBox) find(thresholds, "cbThreshold1Selected")).setSelected(false));
        edt(() -> ((JCheckBox) find(thresholds, "cbThreshold3Selected")).setSelected(false));
        // With thresholds 1, 2 and 3 unticked and the dynamic one not yet ticked, the item is
        // invalid; ticking the dynamic one makes it valid.
        assertFalse(m_Thresholds.isValid());
        edt(() -> ((JCheckBox) find(thresholds, "cbThresholdDynSelected")).setSelected(true));
        assertTrue(m_Thresholds.isValid());
        assertTrue(find(rating, "tfToleranceDynValue").isEnabled());

        // The field holds the default 30, so "5" typed at the end gives 305.
        edt(() -> type(find(thresholds, "tfThreshold1Value"), "5"));
        edt(() -> ((JComboBox<?>) find(thresholds, "cbThreshold1Unit")).setSelectedIndex(1));
        assertEquals(List.of(305, 1), List.of(m_Thresholds.getThreshold1Value().getValue(), m_Thresholds.getThreshold1Unit().getValue()));
    }

    @Test
    void theRatingPageKeepsTheItemAndItsFieldsTakeOnlyWhatTheyMayHold() throws Exception
    {
        JComponent rating = page(m_Rating);
        RcmTextField rating1 = (RcmTextField) find(rating, "tfRating1");
        RcmTextField tolerance1 = (RcmTextField) find(rating, "tfTolerance1Value");

        // Each character is checked on its own: "3" is appended to the default "0", giving 3, and
        // "x" is dropped.
        edt(() -> type(rating1, "3x"));
        // The document holds a ">= " prefix that getText leaves out.
        assertEquals(">= 03", rating1.getDocument().getText(0, rating1.getDocument().getLength()));
        assertEquals(List.of("03", 3), List.of(rating1.getText(), m_Rating.getRating1().getValue()));
        edt(() -> type(rating1, "12345678901"));
        // Only ten characters are kept: "03" plus the first eight of the typed digits.
        assertEquals("0312345678", rating1.getText());

        edt(() -> type(tolerance1, ".5"));
        assertEquals(0.05, m_Rating.getTolerance1Value().getValue());
        // setText replaces the whole text, and the item takes the new value as well.
        edt(() -> tolerance1.setText("12.5"));
        assertEquals(12.5, m_Rating.getTolerance1Value().getValue());
        // what is typed or pasted before the end is checked in its place
        RcmTextField rating2 = (RcmTextField) find(rating, "tfRating2");
        // Offset 1 lies inside the ">= " prefix, so the insert is refused and the document stays
        // ">= 1".
        edt(() -> rating2.getDocument().insertString(1, "5", null));
        // "3." in front of "12.5" would make "3.12.5", which is not a number, so the text is kept.
        edt(() -> tolerance1.getDocument().insertString(0, "3.", null));
        assertEquals(List.of(">= 1", "12.5"), List.of(rating2.getDocument().getText(0, rating2.getDocument().getLength()), tolerance1.getText()));
        // "0" at offset 1 makes "102.5", a number, so it is taken and reaches the item.
        edt(() -> tolerance1.getDocument().insertString(1, "0", null));
        assertEquals(102.5, m_Rating.getTolerance1Value().getValue());
        edt(() -> ((JComboBox<?>) find(rating, "cbToleranceTotalUnit")).setSelectedIndex(0));
        assertEquals(0, m_Rating.getToleranceTotalUnit().getValue());
    }

    @Test
    void theLabelDesignPageKeepsTheItemAndStoresAPictureAsLogo(@TempDir Path dir) throws Exception
    {
        // Cast to the panel type because setLogo is called on it directly.
        LabelDesignPanel page = (LabelDesignPanel) page(m_LabelDesign);
        assertEquals("Label design", page.getName());

        edt(() -> type(find(page, "tfCustomer"), "ACME"));
        edt(() -> ((JTextArea) find(page, "taComments")).setText("Hall 3 off"));
        edt(() -> ((JComboBox<?>) find(page, "cbNetwork")).setSelectedIndex(1));
        edt(() -> ((JComboBox<?>) find(page, "cbDesign")).setSelectedIndex(1));
        assertEquals(List.of("ACME", "Hall 3 off", 1, 1), List.of(m_LabelDesign.getCustomer().getValue(),
                m_LabelDesign.getComments().getValue(), m_LabelDesign.getNetwork().getValue(), m_LabelDesign.getDesign().getValue()));
        // "Hall 3 off" has 10 characters, which the counter label reports against a limit of 500.
        assertTrue(labels(page).contains("10 of 500 characters"));

        Path picture = dir.resolve("logo.png");
        // An all-black 40 by 20 PNG; its size is what the later checks read back.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture.toFile());
        edt(() -> page.setLogo(picture.toFile()));
        // The item holds the logo as Base64 text of the image bytes, so it is decoded and read as
        // an image to check its size.
        BufferedImage logo = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(m_LabelDesign.getLogo().getValue())));
        assertArrayEquals(new int[] {40, 20}, new int[] {logo.getWidth(), logo.getHeight()});
        assertEquals("logo.png (40 x 20 pixels)", m_LabelDesign.getLogoInfo().getValue());
        assertTrue(labels(page).contains("logo.png (40 x 20 pixels)"));

        String before = m_LabelDesign.getLogo().getValue();
        // Named .png but holding text, so it cannot be read as a picture.
        Path text = Files.writeString(dir.resolve("notes.png"), "no picture");
        // headless, the message about the file can't be shown
        assertThrows(HeadlessException.class, () -> edtThrowing(() -> page.setLogo(text.toFile())));
        // The failed load leaves the earlier logo in the item.
        assertEquals(before, m_LabelDesign.getLogo().getValue());
    }

    static JComponent page(IConfigurationItem item) throws Exception
    {
        // The lambda cannot assign a local variable, so the page is passed out through the
        // AtomicReference.
        AtomicReference<JComponent> page = new AtomicReference<>();
        // Takes the first factory whose target class accepts the item; none gives
        // NoSuchElementException on the event thread, which edt reports as an
        // InvocationTargetException.
        edt(() -> page.set(((IProvidesComponentFactory) item).getComponentFactoryLookup().lookupAll(IConfigSubComponentFactory.class)
                .stream().filter(f -> f.getTargetClass().isInstance(item)).findFirst().orElseThrow().createNew(item)));
        return page.get();
    }

    static Component find(Container parent, String name)
    {
        // Depth first in child order, returning the first match; parent itself is not compared,
        // and no match gives null.
        for (Component c : parent.getComponents())
        {
            if (name.equals(c.getName()))
                return c;
            Component inner = c instanceof Container container ? find(container, name) : null;
            if (inner != null)
                return inner;
        }
        return null;
    }

    static String labels(Container parent)
    {
        StringBuilder sb = new StringBuilder();
        // Only direct children are read, each label's text followed by "|", so callers test with
        // contains.
        for (Component c : parent.getComponents())
            sb.append(c instanceof JLabel label ? label.getText() + "|" : "");
        return sb.toString();
    }

    /** Types each character at the end, as a user does. */
    static void type(Component field, String text) throws Exception
    {
        // A component that is not a text component gives a ClassCastException.
        Document doc = ((javax.swing.text.JTextComponent) field).getDocument();
        // One insert per character, so the document checks each keystroke on its own, as in "3x"
        // where only the "x" is dropped.
        for (char ch : text.toCharArray())
            doc.insertString(doc.getLength(), String.valueOf(ch), null);
    }

    /**
     * Like Runnable, but may throw checked exceptions.
     */
    interface Action
    {
        void run() throws Exception;
    }

    /**
     * Waits for the action on the event thread; invokeAndWait throws an Error if called from that
     * thread itself.
     */
    static void edt(Action action) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                action.run();
            }
            catch (Exception ex)
            {
                // Checked exceptions are wrapped because Runnable cannot throw them; invokeAndWait
                // then reports either one as an InvocationTargetException.
                throw ex instanceof RuntimeException runtime ? runtime : new IllegalStateException(ex);
            }
        });
    }

    static void edtThrowing(Action action) throws Throwable
    {
        try
        {
            edt(action);
        }
        catch (java.lang.reflect.InvocationTargetException ex)
        {
            // Rethrows what the action threw, unwrapped from the InvocationTargetException.
            throw ex.getCause();
        }
    }
}
