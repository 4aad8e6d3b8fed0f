/*
 * Enumerates the element names that the configuration parser recognises, so that each element's
 * local name maps to one constant and the parser can branch on it.
 */
package com.brinetec.mesbonnesrecettes.parser;

/**
 * Element names of the configuration, one constant per tag that ConfigParser handles. Each is
 * spelt as the element, since the parser picks its case with TagName.valueOf(localName).
 */
public enum TagName
{
	/**
	 * The constants keep each element's exact lower-case spelling, underscores included, because
	 * Enum.valueOf matches names exactly. An element whose name has no constant here makes valueOf
	 * throw IllegalArgumentException, so supporting a new tag starts with adding its constant
	 * under that same spelling.
	 */
	autoplay, autoscroll, bgcolor, bgimg, bgpicture, bgtransparency, body, bold, bordercolor,
	bordereffect, bordersize, c, caption, childrenposition, col, contact, contact_company,
	contact_email, contact_firstname, contact_lastname, contact_main_phone, contact_notes,
	contact_position, contact_secondary_phone, custitem, customization, datasource,
	destination, dock, dockitem, footervisible, formatversion, formname, headerimg,
	headervisible, height, hideifempty, html, icon, id, init, input, inputformat, italic,
	item, leftclick, leftimg, lines, liveappid, livepaymentaccount, mandatory, menu,
	merchantname, mode, modificationdate, multiline, myeappconfig, onselect, page, paypal,
	phonenumber, picture, position, resource, resources, rightclick, rightimg, roundcorners,
	row, scrollpause, server, serverlist, showlr, showprogress, showsearchbox,
	showsortbutton, showtime, sizeaccurate, sizeunit, sortcriteria, sortvalues, sourcemode,
	spacing, state, states, stretchmode, subject, survey, surveychoice, surveychoices,
	surveyconfig, surveygoodbye, surveygoodbyetext, surveypage, surveypageanswer,
	surveypageanswercheckselection, surveypageanswerchecktext, surveypagepicture,
	surveypagetext, surveyscore, surveyscoretext, surveysendcollecteddatasendtoemail,
	surveywelcome, surveywelcometext, testpaymentaccount, text, textalign, textcolor,
	textfont, texthidden, textsize, title, to, type, underline, url, values, valuesactions,
	visible, welcome, width, youtubeid
}
