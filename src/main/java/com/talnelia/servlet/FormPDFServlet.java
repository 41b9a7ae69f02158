/*
 * Builds a PDF summary of a posted form and returns it as a download named after the formTitle
 * parameter. Each optional value parameter, together with its matching label parameter, becomes
 * one row in its own two-column table, and the row is added only when the value is present and
 * non-empty. After the centred bold title, the tables are added to the document in a fixed order.
 * The PDF is rendered into an in-memory buffer and copied to the response only after the document
 * is closed. An exception while building it is logged and answered with status 500.
 */
package com.talnelia.servlet;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;

import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bound to a fixed repository path rather than a resource type, and answers POST only.
 */
@SlingServlet(paths = { "/apps/informa/formpdf" }, methods = {"POST"}, metatype = false)
public class FormPDFServlet extends SlingAllMethodsServlet {
	
	private static final long serialVersionUID = 1L;
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	public void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
		// The same value serves as the download file name and the heading; when the parameter is
		// absent, string concatenation makes the header name "null.pdf".
		final String formTitle = request.getParameter("formTitle");
		response.setContentType("application/pdf");
        // The attachment disposition makes the browser save the PDF rather than show it inline.
        response.setHeader("Content-Disposition", "attachment;filename="+formTitle+".pdf");
        // The stream is fetched before the try block, so a failure here escapes as an IOException
        // instead of reaching the 500 handler below.
        OutputStream outputStream = response.getOutputStream();
        // The document is written to the response only once it is whole
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
	        Document document = new Document();
	        // The iText order is left, right, top, bottom in points, which gives 30 at each side,
	        // 60 at the top and no bottom margin.
	        document.setMargins(30, 30, 60, 0);
	        // The writer must be attached before open(), so that everything added to the document
	        // is encoded into the buffer.
	        PdfWriter.getInstance(document, output);   
	        document.open();
	        // Values are drawn in blue through this font, while label cells use iText's default
	        // font.
	        Font font = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL, BaseColor.BLUE);
			Font subPartFont = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.BOLD, BaseColor.BLACK);
			Paragraph formTitlePara = new Paragraph(formTitle, subPartFont);
			formTitlePara.setAlignment(Element.ALIGN_CENTER);
			// Leaves 30 points between the heading and the first table.
			formTitlePara.setSpacingAfter(30);
			// Each section gets its own two-column table, and a table receives rows only from the
			// fields routed to it below.
			PdfPTable generalPart = new PdfPTable(2);
			PdfPTable travellingPart = new PdfPTable(2);
			PdfPTable personalTrip = new PdfPTable(2);
			PdfPTable tripDetail = new PdfPTable(2);
			PdfPTable participantsPart = new PdfPTable(2);
			PdfPTable paymentPart = new PdfPTable(2);
			PdfPTable internationalPart = new PdfPTable(2);
			PdfPTable passportIssue = new PdfPTable(2);
			PdfPTable passportNumber = new PdfPTable(2);
			PdfPTable passportPlaceOfIssue = new PdfPTable(2);
			// Each block follows the same rule: a null or empty value skips the row entirely, so
			// the label parameter is never rendered on its own.
			if(null != request.getParameter("personalEmailAddress") && !request.getParameter("personalEmailAddress").isEmpty()){
			PdfPCell cell1 = new PdfPCell(new Paragraph(request.getParameter("emailLabel")));
			PdfPCell cell2 = new PdfPCell(new Paragraph(request.getParameter("personalEmailAddress"), font));
			cell2.setColspan(2);
			// The label cell gets a thick white border, which reads as white space on a white
			// page, while the value cell keeps the default thin border.
			cell1.setBorderWidth(10);
			cell1.setBorderColor(BaseColor.WHITE);
			cell1.setPadding(5);
			generalPart.addCell(cell1);
			cell2.setPadding(5);
			generalPart.addCell(cell2);
			generalPart.setSpacingAfter(10);
			}
			// The business address goes into the same table as the personal one and reuses
			// emailLabel, so both rows appear when both are posted.
			if(null != request.getParameter("businessEmailAddress") && !request.getParameter("businessEmailAddress").isEmpty()){
			PdfPCell cell1 = new PdfPCell(new Paragraph(request.getParameter("emailLabel")));
			PdfPCell cell2 = new PdfPCell(new Paragraph(request.getParameter("businessEmailAddress"), font));
			cell2.setColspan(2);
			cell1.setBorderWidth(10);
			cell1.setBorderColor(BaseColor.WHITE);
			cell1.setPadding(5);
			generalPart.addCell(cell1);
			cell2.setPadding(5);
			generalPart.addCell(cell2);
			generalPart.setSpacingAfter(10);
			}
			if(null != request.getParameter("firstName") && !request.getParameter("firstName").isEmpty()){
			PdfPCell cell3 = new PdfPCell(new Paragraph(request.getParameter("firstNameLabel")));
			PdfPCell cell4 = new PdfPCell(new Paragraph(request.getParameter("firstName"), font));
			cell4.setColspan(2);
			cell3.setBorderWidth(10);
			cell3.setBorderColor(BaseColor.WHITE);
			cell3.setPadding(5);
			travellingPart.addCell(cell3);
			cell4.setPadding(5);
			travellingPart.addCell(cell4);
			travellingPart.setSpacingAfter(10);
			}
			if(null != request.getParameter("surname") && !request.getParameter("surname").isEmpty()){
			PdfPCell cell5 = new PdfPCell(new Paragraph(request.getParameter("surnameLabel")));
			PdfPCell cell6 = new PdfPCell(new Paragraph(request.getParameter("surname"), font));
			cell6.setColspan(2);
			cell5.setBorderWidth(10);
			cell5.setBorderColor(BaseColor.WHITE);
			cell5.setPadding(5);
			personalTrip.addCell(cell5);
			cell6.setPadding(5);
			personalTrip.addCell(cell6);
			personalTrip.setSpacingAfter(10);
			}
			// The date of birth row is placed in the paymentPart table, so it prints where that
			// table is added in the sequence below.
			if(null != request.getParameter("dateOfBirth") && !request.getParameter("dateOfBirth").isEmpty()){
			PdfPCell cell11 = new PdfPCell(new Paragraph(request.getParameter("dateOfBirthLabel")));
			PdfPCell cell12 = new PdfPCell(new Paragraph(request.getParameter("dateOfBirth"), font));
			cell12.setColspan(2);
			cell11.setBorderWidth(10);
			cell11.setBorderColor(BaseColor.WHITE);
			cell11.setPadding(5);
			paymentPart.addCell(cell11);
			cell12.setPadding(5);
			paymentPart.addCell(cell12);
			paymentPart.setSpacingAfter(10);
			}
			if(null != request.getParameter("passportExpiration") && !request.getParameter("passportExpiration").isEmpty()){
			PdfPCell cell14 = new PdfPCell(new Paragraph(request.getParameter("passportExpirationLabel")));
			PdfPCell cell15 = new PdfPCell(new Paragraph(request.getParameter("passportExpiration"), font));
			cell15.setColspan(2);
			cell14.setBorderWidth(10);
			cell14.setBorderColor(BaseColor.WHITE);
			cell14.setPadding(5);
			internationalPart.addCell(cell14);
			cell15.setPadding(5);
			internationalPart.addCell(cell15);
			internationalPart.setSpacingAfter(10);
			}
			if(null != request.getParameter("passportIssuedDate") && !request.getParameter("passportIssuedDate").isEmpty()){
			PdfPCell cell16 = new PdfPCell(new Paragraph(request.getParameter("passportIssueLabel")));
			PdfPCell cell17 = new PdfPCell(new Paragraph(request.getParameter("passportIssuedDate"), font));
			cell17.setColspan(2);
			cell16.setBorderWidth(10);
			cell16.setBorderColor(BaseColor.WHITE);
			cell16.setPadding(5);
			passportIssue.addCell(cell16);
			cell17.setPadding(5);
			passportIssue.addCell(cell17);
			passportIssue.setSpacingAfter(10);
			}
			if(null != request.getParameter("passportNumber") && !request.getParameter("passportNumber").isEmpty()){
			PdfPCell cell18 = new PdfPCell(new Paragraph(request.getParameter("passportNumberLabel")));
			PdfPCell cell19 = new PdfPCell(new Paragraph(request.getParameter("passportNumber"), font));
			cell19.setColspan(2);
			cell18.setBorderWidth(10);
			cell18.setBorderColor(BaseColor.WHITE);
			cell18.setPadding(5);
			passportNumber.addCell(cell18);
			cell19.setPadding(5);
			passportNumber.addCell(cell19);
			passportNumber.setSpacingAfter(10);
			}
			if(null != request.getParameter("passportPlaceOfIssue") && !request.getParameter("passportPlaceOfIssue").isEmpty()){
			PdfPCell cell20 = new PdfPCell(new Paragraph(request.getParameter("passportPlaceOfIssueLabel")));
			PdfPCell cell21 = new PdfPCell(new Paragraph(request.getParameter("passportPlaceOfIssue"), font));
			cell21.setColspan(2);
			cell20.setBorderWidth(10);
			cell20.setBorderColor(BaseColor.WHITE);
			cell20.setPadding(5);
			passportPlaceOfIssue.addCell(cell20);
			cell21.setPadding(5);
			passportPlaceOfIssue.addCell(cell21);
			passportPlaceOfIssue.setSpacingAfter(10);
			}
			// The order of these add calls fixes the order of the sections on the page, whatever
			// order the fields were posted in.
			document.add(formTitlePara);
			document.add(generalPart);
			document.add(travellingPart);
			document.add(personalTrip);
			document.add(tripDetail);
			document.add(participantsPart);
			document.add(paymentPart);
			document.add(internationalPart);
			document.add(passportIssue);
			document.add(passportNumber);
			document.add(passportPlaceOfIssue);           
			// Closing finishes the PDF inside the buffer, and only then are the bytes copied out,
			// so a failure while building never sends a truncated file.
			document.close();	
			output.writeTo(outputStream);
        }
        catch(Exception e){
        	log.error("FormPDFServlet:doPost-->Exception::-->",e);
        	// Whatever was already buffered is discarded, and the client receives an error status
        	// instead of a PDF.
        	response.sendError(SlingHttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } 
	}
}
