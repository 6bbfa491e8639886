/*
 * Shared base for report writers that build a spreadsheet with Aspose.Cells and save it as XLS,
 * XLSX, PDF or HTML. It also offers static helpers that turn measured values into device names,
 * unit strings, cell number formats and localized month and day names. A subclass calls
 * openWorkbook first, which loads or creates m_Workbook and picks the save format from the output
 * file's extension. It then fills sheets and calls closeWorkbook, which recalculates formulas and
 * writes the file. The format context helpers share one rule: a value's scale is fixed to kilo
 * unless its format allows exactly one prefix, so numbers and their units agree.
 */
package de.com.garridex.core;

import com.aspose.cells.DateTime;
import com.aspose.cells.Encoding;
import com.aspose.cells.HtmlSaveOptions;
import com.aspose.cells.PdfSaveOptions;
import com.aspose.cells.PdfSecurityOptions;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;

import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.database.DeviceInformation;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.format.core.format.api.IFloatFormat;
import de.janitza.pasw.format.core.format.api.IFormatContext;
import de.janitza.pasw.format.core.format.api.factory.IFloatFormatFactory;
import de.janitza.pasw.format.core.format.api.specs.IDecimalFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IPartFormatSpec;
import de.janitza.pasw.format.core.format.api.specs.IScaleSpec;
import de.janitza.pasw.format.core.format.api.specs.SiPrefix;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.fluent.builder.TagBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;
import de.janitza.pasw.value.core.format.IValueFormatContextProvider;
import de.janitza.pasw.value.core.format.valuename.IValueNameFormatterFactory;
import de.janitza.pasw.value.core.format.valuename.Style;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.file.FileSystems;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

/**
 * Base class of output document generation
 *
 */
public class AsposeCellsReport
{
    protected final Project                m_Project;
    /**
     * Modify makes openWorkbook load an existing output file so new sheets are added to it;
     * Override makes closeWorkbook delete an existing file before writing.
     */
    protected FileAction                   m_FileAction;
    /**
     * Its extension picks the save format in openWorkbook, while closeWorkbook writes to whatever
     * name it holds when called.
     */
    protected String                       m_OutputFilename;
    protected final IValueFormatContextProvider m_ValueFormatContextProv;
    protected final IFloatFormatFactory         m_FloatFormatFac;
    protected final IValueNameFormatterFactory  m_ValueNameFormatterFac;

    /**
    * Aspose library
    */
    protected Workbook m_Workbook;

    /**
    * Template from which the data is copied
    */
    protected Workbook m_Template;

   /**
    * Format services come from the project's lookup, except the float format factory, which comes
    * from the global default lookup; both workbooks stay null until openWorkbook runs.
    */
   AsposeCellsReport(Project project,
           String outputFilename, FileAction fileAction)
   {
        m_Project  = project;
        m_FileAction = fileAction;
        m_OutputFilename = outputFilename;
        m_Workbook = null;
        m_Template = null;
        m_ValueFormatContextProv = project.getLookup().
               lookup(IValueFormatContextProvider.class);

        m_FloatFormatFac = Lookup.getDefault().lookup(IFloatFormatFactory.class);
        m_ValueNameFormatterFac = project.getLookup().
                lookup(IValueNameFormatterFactory.class);
   }

    protected void openWorkbook() throws Exception
    {
        openWorkbook(null);
    }

    // please put in sub-directory "de.com.garridex.core"
    // e.g: /de/com/garridex/core/template.xlsx
    protected void openWorkbook(String template) throws Exception
    {
        InputStream appendStream = null;
        InputStream templateStream = null;
        try
        {
            // In Modify mode an existing output file is loaded so its sheets are kept; a missing
            // file falls through to a blank workbook below.
            if (m_FileAction.equals(FileAction.Modify))
            {
                File appendFile = FileSystems.getDefault().getPath(m_OutputFilename).toFile();
                if (appendFile.exists())
                {
                    appendStream = new FileInputStream(appendFile);
                    m_Workbook = new Workbook(appendStream);
                }
            }

            if (template != null)
            {
                // The path is resolved against this class, so a path starting with a slash is
                // taken from the classpath root, as the note above shows.
                templateStream = getClass().getResourceAsStream(template);
                m_Template = new Workbook(templateStream);
            }
        }
        finally
        {
            // Both streams are closed whether or not loading throws.
            if (appendStream != null) appendStream.close();
            if (templateStream != null) templateStream.close();
        }

        if (m_Workbook == null)
        {
           // A new workbook comes with one default sheet; removing it leaves only the sheets that
           // subclasses add.
           m_Workbook = new Workbook();  // create blank
           m_Workbook.getWorksheets().removeAt(0);  // remove default worksheet
        }

        m_Workbook.getSettings().setLocale(Locale.getDefault());

        // The extension test is case-sensitive, so a name ending in .XLSX throws, and it throws
        // only after any workbook and template were already loaded. The format code stored here is
        // read back in closeWorkbook to choose how to save.
        if (m_OutputFilename.endsWith(".xls"))
            m_Workbook.setFileFormat(5);
        else if (m_OutputFilename.endsWith(".xlsx"))
            m_Workbook.setFileFormat(6);
        else if (m_OutputFilename.endsWith(".pdf"))
            m_Workbook.setFileFormat(13);
        else if (m_OutputFilename.endsWith(".html"))
            m_Workbook.setFileFormat(12);
        else
            throw new Exception("File type is not supported!");
    }


    /**
     * Needs a prior openWorkbook call; otherwise m_Workbook is null and an IOException is thrown.
     */
    public void closeWorkbook() throws Exception
    {
        if (m_Workbook == null)
            throw  new IOException("General error");


        File file = FileSystems.getDefault().getPath(m_OutputFilename).toFile();
        if (m_FileAction.equals(FileAction.Override))
        {
            // delete files if exists
            if (file.exists())
            {
                if (!file.delete())
                    throw new IOException(String.format("Error deleting file %s", file.getAbsolutePath()));
            }
        }
        // Formulas are calculated so saved cells hold current results, and each sheet's cursor is
        // put on A1 with the first sheet active so the file opens at its top-left.
        m_Workbook.calculateFormula();
        Iterator<Worksheet> it = m_Workbook.getWorksheets().iterator();
        while (it.hasNext())
        {
            it.next().setActiveCell("A1");
        }
        m_Workbook.getWorksheets().setActiveSheetIndex(0);

        // The stream truncates the target; in Modify mode the old content was already loaded into
        // m_Workbook, so the file is rewritten with its earlier sheets plus the added ones.
        try (FileOutputStream out = new FileOutputStream(file))
        {
            if (m_Workbook.getFileFormat() == 6)
            {
                m_Workbook.save(out, 6);
            }
            else if (m_Workbook.getFileFormat() == 5)
            {
                m_Workbook.save(out, 5);
            }
            else if (m_Workbook.getFileFormat() == 13)
            {
                // Allow printing, disallow filling forms
                PdfSecurityOptions pdfSecurityOptions = new PdfSecurityOptions();
                pdfSecurityOptions.setPrintPermission(true);
                pdfSecurityOptions.setFillFormsPermission(false);
                pdfSecurityOptions.setFullQualityPrintPermission(true);

                /* to set password for pdf document */
                pdfSecurityOptions.setOwnerPassword("");
                pdfSecurityOptions.setUserPassword("");

                PdfSaveOptions pdfSaveOptions = new PdfSaveOptions();
                // The PDF's creation time is the moment of saving.
                pdfSaveOptions.setCreatedTime(DateTime.getNow());
                pdfSaveOptions.setSecurityOptions(pdfSecurityOptions);
                m_Workbook.save(out, pdfSaveOptions);
            }
            else if (m_Workbook.getFileFormat() == 12)
            {
                // Writes UTF-8 HTML with images inlined as base64 and hidden worksheets left out.
                HtmlSaveOptions htmlSaveOptions = new HtmlSaveOptions(12);
                htmlSaveOptions.setEncoding(Encoding.getUTF8());
                htmlSaveOptions.setExportImagesAsBase64(true);
                htmlSaveOptions.getImageOptions().setTransparent(true);
                htmlSaveOptions.setExportDataOptions(255);
                htmlSaveOptions.setExportHiddenWorksheet(false);
                htmlSaveOptions.setHiddenColDisplayType(0);
                htmlSaveOptions.setHiddenRowDisplayType(0);
                htmlSaveOptions.setPresentationPreference(true);
                // openWorkbook picks this format only for names ending in .html, so cutting five
                // characters leaves the base name: for /tmp/out/report.html, attached files go to
                // /tmp/out/report, created if needed.
                String dir = m_OutputFilename.
                        substring(0, m_OutputFilename.length() - ".html".length());
                htmlSaveOptions.setCreateDirectory(true);
                htmlSaveOptions.setAttachedFilesDirectory(dir);
                m_Workbook.save(out, htmlSaveOptions);
                // Removes the output directory prefix from the written HTML so references into the
                // attached directory become relative to the page.
                fixHtmlOutputLinks();
            }
        }
    }

    /**
     * For /tmp/out/report.html, name is report.html and path is /tmp/out/, and every occurrence of
     * /tmp/out/ in the file is deleted, so a reference to /tmp/out/report/x.png becomes
     * report/x.png.
     */
    private void fixHtmlOutputLinks()
    {
        String name = FileSystems.getDefault().getPath(m_OutputFilename).getFileName().toString();
        String path = m_OutputFilename.substring(0, m_OutputFilename.length() - name.length());
        replaceInFile(m_OutputFilename, path, "");
    }

    /**
     * Reads the whole file into memory, replacing each literal occurrence of search line by line,
     * then writes it back. Pattern.quote keeps separators and dots in a path from acting as regex
     * syntax. Lines are written back with the platform line separator, and a match spanning two
     * lines is not found.
     */
    private void replaceInFile(String fileName, String search, String replace)
    {
        List<String> lines = new ArrayList<>();
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            String line = in.readLine();
            while(line != null) {
                lines.add(line.replaceAll(Pattern.quote(search), replace));
                line = in.readLine();
            }
            in.close();
        }
        catch(FileNotFoundException ex) {}
        catch(IOException ex) {}
        try {
            PrintWriter out = new PrintWriter(fileName);
            for(String l : lines) {
                out.println(l);
            }
            out.close();
        }
        catch(FileNotFoundException ex) {}
    }

    /**
     * Each step yields empty when a tag, device or DeviceInformation is absent, since a null from
     * lookup becomes empty in Optional.map, so any gap gives Dev?.
     */
    public static String getDeviceName(IValue val)
    {
        return val.lookup(IDeviceTag.class)
                .map(IDeviceTag::getDevice)
                .map(d -> d.getLookup().lookup(DeviceInformation.class))
                .map(DeviceInformation::getName)
                .orElse("Dev?");

    }

    public static String getDeviceDescription(IValue val)
    {
        return val.lookup(IDeviceTag.class)
                .map(IDeviceTag::getDevice)
                .map(d -> d.getLookup().lookup(DeviceInformation.class))
                .map(DeviceInformation::getDescription)
                .orElse("Dev?");

    }

    /**
     * Same lookup chain as getDeviceName; 0 is returned when device information is missing.
     */
    public static int getDeviceId(IValue val)
    {
        return val.lookup(IDeviceTag.class)
                .map(IDeviceTag::getDevice)
                .map(d -> d.getLookup().lookup(DeviceInformation.class))
                .map(DeviceInformation::getDeviceId)
                .orElse(0);

    }

    /**
     * Needs an IScaleSpec in the context, since get throws when it is absent. A range of exactly
     * one prefix is returned unchanged; any other range, including an empty one, is replaced by a
     * fixed kilo scale on the context's spec, so callers see the change in ctx.
     */
    public static SiPrefix useKiloOrPresetFixed(IFormatContext ctx)
    {
        IScaleSpec scSpec = ctx.lookup(IScaleSpec.class).get();
        EnumSet<SiPrefix> scaleRange = scSpec.getScaleRange();
        
        if(scaleRange.size() == 1) {
             List<SiPrefix> prefix = new ArrayList<>(1);
             // Copies the sole element of the range into the list so it can be read by index.
             scaleRange.forEach(new Consumer<SiPrefix>() {

                 @Override
                 public void accept( final SiPrefix t )
                 {
                     prefix.add(t);
                 }

             });


            return prefix.get(0);
        }

        scSpec.setFixedScale(SiPrefix.KILO);
        return SiPrefix.KILO;
    }

    public static String getCustomCellFormat(IFormatContext ctx,
            boolean showThousandSeparator)
    {
        // Defaults to three decimals when the context has no decimal spec. For 2 places with
        // separator the result is #,##0.00; for 0 places without it, just 0; a negative count adds
        // no decimals.
        int decimalPlaces = ctx.lookup(IDecimalFormatSpec.class)
                .map(IDecimalFormatSpec::getMinimumFractionDigits).orElse(3);

        StringBuilder sb = showThousandSeparator ? new StringBuilder("#,##0") : new StringBuilder("0");

        if (decimalPlaces > 0) sb.append(".");
        for (int i = 0; i< decimalPlaces; i++) sb.append("0");

        return sb.toString();
    }

    public static String getMonthName(int monthId)
    {
        DateFormat sdf = new SimpleDateFormat("MMMM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // monthId is Calendar's zero-based month. Day 1 is set first so today's day cannot
        // overflow the target month, as the 31st moved to February would roll into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, monthId);
        return sdf.format(calendar.getTime());
    }

    public static String getDayName(int dayId)
    {
        DateFormat sdf = new SimpleDateFormat("EEEE", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // dayId uses Calendar's DAY_OF_WEEK numbering, from Sunday as 1 to Saturday as 7.
        calendar.set(Calendar.DAY_OF_WEEK, dayId);
        return sdf.format(calendar.getTime());
    }

    protected String getValueName(IValue val)
    {
        return m_ValueNameFormatterFac.forValue(Style.Long).format(val);
    }

    /**
     * Matches values carrying the DeviceDefined category, the same test
     * ConfigurationItemRcmValueList uses for user-defined values.
     */
    private static final Predicate<ITag> IS_DEVICE_DEFINED_VALUE
                = RelationService.hasTags(TagBuilder.category("DeviceDefined"));

    /**
     * Returns value type.
     *
     * @param val IValue
     * @return a string that represents value type
     */
    protected String getValueType(IValue val)
    {
        // Device-defined values get their long value name instead of the long type name.
        return IS_DEVICE_DEFINED_VALUE.test(val) ?
                getValueName(val) : m_ValueNameFormatterFac.forType(Style.Long).format(val);
    }

    /**
     * Returns value unit.
     *
     * @param val IValue
     * @return a string that represents value unit
     */
    protected String getValueUnit(IValue val)
    {
        // get this format context
        IFormatContext ctx = m_ValueFormatContextProv.forValue(val);
        // Fixes the scale before formatting so the unit shows the same prefix that
        // getFormatContext gives the numbers.
        useKiloOrPresetFixed(ctx);
        // Hiding the value part and showing only the postfix reduces the formatted sample number
        // to its unit with prefix; if the context has no IPartFormatSpec, the number stays in the
        // result.
        ctx.lookup(IPartFormatSpec.class).ifPresent(x ->
        {
            x.setValuePartVisible(false);
            x.setPostfixPartVisible(true);
        });
        IFloatFormat floatFormat = m_FloatFormatFac.forContext(ctx);
        return floatFormat.format(123.45f);
    }

    /**
     * Applies the same scale choice as getValueUnit, so numbers formatted with this context match
     * the unit string.
     */
    public IFormatContext getFormatContext(IValue val)
    {
        IFormatContext ctx = m_ValueFormatContextProv.forValue(val);
        useKiloOrPresetFixed(ctx);
        return ctx;
    }

    /**
     * Inserts the text before the last dot, so report.xlsx with _2 becomes report_2.xlsx. The name
     * must contain a dot, or substring throws.
     */
    protected void addOutputFilenameExtension(String extension)
    {
        int ext = m_OutputFilename.lastIndexOf(".");
        m_OutputFilename = m_OutputFilename.substring(0, ext) +
                extension + m_OutputFilename.substring(ext);
    }
}
