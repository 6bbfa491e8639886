/*
 * Builds a spreadsheet report from historical measurement series of the given values. For each
 * value it counts samples above up to four fixed thresholds, and optionally above a matching
 * dynamic limit series. It then rates these counts against tolerances and writes a header, an
 * overview table, a detail block per value and a traffic-light total. execute drives a fixed
 * order: initWorkbook sets up the template sheet, m_Worksheet and m_Cells; calculateValues fills
 * the ValueDataHolder list; writeOverview records each holder's overview row; writeDevices writes
 * results into that row; writeTotalRating reads each holder's pass flag.
 */
package de.com.garridex.core;

import com.aspose.cells.Cells;
import com.aspose.cells.Color;
import com.aspose.cells.Style;
import com.aspose.cells.Worksheet;

import de.com.garridex.core.conf.LabelDesignConfigurationItemImpl;
import de.com.garridex.core.conf.RatingConfigurationItemImpl;
import de.com.garridex.core.conf.ThresholdValuesConfigurationItemImpl;
import de.janitza.pasw.configurationitems.spi.FileAction;
import de.janitza.pasw.device.core.value.api.tag.IDeviceTag;
import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;
import de.janitza.pasw.value.core.api.IValue;
import de.janitza.pasw.value.core.api.builder.IValueBuilderFactory;
import de.janitza.pasw.value.core.api.tag.ITag;
import de.janitza.pasw.value.core.common.values.Common;
import de.janitza.pasw.value.core.common.values.Type;
import de.janitza.pasw.value.core.fluent.builder.TypeBuilder;
import de.janitza.pasw.value.core.fluent.relation.RelationService;
import de.janitza.pasw.value.core.historical.api.provider.IHistoricalMeasuresProvider;
import de.janitza.pasw.value.core.measure.api.IMeasureList;
import de.janitza.pasw.value.core.measure.api.IMeasurePoint;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.netbeans.api.project.Project;
import org.openide.util.Lookup;

public class RcmReport extends AsposeCellsReport
{
	/**
	 * Zero-based row indexes in the template sheet that hold the overview headings and the two
	 * alternating data-row styles; the device constants below follow the same pattern for each
	 * detail block.
	 */
	final static int XLS_OVERVIEW_HEADLINES = 22;
	final static int XLS_OVERVIEW_ROW_1 = 24;
	final static int XLS_OVERVIEW_ROW_2 = 25;

	final static int XLS_DEVICE_HEADLINES = 28;
	final static int XLS_DEVICE_ROW_1 = 30;
	final static int XLS_DEVICE_ROW_2 = 31;
	
    /**
     * Start and end of the report range, scaled by 1,000,000 from the constructor's arguments;
     * initWorkbook divides them back to milliseconds for Date.
     */
    final IHistoricalMeasuresProvider m_HistMeasuresProv;
    final long m_Start;
    final long m_End;
    final SimpleDateFormat m_SDF = new SimpleDateFormat("dd.MM.yyyy");

	final ThresholdValuesConfigurationItemImpl m_ThresholdValues;
	final RatingConfigurationItemImpl m_Rating;
	final LabelDesignConfigurationItemImpl m_LabelDesign;
	final String m_ApplicationName;
	final String m_ApplicationVersion;

    /**
     * Set by initWorkbook and used by every write method, so initWorkbook must run before any of
     * them.
     */
    Worksheet m_TemplateWorksheet = null;
    Worksheet m_Worksheet = null;
    Cells m_Cells = null;

    /**
     * Green and red get their colours in initWorkbook according to the label design, while the N/A
     * style only gets black text here.
     */
    final Style m_StyleGreen;
    final Style m_StyleRed;
    final Style m_StyleNA;

	/**
	 * One holder per input value, in the order passed to execute; every later pass walks this
	 * list.
	 */
	final List<ValueDataHolder> m_Devices;
	
	public RcmReport(
			IHistoricalMeasuresProvider histMeasuresProv,
			Project	project,
			ThresholdValuesConfigurationItemImpl cfgThresholdValues,
			RatingConfigurationItemImpl cfgRating,
			LabelDesignConfigurationItemImpl cfgLabelDesign,
			String appName,
			String appVersion,
			long trStart,
			long trEnd,
			String outputFilename,
			FileAction fileAction)
	{
		super(project, outputFilename, fileAction);
		m_HistMeasuresProv = histMeasuresProv;
        // The inputs are treated as milliseconds, because initWorkbook turns m_Start/1000000 into
        // a Date, so the stored values are in nanoseconds.
        m_Start = trStart * 1000000;
        m_End = trEnd * 1000000;
        m_ThresholdValues = cfgThresholdValues;
        m_Rating = cfgRating;
        m_LabelDesign = cfgLabelDesign;
        m_ApplicationName = appName;
        m_ApplicationVersion = appVersion;
        m_Devices = new ArrayList<>();

        m_StyleGreen = new Style();
        m_StyleRed = new Style();
        m_StyleNA = new Style();

        m_StyleNA.getFont().setColor( Color.getBlack() );
	}

	public void execute( List<IValue> values ) throws Exception
	{
		// The template resource name depends on the branding string, so each branding needs its
		// own template file.
		openWorkbook("/de/com/garridex/template_" + getBranding() + ".xlsx" );
		initWorkbook();
		
		for ( IValue val : values )
		{
			ValueDataHolder	ddh = new ValueDataHolder();
			
			ddh.m_IValue = val;
			ddh.m_DeviceName = getDeviceName( val );
			ddh.m_InputName = getValueName( val );
			ddh.m_ChannelName = getValueType( val );
			
			m_Devices.add( ddh );
		}

		// -- process values from gridvis
		calculateValues();
		
		// -- create report
		writeOverview();
		writeDevices();
		writeTotalRating();
		
		closeWorkbook();
	}

    /**
     * Fills each holder's sample count, maximum and per-threshold violation counts from the
     * historical provider.
     */
    private void calculateValues()
    {
    	// Candidate phase types, tried in this order; the first type the value is tagged with
    	// chooses the over-current limit series.
    	Type types[] = new Type[]
    	{
            Type.L1, Type.L2, Type.L3,
            Type.L4, Type.L5, Type.L6,
            Type.L1L3,  Type.L2L1,  Type.L3L2
    	};
    	
    	final boolean sel1 = m_ThresholdValues.getThreshold1Selected().getValue();
    	final boolean sel2 = m_ThresholdValues.getThreshold2Selected().getValue();
    	final boolean sel3 = m_ThresholdValues.getThreshold3Selected().getValue();
    	final boolean sel4 = m_ThresholdValues.getThreshold4Selected().getValue();
    	final boolean selDyn = m_ThresholdValues.getThresholdDynSelected().getValue();
    	float val1 = m_ThresholdValues.getThreshold1Value().getValue();
    	float val2 = m_ThresholdValues.getThreshold2Value().getValue();
    	float val3 = m_ThresholdValues.getThreshold3Value().getValue();
    	float val4 = m_ThresholdValues.getThreshold4Value().getValue();
    	
    	// Unit option 0 is scaled by 1/1000, matching measured values that writeDevices multiplies
    	// by 1000 to show as mA; e.g. 30 becomes 0.03.
    	if ( m_ThresholdValues.getThreshold1Unit().getValue() == 0 )
	    	val1 *= 0.001f;
    	if ( m_ThresholdValues.getThreshold2Unit().getValue() == 0 )
    		val2 *= 0.001f;
    	if ( m_ThresholdValues.getThreshold3Unit().getValue() == 0 )
    		val3 *= 0.001f;
    	if ( m_ThresholdValues.getThreshold4Unit().getValue() == 0 )
    		val4 *= 0.001f;
    	
		for ( ValueDataHolder ddh : m_Devices )
		{
			IMeasureList points = m_HistMeasuresProv.getValues( ddh.m_IValue, m_Start, m_End );
			ddh.m_CountAll = points.size();

			for ( IMeasurePoint mp : points )
			{
				// Only the interval average is compared; a sample counts only when it is strictly
				// above a threshold.
				float value = mp.getAvg();

				// m_Max starts at 0, so with no samples or only negative averages the reported
				// maximum stays 0.
				if ( value > ddh.m_Max )
					ddh.m_Max = value;

				if ( sel4 && (value > val4) )
					++ddh.m_CountThreshold4;
				if ( sel3 && (value > val3) )
					++ddh.m_CountThreshold3;
				if ( sel2 && (value > val2) )
					++ddh.m_CountThreshold2;
				if ( sel1 && (value > val1) )
					++ddh.m_CountThreshold1;
			}

			if ( selDyn )
			{
				// TreeMaps keyed by interval start time, so phase and limit samples are paired by
				// exact timestamp; a repeated timestamp keeps the last average.
				Map<Long,Float> mpPhase = new TreeMap<>();
				Map<Long,Float> mpLimit = new TreeMap<>();
				
				for ( IMeasurePoint mp : points )
				{
					mpPhase.put( mp.getStartDate(), mp.getAvg() );
					if ( mp.getAvg() > ddh.m_Max )
						ddh.m_Max = mp.getAvg();
				}
				
		        IValue limits = null;
		        IDeviceTag deviceTag = ddh.m_IValue.lookup(IDeviceTag.class).get();
		        
		        for ( int i=0; i<types.length; ++i )
		        {
		        	Predicate<ITag> pred = RelationService.hasTags(TypeBuilder.of(types[i]).build());
		        	
		        	if ( pred.test( ddh.m_IValue ) )
		        	{
			        	limits = Lookup.getDefault().lookup(IValueBuilderFactory.class)
			                    .of(Common.OverCurrentLimit)
			                    .type(types[i])
			                    .tagged(deviceTag)
			                    .build();
			        	break;
		        	}
		        }

		        // If no listed type matches, limits stays null, both dynamic counts stay 0, and
		        // the dynamic test is later shown as N/A.
		        if ( limits != null )
		        {
					IMeasureList vals = m_HistMeasuresProv.getValues( limits, m_Start, m_End );
					// The dynamic base count is the number of phase timestamps, but only if the
					// limit series has any data at all; otherwise it is 0.
					ddh.m_CountAllDyn = vals.size() > 0 ? mpPhase.size() : 0;
					for ( IMeasurePoint mp : vals )
					{
						mpLimit.put( mp.getStartDate(), mp.getAvg() );
					}
				
					// A phase sample with no limit at the same timestamp counts as a violation.
					// For example, with phase samples at t1, t2 and t3 and limits only at t1 and
					// t2, a value above the limit at t1, below it at t2, plus the missing t3 gives
					// 2.
					for ( Map.Entry<Long,Float> entry : mpPhase.entrySet() )
					{
						Float limit = mpLimit.get( entry.getKey() );
						if ( limit != null )
						{
							if ( entry.getValue() > limit )
								++ddh.m_CountThresholdDyn;
						}
						else
						{
							++ddh.m_CountThresholdDyn;
						}
					}
		        }
			}

		}
    }

    /**
     * Picks the template sheet by label design, writes localized labels and configured values into
     * it, then copies it into a new report sheet.
     */
    private void initWorkbook() throws Exception
    {
        final int design = m_LabelDesign.getDesign().getValue();

        // Design 0 uses sheet Style1 with filled green/red cells and white text; any other design
        // uses Style2 with coloured text only.
        if ( design == 0 )
        {
	        m_TemplateWorksheet = m_Template.getWorksheets().get("Style1");
	        m_StyleGreen.setForegroundColor( Color.fromArgb( 35, 142, 35 ) );
	        m_StyleGreen.getFont().setColor( Color.getWhite() );
	        m_StyleRed.setForegroundColor( Color.fromArgb( 180, 0, 0 ) );
	        m_StyleRed.getFont().setColor( Color.getWhite() );
        }
        else
        {
	        m_TemplateWorksheet = m_Template.getWorksheets().get("Style2");
	        m_StyleGreen.getFont().setColor( Color.fromArgb( 35, 142, 35 ) );
	        m_StyleRed.getFont().setColor( Color.fromArgb( 180, 0, 0 ) );
        }

        Cells cells = m_TemplateWorksheet.getCells();

        // -- localize
        
        cells.get("A3").setValue( Bundle.Rcm_General() );
        cells.get("A4").setValue( Bundle.Rcm_Customer() );
        cells.get("A5").setValue( Bundle.Rcm_Contact() );
        cells.get("A6").setValue( Bundle.Rcm_Inspector() );
        cells.get("A7").setValue( Bundle.Rcm_Company() );
        cells.get("A8").setValue( Bundle.Rcm_City() );
        cells.get("A9").setValue( Bundle.Rcm_Zip() );
        cells.get("A10").setValue( Bundle.Rcm_Date() );
        cells.get("A11").setValue( Bundle.Rcm_Software() );
        cells.get("A12").setValue( Bundle.Rcm_Settings() );
        cells.get("A13").setValue( Bundle.Rcm_StartDate() );
        cells.get("A14").setValue( Bundle.Rcm_EndDate() );
        cells.get("A15").setValue( Bundle.Rcm_Network() );

        cells.get("A16").setValue( Bundle.Rcm_Threshold1() );
        cells.get("A17").setValue( Bundle.Rcm_Threshold2() );
        cells.get("A18").setValue( Bundle.Rcm_Threshold3() );
        cells.get("A19").setValue( Bundle.Rcm_Threshold4() );
        cells.get("A20").setValue( Bundle.Rcm_ThresholdDyn() );

        cells.get("D3").setValue( Bundle.Rcm_Comments() );
        cells.get("D12").setValue( Bundle.Rcm_Signatory() );
        cells.get("D13").setValue( Bundle.Rcm_Signatory_Date() );
        cells.get("D14").setValue( Bundle.Rcm_Signatory_Signature() );

        cells.get("A23").setValue( Bundle.Rcm_Overview() );
        cells.get("A24").setValue( Bundle.Rcm_MeasuringPoint() );
        cells.get("C24").setValue( Bundle.Rcm_Channel() );
        cells.get("E24").setValue( Bundle.Rcm_Test() );

        cells.get("B30").setValue( Bundle.Rcm_ValueTotal() );
        cells.get("C30").setValue( Bundle.Rcm_ValuePercentage() );
        cells.get("E30").setValue( Bundle.Rcm_Result() );
        
        // -- Fill
        cells.get("B1").setValue( m_LabelDesign.getHeadline().getValue() );
        cells.get("B4").setValue( m_LabelDesign.getCustomer().getValue() );
        cells.get("B5").setValue( m_LabelDesign.getContact().getValue() );
        cells.get("B6").setValue( m_LabelDesign.getInspector().getValue() );
        cells.get("B7").setValue( m_LabelDesign.getCompany().getValue() );
        cells.get("B8").setValue( m_LabelDesign.getCity().getValue() );
        cells.get("B9").setValue( m_LabelDesign.getZip().getValue() );
        
        // Shows the three rating levels that writeTotalRating compares the failed count with.
        cells.get("D16").setValue( ">= " + m_Rating.getRating1().getValue() );
        cells.get("D18").setValue( ">= " + m_Rating.getRating2().getValue() );
        cells.get("D20").setValue( ">= " + m_Rating.getRating3().getValue() );
        
        cells.get("B10").setValue( m_SDF.format(new Date()) );
        cells.get("B11").setValue( m_ApplicationName + " " + m_ApplicationVersion );

        Date dateStart = new Date( m_Start/1000000 );
        cells.get("B13").setValue( m_SDF.format(dateStart) );

        Date dateEnd = new Date( m_End/1000000 );
        cells.get("B14").setValue( m_SDF.format(dateEnd) );
                
        String networkOptions[] = m_LabelDesign.getNetworkOptions();
        // The stored network setting is used directly as an index into the option labels.
        cells.get("B15").setValue( networkOptions[m_LabelDesign.getNetwork().getValue()] );

        String units[] = m_ThresholdValues.getThresholdUnitOptions(); 
        
        // Each fixed threshold shows its raw configured number with its unit label, not the value
        // scaled in calculateValues.
        if ( m_ThresholdValues.getThreshold1Selected().getValue() )
        	cells.get("B16").setValue( m_ThresholdValues.getThreshold1Value().getValue().toString()
        			+ " " + units[m_ThresholdValues.getThreshold1Unit().getValue()] );
        else
            cells.get("B16").setValue( Bundle.Rcm_NotConfigured() );
        
        if ( m_ThresholdValues.getThreshold2Selected().getValue() )
        	cells.get("B17").setValue( m_ThresholdValues.getThreshold2Value().getValue().toString()
        			+ " " + units[m_ThresholdValues.getThreshold2Unit().getValue()] );
        else
            cells.get("B17").setValue( Bundle.Rcm_NotConfigured() );
        
        if ( m_ThresholdValues.getThreshold3Selected().getValue() )
        	cells.get("B18").setValue( m_ThresholdValues.getThreshold3Value().getValue().toString()
        			+ " " + units[m_ThresholdValues.getThreshold3Unit().getValue()] );
        else
            cells.get("B18").setValue( Bundle.Rcm_NotConfigured() );
        
        if ( m_ThresholdValues.getThreshold4Selected().getValue() )
        	cells.get("B19").setValue( m_ThresholdValues.getThreshold4Value().getValue().toString()
        			+ " " + units[m_ThresholdValues.getThreshold4Unit().getValue()] );
        else
            cells.get("B19").setValue( Bundle.Rcm_NotConfigured() );

        if ( m_ThresholdValues.getThresholdDynSelected().getValue() )
        	cells.get("B20").setValue( Bundle.Rcm_DynamicSelected() );
        else
            cells.get("B20").setValue( Bundle.Rcm_NotConfigured() );

        cells.get("D4").setValue( m_LabelDesign.getComments().getValue() );

        m_Worksheet = m_Workbook.getWorksheets().add( "RCM Report" );
        // Copying happens after the template cells are filled, so the report sheet gets the
        // localized header.
        m_Worksheet.copy(m_TemplateWorksheet);
                
        // Drops rows from zero-based index 20 on, so the report keeps only the header rows; the
        // template keeps its overview and device rows as sources for copyRow and copyRows.
        m_Worksheet.getCells().deleteRows(20, 999);
        m_Cells = m_Worksheet.getCells();
        
        // The logo setting holds Base64 text; an empty string skips the picture, and a non-empty
        // one is decoded and placed at the top-left cell.
        if ( m_LabelDesign.getLogo().getValue().length() != 0 )
        {
            try ( InputStream is = new ByteArrayInputStream(  Base64.getDecoder().decode( m_LabelDesign.getLogo().getValue().getBytes() ) ) )
            {
            	m_Worksheet.getPictures().add( 0, 0, is );
            }
        }
    }

    /**
     * Appends the overview table two rows below the last used row in column A and stores each
     * listed holder's row in m_RowId.
     */
    private void writeOverview() throws Exception
    {
    	int rowId = m_Worksheet.getCells().getLastDataRow(0) + 1;

    	rowId += 2;
    	m_Cells.copyRows( m_TemplateWorksheet.getCells(), XLS_OVERVIEW_HEADLINES, rowId, 2 );
    	rowId += 2;
    	for ( ValueDataHolder ddh : m_Devices )
    	{
	    	// Values without samples get no overview row; their m_RowId stays 0.
	    	if ( ddh.m_CountAll == 0 )
	    		continue;
	    	
	    	// Shading alternates on the parity of the sheet row, not on the holder's position in
	    	// the list.
	    	m_Cells.copyRow( m_TemplateWorksheet.getCells(), ((rowId%2) == 0 ? XLS_OVERVIEW_ROW_1 : XLS_OVERVIEW_ROW_2), rowId );
	    	m_Cells.get(rowId, 0).setValue( ddh.m_DeviceName );
	    	m_Cells.get(rowId, 2).setValue( ddh.m_ChannelName );
	    	ddh.m_RowId = rowId;
	    	++rowId;
    	}
    }

    /**
     * Appends one detail block per holder with samples, then writes that holder's overall result
     * into its overview row.
     */
    private void writeDevices() throws Exception
    {
    	int rowId = m_Worksheet.getCells().getLastDataRow(0) + 1;

    	for ( ValueDataHolder ddh : m_Devices )
    	{
	    	if ( ddh.m_CountAll == 0 )
	    		continue;
	    	
	    	rowId += 2;
	    	// Copies four template rows: heading, column labels, and two rows that the maximum and
	    	// total lines then fill.
	    	m_Cells.copyRows( m_TemplateWorksheet.getCells(), XLS_DEVICE_HEADLINES, rowId, 4 );
	    	m_Cells.get(rowId, 0).setValue( ddh.m_DeviceName + " - " + ddh.m_ChannelName + " (" + ddh.m_InputName + ")" );

	    	rowId += 2;
	    	m_Cells.get(rowId, 0).setValue( Bundle.Rcm_MaxValue() );
	    	// Multiplying by 100000, rounding and dividing by 100 gives mA with two decimals; e.g.
	    	// 0.034567 becomes 3457 / 100 = 34.57 mA.
	    	m_Cells.get(rowId, 1).setValue( Math.rint( ddh.m_Max * 100000 ) / 100.0 + " mA" );

	    	++rowId;
	    	m_Cells.get(rowId, 0).setValue( Bundle.Rcm_TotalValues() );
	    	m_Cells.get(rowId, 1).setValue( ddh.m_CountAll );
	    	m_Cells.get(rowId, 2).setValue( "100.0%" );
	    	++rowId;
	    	
	    	// id counts only the tests written, so row shading alternates test by test whatever
	    	// thresholds are selected.
	    	int id = 0;
	    	
	    	int iTotalTests = 0;
	    	if ( m_ThresholdValues.getThreshold1Selected().getValue() )
	    	{
	    		boolean res = writeDeviceThreshold( rowId++, id++, ddh.m_CountAll, ddh.m_CountThreshold1,
	    				m_ThresholdValues.getThreshold1Value().getValue(), m_ThresholdValues.getThreshold1Unit().getValue(),
	    				m_Rating.getTolerance1Value().getValue(), m_Rating.getTolerance1Unit().getValue() );
	    		iTotalTests++;
	    		if ( !res )
	    			ddh.m_Failed++;
	    	}
	    	if ( m_ThresholdValues.getThreshold2Selected().getValue() )
	    	{
	    		boolean res = writeDeviceThreshold( rowId++, id++, ddh.m_CountAll, ddh.m_CountThreshold2,
	    				m_ThresholdValues.getThreshold2Value().getValue(), m_ThresholdValues.getThreshold2Unit().getValue(),
	    				m_Rating.getTolerance2Value().getValue(), m_Rating.getTolerance2Unit().getValue() );
	    		iTotalTests++;
	    		if ( !res )
	    			ddh.m_Failed++;
	    	}
	    	if ( m_ThresholdValues.getThreshold3Selected().getValue() )
	    	{
	    		boolean res = writeDeviceThreshold( rowId++, id++, ddh.m_CountAll, ddh.m_CountThreshold3,
	    				m_ThresholdValues.getThreshold3Value().getValue(), m_ThresholdValues.getThreshold3Unit().getValue(),
	    				m_Rating.getTolerance3Value().getValue(), m_Rating.getTolerance3Unit().getValue() );
	    		iTotalTests++;
	    		if ( !res )
	    			ddh.m_Failed++;
	    	}
	    	if ( m_ThresholdValues.getThreshold4Selected().getValue() )
	    	{
	    		boolean res = writeDeviceThreshold( rowId++, id++, ddh.m_CountAll, ddh.m_CountThreshold4,
	    				m_ThresholdValues.getThreshold4Value().getValue(), m_ThresholdValues.getThreshold4Unit().getValue(),
	    				m_Rating.getTolerance4Value().getValue(), m_Rating.getTolerance4Unit().getValue() );
	    		iTotalTests++;
	    		if ( !res )
	    			ddh.m_Failed++;
	    	}
	    	if ( m_ThresholdValues.getThresholdDynSelected().getValue() )
	    	{
	    		// The dynamic test uses the dynamic base count, and -1 tells writeDeviceThreshold
	    		// to use the dynamic label in place of a fixed threshold.
	    		boolean res = writeDeviceThreshold( rowId++, id++, ddh.m_CountAllDyn, ddh.m_CountThresholdDyn,
	    				-1, 0,
	    				m_Rating.getToleranceDynValue().getValue(), m_Rating.getToleranceDynUnit().getValue() );
	    		iTotalTests++;
	    		if ( !res )
	    			ddh.m_Failed++;

	    	}

	    	// -- result calculation
	    	
	    	if ( ddh.m_CountAll == 0 )
	    	{
	    		m_Cells.get(ddh.m_RowId, 4).setStyle( m_StyleNA, true);
	    		m_Cells.get(ddh.m_RowId, 4).setValue( Bundle.Rcm_Result_NA() );
	    	}
	    	else if ( ddh.m_Failed == 0 )
	    	{
	    		m_Cells.get(ddh.m_RowId, 4).setStyle( m_StyleGreen, true);
	    		m_Cells.get(ddh.m_RowId, 4).setValue( Bundle.Rcm_Result_Passed() );
	    	}
	    	else
	    	{
	    		// For total tolerance unit 0 the value is a percentage of the tests run: with 5
	    		// tests and 30 %, the bound is 1.5, so 2 failed tests fail the holder. Otherwise
	    		// m_Failed is compared with the tolerance value as a count.
	    		boolean bFailed = false;

	    		if ( m_Rating.getToleranceTotalUnit().getValue() == 0
	    				&& ddh.m_Failed > (m_Rating.getToleranceTotalValue().getValue() * iTotalTests / 100.) )
	    		{
	    			bFailed = true;
	    		}
	    		else if ( ddh.m_Failed > m_Rating.getToleranceTotalValue().getValue() )
	    		{
	    			bFailed = true;
	    		}
	    		
	    		if ( bFailed )
	    		{
	    			// Only this branch clears m_Passed, which writeTotalRating counts.
	    			ddh.m_Passed = false;
		    		m_Cells.get(ddh.m_RowId, 4).setStyle( m_StyleRed, true);
		    		m_Cells.get(ddh.m_RowId, 4).setValue( Bundle.Rcm_Result_Failed() );
	    		}
	    		else
	    		{
		    		m_Cells.get(ddh.m_RowId, 4).setStyle( m_StyleGreen, true);
		    		m_Cells.get(ddh.m_RowId, 4).setValue( Bundle.Rcm_Result_Passed() );
	    		}
	    	}
    	}
    }

    /**
     * Writes one test row and returns whether the test passed; a test with no base samples is
     * shown as N/A and returns true, so it never adds to the holder's failures.
     */
    private boolean writeDeviceThreshold( int rowId, int id, int countAll, int countValue, int thresholdValue, int thresholdUnit, double tolerance, int toleranceUnit ) throws Exception
    {
    	// The id parity picks between two template rows for alternating shading.
    	m_Cells.copyRow( m_TemplateWorksheet.getCells(), ((id%2) == 0 ? XLS_DEVICE_ROW_1 : XLS_DEVICE_ROW_2), rowId );

    	double percentage = 0.0;
    	String units[] = m_ThresholdValues.getThresholdUnitOptions();
    	// thresholdUnit indexes the unit labels, so it must be a valid option index even for the
    	// dynamic test, which passes 0.
    	String unit = units[thresholdUnit];
    	
        if ( thresholdValue != -1 )
        	m_Cells.get(rowId, 0).setValue( Bundle.Rcm_Violation(thresholdValue, unit) );
        else
        	m_Cells.get(rowId, 0).setValue( Bundle.Rcm_ViolationDyn() );
    	if ( countAll > 0 )
    	{
    		// For example, 25 violations out of 1000 samples give 2.5, shown as "2.5%" after
    		// rounding to one decimal.
    		percentage = countValue * 100.0 / countAll;
    		m_Cells.get(rowId, 1).setValue( countValue );
    		m_Cells.get(rowId, 2).setValue( Math.rint( percentage * 10 ) / 10.0 + "%" );

    		boolean passed = true;
    		
    		// Zero violations always pass, whatever the tolerance.
    		if ( countValue > 0 )
    		{
    			// Tolerance unit 0 is a percentage limit: with 2.5 % and a tolerance of 2, the
    			// test fails. Any other unit is a sample count: the rounded tolerance, e.g. 30,
    			// lets 25 violations pass.
    			if ( toleranceUnit == 0 )
    			{
    				if ( percentage > tolerance )
    					passed = false;
    			}
    			else
    			{
    				if ( countValue > Math.round(tolerance) )
    					passed = false;
    			}
    		}
    		
    		if ( passed )
    		{
    			m_Cells.get(rowId, 4).setStyle( m_StyleGreen, true);
				m_Cells.get(rowId, 4).setValue( Bundle.Rcm_Result_Passed() );
				return true;
    		}
    		else
    		{
    			m_Cells.get(rowId, 4).setStyle( m_StyleRed, true);
				m_Cells.get(rowId, 4).setValue( Bundle.Rcm_Result_Failed() );
				return false;
    		}
    	}
    	else
    	{
	    	m_Cells.get(rowId, 1).setValue( "-" );
	    	m_Cells.get(rowId, 2).setValue( "-" );
    		m_Cells.get(rowId, 4).setStyle( m_StyleNA, true);
			m_Cells.get(rowId, 4).setValue( Bundle.Rcm_Result_NA() );
			return true;
    	}
    }
    
    /**
     * Counts failed holders and places a traffic-light picture beside the rating levels shown in
     * D16 to D20.
     */
    private void writeTotalRating() throws IOException
    {
    	int failed = 0;
    	
    	for ( ValueDataHolder ddh : m_Devices )
    	{
    		// Holders without samples keep m_Passed true, so they never add to the count.
    		if ( !ddh.m_Passed )
    			++failed;
    	}

    	String res;
    	
    	// Rating3 is checked first, so it wins when both limits are reached: with rating2 = 1 and
    	// rating3 = 3, 2 failures give yellow and 3 give red.
    	if ( failed >= m_Rating.getRating3().getValue() )
    		res = "/de/com/garridex/traffic_red.png";
    	else if ( failed >= m_Rating.getRating2().getValue() )
    		res = "/de/com/garridex/traffic_yellow.png";
    	else
    		res = "/de/com/garridex/traffic_green.png";

    	m_Cells.get("E16").setValue( failed );

		try ( InputStream is = getClass().getResourceAsStream( res ) )
		{
			// Places the picture between zero-based rows 15 to 20 and columns 5 to 6.
			m_Worksheet.getPictures().add( 15, 5, 20, 6, is );
		}
    }
    
    /**
     * Per-value working record, filled in three passes: identity in execute, counts and maximum in
     * calculateValues, and row and result in the write methods.
     */
    class ValueDataHolder
    {
    	public IValue m_IValue = null;
    	public String m_DeviceName = null;
    	public String m_ChannelName = null;
    	public String m_InputName = null;
    	/**
    	 * Zero-based overview row of this value, set by writeOverview and used by writeDevices for
    	 * the result cell.
    	 */
    	public int m_RowId = 0;
    	public float m_Max = 0;
    	
    	public int m_CountAll = 0;
    	/**
    	 * Base count for the dynamic test: phase samples when a limit series was found and has
    	 * data, otherwise 0.
    	 */
    	public int m_CountAllDyn = 0;
    	public int m_CountThreshold1 = 0;
    	public int m_CountThreshold2 = 0;
    	public int m_CountThreshold3 = 0;
    	public int m_CountThreshold4 = 0;
    	public int m_CountThresholdDyn = 0;
    	
    	/**
    	 * Number of failed individual tests, compared with the total tolerance in writeDevices.
    	 */
    	public int m_Failed = 0;

    	public boolean m_Passed = true;
    }
    
    // helper
    private static String getBranding()
    {
        // Supplies the template name suffix used in execute.
        return Lookup.getDefault().lookup(IBrandingProvider.class).getBranding();
    }
}
